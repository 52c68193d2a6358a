// Stand-in for the Samsung multi-window SDK (a device SDK, not served here). See README.
package com.samsung.android.sdk.multiwindow;

import android.content.Context;

public class SMultiWindow {

    /** This device has no multi-window support, so initialize always throws. */
    public void initialize(Context context) {
        throw new UnsupportedOperationException("Samsung multi-window is not supported on this device");
    }
}
