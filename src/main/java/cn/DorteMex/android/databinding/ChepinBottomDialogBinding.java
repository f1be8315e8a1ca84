/*
 * Binds the views of the chepin_bottom_dialog layout to typed, final fields so callers reach each
 * one without repeated id lookups. Either inflate overload creates the layout and hands its root
 * to bind. bind searches the tree for every required id in a fixed order and then passes the
 * results to the private constructor. If any id is absent, bind stops at that id and throws a
 * NullPointerException naming it, so a returned binding has every field filled. The nested price
 * section is held as its own IncludeNewCarDetailTitlePriceBinding rather than as a raw view.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.view.XGGScrollView;
import cn.DorteMex.view.textview.MoneyView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

/**
 * Instances come only from bind, since the constructor is private. Each field then refers to a
 * view inside the tree whose top getRoot returns, and no field is reassigned afterwards.
 */
public final class ChepinBottomDialogBinding implements ViewBinding {
  /**
   * The outer LinearLayout of the layout. bind casts the passed root to this type, so binding a
   * tree whose root is another view class fails with a ClassCastException at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView HeadImage;

  @NonNull
  public final BottomBtnLayout bottomBtnLayout;

  /**
   * Held as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View carGuigeCancle;

  @NonNull
  public final XGGScrollView center;

  @NonNull
  public final RelativeLayout closeIcon;

  @NonNull
  public final ImageView cpDialogHuanche;

  @NonNull
  public final ImageView ivDialogTimeliness;

  @NonNull
  public final LinearLayout llChepin;

  @NonNull
  public final RelativeLayout llDialogCarInfo;

  @NonNull
  public final LinearLayout llDialogHuanche;

  @NonNull
  public final LinearLayout llDialogStoreInfo;

  @NonNull
  public final LinearLayout llDialogTimelinessRoot;

  @NonNull
  public final LinearLayout llMaintenanceChepin;

  @NonNull
  public final LinearLayout llOldCarDetailPrice;

  /**
   * Holds a nested binding built from the view with id new_car_detail_price, not that view itself;
   * the views inside that section are reached through its own fields.
   */
  @NonNull
  public final IncludeNewCarDetailTitlePriceBinding newCarDetailPrice;

  @NonNull
  public final MoneyView oldPrice;

  @NonNull
  public final TextView pingtuanText;

  @NonNull
  public final MoneyView price;

  @NonNull
  public final TextView selectText;

  @NonNull
  public final TuhuBoldTextView textView44;

  @NonNull
  public final RelativeLayout top;

  @NonNull
  public final BlackCardTextView tvBlackCardPrice;

  @NonNull
  public final TextView tvDialogCarInfo;

  @NonNull
  public final TextView tvDialogStartPriceSuffix;

  @NonNull
  public final TextView tvDialogTimelinessDes;

  @NonNull
  public final TextView tvOldStartPriceSuffix;

  @NonNull
  public final TextView tvPreSellTip;

