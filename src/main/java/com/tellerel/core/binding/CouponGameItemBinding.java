package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonex.core.beans.CouponGame;
import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the coupon-centre game row item_coupon: icon and name of a CouponGame, its coupon list. */
public class CouponGameItemBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.rvCoupons, 3);
    sViewsWithIds.put(R.id.tvGameDetail, 4);
  }
  @NonNull
  public final RecyclerView rvCoupons;
  @NonNull
  public final TextView tvGameDetail;
  private final ImageView mIcon;
  private final TextView mName;
  private CouponGame mData;
  private boolean mDirty;

  public CouponGameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CouponGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mIcon = (ImageView) bindings[1];
    mIcon.setTag(null);
    mName = (TextView) bindings[2];
    mName.setTag(null);
    rvCoupons = (RecyclerView) bindings[3];
    tvGameDetail = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  public void setData(@Nullable CouponGame data) {
    mData = data;
    notifyPropertyChanged(BR.data);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.data) return false;
    setData((CouponGame) variable);
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirty = false;
    }
    CouponGame data = mData;
    BindingAdapters.loadImage(mIcon, data == null ? null : data.getIcon());
    mName.setText(data == null ? null : data.getName());
  }
}
