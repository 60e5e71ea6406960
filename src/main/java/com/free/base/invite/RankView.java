/*
 * Renders one leaderboard row: the rank as a badge image for ranks 1 to 3 or as a number
 * otherwise, plus points, invitee count and a phone or SIP value. setRankBean fills it for other
 * users from a RankBean. setMyRankBean fills it for the current user from the given strings and
 * from stored preferences. setRank makes the choice between badge and number for both.
 */
package com.free.base.invite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.free.base.R;
import com.free.base.bean.RankBean;

import app.data.UserPrefs;
import app.system.PrefsManager;
import app.core.common.util.TextFormatUtils;

import java.math.BigDecimal;

public class RankView extends FrameLayout {

    public ImageView ivRankBadge;
    public TextView tvIndexNum;
    public TextView tvTotalCredits;
    public TextView tvInviteUserCount;
    public TextView tvSipNumber;

    public RankView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public RankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    /**
     * Ranks 1, 2 and 3 hide the number and show their own badge drawable; any other value,
     * including 0 or a negative, shows the number text, so 4 shows "4".
     */
    private void setRank(int rank) {
        if (rank == 1) {
            ivRankBadge.setVisibility(VISIBLE);
            tvIndexNum.setVisibility(GONE);
            ivRankBadge.setImageResource(R.drawable.ic_rank_1);
        } else if (rank == 2) {
            ivRankBadge.setVisibility(VISIBLE);
            tvIndexNum.setVisibility(GONE);
            ivRankBadge.setImageResource(R.drawable.ic_rank_2);
        } else if (rank == 3) {
            ivRankBadge.setVisibility(VISIBLE);
            tvIndexNum.setVisibility(GONE);
            ivRankBadge.setImageResource(R.drawable.ic_rank_3);
        } else {
            ivRankBadge.setVisibility(GONE);
            tvIndexNum.setVisibility(VISIBLE);

            tvIndexNum.setText(String.valueOf(rank));
        }
    }

    private void setupViews(Context context) {
        final View mRootView = LayoutInflater.from(context).inflate(R.layout.view_rank_layout, this);
        ivRankBadge = mRootView.findViewById(R.id.ivRankBadge);
        tvIndexNum = mRootView.findViewById(R.id.tvIndexNum);
        tvTotalCredits = mRootView.findViewById(R.id.tvTotalCredits);
        tvInviteUserCount = mRootView.findViewById(R.id.tvInviteUserCount);
        tvSipNumber = mRootView.findViewById(R.id.tvSipNumber);
    }

    public void setRankBean(RankBean mRankBean, int rank) {
        try {
            // Points and invitee count share one try: if the points value can't be made into a
            // BigDecimal, the invitee count is skipped too, but the phone and rank below are still
            // set.
            BigDecimal totalPoints = new BigDecimal(mRankBean.getPoints());
            tvTotalCredits.setText(TextFormatUtils.formatNumber(totalPoints));

            BigDecimal inviteCount = new BigDecimal(mRankBean.getInviteeCount());
            tvInviteUserCount.setText(TextFormatUtils.formatNumber(inviteCount));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Other users' numbers are masked, while setMyRankBean shows the user's own number as
        // stored.
        tvSipNumber.setText(TextFormatUtils.maskPhoneNumber(mRankBean.getPhone()));

        setRank(rank);
    }

    public void setMyRankBean(String rankValue, String inviteCount) {
        try {
            int rank = Integer.parseInt(rankValue);
            setRank(rank);
        } catch (Exception e) {
            // Not a number: show the raw rank text instead of a badge
            tvIndexNum.setVisibility(VISIBLE);
            ivRankBadge.setVisibility(GONE);

            tvIndexNum.setText(rankValue);
        }
        try {
            // If inviteCount can't be parsed, the rest of this block is skipped, so the phone and
            // points text keep whatever they showed before.
            BigDecimal inviteCountV = new BigDecimal(inviteCount);
            tvInviteUserCount.setText(TextFormatUtils.formatNumber(inviteCountV));

            // A stored verified phone number takes priority; the SIP number from UserPrefs is
            // shown only when that is empty or missing, and neither value is masked.
            final String verifyPhoneNumber = PrefsManager.getInstance().prefs.getString("key_verified_phone_number_139", "");
            final String sipNumber = UserPrefs.getSipNumber();
            if (!TextUtils.isEmpty(verifyPhoneNumber)) {
                tvSipNumber.setText(verifyPhoneNumber);
            } else {
                tvSipNumber.setText(sipNumber);
            }

            // When no points are stored, the default -1 is what gets formatted.
            BigDecimal totalPoints = new BigDecimal(PrefsManager.getInstance().prefs.getInt("key_points", -1));
            tvTotalCredits.setText(TextFormatUtils.formatNumber(totalPoints));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
