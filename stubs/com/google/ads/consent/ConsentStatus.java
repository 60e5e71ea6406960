/* Stand-in for the older Google consent SDK (not served here): the user's ad consent choice. */
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
