/*
 * Binds view_iot_car, whose RelativeLayout root also serves as flModelCar, to two ImageViews and
 * four CheckedTextViews found beneath it. The inflate overloads pass the inflated root to bind.
 * bind takes the root first, then looks up the six children in a fixed order, and only a full set
 * reaches the private constructor. The first id not found ends the lookups and becomes a
 * NullPointerException carrying that id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ViewIotCarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout flModelCar;

  @NonNull
  public final ImageView ivChange;

  @NonNull
  public final ImageView ivModelCar;

  /**
   * Each of these four fields is a CheckedTextView, so each holds its own checked flag that
   * callers set or read independently.
   */
  @NonNull
  public final CheckedTextView vBehindLeft;

  @NonNull
  public final CheckedTextView vBehindRight;

  @NonNull
  public final CheckedTextView vFountLeft;

  @NonNull
  public final CheckedTextView vFountRight;

  private ViewIotCarBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout flModelCar,
      @NonNull ImageView ivChange, @NonNull ImageView ivModelCar,
      @NonNull CheckedTextView vBehindLeft, @NonNull CheckedTextView vBehindRight,
      @NonNull CheckedTextView vFountLeft, @NonNull CheckedTextView vFountRight) {
    this.rootView = rootView;
    this.flModelCar = flModelCar;
    this.ivChange = ivChange;
    this.ivModelCar = ivModelCar;
    this.vBehindLeft = vBehindLeft;
    this.vBehindRight = vBehindRight;
    this.vFountLeft = vFountLeft;
    this.vFountRight = vFountRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIotCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIotCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_iot_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIotCarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any id is assigned, so a root of another type throws
      // ClassCastException here rather than the missing-view exception; flModelCar is the same
      // object getRoot returns.
      RelativeLayout flModelCar = (RelativeLayout) rootView;

      // If iv_model_car is missing, id equals R.id.iv_model_car at the break and the four
      // CheckedTextView ids after it are never checked.
      id = R.id.iv_change;
      ImageView ivChange = ViewBindings.findChildViewById(rootView, R.id.iv_change);
      if (ivChange == null) {
        break missingId;
      }

      id = R.id.iv_model_car;
      ImageView ivModelCar = ViewBindings.findChildViewById(rootView, R.id.iv_model_car);
      if (ivModelCar == null) {
        break missingId;
      }

      id = R.id.v_behind_left;
      CheckedTextView vBehindLeft = ViewBindings.findChildViewById(rootView, R.id.v_behind_left);
      if (vBehindLeft == null) {
        break missingId;
      }

      id = R.id.v_behind_right;
      CheckedTextView vBehindRight = ViewBindings.findChildViewById(rootView, R.id.v_behind_right);
      if (vBehindRight == null) {
        break missingId;
      }

      id = R.id.v_fount_left;
      CheckedTextView vFountLeft = ViewBindings.findChildViewById(rootView, R.id.v_fount_left);
      if (vFountLeft == null) {
        break missingId;
      }

      id = R.id.v_fount_right;
      CheckedTextView vFountRight = ViewBindings.findChildViewById(rootView, R.id.v_fount_right);
      if (vFountRight == null) {
        break missingId;
      }

      return new ViewIotCarBinding((RelativeLayout) rootView, flModelCar, ivChange, ivModelCar,
          vBehindLeft, vBehindRight, vFountLeft, vFountRight);
    }
    // Every break follows an assignment of id, so the resource name is always that of the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
