/*
 * Typed access to the fragment_sort layout: a banner pager, two RecyclerViews, a
 * SmartRefreshLayout and a TextView under a RelativeLayout root. inflate passes the tree to bind,
 * which finds all five views by id. It returns a binding holding them, or throws naming the first
 * id it could not find.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.zhpan.bannerview.BannerViewPager;

public final class FragmentSortBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerViewPager banner;

  @NonNull
  public final RecyclerView right;

  /**
   * Found through the id root, which here names the refresh container inside the tree, not the
   * top-level view kept in rootView.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView sortRecyclerview;

  @NonNull
  public final TextView tv1;

  private FragmentSortBinding(@NonNull RelativeLayout rootView, @NonNull BannerViewPager banner,
      @NonNull RecyclerView right, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView sortRecyclerview, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.banner = banner;
    this.right = right;
    this.refreshLayout = refreshLayout;
    this.sortRecyclerview = sortRecyclerview;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching, when requested, needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order banner, right, root, sort_recyclerview, tv1. id is updated before
    // each one, so a break leaves the missing view recorded.
    missingId: {
      id = R.id.banner;
      BannerViewPager banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.right;
      RecyclerView right = rootView.findViewById(id);
      if (right == null) {
        break missingId;
      }

      // A view with this id that is not a SmartRefreshLayout fails the implicit cast with
      // ClassCastException instead of the missing-view error.
      id = R.id.root;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sort_recyclerview;
      RecyclerView sortRecyclerview = rootView.findViewById(id);
      if (sortRecyclerview == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      return new FragmentSortBinding((RelativeLayout) rootView, banner, right, refreshLayout,
          sortRecyclerview, tv1);
    }
    // Turns the recorded numeric id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
