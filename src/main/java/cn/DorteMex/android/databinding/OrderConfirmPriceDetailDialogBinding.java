/*
 * Binds the inflated order_confirm_price_detail_dialog layout to typed references, so callers
 * reach its sixteen public child views without repeated ID lookups. Callers either use an inflate
 * overload, which inflates the layout and hands the new root to bind, or call bind on a root they
 * already hold. bind resolves each required child by resource ID and runs the private constructor
 * only when every lookup succeeds, so a built instance never holds a null view. The root must be a
 * LinearLayout, and that same root object also fills the orderConfirmWarp field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the view tree
 * it was built from; inflating the layout again needs a new binding.
 */
public final class OrderConfirmPriceDetailDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * LinearLayout so callers need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmPriceDetailPreferentialPrices;

  @NonNull
  public final TuhuBoldTextView confirmPriceDetailPreferentialTitle;

  @NonNull
  public final RecyclerView confirmPriceDetailRecyclerView;

  @NonNull
  public final PriceTextView confirmPriceDetailTotalPrices;

  @NonNull
  public final TuhuBoldTextView confirmPriceDetailTotalTitle;

  @NonNull
  public final LinearLayout confirmPriceDetailWrap;

  @NonNull
  public final TextView explainReceiveTitle;

  @NonNull
  public final RelativeLayout orderConfirmBottomDetailTitle;

  @NonNull
  public final TuhuBoldTextView orderConfirmBottomOrderBuy;

  @NonNull
  public final LinearLayout orderConfirmBottomPriceParent;

  @NonNull
  public final LinearLayout orderConfirmBottomWrap;

  @NonNull
  public final FrameLayout orderConfirmGroupCancel;

  @NonNull
  public final LinearLayout orderConfirmHeadParent;

  @NonNull
  public final RelativeLayout orderConfirmTopParent;

  @NonNull
  public final FrameLayout orderConfirmTopWarp;

  @NonNull
  public final LinearLayout orderConfirmWarp;

  /**
   * Private, so bind is the only way to build an instance; it stores each argument as given and
   * relies on bind having already rejected nulls.
   */
  private OrderConfirmPriceDetailDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView confirmPriceDetailPreferentialPrices,
      @NonNull TuhuBoldTextView confirmPriceDetailPreferentialTitle,
      @NonNull RecyclerView confirmPriceDetailRecyclerView,
      @NonNull PriceTextView confirmPriceDetailTotalPrices,
      @NonNull TuhuBoldTextView confirmPriceDetailTotalTitle,
      @NonNull LinearLayout confirmPriceDetailWrap, @NonNull TextView explainReceiveTitle,
      @NonNull RelativeLayout orderConfirmBottomDetailTitle,
      @NonNull TuhuBoldTextView orderConfirmBottomOrderBuy,
      @NonNull LinearLayout orderConfirmBottomPriceParent,
      @NonNull LinearLayout orderConfirmBottomWrap,
      @NonNull FrameLayout orderConfirmGroupCancel, @NonNull LinearLayout orderConfirmHeadParent,
      @NonNull RelativeLayout orderConfirmTopParent, @NonNull FrameLayout orderConfirmTopWarp,
      @NonNull LinearLayout orderConfirmWarp) {
    this.rootView = rootView;
    this.confirmPriceDetailPreferentialPrices = confirmPriceDetailPreferentialPrices;
    this.confirmPriceDetailPreferentialTitle = confirmPriceDetailPreferentialTitle;
    this.confirmPriceDetailRecyclerView = confirmPriceDetailRecyclerView;
    this.confirmPriceDetailTotalPrices = confirmPriceDetailTotalPrices;
    this.confirmPriceDetailTotalTitle = confirmPriceDetailTotalTitle;
    this.confirmPriceDetailWrap = confirmPriceDetailWrap;
    this.explainReceiveTitle = explainReceiveTitle;
    this.orderConfirmBottomDetailTitle = orderConfirmBottomDetailTitle;
    this.orderConfirmBottomOrderBuy = orderConfirmBottomOrderBuy;
    this.orderConfirmBottomPriceParent = orderConfirmBottomPriceParent;
    this.orderConfirmBottomWrap = orderConfirmBottomWrap;
    this.orderConfirmGroupCancel = orderConfirmGroupCancel;
    this.orderConfirmHeadParent = orderConfirmHeadParent;
    this.orderConfirmTopParent = orderConfirmTopParent;
    this.orderConfirmTopWarp = orderConfirmTopWarp;
    this.orderConfirmWarp = orderConfirmWarp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that is stored in orderConfirmWarp.
    return rootView;
  }

  @NonNull
  public static OrderConfirmPriceDetailDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params generated from a container; use
    // the three-argument overload when the view will sit inside a known ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmPriceDetailDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.order_confirm_price_detail_dialog, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException;
    // with false the root is returned detached and the caller adds it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind performs all child lookups and may throw, so a failed inflate call leaves nothing
    // attached only if attachToParent was false.
    return bind(root);
  }

  @NonNull
  public static OrderConfirmPriceDetailDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its ID goes into the exception below.
    int id;
    // id is overwritten before each lookup, so when the block is left by a break it still holds
    // the ID that failed; the label and the later String can both be named missingId because Java
    // keeps labels and variables apart.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first is
      // reported; a layout lacking both confirm_price_detail_recyclerView and
      // explain_receive_title names the recyclerView ID.
      id = R.id.confirm_price_detail_preferential_prices;
      // findChildViewById is generic, so the assignment decides the expected type; a view with
      // this ID but an unrelated class fails with ClassCastException here instead of returning
      // null.
      TextView confirmPriceDetailPreferentialPrices = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailPreferentialPrices == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_preferential_title;
      TuhuBoldTextView confirmPriceDetailPreferentialTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailPreferentialTitle == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_recyclerView;
      RecyclerView confirmPriceDetailRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailRecyclerView == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_total_prices;
      PriceTextView confirmPriceDetailTotalPrices = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailTotalPrices == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_total_title;
      TuhuBoldTextView confirmPriceDetailTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailTotalTitle == null) {
        break missingId;
      }

      id = R.id.confirm_price_detail_wrap;
      LinearLayout confirmPriceDetailWrap = ViewBindings.findChildViewById(rootView, id);
      if (confirmPriceDetailWrap == null) {
        break missingId;
      }

      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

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
      LinearLayout orderConfirmBottomWrap = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmBottomWrap == null) {
        break missingId;
      }

      id = R.id.order_confirm_group_cancel;
      FrameLayout orderConfirmGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmGroupCancel == null) {
        break missingId;
      }

      id = R.id.order_confirm_head_parent;
      LinearLayout orderConfirmHeadParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmHeadParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_top_parent;
      RelativeLayout orderConfirmTopParent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmTopParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_top_warp;
      FrameLayout orderConfirmTopWarp = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmTopWarp == null) {
        break missingId;
      }

      // The root is reused as orderConfirmWarp rather than looked up, so that field and getRoot
      // give the same object; the cast throws ClassCastException if the inflated root is not a
      // LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // Reached only when all fifteen lookups found a view; arguments follow the constructor's
      // parameter order, with rootView_ last as orderConfirmWarp.
      return new OrderConfirmPriceDetailDialogBinding((LinearLayout) rootView,
          confirmPriceDetailPreferentialPrices, confirmPriceDetailPreferentialTitle,
          confirmPriceDetailRecyclerView, confirmPriceDetailTotalPrices,
          confirmPriceDetailTotalTitle, confirmPriceDetailWrap, explainReceiveTitle,
          orderConfirmBottomDetailTitle, orderConfirmBottomOrderBuy, orderConfirmBottomPriceParent,
          orderConfirmBottomWrap, orderConfirmGroupCancel, orderConfirmHeadParent,
          orderConfirmTopParent, orderConfirmTopWarp, rootView_);
    }
    // Only reachable through a break; getResourceName turns the numeric ID into a
    // package:type/entry name, so the message ends in something like id/order_confirm_top_warp.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps the @NonNull promise of inflate and bind, so a
    // layout and binding that disagree fail at bind time, not on later field use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
