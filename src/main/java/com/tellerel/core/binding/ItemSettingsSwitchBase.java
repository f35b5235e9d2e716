/*
 * Binds a settings switch row. setTitle and setDesc store the texts, and bindViews writes them and
 * hides the description when it has no text. The switch is mapped by id into slot 3 and left
 * public; this binding never reads or sets its checked state.
 */
package com.tellerel.core.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.BR;
import com.tellerel.core.R;

/** Binding of the switch row item_settings_switch: title, description (hidden when empty) and switch. */
public class ItemSettingsSwitchBase extends SimpleBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.switchView, 3);
  }
  @NonNull
  public final CompoundButton switchView;
  private final TextView mTitleView;
  private final TextView mDescView;
  private String mTitle;
  private String mDesc;

  public ItemSettingsSwitchBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemSettingsSwitchBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mTitleView = (TextView) bindings[1];
    mDescView = (TextView) bindings[2];
    switchView = (CompoundButton) bindings[3];
    init(bindings);
  }

  // Both texts belong to the row's notice state, which the including binding observes as BR.notice.
  public void setTitle(@Nullable String title) {
    mTitle = title;
    changed(BR.notice);
  }

  public void setDesc(@Nullable String desc) {
    mDesc = desc;
    changed(BR.notice);
  }

  @Override
  protected void bindViews() {
    mTitleView.setText(mTitle);
    mDescView.setText(mDesc);
    // TextUtils.isEmpty is true for null and for a zero-length string, so both make the
    // description GONE. Any text at all, even a single space, makes it VISIBLE.
    mDescView.setVisibility(TextUtils.isEmpty(mDesc) ? View.GONE : View.VISIBLE);
  }
}