  /**
   * Only stores its arguments. All lookups and null checks happen in bind before this runs, which
   * is what lets every field be marked non-null.
   */
  private ChepinBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView HeadImage,
      @NonNull BottomBtnLayout bottomBtnLayout, @NonNull View carGuigeCancle,
      @NonNull XGGScrollView center, @NonNull RelativeLayout closeIcon,
      @NonNull ImageView cpDialogHuanche, @NonNull ImageView ivDialogTimeliness,
      @NonNull LinearLayout llChepin, @NonNull RelativeLayout llDialogCarInfo,
      @NonNull LinearLayout llDialogHuanche, @NonNull LinearLayout llDialogStoreInfo,
      @NonNull LinearLayout llDialogTimelinessRoot, @NonNull LinearLayout llMaintenanceChepin,
      @NonNull LinearLayout llOldCarDetailPrice,
      @NonNull IncludeNewCarDetailTitlePriceBinding newCarDetailPrice, @NonNull MoneyView oldPrice,
      @NonNull TextView pingtuanText, @NonNull MoneyView price, @NonNull TextView selectText,
      @NonNull TuhuBoldTextView textView44, @NonNull RelativeLayout top,
      @NonNull BlackCardTextView tvBlackCardPrice, @NonNull TextView tvDialogCarInfo,
      @NonNull TextView tvDialogStartPriceSuffix, @NonNull TextView tvDialogTimelinessDes,
      @NonNull TextView tvOldStartPriceSuffix, @NonNull TextView tvPreSellTip) {
    this.rootView = rootView;
    this.HeadImage = HeadImage;
    this.bottomBtnLayout = bottomBtnLayout;
    this.carGuigeCancle = carGuigeCancle;
    this.center = center;
    this.closeIcon = closeIcon;
    this.cpDialogHuanche = cpDialogHuanche;
    this.ivDialogTimeliness = ivDialogTimeliness;
    this.llChepin = llChepin;
    this.llDialogCarInfo = llDialogCarInfo;
    this.llDialogHuanche = llDialogHuanche;
    this.llDialogStoreInfo = llDialogStoreInfo;
    this.llDialogTimelinessRoot = llDialogTimelinessRoot;
    this.llMaintenanceChepin = llMaintenanceChepin;
    this.llOldCarDetailPrice = llOldCarDetailPrice;
    this.newCarDetailPrice = newCarDetailPrice;
    this.oldPrice = oldPrice;
    this.pingtuanText = pingtuanText;
    this.price = price;
    this.selectText = selectText;
    this.textView44 = textView44;
    this.top = top;
    this.tvBlackCardPrice = tvBlackCardPrice;
    this.tvDialogCarInfo = tvDialogCarInfo;
    this.tvDialogStartPriceSuffix = tvDialogStartPriceSuffix;
    this.tvDialogTimelinessDes = tvDialogTimelinessDes;
    this.tvOldStartPriceSuffix = tvOldStartPriceSuffix;
    this.tvPreSellTip = tvPreSellTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChepinBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so root layout attributes that need a parent's
    // LayoutParams are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChepinBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. parent is used
    // only to build the root's layout params, and attaching is done by hand below, so the returned
    // view is the layout root rather than the parent.
    View root = inflater.inflate(R.layout.chepin_bottom_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ChepinBottomDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is set before each lookup so that, at any break, it names the view just searched for.
      // For example, if HeadImage, bottom_btn_layout and car_guige_cancle are found but center is
      // not, id stays R.id.center and the later views are never searched.
      id = R.id.HeadImage;
      ImageView HeadImage = ViewBindings.findChildViewById(rootView, id);
      if (HeadImage == null) {
        break missingId;
      }

      id = R.id.bottom_btn_layout;
      BottomBtnLayout bottomBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.car_guige_cancle;
      View carGuigeCancle = ViewBindings.findChildViewById(rootView, id);
      if (carGuigeCancle == null) {
        break missingId;
      }

      id = R.id.center;
      XGGScrollView center = ViewBindings.findChildViewById(rootView, id);
      if (center == null) {
        break missingId;
      }

      id = R.id.close_icon;
      RelativeLayout closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.cp_dialog_huanche;
      ImageView cpDialogHuanche = ViewBindings.findChildViewById(rootView, id);
      if (cpDialogHuanche == null) {
        break missingId;
      }

      id = R.id.iv_dialog_timeliness;
      ImageView ivDialogTimeliness = ViewBindings.findChildViewById(rootView, id);
      if (ivDialogTimeliness == null) {
        break missingId;
      }

      id = R.id.ll_chepin;
      LinearLayout llChepin = ViewBindings.findChildViewById(rootView, id);
      if (llChepin == null) {
        break missingId;
      }

      id = R.id.ll_dialog_car_info;
      RelativeLayout llDialogCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDialogCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_dialog_huanche;
      LinearLayout llDialogHuanche = ViewBindings.findChildViewById(rootView, id);
      if (llDialogHuanche == null) {
        break missingId;
      }

      id = R.id.ll_dialog_store_info;
      LinearLayout llDialogStoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (llDialogStoreInfo == null) {
        break missingId;
      }

      id = R.id.ll_dialog_timeliness_root;
      LinearLayout llDialogTimelinessRoot = ViewBindings.findChildViewById(rootView, id);
      if (llDialogTimelinessRoot == null) {
        break missingId;
      }

      id = R.id.ll_maintenance_chepin;
      LinearLayout llMaintenanceChepin = ViewBindings.findChildViewById(rootView, id);
      if (llMaintenanceChepin == null) {
        break missingId;
      }

      id = R.id.ll_old_car_detail_price;
      LinearLayout llOldCarDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (llOldCarDetailPrice == null) {
        break missingId;
      }

      id = R.id.new_car_detail_price;
      // The included section is first found as a plain View and checked for null like the other
      // views before it is wrapped.
      View newCarDetailPrice = ViewBindings.findChildViewById(rootView, id);
      if (newCarDetailPrice == null) {
        break missingId;
      }
      // This is the only step here that produces a binding object instead of a view; the found
      // view becomes the root of that nested binding.
      IncludeNewCarDetailTitlePriceBinding binding_newCarDetailPrice = IncludeNewCarDetailTitlePriceBinding.bind(newCarDetailPrice);

      id = R.id.old_price;
      MoneyView oldPrice = ViewBindings.findChildViewById(rootView, id);
      if (oldPrice == null) {
        break missingId;
      }

      id = R.id.pingtuan_text;
      TextView pingtuanText = ViewBindings.findChildViewById(rootView, id);
      if (pingtuanText == null) {
        break missingId;
      }

      id = R.id.price;
      MoneyView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.select_text;
      TextView selectText = ViewBindings.findChildViewById(rootView, id);
      if (selectText == null) {
        break missingId;
      }

      id = R.id.textView44;
      TuhuBoldTextView textView44 = ViewBindings.findChildViewById(rootView, id);
      if (textView44 == null) {
        break missingId;
      }

      id = R.id.top;
      RelativeLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      id = R.id.tv_black_card_price;
      BlackCardTextView tvBlackCardPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackCardPrice == null) {
        break missingId;
      }

      id = R.id.tv_dialog_car_info;
      TextView tvDialogCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_dialog_start_price_suffix;
      TextView tvDialogStartPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogStartPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_dialog_timeliness_des;
      TextView tvDialogTimelinessDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTimelinessDes == null) {
        break missingId;
      }

      id = R.id.tv_old_start_price_suffix;
      TextView tvOldStartPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvOldStartPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_pre_sell_tip;
      TextView tvPreSellTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPreSellTip == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root itself is cast rather than
      // searched for, so it must be a LinearLayout.
      return new ChepinBottomDialogBinding((LinearLayout) rootView, HeadImage, bottomBtnLayout,
          carGuigeCancle, center, closeIcon, cpDialogHuanche, ivDialogTimeliness, llChepin,
          llDialogCarInfo, llDialogHuanche, llDialogStoreInfo, llDialogTimelinessRoot,
          llMaintenanceChepin, llOldCarDetailPrice, binding_newCarDetailPrice, oldPrice, pingtuanText,
          price, selectText, textView44, top, tvBlackCardPrice, tvDialogCarInfo,
          tvDialogStartPriceSuffix, tvDialogTimelinessDes, tvOldStartPriceSuffix, tvPreSellTip);
    }
    // Runs only after a break. getResourceName turns the numeric id into its package:type/entry
    // name, so a missing center view yields a message ending in :id/center.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with NullPointerException instead of returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
