// Stand-in for the AppBrain ad SDK (an ad service, not served here): shows a blank interstitial. See README.
package com.appbrain;

import android.app.Dialog;
import android.content.Context;

public class AdService {

    /** Shows a blank interstitial once AppBrain.init ran; false before, when nothing can show. */
    public boolean showInterstitial(Context context) {
        if (!AppBrain.initialized)
            return false;
        new Dialog(context).show();
        return true;
    }
}
