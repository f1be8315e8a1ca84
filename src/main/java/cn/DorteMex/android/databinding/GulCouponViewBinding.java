/*
 * Binds the gul_coupon_view layout, a LinearLayout root holding nine child views: a button, three
 * nested LinearLayouts, a price view, two text views and two plain views. Either inflate method
 * inflates the layout, attaches it by hand if asked, then hands it to bind, which looks up each
 * child by id in a fixed order. All nine must be present; the first absent one aborts binding with
 * a NullPointerException carrying its resource name, so no partial binding is returned.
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
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;

public final class GulCouponViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnUse;

  @NonNull
  public final LinearLayout llDiscountArea;

  @NonNull
  public final LinearLayout llInnerCard;

  @NonNull
  public final LinearLayout llNotchLine;

  @NonNull
  public final THDesignPriceLayoutView thPriceView;

  @NonNull
  public final THDesignTextView tvCategoryName;

  @NonNull
  public final THDesignTextView tvThreshold;

  /**
   * Typed only as View, so a view of any class carrying the v_notch_bottom id satisfies the
   * lookup.
   */
  @NonNull
  public final View vNotchBottom;

  @NonNull
  public final View vNotchTop;

  private GulCouponViewBinding(@NonNull LinearLayout rootView, @NonNull THDesignButtonView btnUse,
      @NonNull LinearLayout llDiscountArea, @NonNull LinearLayout llInnerCard,
      @NonNull LinearLayout llNotchLine, @NonNull THDesignPriceLayoutView thPriceView,
      @NonNull THDesignTextView tvCategoryName, @NonNull THDesignTextView tvThreshold,
      @NonNull View vNotchBottom, @NonNull View vNotchTop) {
    this.rootView = rootView;
    this.btnUse = btnUse;
    this.llDiscountArea = llDiscountArea;
    this.llInnerCard = llInnerCard;
    this.llNotchLine = llNotchLine;
    this.thPriceView = thPriceView;
    this.tvCategoryName = tvCategoryName;
    this.tvThreshold = tvThreshold;
    this.vNotchBottom = vNotchBottom;
    this.vNotchTop = vNotchTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GulCouponViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root keeps no container layout params and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GulCouponViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added with addView instead,
    // which needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.gul_coupon_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GulCouponViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup so that a break leaves the failing id in place; for
    // example, if ll_inner_card is absent, the first two lookups succeed, id holds
    // R.id.ll_inner_card, and the message ends in its resource name.
    missingId: {
      id = R.id.btn_use;
      THDesignButtonView btnUse = ViewBindings.findChildViewById(rootView, id);
      if (btnUse == null) {
        break missingId;
      }

      id = R.id.ll_discount_area;
      LinearLayout llDiscountArea = ViewBindings.findChildViewById(rootView, id);
      if (llDiscountArea == null) {
        break missingId;
      }

      id = R.id.ll_inner_card;
      LinearLayout llInnerCard = ViewBindings.findChildViewById(rootView, id);
      if (llInnerCard == null) {
        break missingId;
      }

      id = R.id.ll_notch_line;
      LinearLayout llNotchLine = ViewBindings.findChildViewById(rootView, id);
      if (llNotchLine == null) {
        break missingId;
      }

      // This ID is referenced through the fully qualified R class, while its neighbours use the
      // imported one; both resolve to cn.DorteMex.android.R.
      id = cn.DorteMex.android.R.id.th_price_view;
      THDesignPriceLayoutView thPriceView = ViewBindings.findChildViewById(rootView, id);
      if (thPriceView == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      THDesignTextView tvCategoryName = ViewBindings.findChildViewById(rootView, id);
      if (tvCategoryName == null) {
        break missingId;
      }

      id = R.id.tv_threshold;
      THDesignTextView tvThreshold = ViewBindings.findChildViewById(rootView, id);
      if (tvThreshold == null) {
        break missingId;
      }

      id = R.id.v_notch_bottom;
      View vNotchBottom = ViewBindings.findChildViewById(rootView, id);
      if (vNotchBottom == null) {
        break missingId;
      }

      id = R.id.v_notch_top;
      View vNotchTop = ViewBindings.findChildViewById(rootView, id);
      if (vNotchTop == null) {
        break missingId;
      }

      // Reached only when all nine lookups have returned non-null views.
      return new GulCouponViewBinding((LinearLayout) rootView, btnUse, llDiscountArea, llInnerCard,
          llNotchLine, thPriceView, tvCategoryName, tvThreshold, vNotchBottom, vNotchTop);
    }
    // getResourceName turns the numeric id back into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
