/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

/** A remote class could not be loaded. */
public class cl0 extends Exception {
    public cl0(Throwable cause) {
        super(cause);
    }
}
