// Stand-in for androidx.viewpager2 ViewPager2: shows one page of a RecyclerView.Adapter at a time, building pages within offscreenPageLimit of the current one.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;

public final class ViewPager2 extends ViewGroup {
    public static final int ORIENTATION_HORIZONTAL = RecyclerView.HORIZONTAL, ORIENTATION_VERTICAL = RecyclerView.VERTICAL;
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private final RecyclerView mRecyclerView;
    private final LinearLayoutManagerImpl mLayoutManager;
    private final ArrayList<OnPageChangeCallback> mCallbacks = new ArrayList<>();
    private int mCurrentItem, mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private final RecyclerView.AdapterDataObserver mCurrentItemTracker = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() {
            int count = getAdapter().getItemCount();
            if (count > 0 && mCurrentItem >= count) setCurrentItem(count - 1);
        }
    };

    public ViewPager2(Context context) { this(context, null); }
    public ViewPager2(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public ViewPager2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setId(View.generateViewId());
        mLayoutManager = new LinearLayoutManagerImpl(context);
        if (attrs != null) mLayoutManager.setOrientation(attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "orientation", ORIENTATION_HORIZONTAL));
        mRecyclerView.setLayoutManager(mLayoutManager);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(mCurrentItemTracker);
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = 0;
        if (adapter != null) adapter.registerAdapterDataObserver(mCurrentItemTracker);
    }
    public RecyclerView.Adapter getAdapter() { return mRecyclerView.getAdapter(); }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }
    /**
     * smoothScroll is ignored: the page jumps at the next layout and only onPageSelected is
     * called, while ViewPager2 animates the scroll and also reports onPageScrolled and
     * onPageScrollStateChanged.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return;
        item = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (item == mCurrentItem) return;
        mCurrentItem = item;
        mRecyclerView.requestLayout();
        for (OnPageChangeCallback c : new ArrayList<>(mCallbacks)) c.onPageSelected(item);
    }
    public int getCurrentItem() { return mCurrentItem; }

    public int getOffscreenPageLimit() {
        return mOffscreenPageLimit;
    }

    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        mOffscreenPageLimit = limit;
        mRecyclerView.requestLayout();
    }
    public int getOrientation() { return mLayoutManager.getOrientation(); }
    public void registerOnPageChangeCallback(OnPageChangeCallback callback) { mCallbacks.add(callback); }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        measureChild(mRecyclerView, widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(mRecyclerView.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(mRecyclerView.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightSpec));
    }
    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
    }

    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }
        public void onPageSelected(int position) { }
        public void onPageScrollStateChanged(int state) { }
    }

    /** Builds the current page and its neighbours within the limit, each page the pager's full size, side by side. */
    private class LinearLayoutManagerImpl extends LinearLayoutManager {
        LinearLayoutManagerImpl(Context context) { super(context, ORIENTATION_HORIZONTAL, false); }

        @Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            int count = state.getItemCount(), limit = Math.max(0, mOffscreenPageLimit);
            int w = getWidth() - getPaddingLeft() - getPaddingRight(), h = getHeight() - getPaddingTop() - getPaddingBottom();
            int wSpec = View.MeasureSpec.makeMeasureSpec(w, getWidthMode() == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
            int hSpec = View.MeasureSpec.makeMeasureSpec(h, getHeightMode() == View.MeasureSpec.UNSPECIFIED ? View.MeasureSpec.UNSPECIFIED : View.MeasureSpec.EXACTLY);
            for (int i = Math.max(0, mCurrentItem - limit); i < Math.min(count, mCurrentItem + limit + 1); i++) {
                View page = recycler.getViewForPosition(i);
                page.measure(wSpec, hSpec);
                int off = i - mCurrentItem;
                int l = getPaddingLeft() + (getOrientation() == ORIENTATION_HORIZONTAL ? off * page.getMeasuredWidth() : 0);
                int t = getPaddingTop() + (getOrientation() == ORIENTATION_VERTICAL ? off * page.getMeasuredHeight() : 0);
                layoutDecorated(page, l, t, l + page.getMeasuredWidth(), t + page.getMeasuredHeight());
            }
        }
    }
}
