/*
 * Gives typed access to the views of the order detail product layout, so callers reach them
 * through final fields instead of searching the tree themselves. Both inflate methods inflate the
 * layout and always finish in bind. bind can also be used alone on a view that already holds this
 * layout. It checks 37 required IDs in a fixed order, most from the app's resource class and two
 * from other modules' resource classes, and either builds the holder or throws naming the first
 * absent ID. The field references never change once the holder is built.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class LayoutOrderDetailPrdoductViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every view field here, this is non-null once construction succeeds, because bind refuses
   * to build the holder when any lookup returns null.
   */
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
   * Typed ImageView, unlike the IconFontTextView fields, so the layout element under this ID must
   * be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView explainCheckIcoFont;

  @NonNull
  public final RelativeLayout explainCheckView;

  /**
   * This IconFontTextView, like extendInfoIconFont and insuranceIconFont, is the class imported
   * from the iconfont package; txtIconName uses a different class with the same simple name.
   */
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
  public final ImageView imageExplainIco;

  @NonNull
  public final IconFontTextView insuranceIconFont;

  @NonNull
  public final RelativeLayout lytExplainTireInsurance;

  @NonNull
  public final LinearLayout lytName;

  @NonNull
  public final LinearLayout lytTitle;

  @NonNull
  public final TextView productRouterButton;

  @NonNull
  public final TextView tvExplainInsuranceDescription;

  @NonNull
  public final TextView tvExplainInsuranceStatus;

  /**
   * tvExplainNumber and tvExplainPrice use custom TextView subclasses from the widget package, so
   * the layout must declare those classes or subclasses of them under these IDs.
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
  public final TextView tvPreSaleProtection;

  @NonNull
  public final TextView tvPreSaleProtectionContent;

  @NonNull
  public final TextView tvProductTitle;

  /**
   * Written fully qualified because in this file the simple name IconFontTextView already means
   * the imported iconfont class.
   */
  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView txtIconName;

  private LayoutOrderDetailPrdoductViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView buttonExplainPowerInsurance, @NonNull TextView buttonExplainReceive,
      @NonNull TextView buttonExplainTireInsurance, @NonNull LinearLayout explainAction,
      @NonNull TextView explainActionTitle, @NonNull ImageView explainCheckIcoFont,
      @NonNull RelativeLayout explainCheckView, @NonNull IconFontTextView explainConstructionIcoFont,
      @NonNull RelativeLayout explainConstructionView, @NonNull RelativeLayout explainContentView,
      @NonNull RelativeLayout explainIsTempProductView,
      @NonNull LinearLayout explainItemGoodsChildView,
      @NonNull LinearLayout explainItemGoodsView,
      @NonNull RelativeLayout explainStatusTireInsuranceView,
      @NonNull IconFontTextView extendInfoIconFont, @NonNull LinearLayout extendInfoParent,
      @NonNull TextView extendInfoTitle, @NonNull RelativeLayout extendInfoWrap,
      @NonNull RelativeLayout extendOpen, @NonNull ImageView imageExplainIco,
      @NonNull IconFontTextView insuranceIconFont,
      @NonNull RelativeLayout lytExplainTireInsurance, @NonNull LinearLayout lytName,
      @NonNull LinearLayout lytTitle, @NonNull TextView productRouterButton,
      @NonNull TextView tvExplainInsuranceDescription,
      @NonNull TextView tvExplainInsuranceStatus, @NonNull TuhuRegularTextView tvExplainNumber,
      @NonNull TextView tvExplainPetroleum, @NonNull TuhuMediumTextView tvExplainPrice,
      @NonNull TextView tvExplainStatusTireInsuranceContent, @NonNull TextView tvExplainTitle,
      @NonNull TextView tvIsTempProductContent, @NonNull TextView tvPreSaleProtection,
      @NonNull TextView tvPreSaleProtectionContent, @NonNull TextView tvProductTitle,
      @NonNull cn.DorteMex.view.textview.IconFontTextView txtIconName) {
    // Many parameters share a type, so argument order in the call at the end of bind must match
    // this list exactly; a swap would still compile but would put the wrong view in a field.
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
    this.explainStatusTireInsuranceView = explainStatusTireInsuranceView;
    this.extendInfoIconFont = extendInfoIconFont;
    this.extendInfoParent = extendInfoParent;
    this.extendInfoTitle = extendInfoTitle;
    this.extendInfoWrap = extendInfoWrap;
    this.extendOpen = extendOpen;
    this.imageExplainIco = imageExplainIco;
    this.insuranceIconFont = insuranceIconFont;
    this.lytExplainTireInsurance = lytExplainTireInsurance;
    this.lytName = lytName;
    this.lytTitle = lytTitle;
    this.productRouterButton = productRouterButton;
    this.tvExplainInsuranceDescription = tvExplainInsuranceDescription;
    this.tvExplainInsuranceStatus = tvExplainInsuranceStatus;
    this.tvExplainNumber = tvExplainNumber;
    this.tvExplainPetroleum = tvExplainPetroleum;
    this.tvExplainPrice = tvExplainPrice;
    this.tvExplainStatusTireInsuranceContent = tvExplainStatusTireInsuranceContent;
    this.tvExplainTitle = tvExplainTitle;
    this.tvIsTempProductContent = tvIsTempProductContent;
    this.tvPreSaleProtection = tvPreSaleProtection;
    this.tvPreSaleProtectionContent = tvPreSaleProtectionContent;
    this.tvProductTitle = tvProductTitle;
    this.txtIconName = txtIconName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same object that was inflated or passed in.
    return rootView;
  }

  @NonNull
  public static LayoutOrderDetailPrdoductViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null as parent means no parent layout parameters are applied and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderDetailPrdoductViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent, when given, only shapes layout parameters,
    // and attaching is handled separately below.
    View root = inflater.inflate(R.layout.layout_order_detail_prdoduct_view, parent, false);
    // When attachToParent is true the parent must not be null, as addView is called on it
    // directly. The view is added before bind runs, so if an ID is missing the exception comes
    // after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderDetailPrdoductViewBinding bind(@NonNull View rootView) {
    // id tracks the view currently being looked up, so it still holds the failing ID when a break
    // leaves the labeled block.
    int id;
    // The labeled block is the single exit for every missing view: each null check breaks out,
    // skips the constructor call and falls through to the error lines. The lookup order decides
    // which ID is reported; if several are missing, only the first is named.
    missingId: {
      id = R.id.button_explain_power_insurance;
      // findViewById checks the root and its descendants and returns the first match, so an ID
      // repeated inside the layout binds to whichever view the search reaches first.
      TextView buttonExplainPowerInsurance = rootView.findViewById(id);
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
      // The generic result is cast to ImageView at this assignment, so a view of an unrelated
      // class under this ID throws ClassCastException before the null check runs.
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

      // Resource IDs are case-sensitive, so the layout must use exactly this mixed-case name, as
      // with the other camel-cased IDs below.
      id = R.id.explain_is_tempProduct_view;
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

      id = R.id.explain_status_tireInsurance_view;
      RelativeLayout explainStatusTireInsuranceView = rootView.findViewById(id);
      if (explainStatusTireInsuranceView == null) {
        break missingId;
      }

      // All four extend info views and extendOpen are required, so a layout without any one of
      // them fails binding here rather than leaving a field null.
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

      id = R.id.image_explain_ico;
      ImageView imageExplainIco = rootView.findViewById(id);
      if (imageExplainIco == null) {
        break missingId;
      }

      id = R.id.insurance_iconFont;
      IconFontTextView insuranceIconFont = rootView.findViewById(id);
      if (insuranceIconFont == null) {
        break missingId;
      }

      id = R.id.lyt_explain_tire_insurance;
      RelativeLayout lytExplainTireInsurance = rootView.findViewById(id);
      if (lytExplainTireInsurance == null) {
        break missingId;
      }

      id = R.id.lyt_name;
      LinearLayout lytName = rootView.findViewById(id);
      if (lytName == null) {
        break missingId;
      }

      // This ID comes from the cn.dortemex.kf resource class rather than the app's own R, so the
      // layout must use that module's lyt_title ID for the lookup to succeed.
      id = cn.dortemex.kf.R.id.lyt_title;
      // Typed LinearLayout, so whatever view carries that module's ID must be a LinearLayout or
      // the assignment throws ClassCastException.
      LinearLayout lytTitle = rootView.findViewById(id);
      if (lytTitle == null) {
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
      // Assigned to the custom regular-style TextView subclass; a plain TextView under this ID
      // would fail the cast.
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
      // The same applies here with the medium-style subclass.
      TuhuMediumTextView tvExplainPrice = rootView.findViewById(id);
      if (tvExplainPrice == null) {
        break missingId;
      }

      id = R.id.tv_explain_status_tireInsurance_content;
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

      // This ID is taken from the com.dortemex.android.bbs resource class, so renaming the ID in that
      // module breaks this lookup.
      id = com.dortemex.android.bbs.R.id.tv_product_title;
      // A plain TextView is enough here, so any TextView subclass under that module's ID binds.
      TextView tvProductTitle = rootView.findViewById(id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.txt_icon_name;
      // Uses the fully qualified IconFontTextView class; a view of the imported iconfont class
      // under this ID would fail the cast.
      cn.DorteMex.view.textview.IconFontTextView txtIconName = rootView.findViewById(id);
      if (txtIconName == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded. A root that is not a LinearLayout, such as
      // the root of a different layout, throws ClassCastException here.
      return new LayoutOrderDetailPrdoductViewBinding((LinearLayout) rootView,
          buttonExplainPowerInsurance, buttonExplainReceive, buttonExplainTireInsurance,
          explainAction, explainActionTitle, explainCheckIcoFont, explainCheckView,
          explainConstructionIcoFont, explainConstructionView, explainContentView,
          explainIsTempProductView, explainItemGoodsChildView, explainItemGoodsView,
          explainStatusTireInsuranceView, extendInfoIconFont, extendInfoParent, extendInfoTitle,
          extendInfoWrap, extendOpen, imageExplainIco, insuranceIconFont,
          lytExplainTireInsurance, lytName, lytTitle, productRouterButton,
          tvExplainInsuranceDescription, tvExplainInsuranceStatus, tvExplainNumber,
          tvExplainPetroleum, tvExplainPrice, tvExplainStatusTireInsuranceContent,
          tvExplainTitle, tvIsTempProductContent, tvPreSaleProtection,
          tvPreSaleProtectionContent, tvProductTitle, txtIconName);
    }
    // getResourceName gives the package:type/name form of the ID, so for the two IDs taken from
    // other modules' resource classes the message still shows the name the lookup used.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a resource exception, for any missing view, and only
    // the first missing ID is named.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
