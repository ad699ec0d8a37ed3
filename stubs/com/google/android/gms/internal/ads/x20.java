/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface x20 extends IInterface {
}
