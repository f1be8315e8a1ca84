/*
 * Binds the views of one inflated layout, whose root is a RelativeLayout, to typed fields,
 * including a nested binding for an included layout. The inflate methods build the hierarchy and
 * pass its root to bind. Bind looks up each child by id, stops at the first one that is absent and
 * throws naming it, and otherwise builds the binding through the private constructor. Unlike the
 * plain view fields, inFilter is a binding created from a found view, and mainLayout is the root
 * itself rather than a child.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * R.layout.activity_coudan_page 的视图绑定
 */
public final class ActivityCoudanPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Binding for an included layout, built in bind from the view found under in_filter; its own
   * fields reach that layout's children.
   */
  @NonNull
  public final ItemCouDanFilterBinding inFilter;

  @NonNull
  public final LinearLayout llCouDanCart;

  /**
   * Same object as rootView, because bind assigns the cast root to both.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final RelativeLayout rlCart;

  @NonNull
  public final RelativeLayout rlGoLogin;

  @NonNull
  public final RelativeLayout rlPageHead;

  @NonNull
  public final RecyclerView rvCouDan;

  @NonNull
  public final RecyclerView rvTab;

  @NonNull
  public final View topLine;

  @NonNull
  public final IconFontTextView tvActivityCouDanBack;

  @NonNull
  public final TuhuMediumTextView tvCartProductNum;

  @NonNull
  public final TuhuBoldTextView tvCouDanGoCart;

  @NonNull
  public final TuhuBoldTextView tvCouponTitle;

  @NonNull
  public final TextView tvFullDiscount;

  @NonNull
  public final TextView tvHowFar;

  /**
   * Only bind calls this, after every lookup has succeeded, so no field is null.
   */
  private ActivityCoudanPageBinding(@NonNull RelativeLayout rootView,
      @NonNull ItemCouDanFilterBinding inFilter, @NonNull LinearLayout llCouDanCart,
      @NonNull RelativeLayout mainLayout, @NonNull RelativeLayout rlCart,
      @NonNull RelativeLayout rlGoLogin, @NonNull RelativeLayout rlPageHead,
      @NonNull RecyclerView rvCouDan, @NonNull RecyclerView rvTab, @NonNull View topLine,
      @NonNull IconFontTextView tvActivityCouDanBack,
      @NonNull TuhuMediumTextView tvCartProductNum, @NonNull TuhuBoldTextView tvCouDanGoCart,
      @NonNull TuhuBoldTextView tvCouponTitle, @NonNull TextView tvFullDiscount,
      @NonNull TextView tvHowFar) {
    this.rootView = rootView;
    this.inFilter = inFilter;
    this.llCouDanCart = llCouDanCart;
    this.mainLayout = mainLayout;
    this.rlCart = rlCart;
    this.rlGoLogin = rlGoLogin;
    this.rlPageHead = rlPageHead;
    this.rvCouDan = rvCouDan;
    this.rvTab = rvTab;
    this.topLine = topLine;
    this.tvActivityCouDanBack = tvActivityCouDanBack;
    this.tvCartProductNum = tvCartProductNum;
    this.tvCouDanGoCart = tvCouDanGoCart;
    this.tvCouponTitle = tvCouponTitle;
    this.tvFullDiscount = tvFullDiscount;
    this.tvHowFar = tvHowFar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoudanPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoudanPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root layout params from it without
    // adding it, so bind receives the layout's root rather than the parent. When attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.activity_coudan_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoudanPageBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // A break leaves this block with id holding the last id tried, and the lines after the block
    // turn that id into the exception message. Reaching the return means every lookup succeeded.
    missingId: {
      id = R.id.in_filter;
      View inFilter = ViewBindings.findChildViewById(rootView, id);
      if (inFilter == null) {
        break missingId;
      }
      // The included layout's root is handed to that layout's own binding class so its children
      // are bound too. That call runs before the remaining lookups in this method.
      ItemCouDanFilterBinding binding_inFilter = ItemCouDanFilterBinding.bind(inFilter);

      id = R.id.ll_cou_dan_cart;
      LinearLayout llCouDanCart = ViewBindings.findChildViewById(rootView, id);
      if (llCouDanCart == null) {
        break missingId;
      }

      // No lookup or id is recorded for this field: the root itself is cast and used, because the
      // child lookup used elsewhere searches beneath the root. The cast throws ClassCastException
      // if the root is not a RelativeLayout.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.rl_cart;
      RelativeLayout rlCart = ViewBindings.findChildViewById(rootView, id);
      if (rlCart == null) {
        break missingId;
      }

      id = R.id.rl_go_login;
      RelativeLayout rlGoLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlGoLogin == null) {
        break missingId;
      }

      id = R.id.rl_page_head;
      RelativeLayout rlPageHead = ViewBindings.findChildViewById(rootView, id);
      if (rlPageHead == null) {
        break missingId;
      }

      id = R.id.rv_cou_dan;
      RecyclerView rvCouDan = ViewBindings.findChildViewById(rootView, id);
      if (rvCouDan == null) {
        break missingId;
      }

      id = R.id.rv_tab;
      RecyclerView rvTab = ViewBindings.findChildViewById(rootView, id);
      if (rvTab == null) {
        break missingId;
      }

      id = R.id.top_line;
      // Typed as a plain View, so any view class under top_line satisfies this lookup.
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_activity_cou_dan_back;
      IconFontTextView tvActivityCouDanBack = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCouDanBack == null) {
        break missingId;
      }

      id = R.id.tv_cart_product_num;
      TuhuMediumTextView tvCartProductNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCartProductNum == null) {
        break missingId;
      }

      id = R.id.tv_cou_dan_go_cart;
      TuhuBoldTextView tvCouDanGoCart = ViewBindings.findChildViewById(rootView, id);
      if (tvCouDanGoCart == null) {
        break missingId;
      }

      id = R.id.tv_coupon_title;
      TuhuBoldTextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tv_full_discount;
      TextView tvFullDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvFullDiscount == null) {
        break missingId;
      }

      id = R.id.tv_how_far;
      TextView tvHowFar = ViewBindings.findChildViewById(rootView, id);
      if (tvHowFar == null) {
        break missingId;
      }

      // rootView is cast a second time here, so mainLayout and the root field refer to the same
      // view.
      return new ActivityCoudanPageBinding((RelativeLayout) rootView, binding_inFilter, llCouDanCart,
          mainLayout, rlCart, rlGoLogin, rlPageHead, rvCouDan, rvTab, topLine,
          tvActivityCouDanBack, tvCartProductNum, tvCouDanGoCart, tvCouponTitle, tvFullDiscount,
          tvHowFar);
    }
    // Runs only after a break. For example, if rv_tab is absent the message names the rv_tab
    // resource, even though earlier views such as rv_cou_dan were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
