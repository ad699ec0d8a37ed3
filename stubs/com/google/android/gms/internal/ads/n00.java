/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

/** Turns the loaded flag proxy into its interface. */
public final class n00 {
    public static final dl0.Creator a = instance -> (p00) instance;
}
