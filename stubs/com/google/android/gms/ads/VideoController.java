/* Stand-in for the ad SDK (play-services-ads is not served here): no ad service exists, so every load answers "no fill". */
package com.google.android.gms.ads;

/**
 * Has no play or pause, unlike the SDK's.
 */
public class VideoController {
}
