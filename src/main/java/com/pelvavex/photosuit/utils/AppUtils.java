/*
 * Reads the default SharedPreferences on every call, with no caching, so a value committed before
 * a screen starts is the one that screen sees; a missing APP_AD_ENABLED gives true.
 */
package com.pelvavex.photosuit.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Reads the app's settings from the default SharedPreferences.
 */
public class AppUtils {

    public static String getPrefString(Context context, String key, String defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defaultValue);
    }

    /**
     * Ads show unless the APP_AD_ENABLED preference is false.
     */
    public static boolean isAdEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("APP_AD_ENABLED", true);
    }
}
