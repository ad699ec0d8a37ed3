/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class w20 {
    /** Wraps the binder; asBinder gives it back. */
    public static x20 t5(IBinder binder) {
        return () -> binder;
    }
}
