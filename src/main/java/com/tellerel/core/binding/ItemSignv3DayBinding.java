/*
 * Binds the item_signv3_day layout, a ConstraintLayout holding two required TextViews. inflate
 * builds the tree and hands it to bind. bind finds the views by the ids tvDay and tvStatus and
 * stores them as day and status, or throws naming the first id not found.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

/**
 * A view containing two TextViews that display a day and its status.
 */
public final class ItemSignv3DayBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  /**
   * The day text
   */
  @NonNull
  public final TextView day;

  /**
   * The status text
   */
  @NonNull
  public final TextView status;

  /**
   * The parameter names follow the layout ids, while the fields use the shorter names day and
   * status.
   */
  private ItemSignv3DayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvDay,
      @NonNull TextView tvStatus) {
    this.root = rootView;
    this.day = tvDay;
    this.status = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSignv3DayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSignv3DayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, if requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.item_signv3_day, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSignv3DayBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvDay;
      TextView day = rootView.findViewById(id);
      if (day == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemSignv3DayBinding((ConstraintLayout) rootView, day, status);
    }
    // Reached only after a break, with id still holding tvDay or tvStatus, whichever lookup failed
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
