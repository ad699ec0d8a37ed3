/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.ads.flags;

import com.google.android.gms.internal.ads.p00;
import com.google.android.gms.internal.ads.se0;

/** The flag proxy that the loader gives: it keeps the listener registered on it. */
public class FlagRetrieverSupplierProxy implements p00 {
    public static se0 listener;

    @Override
    public void g3(se0 listener) {
        FlagRetrieverSupplierProxy.listener = listener;
    }
}
