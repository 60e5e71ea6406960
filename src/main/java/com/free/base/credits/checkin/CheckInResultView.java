/*
 * Inflates check_in_credit_result_view into this layout and keeps its parts in public fields: the
 * envelope pieces, the credit card, the gold images, the credit and description texts, and the
 * fireworks layout. Each constructor calls inflateAndBind, so the fields are set once construction
 * returns.
 */
package com.free.base.credits.checkin;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.base.R;
import com.free.base.view.fireworks.FireworksLayout;

public class CheckInResultView extends RelativeLayout{

    public Context context = null;

    public CheckInResultView(Context context) {
        super(context);

        inflateAndBind(context);
    }

    public CheckInResultView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateAndBind(context);
    }

    public CheckInResultView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflateAndBind(context);
    }

    public View redPackageView;
    public View envelopeCover;
    public View envelopeBody1;
    public View envelopeBody2;
    public View cardView;
    public View goldLeftView;
    public View goldRightView;
    public View creditDescView;
    public TextView creditText;
    public TextView descriptionText;
    public FireworksLayout fireworksLayout;

    public final void inflateAndBind(Context context){

        this.context = context;
        // inflate with a root attaches the views to this layout, which is why the findViewById
        // calls below find them.
        LayoutInflater.from(context).inflate(R.layout.check_in_credit_result_view, this);

        // findViewById returns null for any id the inflated layout lacks, so each field depends on
        // those ids staying in the layout.
        redPackageView = findViewById(R.id.rl_red_package);
        envelopeCover = findViewById(R.id.red_envelope_cover);
        envelopeBody1 = findViewById(R.id.red_envelope_body1);
        envelopeBody2 = findViewById(R.id.red_envelope_body2);
        cardView = findViewById(R.id.relativelayout_card_credit);
        goldLeftView = findViewById(R.id.credits_gold_left);
        goldRightView = findViewById(R.id.credits_gold_right);
        creditDescView = findViewById(R.id.credit_desp);
        creditText = findViewById(R.id.credit);
        descriptionText = findViewById(R.id.tv_description);
        fireworksLayout = findViewById(R.id.fire_works_Layout);

    }
}
