/*
 * Lazily creates one holder whose OkHttpClient waits at most 15 seconds to connect and 15 seconds
 * between reads. getInstance is synchronized, so concurrent first calls still create only one
 * holder.
 */
package app.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** The one HTTP client the app's requests share. */
public final class HttpClientHolder {
    private static HttpClientHolder instance;

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private HttpClientHolder() {
    }

    public static synchronized HttpClientHolder getInstance() {
        if (instance == null) {
            instance = new HttpClientHolder();
        }
        return instance;
    }
}
