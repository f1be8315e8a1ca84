/*
 * Binds the invoice_clicl_item_layout layout. inflate inflates it and hands the root to bind,
 * which finds six required children by id and wraps them, with the root, in a binding whose fields
 * never change. If any child is absent, bind throws and names the first id it could not find.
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

public final class InvoiceCliclItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout layoutAction;

  @NonNull
  public final LinearLayout orderInfoIdParent;

  @NonNull
  public final TextView orderIntegralText;

  @NonNull
  public final TextView orderPriceText;

  @NonNull
  public final RelativeLayout orderWrapParent;

  @NonNull
  public final ImageView yhqImg;

  /**
   * Private, so only bind creates instances, and only after checking every view. The two
   * RelativeLayout and two TextView parameters are positional, so their order must match the call
   * in bind.
   */
  private InvoiceCliclItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutAction, @NonNull LinearLayout orderInfoIdParent,
      @NonNull TextView orderIntegralText, @NonNull TextView orderPriceText,
      @NonNull RelativeLayout orderWrapParent, @NonNull ImageView yhqImg) {
    this.rootView = rootView;
    this.layoutAction = layoutAction;
    this.orderInfoIdParent = orderInfoIdParent;
    this.orderIntegralText = orderIntegralText;
    this.orderPriceText = orderPriceText;
    this.orderWrapParent = orderWrapParent;
    this.yhqImg = yhqImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InvoiceCliclItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A given parent only supplies layout params during inflation. Attachment happens via addView
   * when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static InvoiceCliclItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.invoice_clicl_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InvoiceCliclItemLayoutBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id for the error below.
    int id;
    // Lookups run in the order shown and stop at the first null. If layout_action is absent, id
    // still holds R.id.layout_action when the block is left, whatever else is missing.
    missingId: {
      id = R.id.layout_action;
      RelativeLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.order_info_id_parent;
      LinearLayout orderInfoIdParent = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoIdParent == null) {
        break missingId;
      }

      id = R.id.order_integral_text;
      TextView orderIntegralText = ViewBindings.findChildViewById(rootView, id);
      if (orderIntegralText == null) {
        break missingId;
      }

      id = R.id.order_price_text;
      TextView orderPriceText = ViewBindings.findChildViewById(rootView, id);
      if (orderPriceText == null) {
        break missingId;
      }

      id = R.id.order_wrap_parent;
      RelativeLayout orderWrapParent = ViewBindings.findChildViewById(rootView, id);
      if (orderWrapParent == null) {
        break missingId;
      }

      id = R.id.yhq_img;
      ImageView yhqImg = ViewBindings.findChildViewById(rootView, id);
      if (yhqImg == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout for this cast to succeed.
      return new InvoiceCliclItemLayoutBinding((LinearLayout) rootView, layoutAction,
          orderInfoIdParent, orderIntegralText, orderPriceText, orderWrapParent, yhqImg);
    }
    // Reached only by a break, with id naming the view that was not found. getResourceName turns
    // it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
