/* Stand-in for an internal of the ad SDK (play-services-ads is not served here). */
package com.google.android.gms.internal.ads;

/** Told when ad flags are read before the SDK is initialized. */
public interface se0 {
}
