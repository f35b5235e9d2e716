/*
 * Binds a coupon-centre game row. mapBindings fills five slots, setData stores a CouponGame and
 * reports BR.data, and bindViews writes the game's icon and name. The coupon list and the detail
 * view are public, and this binding never writes them.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.elvonex.core.beans.CouponGame;
import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the coupon-centre game row item_coupon: icon and name of a CouponGame, its coupon list. */
public class CouponGameItemBinding extends SimpleBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the two public views have ids. Slots 1 and 2 (icon and name) are found without one, and
    // with the root in slot 0 that makes the five slots asked for.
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

  public CouponGameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private CouponGameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mIcon = (ImageView) bindings[1];
    mName = (TextView) bindings[2];
    rvCoupons = (RecyclerView) bindings[3];
    tvGameDetail = (TextView) bindings[4];
    init(bindings);
  }

  public void setData(@Nullable CouponGame data) {
    mData = data;
    changed(BR.data);
  }

  @Override
  protected void bindViews() {
    // With no CouponGame both calls get null, so the name text becomes empty instead of keeping an
    // earlier value.
    BindingAdapters.loadImage(mIcon, mData == null ? null : mData.getIcon());
    mName.setText(mData == null ? null : mData.getName());
  }
}
