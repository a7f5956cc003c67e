/*
 * Holds the title text view of a group header row in a recycler list, looked up once when the
 * holder is created.
 */
package app.theme.custom;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import app.recycler.BaseViewHolder;

import com.ikeyboard.theme.best.friend.forever.R;

public final class GroupTitleHolder extends BaseViewHolder {
    public AppCompatTextView titleView;

    public GroupTitleHolder(View view) {
        super(view);
        this.titleView = view.findViewById(R.id.tv_group_title);
    }
}
