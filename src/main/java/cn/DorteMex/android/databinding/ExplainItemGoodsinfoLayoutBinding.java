/*
 * Wraps the explain_item_goodsinfo_layout layout so callers reach its child views through typed
 * final fields instead of repeated lookups. The inflate overloads create the layout, attach it to
 * a parent only when asked, and pass the root to bind. bind finds every required child by ID and
 * builds the instance through the private constructor. If any child is absent, bind throws instead
 * of returning a partly filled binding, so every public field is non-null once an instance exists.
 * The root must be a LinearLayout, since bind casts it to one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Instances are immutable holders: each field is assigned once in the constructor, and the only
 * way to get one is through bind or inflate.
 */
public final class ExplainItemGoodsinfoLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonExplainPowerInsurance;

  @NonNull
  public final TextView buttonExplainReceive;

  @NonNull
  public final TextView buttonExplainTireInsurance;

  @NonNull
  public final LinearLayout explainAction;

  @NonNull
  public final TextView explainActionTitle;

  /**
   * Declared as ImageView, unlike the IconFontTextView fields with similar names; bind assigns the
   * found view to this type, so the layout element with this ID must be an ImageView or a
   * subclass.
   */
  @NonNull
  public final ImageView explainCheckIcoFont;

  @NonNull
  public final RelativeLayout explainCheckView;

  @NonNull
  public final IconFontTextView explainConstructionIcoFont;

  @NonNull
  public final RelativeLayout explainConstructionView;

  @NonNull
  public final RelativeLayout explainContentView;

  @NonNull
  public final RelativeLayout explainIsTempProductView;

  @NonNull
  public final LinearLayout explainItemGoodsChildView;

  @NonNull
  public final LinearLayout explainItemGoodsView;

  @NonNull
  public final IconFontTextView explainSourceIcoFont;

  @NonNull
  public final RelativeLayout explainSourceView;

  @NonNull
  public final RelativeLayout explainStatusTireInsuranceView;

  @NonNull
  public final IconFontTextView extendInfoIconFont;

  @NonNull
  public final LinearLayout extendInfoParent;

  @NonNull
  public final TextView extendInfoTitle;

  @NonNull
  public final RelativeLayout extendInfoWrap;

  @NonNull
  public final RelativeLayout extendOpen;

  @NonNull
  public final RelativeLayout flagshipStoreParent;

  @NonNull
  public final ImageView imageExplainIco;

  @NonNull
  public final LinearLayout lytName;

  @NonNull
  public final TextView productRouterButton;

  @NonNull
  public final TextView tvExplainInsuranceDescription;

  @NonNull
  public final TextView tvExplainInsuranceStatus;

  /**
   * This field and tvExplainPrice use custom widget types, so the layout must declare these exact
   * classes or subclasses; a plain TextView under this ID would fail the cast in bind.
   */
  @NonNull
  public final TuhuRegularTextView tvExplainNumber;

  @NonNull
  public final TextView tvExplainPetroleum;

  @NonNull
  public final TuhuMediumTextView tvExplainPrice;

  @NonNull
  public final TextView tvExplainStatusTireInsuranceContent;

  @NonNull
  public final TextView tvExplainTitle;

  @NonNull
  public final TextView tvIsTempProductContent;

  @NonNull
  public final TextView tvItemStoreFlagshipStore;

  @NonNull
  public final TextView tvPreSaleProtection;

  @NonNull
  public final TextView tvPreSaleProtectionContent;

  /**
   * Typed as plain View, so any kind of element under v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Arguments are positional and many share the TextView type, so the order here must match the
   * call in bind exactly; swapping two of them still compiles and silently wires fields to the
   * wrong views.
   */
  private ExplainItemGoodsinfoLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonExplainPowerInsurance, @NonNull TextView buttonExplainReceive,
      @NonNull TextView buttonExplainTireInsurance, @NonNull LinearLayout explainAction,
      @NonNull TextView explainActionTitle, @NonNull ImageView explainCheckIcoFont,
      @NonNull RelativeLayout explainCheckView, @NonNull IconFontTextView explainConstructionIcoFont,
      @NonNull RelativeLayout explainConstructionView, @NonNull RelativeLayout explainContentView,
      @NonNull RelativeLayout explainIsTempProductView,
      @NonNull LinearLayout explainItemGoodsChildView, @NonNull LinearLayout explainItemGoodsView,
      @NonNull IconFontTextView explainSourceIcoFont, @NonNull RelativeLayout explainSourceView,
      @NonNull RelativeLayout explainStatusTireInsuranceView,
      @NonNull IconFontTextView extendInfoIconFont, @NonNull LinearLayout extendInfoParent,
      @NonNull TextView extendInfoTitle, @NonNull RelativeLayout extendInfoWrap,
      @NonNull RelativeLayout extendOpen, @NonNull RelativeLayout flagshipStoreParent,
      @NonNull ImageView imageExplainIco, @NonNull LinearLayout lytName,
      @NonNull TextView productRouterButton, @NonNull TextView tvExplainInsuranceDescription,
      @NonNull TextView tvExplainInsuranceStatus, @NonNull TuhuRegularTextView tvExplainNumber,
      @NonNull TextView tvExplainPetroleum, @NonNull TuhuMediumTextView tvExplainPrice,
      @NonNull TextView tvExplainStatusTireInsuranceContent, @NonNull TextView tvExplainTitle,
      @NonNull TextView tvIsTempProductContent, @NonNull TextView tvItemStoreFlagshipStore,
      @NonNull TextView tvPreSaleProtection, @NonNull TextView tvPreSaleProtectionContent,
      @NonNull View vLine) {
    // Assignment only; nothing is checked here because bind has already verified that every
    // argument is non-null.
    this.rootView = rootView;
    this.buttonExplainPowerInsurance = buttonExplainPowerInsurance;
    this.buttonExplainReceive = buttonExplainReceive;
    this.buttonExplainTireInsurance = buttonExplainTireInsurance;
    this.explainAction = explainAction;
    this.explainActionTitle = explainActionTitle;
    this.explainCheckIcoFont = explainCheckIcoFont;
    this.explainCheckView = explainCheckView;
    this.explainConstructionIcoFont = explainConstructionIcoFont;
    this.explainConstructionView = explainConstructionView;
    this.explainContentView = explainContentView;
    this.explainIsTempProductView = explainIsTempProductView;
    this.explainItemGoodsChildView = explainItemGoodsChildView;
    this.explainItemGoodsView = explainItemGoodsView;
    this.explainSourceIcoFont = explainSourceIcoFont;
    this.explainSourceView = explainSourceView;
    this.explainStatusTireInsuranceView = explainStatusTireInsuranceView;
    this.extendInfoIconFont = extendInfoIconFont;
    this.extendInfoParent = extendInfoParent;
    this.extendInfoTitle = extendInfoTitle;
    this.extendInfoWrap = extendInfoWrap;
    this.extendOpen = extendOpen;
    this.flagshipStoreParent = flagshipStoreParent;
    this.imageExplainIco = imageExplainIco;
    this.lytName = lytName;
    this.productRouterButton = productRouterButton;
    this.tvExplainInsuranceDescription = tvExplainInsuranceDescription;
    this.tvExplainInsuranceStatus = tvExplainInsuranceStatus;
    this.tvExplainNumber = tvExplainNumber;
    this.tvExplainPetroleum = tvExplainPetroleum;
    this.tvExplainPrice = tvExplainPrice;
    this.tvExplainStatusTireInsuranceContent = tvExplainStatusTireInsuranceContent;
    this.tvExplainTitle = tvExplainTitle;
    this.tvIsTempProductContent = tvIsTempProductContent;
    this.tvItemStoreFlagshipStore = tvItemStoreFlagshipStore;
    this.tvPreSaleProtection = tvPreSaleProtection;
    this.tvPreSaleProtectionContent = tvPreSaleProtectionContent;
    this.vLine = vLine;
  }

  /**
   * Satisfies ViewBinding with a covariant LinearLayout return, so callers need no cast to use
   * LinearLayout methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainItemGoodsinfoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no LayoutParams for the root, and nothing is
    // attached; the caller must add the root to a container itself.
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is still passed to the inflater when attachToParent is false, so the root
   * gets LayoutParams generated by that parent without being added to it.
   */
  @NonNull
  public static ExplainItemGoodsinfoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told false so that it returns the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.explain_item_goodsinfo_layout, parent, false);
    // A true attachToParent requires a non-null parent; with a null parent this branch calls
    // addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required child is missing, the root has already been
    // added to the parent when bind throws.
    return bind(root);
  }

  /**
   * findViewById checks the given view itself as well as its descendants, so any view whose
   * subtree holds all the required IDs passes the lookups; the final cast still requires a
   * LinearLayout root.
   */
  @NonNull
  public static ExplainItemGoodsinfoLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, while id
    // still holds the ID that was just tried.
    missingId: {
      id = R.id.button_explain_power_insurance;
      // findViewById is generic, so its result is cast to the declared type; a view found under
      // this ID but of an unrelated class throws ClassCastException here instead of reaching the
      // null check.
      TextView buttonExplainPowerInsurance = rootView.findViewById(id);
      // Each null check stops at the first absent view, so later IDs are never searched. Lookups
      // run in alphabetical order of ID name, and when several views are missing only the earliest
      // in that order is reported.
      if (buttonExplainPowerInsurance == null) {
        break missingId;
      }

      id = R.id.button_explain_receive;
      TextView buttonExplainReceive = rootView.findViewById(id);
      if (buttonExplainReceive == null) {
        break missingId;
      }

      id = R.id.button_explain_tire_insurance;
      TextView buttonExplainTireInsurance = rootView.findViewById(id);
      if (buttonExplainTireInsurance == null) {
        break missingId;
      }

      id = R.id.explain_action;
      LinearLayout explainAction = rootView.findViewById(id);
      if (explainAction == null) {
        break missingId;
      }

      id = R.id.explain_action_title;
      TextView explainActionTitle = rootView.findViewById(id);
      if (explainActionTitle == null) {
        break missingId;
      }

      id = R.id.explain_check_icoFont;
      ImageView explainCheckIcoFont = rootView.findViewById(id);
      if (explainCheckIcoFont == null) {
        break missingId;
      }

      id = R.id.explain_check_view;
      RelativeLayout explainCheckView = rootView.findViewById(id);
      if (explainCheckView == null) {
        break missingId;
      }

      id = R.id.explain_construction_icoFont;
      IconFontTextView explainConstructionIcoFont = rootView.findViewById(id);
      if (explainConstructionIcoFont == null) {
        break missingId;
      }

      id = R.id.explain_construction_view;
      RelativeLayout explainConstructionView = rootView.findViewById(id);
      if (explainConstructionView == null) {
        break missingId;
      }

      id = R.id.explain_content_view;
      RelativeLayout explainContentView = rootView.findViewById(id);
      if (explainContentView == null) {
        break missingId;
      }

      id = R.id.explain_is_temp_product_view;
      RelativeLayout explainIsTempProductView = rootView.findViewById(id);
      if (explainIsTempProductView == null) {
        break missingId;
      }

      id = R.id.explain_item_goods_child_view;
      LinearLayout explainItemGoodsChildView = rootView.findViewById(id);
      if (explainItemGoodsChildView == null) {
        break missingId;
      }

      id = R.id.explain_item_goods_view;
      LinearLayout explainItemGoodsView = rootView.findViewById(id);
      if (explainItemGoodsView == null) {
        break missingId;
      }

      id = R.id.explain_source_icoFont;
      IconFontTextView explainSourceIcoFont = rootView.findViewById(id);
      if (explainSourceIcoFont == null) {
        break missingId;
      }

      id = R.id.explain_source_view;
      RelativeLayout explainSourceView = rootView.findViewById(id);
      if (explainSourceView == null) {
        break missingId;
      }

      id = R.id.explain_status_tire_insurance_view;
      RelativeLayout explainStatusTireInsuranceView = rootView.findViewById(id);
      if (explainStatusTireInsuranceView == null) {
        break missingId;
      }

      id = R.id.extend_info_icon_font;
      IconFontTextView extendInfoIconFont = rootView.findViewById(id);
      if (extendInfoIconFont == null) {
        break missingId;
      }

      id = R.id.extend_info_parent;
      LinearLayout extendInfoParent = rootView.findViewById(id);
      if (extendInfoParent == null) {
        break missingId;
      }

      id = R.id.extend_info_title;
      TextView extendInfoTitle = rootView.findViewById(id);
      if (extendInfoTitle == null) {
        break missingId;
      }

      id = R.id.extend_info_wrap;
      RelativeLayout extendInfoWrap = rootView.findViewById(id);
      if (extendInfoWrap == null) {
        break missingId;
      }

      id = R.id.extend_open;
      RelativeLayout extendOpen = rootView.findViewById(id);
      if (extendOpen == null) {
        break missingId;
      }

      id = R.id.flagshipStore_parent;
      RelativeLayout flagshipStoreParent = rootView.findViewById(id);
      if (flagshipStoreParent == null) {
        break missingId;
      }

      id = R.id.image_explain_ico;
      ImageView imageExplainIco = rootView.findViewById(id);
      if (imageExplainIco == null) {
        break missingId;
      }

      id = R.id.lyt_name;
      LinearLayout lytName = rootView.findViewById(id);
      if (lytName == null) {
        break missingId;
      }

      id = R.id.product_router_button;
      TextView productRouterButton = rootView.findViewById(id);
      if (productRouterButton == null) {
        break missingId;
      }

      id = R.id.tv_explain_insurance_description;
      TextView tvExplainInsuranceDescription = rootView.findViewById(id);
      if (tvExplainInsuranceDescription == null) {
        break missingId;
      }

      id = R.id.tv_explain_insurance_status;
      TextView tvExplainInsuranceStatus = rootView.findViewById(id);
      if (tvExplainInsuranceStatus == null) {
        break missingId;
      }

      id = R.id.tv_explain_number;
      TuhuRegularTextView tvExplainNumber = rootView.findViewById(id);
      if (tvExplainNumber == null) {
        break missingId;
      }

      id = R.id.tv_explain_petroleum;
      TextView tvExplainPetroleum = rootView.findViewById(id);
      if (tvExplainPetroleum == null) {
        break missingId;
      }

      id = R.id.tv_explain_price;
      TuhuMediumTextView tvExplainPrice = rootView.findViewById(id);
      if (tvExplainPrice == null) {
        break missingId;
      }

      id = R.id.tv_explain_status_tire_insurance_content;
      TextView tvExplainStatusTireInsuranceContent = rootView.findViewById(id);
      if (tvExplainStatusTireInsuranceContent == null) {
        break missingId;
      }

      id = R.id.tv_explain_title;
      TextView tvExplainTitle = rootView.findViewById(id);
      if (tvExplainTitle == null) {
        break missingId;
      }

      id = R.id.tv_isTempProduct_content;
      TextView tvIsTempProductContent = rootView.findViewById(id);
      if (tvIsTempProductContent == null) {
        break missingId;
      }

      id = R.id.tv_item_store_flagshipStore;
      TextView tvItemStoreFlagshipStore = rootView.findViewById(id);
      if (tvItemStoreFlagshipStore == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_protection;
      TextView tvPreSaleProtection = rootView.findViewById(id);
      if (tvPreSaleProtection == null) {
        break missingId;
      }

      id = R.id.tv_pre_sale_protection_content;
      TextView tvPreSaleProtectionContent = rootView.findViewById(id);
      if (tvPreSaleProtectionContent == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means every required view was found.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a LinearLayout; a different view whose
      // subtree happens to contain all these IDs would throw ClassCastException here, after every
      // lookup has succeeded.
      return new ExplainItemGoodsinfoLayoutBinding((LinearLayout) rootView,
          buttonExplainPowerInsurance, buttonExplainReceive, buttonExplainTireInsurance,
          explainAction, explainActionTitle, explainCheckIcoFont, explainCheckView,
          explainConstructionIcoFont, explainConstructionView, explainContentView,
          explainIsTempProductView, explainItemGoodsChildView, explainItemGoodsView,
          explainSourceIcoFont, explainSourceView, explainStatusTireInsuranceView,
          extendInfoIconFont, extendInfoParent, extendInfoTitle, extendInfoWrap, extendOpen,
          flagshipStoreParent, imageExplainIco, lytName, productRouterButton,
          tvExplainInsuranceDescription, tvExplainInsuranceStatus, tvExplainNumber,
          tvExplainPetroleum, tvExplainPrice, tvExplainStatusTireInsuranceContent, tvExplainTitle,
          tvIsTempProductContent, tvItemStoreFlagshipStore, tvPreSaleProtection,
          tvPreSaleProtectionContent, vLine);
    }
    // Only reached through a break. getResourceName returns the full name in package:type/entry
    // form. For example, if the three button TextViews are found but explain_action is not, id
    // holds R.id.explain_action and the message ends in id/explain_action.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning a binding with null fields, keeps every @NonNull field
    // accurate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
