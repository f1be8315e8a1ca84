/*
 * Connects the views of the shopping_cart_price_bottom_dialog layout to typed final fields, so
 * callers can reach them without doing their own lookups. Either inflate overload inflates the
 * layout and passes its root to bind, and bind can also be called directly on a root that is
 * already inflated. bind checks nine child ids in a fixed order and stops at the first one it
 * cannot find, throwing with that id's resource name. Only when all nine are found does it call
 * the constructor. The root must be a LinearLayout, and getRoot returns it.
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

public final class ShoppingCartPriceBottomDialogBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; it is private and is reached only through getRoot.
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
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found; the constructor only stores the references.
   */
  private ShoppingCartPriceBottomDialogBinding(@NonNull LinearLayout rootView,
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
  public static ShoppingCartPriceBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned unattached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShoppingCartPriceBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root instead of the
    // parent. Passing the parent still lets the inflater build layout params that suit it.
    View root = inflater.inflate(R.layout.shopping_cart_price_bottom_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShoppingCartPriceBottomDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break leaves this block with id still holding the failed lookup. For example, if
    // rv_price_bottom is absent, the first four checks pass, control breaks at the fifth, and the
    // exception names rv_price_bottom.
    missingId: {
      id = R.id.order_confirm_bottom_detail_title;
      RelativeLayout orderConfirmBottomDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomDetailTitle == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_order_buy;
      TuhuBoldTextView orderConfirmBottomOrderBuy = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomOrderBuy == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_price_parent;
      LinearLayout orderConfirmBottomPriceParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomPriceParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_bottom_wrap;
      RelativeLayout orderConfirmBottomWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomWrap == null) {
        break missingId;
      }

      id = R.id.rv_price_bottom;
      RecyclerView rvPriceBottom = ViewBindings.findChildViewById(rootView, id);
      if (rvPriceBottom == null) {
        break missingId;
      }

      id = R.id.shop_cart_head_parent;
      LinearLayout shopCartHeadParent = ViewBindings.findChildViewById(rootView, id);
      if (shopCartHeadParent == null) {
        break missingId;
      }

      id = R.id.shop_cart_top_warp;
      FrameLayout shopCartTopWarp = ViewBindings.findChildViewById(rootView, id);
      if (shopCartTopWarp == null) {
        break missingId;
      }

      // These two ids come from cn.dortemex.kf.R rather than this module's R.id.
      id = cn.dortemex.kf.R.id.tv_close;
      IconFontTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new ShoppingCartPriceBottomDialogBinding((LinearLayout) rootView,
          orderConfirmBottomDetailTitle, orderConfirmBottomOrderBuy, orderConfirmBottomPriceParent,
          orderConfirmBottomWrap, rvPriceBottom, shopCartHeadParent, shopCartTopWarp, tvClose,
          tvTitle);
    }
    // Runs only after a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
