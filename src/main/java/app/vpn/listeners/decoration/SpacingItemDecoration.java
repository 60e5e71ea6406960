/*
 * Gives every grid cell the same total side spacing, so the columns stay equal in width, and puts
 * a full spacing at the grid's outer edges.
 */
package app.vpn.listeners.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** The same spacing around and between the cells of a grid. */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public SpacingItemDecoration(int spacingPx, int spanCount) {
        this.spacing = spacingPx;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // With spacing 12 and three columns, columns 0, 1 and 2 get left 12, 8, 4 and right 4, 8,
        // 12. Neighbouring cells add up to 12, and every cell gives up 16 in all.
        outRect.left = spacing - column * spacing / spanCount;
        outRect.right = (column + 1) * spacing / spanCount;
        outRect.top = position < spanCount ? spacing : 0;
        outRect.bottom = spacing;
    }
}
