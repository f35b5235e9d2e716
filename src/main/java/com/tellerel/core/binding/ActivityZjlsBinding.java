/*
 * Gives typed access to the activity_zjls layout, whose LinearLayout root holds one required
 * RecyclerView, rvHistory. inflate builds the tree and passes it to bind, which finds the list by
 * id, throws if it is absent, and otherwise wraps the root and the list in a new instance.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class ActivityZjlsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout root;

  @NonNull
  public final RecyclerView rvHistory;

  private ActivityZjlsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvHistory) {
    this.root = rootView;
    this.rvHistory = rvHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityZjlsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZjlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when asked for, happens next and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_zjls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZjlsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rvHistory;
      RecyclerView rvHistory = rootView.findViewById(id);
      if (rvHistory == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityZjlsBinding((LinearLayout) rootView, rvHistory);
    }
    // Reached only when rvHistory is missing; the message names it by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
