/*
 * Wraps the cou_dan_cart_product_bottom_dialog layout and exposes nine of its child views, among
 * them a RecyclerView and two TuhuBoldTextView fields, as typed final fields. Both inflate
 * overloads create the tree and hand the root to bind. bind resolves every child in a fixed order
 * and builds the instance only when all nine exist. Otherwise it throws with the name of the first
 * missing id. Nothing is shared between instances; each one only holds references into its own
 * tree.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CouDanCartProductBottomDialogBinding implements ViewBinding {
  /**
   * The inflated root, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout orderConfirmBottomDetailTitle;

  @NonNull
  public final TuhuBoldTextView orderConfirmBottomOrderBuy;

  @NonNull
  public final LinearLayout orderConfirmBottomPriceParent;

  @NonNull
  public final RelativeLayout orderConfirmBottomWrap;

  @NonNull
  public final RecyclerView rvPriceBottom;

  @NonNull
  public final LinearLayout shopCartHeadParent;

  @NonNull
  public final FrameLayout shopCartTopWarp;

  @NonNull
  public final IconFontTextView tvClose;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private CouDanCartProductBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout orderConfirmBottomDetailTitle,
      @NonNull TuhuBoldTextView orderConfirmBottomOrderBuy,
      @NonNull LinearLayout orderConfirmBottomPriceParent,
      @NonNull RelativeLayout orderConfirmBottomWrap, @NonNull RecyclerView rvPriceBottom,
      @NonNull LinearLayout shopCartHeadParent, @NonNull FrameLayout shopCartTopWarp,
      @NonNull IconFontTextView tvClose, @NonNull TuhuBoldTextView tvTitle) {
    this.rootView = rootView;
    this.orderConfirmBottomDetailTitle = orderConfirmBottomDetailTitle;
    this.orderConfirmBottomOrderBuy = orderConfirmBottomOrderBuy;
    this.orderConfirmBottomPriceParent = orderConfirmBottomPriceParent;
    this.orderConfirmBottomWrap = orderConfirmBottomWrap;
    this.rvPriceBottom = rvPriceBottom;
    this.shopCartHeadParent = shopCartHeadParent;
    this.shopCartTopWarp = shopCartTopWarp;
    this.tvClose = tvClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouDanCartProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, so the returned root belongs to no
    // hierarchy and has no layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouDanCartProductBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attachToRoot false yields layout params that match
    // parent without attaching. Attaching happens separately below when attachToParent is true, so
    // the view is added once.
    View root = inflater.inflate(R.layout.cou_dan_cart_product_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional add, so a failure here leaves an already attached root in
    // parent.
    return bind(root);
  }

  @NonNull
  public static CouDanCartProductBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still naming that view. If both rv_price_bottom and
    // tv_close were missing, the message names rv_price_bottom because it is checked earlier.
    missingId: {
      id = R.id.order_confirm_bottom_detail_title;
      RelativeLayout orderConfirmBottomDetailTitle = ViewBindings.findChildViewById(rootView, R.id.order_confirm_bottom_detail_title);
      if (orderConfirmBottomDetailTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_order_buy;
      TuhuBoldTextView orderConfirmBottomOrderBuy = ViewBindings.findChildViewById(rootView, R.id.order_confirm_bottom_order_buy);
      if (orderConfirmBottomOrderBuy == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_price_parent;
      LinearLayout orderConfirmBottomPriceParent = ViewBindings.findChildViewById(rootView, R.id.order_confirm_bottom_price_parent);
      if (orderConfirmBottomPriceParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_wrap;
      RelativeLayout orderConfirmBottomWrap = ViewBindings.findChildViewById(rootView, R.id.order_confirm_bottom_wrap);
      if (orderConfirmBottomWrap == null) {
        break missingId;
      }

      id = R.id.rv_price_bottom;
      RecyclerView rvPriceBottom = ViewBindings.findChildViewById(rootView, R.id.rv_price_bottom);
      if (rvPriceBottom == null) {
        break missingId;
      }

      id = R.id.shop_cart_head_parent;
      LinearLayout shopCartHeadParent = ViewBindings.findChildViewById(rootView, R.id.shop_cart_head_parent);
      if (shopCartHeadParent == null) {
        break missingId;
      }

      id = R.id.shop_cart_top_warp;
      FrameLayout shopCartTopWarp = ViewBindings.findChildViewById(rootView, R.id.shop_cart_top_warp);
      if (shopCartTopWarp == null) {
        break missingId;
      }

      // tv_close and tv_title use ids from the kf package's R class rather than the app's R, yet
      // they are searched for in this same tree.
      id = cn.dortemex.kf.R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new CouDanCartProductBottomDialogBinding((LinearLayout) rootView,
          orderConfirmBottomDetailTitle, orderConfirmBottomOrderBuy, orderConfirmBottomPriceParent,
          orderConfirmBottomWrap, rvPriceBottom, shopCartHeadParent, shopCartTopWarp, tvClose,
          tvTitle);
    }
    // Only reached through a break. The id becomes a package:type/entry name for the message, for
    // example one ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
