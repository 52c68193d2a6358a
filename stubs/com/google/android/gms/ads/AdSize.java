// Stand-in for Google Mobile Ads (an ad service, not served here): serves blank ads. See README.
package com.google.android.gms.ads;

/** A banner's size in dp; -1 is the full width. */
public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(-1, 50);
    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
