package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.BR;

/** Binding of the user-centre info cell item_me_info: a value (info) above its title. */
public class InfoBinding extends ViewDataBinding {
  private final TextView mInfoView;
  private final TextView mTitleView;
  private String mTitle;
  private String mInfo;
  private boolean mDirty;

  public InfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mInfoView = (TextView) bindings[1];
    mInfoView.setTag(null);
    mTitleView = (TextView) bindings[2];
    mTitleView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    notifyPropertyChanged(BR.title);
    invalidateAll();
  }

  public void setInfo(@Nullable String info) {
    mInfo = info;
    notifyPropertyChanged(BR.info);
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
    if (variableId == BR.title) setTitle((String) variable);
    else if (variableId == BR.info) setInfo((String) variable);
    else return false;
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
    // A missing value shows as 0.
    mInfoView.setText(mInfo == null ? "0" : mInfo);
    mTitleView.setText(mTitle);
  }
}
