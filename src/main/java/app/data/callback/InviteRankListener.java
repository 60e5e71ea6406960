package app.data.callback;

import com.free.base.bean.response.InviteRankResponse;

public interface InviteRankListener {
    /**
     * Called before the request is sent.
     */
    void onStart();

    void onSuccess(InviteRankResponse response);

    /**
     * InviteRankCallback passes HTTP status, "-3" or "-2" as errorCode.
     */
    void onError(String errorCode, String message);
}
