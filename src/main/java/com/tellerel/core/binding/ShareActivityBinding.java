/*
 * Binds a Share bean to one QR image: setShare stores it and calls changed, and on the next rebind
 * pass bindViews encodes the share link into a 200 by 200 bitmap with createQrCode and sets it on
 * the image.
 */
package com.tellerel.core.binding;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.elvonex.core.beans.Share;
import com.tellerel.core.BR;
import com.tellerel.core.util.CoreHelpersKt;

/** Binding of activity_share: the QR code of the share link. */
public class ShareActivityBinding extends SimpleBinding {
  private final ImageView mQrcode;
  private Share mShare;

  public ShareActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private ShareActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    mQrcode = (ImageView) bindings[1];
    init(bindings);
  }

  public void setShare(@Nullable Share share) {
    mShare = share;
    changed(BR.share);
  }

  @Nullable
  public Share getShare() {
    return mShare;
  }

  @Override
  protected void bindViews() {
    // No link yet (or an empty one) leaves the QR image empty.
    String link = mShare == null ? "" : mShare.getLink();
    // Every argument is spelled out because Kotlin default values are not visible to Java callers;
    // when encoding throws a WriterException, createQrCode returns null, which clears the image
    // too.
    mQrcode.setImageBitmap(link.isEmpty() ? null : CoreHelpersKt.createQrCode(link, 200, 200, "UTF-8", "L", "", Color.BLACK, Color.WHITE));
  }
}
