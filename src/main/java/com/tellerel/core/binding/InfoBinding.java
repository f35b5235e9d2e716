/*
 * Binds one info cell. setTitle and setInfo store their strings and report BR.title or BR.info.
 * bindViews writes them into the two views that mapBindings found in slots 1 and 2, neither of
 * which has an id.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.BR;

/** Binding of the user-centre info cell item_me_info: a value (info) above its title. */
public class InfoBinding extends SimpleBinding {
  private final TextView mInfoView;
  private final TextView mTitleView;
  private String mTitle;
  private String mInfo;

  public InfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Three slots: the root and the two texts.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private InfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mInfoView = (TextView) bindings[1];
    mTitleView = (TextView) bindings[2];
    init(bindings);
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    changed(BR.title);
  }

  public void setInfo(@Nullable String info) {
    mInfo = info;
    changed(BR.info);
  }

  @Override
  protected void bindViews() {
    // A missing value shows as 0.
    mInfoView.setText(mInfo == null ? "0" : mInfo);
    // A null title is passed straight through and shows empty, unlike a missing value.
    mTitleView.setText(mTitle);
  }
}
