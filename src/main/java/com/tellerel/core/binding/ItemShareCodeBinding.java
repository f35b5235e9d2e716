/*
 * Binds one invite-code character. The root is itself the TextView and the only slot, so
 * mapBindings is asked for one slot. setItem's string is written straight into that view, and
 * getItem returns the last value set.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.BR;

/** Binding of item_share_code: the root TextView shows one character of the invite code. */
public class ItemShareCodeBinding extends SimpleBinding {
  private final TextView mboundView0;
  private String mItem;

  public ItemShareCodeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private ItemShareCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mboundView0 = (TextView) bindings[0];
    init(bindings);
  }

  public void setItem(@Nullable String item) {
    mItem = item;
    changed(BR.item);
  }

  @Nullable
  public String getItem() {
    return mItem;
  }

  @Override
  protected void bindViews() {
    // A null item clears the character.
    mboundView0.setText(mItem);
  }
}
