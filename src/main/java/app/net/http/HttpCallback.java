/*
 * Turns OkHttp's background-thread callbacks into main-thread hooks that subclasses override as
 * needed. The response body is read fully off the main thread and replaced with an in-memory copy
 * before anything is posted.
 */
package app.net.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * An OkHttp callback whose results arrive on the main thread: {@code onSuccess} for a 2xx reply
 * (its body already read, so it can be read there), {@code onHttpError} for another status,
 * {@code onException} when the request failed, then {@code onComplete}.
 */
public abstract class HttpCallback implements Callback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public void onSuccess(Response response) {
    }

    public void onHttpError(Response response) {
    }

    public void onException(Exception e) {
    }

    public void onComplete() {
    }

    @Override
    public void onFailure(Call call, IOException e) {
        MAIN.post(() -> {
            onException(e);
            onComplete();
        });
    }

    @Override
    public void onResponse(Call call, Response response) {
        Response buffered;
        // The try-with-resources closes the network body once its bytes are copied, releasing the
        // connection whatever the outcome.
        try (ResponseBody body = response.body()) {
            byte[] bytes = body == null ? new byte[0] : body.bytes();
            buffered = response.newBuilder()
                    .body(ResponseBody.create(body == null ? null : body.contentType(), bytes))
                    .build();
        } catch (IOException e) {
            // A failed read is treated like a failed request: onException then onComplete, still
            // on the main thread.
            onFailure(call, e);
            return;
        }
        MAIN.post(() -> {
            if (buffered.isSuccessful()) {
                onSuccess(buffered);
            } else {
                onHttpError(buffered);
            }
            onComplete();
        });
    }
}
