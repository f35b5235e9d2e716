package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elvonex.core.beans.Share;
import com.tellerel.core.BR;
import com.tellerel.core.util.CoreHelpersKtKt;

/** Binding of activity_share: the QR code of the share link. */
public class ShareActivityBinding extends ViewDataBinding {
  private final ImageView mQrcode;
  private Share mShare;
  private boolean mDirty;

  public ShareActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ShareActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    root.setTag(null);
    mQrcode = (ImageView) bindings[1];
    mQrcode.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public void setShare(@Nullable Share share) {
    mShare = share;
    notifyPropertyChanged(BR.share);
    invalidateAll();
  }

  @Nullable
  public Share getShare() {
    return mShare;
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
    if (variableId != BR.share) return false;
    setShare((Share) variable);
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
    // No link yet (or an empty one) leaves the QR image empty.
    String link = mShare == null ? null : mShare.getLink();
    mQrcode.setImageBitmap(CoreHelpersKtKt.createSmallQrCode(link));
  }
}
