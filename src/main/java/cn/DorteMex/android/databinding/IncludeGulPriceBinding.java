/*
 * Binds the price layout, which has a RelativeLayout root. inflate creates the tree and bind
 * resolves eleven child views by ID: the top description row and its arrow image, the sale and
 * market price rows, and the text views inside them. No field aliases the root, so each public
 * field comes from its own findViewById call and null check. Lookups run in field order, and the
 * first one that comes back null ends bind with an exception naming that resource entry.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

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
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class IncludeGulPriceBinding implements ViewBinding {
  /**
   * Reachable only through getRoot(); no public field refers to the root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgPriceTopArrow;

  @NonNull
  public final LinearLayout llNewMarketPrice;

  @NonNull
  public final LinearLayout llNewSalePrice;

  @NonNull
  public final RelativeLayout rlPriceTopDesc;

  @NonNull
  public final TextView tvMarketStartName;

  @NonNull
  public final TuhuMediumTextView tvMoneyTag;

  @NonNull
  public final TuhuMediumTextView tvNewMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvNewSalePrice;

  @NonNull
  public final TuhuBoldTextView tvPriceTopDesc;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvStartName;

  /**
   * Private, so instances come only through bind once all eleven lookups have succeeded.
   */
  private IncludeGulPriceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgPriceTopArrow, @NonNull LinearLayout llNewMarketPrice,
      @NonNull LinearLayout llNewSalePrice, @NonNull RelativeLayout rlPriceTopDesc,
      @NonNull TextView tvMarketStartName, @NonNull TuhuMediumTextView tvMoneyTag,
      @NonNull TuhuMediumTextView tvNewMarketPrice, @NonNull TuhuMediumTextView tvNewSalePrice,
      @NonNull TuhuBoldTextView tvPriceTopDesc, @NonNull TextView tvRmb,
      @NonNull TextView tvStartName) {
    this.rootView = rootView;
    this.imgPriceTopArrow = imgPriceTopArrow;
    this.llNewMarketPrice = llNewMarketPrice;
    this.llNewSalePrice = llNewSalePrice;
    this.rlPriceTopDesc = rlPriceTopDesc;
    this.tvMarketStartName = tvMarketStartName;
    this.tvMoneyTag = tvMoneyTag;
    this.tvNewMarketPrice = tvNewMarketPrice;
    this.tvNewSalePrice = tvNewSalePrice;
    this.tvPriceTopDesc = tvPriceTopDesc;
    this.tvRmb = tvRmb;
    this.tvStartName = tvStartName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeGulPriceBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, leaving the caller to add getRoot() to
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeGulPriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's root; a non-null parent is used only
    // for its layout params at this point.
    View root = inflater.inflate(R.layout.include_gul_price, parent, false);
    // addView is called on parent directly, so attaching needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeGulPriceBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each null result breaks out with id naming the view just tried, so only a
    // full set of views reaches the return.
    missingId: {
      id = R.id.ImgPriceTopArrow;
      ImageView imgPriceTopArrow = rootView.findViewById(id);
      if (imgPriceTopArrow == null) {
        break missingId;
      }

      id = R.id.ll_new_market_price;
      LinearLayout llNewMarketPrice = rootView.findViewById(id);
      if (llNewMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_new_sale_price;
      LinearLayout llNewSalePrice = rootView.findViewById(id);
      if (llNewSalePrice == null) {
        break missingId;
      }

      id = R.id.rl_price_top_desc;
      RelativeLayout rlPriceTopDesc = rootView.findViewById(id);
      if (rlPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_market_start_name;
      TextView tvMarketStartName = rootView.findViewById(id);
      if (tvMarketStartName == null) {
        break missingId;
      }

      id = R.id.tv_money_tag;
      TuhuMediumTextView tvMoneyTag = rootView.findViewById(id);
      if (tvMoneyTag == null) {
        break missingId;
      }

      id = R.id.tv_new_market_price;
      TuhuMediumTextView tvNewMarketPrice = rootView.findViewById(id);
      if (tvNewMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_sale_price;
      TuhuMediumTextView tvNewSalePrice = rootView.findViewById(id);
      if (tvNewSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_price_top_desc;
      TuhuBoldTextView tvPriceTopDesc = rootView.findViewById(id);
      if (tvPriceTopDesc == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = rootView.findViewById(id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      TextView tvStartName = rootView.findViewById(id);
      if (tvStartName == null) {
        break missingId;
      }

      // The root cast happens only here, after every lookup, so a root of the wrong type passes
      // all null checks and then throws ClassCastException.
      return new IncludeGulPriceBinding((RelativeLayout) rootView, imgPriceTopArrow, llNewMarketPrice,
          llNewSalePrice, rlPriceTopDesc, tvMarketStartName, tvMoneyTag, tvNewMarketPrice,
          tvNewSalePrice, tvPriceTopDesc, tvRmb, tvStartName);
    }
    // Example: if every view up to tv_money_tag exists but tv_new_market_price is missing, id
    // equals R.id.tv_new_market_price and the message reports that entry; later views are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
