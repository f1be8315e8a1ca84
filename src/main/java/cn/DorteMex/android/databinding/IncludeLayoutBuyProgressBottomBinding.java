/*
 * Gives typed, non-null access to a bottom bar layout: a linear-layout root holding an icon-font
 * view, a nested linear layout, a bold text view and a price text view. bind looks the four
 * children up in a fixed order and throws on the first one missing. The inflate overloads build
 * the tree, attach it only on request, then call bind, so a returned object always has every field
 * filled. The root is exposed both as getRoot() and as llBottomRoot.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * The fields are final, and the private constructor is reached only through bind, so views cannot
 * be swapped after binding.
 */
public final class IncludeLayoutBuyProgressBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView ivActivityHubDetailBottomService;

  @NonNull
  public final LinearLayout llBottomRoot;

  @NonNull
  public final LinearLayout llService;

  @NonNull
  public final TuhuBoldTextView tvBuy;

  @NonNull
  public final PriceTextView tvTotalPrice;

  private IncludeLayoutBuyProgressBottomBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView ivActivityHubDetailBottomService,
      @NonNull LinearLayout llBottomRoot, @NonNull LinearLayout llService,
      @NonNull TuhuBoldTextView tvBuy, @NonNull PriceTextView tvTotalPrice) {
    this.rootView = rootView;
    this.ivActivityHubDetailBottomService = ivActivityHubDetailBottomService;
    this.llBottomRoot = llBottomRoot;
    this.llService = llService;
    this.tvBuy = tvBuy;
    this.tvTotalPrice = tvTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLayoutBuyProgressBottomBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id for the error message.
    int id;
    missingId: {
      // Lookups run in field order, and id is updated before each one. If the icon and ll_service
      // are found but tv_buy is not, id still holds R.id.tv_buy at the break, so the message names
      // tv_buy and tv_total_price is never searched.
      id = R.id.iv_activity_hub_detail_bottom_service;
      IconFontTextView ivActivityHubDetailBottomService = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityHubDetailBottomService == null) {
        break missingId;
      }

      // The cast comes after the icon lookup, so a missing icon is reported before a root of the
      // wrong type raises ClassCastException.
      final LinearLayout llBottomRoot = (LinearLayout) rootView;

      id = R.id.ll_service;
      LinearLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      TuhuBoldTextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.tv_total_price;
      PriceTextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      // The same root object is passed twice, as the private rootView and as llBottomRoot.
      return new IncludeLayoutBuyProgressBottomBinding((LinearLayout) rootView,
          ivActivityHubDetailBottomService, llBottomRoot, llService, tvBuy, tvTotalPrice);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // view rather than a number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static IncludeLayoutBuyProgressBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLayoutBuyProgressBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the optional addView does that, and it needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.include_layout_buy_progress_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
