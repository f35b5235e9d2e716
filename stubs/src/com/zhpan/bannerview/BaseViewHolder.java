// Stand-in for zhpan BannerViewPager 3.x BaseViewHolder: a banner page's holder with view lookups.
package com.zhpan.bannerview;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) { super(itemView); }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public void setText(int viewId, String text) { ((TextView) findViewById(viewId)).setText(text); }

    public void setImageResource(int viewId, int resId) { ((ImageView) findViewById(viewId)).setImageResource(resId); }
}
