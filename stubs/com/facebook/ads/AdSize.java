/*
 * Stand-in for the ad service's banner size (Facebook Audience Network), which is not rebuilt
 * here: only the size that the two screens ask for.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50(50);

    public final int height;

    AdSize(int height) {
        this.height = height;
    }
}
