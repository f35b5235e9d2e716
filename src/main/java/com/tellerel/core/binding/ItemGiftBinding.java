package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonex.core.beans.Game;
import com.tellerel.core.BR;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the gift-list game cell item_gift: the game's icon and name, bound to a Game. */
public class ItemGiftBinding extends ViewDataBinding {
  private final ImageView mIcon;
  private final TextView mName;
  private Game mGame;
  private boolean mDirty;

  public ItemGiftBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private ItemGiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mIcon = (ImageView) bindings[1];
    mIcon.setTag(null);
    mName = (TextView) bindings[2];
    mName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setGame(@Nullable Game game) {
    mGame = game;
    notifyPropertyChanged(BR.game);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirty = true;
    }
    requestRebind();
  }

  @Override
  public synchronized boolean hasPendingBindings() {
    return mDirty;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    if (variableId != BR.game) return false;
    setGame((Game) variable);
    return true;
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
    Game game = mGame;
    BindingAdapters.loadImage(mIcon, game == null ? null : game.getIcon());
    mName.setText(game == null ? null : game.getName());
  }
}
