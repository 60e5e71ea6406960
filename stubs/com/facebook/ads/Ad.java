/* Stand-in for Facebook Audience Network's ad (5.x API, not served here). */
package com.facebook.ads;

public interface Ad {
    void destroy();
}
