package com.pelvavex.photosuit.wallpaper;

import android.content.Context;

/**
 * Builds the image loader's URLs for the app's files.
 */
public class WallpaperUrls {

    /**
     * The URL of a file in the APK's assets. folder ends with "/", as in "emoji/places/".
     */
    public static String getAssetUrl(Context context, String folder, String name) {
        return "assets://" + folder + name;
    }
}
