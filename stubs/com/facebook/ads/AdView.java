/*
 * Stand-in for the ad service's banner view (Facebook Audience Network), which is not rebuilt
 * here. It fetches nothing: loadAd() shows a plain grey placeholder of the banner's height.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    public final String placementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        float density = context.getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (adSize.height * density)));
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.DKGRAY);
    }

    /**
     * Fetches no ad, unlike the real AdView; it only shows the placement id.
     */
    public void loadAd() {
        setText("Ad: " + placementId);
    }

    /** Drops the placeholder that loadAd showed. */
    public void destroy() {
        setText("");
    }
}
