/*
 * Binds the views of the layout_store_detail_tire_dialog layout, whose root is a RelativeLayout,
 * to typed fields so callers can reach each view without their own lookups. The inflate overloads
 * inflate the layout and pass its root to bind. bind looks up every required child by id in a
 * fixed order, then either builds the binding through the private constructor or throws at the
 * first lookup that comes back empty. Because instances come only from bind, every public field
 * holds a found view once an instance exists, and getRoot() returns the RelativeLayout that was
 * passed in.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.textview.PriceTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Holds one final reference per bound view, set once in the constructor and never reassigned, so
 * each stays tied to the view tree the binding was created from.
 */
public final class LayoutStoreDetailTireDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView btnCancel;

  @NonNull
  public final TuhuBoldTextView btnConfirm;

  @NonNull
  public final TuhuBoldTextView bugBtn;

  @NonNull
  public final LinearLayout buyLayout;

  /**
   * Typed as com.core.android.widget.iconfont.IconFontTextView, a different class from the
   * imported cn.DorteMex.view.textview.IconFontTextView used for btnCancel, so the fully qualified
   * name is needed to keep the two apart.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView clickConfig;

  @NonNull
  public final TextView dialogTitleTv;

  @NonNull
  public final TextView inventoryDesc;

  @NonNull
  public final TextView limitMessage;

  @NonNull
  public final TextView originPrice;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final ImageView productImagePsoriasis;

  @NonNull
  public final PriceTextView productPrice;

  @NonNull
  public final LinearLayout storageBottomLayout;

  @NonNull
  public final TextView takePriceDes;

  @NonNull
  public final TextView tireDetail;

  @NonNull
  public final LinearLayout tireDetailLayout;

  @NonNull
  public final ImageView tireLogisticsTag;

  @NonNull
  public final TuhuBoldTextView tireName;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final PriceTextView totalPriceTv;

  /**
   * Not a child lookup: bind fills this with the root itself, so it is the same object getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout widgeBeautyPurchasBg;

  @NonNull
  public final ImageView widgetPurchaseAddCount;

  @NonNull
  public final TextView widgetPurchaseDisplayBuyCount;

  @NonNull
  public final ImageView widgetPurchaseMinusCount;

  @NonNull
  public final LinearLayout widgetPurchaseTireBuyNum;

  /**
   * Private, so instances are created only by bind after every lookup has succeeded; it just
   * stores the references it is given.
   */
  private LayoutStoreDetailTireDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView btnCancel, @NonNull TuhuBoldTextView btnConfirm,
      @NonNull TuhuBoldTextView bugBtn, @NonNull LinearLayout buyLayout,
      @NonNull com.core.android.widget.iconfont.IconFontTextView clickConfig, @NonNull TextView dialogTitleTv,
      @NonNull TextView inventoryDesc, @NonNull TextView limitMessage, @NonNull TextView originPrice,
      @NonNull ImageView productImage, @NonNull ImageView productImagePsoriasis,
      @NonNull PriceTextView productPrice, @NonNull LinearLayout storageBottomLayout,
      @NonNull TextView takePriceDes, @NonNull TextView tireDetail,
      @NonNull LinearLayout tireDetailLayout, @NonNull ImageView tireLogisticsTag,
      @NonNull TuhuBoldTextView tireName, @NonNull LinearLayout titleLayout,
      @NonNull PriceTextView totalPriceTv, @NonNull RelativeLayout widgeBeautyPurchasBg,
      @NonNull ImageView widgetPurchaseAddCount, @NonNull TextView widgetPurchaseDisplayBuyCount,
      @NonNull ImageView widgetPurchaseMinusCount,
      @NonNull LinearLayout widgetPurchaseTireBuyNum) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.bugBtn = bugBtn;
    this.buyLayout = buyLayout;
    this.clickConfig = clickConfig;
    this.dialogTitleTv = dialogTitleTv;
    this.inventoryDesc = inventoryDesc;
    this.limitMessage = limitMessage;
    this.originPrice = originPrice;
    this.productImage = productImage;
    this.productImagePsoriasis = productImagePsoriasis;
    this.productPrice = productPrice;
    this.storageBottomLayout = storageBottomLayout;
    this.takePriceDes = takePriceDes;
    this.tireDetail = tireDetail;
    this.tireDetailLayout = tireDetailLayout;
    this.tireLogisticsTag = tireLogisticsTag;
    this.tireName = tireName;
    this.titleLayout = titleLayout;
    this.totalPriceTv = totalPriceTv;
    this.widgeBeautyPurchasBg = widgeBeautyPurchasBg;
    this.widgetPurchaseAddCount = widgetPurchaseAddCount;
    this.widgetPurchaseDisplayBuyCount = widgetPurchaseDisplayBuyCount;
    this.widgetPurchaseMinusCount = widgetPurchaseMinusCount;
    this.widgetPurchaseTireBuyNum = widgetPurchaseTireBuyNum;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreDetailTireDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so LayoutInflater returns the layout's own root
   * rather than the parent, which is what bind needs; a given parent still supplies layout params.
   * Attaching is done by hand afterwards, so attachToParent true requires a non-null parent, or
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static LayoutStoreDetailTireDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_store_detail_tire_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first missing child and checks none after it. For example, if btn_cancel and
   * btn_confirm are found but bug_btn is not, the break leaves the block with id still set to
   * R.id.bug_btn, and that is the name reported. The root must be a RelativeLayout, or the casts
   * throw ClassCastException.
   */
  @NonNull
  public static LayoutStoreDetailTireDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any break out of this labeled block skips the return and falls through to the error path,
    // with id holding the lookup that failed.
    missingId: {
      id = R.id.btn_cancel;
      IconFontTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TuhuBoldTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.bug_btn;
      TuhuBoldTextView bugBtn = ViewBindings.findChildViewById(rootView, id);
      if (bugBtn == null) {
        break missingId;
      }

      id = R.id.buy_layout;
      LinearLayout buyLayout = ViewBindings.findChildViewById(rootView, id);
      if (buyLayout == null) {
        break missingId;
      }

      id = R.id.click_config;
      com.core.android.widget.iconfont.IconFontTextView clickConfig = ViewBindings.findChildViewById(rootView, id);
      if (clickConfig == null) {
        break missingId;
      }

      id = R.id.dialog_title_tv;
      TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitleTv == null) {
        break missingId;
      }

      id = R.id.inventory_desc;
      TextView inventoryDesc = ViewBindings.findChildViewById(rootView, id);
      if (inventoryDesc == null) {
        break missingId;
      }

      id = R.id.limit_message;
      TextView limitMessage = ViewBindings.findChildViewById(rootView, id);
      if (limitMessage == null) {
        break missingId;
      }

      id = R.id.origin_price;
      TextView originPrice = ViewBindings.findChildViewById(rootView, id);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_image_psoriasis;
      ImageView productImagePsoriasis = ViewBindings.findChildViewById(rootView, id);
      if (productImagePsoriasis == null) {
        break missingId;
      }

      id = R.id.product_price;
      // The local is named productPrice2 but is passed into the productPrice field.
      PriceTextView productPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (productPrice2 == null) {
        break missingId;
      }

      id = R.id.storage_bottom_layout;
      LinearLayout storageBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (storageBottomLayout == null) {
        break missingId;
      }

      id = R.id.take_price_des;
      TextView takePriceDes = ViewBindings.findChildViewById(rootView, id);
      if (takePriceDes == null) {
        break missingId;
      }

      id = R.id.tire_detail;
      TextView tireDetail = ViewBindings.findChildViewById(rootView, id);
      if (tireDetail == null) {
        break missingId;
      }

      id = R.id.tire_detail_layout;
      LinearLayout tireDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (tireDetailLayout == null) {
        break missingId;
      }

      id = R.id.tire_logistics_tag;
      ImageView tireLogisticsTag = ViewBindings.findChildViewById(rootView, id);
      if (tireLogisticsTag == null) {
        break missingId;
      }

      id = R.id.tire_name;
      TuhuBoldTextView tireName = ViewBindings.findChildViewById(rootView, id);
      if (tireName == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.total_price_tv;
      PriceTextView totalPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (totalPriceTv == null) {
        break missingId;
      }

      // The root is reused here instead of being searched for, so no id is checked for this field
      // and it cannot be reported missing.
      RelativeLayout widgeBeautyPurchasBg = (RelativeLayout) rootView;

      id = R.id.widget_purchase_add_count;
      ImageView widgetPurchaseAddCount = ViewBindings.findChildViewById(rootView, id);
      if (widgetPurchaseAddCount == null) {
        break missingId;
      }

      id = R.id.widget_purchase_display_buy_count;
      TextView widgetPurchaseDisplayBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (widgetPurchaseDisplayBuyCount == null) {
        break missingId;
      }

      id = R.id.widget_purchase_minus_count;
      ImageView widgetPurchaseMinusCount = ViewBindings.findChildViewById(rootView, id);
      if (widgetPurchaseMinusCount == null) {
        break missingId;
      }

      id = R.id.widget_purchase_tire_buy_num;
      LinearLayout widgetPurchaseTireBuyNum = ViewBindings.findChildViewById(rootView, id);
      if (widgetPurchaseTireBuyNum == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded, so every constructor argument is non-null.
      return new LayoutStoreDetailTireDialogBinding((RelativeLayout) rootView, btnCancel, btnConfirm,
          bugBtn, buyLayout, clickConfig, dialogTitleTv, inventoryDesc, limitMessage, originPrice,
          productImage, productImagePsoriasis, productPrice2, storageBottomLayout, takePriceDes,
          tireDetail, tireDetailLayout, tireLogisticsTag, tireName, titleLayout, totalPriceTv,
          widgeBeautyPurchasBg, widgetPurchaseAddCount, widgetPurchaseDisplayBuyCount,
          widgetPurchaseMinusCount, widgetPurchaseTireBuyNum);
    }
    // Turns the numeric id into its full resource name so the message points at the view in the
    // layout file; an id that cannot be resolved makes getResourceName throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers that want to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
