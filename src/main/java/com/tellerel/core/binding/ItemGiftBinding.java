/*
 * Binds a gift-list game cell. setGame stores a Game and reports BR.game. bindViews loads its icon
 * and writes its name into the two views that mapBindings found in slots 1 and 2.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvonex.core.beans.Game;
import com.tellerel.core.BR;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the gift-list game cell item_gift: the game's icon and name, bound to a Game. */
public class ItemGiftBinding extends SimpleBinding {
  private final ImageView mIcon;
  private final TextView mName;
  private Game mGame;

  public ItemGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mIcon = (ImageView) bindings[1];
    mName = (TextView) bindings[2];
    init(bindings);
  }

  public void setGame(@Nullable Game game) {
    mGame = game;
    changed(BR.game);
  }

  @Override
  protected void bindViews() {
    BindingAdapters.loadImage(mIcon, mGame == null ? null : mGame.getIcon());
    // With no Game the name text becomes empty and the icon loader gets null.
    mName.setText(mGame == null ? null : mGame.getName());
  }
}
