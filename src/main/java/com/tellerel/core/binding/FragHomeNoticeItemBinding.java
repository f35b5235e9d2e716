/*
 * Binds the frag_home_notice_item layout: a RelativeLayout root holding an image, an ArcButton and
 * four text views, all required. inflate creates the tree, attaches it if asked, and passes it to
 * bind. bind looks up each view by id in the order image, name, state, time, type, type2. It
 * either builds an instance holding all six or throws, naming the first view not found.
 */
package com.tellerel.core.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvonex.atools.ui.ArcButton;
import com.tellerel.core.R;

public final class FragHomeNoticeItemBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  @NonNull
  public final ArcButton state;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView type2;

  /**
   * Reachable only from bind, so every field it sets has already been checked for null.
   */
  private FragHomeNoticeItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image,
      @NonNull TextView name, @NonNull ArcButton state, @NonNull TextView time,
      @NonNull TextView type, @NonNull TextView type2) {
    this.root = rootView;
    this.image = image;
    this.name = name;
    this.state = state;
    this.time = time;
    this.type = type;
    this.type2 = type2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragHomeNoticeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragHomeNoticeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the parent only shapes layout params. When attaching
    // is requested, the parent must be non-null.
    View root = inflater.inflate(R.layout.frag_home_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragHomeNoticeItemBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break leaves the failing id in place for the error
    // message. If both time and type were absent, the message would name only time, since the
    // lookups stop at the first gap.
    missingId: {
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.state;
      ArcButton state = rootView.findViewById(id);
      if (state == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type2;
      TextView type2 = rootView.findViewById(id);
      if (type2 == null) {
        break missingId;
      }

      // Needs the root to be a RelativeLayout; any other type fails the cast.
      return new FragHomeNoticeItemBinding((RelativeLayout) rootView, image, name, state, time,
          type, type2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
