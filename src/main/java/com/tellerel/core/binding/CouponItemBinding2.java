package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonex.core.beans.Coupon;
import com.tellerel.core.BR;
import com.tellerel.core.R;

/** Binding of the coupon-centre coupon card item_coupon_item: amount, name and limit of a Coupon. */
public class CouponItemBinding2 extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tvReceive, 4);
  }
  @NonNull
  public final TextView tvReceive;
  private final TextView mJian;
  private final TextView mName;
  private final TextView mLimit;
  private Coupon mData;
  private boolean mDirty;

  public CouponItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CouponItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mJian = (TextView) bindings[1];
    mJian.setTag(null);
    mName = (TextView) bindings[2];
    mName.setTag(null);
    mLimit = (TextView) bindings[3];
    mLimit.setTag(null);
    tvReceive = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  public void setData(@Nullable Coupon data) {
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
    setData((Coupon) variable);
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
    Coupon data = mData;
    mJian.setText(data == null ? null : data.getJian());
    mName.setText(data == null ? null : data.getName());
    mLimit.setText(data == null ? null : data.getLimit());
  }
}
