/*
 * Data-binding class for a LinearLayout that includes the item_settings_switch layout three times;
 * the base class exposes them as gameSwitch, giftSwitch and signSwitch. It has no variables of its
 * own; its job is keeping the three child bindings in step. Invalidation, pending checks, binding
 * passes and lifecycle owners are all passed on to the children. When a child reports a change to
 * its notice property, onFieldChange sets that child's bit in mDirtyFlags so that a rebind is due.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

public class SettingsNoticeBinding extends SettingsNoticeBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized for four binding slots: the root at index 0 and the three includes.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // All three includes sit inside the view at index 0. They fill binding slots 1, 2 and 3,
        // each inflated from the same switch layout.
        sIncludes.setIncludes(0, 
            new String[] {"item_settings_switch", "item_settings_switch", "item_settings_switch"},
            new int[] {1, 2, 3},
            new int[] {R.layout.item_settings_switch, R.layout.item_settings_switch,
                R.layout.item_settings_switch});
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mBoundView0;

    public SettingsNoticeBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SettingsNoticeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local fields observed for changes, matching the ids 0 to 2 handled
        // in onFieldChange. The three included bindings are handed to the base class in slot
        // order.
        super(bindingComponent, root, 3
            , (ItemSettingsSwitchBase) bindings[1]
            , (ItemSettingsSwitchBase) bindings[2]
            , (ItemSettingsSwitchBase) bindings[3]
            );
        this.mBoundView0 = (LinearLayout) bindings[0];
        this.mBoundView0.setTag(null);
        // Registering each child as contained ties it to this binding, so its rebinds are driven
        // from here instead of being scheduled on its own.
        setContainedBinding(this.gameSwitch);
        setContainedBinding(this.giftSwitch);
        setContainedBinding(this.signSwitch);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate bit, 0x8, then invalidates each child as well so that a
                // full pass rebinds all three.
                mDirtyFlags = 0x8L;
        }
        gameSwitch.invalidateAll();
        giftSwitch.invalidateAll();
        signSwitch.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending here, since executeBindings drives the
        // children.
        if (gameSwitch.hasPendingBindings()) {
            return true;
        }
        if (giftSwitch.hasPendingBindings()) {
            return true;
        }
        if (signSwitch.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0, 1 and 2 belong to gameSwitch, giftSwitch and signSwitch; any other id
        // reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeGameSwitch((ItemSettingsSwitchBase) object, fieldId);
            case 1 :
                return onChangeGiftSwitch((ItemSettingsSwitchBase) object, fieldId);
            case 2 :
                return onChangeSignSwitch((ItemSettingsSwitchBase) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGameSwitch(ItemSettingsSwitchBase GameSwitch, int fieldId) {
        // Only a change to the child's notice property marks this binding dirty. Other property
        // changes return false and leave the flags untouched.
        if (fieldId == com.tellerel.core.BR.notice) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGiftSwitch(ItemSettingsSwitchBase GiftSwitch, int fieldId) {
        if (fieldId == com.tellerel.core.BR.notice) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignSwitch(ItemSettingsSwitchBase SignSwitch, int fieldId) {
        if (fieldId == com.tellerel.core.BR.notice) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears all bits without reading them, because every pass runs each child's bindings
            // whichever one changed.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.gameSwitch);
        ViewDataBinding.executeBindingsOn(this.giftSwitch);
        ViewDataBinding.executeBindingsOn(this.signSwitch);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gameSwitch
        flag 1 (0x2L): giftSwitch
        flag 2 (0x4L): signSwitch
        flag 3 (0x8L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so that each included binding observes with the same owner as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        this.gameSwitch.setLifecycleOwner(lifecycleOwner);
        this.giftSwitch.setLifecycleOwner(lifecycleOwner);
        this.signSwitch.setLifecycleOwner(lifecycleOwner);
    }
}
