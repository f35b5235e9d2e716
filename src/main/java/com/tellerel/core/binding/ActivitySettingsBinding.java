/*
 * Holds the settings screen's views. A static table puts six included rows directly under the root
 * and maps the spinner by id. mapBindings fills an eight-slot array from that table, and the
 * constructor casts the slots into public fields. The layout has no variables, so bindViews has
 * nothing of its own to write.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.R;

/**
 * Binding of activity_standard_settings: five included switch rows, the clean-cache row and the
 * language spinner. No variables of its own.
 */
public class ActivitySettingsBinding extends SimpleBinding {
  private static final IncludedLayouts sIncludes = new IncludedLayouts(8);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    String row = "item_settings_switch";
    int id = R.layout.item_settings_switch;
    // Slot 0 is the root that holds the includes. The rows land in slots 1 to 6, five switch rows
    // and then the clean-cache row, and the spinner takes slot 7, which is why the array has 8
    // slots.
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

  public ActivitySettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private ActivitySettingsBinding(DataBindingComponent bindingComponent, View root, Object[] b) {
    // The six included bindings go to the superclass and are also kept in this class's fields, in
    // the same slot order.
    super(bindingComponent, root, (ItemSettingsSwitchBase) b[1], (ItemSettingsSwitchBase) b[2],
        (ItemSettingsSwitchBase) b[3], (ItemSettingsSwitchBase) b[4], (ItemSettingsSwitchBase) b[5],
        (ItemCleanCacheBinding) b[6]);
    vReceiveNotice = (ItemSettingsSwitchBase) b[1];
    vNotificationBarNotice = (ItemSettingsSwitchBase) b[2];
    vPointNotice = (ItemSettingsSwitchBase) b[3];
    vAutoUpdate = (ItemSettingsSwitchBase) b[4];
    vSaveTraffic = (ItemSettingsSwitchBase) b[5];
    cleanCache = (ItemCleanCacheBinding) b[6];
    spinner = (Spinner) b[7];
    init(b);
  }

  @Override
  protected void bindViews() {
  }
}
