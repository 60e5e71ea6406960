/*
 * Configures an item layout from XML attributes the same way as ItemRoundView, adding a background
 * colour, a button text colour, bold flags for title and button, a second ad label beside the
 * title and a countdown view. initView reads every attribute first, then inflates a fixed layout,
 * applies the values and gives the countdown a CountdownEndListener built with this item. Unlike
 * ItemRoundView, setBtnText here can hide the button but never shows it again.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.iwgang.countdownview.CountdownView;

import com.free.base.R;

import app.widget.CountdownEndListener;

public class ItemView extends RelativeLayout {
    public String btnText = null;
    public TextView btnView = null;
    public Context context = null;
    public int iconRes = 0;
    public View iconView = null;
    public String titleText = null;
    public TextView titleView = null;
    public View redPointView;
    public boolean showBottomLine;
    public boolean showAdLabel;
    public int textColor = 0;
    public int bottomLineColor = Color.WHITE;
    public int backgroundColor = Color.WHITE;
    public boolean showFire;
    public View adLabelView;
    public View appendTitleAdLabelView;
    public View fireView;
    public int btnTextColor = Color.WHITE;
    public CountdownView countdownView;
    public boolean showAppendTitleAdLabel;
    public boolean btnTextBold;
    public boolean titleBold;
    public int margin;

    /**
     * Every constructor calls this despite its place above them; with null attrs, as from the
     * one-argument constructor, the declared defaults apply, including a white background and no
     * bottom line.
     */
    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemView);
            iconRes = tArray.getResourceId(R.styleable.ItemView_item_img, 0);
            titleText = tArray.getString(R.styleable.ItemView_item_title);
            btnText = tArray.getString(R.styleable.ItemView_item_btn);
            // These resource colours are used only when the matching attribute is absent, so a
            // view built in code keeps the field defaults instead.
            textColor = tArray.getColor(R.styleable.ItemView_item_text_color, getResources().getColor(R.color.title));
            btnTextColor = tArray.getColor(R.styleable.ItemView_item_btn_text_color, getResources().getColor(R.color.colorMainBtnColor));
            backgroundColor = tArray.getColor(R.styleable.ItemView_item_background_color, getResources().getColor(R.color.main_color_white));
            bottomLineColor = tArray.getColor(R.styleable.ItemView_item_bottom_line_color, getResources().getColor(R.color.main_color_white));
            showBottomLine = tArray.getBoolean(R.styleable.ItemView_item_show_bottom_line, false);
            showAdLabel = tArray.getBoolean(R.styleable.ItemView_item_show_ad_label, false);
            showAppendTitleAdLabel = tArray.getBoolean(R.styleable.ItemView_item_show_append_title_ad_label, false);
            showFire = tArray.getBoolean(R.styleable.ItemView_item_show_fire, false);
            margin = tArray.getDimensionPixelSize(R.styleable.ItemView_item_margin, 0);
            titleBold = tArray.getBoolean(R.styleable.ItemView_item_title_bold, false);
            btnTextBold = tArray.getBoolean(R.styleable.ItemView_item_btn_text_bold, false);
            tArray.recycle();
        }
        // Without a context nothing is inflated and every view field stays null.
        if (this.context == null)
            return;

        LayoutInflater.from(this.context).inflate(R.layout.item_view_layout, this);
        iconView = findViewById(R.id.icon_view);
        titleView = findViewById(R.id.title_view);
        btnView = findViewById(R.id.btn_view);
        countdownView = findViewById(R.id.countdownView);
        adLabelView = findViewById(R.id.icon_ad_label);
        appendTitleAdLabelView = findViewById(R.id.icon_title_ad_label);
        fireView = findViewById(R.id.iv_fire);
        if (iconRes != 0) iconView.setBackgroundResource(iconRes);
        if (!TextUtils.isEmpty(titleText)) titleView.setText(titleText);
        titleView.setTextColor(textColor);
        // The bold flags only ever set bold, so when false the layout's typeface stays; the button
        // gets it even if setBtnText has hidden it.
        if (titleBold) titleView.setTypeface(Typeface.DEFAULT_BOLD);
        setBtnText(btnText);
        if (btnTextBold) btnView.setTypeface(Typeface.DEFAULT_BOLD);
        // A white colour, including the code-only default, leaves
        // the layout's button text colour in place.
        if (btnTextColor != Color.WHITE) btnView.setTextColor(btnTextColor);
        redPointView = findViewById(R.id.item_view_red_point);
        View lineView = findViewById(R.id.line);
        if (!showBottomLine) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        lineView.setBackgroundColor(bottomLineColor);
        // Setting a plain colour here means the row always ends with a solid colour background.
        setBackgroundColor(backgroundColor);
        setPadding(margin, margin, margin, margin);
        // These three flags only ever show their views, so when false the layout's own visibility
        // is kept.
        if (showAdLabel) adLabelView.setVisibility(View.VISIBLE);
        if (showFire) fireView.setVisibility(VISIBLE);
        if (showAppendTitleAdLabel) appendTitleAdLabelView.setVisibility(VISIBLE);
        // The countdown reports its end to a listener that receives this item.
        countdownView.setOnCountdownEndListener(new CountdownEndListener(this));
    }

    public ItemView(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public View getBtnView() {
        return btnView;
    }

    /**
     * The button is hidden on empty text, but non-empty text never restores visibility, so a
     * hidden button stays hidden.
     */
    public void setBtnText(String text){
        if (btnView==null){
            return;
        }

        if (TextUtils.isEmpty(text)) {
            btnView.setVisibility(View.GONE);
        } else {
            btnView.setText(text);
        }
    }

    /**
     * The title must be non-null because toString runs first; titleText is kept in step even
     * before the layout is inflated.
     */
    public void setBtnTitle(CharSequence title) {
        titleText = title.toString();
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    public void setShowRedPoint(boolean showRedPoint) {
        if (redPointView != null) {
            redPointView.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
        }
    }
}
