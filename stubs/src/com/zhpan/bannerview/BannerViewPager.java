// Stand-in for zhpan BannerViewPager 3.x: shows its pages in a ViewPager2, steps to the next page every interval and wraps around, with a dot indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.viewpager2.widget.ViewPager2;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final ViewPager2 mViewPager;
    private final TextView mIndicator;
    private BaseBannerAdapter<T> mAdapter;
    private OnPageClickListener mPageClickListener;
    private int mInterval = 3000, mPageMargin, mRevealWidth;
    private boolean mLooping;
    private final Runnable mLoopTask = new Runnable() {
        @Override public void run() {
            int size = mAdapter == null ? 0 : mAdapter.getItemCount();
            // Because the adapter's count here is just the list size, the loop scrolls from the
            // last page back to page 0, whereas the library's looping adapter keeps moving forward
            // through a larger count.
            if (size > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % size);
            mHandler.postDelayed(this, mInterval);
        }
    };

    public BannerViewPager(Context context) { this(context, null); }
    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager2(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new TextView(context);
        mIndicator.setTextColor(Color.WHITE);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override public void onPageSelected(int position) { showIndicator(); }
        });
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) { mAdapter = adapter; return this; }
    public BannerViewPager<T> setInterval(int interval) { mInterval = interval; return this; }
    public BannerViewPager<T> setPageMargin(int pageMargin) { mPageMargin = pageMargin; return this; }
    public BannerViewPager<T> setRevealWidth(int revealWidth) { mRevealWidth = revealWidth; return this; }
    /** Only the current page is built, so no neighbour page is there to scale. */
    public BannerViewPager<T> setPageStyle(int pageStyle) { return this; }
    public BannerViewPager<T> setIndicatorVisibility(int visibility) { mIndicator.setVisibility(visibility); return this; }
    public BannerViewPager<T> setOnPageClickListener(OnPageClickListener listener) { mPageClickListener = listener; return this; }

    /** Loops only while the owner is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_RESUME) startLoop();
            else if (event == Lifecycle.Event.ON_PAUSE || event == Lifecycle.Event.ON_DESTROY) stopLoop();
        });
        return this;
    }

    public void create(List<T> data) {
        if (mAdapter == null) throw new NullPointerException("You must set adapter for BannerViewPager");
        mAdapter.setPageClickListener(mPageClickListener);
        mAdapter.setData(data);
        int inset = mRevealWidth + mPageMargin;
        mViewPager.setPadding(inset, 0, inset, 0);
        if (mViewPager.getAdapter() != mAdapter) mViewPager.setAdapter(mAdapter);
        mViewPager.setCurrentItem(0, false);
        showIndicator();
        startLoop();
    }

    public void setCurrentItem(int item) { mViewPager.setCurrentItem(item); }

    public void startLoop() {
        if (mLooping || mAdapter == null || mAdapter.getItemCount() <= 1) return;
        mLooping = true;
        mHandler.postDelayed(mLoopTask, mInterval);
    }

    public void stopLoop() {
        mLooping = false;
        mHandler.removeCallbacks(mLoopTask);
    }

    @Override protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private void showIndicator() {
        StringBuilder dots = new StringBuilder();
        // Unlike the library, which draws an IndicatorView, this stub writes one ● or ○ character
        // per page into a plain TextView.
        for (int i = 0; mAdapter != null && i < mAdapter.getItemCount(); i++) dots.append(i == mViewPager.getCurrentItem() ? "●" : "○");
        mIndicator.setText(dots);
    }
}
