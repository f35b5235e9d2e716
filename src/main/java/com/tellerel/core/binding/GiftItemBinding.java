package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonex.core.beans.Gift;
import com.tellerel.core.BR;
import com.tellerel.core.R;

/** Binding of the gift row item_gift_detail: the gift's name and content, bound to a Gift. */
public class GiftItemBinding extends ViewDataBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.ivIcon, 3);
    sViewsWithIds.put(R.id.tvSurplus, 4);
    sViewsWithIds.put(R.id.btGet, 5);
  }
  @NonNull
  public final ImageView ivIcon;
  @NonNull
  public final TextView tvSurplus;
  @NonNull
  public final View btGet;
  private final TextView mName;
  private final TextView mContent;
  private Gift mGift;
  private boolean mDirty;

  public GiftItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mName = (TextView) bindings[1];
    mName.setTag(null);
    mContent = (TextView) bindings[2];
    mContent.setTag(null);
    ivIcon = (ImageView) bindings[3];
    tvSurplus = (TextView) bindings[4];
    btGet = (View) bindings[5];
    setRootTag(root);
    invalidateAll();
  }

  public void setGift(@Nullable Gift gift) {
    mGift = gift;
    notifyPropertyChanged(BR.gift);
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
    if (variableId != BR.gift) return false;
    setGift((Gift) variable);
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
    Gift gift = mGift;
    mName.setText(gift == null ? null : gift.getName());
    mContent.setText(gift == null ? null : gift.getContent());
  }
}
