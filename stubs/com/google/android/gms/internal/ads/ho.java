/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

/** Holds data bytes. */
public final class ho {
    public final byte[] a;

    public ho(byte[] data) {
        this.a = data;
    }
}
