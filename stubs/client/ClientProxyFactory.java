/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package client;

import android.os.IBinder;

public final class ClientProxyFactory {
    /** Wraps the binder; asBinder gives it back. */
    public static ClientProxy asInterface(IBinder binder) {
        return () -> binder;
    }
}
