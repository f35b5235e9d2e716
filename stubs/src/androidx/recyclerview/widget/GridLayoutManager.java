// Stand-in for androidx.recyclerview GridLayoutManager: lays items in rows of spanCount equal columns (vertical grids).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    int mSpanCount;
    SpanSizeLookup mSpanSizeLookup = new SpanSizeLookup() {
        @Override public int getSpanSize(int position) { return 1; }
    };

    public GridLayoutManager(Context context, int spanCount) { this(context, spanCount, VERTICAL, false); }
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        setSpanCount(spanCount);
    }
    public GridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        int span = 1;
        for (int i = 0; i < attrs.getAttributeCount(); i++)
            if ("spanCount".equals(attrs.getAttributeName(i))) span = attrs.getAttributeIntValue(i, 1);
        setSpanCount(span);
    }

    public int getSpanCount() { return mSpanCount; }
    public void setSpanCount(int spanCount) {
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        mSpanCount = spanCount;
    }
    public SpanSizeLookup getSpanSizeLookup() { return mSpanSizeLookup; }
    public void setSpanSizeLookup(SpanSizeLookup lookup) { mSpanSizeLookup = lookup; }

    @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int avail = getWidth() - getPaddingLeft() - getPaddingRight();
        int span = 0, rowTop = getPaddingTop(), rowBottom = rowTop;
        for (int i = 0; i < state.getItemCount(); i++) {
            int size = Math.min(mSpanCount, Math.max(1, mSpanSizeLookup.getSpanSize(i)));
            if (span + size > mSpanCount) { span = 0; rowTop = rowBottom; }
            View child = recycler.getViewForPosition(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int cellWidth = avail * size / mSpanCount;
            int widthMode = getWidthMode() == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY;
            child.measure(getChildMeasureSpec(cellWidth, widthMode, lp.leftMargin + lp.rightMargin, lp.width, false),
                    getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height, canScrollVertically()));
            int l = getPaddingLeft() + avail * span / mSpanCount + lp.leftMargin, t = rowTop + lp.topMargin;
            layoutDecorated(child, l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            rowBottom = Math.max(rowBottom, t + child.getMeasuredHeight() + lp.bottomMargin);
            span += size;
        }
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
