/*
 * Gives typed, non-null access to the fourteen views of the filter_tab layout. The inflate
 * overloads build the tree from that layout and pass its root to bind. bind looks up each view by
 * id in a fixed order and builds the binding only when every one is found; the first absent id
 * ends the search and is reported by resource name in a NullPointerException. After that, callers
 * work directly with the public fields and place the tree via getRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FilterTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three IconFontTextView fields must match that class in the layout; a view of another class
   * under the same id makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final IconFontTextView ifArrowDown;

  @NonNull
  public final IconFontTextView ifArrowUp;

  @NonNull
  public final IconFontTextView ifFilter;

  @NonNull
  public final ImageView ivSwitch;

  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llFilter;

  /**
   * Typed RelativeLayout, unlike the other ll fields, so the view with id ll_price must be a
   * RelativeLayout or the assignment of the lookup result throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout llPrice;

  @NonNull
  public final LinearLayout llSales;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvFilter;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSales;

  @NonNull
  public final View vCenter;

  @NonNull
  public final FrameLayout vSwitch;

  /**
   * Private; bind is the only caller here, and it supplies fourteen views that have each passed a
   * null check.
   */
  private FilterTabBinding(@NonNull LinearLayout rootView, @NonNull IconFontTextView ifArrowDown,
      @NonNull IconFontTextView ifArrowUp, @NonNull IconFontTextView ifFilter,
      @NonNull ImageView ivSwitch, @NonNull LinearLayout llAll, @NonNull LinearLayout llFilter,
      @NonNull RelativeLayout llPrice, @NonNull LinearLayout llSales, @NonNull TextView tvAll,
      @NonNull TextView tvFilter, @NonNull TextView tvPrice, @NonNull TextView tvSales,
      @NonNull View vCenter, @NonNull FrameLayout vSwitch) {
    this.rootView = rootView;
    this.ifArrowDown = ifArrowDown;
    this.ifArrowUp = ifArrowUp;
    this.ifFilter = ifFilter;
    this.ivSwitch = ivSwitch;
    this.llAll = llAll;
    this.llFilter = llFilter;
    this.llPrice = llPrice;
    this.llSales = llSales;
    this.tvAll = tvAll;
    this.tvFilter = tvFilter;
    this.tvPrice = tvPrice;
    this.tvSales = tvSales;
    this.vCenter = vCenter;
    this.vSwitch = vSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. addView then attaches the root, so a
    // true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterTabBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on a missing view; the id left in "id" is then reported.
    int id;
    // With fourteen lookups in sequence, only the earliest missing view is named; if ll_price and
    // tv_sales are both absent, the message names ll_price.
    missingId: {
      id = R.id.if_arrow_down;
      IconFontTextView ifArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ifArrowDown == null) {
        break missingId;
      }

      id = R.id.if_arrow_up;
      IconFontTextView ifArrowUp = ViewBindings.findChildViewById(rootView, id);
      if (ifArrowUp == null) {
        break missingId;
      }

      id = R.id.if_filter;
      IconFontTextView ifFilter = ViewBindings.findChildViewById(rootView, id);
      if (ifFilter == null) {
        break missingId;
      }

      id = R.id.iv_switch;
      ImageView ivSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivSwitch == null) {
        break missingId;
      }

      id = R.id.ll_all;
      LinearLayout llAll = ViewBindings.findChildViewById(rootView, id);
      if (llAll == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = ViewBindings.findChildViewById(rootView, id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_price;
      RelativeLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      id = R.id.ll_sales;
      LinearLayout llSales = ViewBindings.findChildViewById(rootView, id);
      if (llSales == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_filter;
      TextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_sales;
      TextView tvSales = ViewBindings.findChildViewById(rootView, id);
      if (tvSales == null) {
        break missingId;
      }

      id = R.id.v_center;
      View vCenter = ViewBindings.findChildViewById(rootView, id);
      if (vCenter == null) {
        break missingId;
      }

      id = R.id.v_switch;
      FrameLayout vSwitch = ViewBindings.findChildViewById(rootView, id);
      if (vSwitch == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a root that is not a LinearLayout,
      // even after every lookup succeeds.
      return new FilterTabBinding((LinearLayout) rootView, ifArrowDown, ifArrowUp, ifFilter,
          ivSwitch, llAll, llFilter, llPrice, llSales, tvAll, tvFilter, tvPrice, tvSales, vCenter,
          vSwitch);
    }
    // getResourceName converts the integer id to its full resource name, so the exception message
    // identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
