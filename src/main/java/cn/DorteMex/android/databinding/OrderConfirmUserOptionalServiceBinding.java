/*
 * Holds typed references to six views that the order_confirm_user_optional_service layout adds
 * into a container the caller supplies. inflate attaches the layout's content to that parent and
 * then binds the parent itself, so getRoot returns the caller's container rather than a view
 * created here. bind finds each child by id under the given root and builds the binding only when
 * all six are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortemex.android.bbs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OrderConfirmUserOptionalServiceBinding implements ViewBinding {
  /**
   * Typed as plain View, so whatever container is passed to inflate or bind can serve as the root
   * without a cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout lytParent;

  @NonNull
  public final ImageView orderConfirmMergeOptionalImageView;

  @NonNull
  public final LinearLayout orderConfirmMergeProductOptionalAffiliateParent;

  @NonNull
  public final LinearLayout orderConfirmMergeProductOptionalParent;

  @NonNull
  public final RecyclerView orderConfirmMergeProductOptionalRecyclerView;

  @NonNull
  public final TextView superValueContent;

  /**
   * Called only from bind, after each argument has been checked for null.
   */
  private OrderConfirmUserOptionalServiceBinding(@NonNull View rootView,
      @NonNull LinearLayout lytParent, @NonNull ImageView orderConfirmMergeOptionalImageView,
      @NonNull LinearLayout orderConfirmMergeProductOptionalAffiliateParent,
      @NonNull LinearLayout orderConfirmMergeProductOptionalParent,
      @NonNull RecyclerView orderConfirmMergeProductOptionalRecyclerView,
      @NonNull TextView superValueContent) {
    this.rootView = rootView;
    this.lytParent = lytParent;
    this.orderConfirmMergeOptionalImageView = orderConfirmMergeOptionalImageView;
    this.orderConfirmMergeProductOptionalAffiliateParent = orderConfirmMergeProductOptionalAffiliateParent;
    this.orderConfirmMergeProductOptionalParent = orderConfirmMergeProductOptionalParent;
    this.orderConfirmMergeProductOptionalRecyclerView = orderConfirmMergeProductOptionalRecyclerView;
    this.superValueContent = superValueContent;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No cast is applied to rootView, so any view type works as the root as long as all six ids are
   * found under it.
   */
  @NonNull
  public static OrderConfirmUserOptionalServiceBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // This identifier comes from the R class imported for this file, while the following ones
      // are fully qualified to cn.DorteMex.android.R. Both kinds must name views under rootView.
      id = R.id.lyt_parent;
      LinearLayout lytParent = ViewBindings.findChildViewById(rootView, id);
      if (lytParent == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_confirm_merge_optional_imageView;
      ImageView orderConfirmMergeOptionalImageView = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeOptionalImageView == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_confirm_merge_product_optional_affiliate_parent;
      LinearLayout orderConfirmMergeProductOptionalAffiliateParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductOptionalAffiliateParent == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_confirm_merge_product_optional_parent;
      LinearLayout orderConfirmMergeProductOptionalParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductOptionalParent == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.order_confirm_merge_product_optional_recyclerView;
      RecyclerView orderConfirmMergeProductOptionalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmMergeProductOptionalRecyclerView == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.super_value_content;
      TextView superValueContent = ViewBindings.findChildViewById(rootView, id);
      if (superValueContent == null) {
        break missingId;
      }

      return new OrderConfirmUserOptionalServiceBinding(rootView, lytParent,
          orderConfirmMergeOptionalImageView, orderConfirmMergeProductOptionalAffiliateParent,
          orderConfirmMergeProductOptionalParent, orderConfirmMergeProductOptionalRecyclerView,
          superValueContent);
    }
    // When this runs, id holds the first identifier whose view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Takes no attachToParent flag: the layout's content is always added to parent, so a non-null
   * parent is required.
   */
  @NonNull
  public static OrderConfirmUserOptionalServiceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is rejected here
    // explicitly, with "parent" as the exception message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new content to parent, making these views descendants
    // of parent, so the returned view is not needed.
    inflater.inflate(cn.DorteMex.android.R.layout.order_confirm_user_optional_service, parent);
    // Binding the parent makes getRoot return parent itself, and the id lookups run over
    // everything under parent, not only the views just added.
    return bind(parent);
  }
}
