/*
 * A horizontal toolbar that shows a theme's title and logo beside a back button. The constructor
 * inflates the layout into this view and keeps references to its three children. bindCurrentTheme
 * or bindThemePackage then fill the title and logo from ThemeProvider lookups, both going through
 * setTitle and, for the package path, setIconDrawable. getThemeName reads back the title text that
 * was last bound.
 */
package com.bralerix.ui.tryout;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.kika.modulesystem.R;

import listeners.BackClickListener;
import bundledtheme.BundledThemeInfo;
import externaltheme.ExternalThemeInfo;
import kotlin.Unit;
import session.KeyboardSession;
import kotlin.jvm.functions.Function0;
import theme.ThemeInfo;
import theme.ThemeProvider;

public final class TryToolBarLayout extends LinearLayout {
   public Function0<Unit> navigationListener;
   public AppCompatImageView backButton;
   public AppCompatImageView themeLogo;
   public AppCompatTextView titleView;

   public TryToolBarLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.setOrientation(HORIZONTAL);
      // Passing attachToRoot true adds the inflated children directly to this LinearLayout, so the
      // findViewById calls below only work after this step.
      LayoutInflater.from(context)
            .inflate(com.ikeyboard.theme.best.friend.forever.R.layout.tryout_toolbar_layout, this, true);
      View view = this.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.ivBack);
      this.backButton = (AppCompatImageView)view;
      view = this.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.ivThemeLogo);
      this.themeLogo = (AppCompatImageView)view;
      view = this.findViewById(com.ikeyboard.theme.best.friend.forever.R.id.tvTitle);
      this.titleView = (AppCompatTextView)view;
      // Clicks on the back button go to a BackClickListener built with this view and the value 6.
      this.backButton.setOnClickListener(new BackClickListener(this, 6));
      this.getResources().getDimensionPixelSize(com.ikeyboard.theme.best.friend.forever.R.dimen.tryout_toolbar_logo_size);
   }

   public final Function0<Unit> getNavigationListener() {
      return this.navigationListener;
   }

   public final void setNavigationListener(Function0<Unit> listener) {
      this.navigationListener = listener;
   }

   public final void bindCurrentTheme() {
      // If no current theme is returned, nothing is bound and any earlier title and logo stay on
      // screen.
      ThemeInfo themeInfo = ThemeProvider.Companion.instance.getCurrentTheme(this.getContext());
      if (themeInfo != null) {
         boolean isBundled = themeInfo instanceof BundledThemeInfo;
         String packageName = themeInfo.packageName;
         String title = themeInfo.title;
         Drawable logoDrawable = null;
         // A bundled theme whose package matches this app's own package shows the app name and
         // ic_icon instead of the theme's own title.
         if (isBundled && this.getContext().getPackageName().equals(packageName)) {
            title = this.getContext().getString(R.string.app_name);
            logoDrawable = ContextCompat.getDrawable(this.getContext(),
                  com.ikeyboard.theme.best.friend.forever.R.drawable.ic_icon);
         }

         this.setTitle(title);
         // Logo fallback order is the own-app icon, then the "keyboard_preview" drawable, then the
         // default icon; if all three are null, the logo view is passed to KeyboardSession.hide.
         if (logoDrawable == null) {
            logoDrawable = themeInfo.getPreviewDrawable("keyboard_preview");
         }

         if (logoDrawable == null) {
            logoDrawable = themeInfo.getDefaultIcon();
         }

         AppCompatImageView logo = this.themeLogo;
         if (logoDrawable != null) {
            logo.setImageDrawable(logoDrawable);
         } else {
            KeyboardSession.hide(logo);
         }

      }
   }

   // An empty package name falls back to the current theme
   public final void bindThemePackage(String themePackageName) {
      // The argument must be non-null, because length() is called on it before any other check.
      if (themePackageName.length() == 0) {
         this.bindCurrentTheme();
      } else if (this.getContext().getPackageName().equals(themePackageName)) {
         this.setTitle(this.getContext().getString(R.string.app_name));
         this.themeLogo.setImageResource(com.ikeyboard.theme.best.friend.forever.R.drawable.ic_icon);
      } else {
         ThemeProvider provider;
         BundledThemeInfo bundledTheme;
         // Lookups run in the order bundled, external, downloaded, then preset, and the first
         // match wins. For example, a package found only among downloaded themes gets that theme's
         // title and default icon. If no lookup matches, the title and logo are left unchanged.
         if ((bundledTheme = (provider = ThemeProvider.Companion.instance).findBundledTheme(themePackageName)) != null) {
            this.setTitle(bundledTheme.title);
            this.setIconDrawable(bundledTheme.getPreviewDrawable("keyboard_preview"));
         } else {
            ExternalThemeInfo external;
            if ((external = provider.findExternalTheme(themePackageName)) != null) {
               this.setTitle(external.title);
               // External themes take their preview from loadPreviewDrawable rather than
               // getPreviewDrawable.
               this.setIconDrawable(external.loadPreviewDrawable("keyboard_preview"));
            } else {
               ThemeInfo downloaded;
               if ((downloaded = provider.findDownloadedTheme(themePackageName)) != null) {
                  this.setTitle(downloaded.title);
                  this.setIconDrawable(downloaded.getDefaultIcon());
               } else {
                  ThemeInfo cloud;
                  if ((cloud = provider.findPresetTheme(themePackageName)) != null) {
                     this.setTitle(cloud.title);
                     this.setIconDrawable(cloud.getDefaultIcon());
                  }

               }
            }
         }
      }
   }

   /**
    * A null icon sends the logo view to KeyboardSession.hide instead of clearing its image.
    */
   private final void setIconDrawable(Drawable icon) {
      if (icon != null) {
         this.themeLogo.setImageDrawable(icon);
      } else {
         KeyboardSession.hide(this.themeLogo);
      }
   }

   public final String getThemeName() {
      return this.titleView.getText().toString();
   }


   private final void setTitle(CharSequence title) {
      CharSequence text = title;
      // A null title becomes an empty string, so getThemeName returns "" in that case.
      if (title == null) {
         text = "";
      }

      this.titleView.setText(text);
   }
}
