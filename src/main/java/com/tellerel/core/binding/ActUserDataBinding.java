/*
 * Holds typed references to the views of the act_user_data layout so callers can reach them
 * without repeated lookups. Callers get an instance through inflate, which builds the view tree
 * and can attach it, or through bind on an existing tree. Both paths end in bind, which finds
 * every required view by id and hands them to the private constructor. If any view is absent, no
 * instance is made and bind throws, so every public field of a returned binding is non-null. The
 * instance keeps no other state.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.elvonex.atools.ui.ArcButton;
import com.tellerel.core.R;
import com.tellerel.core.uis.TitleView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActUserDataBinding implements ViewBinding {

  /**
   * Root of the bound tree, returned by getRoot. bind takes it from the caller's view by casting,
   * so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrowRight21;

  @NonNull
  public final ImageView arrowRight31;

  @NonNull
  public final ImageView arrowRight41;

  @NonNull
  public final ImageView arrowRight51;

  @NonNull
  public final ImageView arrowRight61;

  @NonNull
  public final RelativeLayout changeAccount;

  @NonNull
  public final RelativeLayout changeHead;

  @NonNull
  public final RelativeLayout changeName;

  @NonNull
  public final TextView gender;

  @NonNull
  public final RelativeLayout genderSelect;

  @NonNull
  public final RoundedImageView head;

  @NonNull
  public final ArcButton logOut;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView petName;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlEmail;

  @NonNull
  public final RelativeLayout rlMedal;

  /**
   * Looked up under the id root rather than being the root itself; the top-level view is held
   * separately in rootView.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBirthDay;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final RelativeLayout uaddress;

  /**
   * Private so that instances come only from bind, after every view has been found. It stores
   * references and performs no checks of its own.
   */
  private ActUserDataBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowRight21,
      @NonNull ImageView arrowRight31, @NonNull ImageView arrowRight41,
      @NonNull ImageView arrowRight51, @NonNull ImageView arrowRight61,
      @NonNull RelativeLayout changeAccount, @NonNull RelativeLayout changeHead,
      @NonNull RelativeLayout changeName, @NonNull TextView gender,
      @NonNull RelativeLayout genderSelect, @NonNull RoundedImageView head,
      @NonNull ArcButton logOut, @NonNull TextView name, @NonNull TextView petName,
      @NonNull RelativeLayout rlBirthday, @NonNull RelativeLayout rlEmail,
      @NonNull RelativeLayout rlMedal, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TitleView titleView, @NonNull TextView tvBirthDay, @NonNull TextView tvEmail,
      @NonNull RelativeLayout uaddress) {
    this.rootView = rootView;
    this.arrowRight21 = arrowRight21;
    this.arrowRight31 = arrowRight31;
    this.arrowRight41 = arrowRight41;
    this.arrowRight51 = arrowRight51;
    this.arrowRight61 = arrowRight61;
    this.changeAccount = changeAccount;
    this.changeHead = changeHead;
    this.changeName = changeName;
    this.gender = gender;
    this.genderSelect = genderSelect;
    this.head = head;
    this.logOut = logOut;
    this.name = name;
    this.petName = petName;
    this.rlBirthday = rlBirthday;
    this.rlEmail = rlEmail;
    this.rlMedal = rlMedal;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.tvBirthDay = tvBirthDay;
    this.tvEmail = tvEmail;
    this.uaddress = uaddress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActUserDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated tree takes no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent fixed at false so the parent only supplies layout params.
    // Attaching is done separately below, so the returned root is the layout's own top view rather
    // than the parent. If attachToParent is true, the parent must be non-null, since addView is
    // called on it.
    View root = inflater.inflate(R.layout.act_user_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserDataBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. When a lookup fails, the break leaves it set to that
    // id so the error below can name the missing view.
    int id;
    // Each lookup runs in order, and the first missing view ends the block; later ids are not
    // checked, so the message names only that first one. Reaching the return means all twenty-two
    // views were found.
    missingId: {
      id = R.id.arrow_right21;
      ImageView arrowRight21 = rootView.findViewById(id);
      if (arrowRight21 == null) {
        break missingId;
      }

      id = R.id.arrow_right31;
      ImageView arrowRight31 = rootView.findViewById(id);
      if (arrowRight31 == null) {
        break missingId;
      }

      id = R.id.arrow_right41;
      ImageView arrowRight41 = rootView.findViewById(id);
      if (arrowRight41 == null) {
        break missingId;
      }

      id = R.id.arrow_right51;
      ImageView arrowRight51 = rootView.findViewById(id);
      if (arrowRight51 == null) {
        break missingId;
      }

      id = R.id.arrow_right61;
      ImageView arrowRight61 = rootView.findViewById(id);
      if (arrowRight61 == null) {
        break missingId;
      }

      id = R.id.change_account;
      RelativeLayout changeAccount = rootView.findViewById(id);
      if (changeAccount == null) {
        break missingId;
      }

      id = R.id.changeHead;
      RelativeLayout changeHead = rootView.findViewById(id);
      if (changeHead == null) {
        break missingId;
      }

      id = R.id.change_name;
      RelativeLayout changeName = rootView.findViewById(id);
      if (changeName == null) {
        break missingId;
      }

      id = R.id.gender;
      TextView gender = rootView.findViewById(id);
      if (gender == null) {
        break missingId;
      }

      id = R.id.gender_select;
      RelativeLayout genderSelect = rootView.findViewById(id);
      if (genderSelect == null) {
        break missingId;
      }

      id = R.id.head;
      RoundedImageView head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.log_out;
      ArcButton logOut = rootView.findViewById(id);
      if (logOut == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.pet_name;
      TextView petName = rootView.findViewById(id);
      if (petName == null) {
        break missingId;
      }

      id = R.id.rlBirthday;
      RelativeLayout rlBirthday = rootView.findViewById(id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rlEmail;
      RelativeLayout rlEmail = rootView.findViewById(id);
      if (rlEmail == null) {
        break missingId;
      }

      id = R.id.rlMedal;
      RelativeLayout rlMedal = rootView.findViewById(id);
      if (rlMedal == null) {
        break missingId;
      }

      id = R.id.root;
      // The view with id root is expected to be a SwipeRefreshLayout. The assignment casts it, so
      // a view of a different type there fails with ClassCastException rather than the
      // missing-view error.
      SwipeRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvBirthDay;
      TextView tvBirthDay = rootView.findViewById(id);
      if (tvBirthDay == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.uaddress;
      RelativeLayout uaddress = rootView.findViewById(id);
      if (uaddress == null) {
        break missingId;
      }

      // Casts the given view to RelativeLayout, so binding a tree whose top view is another type
      // throws ClassCastException even when every child was found.
      return new ActUserDataBinding((RelativeLayout) rootView, arrowRight21, arrowRight31,
          arrowRight41, arrowRight51, arrowRight61, changeAccount, changeHead, changeName, gender,
          genderSelect, head, logOut, name, petName, rlBirthday, rlEmail, rlMedal, refreshLayout,
          titleView, tvBirthDay, tvEmail, uaddress);
    }
    // Reached only through a break. getResourceName turns the numeric id into its package:id/name
    // form; for example, if change_name were absent, the message would end in id/change_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
