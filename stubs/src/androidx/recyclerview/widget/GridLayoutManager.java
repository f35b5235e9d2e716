// Stand-in for androidx.recyclerview GridLayoutManager: lays items in rows of spanCount equal columns (vertical grids).
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    int mSpanCount;

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }

    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
    }

    /**
     * Items are always laid out as vertical rows with one span each, whatever the orientation; the
     * real GridLayoutManager also builds horizontal grids and takes span sizes from a
     * SpanSizeLookup.
     */
    @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        int span = 0, rowTop = getPaddingTop(), rowBottom = rowTop;
        for (int i = 0; i < state.getItemCount(); i++) {
            if (span == mSpanCount) { span = 0; rowTop = rowBottom; }
            View child = recycler.getViewForPosition(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int cellWidth = avail / mSpanCount;
            int widthMode = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
            child.measure(getChildMeasureSpec(cellWidth, widthMode, lp.leftMargin + lp.rightMargin, lp.width, false),
                    getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, canScrollVertically()));
            int l = getPaddingLeft() + avail * span / mSpanCount + lp.leftMargin, t = rowTop + lp.topMargin;
            layoutDecorated(child, l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            rowBottom = Math.max(rowBottom, t + child.getMeasuredHeight() + lp.bottomMargin);
            span++;
        }
    }
}
