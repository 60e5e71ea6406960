/* Stand-in for Facebook Audience Network's ad error (5.x API, not served here). */
package com.facebook.ads;

public final class AdError {
    /** The network's code for a request that no ad fills. */
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
