package com.ads.helper;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the ads helper library: builds the plain stand-in request.
 */
public class AdRequestHelper {

    public static AdRequest buildAdRequest(Context context) {
        return new AdRequest();
    }
}
