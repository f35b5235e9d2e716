// Stand-in for com.google.android.flexbox FlexboxLayoutManager: lays items left to right, starting a new line when one is full (FlexDirection.ROW).
package com.google.android.flexbox;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {
    private final int mFlexWrap;

    /**
     * flexDirection is ignored and items always run left to right in rows, while the library
     * honours ROW_REVERSE, COLUMN and COLUMN_REVERSE.
     */
    public FlexboxLayoutManager(Context context, int flexDirection, int flexWrap) {
        mFlexWrap = flexWrap;
    }

    @Override public boolean canScrollVertically() { return mFlexWrap != FlexWrap.NOWRAP; }
    @Override public boolean canScrollHorizontally() { return mFlexWrap == FlexWrap.NOWRAP; }

    @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean wrap = mFlexWrap != FlexWrap.NOWRAP && getWidthMode() != View.MeasureSpec.UNSPECIFIED;
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft(), lineTop = getPaddingTop(), lineBottom = lineTop;
        // Every item is built on each layout and scrolling is not implemented, while the library
        // lays out only what fits and scrolls.
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int w = lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            if (wrap && x > getPaddingLeft() && x + w > right) { x = getPaddingLeft(); lineTop = lineBottom; }
            int l = x + lp.leftMargin, t = lineTop + lp.topMargin;
            layoutDecorated(child, l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            x += w;
            lineBottom = Math.max(lineBottom, t + child.getMeasuredHeight() + lp.bottomMargin);
        }
    }
}
