/*
 * Launches this library's CustomWebViewActivity for a URL, with toolbar, progress and animation
 * settings passed as intent extras. The Builder writes each setting straight into one Intent it
 * holds. Colour resources are resolved to ARGB ints at once, and title resources are resolved to
 * strings. The close icon is stored as its resource ID. Start animations are kept apart as an
 * options Bundle and handed to startActivity by launchUrl.
 */
package com.torvevex.customtabs.webview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import com.torvevex.customtabs.webview.ui.CustomWebViewActivity;

public class WebViewIntent {

    public static final String EXTRA_TOOLBAR_TITLE = "com.torvevex.customtab.extra.toolbar_title";
    public static final String EXTRA_PROGRESS_TINT = "com.torvevex.customtab.extra.progress_tint";
    public static final String EXTRA_TOOLBAR_COLOR = "com.torvevex.customtab.extra.toolbar_color";
    public static final String EXTRA_TOOLBAR_TITLE_COLOR = "com.torvevex.customtab.extra.toolbar_title_color";
    public static final String EXTRA_TOOLBAR_SUBTITLE_COLOR = "com.torvevex.customtab.extra.toolbar_subtitle_color";
    public static final String EXTRA_TOOLBAR_ICON_TINT = "com.torvevex.customtab.extra.toolbar_icon_tint";
    public static final String EXTRA_TOOLBAR_CLOSE_ICON = "com.torvevex.customtab.extra.toolbar_close_icon";

    /**
     * This key has the same value as the androidx Custom Tabs exit-animation extra, but here it
     * holds a plain int array of {enter, exit}.
     */
    public static final String EXTRA_EXIT_ANIMATION_BUNDLE = "androidx.browser.customtabs.extra.EXIT_ANIMATION_BUNDLE";

    public static class Builder {
        /**
         * Every setter writes into this one intent, so calling a setter twice leaves only the last
         * value.
         */
        private final Intent mIntent;
        private Bundle startAnimationBundle;
        private Activity activity;

        public Builder(@NonNull Activity activity) {
            this.activity = activity;
            mIntent = new Intent(activity, CustomWebViewActivity.class);
        }

        public Builder setToolbarTitle(String title) {
            mIntent.putExtra(EXTRA_TOOLBAR_TITLE, title);
            return this;
        }

        /**
         * The string is looked up at once through the activity, so the extra always holds text,
         * never a resource ID.
         */
        public Builder setToolbarTitle(@StringRes int titleId) {
            mIntent.putExtra(EXTRA_TOOLBAR_TITLE, activity.getString(titleId));
            return this;
        }

        /**
         * Colours are resolved through getColor when the setter runs, so the receiving activity
         * gets final ARGB values.
         */
        public Builder setToolbarColor(@ColorRes int colorId) {
            int color = getColor(colorId);
            mIntent.putExtra(EXTRA_TOOLBAR_COLOR, color);
            return this;
        }

        public Builder setToolbarTitleColor(@ColorRes int colorId) {
            int color = getColor(colorId);
            mIntent.putExtra(EXTRA_TOOLBAR_TITLE_COLOR, color);
            return this;
        }

        public Builder setToolbarSubtitleColor(@ColorRes int colorId) {
            int color = getColor(colorId);
            mIntent.putExtra(EXTRA_TOOLBAR_SUBTITLE_COLOR, color);
            return this;
        }

        public Builder setToolbarIconTint(@ColorRes int colorId) {
            int color = getColor(colorId);
            mIntent.putExtra(EXTRA_TOOLBAR_ICON_TINT, color);
            return this;
        }

        /**
         * Unlike the colour setters, this passes the raw drawable ID, which the receiving activity
         * must resolve itself.
         */
        public Builder setCloseIcon(@DrawableRes int iconId) {
            mIntent.putExtra(EXTRA_TOOLBAR_CLOSE_ICON, iconId);
            return this;
        }

        public Builder setProgressTint(@ColorRes int colorId) {
            int color = getColor(colorId);
            mIntent.putExtra(EXTRA_PROGRESS_TINT, color);
            return this;
        }

        /**
         * These animations are not intent extras; they live in a Bundle that is only used when
         * launchUrl starts the activity.
         */
        public Builder setStartAnimations(@AnimRes int enterName, @AnimRes int exitName) {
            ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(activity,
                enterName, exitName);
            startAnimationBundle = options.toBundle();
            return this;
        }

        public Builder setExitAnimations(@AnimRes int enterName, @AnimRes int exitName) {
            int[] exitAnim = {enterName, exitName};
            mIntent.putExtra(EXTRA_EXIT_ANIMATION_BUNDLE, exitAnim);
            return this;
        }

        /**
         * startAnimationBundle stays null unless setStartAnimations was called, and a null options
         * Bundle means default animations. Below API 16, startActivity has no Bundle overload, so
         * any start animations are dropped there.
         */
        public void launchUrl(@NonNull String url) {
            mIntent.setData(Uri.parse(url));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                activity.startActivity(mIntent, startAnimationBundle);
            } else {
                activity.startActivity(mIntent);
            }
        }

        private int getColor(int id) {
            return ContextCompat.getColor(activity, id);
        }
    }

    /**
     * Only the nested Builder and the constants are meant to be used, so this class is never
     * instantiated.
     */
    private WebViewIntent() {
    }
}
