/*
 * Wraps a RecyclerView of RankBean rows with a progress bar and an error text, and switches among
 * them for the loading, error and success states. setupData refills the shared rankBeanList, which
 * the adapter reads directly, and then adds or removes a header row. Each row is a RankView that
 * gets its adapter position as its rank.
 */
package com.free.base.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.bean.RankBean;
import com.free.base.bean.response.InviteRankResponse;

import java.util.ArrayList;
import java.util.List;

public class RankListView extends FrameLayout {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView tvLoadError;

    /**
     * Passed to the adapter as its data list, and setupData clears and refills it in place so the
     * adapter keeps seeing the same list.
     */
    public List<RankBean> rankBeanList = new ArrayList<>();
    public BaseQuickAdapter<RankBean, BaseViewHolder> baseQuickAdapter;

    public View headerLayout;

    public RankListView(@NonNull Context context) {
        super(context);
        setupViews(context);
    }

    public RankListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    public RankListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    private void setupViews(Context context) {
        final View mRootView = LayoutInflater.from(context).inflate(R.layout.rank_list_layout, this);
        recyclerView = mRootView.findViewById(R.id.recyclerView);
        progressBar = mRootView.findViewById(R.id.progressBar);
        tvLoadError = mRootView.findViewById(R.id.tvLoadError);

        setupAdapter();
    }

    private void setupAdapter() {
        baseQuickAdapter = new BaseQuickAdapter<RankBean, BaseViewHolder>(R.layout.item_rank_layout, rankBeanList) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, RankBean item) {
                final RankView rankView = helper.getView(R.id.rankView);
                // The adapter position counts the header, so when the header is present the first
                // ranked row gets position 1 and shows the first badge.
                rankView.setRankBean(item, helper.getAdapterPosition());
            }
        };

        // With a root given, View.inflate attaches the layout to the new FrameLayout and returns
        // that FrameLayout, so headerLayout is the wrapper.
        headerLayout = View.inflate(getContext(), R.layout.item_rank_header_layout, new FrameLayout(getContext()));

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(baseQuickAdapter);
        // Nested scrolling is off, so the list does not run its own nested scroll inside a
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Each of the three state methods leaves exactly one of the error text, list and progress bar
     * visible.
     */
    public void setLoadError() {
        tvLoadError.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        progressBar.setVisibility(GONE);
    }

    public void setLoadSuccess() {
        recyclerView.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        tvLoadError.setVisibility(GONE);
    }

    public void setLoading() {
        progressBar.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        tvLoadError.setVisibility(GONE);
    }

    public void setupData(InviteRankResponse inviteRankResponse) {
        rankBeanList.clear();
        rankBeanList.addAll(inviteRankResponse.getRank());
        baseQuickAdapter.notifyDataSetChanged();

        // A View can have only one parent, so the header is detached from wherever an earlier call
        // put it before it is added again.
        if (inviteRankResponse.getRank().size() > 0) {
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
