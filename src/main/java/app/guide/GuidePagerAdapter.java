/*
 * Supplies the three guide pages to a ViewPager, inflating one layout per position and adding it
 * to the container. The view itself is returned as the page key, so destroyItem removes that same
 * view and isViewFromObject matches by identity. The count of 3 has to stay in step with the three
 * layouts and with GuidePageListener treating index 2 as the last page.
 */
package app.guide;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.free.base.R;

public class GuidePagerAdapter extends PagerAdapter {
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater;
        int layoutId;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    // Any position outside 0 to 2 throws; getCount returning 3 keeps the pager
                    // within that range.
                    throw new RuntimeException("Invalid parameter position = " + position);
                }

                inflater = LayoutInflater.from(container.getContext());
                layoutId = R.layout.view_guide_03;
            } else {
                inflater = LayoutInflater.from(container.getContext());
                layoutId = R.layout.view_guide_02;
            }
        } else {
            inflater = LayoutInflater.from(container.getContext());
            layoutId = R.layout.view_guide_01;
        }

        // Inflating without attaching lets the container's layout params apply; the view is then
        // added by hand and returned as the key.
        View view = inflater.inflate(layoutId, container, false);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
