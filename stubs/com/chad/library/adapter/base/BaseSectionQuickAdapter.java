/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x's sectioned adapter (not served here): header
 * rows get their own layout and are bound by convertHead, the other rows by convert.
 */
package com.chad.library.adapter.base;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.List;

public abstract class BaseSectionQuickAdapter<T extends SectionEntity, K extends BaseViewHolder>
        extends BaseQuickAdapter<T, K> {
    private static final int SECTION_HEADER_VIEW = 0x444;
    private final int sectionHeadResId;

    public BaseSectionQuickAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, data);
        this.sectionHeadResId = sectionHeadResId;
    }

    protected abstract void convertHead(K helper, T item);

    @Override
    protected int getDefItemViewType(int position) {
        return mData.get(position).isHeader ? SECTION_HEADER_VIEW : 0;
    }

    @Override
    protected int getLayoutResId(int viewType) {
        return viewType == SECTION_HEADER_VIEW ? sectionHeadResId : mLayoutResId;
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (holder.getItemViewType() == SECTION_HEADER_VIEW) {
            convertHead(holder, mData.get(position - headerCount()));
        } else {
            super.onBindViewHolder(holder, position);
        }
    }
}
