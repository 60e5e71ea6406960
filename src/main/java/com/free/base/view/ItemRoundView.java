/*
 * A row layout configured from XML: initView reads icon, title, button text, colours, background,
 * padding and visibility flags into public fields, then inflates a fixed layout and applies them
 * to its children. Afterwards setBtnText and setShowRedPoint change the button label and red dot
 * at runtime, and both return quietly when their view is missing.
 */
package com.free.base.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;

public class ItemRoundView extends RelativeLayout {
    public String btnText = null;
    public TextView btnView = null;
    public Context context = null;
    public int iconRes = 0;
    public View iconView = null;
    public View adLabelView;
    public int margin;
    public String titleText = null;
    public TextView titleView = null;
    public View redPointView;
    public boolean showBottomLine;
    public int backgroundRes;
    public boolean showAdLabel;
    public int textColor = 0;
    public int bottomLineColor = Color.WHITE;
    public boolean showFire;
    public View fireView;

    public ItemRoundView(Context context) {
        super(context);
        initView(context, null);
    }

    public ItemRoundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ItemRoundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    /**
     * Each constructor calls this; the one-argument constructor passes null attrs, so the fields
     * keep their declared defaults, such as no icon, no bottom line and zero padding.
     */
    public final void initView(Context context, AttributeSet attrs) {
        this.context = context;
        if (attrs != null) {
            // The TypedArray is recycled once every value is read, and the colour resource
            // defaults apply only when an attribute is absent.
            TypedArray tArray = getContext().obtainStyledAttributes(attrs, R.styleable.ItemRoundView);
            iconRes = tArray.getResourceId(R.styleable.ItemRoundView_item_round_img, 0);
            titleText = tArray.getString(R.styleable.ItemRoundView_item_round_title);
            btnText = tArray.getString(R.styleable.ItemRoundView_item_round_btn);
            textColor = tArray.getColor(R.styleable.ItemRoundView_item_round_text_color, getResources().getColor(R.color.title));
            backgroundRes = tArray.getResourceId(R.styleable.ItemRoundView_item_round_background, 0);
            bottomLineColor = tArray.getColor(R.styleable.ItemRoundView_item_round_bottom_line_color, getResources().getColor(R.color.main_color_white));
            showBottomLine = tArray.getBoolean(R.styleable.ItemRoundView_item_round_show_bottom_line, false);
            showAdLabel = tArray.getBoolean(R.styleable.ItemRoundView_item_round_show_ad_label, false);
            showFire = tArray.getBoolean(R.styleable.ItemRoundView_item_round_show_fire, false);
            margin = tArray.getDimensionPixelSize(R.styleable.ItemRoundView_item_round_margin, 0);
            tArray.recycle();
        }
        // Without a context nothing is inflated and every view field stays null.
        if (this.context == null)
            return;

        LayoutInflater.from(this.context).inflate(R.layout.item_round_view_layout, this);
        iconView = findViewById(R.id.icon_view);
        titleView = findViewById(R.id.title_view);
        btnView = findViewById(R.id.btn_view);
        adLabelView = findViewById(R.id.icon_ad_label);
        fireView = findViewById(R.id.iv_fire);
        // Icon and title are applied only when given, so the layout's own values stay otherwise;
        // the title colour is set either way.
        if (iconRes != 0) iconView.setBackgroundResource(iconRes);
        if (!TextUtils.isEmpty(titleText)) titleView.setText(titleText);
        titleView.setTextColor(textColor);
        // A missing or empty button attribute hides the button.
        setBtnText(btnText);
        redPointView = findViewById(R.id.item_view_red_point);
        View lineView = findViewById(R.id.line);
        if (!showBottomLine) {
            lineView.setVisibility(View.GONE);
        } else {
            lineView.setVisibility(View.VISIBLE);
        }
        lineView.setBackgroundColor(bottomLineColor);
        // A resource id of 0, the default, removes any background rather than keeping one.
        setBackgroundResource(backgroundRes);
        // The single margin attribute becomes equal padding on all four sides, so a value of 16
        // pixels pads each side by 16.
        setPadding(margin, margin, margin, margin);
        // These two flags only ever show their views, so when false the layout's own visibility is
        // kept.
        if (showAdLabel) adLabelView.setVisibility(View.VISIBLE);
        if (showFire) fireView.setVisibility(VISIBLE);
    }

    public View getBtnView() {
        return btnView;
    }

    public void setBtnText(String text){
        if (btnView==null){
            return;
        }

        // A later non-empty text also makes a hidden button visible again.
        if (TextUtils.isEmpty(text)) {
            btnView.setVisibility(View.GONE);
        } else {
            btnView.setText(text);
            btnView.setVisibility(VISIBLE);
        }
    }

    public void setShowRedPoint(boolean showRedPoint) {
        if (redPointView != null) {
            redPointView.setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
        }
    }
}
