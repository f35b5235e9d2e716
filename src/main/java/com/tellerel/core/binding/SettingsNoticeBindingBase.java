/*
 * Holds the three switch row bindings of the notice settings screen as public final fields, set
 * once by a subclass constructor that passes the binding component, root and local field count
 * straight to ViewDataBinding; it has no variables or binding logic of its own.
 */
package com.tellerel.core.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of activity_notice_settings: the game, gift and sign notice switch rows. */
public abstract class SettingsNoticeBindingBase extends ViewDataBinding {
  @NonNull
  public final ItemSettingsSwitchBase gameSwitch;

  @NonNull
  public final ItemSettingsSwitchBase giftSwitch;

  @NonNull
  public final ItemSettingsSwitchBase signSwitch;

  protected SettingsNoticeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ItemSettingsSwitchBase gameSwitch, ItemSettingsSwitchBase giftSwitch, ItemSettingsSwitchBase signSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gameSwitch = gameSwitch;
    this.giftSwitch = giftSwitch;
    this.signSwitch = signSwitch;
  }
}
