package com.tellerel.core.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.BR;
import com.tellerel.core.R;

/** Binding of the switch row item_settings_switch: title, description (hidden when empty) and switch. */
public class ItemSettingsSwitchBase extends ViewDataBinding {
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
  private boolean mDirty;

  public ItemSettingsSwitchBase(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ItemSettingsSwitchBase(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mTitleView = (TextView) bindings[1];
    mTitleView.setTag(null);
    mDescView = (TextView) bindings[2];
    mDescView.setTag(null);
    switchView = (CompoundButton) bindings[3];
    setRootTag(root);
    invalidateAll();
  }

  // Both texts belong to the row's notice state, which the including binding observes as BR.notice.
  public void setTitle(@Nullable String title) {
    mTitle = title;
    notifyPropertyChanged(BR.notice);
    invalidateAll();
  }

  public void setDesc(@Nullable String desc) {
    mDesc = desc;
    notifyPropertyChanged(BR.notice);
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
    mDescView.setVisibility(TextUtils.isEmpty(mDesc) ? View.GONE : View.VISIBLE);
  }
}
