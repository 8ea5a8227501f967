/*
 * Gives the app's screens a shared base: the application context, an ad banner that loadAdView
 * must create and attach before loadAd can load it, a busy flag, and hooks that a paged screen
 * calls when its content changes.
 */
package com.pelvavex.photosuit;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pelvavex.photosuit.utils.ErrorLogger;

import adnetwork.AdBanner;

/**
 * Base of the app's screens: the application context, the ad banner, the busy flag and the
 * hooks a paged screen calls when its content changes.
 */
public class LocalBaseActivity extends Activity {

    private AdBanner adBanner;
    private boolean busy = false;

    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * Puts the banner into the ViewGroup with the given id. loadAd then has it load.
     */
    public void loadAdView(int layoutId) {
        // Each call makes a new banner and adds it to the group, so a second call leaves two
        // banners in the layout, and only the newest is kept in adBanner.
        adBanner = new AdBanner(this);
        ((ViewGroup) findViewById(layoutId)).addView(adBanner);
    }

    public void loadAd() {
        // adBanner is set only in loadAdView, so calling this first throws NullPointerException.
        adBanner.loadAd();
    }

    public void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Clears the focus of the view that holds it, so no view stays selected when the screen's
     * content changes.
     */
    public void clearSelection() {
        View focus = getCurrentFocus();
        if (focus != null) {
            focus.clearFocus();
        }
    }

    /**
     * Called after the screen has shown another page of its content.
     */
    public void handlePageChange() {
        // The subclass's simple name becomes the log tag, for example StikerEdit.
        ErrorLogger.debug(getClass().getSimpleName(), "page changed");
    }
}
