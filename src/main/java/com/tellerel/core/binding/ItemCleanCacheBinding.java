package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.BR;

/** Binding of the clean-cache row item_clean_cache: title, description and the cache size. */
public class ItemCleanCacheBinding extends ViewDataBinding {
  private final TextView mTitleView;
  private final TextView mDescView;
  private final TextView mSizeView;
  private String mTitle;
  private String mDesc;
  private String mSize;
  private boolean mDirty;

  public ItemCleanCacheBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ItemCleanCacheBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mTitleView = (TextView) bindings[1];
    mTitleView.setTag(null);
    mDescView = (TextView) bindings[2];
    mDescView.setTag(null);
    mSizeView = (TextView) bindings[3];
    mSizeView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    notifyPropertyChanged(BR.title);
    invalidateAll();
  }

  public void setDesc(@Nullable String desc) {
    mDesc = desc;
    notifyPropertyChanged(BR.desc);
    invalidateAll();
  }

  public void setSize(@Nullable String size) {
    mSize = size;
    notifyPropertyChanged(BR.size);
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
    else if (variableId == BR.desc) setDesc((String) variable);
    else if (variableId == BR.size) setSize((String) variable);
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
    mTitleView.setText(mTitle);
    mDescView.setText(mDesc);
    mSizeView.setText(mSize);
  }
}
