// Stand-in for com.google.android.material.appbar.AppBarLayout: a vertical bar that can be dragged up by its scroll range, reporting its offset to listeners.
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import java.util.ArrayList;

/**
 * Only CollapsingToolbarLayout children count toward the scroll range here; the library's
 * getTotalScrollRange instead sums children by their layout scroll flags.
 */
public class AppBarLayout extends LinearLayout implements CoordinatorLayout.AttachedBehavior {
    private final ArrayList<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private Integer mDispatchedOffset;
    private Behavior mBehavior;
    private float mLastY;

    public AppBarLayout(Context context) { this(context, null); }
    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        if (!mListeners.contains(listener)) mListeners.add(listener);
        mDispatchedOffset = null;
        requestLayout();
    }

    /** How far the bar collapses: each CollapsingToolbarLayout shrinks to its collapsed (toolbar) height. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CollapsingToolbarLayout) range += Math.max(0, child.getMeasuredHeight() - child.getMinimumHeight());
        }
        return range;
    }

    @Override public CoordinatorLayout.Behavior<AppBarLayout> getBehavior() {
        if (mBehavior == null) mBehavior = new Behavior();
        return mBehavior;
    }
    private Behavior currentBehavior() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        CoordinatorLayout.Behavior b = lp instanceof CoordinatorLayout.LayoutParams ? ((CoordinatorLayout.LayoutParams) lp).getBehavior() : null;
        return b instanceof Behavior ? (Behavior) b : (Behavior) getBehavior();
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        int offset = currentBehavior().getTopAndBottomOffset();
        if (mDispatchedOffset == null || mDispatchedOffset != offset) {
            mDispatchedOffset = offset;
            for (OnOffsetChangedListener listener : new ArrayList<>(mListeners)) listener.onOffsetChanged(this, offset);
        }
    }

    @Override public boolean onTouchEvent(MotionEvent ev) {
        Behavior behavior = currentBehavior();
        if (behavior.mDragCallback != null && !behavior.mDragCallback.canDrag(this)) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int offset = Math.max(-getTotalScrollRange(), Math.min(0, behavior.getTopAndBottomOffset() + (int) (ev.getY() - mLastY)));
            if (offset != behavior.getTopAndBottomOffset()) {
                behavior.setTopAndBottomOffset(offset);
                if (getParent() != null) ((View) getParent()).requestLayout();
            }
        }
        mLastY = ev.getY();
        return true;
    }

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    /** Keeps the bar's vertical offset; a DragCallback can refuse drags. */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {
        private int mOffset;
        DragCallback mDragCallback;

        public Behavior() { }
        public Behavior(Context context, AttributeSet attrs) { }
        public void setDragCallback(DragCallback callback) { mDragCallback = callback; }
        public int getTopAndBottomOffset() { return mOffset; }
        public boolean setTopAndBottomOffset(int offset) {
            boolean changed = offset != mOffset;
            mOffset = offset;
            return changed;
        }

        public abstract static class DragCallback {
            public abstract boolean canDrag(AppBarLayout appBarLayout);
        }
    }

    /** Puts a scrolling sibling below the app bar, moving with the bar's offset. */
    public static class ScrollingViewBehavior extends CoordinatorLayout.Behavior<View> {
        /**
         * Nothing is overridden, so unlike the library this behavior neither places the view below
         * the bar nor moves it with the bar's offset.
         */
        public ScrollingViewBehavior() { }
        public ScrollingViewBehavior(Context context, AttributeSet attrs) { }
    }
}
