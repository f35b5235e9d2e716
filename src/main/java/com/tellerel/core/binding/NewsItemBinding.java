/*
 * Binds a News bean to a row of three views. The constructor picks the image, title and time views
 * out of the mapped slots and calls init. setItem stores the bean and calls changed, and the next
 * rebind pass of SimpleBinding runs bindViews, which pushes the bean's image, title and time into
 * those views.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvonex.core.beans.News;
import com.tellerel.core.BR;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the news row item_home_find: image, title and time of a News item. */
public class NewsItemBinding extends SimpleBinding {
  private final ImageView mImage;
  private final TextView mTitle;
  private final TextView mTime;
  private News mItem;

  public NewsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots are mapped, and only slots 1 to 3 are read here.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private NewsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mImage = (ImageView) bindings[1];
    mTitle = (TextView) bindings[2];
    mTime = (TextView) bindings[3];
    init(bindings);
  }

  public void setItem(@Nullable News item) {
    mItem = item;
    changed(BR.item);
  }

  @Nullable
  public News getItem() {
    return mItem;
  }

  @Override
  protected void bindViews() {
    // A null item clears the row: loadImage receives null and both texts become empty.
    BindingAdapters.loadImage(mImage, mItem == null ? null : mItem.getImage());
    mTitle.setText(mItem == null ? null : mItem.getTitle());
    mTime.setText(mItem == null ? null : mItem.getTime());
  }
}
