/*
 * Binds rows of a rates list in which each item is a list of strings whose first element selects
 * the row type. "CT" rows are bold country headers with a flag, no rate and a separator line.
 * "OV", "OS", "IV" and "IS" rows show a fixed icon, a rate text and a label. The label falls back
 * to a string resource when it is empty. A failure while binding is printed and swallowed, leaving
 * the row partly bound.
 */
package app.rates.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.free.base.R;
import com.free.base.callrates.RatesActivity;
import com.free.base.common.ImageLoader;

import java.util.List;

public class RatesAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {
    public final RatesActivity activity;


    public RatesAdapter(RatesActivity activity, int layoutResId, List<List<String>> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    /**
     * Expected layouts are [CT, flag key, country name] and [type, rate, label]. For example,
     * ["OS", "0.05", ""] shows the outbound SMS icon, "0.05" and the outbound_sms string. A row
     * with any other type gets only the reset below and keeps the previous row's image and texts.
     */
    @Override
    public void convert(BaseViewHolder helper, List<String> item) {
        try {
            // An empty item throws here and lands in the catch, so the row keeps its earlier
            // content.
            final String cmd = item.get(0);
            // Reset visibility and the name's typeface on every bind because views are recycled. A
            // row last used for "CT" would otherwise keep its rate hidden, its separator shown and
            // its name bold.
            helper.setVisible(R.id.iv_separate_line, false);
            helper.setVisible(R.id.tv_rates, true);
            ((TextView) helper.getView(R.id.tv_country_name)).setTypeface(Typeface.DEFAULT);
            if (cmd.equals("CT")) {
                helper.setImageBitmap(R.id.iv_country_flag, ImageLoader.loadFlagBitmap(item.get(1)));
                helper.setVisible(R.id.tv_rates, false);
                helper.setText(R.id.tv_country_name, item.get(2));
                //set country text style to bold
                TextView countryView = helper.getView(R.id.tv_country_name);
                // The bold style is built on the typeface reset to DEFAULT above, so reusing the
                // view does not stack styles.
                countryView.setTypeface(countryView.getTypeface(), Typeface.BOLD);
                helper.setVisible(R.id.iv_separate_line, true);
            } else if (cmd.equals("OV")) {
                helper.setImageResource(R.id.iv_country_flag, R.drawable.ic_outbound_call);
                helper.setText(R.id.tv_rates, item.get(1));
                // Only an empty label triggers the default string; a null label throws and is
                // caught.
                if (item.get(2).length() == 0)
                    helper.setText(R.id.tv_country_name, R.string.outbound_voice);
                else
                    helper.setText(R.id.tv_country_name, item.get(2));
            } else if (cmd.equals("OS")) {
                helper.setImageResource(R.id.iv_country_flag, R.drawable.ic_outbound_sms);
                helper.setText(R.id.tv_rates, item.get(1));
                if (item.get(2).length() == 0)
                    helper.setText(R.id.tv_country_name, R.string.outbound_sms);
                else
                    helper.setText(R.id.tv_country_name, item.get(2));

            } else if (cmd.equals("IV")) {
                helper.setImageResource(R.id.iv_country_flag, R.drawable.ic_inbound_call);
                helper.setText(R.id.tv_rates, item.get(1));
                if (item.get(2).length() == 0)
                    helper.setText(R.id.tv_country_name, R.string.inbound_voice);
                else
                    helper.setText(R.id.tv_country_name, item.get(2));
            } else if (cmd.equals("IS")) {
                helper.setImageResource(R.id.iv_country_flag, R.drawable.ic_inbound_sms);
                helper.setText(R.id.tv_rates, item.get(1));
                if (item.get(2).length() == 0)
                    helper.setText(R.id.tv_country_name, R.string.inbound_sms);
                else
                    helper.setText(R.id.tv_country_name, item.get(2));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
