/*
 * Inflates or wraps a recommended-product item layout and exposes its LinearLayout root plus ten
 * typed fields for banner, product image, price and label views. inflate creates the tree and
 * delegates to bind, which can also be called on an existing tree. bind fills nine fields by id
 * lookups, taking ids from three different R classes, and fills llProduct from the root itself. It
 * throws with the resource name of the first id not found, so a returned binding has every field
 * non-null.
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
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemLayoutRecommendBinding implements ViewBinding {
  /**
   * The same object as llProduct; both refer to the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBanner;

  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final ImageView imgProduct;

  /**
   * Not a separate child: bind assigns the root view here, so changes through llProduct affect
   * getRoot() too.
   */
  @NonNull
  public final LinearLayout llProduct;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  /**
   * Cast to LabelLayout in bind; a different view class under this id throws ClassCastException
   * instead of the missing-view exception.
   */
  @NonNull
  public final LabelLayout tabRightToPrice;

  @NonNull
  public final TuhuMediumTextView tvMoneyTag;

  @NonNull
  public final TextView tvPriceTopDesc;

  @NonNull
  public final TextView tvProductName;

  @NonNull
  public final TuhuMediumTextView tvProductPrice;

  private ItemLayoutRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBanner,
      @NonNull ImageView imgPriceTopArrow, @NonNull ImageView imgProduct,
      @NonNull LinearLayout llProduct, @NonNull RelativeLayout rlPriceTopDesc,
      @NonNull LabelLayout tabRightToPrice, @NonNull TuhuMediumTextView tvMoneyTag,
      @NonNull TextView tvPriceTopDesc, @NonNull TextView tvProductName,
      @NonNull TuhuMediumTextView tvProductPrice) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.imgProduct = imgProduct;
    this.llProduct = llProduct;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.tabRightToPrice = tabRightToPrice;
    this.tvMoneyTag = tvMoneyTag;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // The result stays detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the layout's own root; attaching happens on the next
    // line only when asked.
    View root = inflater.inflate(R.layout.item_layout_recommend, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRecommendBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing id is reported by name.
    int id;
    // Lookups run in field order; each break leaves id at the value that failed, so the message
    // names the first missing view, e.g. if img_banner exists but img_price_top_arrow does not,
    // that arrow id is reported.
    missingId: {
      id = R.id.img_banner;
      ImageView imgBanner = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.img_price_top_arrow;
      ImageView imgPriceTopArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      // This id comes from com.dortemex.android.bbs.R, not the app R class; a view with a same-named
      // id from another package is not found.
      id = com.dortemex.android.bbs.R.id.img_product;
      ImageView imgProduct = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      // findChildViewById searches below rootView and not rootView itself, so the root is cast and
      // reused here. If the root is not a LinearLayout this throws ClassCastException before the
      // remaining ids are checked.
      LinearLayout llProduct = (LinearLayout) rootView;

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      // The root fields before this line are already set, so a failure from here on still reports
      // only the missing id, not the root type.
      id = R.id.tab_right_to_price;
      LabelLayout tabRightToPrice = (LabelLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabRightToPrice == null) {
        break missingId;
      }

      id = R.id.tv_money_tag;
      TuhuMediumTextView tvMoneyTag = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTag == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TextView tvPriceTopDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      TextView tvProductName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      // This id comes from cn.dortemex.kf.R; the lookup matches by the numeric id only.
      id = cn.dortemex.kf.R.id.tv_product_price;
      TuhuMediumTextView tvProductPrice = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // The root is cast again here; at this point the earlier cast has already confirmed it is a
      // LinearLayout.
      return new ItemLayoutRecommendBinding((LinearLayout) rootView, imgBanner, imgPriceTopArrow,
          imgProduct, llProduct, rlPriceTopDesc, tabRightToPrice, tvMoneyTag, tvPriceTopDesc,
          tvProductName, tvProductPrice);
    }
    // id may belong to any of the three R classes used above; getResourceName reports the package,
    // type and entry for whichever one failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
