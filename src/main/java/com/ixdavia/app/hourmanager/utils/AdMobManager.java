/*
 * Keeps the context it is built with, plus a preference manager opened on that context's
 * preferences file, for ad handling on a given AdView.
 */
package com.ixdavia.app.hourmanager.utils;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class AdMobManager {
    @SuppressWarnings("FieldCanBeLocal")
    private Context context;
    @SuppressWarnings("FieldCanBeLocal")
    private MyPreferenceManager myPreferenceManager;

    public AdMobManager(Context context) {
        this.context = context;
        // Building the manager opens the shared preferences file at once, so the context must
        // already be usable when this object is created.
        myPreferenceManager = new MyPreferenceManager(context);
    }

    public void loadAds(AdView adView) {
    }

    public void hideAds(AdView adView) {

    }

    public void loadInterstitial() {
    }
}
