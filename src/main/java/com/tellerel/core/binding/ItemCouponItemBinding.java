/*
 * Binds a coupon card. setData stores a Coupon and reports BR.data, and bindViews writes its
 * amount, name and limit. The receive view is public, and this binding never writes it.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvonex.core.beans.Coupon;
import com.tellerel.core.BR;
import com.tellerel.core.R;

/** Binding of the coupon-centre coupon card item_coupon_item: amount, name and limit of a Coupon. */
public class ItemCouponItemBinding extends SimpleBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // tvReceive is the only id-mapped view, in slot 4. Amount, name and limit fill slots 1 to 3
    // without ids.
    sViewsWithIds.put(R.id.tvReceive, 4);
  }
  @NonNull
  public final TextView tvReceive;
  private final TextView mJian;
  private final TextView mName;
  private final TextView mLimit;
  private Coupon mData;

  public ItemCouponItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ItemCouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mJian = (TextView) bindings[1];
    mName = (TextView) bindings[2];
    mLimit = (TextView) bindings[3];
    tvReceive = (TextView) bindings[4];
    init(bindings);
  }

  public void setData(@Nullable Coupon data) {
    mData = data;
    changed(BR.data);
  }

  @Override
  protected void bindViews() {
    mJian.setText(mData == null ? null : mData.getJian());
    mName.setText(mData == null ? null : mData.getName());
    // Without a Coupon all three texts get null and show empty.
    mLimit.setText(mData == null ? null : mData.getLimit());
  }
}
