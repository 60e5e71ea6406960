/* Stand-in for Google's User Messaging Platform (not served here): the entry points. */
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm form);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError error);
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener success,
                                       OnConsentFormLoadFailureListener failure) {
        ConsentForm form = new ConsentForm(getConsentInformation(context));
        // The failure listener is never called here; the real loader can report a load error.
        new Handler(Looper.getMainLooper()).post(() -> success.onConsentFormLoadSuccess(form));
    }
}
