package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's ad request: it carries nothing and reaches no ad network.
 */
public class AdRequest {
}
