/*
 * Holds typed references to the views of the yqh_discount_list_adapter layout, so callers can
 * reach them without repeated lookups. inflate builds the layout from a LayoutInflater and passes
 * the root to bind. bind looks up each of the nineteen child views by ID in a fixed order and only
 * then calls the private constructor. A built instance therefore never has a null view field, and
 * getRoot returns the root that was bound. A layout missing any required ID fails inside bind,
 * with an exception naming that ID, rather than later at first use.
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

public final class YqhDiscountListAdapterBinding implements ViewBinding {
  /**
   * The layout's top-level view, which getRoot returns. bind casts it to LinearLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field below is final and is set once from a lookup in bind that succeeded, so
   * it is never null on a built instance.
   */
  @NonNull
  public final LinearLayout LayoutCouponA;

  @NonNull
  public final LinearLayout LayoutCouponB;

  @NonNull
  public final LinearLayout contentColor;

  @NonNull
  public final LinearLayout contentColorB;

  @NonNull
  public final TextView couponFaillMessage;

  @NonNull
  public final TextView couponName;

  @NonNull
  public final TextView couponNameB;

  @NonNull
  public final TextView couponNameCount;

  @NonNull
  public final TextView couponNameCountB;

  @NonNull
  public final TextView couponNameDj;

  @NonNull
  public final TextView couponNameZk;

  @NonNull
  public final TextView couponNameZkJe;

  @NonNull
  public final TextView orderCCount;

  @NonNull
  public final TextView orderCName;

  @NonNull
  public final TextView orderCPrice;

  @NonNull
  public final TextView orderCPricerebate;

  @NonNull
  public final TextView orderCRebate;

  @NonNull
  public final LinearLayout titleDiscountOrder;

  @NonNull
  public final LinearLayout titleDiscountOrderB;

  /**
   * Private so that bind is the only way to build an instance. It only stores the references it is
   * given and relies on bind to pass non-null views in the declared order.
   */
  private YqhDiscountListAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LayoutCouponA, @NonNull LinearLayout LayoutCouponB,
      @NonNull LinearLayout contentColor, @NonNull LinearLayout contentColorB,
      @NonNull TextView couponFaillMessage, @NonNull TextView couponName,
      @NonNull TextView couponNameB, @NonNull TextView couponNameCount,
      @NonNull TextView couponNameCountB, @NonNull TextView couponNameDj,
      @NonNull TextView couponNameZk, @NonNull TextView couponNameZkJe, @NonNull TextView orderCCount,
      @NonNull TextView orderCName, @NonNull TextView orderCPrice,
      @NonNull TextView orderCPricerebate, @NonNull TextView orderCRebate,
      @NonNull LinearLayout titleDiscountOrder, @NonNull LinearLayout titleDiscountOrderB) {
    this.rootView = rootView;
    this.LayoutCouponA = LayoutCouponA;
    this.LayoutCouponB = LayoutCouponB;
    this.contentColor = contentColor;
    this.contentColorB = contentColorB;
    this.couponFaillMessage = couponFaillMessage;
    this.couponName = couponName;
    this.couponNameB = couponNameB;
    this.couponNameCount = couponNameCount;
    this.couponNameCountB = couponNameCountB;
    this.couponNameDj = couponNameDj;
    this.couponNameZk = couponNameZk;
    this.couponNameZkJe = couponNameZkJe;
    this.orderCCount = orderCCount;
    this.orderCName = orderCName;
    this.orderCPrice = orderCPrice;
    this.orderCPricerebate = orderCPricerebate;
    this.orderCRebate = orderCRebate;
    this.titleDiscountOrder = titleDiscountOrder;
    this.titleDiscountOrderB = titleDiscountOrderB;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view object that was passed to bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static YqhDiscountListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout parameters are not
    // resolved against any container. Use the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YqhDiscountListAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards, so the
    // returned root is the layout's own root view in both cases. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.yqh_discount_list_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs whether or not the view was attached, and it searches only beneath root, so
    // attaching does not change which views it finds.
    return bind(root);
  }

  @NonNull
  public static YqhDiscountListAdapterBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and breaks out of this
    // block, id still holds the ID that failed. Views are checked in the order below, and only the
    // first missing one is reported. For example, if both content_color and coupon_name are
    // absent, the checks stop at content_color and the exception names it.
    missingId: {
      id = R.id.Layout_Coupon_a;
      // findChildViewById searches the views under rootView and returns null rather than throwing
      // when the ID is not found.
      LinearLayout LayoutCouponA = ViewBindings.findChildViewById(rootView, id);
      if (LayoutCouponA == null) {
        break missingId;
      }

      id = R.id.Layout_Coupon_b;
      LinearLayout LayoutCouponB = ViewBindings.findChildViewById(rootView, id);
      if (LayoutCouponB == null) {
        break missingId;
      }

      id = R.id.content_color;
      LinearLayout contentColor = ViewBindings.findChildViewById(rootView, id);
      if (contentColor == null) {
        break missingId;
      }

      id = R.id.content_color_b;
      LinearLayout contentColorB = ViewBindings.findChildViewById(rootView, id);
      if (contentColorB == null) {
        break missingId;
      }

      id = R.id.coupon_FaillMessage;
      TextView couponFaillMessage = ViewBindings.findChildViewById(rootView, id);
      if (couponFaillMessage == null) {
        break missingId;
      }

      id = R.id.coupon_name;
      TextView couponName = ViewBindings.findChildViewById(rootView, id);
      if (couponName == null) {
        break missingId;
      }

      id = R.id.coupon_name_b;
      TextView couponNameB = ViewBindings.findChildViewById(rootView, id);
      if (couponNameB == null) {
        break missingId;
      }

      id = R.id.coupon_name_count;
      TextView couponNameCount = ViewBindings.findChildViewById(rootView, id);
      if (couponNameCount == null) {
        break missingId;
      }

      id = R.id.coupon_name_count_b;
      TextView couponNameCountB = ViewBindings.findChildViewById(rootView, id);
      if (couponNameCountB == null) {
        break missingId;
      }

      id = R.id.coupon_name_dj;
      TextView couponNameDj = ViewBindings.findChildViewById(rootView, id);
      if (couponNameDj == null) {
        break missingId;
      }

      id = R.id.coupon_name_zk;
      TextView couponNameZk = ViewBindings.findChildViewById(rootView, id);
      if (couponNameZk == null) {
        break missingId;
      }

      id = R.id.coupon_name_zk_je;
      TextView couponNameZkJe = ViewBindings.findChildViewById(rootView, id);
      if (couponNameZkJe == null) {
        break missingId;
      }

      id = R.id.order_c_count;
      TextView orderCCount = ViewBindings.findChildViewById(rootView, id);
      if (orderCCount == null) {
        break missingId;
      }

      id = R.id.order_c_name;
      TextView orderCName = ViewBindings.findChildViewById(rootView, id);
      if (orderCName == null) {
        break missingId;
      }

      id = R.id.order_c_price;
      TextView orderCPrice = ViewBindings.findChildViewById(rootView, id);
      if (orderCPrice == null) {
        break missingId;
      }

      id = R.id.order_c_pricerebate;
      TextView orderCPricerebate = ViewBindings.findChildViewById(rootView, id);
      if (orderCPricerebate == null) {
        break missingId;
      }

      id = R.id.order_c_rebate;
      TextView orderCRebate = ViewBindings.findChildViewById(rootView, id);
      if (orderCRebate == null) {
        break missingId;
      }

      id = R.id.title_discount_order;
      LinearLayout titleDiscountOrder = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscountOrder == null) {
        break missingId;
      }

      id = R.id.title_discount_order_b;
      LinearLayout titleDiscountOrderB = ViewBindings.findChildViewById(rootView, id);
      if (titleDiscountOrderB == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast throws ClassCastException if
      // the root view is not a LinearLayout.
      return new YqhDiscountListAdapterBinding((LinearLayout) rootView, LayoutCouponA,
          LayoutCouponB, contentColor, contentColorB, couponFaillMessage, couponName, couponNameB,
          couponNameCount, couponNameCountB, couponNameDj, couponNameZk, couponNameZkJe, orderCCount,
          orderCName, orderCPrice, orderCPricerebate, orderCRebate, titleDiscountOrder,
          titleDiscountOrderB);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name,
    // so the message shows the ID as named in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
