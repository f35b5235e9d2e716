// Stand-in for androidx.coordinatorlayout CoordinatorLayout: a frame that keeps each child's Behavior, places an AppBarLayout at its offset and app:layout_behavior scrolling views below it.
package androidx.coordinatorlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * The library class extends ViewGroup and lays out through each Behavior's callbacks; this frame
 * only moves the AppBarLayout and its ScrollingViewBehavior siblings and takes no nested
 * scrolling.
 */
public class CoordinatorLayout extends FrameLayout {
    public CoordinatorLayout(Context context) { super(context); }
    public CoordinatorLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override public void onViewAdded(View child) {
        super.onViewAdded(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        if (lp.mBehavior == null && child instanceof AttachedBehavior) lp.setBehavior(((AttachedBehavior) child).getBehavior());
    }

    private AppBarLayout appBar() {
        for (int i = 0; i < getChildCount(); i++) if (getChildAt(i) instanceof AppBarLayout) return (AppBarLayout) getChildAt(i);
        return null;
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        AppBarLayout bar = appBar();
        if (bar == null || MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED) return;
        int below = bar.getMeasuredHeight() - bar.getTotalScrollRange();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(((LayoutParams) child.getLayoutParams()).mBehavior instanceof AppBarLayout.ScrollingViewBehavior)) continue;
            child.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width),
                    MeasureSpec.makeMeasureSpec(Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - below), MeasureSpec.EXACTLY));
        }
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        AppBarLayout bar = appBar();
        if (bar == null) return;
        Behavior behavior = ((LayoutParams) bar.getLayoutParams()).mBehavior;
        int offset = behavior instanceof AppBarLayout.Behavior ? ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() : 0;
        bar.offsetTopAndBottom(getPaddingTop() + offset - bar.getTop());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (((LayoutParams) child.getLayoutParams()).mBehavior instanceof AppBarLayout.ScrollingViewBehavior)
                child.offsetTopAndBottom(bar.getBottom() - child.getTop());
        }
    }

    @Override protected FrameLayout.LayoutParams generateDefaultLayoutParams() { return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); }
    @Override public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override protected FrameLayout.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(p); }
    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    public static class LayoutParams extends FrameLayout.LayoutParams {
        Behavior mBehavior;

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (!"layout_behavior".equals(attrs.getAttributeName(i))) continue;
                int res = attrs.getAttributeResourceValue(i, 0);
                String name = res != 0 ? c.getString(res) : attrs.getAttributeValue(i);
                // A name with no dot is used as it stands, where the library prefixes the
                // CoordinatorLayout package to it.
                if (name.startsWith(".")) name = c.getPackageName() + name;
                try {
                    mBehavior = (Behavior) Class.forName(name, false, c.getClassLoader()).getConstructor(Context.class, AttributeSet.class).newInstance(c, attrs);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Could not inflate Behavior subclass " + name, e);
                }
            }
        }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
        public Behavior getBehavior() { return mBehavior; }
        public void setBehavior(Behavior behavior) { mBehavior = behavior; }
    }

    /**
     * Behavior has no callbacks here, such as layoutDependsOn or onDependentViewChanged, so
     * nothing a subclass overrides is called by this layout.
     */
    public abstract static class Behavior<V extends View> {
        public Behavior() { }
        public Behavior(Context context, AttributeSet attrs) { }
    }

    public interface AttachedBehavior {
        Behavior getBehavior();
    }
}
