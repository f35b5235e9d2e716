/*
 * Declares the avatar layout's data variable as a bindable field. A concrete subclass implements
 * setData, and the constructor only passes the component, root and local field count up to
 * ViewDataBinding.
 */
package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Base binding of item_avatar: one image whose address is the variable data. */
public abstract class AvatarBindingBase extends ViewDataBinding {
  @Bindable
  protected String mData;

  protected AvatarBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(@Nullable String data);
}
