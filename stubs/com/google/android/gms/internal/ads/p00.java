/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/** The flag retriever proxy. */
public interface p00 {
    void g3(se0 listener) throws RemoteException;
}
