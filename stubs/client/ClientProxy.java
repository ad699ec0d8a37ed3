/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package client;

import android.os.IInterface;

public interface ClientProxy extends IInterface {
}
