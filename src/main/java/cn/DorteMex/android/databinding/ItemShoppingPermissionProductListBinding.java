/*
 * Binds the item_shopping_permission_product_list layout. The inflate overloads build the view
 * tree and hand its root to bind. bind finds the five required child views by id and wraps them,
 * with the root, in one holder whose fields cannot be reassigned. Callers then read the public
 * fields instead of calling findViewById themselves. bind can also wrap a tree inflated elsewhere,
 * as long as it carries the same ids under a LinearLayout root.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.view.ArialTextView;
import cn.DorteMex.view.imageview.SquareImageView;

import com.dortemex.android.bbs.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemShoppingPermissionProductListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareImageView imgProduct;

  @NonNull
  public final TextView tvLevelMark;

  @NonNull
  public final ArialTextView tvMarketPrice;

  @NonNull
  public final ArialTextView tvPrice;

  @NonNull
  public final TextView tvTitleProduct;

  /**
   * Private, so instances only come from bind, which has already checked that every argument is
   * non-null.
   */
  private ItemShoppingPermissionProductListBinding(@NonNull LinearLayout rootView,
      @NonNull SquareImageView imgProduct, @NonNull TextView tvLevelMark,
      @NonNull ArialTextView tvMarketPrice, @NonNull ArialTextView tvPrice,
      @NonNull TextView tvTitleProduct) {
    this.rootView = rootView;
    this.imgProduct = imgProduct;
    this.tvLevelMark = tvLevelMark;
    this.tvMarketPrice = tvMarketPrice;
    this.tvPrice = tvPrice;
    this.tvTitleProduct = tvTitleProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingPermissionProductListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingPermissionProductListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so the inflater can derive the root's layout params from it.
    // Attaching is left to the next step, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(cn.DorteMex.android.R.layout.item_shopping_permission_product_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingPermissionProductListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; id holds the one that was missing.
    int id;
    missingId: {
      id = R.id.img_product;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the id.
      SquareImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_level_mark;
      TextView tvLevelMark = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMark == null) {
        break missingId;
      }

      id = R.id.tv_marketPrice;
      ArialTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_price;
      ArialTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = cn.DorteMex.android.R.id.tv_title_product;
      TextView tvTitleProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProduct == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view error.
      return new ItemShoppingPermissionProductListBinding((LinearLayout) rootView, imgProduct,
          tvLevelMark, tvMarketPrice, tvPrice, tvTitleProduct);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // img_product is found but tv_level_mark is not, the message names tv_level_mark, and the
    // later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
