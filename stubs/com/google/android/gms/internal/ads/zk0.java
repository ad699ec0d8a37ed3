/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The SDK's log. */
public final class zk0 {
    public static void g(String message) {
        Log.e("Ads", message);
    }
}
