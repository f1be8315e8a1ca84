/*
 * Holds typed references to the views of the order_confirm_heard layout so callers can reach them
 * without repeated id lookups. A caller either inflates the layout through one of the two inflate
 * methods or passes an already inflated tree to bind. Both paths end in bind, which looks up every
 * child by id and only then calls the private constructor. bind fails fast with a
 * NullPointerException naming the first absent id, so a built object has every field set. The root
 * must be a LinearLayout, because bind casts it to one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the single view
 * tree it was built from.
 */
public final class OrderConfirmHeardBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; every public field
   * below is a view that bind found under it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView FpLeth;

  @NonNull
  public final TextView OrderinfoEstimatedTime;

  @NonNull
  public final TextView OrderinfoEstimatedTimeAddress;

  @NonNull
  public final RelativeLayout RelayoutAddressWei;

  @NonNull
  public final LinearLayout addresOrderView;

  @NonNull
  public final ImageView azsjImg;

  @NonNull
  public final ImageView carImag;

  @NonNull
  public final TextView carName;

  @NonNull
  public final TextView carNameTi;

  @NonNull
  public final ImageView fumdImg;

  @NonNull
  public final LinearLayout layoutCar;

  /**
   * Declared as a plain View, so the lookup in bind accepts whatever widget class carries this id.
   */
  @NonNull
  public final View orderConfirmHeardLine;

  @NonNull
  public final LinearLayout orderOpenBookDateTime;

  @NonNull
  public final TextView orderRegionAddress;

  @NonNull
  public final LinearLayout orderRegionAddressParent;

  /**
   * Typed as Button, so if the view with this id is not a Button or a subclass of it, bind fails
   * with a ClassCastException rather than the missing-id error.
   */
  @NonNull
  public final Button orderRegionConfirm;

  @NonNull
  public final Button orderRegionUpdater;

  @NonNull
  public final RelativeLayout rlAzmd;

  @NonNull
  public final RelativeLayout rlDateSelect;

  @NonNull
  public final RelativeLayout shopLeftLayout;

  @NonNull
  public final LinearLayout shouJiaHao;

  @NonNull
  public final TextView shts;

  @NonNull
  public final TextView textFpView;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvAzmd;

  @NonNull
  public final TextView tvAzsj;

  @NonNull
  public final TextView userAdreesTv;

  @NonNull
  public final TextView userNameTv;

  @NonNull
  public final TextView userPhoneTv;

  @NonNull
  public final LinearLayout userinfoLayout;

  /**
   * Also a plain View, so any widget class under this id is accepted.
   */
  @NonNull
  public final View viewmaS;

  @NonNull
  public final LinearLayout xzfwmdLayout;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * checked for null, in the same order as the fields.
   */
  private OrderConfirmHeardBinding(@NonNull LinearLayout rootView, @NonNull ImageView FpLeth,
      @NonNull TextView OrderinfoEstimatedTime, @NonNull TextView OrderinfoEstimatedTimeAddress,
      @NonNull RelativeLayout RelayoutAddressWei, @NonNull LinearLayout addresOrderView,
      @NonNull ImageView azsjImg, @NonNull ImageView carImag, @NonNull TextView carName,
      @NonNull TextView carNameTi, @NonNull ImageView fumdImg, @NonNull LinearLayout layoutCar,
      @NonNull View orderConfirmHeardLine, @NonNull LinearLayout orderOpenBookDateTime,
      @NonNull TextView orderRegionAddress, @NonNull LinearLayout orderRegionAddressParent,
      @NonNull Button orderRegionConfirm, @NonNull Button orderRegionUpdater,
      @NonNull RelativeLayout rlAzmd, @NonNull RelativeLayout rlDateSelect,
      @NonNull RelativeLayout shopLeftLayout, @NonNull LinearLayout shouJiaHao, @NonNull TextView shts,
      @NonNull TextView textFpView, @NonNull TextView textView, @NonNull TextView textView2,
      @NonNull TextView tvAzmd, @NonNull TextView tvAzsj, @NonNull TextView userAdreesTv,
      @NonNull TextView userNameTv, @NonNull TextView userPhoneTv,
      @NonNull LinearLayout userinfoLayout, @NonNull View viewmaS,
      @NonNull LinearLayout xzfwmdLayout) {
    this.rootView = rootView;
    this.FpLeth = FpLeth;
    this.OrderinfoEstimatedTime = OrderinfoEstimatedTime;
    this.OrderinfoEstimatedTimeAddress = OrderinfoEstimatedTimeAddress;
    this.RelayoutAddressWei = RelayoutAddressWei;
    this.addresOrderView = addresOrderView;
    this.azsjImg = azsjImg;
    this.carImag = carImag;
    this.carName = carName;
    this.carNameTi = carNameTi;
    this.fumdImg = fumdImg;
    this.layoutCar = layoutCar;
    this.orderConfirmHeardLine = orderConfirmHeardLine;
    this.orderOpenBookDateTime = orderOpenBookDateTime;
    this.orderRegionAddress = orderRegionAddress;
    this.orderRegionAddressParent = orderRegionAddressParent;
    this.orderRegionConfirm = orderRegionConfirm;
    this.orderRegionUpdater = orderRegionUpdater;
    this.rlAzmd = rlAzmd;
    this.rlDateSelect = rlDateSelect;
    this.shopLeftLayout = shopLeftLayout;
    this.shouJiaHao = shouJiaHao;
    this.shts = shts;
    this.textFpView = textFpView;
    this.textView = textView;
    this.textView2 = textView2;
    this.tvAzmd = tvAzmd;
    this.tvAzsj = tvAzsj;
    this.userAdreesTv = userAdreesTv;
    this.userNameTv = userNameTv;
    this.userPhoneTv = userPhoneTv;
    this.userinfoLayout = userinfoLayout;
    this.viewmaS = viewmaS;
    this.xzfwmdLayout = xzfwmdLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind was given, not a new view, so changes made through
    // the fields show up in this tree.
    return rootView;
  }

  @NonNull
  public static OrderConfirmHeardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached, so
    // the caller must add it to a view group itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderConfirmHeardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. When parent is non-null it still supplies the layout params the root is given.
    View root = inflater.inflate(R.layout.order_confirm_heard, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws a NullPointerException. Adding the view after inflation keeps the layout params
      // built from parent.
      parent.addView(root);
    }
    // Both inflate paths share bind, so a layout missing a required id fails here the same way as
    // a direct bind call.
    return bind(root);
  }

  /**
   * Looks up the thirty-three required children in a fixed order and returns a binding only when
   * every one of them is present.
   */
  @NonNull
  public static OrderConfirmHeardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Labeled block used in place of a flag. For example, if Fp_leth is found but
    // Orderinfo_EstimatedTime is not, the second check breaks out while id holds that second id,
    // and none of the later lookups run.
    missingId: {
      // id is set before each lookup rather than after it, so at a break it names the view that
      // was just searched for.
      id = R.id.Fp_leth;
      // The result type is fixed by the variable it is assigned to, so a view of an unrelated
      // class under this id fails with a ClassCastException here instead of coming back null.
      ImageView FpLeth = ViewBindings.findChildViewById(rootView, id);
      if (FpLeth == null) {
        break missingId;
      }

      id = R.id.Orderinfo_EstimatedTime;
      TextView OrderinfoEstimatedTime = ViewBindings.findChildViewById(rootView, id);
      if (OrderinfoEstimatedTime == null) {
        break missingId;
      }

      id = R.id.Orderinfo_EstimatedTime_address;
      TextView OrderinfoEstimatedTimeAddress = ViewBindings.findChildViewById(rootView, id);
      if (OrderinfoEstimatedTimeAddress == null) {
        break missingId;
      }

      id = R.id.Relayout_addressWei;
      RelativeLayout RelayoutAddressWei = ViewBindings.findChildViewById(rootView, id);
      if (RelayoutAddressWei == null) {
        break missingId;
      }

      id = R.id.addres_order_view;
      LinearLayout addresOrderView = ViewBindings.findChildViewById(rootView, id);
      if (addresOrderView == null) {
        break missingId;
      }

      id = R.id.azsj_img;
      ImageView azsjImg = ViewBindings.findChildViewById(rootView, id);
      if (azsjImg == null) {
        break missingId;
      }

      id = R.id.car_imag;
      ImageView carImag = ViewBindings.findChildViewById(rootView, id);
      if (carImag == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.car_name_ti;
      TextView carNameTi = ViewBindings.findChildViewById(rootView, id);
      if (carNameTi == null) {
        break missingId;
      }

      id = R.id.fumd_img;
      ImageView fumdImg = ViewBindings.findChildViewById(rootView, id);
      if (fumdImg == null) {
        break missingId;
      }

      id = R.id.layout_car;
      LinearLayout layoutCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutCar == null) {
        break missingId;
      }

      id = R.id.order_confirm_heard_line;
      // Plain View target, so this check fails only when no view carries the id, never because of
      // its class.
      View orderConfirmHeardLine = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmHeardLine == null) {
        break missingId;
      }

      id = R.id.order_OpenBookDateTime;
      LinearLayout orderOpenBookDateTime = ViewBindings.findChildViewById(rootView, id);
      if (orderOpenBookDateTime == null) {
        break missingId;
      }

      id = R.id.order_region_address;
      TextView orderRegionAddress = ViewBindings.findChildViewById(rootView, id);
      if (orderRegionAddress == null) {
        break missingId;
      }

      id = R.id.order_region_address_parent;
      LinearLayout orderRegionAddressParent = ViewBindings.findChildViewById(rootView, id);
      if (orderRegionAddressParent == null) {
        break missingId;
      }

      id = R.id.order_region_confirm;
      Button orderRegionConfirm = ViewBindings.findChildViewById(rootView, id);
      if (orderRegionConfirm == null) {
        break missingId;
      }

      id = R.id.order_region_updater;
      Button orderRegionUpdater = ViewBindings.findChildViewById(rootView, id);
      if (orderRegionUpdater == null) {
        break missingId;
      }

      id = R.id.rl_azmd;
      RelativeLayout rlAzmd = ViewBindings.findChildViewById(rootView, id);
      if (rlAzmd == null) {
        break missingId;
      }

      id = R.id.rl_date_select;
      RelativeLayout rlDateSelect = ViewBindings.findChildViewById(rootView, id);
      if (rlDateSelect == null) {
        break missingId;
      }

      id = R.id.shop_left_layout;
      RelativeLayout shopLeftLayout = ViewBindings.findChildViewById(rootView, id);
      if (shopLeftLayout == null) {
        break missingId;
      }

      id = R.id.shou_jia_hao;
      LinearLayout shouJiaHao = ViewBindings.findChildViewById(rootView, id);
      if (shouJiaHao == null) {
        break missingId;
      }

      id = R.id.shts;
      TextView shts = ViewBindings.findChildViewById(rootView, id);
      if (shts == null) {
        break missingId;
      }

      id = R.id.textFpView;
      TextView textFpView = ViewBindings.findChildViewById(rootView, id);
      if (textFpView == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_azmd;
      TextView tvAzmd = ViewBindings.findChildViewById(rootView, id);
      if (tvAzmd == null) {
        break missingId;
      }

      id = R.id.tv_azsj;
      TextView tvAzsj = ViewBindings.findChildViewById(rootView, id);
      if (tvAzsj == null) {
        break missingId;
      }

      id = R.id.user_adrees_tv;
      TextView userAdreesTv = ViewBindings.findChildViewById(rootView, id);
      if (userAdreesTv == null) {
        break missingId;
      }

      id = R.id.user_name_tv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      id = R.id.user_phone_tv;
      TextView userPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (userPhoneTv == null) {
        break missingId;
      }

      id = R.id.userinfo_layout;
      LinearLayout userinfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userinfoLayout == null) {
        break missingId;
      }

      id = R.id.viewma_s;
      View viewmaS = ViewBindings.findChildViewById(rootView, id);
      if (viewmaS == null) {
        break missingId;
      }

      id = R.id.xzfwmd_layout;
      LinearLayout xzfwmdLayout = ViewBindings.findChildViewById(rootView, id);
      if (xzfwmdLayout == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast still throws a ClassCastException if
      // the root is not a LinearLayout, even when all the children were found.
      return new OrderConfirmHeardBinding((LinearLayout) rootView, FpLeth, OrderinfoEstimatedTime,
          OrderinfoEstimatedTimeAddress, RelayoutAddressWei, addresOrderView, azsjImg, carImag,
          carName, carNameTi, fumdImg, layoutCar, orderConfirmHeardLine, orderOpenBookDateTime,
          orderRegionAddress, orderRegionAddressParent, orderRegionConfirm, orderRegionUpdater,
          rlAzmd, rlDateSelect, shopLeftLayout, shouJiaHao, shts, textFpView, textView, textView2,
          tvAzmd, tvAzsj, userAdreesTv, userNameTv, userPhoneTv, userinfoLayout, viewmaS,
          xzfwmdLayout);
    }
    // Turns the numeric id left by the break into its full resource name, so the message shows a
    // readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries that resource
    // name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
