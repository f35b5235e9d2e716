/*
 * Gives typed access to R.layout.activity_other_sort: a SwipeRefreshLayout, a RecyclerView and a
 * TitleView under a ConstraintLayout root. inflate always inflates without attaching, then adds
 * the root to the parent itself when asked. bind looks up the three views and throws if any of
 * them is absent.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;

public final class OtherSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TitleView titleView;

  private OtherSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView rvList,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.swipeRefresh = swipeRefresh;
    this.rvList = rvList;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OtherSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtherSortBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent supply layout params while still
    // returning the layout's own root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_other_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtherSortBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The swipe layout is found under R.id.root rather than an id named after the field.
      id = R.id.root;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.rvList;
      RecyclerView rvList = rootView.findViewById(id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed. A root of
      // another type therefore fails with ClassCastException rather than with the missing-view
      // exception.
      return new OtherSortBinding((ConstraintLayout) rootView, swipeRefresh, rvList, titleView);
    }
    // If both rvList and titleView are absent, the message names R.id.rvList, the earlier lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
