/*
 * Binds the views of the activity_shoping_cart_three layout to typed fields, so callers reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves each required child by id in a fixed order. It stops at the first id that is absent and
 * throws a NullPointerException naming it; otherwise it builds the object through the private
 * constructor. The included empty-state layout is wrapped in its own binding rather than stored as
 * a view, and the root must be a RelativeLayout because bind casts it.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds one final reference per required child view; nothing is looked up again after
 * construction, so the fields reflect the view tree as it was when bind ran.
 */
public final class ActivityShopingCartThreeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind casts the view it receives to RelativeLayout
   * before storing it here, so a root of another type fails with ClassCastException, but only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field below is non-null once the constructor returns, because bind only reaches
   * the constructor after each lookup has produced a view.
   */
  @NonNull
  public final IconFontTextView btnTopLeft;

  @NonNull
  public final RelativeLayout carHead;

  @NonNull
  public final CheckBox cartBottomAllSelectedCb;

  @NonNull
  public final LinearLayout cartBottomAllSelectedLl;

  @NonNull
  public final TuhuBoldTextView cartBottomEditDel;

  @NonNull
  public final TuhuBoldTextView cartBottomGoAccountBtn;

  @NonNull
  public final LinearLayout cartBottomLl;

  @NonNull
  public final TuhuMediumTextView cartBottomPriceTv;

  @NonNull
  public final TuhuBoldTextView cartPostageFreeTv;

  @NonNull
  public final RecyclerView cartRv;

  /**
   * Unlike the other fields, this holds a nested binding for the included layout, not a view; its
   * own getRoot gives the included view that bind found under empty_view_include.
   */
  @NonNull
  public final LayoutShoppingCartAllDataNullThreeBinding emptyViewInclude;

  @NonNull
  public final FlowLayout flCouponTags;

  @NonNull
  public final IconFontTextView iconBottomDetail;

  @NonNull
  public final THDesignIconFontTextView iconNotice;

  @NonNull
  public final IconFontTextView ifvIcon;

  @NonNull
  public final IconFontTextView ifvUnusedIcon;

  @NonNull
  public final LinearLayout llBottomDetail;

  @NonNull
  public final LinearLayout llUnusedCouponTags;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlBottomPrice;

  @NonNull
  public final RelativeLayout rlNotice;

  @NonNull
  public final RelativeLayout rlTopCoupon;

  @NonNull
  public final RelativeLayout rlUnusedCoupon;

  @NonNull
  public final TuhuMediumTextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountPriceTag;

  @NonNull
  public final TuhuRegularTextView tvEditCart;

  @NonNull
  public final TuhuBoldTextView tvMove2Collection;

  @NonNull
  public final THDesignTextView tvNotice;

  @NonNull
  public final TuhuBoldTextView tvUnusedCoupon;

  @NonNull
  public final TuhuBoldTextView tvUseCoupon;

  @NonNull
  public final CustomStatusBarView viewStatusBar;

  /**
   * Private, so bind is the only way in. All arguments are positional and several share a type,
   * such as the RelativeLayout and the bold text view parameters. Swapping two of them in the call
   * at the end of bind would still compile but wire a field to the wrong view, so the order here
   * and there must stay in step.
   */
  private ActivityShopingCartThreeBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView btnTopLeft, @NonNull RelativeLayout carHead,
      @NonNull CheckBox cartBottomAllSelectedCb, @NonNull LinearLayout cartBottomAllSelectedLl,
      @NonNull TuhuBoldTextView cartBottomEditDel, @NonNull TuhuBoldTextView cartBottomGoAccountBtn,
      @NonNull LinearLayout cartBottomLl, @NonNull TuhuMediumTextView cartBottomPriceTv,
      @NonNull TuhuBoldTextView cartPostageFreeTv, @NonNull RecyclerView cartRv,
      @NonNull LayoutShoppingCartAllDataNullThreeBinding emptyViewInclude,
      @NonNull FlowLayout flCouponTags, @NonNull IconFontTextView iconBottomDetail,
      @NonNull THDesignIconFontTextView iconNotice, @NonNull IconFontTextView ifvIcon,
      @NonNull IconFontTextView ifvUnusedIcon, @NonNull LinearLayout llBottomDetail,
      @NonNull LinearLayout llUnusedCouponTags, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlBottomPrice, @NonNull RelativeLayout rlNotice,
      @NonNull RelativeLayout rlTopCoupon, @NonNull RelativeLayout rlUnusedCoupon,
      @NonNull TuhuMediumTextView tvDiscountPrice, @NonNull TextView tvDiscountPriceTag,
      @NonNull TuhuRegularTextView tvEditCart, @NonNull TuhuBoldTextView tvMove2Collection,
      @NonNull THDesignTextView tvNotice, @NonNull TuhuBoldTextView tvUnusedCoupon,
      @NonNull TuhuBoldTextView tvUseCoupon, @NonNull CustomStatusBarView viewStatusBar) {
    this.rootView = rootView;
    this.btnTopLeft = btnTopLeft;
    this.carHead = carHead;
    this.cartBottomAllSelectedCb = cartBottomAllSelectedCb;
    this.cartBottomAllSelectedLl = cartBottomAllSelectedLl;
    this.cartBottomEditDel = cartBottomEditDel;
    this.cartBottomGoAccountBtn = cartBottomGoAccountBtn;
    this.cartBottomLl = cartBottomLl;
    this.cartBottomPriceTv = cartBottomPriceTv;
    this.cartPostageFreeTv = cartPostageFreeTv;
    this.cartRv = cartRv;
    this.emptyViewInclude = emptyViewInclude;
    this.flCouponTags = flCouponTags;
    this.iconBottomDetail = iconBottomDetail;
    this.iconNotice = iconNotice;
    this.ifvIcon = ifvIcon;
    this.ifvUnusedIcon = ifvUnusedIcon;
    this.llBottomDetail = llBottomDetail;
    this.llUnusedCouponTags = llUnusedCouponTags;
    this.refreshLayout = refreshLayout;
    this.rlBottomPrice = rlBottomPrice;
    this.rlNotice = rlNotice;
    this.rlTopCoupon = rlTopCoupon;
    this.rlUnusedCoupon = rlUnusedCoupon;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountPriceTag = tvDiscountPriceTag;
    this.tvEditCart = tvEditCart;
    this.tvMove2Collection = tvMove2Collection;
    this.tvNotice = tvNotice;
    this.tvUnusedCoupon = tvUnusedCoupon;
    this.tvUseCoupon = tvUseCoupon;
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Returns the stored root with no further lookup; it is the view that was passed to bind, or the
   * one created by inflate.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach, so no parent is used to build layout
   * params for the root; the caller must add the returned root wherever it belongs.
   */
  @NonNull
  public static ActivityShopingCartThreeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Both overloads end here. attachToParent set to true requires a non-null parent, since
   * parent.addView is then called directly.
   */
  @NonNull
  public static ActivityShopingCartThreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach always false, even when the caller asks to attach. parent is still
    // passed so the inflater can build layout params that match it, and the attach happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_shoping_cart_three, parent, false);
    if (attachToParent) {
      // Attaching before bind means that if bind then throws for a missing id, the inflated view
      // stays added to parent.
      parent.addView(root);
    }
    // Lookups run on the inflated root, not on parent, so views elsewhere in parent are never
    // picked up.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains the required ids, for example one inflated elsewhere.
   * The ids are checked in field order, and each must resolve for a result to be returned.
   */
  @NonNull
  public static ActivityShopingCartThreeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // A break from this labeled block skips the return and lands on the error path, with id still
    // holding the id that failed. For example, if car_head is absent, the check after its lookup
    // breaks out while id equals R.id.car_head, and the message below names that entry.
    missingId: {
      // This id comes from cn.dortemex.kf.R, not this module's R, so the layout must use the id
      // declared there. A same-named id in cn.DorteMex.android.R would not match.
      id = cn.dortemex.kf.R.id.btn_top_left;
      IconFontTextView btnTopLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnTopLeft == null) {
        break missingId;
      }

      // From here on, every id comes from this module's R.
      id = R.id.car_head;
      RelativeLayout carHead = ViewBindings.findChildViewById(rootView, id);
      if (carHead == null) {
        break missingId;
      }

      id = R.id.cart_bottom_all_selected_cb;
      CheckBox cartBottomAllSelectedCb = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomAllSelectedCb == null) {
        break missingId;
      }

      id = R.id.cart_bottom_all_selected_ll;
      LinearLayout cartBottomAllSelectedLl = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomAllSelectedLl == null) {
        break missingId;
      }

      id = R.id.cart_bottom_edit_del;
      TuhuBoldTextView cartBottomEditDel = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomEditDel == null) {
        break missingId;
      }

      id = R.id.cart_bottom_go_account_btn;
      TuhuBoldTextView cartBottomGoAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomGoAccountBtn == null) {
        break missingId;
      }

      id = R.id.cart_bottom_ll;
      LinearLayout cartBottomLl = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomLl == null) {
        break missingId;
      }

      id = R.id.cart_bottom_price_tv;
      TuhuMediumTextView cartBottomPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (cartBottomPriceTv == null) {
        break missingId;
      }

      id = R.id.cart_postage_free_tv;
      TuhuBoldTextView cartPostageFreeTv = ViewBindings.findChildViewById(rootView, id);
      if (cartPostageFreeTv == null) {
        break missingId;
      }

      id = R.id.cart_rv;
      RecyclerView cartRv = ViewBindings.findChildViewById(rootView, id);
      if (cartRv == null) {
        break missingId;
      }

      id = R.id.empty_view_include;
      // Fetched as a plain View because the include's root type is not needed here; a null still
      // breaks out like the other lookups.
      View emptyViewInclude = ViewBindings.findChildViewById(rootView, id);
      if (emptyViewInclude == null) {
        break missingId;
      }
      // The included view is bound at once, before the remaining lookups, so its own child lookups
      // run even if a later id in this method turns out to be missing.
      LayoutShoppingCartAllDataNullThreeBinding binding_emptyViewInclude = LayoutShoppingCartAllDataNullThreeBinding.bind(emptyViewInclude);

      id = R.id.fl_coupon_tags;
      FlowLayout flCouponTags = ViewBindings.findChildViewById(rootView, id);
      if (flCouponTags == null) {
        break missingId;
      }

      id = R.id.icon_bottom_detail;
      IconFontTextView iconBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (iconBottomDetail == null) {
        break missingId;
      }

      id = R.id.icon_notice;
      THDesignIconFontTextView iconNotice = ViewBindings.findChildViewById(rootView, id);
      if (iconNotice == null) {
        break missingId;
      }

      id = R.id.ifv_icon;
      IconFontTextView ifvIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvIcon == null) {
        break missingId;
      }

      id = R.id.ifv_unused_icon;
      IconFontTextView ifvUnusedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ifvUnusedIcon == null) {
        break missingId;
      }

      id = R.id.ll_bottom_detail;
      LinearLayout llBottomDetail = ViewBindings.findChildViewById(rootView, id);
      if (llBottomDetail == null) {
        break missingId;
      }

      id = R.id.ll_unused_coupon_tags;
      LinearLayout llUnusedCouponTags = ViewBindings.findChildViewById(rootView, id);
      if (llUnusedCouponTags == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_bottom_price;
      RelativeLayout rlBottomPrice = ViewBindings.findChildViewById(rootView, id);
      if (rlBottomPrice == null) {
        break missingId;
      }

      id = R.id.rl_notice;
      RelativeLayout rlNotice = ViewBindings.findChildViewById(rootView, id);
      if (rlNotice == null) {
        break missingId;
      }

      id = R.id.rl_top_coupon;
      RelativeLayout rlTopCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlTopCoupon == null) {
        break missingId;
      }

      id = R.id.rl_unused_coupon;
      RelativeLayout rlUnusedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlUnusedCoupon == null) {
        break missingId;
      }

      id = R.id.tv_discount_price;
      TuhuMediumTextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tv_discount_price_tag;
      TextView tvDiscountPriceTag = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPriceTag == null) {
        break missingId;
      }

      id = R.id.tv_edit_cart;
      TuhuRegularTextView tvEditCart = ViewBindings.findChildViewById(rootView, id);
      if (tvEditCart == null) {
        break missingId;
      }

      id = R.id.tv_move_2_collection;
      TuhuBoldTextView tvMove2Collection = ViewBindings.findChildViewById(rootView, id);
      if (tvMove2Collection == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      THDesignTextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tv_unused_coupon;
      TuhuBoldTextView tvUnusedCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUnusedCoupon == null) {
        break missingId;
      }

      id = R.id.tv_use_coupon;
      TuhuBoldTextView tvUseCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvUseCoupon == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The argument list must follow the constructor's
      // parameter order exactly, with the nested binding in the empty-view position rather than
      // the raw included view.
      return new ActivityShopingCartThreeBinding((RelativeLayout) rootView, btnTopLeft, carHead,
          cartBottomAllSelectedCb, cartBottomAllSelectedLl, cartBottomEditDel,
          cartBottomGoAccountBtn, cartBottomLl, cartBottomPriceTv, cartPostageFreeTv, cartRv,
          binding_emptyViewInclude, flCouponTags, iconBottomDetail, iconNotice, ifvIcon,
          ifvUnusedIcon, llBottomDetail, llUnusedCouponTags, refreshLayout, rlBottomPrice,
          rlNotice, rlTopCoupon, rlUnusedCoupon, tvDiscountPrice, tvDiscountPriceTag, tvEditCart,
          tvMove2Collection, tvNotice, tvUnusedCoupon, tvUseCoupon, viewStatusBar);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks any required id fails here at bind time with this exception, instead of
    // leaving a null field to surface later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
