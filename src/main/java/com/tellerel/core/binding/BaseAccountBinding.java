/*
 * Keeps the account row's four views as final public fields. A subclass finds the views and passes
 * them in through the constructor, which stores each one after handing component, root and local
 * field count to ViewDataBinding. Nothing here writes to the views.
 */
package com.tellerel.core.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/** Base binding of the account row (item_account): four views found by id, no variables. */
public abstract class BaseAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSummary;

  protected BaseAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, TextView tvName, TextView tvStatus, TextView tvSummary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
    this.tvStatus = tvStatus;
    this.tvSummary = tvSummary;
  }
}
