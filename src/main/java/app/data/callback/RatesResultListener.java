/*
 * Receives RatesCallback outcomes: a parsed RatesResponse, or an error code and message.
 */
package app.data.callback;

import com.free.base.bean.response.RatesResponse;

public interface RatesResultListener {
    void onSuccess(RatesResponse response);

    void onError(String errorCode, String message);
}
