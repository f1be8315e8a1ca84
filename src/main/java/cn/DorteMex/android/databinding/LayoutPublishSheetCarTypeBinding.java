/*
 * Gives typed, non-null references to the six id'd children of the layout_publish_sheet_car_type
 * layout, whose root is a LinearLayout. Both inflate overloads build the view tree and pass it to
 * bind. bind looks up each id under the root in a fixed order. If all six are found it constructs
 * the binding; otherwise it throws, naming the first id that was absent. The constructor is
 * private, so every instance has passed bind's checks, and all fields are final, so the references
 * never change after creation.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View Binding for R.layout.layout_publish_sheet_car_type
 */
public final class LayoutPublishSheetCarTypeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind fills it by casting the view it was given, so the layout's
   * top element has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPublishMore;

  @NonNull
  public final ImageView ivPublishShadow;

  /**
   * Typed as plain View, so bind stores whatever view carries this id without a cast, and any
   * widget class is accepted.
   */
  @NonNull
  public final View layoutCarTypeFocus;

  @NonNull
  public final RelativeLayout layoutCarTypes;

  @NonNull
  public final LinearLayout layoutPublishMore;

  @NonNull
  public final RecyclerView recyclerviewHoriPublishCar;

  /**
   * Private, so bind is the only path that creates a binding. It stores the references it is given
   * and checks nothing itself.
   */
  private LayoutPublishSheetCarTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPublishMore, @NonNull ImageView ivPublishShadow,
      @NonNull View layoutCarTypeFocus, @NonNull RelativeLayout layoutCarTypes,
      @NonNull LinearLayout layoutPublishMore,
      @NonNull RecyclerView recyclerviewHoriPublishCar) {
    this.rootView = rootView;
    this.ivPublishMore = ivPublishMore;
    this.ivPublishShadow = ivPublishShadow;
    this.layoutCarTypeFocus = layoutCarTypeFocus;
    this.layoutCarTypes = layoutCarTypes;
    this.layoutPublishMore = layoutPublishMore;
    this.recyclerviewHoriPublishCar = recyclerviewHoriPublishCar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishSheetCarTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root therefore gets no layout params from a
    // container, and the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPublishSheetCarTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root from it.
    // attachToRoot is always false here, so attaching is left to the next step.
    View root = inflater.inflate(R.layout.layout_publish_sheet_car_type, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException after inflation has already run.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * ViewBindings.findChildViewById searches the root's descendants, not the root itself, so an id
   * placed only on the root view counts as missing.
   */
  @NonNull
  public static LayoutPublishSheetCarTypeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks straight to the shared error path, with id still holding the id
    // that failed. For example, if iv_publish_more is present but iv_publish_shadow is not, id
    // ends as R.id.iv_publish_shadow, and that name appears in the message.
    missingId: {
      id = R.id.iv_publish_more;
      ImageView ivPublishMore = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublishMore == null) {
        break missingId;
      }

      id = R.id.iv_publish_shadow;
      ImageView ivPublishShadow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPublishShadow == null) {
        break missingId;
      }

      id = R.id.layout_car_type_focus;
      View layoutCarTypeFocus = ViewBindings.findChildViewById(rootView, id);
      if (layoutCarTypeFocus == null) {
        break missingId;
      }

      id = R.id.layout_car_types;
      RelativeLayout layoutCarTypes = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCarTypes == null) {
        break missingId;
      }

      id = R.id.layout_publish_more;
      LinearLayout layoutPublishMore = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutPublishMore == null) {
        break missingId;
      }

      id = R.id.recyclerview_hori_publish_car;
      RecyclerView recyclerviewHoriPublishCar = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewHoriPublishCar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast of rootView throws
      // ClassCastException if the root is not a LinearLayout.
      return new LayoutPublishSheetCarTypeBinding((LinearLayout) rootView, ivPublishMore,
          ivPublishShadow, layoutCarTypeFocus, layoutCarTypes, layoutPublishMore,
          recyclerviewHoriPublishCar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
