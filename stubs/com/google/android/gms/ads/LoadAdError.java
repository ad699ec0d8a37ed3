/* Stand-in for the ad SDK (play-services-ads is not served here): no ad service exists, so every load answers "no fill". */
package com.google.android.gms.ads;

/**
 * Has no getCode or getMessage, unlike the SDK's.
 */
public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
