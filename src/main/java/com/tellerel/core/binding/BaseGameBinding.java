/*
 * Holds the small-account game row's arrow, icon and name views, which a subclass passes in
 * through the constructor. It also holds the bindable game that the subclass's setGame stores;
 * this class writes nothing to the views itself.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.elvonex.core.beans.SmallAccountGame;
import com.makeramen.roundedimageview.RoundedImageView;

/** Base binding of the small-account game row (item_small_game), bound to a SmallAccountGame. */
public abstract class BaseGameBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivArrow;

  /**
   * The icon keeps its RoundedImageView type rather than plain ImageView, so callers can reach
   * that widget's own methods.
   */
  @NonNull
  public final RoundedImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected SmallAccountGame mGame;

  protected BaseGameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivArrow, RoundedImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  public abstract void setGame(@Nullable SmallAccountGame game);
}
