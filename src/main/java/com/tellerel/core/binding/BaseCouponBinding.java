/*
 * Keeps the coupon row's six views as final public fields handed in by a subclass. It also
 * declares the bindable coupon field, which the subclass's setCoupon fills; this class itself
 * writes nothing to the views.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elvonex.atools.ui.ArcButton;
import com.elvonex.core.beans.MyCoupon;

/** Base binding of the my-coupon row (item_my_coupon), bound to a MyCoupon. */
public abstract class BaseCouponBinding extends ViewDataBinding {
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvJian;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ArcButton tvStatus;

  /**
   * v1 is typed only as View, so callers get no text or button methods on it.
   */
  @NonNull
  public final View v1;

  /**
   * The field is protected, so only subclasses write it; setCoupon is the one public way to change
   * it.
   */
  @Bindable
  protected MyCoupon mCoupon;

  protected BaseCouponBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tv1,
      TextView tv2, TextView tvJian, TextView tvName, ArcButton tvStatus, View v1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvJian = tvJian;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.v1 = v1;
  }

  public abstract void setCoupon(@Nullable MyCoupon coupon);
}
