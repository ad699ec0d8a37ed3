/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

/** Data, its length and a source's result, together. */
public final class vo0 extends jo {
    public final ho a;
    public final int b;
    public final jo c;

    public vo0(ho data, int length, jo result) {
        this.a = data;
        this.b = length;
        this.c = result;
    }
}
