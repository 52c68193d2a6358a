// Stand-in for Google Analytics (not served here): logs each screen view it is sent. See README.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {
    private static final String TAG = "Analytics";
    private final HashMap<String, String> fields = new HashMap<String, String>();

    public void setScreenName(String name) {
        fields.put("&cd", name);
    }

    /** Logs the hit with the tracker's fields (the screen name under "&cd"). */
    public void send(Map<String, String> hit) {
        HashMap<String, String> all = new HashMap<String, String>(fields);
        all.putAll(hit);
        Log.i(TAG, all.get("&t") + ": " + all.get("&cd"));
    }
}
