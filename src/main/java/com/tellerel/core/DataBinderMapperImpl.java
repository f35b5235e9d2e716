/*
 * Lets data binding build the right binding class for an inflated layout. getDataBinder compares
 * the layout id with each known R.layout id in turn and wraps the view in the matching binding
 * class. getLayoutId turns a root view's tag back into a layout id by reflection on R.layout. The
 * androidx mapper subclasses this one unchanged, so these methods are the app's whole
 * layout-to-binding table. A layout missing from the chain gets no binding from this mapper.
 */
package com.tellerel.core;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tellerel.core.binding.*;

/** Maps each data-binding layout to its binding class, by layout id or by the root's "layout/NAME_0" tag. */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // The ids are distinct, so the order of the checks does not change the result. Each binding
    // gets the component and the inflated root view.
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
    if (layoutId == R.layout.item_coupon_item) return new ItemCouponItemBinding(component, view);
    if (layoutId == R.layout.item_game_yuyue) return new ItemGameYuyueBinding(component, view);
    if (layoutId == R.layout.item_home_find) return new NewsItemBinding(component, view);
    // null tells the caller that this mapper has no binding for the layout.
    return null;
  }

  /** "layout/NAME_0" gives R.layout.NAME, 0 for any other tag. */
  @Override
  public int getLayoutId(String tag) {
    // A tag that lacks the layout/ prefix or the _0 suffix, such as "layout/item_gift", gives 0 at
    // once.
    if (!tag.startsWith("layout/") || !tag.endsWith("_0")) return 0;
    try {
      // Example: "layout/item_gift_0" loses 7 leading and 2 trailing characters to become
      // "item_gift", and the static field R.layout.item_gift is read.
      return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
    } catch (ReflectiveOperationException e) {
      // An unknown name throws NoSuchFieldException, which is a ReflectiveOperationException, so
      // it yields 0 just like a bad tag.
      return 0;
    }
  }
}
