/*
 * Passes a listener to g3 on a p00 obtained from dl0.b for the named proxy class and the stored
 * context. A RemoteException or cl0 failure is turned into a text message instead of being thrown.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

public final class o00 {
    private final Context a;

    public o00(Context context) {
        this.a = context;
    }

    public final void a(se0 listener) {
        String message;
        String logMessage;
        try {
            ((p00) dl0.b(this.a, "com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy", n00.a)).g3(listener);
            return;
        } catch (RemoteException e) {
            message = String.valueOf(e.getMessage());
            logMessage = "Error calling setFlagsAccessedBeforeInitializedListener: ".concat(message);
        } catch (cl0 e) {
            message = String.valueOf(e.getMessage());
            logMessage = "Could not load com.google.android.gms.ads.flags.FlagRetrieverSupplierProxy:".concat(message);
        }
        // Reached only after one of the two catches; a successful g3 call returns before it, so
        // nothing is logged then.
        zk0.g(logMessage);
    }
}
