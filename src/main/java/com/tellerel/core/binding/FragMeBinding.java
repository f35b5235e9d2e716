/*
 * Declares the typed view fields and bindable values of R.layout.frag_me_v3_2 for a subclass that
 * holds the binding logic. The subclass constructor passes each view in and implements the
 * abstract setters. The static inflate and bind methods go through ViewDataBinding with this
 * layout id, so the data binding library produces the matching concrete class.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.elvonex.atools.ui.ArcButton;
import com.elvonex.core.beans.UserCenter;
import com.tellerel.core.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for R.layout.frag_me_v3_2. It holds every view that has an id, plus the four
 * bindable values config, user, quanziIconUrl and myGameIconUrl. The setters are abstract and
 * the getters read the stored fields.
 */
public abstract class FragMeBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * infoOne to infoFour are bindings in their own right, typed InfoBinding, rather than plain
   * views. Their inner views are reached through these objects.
   */
  @NonNull
  public final InfoBinding infoOne;

  @NonNull
  public final InfoBinding infoTwo;

  @NonNull
  public final InfoBinding infoThree;

  @NonNull
  public final InfoBinding infoFour;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final ArcButton hasNoticeButton;

  @NonNull
  public final ImageView memberImage;

  @NonNull
  public final RoundedImageView avatar;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout myGameLayout;

  @NonNull
  public final LinearLayout quanziLayout;

  @NonNull
  public final RecyclerView funRecycler;

  @NonNull
  public final RecyclerView quanziRecycler;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final View topLine;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * These are protected so the subclass can write them. Nothing in this class assigns the four
   * bindable fields, so they stay null until a setter implementation does.
   */
  @Bindable
  protected UserCenter.Config mConfig;

  @Bindable
  protected UserCenter.User mUser;

  @Bindable
  protected String mQuanziIconUrl;

  @Bindable
  protected String mMyGameIconUrl;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable fields the subclass
   * watches. Every other argument is stored unchanged in the final field of the same name.
   */
  protected FragMeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, InfoBinding infoOne,
      InfoBinding infoTwo, InfoBinding infoThree, InfoBinding infoFour, ImageView adImage,
      ArcButton hasNoticeButton, ImageView memberImage, RoundedImageView avatar,
      ImageView noticeIcon, ImageView settingIcon, ImageView vipIcon, LinearLayout myGameLayout,
      LinearLayout quanziLayout, RecyclerView funRecycler, RecyclerView quanziRecycler,
      TabLayout tabLayout, Toolbar toolbar, TextView tvName, TextView tvTitle, ImageView topImage,
      View topLine, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.infoOne = infoOne;
    this.infoTwo = infoTwo;
    this.infoThree = infoThree;
    this.infoFour = infoFour;
    this.adImage = adImage;
    this.hasNoticeButton = hasNoticeButton;
    this.memberImage = memberImage;
    this.avatar = avatar;
    this.noticeIcon = noticeIcon;
    this.settingIcon = settingIcon;
    this.vipIcon = vipIcon;
    this.myGameLayout = myGameLayout;
    this.quanziLayout = quanziLayout;
    this.funRecycler = funRecycler;
    this.quanziRecycler = quanziRecycler;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvName = tvName;
    this.tvTitle = tvTitle;
    this.topImage = topImage;
    this.topLine = topLine;
    this.viewPager = viewPager;
  }

  /**
   * getConfig reflects a value passed here only after the implementation writes it into mConfig.
   * The same holds for the other three setter and getter pairs.
   */
  public abstract void setConfig(@Nullable UserCenter.Config config);

  @Nullable
  public UserCenter.Config getConfig() {
    return mConfig;
  }

  public abstract void setUser(@Nullable UserCenter.User user);

  @Nullable
  public UserCenter.User getUser() {
    return mUser;
  }

  public abstract void setQuanziIconUrl(@Nullable String quanziIconUrl);

  @Nullable
  public String getQuanziIconUrl() {
    return mQuanziIconUrl;
  }

  public abstract void setMyGameIconUrl(@Nullable String myGameIconUrl);

  @Nullable
  public String getMyGameIconUrl() {
    return mMyGameIconUrl;
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default DataBindingComponent. That component is null unless the app
    // has set one through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and creates the binding registered for
    // R.layout.frag_me_v3_2. Attaching follows the caller's attachToRoot directly, with no
    // separate addView step.
    return ViewDataBinding.<FragMeBinding>inflateInternal(inflater, R.layout.frag_me_v3_2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragMeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and attachToRoot false. The root therefore gets no layout params
    // from a parent, and the caller must add it to a view tree.
    return ViewDataBinding.<FragMeBinding>inflateInternal(inflater, R.layout.frag_me_v3_2, null, false, component);
  }

  public static FragMeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragMeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view already inflated from this layout, and casts the binding found for it to
    // FragMeBinding.
    return (FragMeBinding)bind(component, view, R.layout.frag_me_v3_2);
  }
}
