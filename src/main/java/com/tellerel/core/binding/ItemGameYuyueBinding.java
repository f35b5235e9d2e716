/*
 * Binds a reservation row. setBean stores a YuYue and reports BR.bean, and getBean and getPosition
 * read the stored values back. bindViews writes the icon, name, time and reserve button. None of
 * the four views has an id, so all of them are private and found in slots 1 to 4.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvonex.core.beans.YuYue;
import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the reservation row item_game_yuyue: icon, name, time and reserve state of a YuYue. */
public class ItemGameYuyueBinding extends SimpleBinding {
  private final ImageView mIcon;
  private final TextView mName;
  private final TextView mTime;
  private final TextView mDetail;
  private YuYue mBean;
  private int mPosition;

  public ItemGameYuyueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ItemGameYuyueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mIcon = (ImageView) bindings[1];
    mName = (TextView) bindings[2];
    mTime = (TextView) bindings[3];
    mDetail = (TextView) bindings[4];
    init(bindings);
  }

  public void setBean(@Nullable YuYue bean) {
    mBean = bean;
    changed(BR.bean);
  }

  @Nullable
  public YuYue getBean() {
    return mBean;
  }

  // The row's place in the list; nothing on screen shows it.
  public void setPosition(int position) {
    mPosition = position;
    notifyPropertyChanged(BR.position);
  }

  public int getPosition() {
    // Stays 0 until setPosition is called.
    return mPosition;
  }

  @Override
  protected void bindViews() {
    BindingAdapters.loadImage(mIcon, mBean == null ? null : mBean.getIcon());
    mName.setText(mBean == null ? null : mBean.getName());
    mTime.setText(mBean == null ? null : mBean.getTime());
    // A null bean counts as not reserved. A reserved bean shows the yuyueDone text with the button
    // disabled. An unreserved or null bean shows the yuyue text with the button enabled.
    boolean done = mBean != null && mBean.is_yuyue();
    mDetail.setText(done ? R.string.yuyueDone : R.string.yuyue);
    mDetail.setEnabled(!done);
  }
}
