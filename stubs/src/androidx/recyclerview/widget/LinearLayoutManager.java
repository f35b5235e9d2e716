// Stand-in for androidx.recyclerview LinearLayoutManager: stacks every item vertically or horizontally.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL, VERTICAL = RecyclerView.VERTICAL;
    int mOrientation;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }
    /**
     * reverseLayout is ignored here; the real LinearLayoutManager lays items out from the end when
     * it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { mOrientation = orientation; }
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this(context, attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", VERTICAL), false);
    }

    public int getOrientation() { return mOrientation; }
    public void setOrientation(int orientation) { mOrientation = orientation; }
    @Override public boolean canScrollHorizontally() { return mOrientation == HORIZONTAL; }
    @Override public boolean canScrollVertically() { return mOrientation == VERTICAL; }

    @Override public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every adapter item is laid out here, not only those that fit on screen as in the real class.
     */
    @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int x = getPaddingLeft(), y = getPaddingTop();
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            measureChildWithMargins(child, 0, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int l = (mOrientation == VERTICAL ? getPaddingLeft() : x) + lp.leftMargin;
            int t = (mOrientation == VERTICAL ? y : getPaddingTop()) + lp.topMargin;
            layoutDecorated(child, l, t, l + child.getMeasuredWidth(), t + child.getMeasuredHeight());
            x = l + child.getMeasuredWidth() + lp.rightMargin;
            y = t + child.getMeasuredHeight() + lp.bottomMargin;
        }
    }
}
