/*
 * Binds the user-centre page. Four setters store the user, the config and two icon addresses, then
 * report the change and mark the binding dirty. executeBindings then writes the avatar, name,
 * banner and icons and runs the four included info cells. A dirty flag kept under the binding's
 * own lock records whether a rebind is owed, and hasPendingBindings also asks the cells. All views
 * come from a 28-slot array mapped once in the constructor.
 */
package com.tellerel.core.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.elvonex.atools.ui.ArcButton;
import com.elvonex.core.beans.UserCenter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.adapters.BindingAdapters;

/**
 * Binding of frag_me_v3_2: the user's avatar and name, the member banner (config.huiyuan), the
 * circle and my-game header icons (quanziIconUrl, myGameIconUrl) and the four included info cells.
 */
public class FragMeBindingImpl extends FragMeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(28);
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    String info = "item_me_info";
    int id = R.layout.item_me_info;
    // Slot 6 is the view that holds the four included info cells, whose bindings land in slots 7
    // to 10.
    sIncludes.setIncludes(6, new String[] {info, info, info, info}, new int[] {7, 8, 9, 10},
        new int[] {id, id, id, id});
    int[] ids = {R.id.appBarLayout, R.id.collapsingToolbar, R.id.hasNoticeButton, R.id.memberImage,
        R.id.noticeIcon, R.id.settingIcon, R.id.vipIcon, R.id.myGameLayout, R.id.quanziLayout,
        R.id.funRecycler, R.id.quanziRecycler, R.id.tabLayout, R.id.toolbar, R.id.tvTitle, R.id.topImage,
        R.id.topLine, R.id.viewPager};
    // The id-mapped views take slots from 11 on, in this array's order. So appBarLayout is 11 and
    // viewPager, the seventeenth id, is 27, the last of the 28 slots. Slots 1 to 5 have no id.
    for (int i = 0; i < ids.length; i++) sViewsWithIds.put(ids[i], 11 + i);
  }
  private final ImageView mQuanziIcon;
  private final ImageView mMyGameIcon;
  private final InfoBinding[] mInfos;
  private boolean mDirty;

  public FragMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }

  private FragMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] b) {
    super(bindingComponent, root, 0, (AppBarLayout) b[11], (CollapsingToolbarLayout) b[12],
        (InfoBinding) b[7], (InfoBinding) b[8], (InfoBinding) b[9], (InfoBinding) b[10], (ImageView) b[3],
        (ArcButton) b[13], (ImageView) b[14], (RoundedImageView) b[1], (ImageView) b[15], (ImageView) b[16],
        (ImageView) b[17], (LinearLayout) b[18], (LinearLayout) b[19], (RecyclerView) b[20],
        (RecyclerView) b[21], (TabLayout) b[22], (Toolbar) b[23], (TextView) b[2], (TextView) b[24],
        (ImageView) b[25], (View) b[26], (ViewPager2) b[27]);
    // Clears the tag of every mapped view. Entries that are bindings, or null, fail the instanceof
    // test and are skipped.
    for (Object view : b) {
      if (view instanceof View) ((View) view).setTag(null);
    }
    mQuanziIcon = (ImageView) b[4];
    mMyGameIcon = (ImageView) b[5];
    mInfos = new InfoBinding[] {infoOne, infoTwo, infoThree, infoFour};
    // Each info cell is registered as a binding contained in this one.
    for (InfoBinding cell : mInfos) setContainedBinding(cell);
    setRootTag(root);
    // Marks the binding dirty and requests a rebind straight away, so the views get written even
    // if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void setConfig(@Nullable UserCenter.Config config) {
    mConfig = config;
    changed(BR.config);
  }

  @Override
  public void setUser(@Nullable UserCenter.User user) {
    mUser = user;
    changed(BR.user);
  }

  @Override
  public void setQuanziIconUrl(@Nullable String quanziIconUrl) {
    mQuanziIconUrl = quanziIconUrl;
    changed(BR.quanziIconUrl);
  }

  @Override
  public void setMyGameIconUrl(@Nullable String myGameIconUrl) {
    mMyGameIconUrl = myGameIconUrl;
    changed(BR.myGameIconUrl);
  }

  /**
   * Every setter goes through here, so each variable change both notifies its BR id and schedules
   * a full rebind.
   */
  private void changed(int variableId) {
    notifyPropertyChanged(variableId);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // mDirty is only touched inside synchronized (this): here, in hasPendingBindings and in
    // executeBindings.
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirty) return true;
    }
    // Even with no change of its own, the binding counts as pending while any info cell still has
    // unbound changes.
    for (InfoBinding cell : mInfos) {
      if (cell.hasPendingBindings()) return true;
    }
    return false;
  }

  // Variables are set through the typed setters only.
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning false means no field change ever asks for a rebind by itself; only the setters do.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // The flag is cleared before the variables are read. A setter that runs during this pass
      // therefore sets it again and gets another rebind.
      mDirty = false;
    }
    UserCenter.User user = mUser;
    String name = user == null ? null : user.getNickname();
    BindingAdapters.loadImage(avatar, user == null ? null : user.getAvatar());
    // Before login there is no user name to show.
    tvName.setText(TextUtils.isEmpty(name) ? tvName.getResources().getString(R.string.notLoggedIn) : name);
    BindingAdapters.loadImage(adImage, mConfig == null ? null : mConfig.getHuiyuan());
    BindingAdapters.loadImage(mQuanziIcon, mQuanziIconUrl);
    BindingAdapters.loadImage(mMyGameIcon, mMyGameIconUrl);
    // Each info cell's pending bindings run inside this pass, after this binding's own views are
    // written.
    for (InfoBinding cell : mInfos) executeBindingsOn(cell);
  }
}
