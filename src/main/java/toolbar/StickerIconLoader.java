/*
 * Applies the remotely configured sticker icon to a StickerIconEntry, running on the root view's
 * message queue. It loads the icon only when the entry names a theme image that the current theme
 * lacks and the URL passes the lastIconUrl check. The bitmap is then drawn in an overlay image
 * view. The entry is made visible at the end, except when the URL is skipped as ignored.
 */
package toolbar;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ikeyboard.theme.best.friend.forever.R;

import java.util.concurrent.ExecutorService;

import prefs.PreferenceStore;
import env.AppEnv;
import app.AppContextHolder;
import theme.ThemeProvider;

public final class StickerIconLoader implements Runnable {
    public final StickerIconEntry entry;

    public StickerIconLoader(StickerIconEntry entry) {
        this.entry = entry;
    }

    @Override
    public final void run() {
        ExecutorService executorService = AppEnv.executor;
        // May be null or empty. Such a URL is loaded only while lastIconUrl is still null.
        final String stickerIconUrl = AppEnv.PreferenceHolder.instance.getString("sticker_icon", null);
        ThemeProvider themeProvider = ThemeProvider.Companion.instance;
        boolean stickerIconReplace = false;
        if (this.entry.entryModel.getThemeImageName() != null && themeProvider.findThemeImage(this.entry.entryModel.getThemeImageName()) == null) {
            stickerIconReplace = true;
        }
        if (stickerIconReplace) {
            // Example: with lastIconUrl "a", a stored URL "b" loads, while "a" or an empty string
            // does nothing here. The first run loads whatever is stored.
            if (this.entry.lastIconUrl == null || (!this.entry.lastIconUrl.equals(stickerIconUrl) && !TextUtils.isEmpty(stickerIconUrl))) {
                // A URL recorded by a click is marked as seen without loading. The early return
                // also skips setting the entry visible.
                if (StickerIconEntry.isStickerIconTimeEnabled(this.entry) && TextUtils.equals(stickerIconUrl, PreferenceStore.getString(AppContextHolder.getInstance().getContext().getApplicationContext(), "ignore_sticker_icon_theme_url", ""))) {
                    this.entry.lastIconUrl = stickerIconUrl;
                    return;
                } else if (this.entry.requestOptions == null) {
                    this.entry.requestOptions = new RequestOptions();
                    this.entry.requestOptions.diskCacheStrategy(DiskCacheStrategy.ALL);
                    this.entry.requestOptions.placeholder(R.color.item_default_background);
                    this.entry.requestOptions.error(R.color.item_default_background);
                }
                RequestBuilder<Bitmap> stickerIconBitmap = Glide.with(this.entry.entryView.getContext()).asBitmap().apply(this.entry.requestOptions).load(stickerIconUrl);
                // The callback runs only on success. After a failed load, lastIconUrl stays
                // unchanged, so the next event tries again.
                stickerIconBitmap.into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> imageTransition) {
                        // Reuses the overlay from an earlier load. Otherwise it creates one,
                        // centered in the entry, with the id entry_image_mask so this lookup and
                        // the click handler can find it.
                        ImageView maskImageView = (ImageView) StickerIconLoader.this.entry.entryView.find(R.id.entry_image_mask).view;
                        if (maskImageView == null) {
                            maskImageView = new ImageView(AppContextHolder.getInstance().getContext());
                            RelativeLayout.LayoutParams maskLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                            maskLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                            maskImageView.setLayoutParams(maskLp);
                            maskImageView.setScaleType(ImageView.ScaleType.CENTER);
                            maskImageView.setId(R.id.entry_image_mask);
                            StickerIconLoader.this.entry.entryView.addView(maskImageView);
                        }
                        maskImageView.setImageBitmap(resource);
                        StickerIconLoader.this.entry.lastIconUrl = stickerIconUrl;
                    }
                });
            }
        }
        this.entry.entryView.setVisibility(View.VISIBLE);
    }
}
