/*
 * Gives typed, non-null access to the ten views of the express_item_group layout. Either inflate
 * overload builds the tree from that layout and passes its root to bind. bind looks up each view
 * by id, stops at the first that is absent and throws with its resource name; otherwise it wraps
 * the root and all ten views in a new binding. Callers read the fields directly and attach the
 * tree through getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExpressItemGroupBinding implements ViewBinding {
  /**
   * Exposed through getRoot with the LinearLayout type, which the cast in bind guarantees.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView groupJiantou;

  @NonNull
  public final ImageView groupLine;

  @NonNull
  public final ImageView groupLineLong;

  @NonNull
  public final TextView groupStatusName;

  @NonNull
  public final TextView groupStatusTime;

  @NonNull
  public final View orderExBottomView;

  @NonNull
  public final RelativeLayout rlGroupStatus;

  @NonNull
  public final TextView timeLineBottom;

  @NonNull
  public final ImageView timeLineMiddle;

  @NonNull
  public final TextView timeLineTop;

  /**
   * Private, so every instance is built by bind from views that have each passed a null check.
   */
  private ExpressItemGroupBinding(@NonNull LinearLayout rootView, @NonNull ImageView groupJiantou,
      @NonNull ImageView groupLine, @NonNull ImageView groupLineLong,
      @NonNull TextView groupStatusName, @NonNull TextView groupStatusTime,
      @NonNull View orderExBottomView, @NonNull RelativeLayout rlGroupStatus,
      @NonNull TextView timeLineBottom, @NonNull ImageView timeLineMiddle,
      @NonNull TextView timeLineTop) {
    this.rootView = rootView;
    this.groupJiantou = groupJiantou;
    this.groupLine = groupLine;
    this.groupLineLong = groupLineLong;
    this.groupStatusName = groupStatusName;
    this.groupStatusTime = groupStatusTime;
    this.orderExBottomView = orderExBottomView;
    this.rlGroupStatus = rlGroupStatus;
    this.timeLineBottom = timeLineBottom;
    this.timeLineMiddle = timeLineMiddle;
    this.timeLineTop = timeLineTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExpressItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root has no layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here. The root is added by hand afterwards,
    // so bind still receives the layout's own root rather than the parent, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.express_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExpressItemGroupBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id left in "id" is then reported.
    int id;
    // Lookups run in the field order below. The first missing view ends the block, so later
    // missing views go unreported until the earlier one is restored.
    missingId: {
      id = R.id.groupJiantou;
      ImageView groupJiantou = ViewBindings.findChildViewById(rootView, id);
      if (groupJiantou == null) {
        break missingId;
      }

      id = R.id.group_line;
      ImageView groupLine = ViewBindings.findChildViewById(rootView, id);
      if (groupLine == null) {
        break missingId;
      }

      id = R.id.group_line_long;
      ImageView groupLineLong = ViewBindings.findChildViewById(rootView, id);
      if (groupLineLong == null) {
        break missingId;
      }

      id = R.id.group_status_name;
      TextView groupStatusName = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusName == null) {
        break missingId;
      }

      id = R.id.group_status_time;
      TextView groupStatusTime = ViewBindings.findChildViewById(rootView, id);
      if (groupStatusTime == null) {
        break missingId;
      }

      // Typed as plain View, so this lookup accepts any view class carrying the
      // order_ex_bottom_view id.
      id = R.id.order_ex_bottom_view;
      View orderExBottomView = ViewBindings.findChildViewById(rootView, id);
      if (orderExBottomView == null) {
        break missingId;
      }

      id = R.id.rl_group_status;
      RelativeLayout rlGroupStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlGroupStatus == null) {
        break missingId;
      }

      id = R.id.time_line_bottom;
      TextView timeLineBottom = ViewBindings.findChildViewById(rootView, id);
      if (timeLineBottom == null) {
        break missingId;
      }

      id = R.id.time_line_middle;
      ImageView timeLineMiddle = ViewBindings.findChildViewById(rootView, id);
      if (timeLineMiddle == null) {
        break missingId;
      }

      id = R.id.time_line_top;
      TextView timeLineTop = ViewBindings.findChildViewById(rootView, id);
      if (timeLineTop == null) {
        break missingId;
      }

      // Casting throws ClassCastException when the view given to bind is not a LinearLayout, even
      // after all ten lookups succeed.
      return new ExpressItemGroupBinding((LinearLayout) rootView, groupJiantou, groupLine,
          groupLineLong, groupStatusName, groupStatusTime, orderExBottomView, rlGroupStatus,
          timeLineBottom, timeLineMiddle, timeLineTop);
    }
    // getResourceName turns the numeric id into its full resource name, so a missing group_line is
    // reported by its name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
