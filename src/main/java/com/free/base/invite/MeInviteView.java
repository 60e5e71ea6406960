/*
 * Shows the current user's own invite row: a position number, a masked phone or SIP value and a
 * points value. The three TextViews are bound once when the view is inflated, and setMeBean fills
 * them from a MeBean.
 */
package com.free.base.invite;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.free.base.R;
import com.free.base.bean.MeBean;

import app.core.common.util.TextFormatUtils;

public class MeInviteView extends FrameLayout {

    public TextView tvIndexNum;
    public TextView tvSipNumber;
    public TextView tvTotalCredits;

    public MeInviteView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public MeInviteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MeInviteView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        final View mRootView = LayoutInflater.from(context).inflate(R.layout.view_me_invite_layout, this);
        tvIndexNum = mRootView.findViewById(R.id.tvIndexNum);
        tvSipNumber = mRootView.findViewById(R.id.tvSipNumber);
        tvTotalCredits = mRootView.findViewById(R.id.tvTotalCredits);
    }

    /**
     * Falls back to the invitee SIP value only when the phone is null or empty, and either value
     * goes through maskPhoneNumber. The index is shown as plain text with no badge for the top
     * ranks, unlike RankView.
     */
    public void setMeBean(MeBean mMeBean, int index) {
        tvTotalCredits.setText(mMeBean.getPoints());

        final String phone = mMeBean.getPhone();
        if (!TextUtils.isEmpty(phone)) {
            tvSipNumber.setText(TextFormatUtils.maskPhoneNumber(phone));
        } else {
            tvSipNumber.setText(TextFormatUtils.maskPhoneNumber(mMeBean.getInviteeSip()));
        }
        tvIndexNum.setText(String.valueOf(index));
    }


}
