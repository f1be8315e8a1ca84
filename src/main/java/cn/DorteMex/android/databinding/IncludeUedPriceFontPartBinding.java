/*
 * Binds the seven child views of the include_ued_price_font_part layout, two LinearLayout
 * containers and five text views, under a RelativeLayout root. Both inflate overloads end in bind,
 * which checks each id in a fixed order and throws on the first absent view. The private
 * constructor therefore only receives non-null views. A caller uses inflate to build a new tree,
 * or bind directly when the view tree already exists.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeUedPriceFontPartBinding implements ViewBinding {
  /**
   * The top-level view, returned by getRoot; it is not one of the seven looked-up fields and is
   * only cast, never searched for.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llNewMarketPrice;

  @NonNull
  public final LinearLayout llNewSalePrice;

  @NonNull
  public final TuhuMediumTextView tvMoneyTag;

  @NonNull
  public final TuhuMediumTextView tvNewMarketPrice;

  @NonNull
  public final TuhuMediumTextView tvNewSalePrice;

  @NonNull
  public final TextView tvRmb;

  @NonNull
  public final TextView tvStartName;

  private IncludeUedPriceFontPartBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llNewMarketPrice, @NonNull LinearLayout llNewSalePrice,
      @NonNull TuhuMediumTextView tvMoneyTag, @NonNull TuhuMediumTextView tvNewMarketPrice,
      @NonNull TuhuMediumTextView tvNewSalePrice, @NonNull TextView tvRmb,
      @NonNull TextView tvStartName) {
    this.rootView = rootView;
    this.llNewMarketPrice = llNewMarketPrice;
    this.llNewSalePrice = llNewSalePrice;
    this.tvMoneyTag = tvMoneyTag;
    this.tvNewMarketPrice = tvNewMarketPrice;
    this.tvNewSalePrice = tvNewSalePrice;
    this.tvRmb = tvRmb;
    this.tvStartName = tvStartName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeUedPriceFontPartBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params from a container; the result stays detached until the
    // caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeUedPriceFontPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation; adding the root to it is done
    // separately below and needs a non-null parent.
    View root = inflater.inflate(R.layout.include_ued_price_font_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeUedPriceFontPartBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // If only tv_rmb is absent, the first five lookups succeed and the sixth breaks out with id
      // set to R.id.tv_rmb, so the message names tv_rmb and tv_start_name is never looked up.
      id = R.id.ll_new_market_price;
      LinearLayout llNewMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (llNewMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_new_sale_price;
      LinearLayout llNewSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (llNewSalePrice == null) {
        break missingId;
      }

      // The cart detail binding also looks up R.id.tv_money_tag, but each lookup searches only
      // within the rootView passed to bind, so one layout's view is not picked up by the other's
      // binding.
      id = R.id.tv_money_tag;
      TuhuMediumTextView tvMoneyTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyTag == null) {
        break missingId;
      }

      id = R.id.tv_new_market_price;
      TuhuMediumTextView tvNewMarketPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_new_sale_price;
      TuhuMediumTextView tvNewSalePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvNewSalePrice == null) {
        break missingId;
      }

      id = R.id.tv_rmb;
      TextView tvRmb = ViewBindings.findChildViewById(rootView, id);
      if (tvRmb == null) {
        break missingId;
      }

      id = R.id.tv_start_name;
      TextView tvStartName = ViewBindings.findChildViewById(rootView, id);
      if (tvStartName == null) {
        break missingId;
      }

      // Reached only after all seven views are found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new IncludeUedPriceFontPartBinding((RelativeLayout) rootView, llNewMarketPrice,
          llNewSalePrice, tvMoneyTag, tvNewMarketPrice, tvNewSalePrice, tvRmb, tvStartName);
    }
    // Turns the failing id into its package:id/entry name so the thrown message identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
