/*
 * Holds typed references to the views of item_adapter_after_sale_complaint_product: a LinearLayout
 * root with one image view and four text views. Both inflate methods inflate the layout without
 * attaching, add the result to the parent only on request, and hand it to bind. bind looks up
 * every view in turn and either returns a complete binding or throws, naming the first view that
 * is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ItemAdapterAfterSaleComplaintProductBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdapterAfterSaleComplaintProduct;

  /**
   * Not a separate child: bind fills it with rootView itself, so it and getRoot() return the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout llAdapterAfterSaleComplaintProductRoot;

  @NonNull
  public final TextView tvAdapterAfterSaleComplaintProductAmount;

  @NonNull
  public final TextView tvAdapterAfterSaleComplaintProductName;

  @NonNull
  public final TextView tvAdapterAfterSaleComplaintProductOthers;

  @NonNull
  public final TextView tvAdapterAfterSaleComplaintProductPrice;

  /**
   * Private; its only caller is bind, after all five lookups succeed.
   */
  private ItemAdapterAfterSaleComplaintProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivAdapterAfterSaleComplaintProduct,
      @NonNull LinearLayout llAdapterAfterSaleComplaintProductRoot,
      @NonNull TextView tvAdapterAfterSaleComplaintProductAmount,
      @NonNull TextView tvAdapterAfterSaleComplaintProductName,
      @NonNull TextView tvAdapterAfterSaleComplaintProductOthers,
      @NonNull TextView tvAdapterAfterSaleComplaintProductPrice) {
    this.rootView = rootView;
    this.ivAdapterAfterSaleComplaintProduct = ivAdapterAfterSaleComplaintProduct;
    this.llAdapterAfterSaleComplaintProductRoot = llAdapterAfterSaleComplaintProductRoot;
    this.tvAdapterAfterSaleComplaintProductAmount = tvAdapterAfterSaleComplaintProductAmount;
    this.tvAdapterAfterSaleComplaintProductName = tvAdapterAfterSaleComplaintProductName;
    this.tvAdapterAfterSaleComplaintProductOthers = tvAdapterAfterSaleComplaintProductOthers;
    this.tvAdapterAfterSaleComplaintProductPrice = tvAdapterAfterSaleComplaintProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the root's layout_ attributes have no parent to be resolved
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the row root itself, which bind needs; passing
    // parent still lets that root get matching layout parameters.
    View root = inflater.inflate(R.layout.item_adapter_after_sale_complaint_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdapterAfterSaleComplaintProductBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up, so after a break it names the one that was not
    // found.
    int id;
    missingId: {
      id = R.id.iv_adapter_after_sale_complaint_product;
      // Searched below rootView; a matching view of another class fails the implicit cast with
      // ClassCastException.
      ImageView ivAdapterAfterSaleComplaintProduct = ViewBindings.findChildViewById(rootView, id);
      if (ivAdapterAfterSaleComplaintProduct == null) {
        break missingId;
      }

      // Placed after the image lookup, so a missing image is reported before a root of the wrong
      // type is noticed.
      LinearLayout llAdapterAfterSaleComplaintProductRoot = (LinearLayout) rootView;

      // Checked in the order amount, name, others, price; if both name and price are missing, only
      // the name id is reported.
      id = R.id.tv_adapter_after_sale_complaint_product_amount;
      TextView tvAdapterAfterSaleComplaintProductAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterAfterSaleComplaintProductAmount == null) {
        break missingId;
      }

      id = R.id.tv_adapter_after_sale_complaint_product_name;
      TextView tvAdapterAfterSaleComplaintProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterAfterSaleComplaintProductName == null) {
        break missingId;
      }

      id = R.id.tv_adapter_after_sale_complaint_product_others;
      TextView tvAdapterAfterSaleComplaintProductOthers = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterAfterSaleComplaintProductOthers == null) {
        break missingId;
      }

      id = R.id.tv_adapter_after_sale_complaint_product_price;
      TextView tvAdapterAfterSaleComplaintProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAdapterAfterSaleComplaintProductPrice == null) {
        break missingId;
      }

      return new ItemAdapterAfterSaleComplaintProductBinding((LinearLayout) rootView,
          ivAdapterAfterSaleComplaintProduct, llAdapterAfterSaleComplaintProductRoot,
          tvAdapterAfterSaleComplaintProductAmount, tvAdapterAfterSaleComplaintProductName,
          tvAdapterAfterSaleComplaintProductOthers, tvAdapterAfterSaleComplaintProductPrice);
    }
    // Builds the message from the resource name of the first missing id, for example the price
    // view's name when only it is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
