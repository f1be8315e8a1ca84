/*
 * Wraps the spray_order_confirm layout, a LinearLayout root plus 33 required child views, so
 * screen code reaches each view through a typed final field instead of searching the tree itself.
 * Both inflate overloads load the layout and pass its root to bind. bind looks up every child by
 * id in a fixed order, stops at the first one that is absent and throws naming that id, and
 * otherwise builds the instance through the private constructor. The binding holds references only
 * and sets no text, adapters, listeners or visibility, so all of that is left to the code that
 * obtains it. A layout change that drops or retypes one of these ids surfaces as a runtime
 * exception from bind, not as a compile error.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.forum.tools.view.ShadowLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.notice.NoticeLayoutTextView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class SprayOrderConfirmBinding implements ViewBinding {
  /**
   * Private root of the layout; bind casts it to LinearLayout, and callers reach it only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The first child bind resolves; fields are declared in the same order as the lookups and the
   * constructor parameters.
   */
  @NonNull
  public final IconFontTextView couponSprayIco;

  /**
   * Only the reference is held; the checked state is whatever the layout declares, and nothing
   * here reads or changes it.
   */
  @NonNull
  public final CheckBox iconCheckboxSprayAgreement;

  @NonNull
  public final LinearLayout llSprayAgreementGroup;

  @NonNull
  public final NoticeLayoutTextView noticeText;

  /**
   * This field and the other RecyclerView fields (recyclerSprayCoupon, sprayProductRecyclerView,
   * spraySelectedStore) show no items until the caller sets an adapter, which the binding never
   * does.
   */
  @NonNull
  public final RecyclerView optionalRecyclerView;

  @NonNull
  public final ShadowLayout orderAgreementShadowLayout;

  @NonNull
  public final IconFontTextView orderConfirmMergeAddressNamePasswordEdit;

  @NonNull
  public final ImageView orderConfirmMergeOptionalImageView;

  @NonNull
  public final LinearLayout orderConfirmSprayProductOptionalParent;

  @NonNull
  public final LinearLayout orderConfirmSprayProductOptionalServiceContent;

  @NonNull
  public final RecyclerView recyclerSprayCoupon;

  /**
   * Bound to R.id.spray_address_Layout, whose capital L differs from the camel-case field name, so
   * search by the id as written when editing the layout resource.
   */
  @NonNull
  public final ConstraintLayout sprayAddressLayout;

  @NonNull
  public final TextView sprayBottomView;

  @NonNull
  public final TextView sprayCouponDescribe;

  @NonNull
  public final TextView sprayCouponTitle;

  @NonNull
  public final TextView sprayIphone;

  @NonNull
  public final RelativeLayout sprayMatch;

  /**
   * Views placed inside this scroll container are still found by bind, since each lookup searches
   * the whole subtree below the root.
   */
  @NonNull
  public final NestedScrollView sprayNested;

  @NonNull
  public final IconFontTextView sprayOptionalIcon;

  @NonNull
  public final TextView sprayOptionalRecyclerViewContent;

  @NonNull
  public final RelativeLayout sprayOptionalRecyclerViewContentParent;

  @NonNull
  public final LinearLayout sprayProductContainer;

  @NonNull
  public final RecyclerView sprayProductRecyclerView;

  @NonNull
  public final RelativeLayout sprayRelationAtShop;

  @NonNull
  public final RecyclerView spraySelectedStore;

  @NonNull
  public final LinearLayout sprayShopTips;

  @NonNull
  public final LinearLayout sprayStartCouponLayout;

  @NonNull
  public final TextView sprayUsername;

  @NonNull
  public final TextView sprayUsernameEmpty;

  @NonNull
  public final TextView superValueContent;

  @NonNull
  public final RelativeLayout superValueContentIconWrap;

  /**
   * tvShopTips and tvSprayOrderAgreementDesc are the last two lookups in bind, so a layout missing
   * one of them still runs all 31 earlier searches before failing.
   */
  @NonNull
  public final THDesignTextView tvShopTips;

  @NonNull
  public final THDesignTextView tvSprayOrderAgreementDesc;

  /**
   * Takes the root plus all 33 child views in the order bind finds them. Adding a view means
   * changing this signature, the field list and the call at the end of bind together.
   */
  private SprayOrderConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView couponSprayIco, @NonNull CheckBox iconCheckboxSprayAgreement,
      @NonNull LinearLayout llSprayAgreementGroup, @NonNull NoticeLayoutTextView noticeText,
      @NonNull RecyclerView optionalRecyclerView, @NonNull ShadowLayout orderAgreementShadowLayout,
      @NonNull IconFontTextView orderConfirmMergeAddressNamePasswordEdit,
      @NonNull ImageView orderConfirmMergeOptionalImageView,
      @NonNull LinearLayout orderConfirmSprayProductOptionalParent,
      @NonNull LinearLayout orderConfirmSprayProductOptionalServiceContent,
      @NonNull RecyclerView recyclerSprayCoupon, @NonNull ConstraintLayout sprayAddressLayout,
      @NonNull TextView sprayBottomView, @NonNull TextView sprayCouponDescribe,
      @NonNull TextView sprayCouponTitle, @NonNull TextView sprayIphone,
      @NonNull RelativeLayout sprayMatch, @NonNull NestedScrollView sprayNested,
      @NonNull IconFontTextView sprayOptionalIcon,
      @NonNull TextView sprayOptionalRecyclerViewContent,
      @NonNull RelativeLayout sprayOptionalRecyclerViewContentParent,
      @NonNull LinearLayout sprayProductContainer,
      @NonNull RecyclerView sprayProductRecyclerView, @NonNull RelativeLayout sprayRelationAtShop,
      @NonNull RecyclerView spraySelectedStore, @NonNull LinearLayout sprayShopTips,
      @NonNull LinearLayout sprayStartCouponLayout, @NonNull TextView sprayUsername,
      @NonNull TextView sprayUsernameEmpty, @NonNull TextView superValueContent,
      @NonNull RelativeLayout superValueContentIconWrap, @NonNull THDesignTextView tvShopTips,
      @NonNull THDesignTextView tvSprayOrderAgreementDesc) {
    // Plain assignments with no checks, because bind has already rejected every null before
    // calling this.
    this.rootView = rootView;
    this.couponSprayIco = couponSprayIco;
    this.iconCheckboxSprayAgreement = iconCheckboxSprayAgreement;
    this.llSprayAgreementGroup = llSprayAgreementGroup;
    this.noticeText = noticeText;
    this.optionalRecyclerView = optionalRecyclerView;
    this.orderAgreementShadowLayout = orderAgreementShadowLayout;
    this.orderConfirmMergeAddressNamePasswordEdit = orderConfirmMergeAddressNamePasswordEdit;
    this.orderConfirmMergeOptionalImageView = orderConfirmMergeOptionalImageView;
    this.orderConfirmSprayProductOptionalParent = orderConfirmSprayProductOptionalParent;
    this.orderConfirmSprayProductOptionalServiceContent = orderConfirmSprayProductOptionalServiceContent;
    this.recyclerSprayCoupon = recyclerSprayCoupon;
    this.sprayAddressLayout = sprayAddressLayout;
    this.sprayBottomView = sprayBottomView;
    this.sprayCouponDescribe = sprayCouponDescribe;
    this.sprayCouponTitle = sprayCouponTitle;
    this.sprayIphone = sprayIphone;
    this.sprayMatch = sprayMatch;
    this.sprayNested = sprayNested;
    this.sprayOptionalIcon = sprayOptionalIcon;
    this.sprayOptionalRecyclerViewContent = sprayOptionalRecyclerViewContent;
    this.sprayOptionalRecyclerViewContentParent = sprayOptionalRecyclerViewContentParent;
    this.sprayProductContainer = sprayProductContainer;
    this.sprayProductRecyclerView = sprayProductRecyclerView;
    this.sprayRelationAtShop = sprayRelationAtShop;
    this.spraySelectedStore = spraySelectedStore;
    this.sprayShopTips = sprayShopTips;
    this.sprayStartCouponLayout = sprayStartCouponLayout;
    this.sprayUsername = sprayUsername;
    this.sprayUsernameEmpty = sprayUsernameEmpty;
    this.superValueContent = superValueContent;
    this.superValueContentIconWrap = superValueContentIconWrap;
    this.tvShopTips = tvShopTips;
    this.tvSprayOrderAgreementDesc = tvSprayOrderAgreementDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared as LinearLayout rather than View, narrowing the ViewBinding return type so callers
    // can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static SprayOrderConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller must place
    // getRoot() in the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SprayOrderConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach false gives the root layout params for that parent's
    // type. The attach, if requested, happens on the next line and requires parent to be non-null.
    View root = inflater.inflate(R.layout.spray_order_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view fails here after addView has already put the
    // root into parent.
    return bind(root);
  }

  /**
   * Usable on a root inflated elsewhere; rootView must be the layout's LinearLayout root itself,
   * because the constructor call casts it.
   */
  @NonNull
  public static SprayOrderConfirmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one is reported by name.
    int id;
    // Lookups run in the written order and stop at the first null, so when several views are
    // missing only the first is named. For example, if spray_nested and tv_shop_tips are both
    // absent, the seventeen lookups before spray_nested succeed, id is left as R.id.spray_nested,
    // and tv_shop_tips is never searched.
    missingId: {
      // The first lookup: if the layout lacks this id, nothing else is searched and the message
      // names coupon_spray_ico.
      id = R.id.coupon_spray_ico;
      IconFontTextView couponSprayIco = ViewBindings.findChildViewById(rootView, R.id.coupon_spray_ico);
      if (couponSprayIco == null) {
        break missingId;
      }

      id = R.id.icon_checkbox_spray_agreement;
      CheckBox iconCheckboxSprayAgreement = ViewBindings.findChildViewById(rootView, R.id.icon_checkbox_spray_agreement);
      if (iconCheckboxSprayAgreement == null) {
        break missingId;
      }

      id = R.id.ll_spray_agreement_group;
      LinearLayout llSprayAgreementGroup = ViewBindings.findChildViewById(rootView, R.id.ll_spray_agreement_group);
      if (llSprayAgreementGroup == null) {
        break missingId;
      }

      id = R.id.notice_text;
      NoticeLayoutTextView noticeText = ViewBindings.findChildViewById(rootView, R.id.notice_text);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.optional_recyclerView;
      RecyclerView optionalRecyclerView = ViewBindings.findChildViewById(rootView, R.id.optional_recyclerView);
      if (optionalRecyclerView == null) {
        break missingId;
      }

      // As with every lookup here, the view found under this id must be a ShadowLayout or a
      // subclass, or the assignment fails with ClassCastException instead of the missing-view
      // message.
      id = R.id.order_agreement_shadowLayout;
      ShadowLayout orderAgreementShadowLayout = ViewBindings.findChildViewById(rootView, R.id.order_agreement_shadowLayout);
      if (orderAgreementShadowLayout == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_address_name_password_edit;
      IconFontTextView orderConfirmMergeAddressNamePasswordEdit = ViewBindings.findChildViewById(rootView, R.id.order_confirm_merge_address_name_password_edit);
      if (orderConfirmMergeAddressNamePasswordEdit == null) {
        break missingId;
      }

      id = R.id.order_confirm_merge_optional_imageView;
      ImageView orderConfirmMergeOptionalImageView = ViewBindings.findChildViewById(rootView, R.id.order_confirm_merge_optional_imageView);
      if (orderConfirmMergeOptionalImageView == null) {
        break missingId;
      }

      id = R.id.order_confirm_spray_product_optional_parent;
      LinearLayout orderConfirmSprayProductOptionalParent = ViewBindings.findChildViewById(rootView, R.id.order_confirm_spray_product_optional_parent);
      if (orderConfirmSprayProductOptionalParent == null) {
        break missingId;
      }

      id = R.id.order_confirm_spray_product_optional_service_content;
      LinearLayout orderConfirmSprayProductOptionalServiceContent = ViewBindings.findChildViewById(rootView, R.id.order_confirm_spray_product_optional_service_content);
      if (orderConfirmSprayProductOptionalServiceContent == null) {
        break missingId;
      }

      id = R.id.recycler_spray_coupon;
      RecyclerView recyclerSprayCoupon = ViewBindings.findChildViewById(rootView, R.id.recycler_spray_coupon);
      if (recyclerSprayCoupon == null) {
        break missingId;
      }

      id = R.id.spray_address_Layout;
      ConstraintLayout sprayAddressLayout = ViewBindings.findChildViewById(rootView, R.id.spray_address_Layout);
      if (sprayAddressLayout == null) {
        break missingId;
      }

      id = R.id.spray_bottom_view;
      TextView sprayBottomView = ViewBindings.findChildViewById(rootView, R.id.spray_bottom_view);
      if (sprayBottomView == null) {
        break missingId;
      }

      id = R.id.spray_coupon_describe;
      TextView sprayCouponDescribe = ViewBindings.findChildViewById(rootView, R.id.spray_coupon_describe);
      if (sprayCouponDescribe == null) {
        break missingId;
      }

      id = R.id.spray_coupon_title;
      TextView sprayCouponTitle = ViewBindings.findChildViewById(rootView, R.id.spray_coupon_title);
      if (sprayCouponTitle == null) {
        break missingId;
      }

      id = R.id.spray_iphone;
      TextView sprayIphone = ViewBindings.findChildViewById(rootView, R.id.spray_iphone);
      if (sprayIphone == null) {
        break missingId;
      }

      id = R.id.spray_match;
      RelativeLayout sprayMatch = ViewBindings.findChildViewById(rootView, R.id.spray_match);
      if (sprayMatch == null) {
        break missingId;
      }

      id = R.id.spray_nested;
      NestedScrollView sprayNested = ViewBindings.findChildViewById(rootView, R.id.spray_nested);
      if (sprayNested == null) {
        break missingId;
      }

      id = R.id.spray_optional_icon;
      IconFontTextView sprayOptionalIcon = ViewBindings.findChildViewById(rootView, R.id.spray_optional_icon);
      if (sprayOptionalIcon == null) {
        break missingId;
      }

      // This id and the next share the prefix spray_optional_recyclerView_content, but each is
      // matched as a whole id, so both must exist under their full names.
      id = R.id.spray_optional_recyclerView_content;
      TextView sprayOptionalRecyclerViewContent = ViewBindings.findChildViewById(rootView, R.id.spray_optional_recyclerView_content);
      if (sprayOptionalRecyclerViewContent == null) {
        break missingId;
      }

      id = R.id.spray_optional_recyclerView_content_parent;
      RelativeLayout sprayOptionalRecyclerViewContentParent = ViewBindings.findChildViewById(rootView, R.id.spray_optional_recyclerView_content_parent);
      if (sprayOptionalRecyclerViewContentParent == null) {
        break missingId;
      }

      id = R.id.spray_product_container;
      LinearLayout sprayProductContainer = ViewBindings.findChildViewById(rootView, R.id.spray_product_container);
      if (sprayProductContainer == null) {
        break missingId;
      }

      id = R.id.spray_product_recyclerView;
      RecyclerView sprayProductRecyclerView = ViewBindings.findChildViewById(rootView, R.id.spray_product_recyclerView);
      if (sprayProductRecyclerView == null) {
        break missingId;
      }

      id = R.id.spray_relation_at_shop;
      RelativeLayout sprayRelationAtShop = ViewBindings.findChildViewById(rootView, R.id.spray_relation_at_shop);
      if (sprayRelationAtShop == null) {
        break missingId;
      }

      // Another id with a capital letter (Store), from which the field name spraySelectedStore is
      // camel-cased.
      id = R.id.spray_selected_Store;
      RecyclerView spraySelectedStore = ViewBindings.findChildViewById(rootView, R.id.spray_selected_Store);
      if (spraySelectedStore == null) {
        break missingId;
      }

      id = R.id.spray_shop_tips;
      LinearLayout sprayShopTips = ViewBindings.findChildViewById(rootView, R.id.spray_shop_tips);
      if (sprayShopTips == null) {
        break missingId;
      }

      id = R.id.spray_start_coupon_layout;
      LinearLayout sprayStartCouponLayout = ViewBindings.findChildViewById(rootView, R.id.spray_start_coupon_layout);
      if (sprayStartCouponLayout == null) {
        break missingId;
      }

      id = R.id.spray_username;
      TextView sprayUsername = ViewBindings.findChildViewById(rootView, R.id.spray_username);
      if (sprayUsername == null) {
        break missingId;
      }

      id = R.id.spray_username_empty;
      TextView sprayUsernameEmpty = ViewBindings.findChildViewById(rootView, R.id.spray_username_empty);
      if (sprayUsernameEmpty == null) {
        break missingId;
      }

      id = R.id.super_value_content;
      TextView superValueContent = ViewBindings.findChildViewById(rootView, R.id.super_value_content);
      if (superValueContent == null) {
        break missingId;
      }

      id = R.id.super_value_content_icon_wrap;
      RelativeLayout superValueContentIconWrap = ViewBindings.findChildViewById(rootView, R.id.super_value_content_icon_wrap);
      if (superValueContentIconWrap == null) {
        break missingId;
      }

      id = R.id.tv_shop_tips;
      THDesignTextView tvShopTips = ViewBindings.findChildViewById(rootView, R.id.tv_shop_tips);
      if (tvShopTips == null) {
        break missingId;
      }

      // The last lookup; reaching it means the 32 views before it were all found.
      id = R.id.tv_spray_order_agreement_desc;
      THDesignTextView tvSprayOrderAgreementDesc = ViewBindings.findChildViewById(rootView, R.id.tv_spray_order_agreement_desc);
      if (tvSprayOrderAgreementDesc == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeeded. The cast of rootView happens here, last, so a
      // root that is not a LinearLayout fails with ClassCastException rather than the missing-view
      // message.
      return new SprayOrderConfirmBinding((LinearLayout) rootView, couponSprayIco,
          iconCheckboxSprayAgreement, llSprayAgreementGroup, noticeText, optionalRecyclerView,
          orderAgreementShadowLayout, orderConfirmMergeAddressNamePasswordEdit,
          orderConfirmMergeOptionalImageView, orderConfirmSprayProductOptionalParent,
          orderConfirmSprayProductOptionalServiceContent, recyclerSprayCoupon, sprayAddressLayout,
          sprayBottomView, sprayCouponDescribe, sprayCouponTitle, sprayIphone, sprayMatch,
          sprayNested, sprayOptionalIcon, sprayOptionalRecyclerViewContent,
          sprayOptionalRecyclerViewContentParent, sprayProductContainer, sprayProductRecyclerView,
          sprayRelationAtShop, spraySelectedStore, sprayShopTips, sprayStartCouponLayout,
          sprayUsername, sprayUsernameEmpty, superValueContent, superValueContentIconWrap,
          tvShopTips, tvSprayOrderAgreementDesc);
    }
    // getResourceName turns the int id into a package:type/entry string; for instance, a missing
    // spray_nested appears as the app package followed by :id/spray_nested.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
