/*
 * Binds one title string to a settings row: setTitle stores it and calls changed, and on the next
 * rebind pass bindViews copies it into the public label, so a null title shows an empty label.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.BR;

/** Binding of the settings menu row item_setting_v3: a label showing the title. */
public class SettingItemV3Binding extends SimpleBinding {
  @NonNull
  public final TextView label;
  private String mTitle;

  public SettingItemV3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Two slots are mapped; only slot 1, the label, is kept.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private SettingItemV3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    label = (TextView) bindings[1];
    init(bindings);
  }

  public void setTitle(@Nullable String title) {
    mTitle = title;
    changed(BR.title);
  }

  @Override
  protected void bindViews() {
    label.setText(mTitle);
  }
}
