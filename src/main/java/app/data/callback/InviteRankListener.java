package app.data.callback;

import com.free.base.bean.response.InviteRankResponse;

public interface InviteRankListener {
    /**
     * RatesCallback passes HTTP status, "-3" or "-2" as errorCode.
     */
    void onSuccess(InviteRankResponse response);

    void onError(String errorCode, String message);
}
