package com.tellerel.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.binding.*;

/** Maps each data-binding layout to its binding class, by layout id or by the root's "layout/NAME_0" tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final String[] NAMES = {"activity_share", "item_share_code", "activity_settingsv3",
      "item_setting_v3", "activity_notice_settings", "item_settings_switch", "activity_standard_settings",
      "item_clean_cache", "item_me_info", "item_account", "item_avatar", "item_my_coupon", "item_small_game",
      "frag_me_v3_2", "item_gift_detail", "item_gift", "item_coupon", "item_coupon_item", "item_game_yuyue",
      "item_home_find"};
  private static final int[] LAYOUTS = {R.layout.activity_share, R.layout.item_share_code,
      R.layout.activity_settingsv3, R.layout.item_setting_v3, R.layout.activity_notice_settings,
      R.layout.item_settings_switch, R.layout.activity_standard_settings, R.layout.item_clean_cache,
      R.layout.item_me_info, R.layout.item_account, R.layout.item_avatar, R.layout.item_my_coupon,
      R.layout.item_small_game, R.layout.frag_me_v3_2, R.layout.item_gift_detail, R.layout.item_gift,
      R.layout.item_coupon, R.layout.item_coupon_item, R.layout.item_game_yuyue, R.layout.item_home_find};

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == R.layout.activity_share) return new ShareActivityBinding(component, view);
    if (layoutId == R.layout.item_share_code) return new ItemShareCodeBinding(component, view);
    if (layoutId == R.layout.activity_settingsv3) return new SettingsV3Binding(component, view);
    if (layoutId == R.layout.item_setting_v3) return new SettingItemV3Binding(component, view);
    if (layoutId == R.layout.activity_notice_settings) return new SettingsNoticeBinding(component, view);
    if (layoutId == R.layout.item_settings_switch) return new ItemSettingsSwitchBase(component, view);
    if (layoutId == R.layout.activity_standard_settings) return new ActivitySettingsBinding(component, view);
    if (layoutId == R.layout.item_clean_cache) return new ItemCleanCacheBinding(component, view);
    if (layoutId == R.layout.item_me_info) return new InfoBinding(component, view);
    if (layoutId == R.layout.item_account) return new AccountItemBinding(component, view);
    if (layoutId == R.layout.item_avatar) return new AvatarBinding(component, view);
    if (layoutId == R.layout.item_my_coupon) return new CouponItemBinding(component, view);
    if (layoutId == R.layout.item_small_game) return new GameItemBinding(component, view);
    if (layoutId == R.layout.frag_me_v3_2) return new FragMeBindingImpl(component, view);
    if (layoutId == R.layout.item_gift_detail) return new GiftItemBinding(component, view);
    if (layoutId == R.layout.item_gift) return new ItemGiftBinding(component, view);
    if (layoutId == R.layout.item_coupon) return new CouponGameItemBinding(component, view);
    if (layoutId == R.layout.item_coupon_item) return new CouponItemBinding2(component, view);
    if (layoutId == R.layout.item_game_yuyue) return new ItemGameYuyueBinding(component, view);
    if (layoutId == R.layout.item_home_find) return new NewsItemBinding(component, view);
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    for (int i = 0; i < NAMES.length; i++) {
      if (("layout/" + NAMES[i] + "_0").equals(tag)) return LAYOUTS[i];
    }
    return 0;
  }
}
