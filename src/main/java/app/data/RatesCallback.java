/*
 * Turns HttpCallback outcomes for the rates request into RatesResultListener calls. The body goes
 * through AppUtils2.decodeHex and fastjson into RatesResponse. Error codes follow
 * InviteRankCallback: the HTTP status, "-3" for reported exceptions and "-2" for failures while
 * reading or parsing. Unlike that class, it logs nothing.
 */
package app.data;

import app.data.callback.RatesResultListener;
import app.net.http.HttpCallback;
import app.util.AppUtils2;
import com.alibaba.fastjson.JSON;
import com.free.base.bean.response.RatesResponse;

import okhttp3.Response;

public final class RatesCallback extends HttpCallback {
    public final RatesResultListener listener;

    public RatesCallback(RatesResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHttpError(Response response) {
        if (listener != null) {
            listener.onError(String.valueOf(response.code()), response.message());
        }
    }

    @Override
    public void onException(Exception e) {
        if (listener != null) {
            listener.onError("-3", e.getMessage());
        }
    }

    @Override
    public void onSuccess(Response response) {
        try {
            // Reading, decoding and parsing happen in one expression, so a failure at any step
            // lands in the catch as "-2".
            RatesResponse res = JSON.parseObject(
                    AppUtils2.decodeHex(response.body().string()), RatesResponse.class
            );
            if (listener != null) {
                listener.onSuccess(res);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onError("-2", e.getMessage());
            }
        }
    }
}
