/*
 * Gives typed access to the six required child views of the refund_form_service_item layout under
 * a LinearLayout root: two RelativeLayout containers, an ImageView, a plain View and two
 * TextViews. Both inflate overloads inflate the layout detached and then hand the result to bind,
 * which is also the entry point for a view inflated elsewhere. bind resolves the children in a
 * fixed order and stops at the first one that is absent, so a layout missing several ids only ever
 * reports the earliest in that order.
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

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundFormServiceItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout refundParent;

  @NonNull
  public final ImageView salesIconParent;

  @NonNull
  public final RelativeLayout salesReturn;

  @NonNull
  public final View saveLine;

  @NonNull
  public final TextView tvSalesContent;

  @NonNull
  public final TextView tvSalesTitle;

  /**
   * The constructor is private, so instances only come from bind, after every reference has been
   * checked to be non-null.
   */
  private RefundFormServiceItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout refundParent, @NonNull ImageView salesIconParent,
      @NonNull RelativeLayout salesReturn, @NonNull View saveLine,
      @NonNull TextView tvSalesContent, @NonNull TextView tvSalesTitle) {
    this.rootView = rootView;
    this.refundParent = refundParent;
    this.salesIconParent = salesIconParent;
    this.salesReturn = salesReturn;
    this.saveLine = saveLine;
    this.tvSalesContent = tvSalesContent;
    this.tvSalesTitle = tvSalesTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundFormServiceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundFormServiceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_form_service_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundFormServiceItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order refund_parent, sales_icon_parent, sales_return, save_line,
      // tv_sales_content, tv_sales_title. If both save_line and tv_sales_title were absent, the
      // error would name save_line.
      id = R.id.refund_parent;
      RelativeLayout refundParent = ViewBindings.findChildViewById(rootView, id);
      if (refundParent == null) {
        break missingId;
      }

      id = R.id.sales_icon_parent;
      ImageView salesIconParent = ViewBindings.findChildViewById(rootView, id);
      if (salesIconParent == null) {
        break missingId;
      }

      id = R.id.sales_return;
      RelativeLayout salesReturn = ViewBindings.findChildViewById(rootView, id);
      if (salesReturn == null) {
        break missingId;
      }

      id = R.id.save_line;
      // This view is typed as a plain View, so any view class carrying this id satisfies the
      // lookup.
      View saveLine = ViewBindings.findChildViewById(rootView, id);
      if (saveLine == null) {
        break missingId;
      }

      id = R.id.tv_sales_content;
      TextView tvSalesContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesContent == null) {
        break missingId;
      }

      id = R.id.tv_sales_title;
      TextView tvSalesTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesTitle == null) {
        break missingId;
      }

      return new RefundFormServiceItemBinding((LinearLayout) rootView, refundParent, salesIconParent,
          salesReturn, saveLine, tvSalesContent, tvSalesTitle);
    }
    // This line is reached only through a break, when id still holds the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
