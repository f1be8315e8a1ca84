/*
 * Binds the product-detail title and price layout, exposing its LinearLayout root and five child
 * views: a return-price row, a price layout view, two custom text views and a plain TextView.
 * Instances come either from inflate, which inflates the layout and forwards the root to bind, or
 * from calling bind directly on an existing root. bind checks the children one by one and stops at
 * the first absent view, so a partly matching tree never yields a binding.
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
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.widget.TuhuMediumTextView;

public final class IncludeProductDetailTitlePriceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReturn1;

  @NonNull
  public final THDesignPriceLayoutView thPriceLayoutView;

  @NonNull
  public final TuhuMediumTextView tvReturnPrice;

  @NonNull
  public final TextView tvReturnPriceName1;

  @NonNull
  public final TuhuMediumTextView tvSpikeTip;

  private IncludeProductDetailTitlePriceBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReturn1, @NonNull THDesignPriceLayoutView thPriceLayoutView,
      @NonNull TuhuMediumTextView tvReturnPrice, @NonNull TextView tvReturnPriceName1,
      @NonNull TuhuMediumTextView tvSpikeTip) {
    this.rootView = rootView;
    this.llReturn1 = llReturn1;
    this.thPriceLayoutView = thPriceLayoutView;
    this.tvReturnPrice = tvReturnPrice;
    this.tvReturnPriceName1 = tvReturnPriceName1;
    this.tvSpikeTip = tvSpikeTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeProductDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeProductDetailTitlePriceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout parameters that fit that
    // parent; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.include_product_detail_title_price, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeProductDetailTitlePriceBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and id is reassigned before each one, so after a break it names
    // the first missing view. For example, with the return row and price view present but
    // tv_return_price absent, the error reports the resource name of tv_return_price.
    missingId: {
      id = R.id.ll_return1;
      LinearLayout llReturn1 = ViewBindings.findChildViewById(rootView, id);
      if (llReturn1 == null) {
        break missingId;
      }

      id = R.id.th_price_layout_view;
      THDesignPriceLayoutView thPriceLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (thPriceLayoutView == null) {
        break missingId;
      }

      id = R.id.tv_return_price;
      TuhuMediumTextView tvReturnPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPrice == null) {
        break missingId;
      }

      id = R.id.tv_return_price_name1;
      TextView tvReturnPriceName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvReturnPriceName1 == null) {
        break missingId;
      }

      id = R.id.tv_spike_tip;
      TuhuMediumTextView tvSpikeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvSpikeTip == null) {
        break missingId;
      }

      // All five lookups succeeded by this point; the root is cast to LinearLayout, so a root of
      // another type throws ClassCastException here.
      return new IncludeProductDetailTitlePriceBinding((LinearLayout) rootView, llReturn1,
          thPriceLayoutView, tvReturnPrice, tvReturnPriceName1, tvSpikeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
