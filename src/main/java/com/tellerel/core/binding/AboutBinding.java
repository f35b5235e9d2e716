/*
 * Wraps the views of R.layout.activity_about so callers reach them as typed fields. Both inflate
 * overloads inflate the layout and pass the root to bind. bind looks up seven child views by id
 * and builds the binding only when all of them are found. The final fields are set once in the
 * private constructor, so a binding always refers to the view tree it was built from.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tellerel.core.R;

public final class AboutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView aboutLogo;

  @NonNull
  public final ImageView wxIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvQq;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVersion;

  private AboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView aboutLogo,
      @NonNull ImageView wxIcon, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull TextView tvPhone, @NonNull TextView tvQq, @NonNull TextView tvTime,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.aboutLogo = aboutLogo;
    this.wxIcon = wxIcon;
    this.swipeRefresh = swipeRefresh;
    this.tvPhone = tvPhone;
    this.tvQq = tvQq;
    this.tvTime = tvTime;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, because it is used
   * directly in addView.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // This inflates with attachToRoot false even when a parent is given. The parent still supplies
    // LayoutParams, and root stays the layout's own root rather than the parent that an attaching
    // inflate would return.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the order below. If both tvPhone and tvTime are absent, id ends as
    // R.id.tvPhone and only that view is named in the message.
    missingId: {
      id = R.id.about_logo;
      ImageView aboutLogo = rootView.findViewById(id);
      if (aboutLogo == null) {
        break missingId;
      }

      id = R.id.ivWx;
      ImageView wxIcon = rootView.findViewById(id);
      if (wxIcon == null) {
        break missingId;
      }

      // swipeRefresh is found under R.id.root, not an id named after the field. Likewise,
      // tvVersion below uses R.id.version.
      id = R.id.root;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = rootView.findViewById(id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvQQ;
      TextView tvQq = rootView.findViewById(id);
      if (tvQq == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      return new AboutBinding((LinearLayout) rootView, aboutLogo, wxIcon, swipeRefresh, tvPhone,
          tvQq, tvTime, tvVersion);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
