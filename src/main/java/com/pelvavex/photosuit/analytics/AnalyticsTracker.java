/*
 * Records each screen view only as a debug log line under tag AnalyticsTracker, and ignores
 * context; the tests read these lines.
 */
package com.pelvavex.photosuit.analytics;

import android.content.Context;

import com.pelvavex.photosuit.utils.ErrorLogger;

/**
 * Records screen views. No analytics service is connected here, so each view goes to the log.
 */
public class AnalyticsTracker {

    public static void trackScreen(Context context, String screenName) {
        ErrorLogger.debug("AnalyticsTracker", "screen view: " + screenName);
    }
}
