/*
 * Binds the clean-cache row. Three setters store the title, description and size, and each reports
 * its own BR id. bindViews copies all three into the views found in slots 1 to 3. No view is
 * mapped by id, so none is public.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.BR;

/** Binding of the clean-cache row item_clean_cache: title, description and the cache size. */
public class ItemCleanCacheBinding extends SimpleBinding {
  private final TextView mTitleView;
  private final TextView mDescView;
  private final TextView mSizeView;
  private String mTitle;
  private String mDesc;
  private String mSize;

  public ItemCleanCacheBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ItemCleanCacheBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mTitleView = (TextView) bindings[1];
    mDescView = (TextView) bindings[2];
    mSizeView = (TextView) bindings[3];
    init(bindings);
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    changed(BR.title);
  }

  public void setDesc(@Nullable String desc) {
    mDesc = desc;
    changed(BR.desc);
  }

  public void setSize(@Nullable String size) {
    mSize = size;
    changed(BR.size);
  }

  @Override
  protected void bindViews() {
    // Each text is written exactly as given. A null shows empty, and no view is ever hidden.
    mTitleView.setText(mTitle);
    mDescView.setText(mDesc);
    mSizeView.setText(mSize);
  }
}
