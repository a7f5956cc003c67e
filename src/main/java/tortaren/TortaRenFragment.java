/*
 * Fragment for the background picker. It shows TortaRenViewModel's rows in a three-column grid,
 * where group titles span the full width and picture and card rows take one cell. Picture rows
 * bind through bindImage, and BackgroundClickListener decides what a tap does. applyBackground
 * marks the picture in the list and hands it to TortaRenActivity. Card rows launch the gallery or
 * camera through the registered launcher, and onPicked turns the result into a picture string for
 * the activity. The fragment's state lives in selectedBackground, selectedViewHolder and applied,
 * which the activity also reads when a permission grant resumes a tap.
 */
package tortaren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bralerix.tortaren.model.Background;
import com.bralerix.tortaren.model.BackgroundLayoutItem;
import com.ikeyboard.theme.best.friend.forever.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import app.theme.custom.BackgroundCardHolder;
import app.theme.custom.GroupTitleHolder;
import app.theme.custom.ThemeImageHolder;

/**
 * The DIY creator's background picker: the groups of pictures TortaRenViewModel lists, with the
 * gallery and camera cards. A picked picture becomes the theme's background (applyBackground).
 */
public class TortaRenFragment extends Fragment {
    /**
     * The pending tap's picture and row. They are read by applyBackground and by TortaRenActivity
     * after a storage grant, and must be set before either runs.
     */
    public Background selectedBackground;
    public ThemeImageHolder selectedViewHolder;
    /**
     * This is set only in onCreateView, so code that uses it needs the view to have been created.
     */
    public Activity activity;
    /** The picture of the list shown as the background, marked as selected. */
    public Background applied;
    /**
     * Mirror of the view model's rows, replaced in full on each emission.
     */
    public final List<BackgroundLayoutItem> items = new ArrayList<>();
    /**
     * The launcher is registered when the fragment is constructed, before it is created, which is
     * when registerForActivityResult must be called.
     */
    private final ActivityResultLauncher<Intent> picker =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPicked);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = requireActivity();
        RecyclerView list = new RecyclerView(inflater.getContext());
        GridLayoutManager grid = new GridLayoutManager(inflater.getContext(), 3);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Type 2 is a group title and fills all three columns. Every other row takes one
                // cell, so after a title the pictures run three to a row.
                return items.get(position).type == 2 ? 3 : 1;
            }
        });
        list.setLayoutManager(grid);
        // The adapter field is declared below but is assigned at construction, so it is non-null
        // here.
        list.setAdapter(adapter);
        // The view model is scoped to this fragment. Observing with the view's lifecycle stops a
        // recreated view from stacking extra observers.
        new ViewModelProvider(this).get(TortaRenViewModel.class).layoutItems.observe(getViewLifecycleOwner(), rows -> {
            items.clear();
            items.addAll(rows);
            adapter.notifyDataSetChanged();
        });
        return list;
    }

    /** Shows the selected picture on the preview and marks it in the list. */
    public void applyBackground(View v) {
        // The change notification rebinds every row, so bindImage moves the selected marks to this
        // picture.
        applied = selectedBackground;
        adapter.notifyDataSetChanged();
        ((TortaRenActivity) activity).onBackgroundChosen(applied.background, applied.background);
    }

    /** The gallery card (type 2) opens the system's picture picker, the camera card the camera. */
    public void pick(Background card) {
        // Type 2 opens a picker for any image. The camera intent has no output URI, so the camera
        // returns a small bitmap in the "data" extra that onPicked handles.
        picker.launch(card.type == 2 ? new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                : new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    private void onPicked(ActivityResult result) {
        Intent data = result.getData();
        // A cancelled pick or a result without data leaves the background unchanged.
        if (result.getResultCode() != Activity.RESULT_OK || data == null) {
            return;
        }
        // A gallery pick arrives as a content URI, stored here as a string.
        String picture = data.getData() != null ? data.getData().toString() : null;
        // A camera result has no URI, so its bitmap is written to a fixed file in app storage.
        // Each capture overwrites the previous one.
        if (picture == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            File file = new File(activity.getFilesDir(), "diy_camera.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.PNG, 100, out);
                picture = Uri.fromFile(file).toString();
            } catch (java.io.IOException e) {
                // If writing the file fails, the background is left unchanged.
                return;
            }
        }
        if (picture == null) {
            return;
        }
        // A picture of the user's own means no list picture is marked, and null is passed as its
        // URL.
        applied = null;
        adapter.notifyDataSetChanged();
        ((TortaRenActivity) activity).onBackgroundChosen(picture, null);
    }

    private void bindImage(ThemeImageHolder holder, Background background) {
        // The "new" tag shows only for pictures flagged isNew whose id has no false value stored.
        // For example, id 42 with nothing stored shows the tag, and id 42 stored as false hides
        // it.
        boolean fresh = background.isNew && activity.getSharedPreferences("548464864", Context.MODE_PRIVATE)
                .getBoolean(String.valueOf(background.id), true);
        holder.newTagView.setVisibility(fresh ? View.VISIBLE : View.GONE);
        // Identity comparison: only the exact Background object kept in applied is marked.
        int selected = background == applied ? View.VISIBLE : View.GONE;
        holder.selectedIcon.setVisibility(selected);
        holder.selectedBackground.setVisibility(selected);
        // The loading ring shows only while a thumb is loading. With no thumb, the image is
        // cleared so a recycled row does not keep an old picture.
        showLoading(holder, background.thumb != null);
        if (background.thumb == null) {
            holder.contentImage.setImageDrawable(null);
            return;
        }
        Glide.with(this).load(background.thumb).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean first) {
                showLoading(holder, false);
                // Returning false lets Glide continue its normal handling of the target after the
                // ring is hidden.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable image, Object model, Target<Drawable> target, DataSource source, boolean first) {
                showLoading(holder, false);
                return false;
            }
        }).into(holder.contentImage);
    }

    /** The loading ring over a picture still on its way. */
    private static void showLoading(ThemeImageHolder holder, boolean loading) {
        holder.progressBar.setVisibility(loading ? View.VISIBLE : View.GONE);
        holder.progressBackground.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /**
     * The view type is the row's type: 2 is a group title, 3 is a gallery or camera card, and
     * anything else is a picture.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @Override
        public int getItemViewType(int position) {
            return items.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            View view = LayoutInflater.from(parent.getContext()).inflate(type == 2 ? R.layout.diy_group_title_item
                    : type == 3 ? R.layout.diy_background_card_item : R.layout.diy_theme_image_item, parent, false);
            return type == 2 ? new GroupTitleHolder(view) : type == 3 ? new BackgroundCardHolder(view) : new ThemeImageHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            BackgroundLayoutItem item = items.get(position);
            if (holder instanceof GroupTitleHolder) {
                ((GroupTitleHolder) holder).titleView.setText(item.group.title);
            } else if (holder instanceof BackgroundCardHolder) {
                ((BackgroundCardHolder) holder).contentImage.setImageResource(item.background.drawableRes);
                // Card rows go to pick and never through BackgroundClickListener.
                holder.itemView.setOnClickListener(v -> pick(item.background));
            } else {
                bindImage((ThemeImageHolder) holder, item.background);
                // The listener is rebuilt on each bind, so it always holds the picture and holder
                // for this position.
                holder.itemView.setOnClickListener(new BackgroundClickListener(TortaRenFragment.this, item.background,
                        (ThemeImageHolder) holder));
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    };
}
