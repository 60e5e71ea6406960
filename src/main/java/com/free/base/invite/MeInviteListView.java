/*
 * Lists the user's invitees from a rank response in a vertical list. A header appears only when
 * the list has at least one entry; otherwise the empty-state layout shows. setupData replaces the
 * list contents in place because the adapter holds the same list object.
 */
package com.free.base.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.MeBean;
import com.free.base.bean.response.InviteRankResponse;

import java.util.ArrayList;
import java.util.List;

public class MeInviteListView extends FrameLayout {
    public View headerLayout;
    public RecyclerView recyclerView;
    public BaseQuickAdapter<MeBean, BaseViewHolder> baseQuickAdapter;
    /**
     * Shared with the adapter, so it must be changed in place and never reassigned.
     */
    public List<MeBean> meBeanList = new ArrayList<>();

    public MeInviteListView(Context context) {
        super(context);
        setupViews(context);
    }

    public MeInviteListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public MeInviteListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.me_invite_list_layout, this);
        recyclerView = findViewById(R.id.recyclerView);
        baseQuickAdapter = new BaseQuickAdapter<MeBean, BaseViewHolder>(R.layout.item_me_invite_layout, meBeanList) {
            @Override
            public void convert(BaseViewHolder helper, MeBean item) {
                MeInviteView meInviteView = helper.getView(R.id.meInviteView);
                // The adapter position counts the header row when there is one, so the first entry
                // then gets 1.
                meInviteView.setMeBean(item, helper.getAdapterPosition());
            }
        };

        // Inflating with a root attaches the layout to that new FrameLayout and returns the root,
        // so headerLayout is the wrapping frame, which starts with no parent.
        headerLayout = View.inflate(getContext(), R.layout.item_me_header_layout, new FrameLayout(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(baseQuickAdapter);
        // setEmptyView with a layout id inflates against the bound recycler view, so binding must
        // come first.
        baseQuickAdapter.bindToRecyclerView(recyclerView);
        baseQuickAdapter.setEmptyView(R.layout.view_me_invite_empty);
    }

    /**
     * For example, three invitees give a header and three rows, while a null or empty list removes
     * the header and leaves the empty view.
     */
    public void setupData(InviteRankResponse inviteRankResponse) {
        meBeanList.clear();
        if (inviteRankResponse.getMe() != null) {
            meBeanList.addAll(inviteRankResponse.getMe());
        }
        baseQuickAdapter.notifyDataSetChanged();
        if (meBeanList.size() > 0) {
            // A view can have only one parent, so a header added by an earlier call is detached
            // first.
            final ViewGroup viewParent = (ViewGroup) headerLayout.getParent();
            if (viewParent != null) {
                viewParent.removeView(headerLayout);
            }
            baseQuickAdapter.addHeaderView(headerLayout);
        } else {
            baseQuickAdapter.removeAllHeaderView();
        }
    }
}
