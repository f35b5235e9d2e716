// Stand-in for androidx.viewpager ViewPager: shows the current page of a PagerAdapter, keeping its neighbours built.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.TreeMap;

/**
 * There is no touch handling here, so pages change only through setCurrentItem; the real ViewPager
 * also pages on swipes.
 */
public class ViewPager extends ViewGroup {
    private PagerAdapter mAdapter;
    private int mCurItem;
    private final TreeMap<Integer, Object> mItems = new TreeMap<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();

    public ViewPager(Context context) { super(context); }
    public ViewPager(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            for (Integer pos : mItems.keySet()) mAdapter.destroyItem(this, pos, mItems.get(pos));
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        populate();
    }
    public PagerAdapter getAdapter() { return mAdapter; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }
    /**
     * smoothScroll is ignored and the page switches at once; the real ViewPager animates the
     * scroll when it is true.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (mAdapter == null || mAdapter.getCount() <= 0) return;
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (item == mCurItem) return;
        mCurItem = item;
        populate();
        // Only onPageSelected is ever called here; the real ViewPager also reports onPageScrolled
        // and scroll-state changes to its listeners.
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) l.onPageSelected(item);
    }
    public int getCurrentItem() { return mCurItem; }
    public void addOnPageChangeListener(OnPageChangeListener l) { mListeners.add(l); }

    private void populate() {
        if (mAdapter == null) return;
        int first = Math.max(0, mCurItem - 1), last = Math.min(mAdapter.getCount() - 1, mCurItem + 1);
        for (Integer pos : new ArrayList<>(mItems.keySet()))
            if (pos < first || pos > last) mAdapter.destroyItem(this, pos, mItems.remove(pos));
        for (int i = first; i <= last; i++) if (!mItems.containsKey(i)) mItems.put(i, mAdapter.instantiateItem(this, i));
        requestLayout();
    }

    private int positionOf(View child) {
        for (Integer pos : mItems.keySet()) if (mAdapter.isViewFromObject(child, mItems.get(pos))) return pos;
        return -1;
    }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight();
        int h = MeasureSpec.getSize(heightSpec) - getPaddingTop() - getPaddingBottom();
        int cw = MeasureSpec.makeMeasureSpec(w, MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int ch = MeasureSpec.makeMeasureSpec(h, MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.EXACTLY);
        int maxW = 0, maxH = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(cw, ch);
            maxW = Math.max(maxW, child.getMeasuredWidth());
            maxH = Math.max(maxH, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(maxW + getPaddingLeft() + getPaddingRight(), widthSpec), resolveSize(maxH + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (positionOf(child) - mCurItem) * child.getMeasuredWidth();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
        void onPageSelected(int position);
        void onPageScrollStateChanged(int state);
    }
}
