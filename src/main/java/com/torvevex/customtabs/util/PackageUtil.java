/*
 * Tells whether a package is installed by asking PackageManager for its info and treating
 * NameNotFoundException as absent.
 */
package com.torvevex.customtabs.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtil {

    /**
     * True when a package of that name is installed.
     */
    public static boolean isPackageExisted(Context context, String targetPackage) {
        try {
            // Flags 0 asks for no extra fields.
            context.getPackageManager().getPackageInfo(targetPackage, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
