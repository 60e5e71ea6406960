package app.data.callback;

import com.free.base.bean.response.RatesResponse;

public interface RatesResultListener {
    /**
     * RatesCallback passes HTTP status, "-3" or "-2" as errorCode.
     */
    void onSuccess(RatesResponse response);

    void onError(String errorCode, String message);
}
