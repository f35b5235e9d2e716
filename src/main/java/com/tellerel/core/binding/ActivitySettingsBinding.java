package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.R;

/**
 * Binding of activity_standard_settings: five included switch rows, the clean-cache row and the
 * language spinner. No variables of its own.
 */
public class ActivitySettingsBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    String row = "item_settings_switch";
    int id = R.layout.item_settings_switch;
    sIncludes.setIncludes(0, new String[] {row, row, row, row, row, "item_clean_cache"},
        new int[] {1, 2, 3, 4, 5, 6}, new int[] {id, id, id, id, id, R.layout.item_clean_cache});
    sViewsWithIds.put(R.id.spinner, 7);
  }
  @NonNull
  public final ItemSettingsSwitchBase vReceiveNotice;
  @NonNull
  public final ItemSettingsSwitchBase vNotificationBarNotice;
  @NonNull
  public final ItemSettingsSwitchBase vPointNotice;
  @NonNull
  public final ItemSettingsSwitchBase vAutoUpdate;
  @NonNull
  public final ItemSettingsSwitchBase vSaveTraffic;
  @NonNull
  public final ItemCleanCacheBinding cleanCache;
  @NonNull
  public final Spinner spinner;
  private final ViewDataBinding[] mRows;
  private boolean mDirty;

  public ActivitySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    vReceiveNotice = (ItemSettingsSwitchBase) bindings[1];
    vNotificationBarNotice = (ItemSettingsSwitchBase) bindings[2];
    vPointNotice = (ItemSettingsSwitchBase) bindings[3];
    vAutoUpdate = (ItemSettingsSwitchBase) bindings[4];
    vSaveTraffic = (ItemSettingsSwitchBase) bindings[5];
    cleanCache = (ItemCleanCacheBinding) bindings[6];
    spinner = (Spinner) bindings[7];
    mRows = new ViewDataBinding[] {vReceiveNotice, vNotificationBarNotice, vPointNotice, vAutoUpdate,
        vSaveTraffic, cleanCache};
    for (ViewDataBinding row : mRows) setContainedBinding(row);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    for (ViewDataBinding row : mRows) row.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirty) return true;
    }
    for (ViewDataBinding row : mRows) {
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
    for (ViewDataBinding row : mRows) executeBindingsOn(row);
  }
}
