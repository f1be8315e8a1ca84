/*
 * Gives typed, non-null access to the six views of the express_item_chid_coupon layout. The
 * inflate overloads build the tree from that layout and hand its root to bind. bind finds each
 * view by id in declaration order and returns a binding only when all are present; otherwise it
 * throws with the resource name of the first missing id. getRoot returns the root LinearLayout for
 * adding to a container.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExpressItemChidCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childMarginParent;

  @NonNull
  public final RelativeLayout childShapeParent;

  @NonNull
  public final TextView childStatusName;

  @NonNull
  public final TextView childStatusTime;

  @NonNull
  public final TextView timeLineBottom;

  @NonNull
  public final View vLine;

  /**
   * Reached only from bind, which passes views it has already checked against null.
   */
  private ExpressItemChidCouponBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childMarginParent, @NonNull RelativeLayout childShapeParent,
      @NonNull TextView childStatusName, @NonNull TextView childStatusTime,
      @NonNull TextView timeLineBottom, @NonNull View vLine) {
    this.rootView = rootView;
    this.childMarginParent = childMarginParent;
    this.childShapeParent = childShapeParent;
    this.childStatusName = childStatusName;
    this.childStatusTime = childStatusTime;
    this.timeLineBottom = timeLineBottom;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressItemChidCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressItemChidCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can derive layout params from it. Attaching happens
    // afterwards through addView, so a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.express_item_chid_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressItemChidCouponBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id left in "id" is then reported.
    int id;
    missingId: {
      id = R.id.child_margin_parent;
      LinearLayout childMarginParent = ViewBindings.findChildViewById(rootView, id);
      if (childMarginParent == null) {
        break missingId;
      }

      id = R.id.child_shape_parent;
      RelativeLayout childShapeParent = ViewBindings.findChildViewById(rootView, id);
      if (childShapeParent == null) {
        break missingId;
      }

      id = R.id.child_status_name;
      TextView childStatusName = ViewBindings.findChildViewById(rootView, id);
      if (childStatusName == null) {
        break missingId;
      }

      id = R.id.child_status_time;
      TextView childStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (childStatusTime == null) {
        break missingId;
      }

      id = R.id.time_line_bottom;
      TextView timeLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (timeLineBottom == null) {
        break missingId;
      }

      // Unlike the other ids here, this one is read from cn.dortemex.kf.R.id, so the lookup finds
      // the line only if the layout's view carries that class's value.
      id = cn.dortemex.kf.R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when bind is given a view that is not a
      // LinearLayout, even with every child found.
      return new ExpressItemChidCouponBinding((LinearLayout) rootView, childMarginParent,
          childShapeParent, childStatusName, childStatusTime, timeLineBottom, vLine);
    }
    // If several views are missing, only the first in lookup order is named; for example, with
    // child_status_name and v_line both absent, the message names child_status_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
