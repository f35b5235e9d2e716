/*
 * Binds simple_image_item_1, a layout whose only view is an ImageView at the root. inflate builds
 * it and calls bind, which wraps that single view twice, as both root and image.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

import java.util.Objects;

public final class SimpleImageItemBinding implements ViewBinding {

  @NonNull
  private final ImageView root;

  @NonNull
  public final ImageView image;

  private SimpleImageItemBinding(@NonNull ImageView rootView, @NonNull ImageView image) {
    this.root = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static SimpleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_image_item_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImageItemBinding bind(@NonNull View rootView) {
    // A null view fails here with a NullPointerException carrying the message rootView.
    Objects.requireNonNull(rootView, "rootView");
    // The root view itself is the image view
    ImageView view = (ImageView) rootView;
    // Passing the same object for both fields makes getRoot() and image the same view. A root that
    // is not an ImageView fails the cast above with ClassCastException.
    return new SimpleImageItemBinding(view, view);
  }
}
