/*
 * Binds the views of the order submit list layout to typed, non-null fields so callers avoid
 * repeated id lookups. Callers get an instance from inflate, which builds the layout and then
 * binds it, or from bind on a view tree they already have. The private constructor only stores
 * what bind found. bind looks up ten ids in a fixed order and throws on the first one it cannot
 * find, so every public field is set once an instance exists.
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
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * The fields are final and set once, so a binding keeps pointing at the same view instances for as
 * long as it is held.
 */
public final class LayoutOrderSubmitListBinding implements ViewBinding {
  /**
   * This is the top of the inflated tree, exposed only through getRoot with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView explainReceiveTitle;

  @NonNull
  public final LinearLayout lytContent;

  @NonNull
  public final RelativeLayout orderConfirmBottomDetailTitle;

  /**
   * The field uses the custom bold text view type, so the view under this id must be that class or
   * a subclass, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final TuhuBoldTextView orderConfirmBottomOrderBuy;

  @NonNull
  public final LinearLayout orderConfirmBottomPriceParent;

  @NonNull
  public final LinearLayout orderConfirmBottomWrap;

  /**
   * The scrolling list in this layout; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView orderConfirmContent;

  @NonNull
  public final FrameLayout orderConfirmGroupCancel;

  @NonNull
  public final RelativeLayout orderConfirmTopParent;

  @NonNull
  public final FrameLayout orderConfirmTopWarp;

  /**
   * The constructor is private so only bind can create instances, after it has checked each view;
   * it stores the arguments without further checks.
   */
  private LayoutOrderSubmitListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView explainReceiveTitle, @NonNull LinearLayout lytContent,
      @NonNull RelativeLayout orderConfirmBottomDetailTitle,
      @NonNull TuhuBoldTextView orderConfirmBottomOrderBuy,
      @NonNull LinearLayout orderConfirmBottomPriceParent,
      @NonNull LinearLayout orderConfirmBottomWrap, @NonNull RecyclerView orderConfirmContent,
      @NonNull FrameLayout orderConfirmGroupCancel, @NonNull RelativeLayout orderConfirmTopParent,
      @NonNull FrameLayout orderConfirmTopWarp) {
    this.rootView = rootView;
    this.explainReceiveTitle = explainReceiveTitle;
    this.lytContent = lytContent;
    this.orderConfirmBottomDetailTitle = orderConfirmBottomDetailTitle;
    this.orderConfirmBottomOrderBuy = orderConfirmBottomOrderBuy;
    this.orderConfirmBottomPriceParent = orderConfirmBottomPriceParent;
    this.orderConfirmBottomWrap = orderConfirmBottomWrap;
    this.orderConfirmContent = orderConfirmContent;
    this.orderConfirmGroupCancel = orderConfirmGroupCancel;
    this.orderConfirmTopParent = orderConfirmTopParent;
    this.orderConfirmTopWarp = orderConfirmTopWarp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout attributes are not resolved against any container, and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false and attaches by hand afterwards, so the value bound is the inflated
    // root itself rather than the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.layout_order_submit_list, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out of this labelled block to the error path below; the block ends in
    // a return, so control reaches the throw only through a break.
    missingId: {
      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      id = R.id.lyt_content;
      LinearLayout lytContent = ViewBindings.findChildViewById(rootView, id);
      if (lytContent == null) {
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

      id = R.id.order_confirm_content;
      RecyclerView orderConfirmContent = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmContent == null) {
        break missingId;
      }

      id = R.id.order_confirm_group_cancel;
      FrameLayout orderConfirmGroupCancel = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmGroupCancel == null) {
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

      // Reached only when all ten lookups succeeded; the cast assumes the layout's root element is
      // a LinearLayout.
      return new LayoutOrderSubmitListBinding((LinearLayout) rootView, explainReceiveTitle,
          lytContent, orderConfirmBottomDetailTitle, orderConfirmBottomOrderBuy,
          orderConfirmBottomPriceParent, orderConfirmBottomWrap, orderConfirmContent,
          orderConfirmGroupCancel, orderConfirmTopParent, orderConfirmTopWarp);
    }
    // id still holds the lookup that failed, which getResourceName turns into a name such as
    // <package>:id/lyt_content for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the only other outcome of bind besides a fully populated binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
