// Stand-in for Google Analytics (not served here): logs each screen view it is sent. See README.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    /** A tracker set up by the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
