/*
 * Binds the datedicker_keyboard_floating_layout layout, whose root is a RelativeLayout, to five
 * required child views. inflate builds the view tree and hands it to bind. bind finds each view by
 * id, stops at the first missing one, and constructs the object only when all five are present.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DatedickerKeyboardFloatingLayoutBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout arrowLeft;

  @NonNull
  public final LinearLayout arrowRight;

  @NonNull
  public final LinearLayout topTouchLayout;

  /**
   * topTouchLeft and topTouchRight are typed as plain View, so a view of any class with those ids
   * satisfies the lookup. Only the three arrow and layout lookups require LinearLayouts.
   */
  @NonNull
  public final View topTouchLeft;

  @NonNull
  public final View topTouchRight;

  private DatedickerKeyboardFloatingLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout arrowLeft, @NonNull LinearLayout arrowRight,
      @NonNull LinearLayout topTouchLayout, @NonNull View topTouchLeft,
      @NonNull View topTouchRight) {
    this.rootView = rootView;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.topTouchLayout = topTouchLayout;
    this.topTouchLeft = topTouchLeft;
    this.topTouchRight = topTouchRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatedickerKeyboardFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatedickerKeyboardFloatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.datedicker_keyboard_floating_layout, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatedickerKeyboardFloatingLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Every id here comes from the same R class as the inflated layout. The lookups run in field
      // order, and the first missing view decides the reported id.
      id = R.id.arrow_left;
      LinearLayout arrowLeft = ViewBindings.findChildViewById(rootView, id);
      if (arrowLeft == null) {
        break missingId;
      }

      id = R.id.arrow_right;
      LinearLayout arrowRight = ViewBindings.findChildViewById(rootView, id);
      if (arrowRight == null) {
        break missingId;
      }

      id = R.id.top_touch_layout;
      LinearLayout topTouchLayout = ViewBindings.findChildViewById(rootView, id);
      if (topTouchLayout == null) {
        break missingId;
      }

      id = R.id.top_touch_left;
      View topTouchLeft = ViewBindings.findChildViewById(rootView, id);
      if (topTouchLeft == null) {
        break missingId;
      }

      id = R.id.top_touch_right;
      View topTouchRight = ViewBindings.findChildViewById(rootView, id);
      if (topTouchRight == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. If it is not, the cast throws a ClassCastException
      // after all five lookups have already succeeded.
      return new DatedickerKeyboardFloatingLayoutBinding((RelativeLayout) rootView, arrowLeft,
          arrowRight, topTouchLayout, topTouchLeft, topTouchRight);
    }
    // For example, if arrow_right is absent, arrow_left is found first, then the break leaves id
    // at R.id.arrow_right, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
