/*
 * Data-binding class for a layout whose single bound view is a RoundedImageView showing an image
 * loaded from a String. setData or setVariable store the string and mark it dirty, then
 * requestRebind schedules work. Later, executeBindings passes the current string to
 * BindingAdapters.loadImage. The mDirtyFlags bitmask, guarded by synchronizing on this, links
 * those steps: the setters set bits, and executeBindings reads and clears them.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public class AvatarBinding extends AvatarBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final RoundedImageView mAvatar;

    public AvatarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects one view, the avatar at index 0, with no includes and no id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AvatarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mAvatar = (RoundedImageView) bindings[0];
        this.mAvatar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass loads the image even if setData is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the 0x2 bit. executeBindings reacts to 0x1 or 0x2, so this alone
                // forces a loadImage call with whatever mData holds, possibly null.
                mDirtyFlags = 0x2L;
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
        // Only the data variable is recognised; any other id returns false. The cast means a
        // non-String value for data throws ClassCastException.
        if (com.tellerel.core.BR.data == variableId) {
            setData((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable String Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.tellerel.core.BR.data);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataJavaLangObjectNullString = mData;

        // 0x3 covers both the data bit and the invalidate bit. For example, after setData only 0x1
        // is set; 0x1 & 0x3 is non-zero, so the image is reloaded.
        if ((dirtyFlags & 0x3L) != 0) {
                com.tellerel.core.adapters.BindingAdapters.loadImage(this.mAvatar, dataJavaLangObjectNullString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
