package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.BR;

/** Binding of the settings menu row item_setting_v3: a label showing the title. */
public class SettingItemV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView label;
  private String mTitle;
  private boolean mDirty;

  public SettingItemV3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private SettingItemV3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    label = (TextView) bindings[1];
    label.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    notifyPropertyChanged(BR.title);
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
    if (variableId != BR.title) return false;
    setTitle((String) variable);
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
    label.setText(mTitle);
  }
}
