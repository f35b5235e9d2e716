package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonex.core.beans.YuYue;
import com.tellerel.core.BR;
import com.tellerel.core.R;
import com.tellerel.core.adapters.BindingAdapters;

/** Binding of the reservation row item_game_yuyue: icon, name, time and reserve state of a YuYue. */
public class ItemGameYuyueBinding extends ViewDataBinding {
  private final ImageView mIcon;
  private final TextView mName;
  private final TextView mTime;
  private final TextView mDetail;
  private YuYue mBean;
  private int mPosition;
  private boolean mDirty;

  public ItemGameYuyueBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
  }

  private ItemGameYuyueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mIcon = (ImageView) bindings[1];
    mIcon.setTag(null);
    mName = (TextView) bindings[2];
    mName.setTag(null);
    mTime = (TextView) bindings[3];
    mTime.setTag(null);
    mDetail = (TextView) bindings[4];
    mDetail.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setBean(@Nullable YuYue bean) {
    mBean = bean;
    notifyPropertyChanged(BR.bean);
    invalidateAll();
  }

  @Nullable
  public YuYue getBean() {
    return mBean;
  }

  public void setPosition(int position) {
    mPosition = position;
    notifyPropertyChanged(BR.position);
  }

  public int getPosition() {
    return mPosition;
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
    if (variableId == BR.bean) setBean((YuYue) variable);
    else if (variableId == BR.position) setPosition((Integer) variable);
    else return false;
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
    YuYue bean = mBean;
    BindingAdapters.loadImage(mIcon, bean == null ? null : bean.getIcon());
    mName.setText(bean == null ? null : bean.getName());
    mTime.setText(bean == null ? null : bean.getTime());
    boolean done = bean != null && bean.is_yuyue();
    mDetail.setText(done ? R.string.yuyueDone : R.string.yuyue);
    mDetail.setEnabled(!done);
  }
}
