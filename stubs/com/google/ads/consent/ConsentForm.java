/*
 * Stand-in for the older Google consent SDK's form (not served here): load reports loaded on the
 * main looper; show reports opened, then closed with NON_PERSONALIZED and no ad-free choice, and
 * keeps that status in ConsentInformation.
 */
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final Context context;
    private final ConsentFormListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
    }

    public void load() {
        handler.post(listener::onConsentFormLoaded);
    }

    /**
     * No dialog is shown: the form closes at once with NON_PERSONALIZED, while the real form waits
     * for the user's choice.
     */
    public void show() {
        handler.post(() -> {
            listener.onConsentFormOpened();
            ConsentInformation.getInstance(context).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
            listener.onConsentFormClosed(ConsentStatus.NON_PERSONALIZED, false);
        });
    }

    public static class Builder {
        private final Context context;
        private ConsentFormListener listener;

        public Builder(Context context, URL privacyPolicyUrl) {
            this.context = context;
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The option methods change nothing in this stub.
         */
        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
