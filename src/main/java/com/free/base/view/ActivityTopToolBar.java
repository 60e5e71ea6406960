/*
 * A reusable top bar: a layout with a title and back, more, save, add and reset controls is
 * inflated into this RelativeLayout, and its children are kept in public fields. The title can
 * come from the XML title attribute. The other methods pass listeners, visibility values, colors
 * and titles straight to those children, so they rely on the constructor having run initView
 * first.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;

public class ActivityTopToolBar extends RelativeLayout {

    public ImageView backButton;
    public TextView titleText;
    public ImageView moreButton;
    public ImageView saveButton;
    public ImageView addButton;
    public TextView resetButton;
    /**
     * Title from the XML attribute; it stays null when the view is created in code.
     */
    public String title;
    public View rootView;

    public ActivityTopToolBar(Context context) {
        super(context);
        initView(context, null);
    }

    public ActivityTopToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ActivityTopToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Attributes are read before inflation so the title is known once titleText exists. With a
     * null attribute set, as from the one-argument constructor, the title stays unset and the
     * layout's own text shows.
     */
    public void initView(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, R.styleable.ActivityTopToolBar);
            title = typedArray.getString(R.styleable.ActivityTopToolBar_title);
            typedArray.recycle();
        }

        // Inflating with this as the root attaches the layout's views as children, so the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.view_activity_top_toolbar, this);
        rootView = findViewById(R.id.top_toolbar_root_view);
        titleText = findViewById(R.id.tv_title);
        backButton = findViewById(R.id.btn_back);
        moreButton = findViewById(R.id.btn_more);
        saveButton = findViewById(R.id.btn_save);
        addButton = findViewById(R.id.btn_add);
        resetButton = findViewById(R.id.btn_reset);

        // An empty or missing title leaves tv_title showing whatever the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    /**
     * Takes one of the View visibility constants VISIBLE, INVISIBLE or GONE.
     */
    public void setAddBtnVisibility(int visibility) {
        addButton.setVisibility(visibility);
    }

    public void setBtnResetListener(OnClickListener listener) {
        resetButton.setOnClickListener(listener);
    }

    public void setBtnResetVisibility(int visibility) {
        resetButton.setVisibility(visibility);
    }

    public void setMoreBtnVisibility(int visibility) {
        moreButton.setVisibility(visibility);
    }

    public void setOnBackListener(OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setOnMoreBtnClickListener(OnClickListener listener) {
        moreButton.setOnClickListener(listener);
    }

    public void setOnSaveBtnClickListener(OnClickListener listener) {
        saveButton.setOnClickListener(listener);
    }

    public void setSaveBtnVisibility(int visibility) {
        saveButton.setVisibility(visibility);
    }

    /**
     * Colors the inflated root child, not this container.
     */
    public void setToolbarBackgroundColor(int color) {
        rootView.setBackgroundColor(color);
    }

    /**
     * id is a string resource ID, which TextView.setText(int) resolves.
     */
    public void setToolbarTitle(int id) {
        titleText.setText(id);
    }

    public void setToolbarTitle(String text) {
        titleText.setText(text);
    }

}
