/*
 * Binds the settings screen, whose six rows are included SettingItemV3Binding layouts. The static
 * table tells mapBindings where each row sits, and the constructor hands the six row bindings to
 * SimpleBinding and also exposes them as fields. The screen has no variables, so every rebind only
 * reaches the rows.
 */
package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tellerel.core.R;

/** Binding of activity_settingsv3: six included item_setting_v3 rows under the root, no variables. */
public class SettingsV3Binding extends SimpleBinding {
  private static final IncludedLayouts sIncludes = new IncludedLayouts(7);
  static {
    String row = "item_setting_v3";
    int id = R.layout.item_setting_v3;
    // The arrays run in parallel: entry k gives the row's layout name, its slot k + 1 and its
    // layout id, all hung under slot 0, so adding a row means growing all three arrays and the
    // count of 7.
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

  public SettingsV3Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, null));
  }

  private SettingsV3Binding(DataBindingComponent bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, (SettingItemV3Binding) b[1], (SettingItemV3Binding) b[2],
        (SettingItemV3Binding) b[3], (SettingItemV3Binding) b[4], (SettingItemV3Binding) b[5],
        (SettingItemV3Binding) b[6]);
    vStandard = (SettingItemV3Binding) b[1];
    vNotice = (SettingItemV3Binding) b[2];
    vDownload = (SettingItemV3Binding) b[3];
    vPact = (SettingItemV3Binding) b[4];
    vUpdate = (SettingItemV3Binding) b[5];
    vAbout = (SettingItemV3Binding) b[6];
    init(b);
  }

  @Override
  protected void bindViews() {
  }
}
