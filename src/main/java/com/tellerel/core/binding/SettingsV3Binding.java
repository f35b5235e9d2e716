package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

/** Binding of activity_settingsv3: six included item_setting_v3 rows under the root, no variables. */
public class SettingsV3Binding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(7);
  static {
    String row = "item_setting_v3";
    int id = R.layout.item_setting_v3;
    sIncludes.setIncludes(0, new String[] {row, row, row, row, row, row}, new int[] {1, 2, 3, 4, 5, 6},
        new int[] {id, id, id, id, id, id});
  }
  @NonNull
  public final SettingItemV3Binding vStandard;
  @NonNull
  public final SettingItemV3Binding vNotice;
  @NonNull
  public final SettingItemV3Binding vDownload;
  @NonNull
  public final SettingItemV3Binding vPact;
  @NonNull
  public final SettingItemV3Binding vUpdate;
  @NonNull
  public final SettingItemV3Binding vAbout;
  private final SettingItemV3Binding[] mRows;
  private boolean mDirty;

  public SettingsV3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
  }

  private SettingsV3Binding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    vStandard = (SettingItemV3Binding) bindings[1];
    vNotice = (SettingItemV3Binding) bindings[2];
    vDownload = (SettingItemV3Binding) bindings[3];
    vPact = (SettingItemV3Binding) bindings[4];
    vUpdate = (SettingItemV3Binding) bindings[5];
    vAbout = (SettingItemV3Binding) bindings[6];
    mRows = new SettingItemV3Binding[] {vStandard, vNotice, vDownload, vPact, vUpdate, vAbout};
    for (SettingItemV3Binding row : mRows) setContainedBinding(row);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    for (SettingItemV3Binding row : mRows) row.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirty) return true;
    }
    for (SettingItemV3Binding row : mRows) {
      if (row.hasPendingBindings()) return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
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
    for (SettingItemV3Binding row : mRows) executeBindingsOn(row);
  }
}
