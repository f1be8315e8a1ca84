/*
 * Wraps the hub-list skeleton layout so callers get its two RelativeLayout panes and seven plain
 * View children as typed final fields instead of repeated findViewById calls. Either inflate
 * overload builds the view tree and hands the root to bind. bind looks up every child by ID and
 * constructs an instance only when all of them are found; otherwise it throws. An instance holds
 * nothing but these references, which never change after construction.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class LayoutHublistSkeletonBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts it to RelativeLayout without a
   * check, so the layout root must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout rlLeft;

  @NonNull
  public final RelativeLayout rlRight;

  /**
   * The view fields are typed as plain View, so callers get only View methods on them unless they
   * cast.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View view3;

  @NonNull
  public final View view4;

  @NonNull
  public final View view5;

  @NonNull
  public final View view6;

  @NonNull
  public final View view7;

  @NonNull
  public final View view8;

  /**
   * Private so instances come only from bind, which passes a reference here only after its lookup
   * returned non-null.
   */
  private LayoutHublistSkeletonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlLeft, @NonNull RelativeLayout rlRight, @NonNull View view1,
      @NonNull View view3, @NonNull View view4, @NonNull View view5, @NonNull View view6,
      @NonNull View view7, @NonNull View view8) {
    this.rootView = rootView;
    this.rlLeft = rlLeft;
    this.rlRight = rlRight;
    this.view1 = view1;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
    this.view6 = view6;
    this.view7 = view7;
    this.view8 = view8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHublistSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout parameters from a container until it is later
    // added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHublistSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters suited to
    // parent while still returning the layout root; attaching is done by hand below, so the root
    // is added once at most.
    View root = inflater.inflate(R.layout.layout_hublist_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHublistSkeletonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id first, so a null result breaks out with id naming that view;
    // for example, if rl_left is found but rl_right is not, no later lookups run and the message
    // names rl_right.
    missingId: {
      id = R.id.rl_left;
      RelativeLayout rlLeft = ViewBindings.findChildViewById(rootView, id);
      if (rlLeft == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      id = R.id.view7;
      View view7 = ViewBindings.findChildViewById(rootView, id);
      if (view7 == null) {
        break missingId;
      }

      id = R.id.view8;
      View view8 = ViewBindings.findChildViewById(rootView, id);
      if (view8 == null) {
        break missingId;
      }

      // The unchecked cast throws ClassCastException if rootView is not a RelativeLayout, even
      // after every child was found.
      return new LayoutHublistSkeletonBinding((RelativeLayout) rootView, rlLeft, rlRight, view1,
          view3, view4, view5, view6, view7, view8);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the exception
    // says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
