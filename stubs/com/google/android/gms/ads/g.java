package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's interstitial ad: it keeps its ad unit id and request and
 * shows nothing.
 */
public class g {

    public String adUnitId;
    public AdRequest request;

    public g(Context context) {
    }

    /** setAdUnitId */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** loadAd */
    public void a(AdRequest request) {
        this.request = request;
    }
}
