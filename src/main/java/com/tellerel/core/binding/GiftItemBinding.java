/*
 * Binds a gift row. setGift stores the Gift and reports BR.gift, and bindViews writes its name and
 * content. The icon, remaining-count and get-button views are public, and this binding never
 * writes them.
 */
package com.tellerel.core.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvonex.core.beans.Gift;
import com.tellerel.core.BR;
import com.tellerel.core.R;

/** Binding of the gift row item_gift_detail: the gift's name and content, bound to a Gift. */
public class GiftItemBinding extends SimpleBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // These three ids take slots 3 to 5. Name and content fill slots 1 and 2 without ids, and with
    // the root in slot 0 that makes the six slots asked for.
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

  public GiftItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }

  private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mName = (TextView) bindings[1];
    mContent = (TextView) bindings[2];
    ivIcon = (ImageView) bindings[3];
    tvSurplus = (TextView) bindings[4];
    btGet = (View) bindings[5];
    init(bindings);
  }

  public void setGift(@Nullable Gift gift) {
    mGift = gift;
    changed(BR.gift);
  }

  @Override
  protected void bindViews() {
    // With no Gift both texts are set to null and show empty.
    mName.setText(mGift == null ? null : mGift.getName());
    mContent.setText(mGift == null ? null : mGift.getContent());
  }
}
