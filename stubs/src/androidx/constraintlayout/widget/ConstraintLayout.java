// Stand-in for androidx.constraintlayout ConstraintLayout: places each child by its app:layout_constraint* anchors (to the parent or siblings), with bias and 0dp match-constraint sizes; no chains or ratios.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ConstraintLayout extends ViewGroup {
    public static final int PARENT = 0, UNSET = -1;

    public ConstraintLayout(Context context) { super(context); }
    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }
    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            if (c instanceof Group) ((Group) c).applyVisibility();
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (c.getVisibility() == GONE) continue;
            c.measure(getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width == 0 ? LayoutParams.WRAP_CONTENT : lp.width),
                    getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height == 0 ? LayoutParams.WRAP_CONTENT : lp.height));
        }
        int width = size(widthSpec, true);
        solve(true, width, false);
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (c.getVisibility() == GONE) continue;
            int h = getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height == 0 ? LayoutParams.WRAP_CONTENT : lp.height);
            if (lp.width == 0 || lp.width == LayoutParams.MATCH_PARENT) c.measure(MeasureSpec.makeMeasureSpec(lp.end[0] - lp.start[0], MeasureSpec.EXACTLY), h);
        }
        int height = size(heightSpec, false);
        solve(false, height, false);
        for (int i = 0; i < n; i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (c.getVisibility() != GONE && (lp.height == 0 || lp.height == LayoutParams.MATCH_PARENT))
                c.measure(MeasureSpec.makeMeasureSpec(lp.end[0] - lp.start[0], MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(lp.end[1] - lp.start[1], MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    /** The parent's size on one axis: exact if given, else the extent of a top/left-packed solve. */
    private int size(int spec, boolean horizontal) {
        if (MeasureSpec.getMode(spec) == MeasureSpec.EXACTLY) return MeasureSpec.getSize(spec);
        solve(horizontal, 0, true);
        int a = horizontal ? 0 : 1, extent = 0;
        for (int i = 0; i < getChildCount(); i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            extent = Math.max(extent, lp.end[a] + (getChildAt(i).getVisibility() == GONE ? 0 : horizontal ? lp.rightMargin : lp.bottomMargin));
        }
        extent += horizontal ? getPaddingRight() : getPaddingBottom();
        return resolveSize(Math.max(extent, horizontal ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight()), spec);
    }

    /** Resolves every child's start/end on one axis, repeating while anchors on siblings get resolved. */
    private void solve(boolean horizontal, int parentSize, boolean packed) {
        int a = horizontal ? 0 : 1, n = getChildCount();
        int padStart = horizontal ? getPaddingLeft() : getPaddingTop(), padEnd = parentSize - (horizontal ? getPaddingRight() : getPaddingBottom());
        boolean[] done = new boolean[n];
        for (int left = n, pass = 0; left > 0; pass++) {
            boolean progress = false, force = pass > n;
            for (int i = 0; i < n; i++) {
                if (done[i]) continue;
                View c = getChildAt(i);
                LayoutParams lp = (LayoutParams) c.getLayoutParams();
                Integer s = anchor(lp.anchors[a][0], lp.anchors[a][1], padStart, padEnd, done, a);
                Integer e = anchor(lp.anchors[a][2], lp.anchors[a][3], padStart, padEnd, done, a);
                if (!force && ((s == null && lp.anchors[a][0] != UNSET) || (e == null && lp.anchors[a][2] != UNSET))) continue;
                if (packed && lp.anchors[a][2] == PARENT) e = null;
                if (packed && s == null && lp.anchors[a][0] == UNSET && lp.anchors[a][2] == PARENT) s = padStart;
                boolean gone = c.getVisibility() == GONE;
                int ms = gone ? 0 : horizontal ? lp.leftMargin : lp.topMargin, me = gone ? 0 : horizontal ? lp.rightMargin : lp.bottomMargin;
                int dim = horizontal ? lp.width : lp.height;
                int size = gone ? 0 : horizontal ? c.getMeasuredWidth() : c.getMeasuredHeight();
                if (!gone && s != null && e != null && (dim == 0 || dim == LayoutParams.MATCH_PARENT) && !packed) size = Math.max(0, e - me - s - ms);
                int start;
                if (s != null && e != null) start = s + ms + Math.round((e - me - s - ms - size) * (horizontal ? lp.horizontalBias : lp.verticalBias));
                else if (s != null) start = s + ms;
                else if (e != null) start = e - me - size;
                else start = padStart + ms;
                lp.start[a] = start;
                lp.end[a] = start + size;
                done[i] = true;
                left--;
                progress = true;
            }
            if (!progress && force) break;
        }
    }

    private Integer anchor(int id, int side, int padStart, int padEnd, boolean[] done, int a) {
        if (id == UNSET) return null;
        if (id == PARENT) return side == 0 ? padStart : padEnd;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getId() != id) continue;
            if (!done[i]) return null;
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            return side == 0 ? lp.start[a] : lp.end[a];
        }
        return null;
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            if (c.getVisibility() != GONE) c.layout(lp.start[0], lp.start[1], lp.start[0] + c.getMeasuredWidth(), lp.start[1] + c.getMeasuredHeight());
        }
    }

    @Override protected LayoutParams generateDefaultLayoutParams() { return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); }
    @Override public LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(p); }
    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    public static class LayoutParams extends MarginLayoutParams {
        /** Per axis (0 horizontal, 1 vertical): start anchor id, its side (0 start, 1 end), end anchor id, its side. */
        final int[][] anchors = {{UNSET, 0, UNSET, 0}, {UNSET, 0, UNSET, 0}};
        final int[] start = new int[2], end = new int[2];
        public float horizontalBias = 0.5f, verticalBias = 0.5f;

        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof LayoutParams) {
                LayoutParams o = (LayoutParams) source;
                for (int a = 0; a < 2; a++) anchors[a] = o.anchors[a].clone();
                horizontalBias = o.horizontalBias;
                verticalBias = o.verticalBias;
            }
        }
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if (name.equals("layout_constraintHorizontal_bias")) horizontalBias = attrs.getAttributeFloatValue(i, 0.5f);
                else if (name.equals("layout_constraintVertical_bias")) verticalBias = attrs.getAttributeFloatValue(i, 0.5f);
                if (!name.startsWith("layout_constraint") || !name.contains("_to")) continue;
                String[] parts = name.substring("layout_constraint".length()).split("_to");
                if (parts.length != 2 || !parts[1].endsWith("Of")) continue;
                int from = edge(parts[0]), to = edge(parts[1].substring(0, parts[1].length() - 2));
                if (from < 0 || to < 0 || from / 2 != to / 2) continue;
                int[] axis = anchors[from / 2];
                int slot = from % 2 == 0 ? 0 : 2;
                axis[slot] = attrs.getAttributeResourceValue(i, PARENT);
                axis[slot + 1] = to % 2;
            }
        }
        /** Left/Start 0, Right/End 1, Top 2, Bottom 3. */
        private static int edge(String name) {
            switch (name) {
                case "Left": case "Start": return 0;
                case "Right": case "End": return 1;
                case "Top": return 2;
                case "Bottom": return 3;
                default: return -1;
            }
        }
    }
}
