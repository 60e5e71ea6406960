/* Stand-in for the Google Mobile Ads SDK (not served here): why an ad could not load or show. */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    /**
     * The code is dropped in this stub, unlike the SDK's error, which keeps it.
     */
    public AdError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
