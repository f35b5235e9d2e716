// Stand-in for SmartRefreshLayout 2.x: wraps one content view; refresh and load-more call their listeners, and a content RecyclerView whose new rows reach past its height asks for more by itself.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true, mEnableLoadMore, mManualLoadMore, mEnableAutoLoadMore = true;
    private boolean mRefreshing, mLoading;
    private int mAutoLoadedCount = -1;

    public SmartRefreshLayout(Context context) { this(context, null); }
    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only the first child is measured and laid out. No header or footer is shown and there is no
     * pull gesture, unlike the library.
     */
    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content != null) measureChild(content, widthSpec, heightSpec);
        setMeasuredDimension(resolveSize(content == null ? 0 : content.getMeasuredWidth(), widthSpec),
                resolveSize(content == null ? 0 : content.getMeasuredHeight(), heightSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        View content = getChildAt(0);
        content.layout(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        mHandler.post(this::checkAutoLoadMore);
    }

    /** A content RecyclerView lays out all its rows: once new rows reach past its height, its end has been shown. */
    private void checkAutoLoadMore() {
        if (!mEnableAutoLoadMore || mRefreshing || mLoading || getChildCount() == 0 || !(getChildAt(0) instanceof RecyclerView)) return;
        RecyclerView list = (RecyclerView) getChildAt(0);
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        boolean overflows = false;
        for (int i = 0; i < list.getChildCount(); i++) overflows |= list.getChildAt(i).getBottom() > list.getHeight();
        if (!overflows || count == mAutoLoadedCount) return;
        mAutoLoadedCount = count;
        autoLoadMore();
    }

    @Override public boolean autoRefresh() {
        if (!mEnableRefresh || mRefreshing || mLoading) return false;
        mRefreshing = true;
        mHandler.post(() -> { if (mRefreshListener != null) mRefreshListener.onRefresh(this); });
        return true;
    }

    @Override public boolean autoLoadMore() {
        if (!mEnableLoadMore || mRefreshing || mLoading) return false;
        mLoading = true;
        mHandler.post(() -> { if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this); });
        return true;
    }

    @Override public RefreshLayout finishRefresh() { mRefreshing = false; mAutoLoadedCount = -1; return this; }
    @Override public RefreshLayout finishLoadMore() { mLoading = false; return this; }

    @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { mRefreshListener = listener; return this; }
    @Override public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        mEnableLoadMore = mEnableLoadMore || (!mManualLoadMore && listener != null);
        return this;
    }
    @Override public RefreshLayout setEnableRefresh(boolean enabled) { mEnableRefresh = enabled; return this; }
    @Override public RefreshLayout setEnableLoadMore(boolean enabled) { mManualLoadMore = true; mEnableLoadMore = enabled; return this; }
    @Override public RefreshLayout setEnableAutoLoadMore(boolean enabled) { mEnableAutoLoadMore = enabled; return this; }
}
