/*
 * Wraps the refund_sale_complain_service layout, whose LinearLayout root holds two icon-font text
 * views, a nested LinearLayout, a RecyclerView and two bold text views. inflate creates the view
 * tree and passes it to bind. bind fetches the six children by id and builds the binding only when
 * all of them are present. The returned object only holds references: no adapter or layout manager
 * is set on the RecyclerView here.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefundSaleComplainServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both icon-font views are required, so bind rejects the layout if either
   * explain_customer_service or refund_sale_close is missing.
   */
  @NonNull
  public final IconFontTextView explainCustomerService;

  @NonNull
  public final IconFontTextView refundSaleClose;

  @NonNull
  public final LinearLayout refundServiceItemParent;

  @NonNull
  public final RecyclerView rvProduct;

  @NonNull
  public final TuhuBoldTextView titleCategory;

  @NonNull
  public final TuhuBoldTextView tvAfterSaleTitle;

  private RefundSaleComplainServiceBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView explainCustomerService, @NonNull IconFontTextView refundSaleClose,
      @NonNull LinearLayout refundServiceItemParent, @NonNull RecyclerView rvProduct,
      @NonNull TuhuBoldTextView titleCategory, @NonNull TuhuBoldTextView tvAfterSaleTitle) {
    this.rootView = rootView;
    this.explainCustomerService = explainCustomerService;
    this.refundSaleClose = refundSaleClose;
    this.refundServiceItemParent = refundServiceItemParent;
    this.rvProduct = rvProduct;
    this.titleCategory = titleCategory;
    this.tvAfterSaleTitle = tvAfterSaleTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundSaleComplainServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundSaleComplainServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is kept detached first and added to parent only when asked. Passing true with a
    // null parent therefore throws a NullPointerException before bind runs.
    View root = inflater.inflate(R.layout.refund_sale_complain_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundSaleComplainServiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, so whichever search breaks out leaves
    // the right id for the message at the end.
    missingId: {
      id = R.id.explain_customer_service;
      IconFontTextView explainCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (explainCustomerService == null) {
        break missingId;
      }

      id = R.id.refund_sale_close;
      IconFontTextView refundSaleClose = ViewBindings.findChildViewById(rootView, id);
      if (refundSaleClose == null) {
        break missingId;
      }

      id = R.id.refund_service_item_parent;
      LinearLayout refundServiceItemParent = ViewBindings.findChildViewById(rootView, id);
      if (refundServiceItemParent == null) {
        break missingId;
      }

      id = R.id.rv_product;
      // findChildViewById searches below rootView, so the RecyclerView can sit at any depth under
      // the root.
      RecyclerView rvProduct = ViewBindings.findChildViewById(rootView, id);
      if (rvProduct == null) {
        break missingId;
      }

      id = R.id.title_category;
      TuhuBoldTextView titleCategory = ViewBindings.findChildViewById(rootView, id);
      if (titleCategory == null) {
        break missingId;
      }

      id = R.id.tv_after_sale_title;
      TuhuBoldTextView tvAfterSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAfterSaleTitle == null) {
        break missingId;
      }

      return new RefundSaleComplainServiceBinding((LinearLayout) rootView, explainCustomerService,
          refundSaleClose, refundServiceItemParent, rvProduct, titleCategory, tvAfterSaleTitle);
    }
    // The message joins a fixed prefix to the full resource name, which shows which of the six
    // views the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
