/*
 * Turns HttpCallback outcomes for the invite-rank request into InviteRankListener calls. On
 * success the body text goes through AppUtils2.decodeHex, is logged, and is parsed with fastjson
 * into InviteRankResponse. HTTP errors, reported exceptions and any failure inside onSuccess all
 * become onError with a code string. Every listener call is skipped when the listener is null.
 */
package app.data;

import app.data.callback.InviteRankListener;
import app.net.http.HttpCallback;
import app.util.AppUtils2;
import com.alibaba.fastjson.JSON;
import com.free.base.bean.response.InviteRankResponse;
import com.orhanobut.logger.Logger;

import okhttp3.Response;

public final class InviteRankCallback extends HttpCallback {
    public final InviteRankListener listener;

    public InviteRankCallback(InviteRankListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHttpError(Response response) {
        Logger.e("error = " + response.body());
        if (this.listener != null) {
            this.listener.onError(String.valueOf(response.code()), response.message());
        }
    }

    @Override
    public void onException(Exception e) {
        if (this.listener != null) {
            // "-3" marks an exception handed over by HttpCallback, kept apart from the "-2" used
            // when reading or parsing fails in onSuccess.
            this.listener.onError("-3", e.getMessage());
        }
    }

    @Override
    public void onSuccess(Response response) {
        try {
            // Any failure while reading the body, decoding it or parsing it lands in the catch
            // below and reaches the listener as "-2".
            String result = AppUtils2.decodeHex(response.body().string());
            Logger.d("result = " + result);
            InviteRankResponse rankResponse = JSON.parseObject(
                    result, InviteRankResponse.class
            );
            if (this.listener != null) {
                this.listener.onSuccess(rankResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (this.listener != null) {
                this.listener.onError("-2", e.getMessage());
            }
        }
    }
}
