/*
 * Wraps a product row layout whose root LinearLayout also serves as the logisticsBackground field,
 * and exposes its images, logistics texts, quantity views and the viewTop and viewBottom TextViews
 * as final fields. inflate builds the view tree, optionally adds it to a parent, and then hands
 * the root to bind. bind looks up twelve children by id in a fixed order and throws on the first
 * one missing. logisticsBackground is not looked up at all: it is the root itself, so it and
 * getRoot return the same object.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class RefundCustomerApplyXbyProdutctItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconOrderProductAdd;

  @NonNull
  public final ImageView iconOrderProductDelete;

  /**
   * Same object as rootView; set from the root cast in bind, not from a child lookup.
   */
  @NonNull
  public final LinearLayout logisticsBackground;

  @NonNull
  public final IconFontTextView logisticsIco;

  @NonNull
  public final ImageView logisticsImg;

  @NonNull
  public final THDesignTextView logisticsPrice;

  @NonNull
  public final THDesignTextView logisticsTitle;

  @NonNull
  public final CardView lytImage;

  @NonNull
  public final RelativeLayout lytNum;

  @NonNull
  public final RelativeLayout lytOrderProductNum;

  @NonNull
  public final THDesignTextView txtOrderProductNum;

  @NonNull
  public final TextView viewBottom;

  @NonNull
  public final TextView viewTop;

  private RefundCustomerApplyXbyProdutctItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView iconOrderProductAdd, @NonNull ImageView iconOrderProductDelete,
      @NonNull LinearLayout logisticsBackground, @NonNull IconFontTextView logisticsIco,
      @NonNull ImageView logisticsImg, @NonNull THDesignTextView logisticsPrice,
      @NonNull THDesignTextView logisticsTitle, @NonNull CardView lytImage, @NonNull RelativeLayout lytNum,
      @NonNull RelativeLayout lytOrderProductNum, @NonNull THDesignTextView txtOrderProductNum,
      @NonNull TextView viewBottom, @NonNull TextView viewTop) {
    this.rootView = rootView;
    this.iconOrderProductAdd = iconOrderProductAdd;
    this.iconOrderProductDelete = iconOrderProductDelete;
    this.logisticsBackground = logisticsBackground;
    this.logisticsIco = logisticsIco;
    this.logisticsImg = logisticsImg;
    this.logisticsPrice = logisticsPrice;
    this.logisticsTitle = logisticsTitle;
    this.lytImage = lytImage;
    this.lytNum = lytNum;
    this.lytOrderProductNum = lytOrderProductNum;
    this.txtOrderProductNum = txtOrderProductNum;
    this.viewBottom = viewBottom;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundCustomerApplyXbyProdutctItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root has no container LayoutParams until a caller attaches it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundCustomerApplyXbyProdutctItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become matching LayoutParams; the
    // false flag keeps the inflater from attaching it, and the branch below decides that.
    View root = inflater.inflate(R.layout.refund_customer_apply_xby_produtct_item, parent, false);
    // A true flag requires a non-null parent; otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundCustomerApplyXbyProdutctItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Lookups run in this order, so when several views are absent only the earliest, say
    // icon_order_product_add before view_top, is named; id always holds the failing lookup's id.
    missingId: {
      id = R.id.icon_order_product_add;
      ImageView iconOrderProductAdd = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderProductAdd == null) {
        break missingId;
      }

      id = R.id.icon_order_product_delete;
      ImageView iconOrderProductDelete = ViewBindings.findChildViewById(rootView, id);
      if (iconOrderProductDelete == null) {
        break missingId;
      }

      // The root stands in for this view, so it can never be the reported missing id. The cast
      // runs after the first two lookups: a root that is not a LinearLayout throws
      // ClassCastException here unless one of those lookups already broke out.
      LinearLayout logisticsBackground = (LinearLayout) rootView;

      id = R.id.logistics_ico;
      IconFontTextView logisticsIco = ViewBindings.findChildViewById(rootView, id);
      if (logisticsIco == null) {
        break missingId;
      }

      id = R.id.logistics_img;
      ImageView logisticsImg = ViewBindings.findChildViewById(rootView, id);
      if (logisticsImg == null) {
        break missingId;
      }

      id = R.id.logistics_price;
      THDesignTextView logisticsPrice = ViewBindings.findChildViewById(rootView, id);
      if (logisticsPrice == null) {
        break missingId;
      }

      id = R.id.logistics_title;
      THDesignTextView logisticsTitle = ViewBindings.findChildViewById(rootView, id);
      if (logisticsTitle == null) {
        break missingId;
      }

      id = R.id.lyt_image;
      CardView lytImage = ViewBindings.findChildViewById(rootView, id);
      if (lytImage == null) {
        break missingId;
      }

      id = R.id.lyt_num;
      RelativeLayout lytNum = ViewBindings.findChildViewById(rootView, id);
      if (lytNum == null) {
        break missingId;
      }

      id = R.id.lyt_order_product_num;
      RelativeLayout lytOrderProductNum = ViewBindings.findChildViewById(rootView, id);
      if (lytOrderProductNum == null) {
        break missingId;
      }

      id = R.id.txt_order_product_num;
      THDesignTextView txtOrderProductNum = ViewBindings.findChildViewById(rootView, id);
      if (txtOrderProductNum == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      TextView viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.view_top;
      TextView viewTop = ViewBindings.findChildViewById(rootView, id);
      if (viewTop == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as logisticsBackground, so both fields
      // refer to one view.
      return new RefundCustomerApplyXbyProdutctItemBinding((LinearLayout) rootView, iconOrderProductAdd,
          iconOrderProductDelete, logisticsBackground, logisticsIco, logisticsImg, logisticsPrice,
          logisticsTitle, lytImage, lytNum, lytOrderProductNum, txtOrderProductNum, viewBottom,
          viewTop);
    }
    // Turns the failing numeric id into its full resource name so the NullPointerException text
    // identifies which XML view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
