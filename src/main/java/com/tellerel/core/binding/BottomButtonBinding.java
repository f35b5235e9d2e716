/*
 * Gives typed access to R.layout.bottom_button, meaning its root RelativeLayout and the button
 * with id R.id.btBottom. inflate adds the root to the parent itself when asked, and bind builds
 * the binding once the button is found.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class BottomButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btBottom;

  /**
   * This is the same object as rootView. bind assigns the root to both fields rather than looking
   * it up by id.
   */
  @NonNull
  public final RelativeLayout bottomLayout;

  private BottomButtonBinding(@NonNull RelativeLayout rootView, @NonNull Button btBottom,
      @NonNull RelativeLayout bottomLayout) {
    this.rootView = rootView;
    this.btBottom = btBottom;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back even when parent is set. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btBottom;
      Button btBottom = rootView.findViewById(id);
      if (btBottom == null) {
        break missingId;
      }

      RelativeLayout bottomLayout = (RelativeLayout) rootView;

      return new BottomButtonBinding((RelativeLayout) rootView, btBottom, bottomLayout);
    }
    // This is reached only when btBottom is missing, so the message always names R.id.btBottom.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
