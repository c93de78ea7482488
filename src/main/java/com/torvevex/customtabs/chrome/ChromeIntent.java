/*
 * Builds and launches a Custom Tabs intent for a URL, with the look and menu settings gathered by
 * the nested Builder. Setters only record resource IDs, flags and map entries. launchUrl reads
 * them all at once, fills a CustomTabsIntent.Builder, adjusts the intent's package, flags and
 * referrer, and then starts it. For the resource fields, 0 means unset, since real resource IDs
 * are never 0. tintImage recolours the default close arrow when only a close icon colour is given.
 */
package com.torvevex.customtabs.chrome;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.AnimRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import com.torvevex.customtabs.R;
import com.torvevex.customtabs.util.PackageUtil;

import java.util.HashMap;
import java.util.Map;

public class ChromeIntent {

    public static class Builder {

        private final Context context;
        @ColorRes
        private int toolbarColor;
        @DrawableRes
        private int closeIcon;
        private int closeIconColor;
        @AnimRes
        private int startAnimEnter;
        @AnimRes
        private int startAnimExit;
        @AnimRes
        private int exitAnimEnter;
        @AnimRes
        private int exitAnimExit;
        /**
         * Both stay false unless chromeOnly() or launchFromBackground() is called; no setter
         * switches them back off.
         */
        private boolean chromeOnly = false;
        private boolean launchFromBackground = false;

        /**
         * Keyed by label, so adding a second item with the same label replaces the first; HashMap
         * order decides the menu order.
         */
        private Map<String, PendingIntent> menuItemMap;
        /**
         * Each value is a two-element array of {description String, PendingIntent}, keyed by
         * drawable ID; launchUrl casts the elements back in that order.
         */
        private Map<Integer, Object[]> actionButtonMap;

        public Builder(@NonNull Context context) {
            this.context = context;
            menuItemMap = new HashMap<>();
            actionButtonMap = new HashMap<>();
        }

        public Builder setToolbarColor(@ColorRes int color) {
            this.toolbarColor = color;
            return this;
        }

        public Builder setCloseIcon(@DrawableRes int drawableId) {
            this.closeIcon = drawableId;
            return this;
        }

        public Builder setCloseIconColor(@ColorRes int color) {
            this.closeIconColor = color;
            return this;
        }

        public Builder setStartAnimations(@AnimRes int enter, @AnimRes int exit) {
            this.startAnimEnter = enter;
            this.startAnimExit = exit;
            return this;
        }

        public Builder setExitAnimations(@AnimRes int enter, @AnimRes int exit) {
            this.exitAnimEnter = enter;
            this.exitAnimExit = exit;
            return this;
        }

        /**
         * The PendingIntent is created now, at add time, not when the tab launches.
         */
        public Builder addMenuItem(@NonNull String label, @NonNull Class className, @NonNull String action) {
            menuItemMap.put(label, getPendingIntent(className, action));
            return this;
        }

        public Builder chromeOnly() {
            this.chromeOnly = true;
            return this;
        }

        public Builder launchFromBackground() {
            this.launchFromBackground = true;
            return this;
        }

        /**
         * A second button with the same drawable ID replaces the stored description and intent.
         */
        public Builder addActionButton(@DrawableRes int drawableId, String descr,
                                       @NonNull Class className, @NonNull String action) {
            Object[] objs = {descr, getPendingIntent(className, action)};
            actionButtonMap.put(drawableId, objs);
            return this;
        }

        /**
         * Makes an explicit broadcast to className, with request code 0 and flags 0; the action
         * string is the only thing that separates one item's intent from another's.
         */
        private PendingIntent getPendingIntent(Class className, @NonNull String action) {
            Intent intent = new Intent(context, className);
            intent.setAction(action);
            return PendingIntent.getBroadcast(context, 0, intent, 0);
        }

        public void launchUrl(@NonNull String url) {

            final CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();

            // set toolbar color
            if (toolbarColor == 0) {
                toolbarColor = R.color.colorPrimary;
            }
            builder.setToolbarColor(ContextCompat.getColor(context, toolbarColor));
            builder.setShowTitle(true);

            // close button
            if (closeIcon != 0) {
                final Bitmap b = BitmapFactory.decodeResource(context.getResources(), closeIcon);
                builder.setCloseButtonIcon(b);
            } else if (closeIconColor != 0) {
                final Bitmap b = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_arrow_back_black_24dp);
                final Bitmap tintedB = tintImage(b, ContextCompat.getColor(context, closeIconColor));
                builder.setCloseButtonIcon(tintedB);
            }

            // Each animation pair is applied only when both IDs are non-zero; setting just one of
            // the two leaves the browser's default animations.
            if (startAnimEnter != 0 && startAnimExit != 0) {
                builder.setStartAnimations(context, startAnimEnter, startAnimExit);
            }

            if (exitAnimEnter != 0 && exitAnimExit != 0) {
                builder.setExitAnimations(context, exitAnimEnter, exitAnimExit);
            }

            // default share item
            builder.addDefaultShareMenuItem();

            // custom action button
            for (Integer i : actionButtonMap.keySet()) {
                Bitmap b = BitmapFactory.decodeResource(context.getResources(), i);
                Object[] values = actionButtonMap.get(i);
                builder.setActionButton(b, (String) values[0], (PendingIntent) values[1], true);
            }

            // custom menu item
            for (String key : menuItemMap.keySet()) {
                builder.addMenuItem(key, menuItemMap.get(key));
            }

            // build custom tab intent
            CustomTabsIntent customTabsIntent = builder.build();

            // chrome only
            if (chromeOnly && PackageUtil.isPackageExisted(context, "com.android.chrome")) {
                customTabsIntent.intent.setPackage("com.android.chrome");
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            // launch from background
            if (launchFromBackground) {
                // NEW_TASK is needed when the context is not an Activity, for example when
                // launching from a service.
                customTabsIntent.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // referral extra
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                Uri uri = Uri.parse("android-app://" + context.getPackageName());
                customTabsIntent.intent.putExtra(Intent.EXTRA_REFERRER, uri);
            }

            // launch browser
            customTabsIntent.launchUrl(context, Uri.parse(url));
        }
    }

    /**
     * SRC_IN keeps each source pixel's alpha and replaces its colour, so opaque arrow pixels take
     * on the colour while transparent pixels stay transparent; the result is a new ARGB_8888
     * bitmap the same size as the input.
     */
    private static Bitmap tintImage(Bitmap bitmap, int color) {
        Paint paint = new Paint();
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        Bitmap bitmapResult = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmapResult);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return bitmapResult;
    }
}
