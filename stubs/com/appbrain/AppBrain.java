// Stand-in for the AppBrain ad SDK (an ad service, not served here): shows a blank interstitial. See README.
package com.appbrain;

import android.content.Context;

public class AppBrain {
    static boolean initialized;

    public static void init(Context context) {
        initialized = true;
    }

    public static AdService getAds() {
        return new AdService();
    }
}
