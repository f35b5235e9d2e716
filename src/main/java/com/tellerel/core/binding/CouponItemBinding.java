/*
 * Shows one coupon in the coupon item layout. setCoupon stores the coupon, marks it dirty and asks
 * for a rebind. executeBindings later copies five of the coupon's string properties into
 * TextViews. The two steps share state through mDirtyFlags, which is read and cleared under the
 * instance lock. Views are captured into a nine-slot array, by id through sViewsWithIds and
 * otherwise through their layout tags.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elvonex.atools.ui.ArcButton;
import com.tellerel.core.BR;
import com.tellerel.core.R;

public class CouponItemBinding extends BaseCouponBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 8 belong to these id-only views. Slots 0 to 5 are filled from the layout's
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v1, 6);
        sViewsWithIds.put(R.id.tv1, 7);
        sViewsWithIds.put(R.id.tv2, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public CouponItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CouponItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[2],
                (TextView) bindings[1], (ArcButton) bindings[5], (View) bindings[6]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        this.tvJian.setTag(null);
        this.tvStatus.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit and setCoupon adds 0x1. After both run, the flags
                // are 0x3, and executeBindings treats either bit as a reason to reread the coupon.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.data is accepted. A value of another type throws ClassCastException on the cast,
        // and any other id returns false with nothing changed.
        if (BR.data == variableId) {
            setCoupon((com.elvonex.core.beans.MyCoupon) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCoupon(@Nullable com.elvonex.core.beans.MyCoupon Coupon) {
        this.mCoupon = Coupon;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        // notifyPropertyChanged tells listeners on this binding that data changed. requestRebind
        // schedules executeBindings instead of running it now, so several changes can share one
        // pass.
        notifyPropertyChanged(BR.data);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset in one locked step. A setCoupon that arrives while the
            // views are being updated sets a fresh bit and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String couponEndTime = null;
        java.lang.String couponLimit = null;
        java.lang.String couponJian = null;
        com.elvonex.core.beans.MyCoupon coupon = mCoupon;
        java.lang.String couponStatus = null;
        java.lang.String couponName = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null coupon, all five strings stay null and the views below are given
                // null text.
                if (coupon != null) {
                    // read coupon.end_time
                    couponEndTime = coupon.getEnd_time();
                    // read coupon.status
                    couponStatus = coupon.getStatus();
                    // read coupon.jian
                    couponJian = coupon.getJian();
                    // read coupon.name
                    couponName = coupon.getName();
                    // read coupon.limit
                    couponLimit = coupon.getLimit();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // mboundView3 gets limit and mboundView4 gets end_time. These two views are held only
            // in this class, not in the base class.
            TextViewBindingAdapter.setText(this.mboundView3, couponLimit);
            TextViewBindingAdapter.setText(this.mboundView4, couponEndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, couponName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvJian, couponJian);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvStatus, couponStatus);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
