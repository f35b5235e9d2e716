// Stand-in for androidx.recyclerview (RecyclerView 1.x): creates, binds and lays out every item through its adapter and layout manager (no scrolling, no recycling pool beyond reuse).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0, VERTICAL = 1, NO_POSITION = -1;

    Adapter mAdapter;
    LayoutManager mLayout;
    final Recycler mRecycler = new Recycler();
    final State mState = new State();
    int mWidthSpec, mHeightSpec;
    private final ArrayList<ViewHolder> mHolders = new ArrayList<>();
    /**
     * Recycled holders pile up here without limit; the real RecycledViewPool keeps at most five
     * per view type by default.
     */
    private final ArrayList<ViewHolder> mPool = new ArrayList<>();
    private final AdapterDataObserver mObserver = new AdapterDataObserver() {
        @Override public void onChanged() {
            for (ViewHolder h : mHolders) h.mNeedsBind = true;
            requestLayout();
        }
        @Override public void onItemRangeChanged(int start, int count) {
            for (ViewHolder h : mHolders) if (h.mPosition >= start && h.mPosition < start + count) h.mNeedsBind = true;
            requestLayout();
        }
        @Override public void onItemRangeInserted(int start, int count) {
            for (ViewHolder h : mHolders) if (h.mPosition >= start) h.mPosition += count;
            requestLayout();
        }
    };

    public RecyclerView(Context context) { this(context, null); }
    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mState.mOwner = this;
        if (attrs == null) return;
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if (!"layoutManager".equals(attrs.getAttributeName(i))) continue;
            String name = attrs.getAttributeValue(i);
            if (name.startsWith(".")) name = context.getPackageName() + name;
            else if (!name.contains(".")) name = RecyclerView.class.getPackage().getName() + "." + name;
            try {
                // Only the (Context, AttributeSet, int, int) constructor is tried, and its absence
                // throws; the real RecyclerView falls back to a no-argument constructor.
                setLayoutManager((LayoutManager) Class.forName(name, false, context.getClassLoader())
                        .getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                        .newInstance(context, attrs, defStyle, 0));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Unable to create layout manager " + name, e);
            }
        }
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterAdapterDataObserver(mObserver);
            mAdapter.onDetachedFromRecyclerView(this);
        }
        for (ViewHolder h : new ArrayList<>(mHolders)) recycle(h);
        mPool.clear();
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
            adapter.onAttachedToRecyclerView(this);
        }
        requestLayout();
    }
    public Adapter getAdapter() { return mAdapter; }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) mLayout.mRecyclerView = null;
        mLayout = layout;
        if (layout != null) {
            if (layout.mRecyclerView != null) throw new IllegalArgumentException("LayoutManager " + layout + " is already attached to a RecyclerView");
            layout.mRecyclerView = this;
        }
        requestLayout();
    }
    public LayoutManager getLayoutManager() { return mLayout; }

    /**
     * The size is ignored in this stub; the real RecyclerView sets how many off-screen views it
     * caches before pooling them.
     */
    public void setItemViewCacheSize(int size) { }


    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        mWidthSpec = widthSpec;
        mHeightSpec = heightSpec;
        int right = getPaddingLeft(), bottom = getPaddingTop();
        for (ViewHolder h : mHolders) h.mUsed = false;
        if (mLayout != null && mAdapter != null) mLayout.onLayoutChildren(mRecycler, mState);
        for (ViewHolder h : new ArrayList<>(mHolders)) if (!h.mUsed) recycle(h);
        for (ViewHolder h : mHolders) {
            LayoutParams lp = (LayoutParams) h.itemView.getLayoutParams();
            right = Math.max(right, lp.mBounds.right + lp.rightMargin);
            bottom = Math.max(bottom, lp.mBounds.bottom + lp.bottomMargin);
        }
        setMeasuredDimension(resolveSize(right + getPaddingRight(), widthSpec),
                resolveSize(bottom + getPaddingBottom(), heightSpec));
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Rect bounds = ((LayoutParams) child.getLayoutParams()).mBounds;
            child.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
    }

    private void recycle(ViewHolder h) {
        mHolders.remove(h);
        removeViewInLayout(h.itemView);
        if (mAdapter != null) mAdapter.onViewRecycled(h);
        h.mPosition = NO_POSITION;
        mPool.add(h);
    }

    @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return mLayout != null ? mLayout.generateDefaultLayoutParams() : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }
    @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }
    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    /** Hands the layout manager a bound view for each position it lays out. */
    public final class Recycler {
        /**
         * Position is not range-checked here; the real Recycler throws IndexOutOfBoundsException
         * for a position outside the adapter's item count.
         */
        public View getViewForPosition(int position) {
            int type = mAdapter.getItemViewType(position);
            ViewHolder holder = null;
            for (ViewHolder h : mHolders) if (h.mPosition == position && !h.mUsed) holder = h;
            if (holder != null && holder.mItemViewType != type) { recycle(holder); holder = null; }
            if (holder == null) {
                for (ViewHolder h : mPool) if (h.mItemViewType == type) holder = h;
                if (holder != null) mPool.remove(holder);
                else holder = mAdapter.createViewHolder(RecyclerView.this, type);
                ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
                LayoutParams lp = p == null ? (LayoutParams) generateDefaultLayoutParams()
                        : p instanceof LayoutParams ? (LayoutParams) p : (LayoutParams) generateLayoutParams(p);
                if (holder.itemView.getParent() instanceof ViewGroup) ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
                int index = 0;
                for (ViewHolder h : mHolders) if (h.mPosition != NO_POSITION && h.mPosition < position) index++;
                addViewInLayout(holder.itemView, Math.min(index, getChildCount()), lp, true);
                holder.mPosition = position;
                holder.mNeedsBind = true;
                mHolders.add(holder);
            }
            holder.mUsed = true;
            if (holder.mNeedsBind) {
                holder.mNeedsBind = false;
                mAdapter.bindViewHolder(holder, position);
            }
            return holder.itemView;
        }
    }

    public static class State {
        RecyclerView mOwner;
        public int getItemCount() { return mOwner.mAdapter == null ? 0 : mOwner.mAdapter.getItemCount(); }
    }

    public abstract static class LayoutManager {
        RecyclerView mRecyclerView;

        public abstract LayoutParams generateDefaultLayoutParams();
        public void onLayoutChildren(Recycler recycler, State state) { }
        public boolean canScrollHorizontally() { return false; }
        public boolean canScrollVertically() { return false; }
        public int getItemCount() { return mRecyclerView.mAdapter == null ? 0 : mRecyclerView.mAdapter.getItemCount(); }
        public int getWidth() { return MeasureSpec.getSize(mRecyclerView.mWidthSpec); }
        public int getHeight() { return MeasureSpec.getSize(mRecyclerView.mHeightSpec); }
        public int getWidthMode() { return MeasureSpec.getMode(mRecyclerView.mWidthSpec); }
        public int getHeightMode() { return MeasureSpec.getMode(mRecyclerView.mHeightSpec); }
        public int getPaddingLeft() { return mRecyclerView.getPaddingLeft(); }
        public int getPaddingTop() { return mRecyclerView.getPaddingTop(); }
        public int getPaddingRight() { return mRecyclerView.getPaddingRight(); }
        public int getPaddingBottom() { return mRecyclerView.getPaddingBottom(); }

        /** Measures a child against the RecyclerView's size, unbounded along a scrollable axis. */
        public void measureChildWithMargins(View child, int widthUsed, int heightUsed) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(
                    getChildMeasureSpec(getWidth(), getWidthMode(), getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin + widthUsed, lp.width, canScrollHorizontally()),
                    getChildMeasureSpec(getHeight(), getHeightMode(), getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin + heightUsed, lp.height, canScrollVertically()));
        }

        public static int getChildMeasureSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
            int size = Math.max(0, parentSize - padding);
            if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            if (canScroll) {
                if (childDimension == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED)
                    return MeasureSpec.makeMeasureSpec(size, parentMode);
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (parentMode == MeasureSpec.UNSPECIFIED) return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (childDimension == LayoutParams.MATCH_PARENT) return MeasureSpec.makeMeasureSpec(size, parentMode);
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.AT_MOST);
        }

        /** Records where the child goes; the RecyclerView places it in its layout pass. */
        public void layoutDecorated(View child, int left, int top, int right, int bottom) {
            ((LayoutParams) child.getLayoutParams()).mBounds.set(left, top, right, bottom);
        }
    }

    public static class LayoutParams extends MarginLayoutParams {
        final Rect mBounds = new Rect();
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(MarginLayoutParams source) { super(source); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION, mItemViewType;
        boolean mNeedsBind, mUsed;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
        public final int getAdapterPosition() { return mPosition; }
        public final int getItemViewType() { return mItemViewType; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return -1; }
        /**
         * The flag is ignored here; the real adapter records it and throws IllegalStateException
         * when observers are already registered.
         */
        public void setHasStableIds(boolean hasStableIds) { }
        public void onViewRecycled(VH holder) { }
        public void onAttachedToRecyclerView(RecyclerView recyclerView) { }
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) { }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }
        public final void bindViewHolder(VH holder, int position) {
            holder.mPosition = position;
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        /**
         * A second registration of the same observer is ignored here, and unregistering an unknown
         * one does nothing; the real adapter throws IllegalStateException in both cases.
         */
        public void registerAdapterDataObserver(AdapterDataObserver o) { if (!mObservers.contains(o)) mObservers.add(o); }
        public void unregisterAdapterDataObserver(AdapterDataObserver o) { mObservers.remove(o); }
        private List<AdapterDataObserver> observers() { return new ArrayList<>(mObservers); }

        public final void notifyDataSetChanged() { for (AdapterDataObserver o : observers()) o.onChanged(); }
        public final void notifyItemChanged(int position) { for (AdapterDataObserver o : observers()) o.onItemRangeChanged(position, 1); }
        public final void notifyItemRangeInserted(int start, int count) { for (AdapterDataObserver o : observers()) o.onItemRangeInserted(start, count); }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() { }
        public void onItemRangeChanged(int positionStart, int itemCount) { }
        public void onItemRangeInserted(int positionStart, int itemCount) { }
    }
}
