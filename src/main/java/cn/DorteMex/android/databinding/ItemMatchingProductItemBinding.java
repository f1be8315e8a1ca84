/*
 * Turns the item_matching_product_item layout into a holder whose final fields reference eight
 * child views of a LinearLayout root: an image, a title, price texts, a market-price row and a
 * label layout. inflate creates the views and hands the root to bind. bind looks up each id in a
 * fixed order and either builds the holder with all eight found or throws, naming the first one
 * missing. Fields are final and set once, so each inflated row needs its own holder.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.view.imageview.SquareImageView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

public final class ItemMatchingProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuMediumTextView icRmb;

  @NonNull
  public final SquareImageView ivMatchingProductIcon;

  @NonNull
  public final LabelLayout labelLayout;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPriceIcon;

  @NonNull
  public final TuhuMediumTextView tvMatchingProductPrice;

  @NonNull
  public final TextView tvMatchingProductTitle;

  private ItemMatchingProductItemBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuMediumTextView icRmb, @NonNull SquareImageView ivMatchingProductIcon,
      @NonNull LabelLayout labelLayout, @NonNull LinearLayout llMarketPrice,
      @NonNull TuhuRegularTextView tvMarketPrice, @NonNull TuhuRegularTextView tvMarketPriceIcon,
      @NonNull TuhuMediumTextView tvMatchingProductPrice, @NonNull TextView tvMatchingProductTitle) {
    this.rootView = rootView;
    this.icRmb = icRmb;
    this.ivMatchingProductIcon = ivMatchingProductIcon;
    this.labelLayout = labelLayout;
    this.llMarketPrice = llMarketPrice;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketPriceIcon = tvMarketPriceIcon;
    this.tvMatchingProductPrice = tvMatchingProductPrice;
    this.tvMatchingProductTitle = tvMatchingProductTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchingProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, so the root's layout_
    // attributes are dropped. The root receives layout params only when some parent adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchingProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is left to the check below, which
    // calls addView itself, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_matching_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMatchingProductItemBinding bind(@NonNull View rootView) {
    // The id being looked up is kept so a missing view can be reported by name.
    int id;
    // Each lookup searches the root's descendants by id, and a null result breaks out at once, so
    // only the first missing id is reported and later ones are never checked. For example, if
    // ll_market_price is absent, id still holds R.id.ll_market_price and the exception names it,
    // even if tv_market_price is also missing.
    missingId: {
      id = R.id.ic_rmb;
      TuhuMediumTextView icRmb = ViewBindings.findChildViewById(rootView, id);
      if (icRmb == null) {
        break missingId;
      }

      id = R.id.iv_matching_product_icon;
      SquareImageView ivMatchingProductIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivMatchingProductIcon == null) {
        break missingId;
      }

      id = R.id.label_layout;
      LabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      id = R.id.tv_matching_product_price;
      TuhuMediumTextView tvMatchingProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingProductPrice == null) {
        break missingId;
      }

      id = R.id.tv_matching_product_title;
      TextView tvMatchingProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMatchingProductTitle == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ItemMatchingProductItemBinding((LinearLayout) rootView, icRmb,
          ivMatchingProductIcon, labelLayout, llMarketPrice, tvMarketPrice, tvMarketPriceIcon,
          tvMatchingProductPrice, tvMatchingProductTitle);
    }
    // getResourceName returns the id in package:type/entry form, so for the case above the name
    // ends in id/ll_market_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
