package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonex.core.beans.News;
import com.tellerel.core.BR;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the news row item_home_find: image, title and time of a News item. */
public class NewsItemBinding extends ViewDataBinding {
  private final ImageView mImage;
  private final TextView mTitle;
  private final TextView mTime;
  private News mItem;
  private boolean mDirty;

  public NewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private NewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mImage = (ImageView) bindings[1];
    mImage.setTag(null);
    mTitle = (TextView) bindings[2];
    mTitle.setTag(null);
    mTime = (TextView) bindings[3];
    mTime.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setItem(@Nullable News item) {
    mItem = item;
    notifyPropertyChanged(BR.item);
    invalidateAll();
  }

  @Nullable
  public News getItem() {
    return mItem;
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
    if (variableId != BR.item) return false;
    setItem((News) variable);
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
    News item = mItem;
    BindingAdapters.loadImage(mImage, item == null ? null : item.getImage());
    mTitle.setText(item == null ? null : item.getTitle());
    mTime.setText(item == null ? null : item.getTime());
  }
}
