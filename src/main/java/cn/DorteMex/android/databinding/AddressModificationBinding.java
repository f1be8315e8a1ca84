/*
 * Holds typed references to the fourteen child views of the address_modification layout, six of
 * them containers and eight text views. inflate produces the tree and bind resolves every child by
 * id before calling the private constructor. If one is missing, bind reports it by resource name
 * and no binding is made. Callers read the public final fields and getRoot, which keep returning
 * the same objects for the binding's whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AddressModificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to LinearLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout headNavigation;

  @NonNull
  public final LinearLayout llConsigneeInformationModification;

  /**
   * This field and the next are separate required lookups; bind fails if either id is absent, so
   * neither section is optional in the layout.
   */
  @NonNull
  public final LinearLayout llOrderModificationNew;

  @NonNull
  public final LinearLayout llOrderModificationOld;

  /**
   * Typed as FrameLayout; the view with this id must be a FrameLayout or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final FrameLayout orderInfoHeaderBack;

  @NonNull
  public final RelativeLayout rlShopInformationModification;

  @NonNull
  public final TextView tvAddressInformationValue;

  @NonNull
  public final TextView tvCommitChanges;

  @NonNull
  public final TextView tvNamePhone;

  @NonNull
  public final TextView tvRelatedOrder;

  @NonNull
  public final TextView tvShopAddress;

  @NonNull
  public final TextView tvShopInformationValue;

  @NonNull
  public final TextView tvShopName;

  @NonNull
  public final TextView tvUserInformation;

  /**
   * Parameter order must match the call in bind; the eight trailing TextView parameters share one
   * type, so a reordering among them compiles but wires the wrong views.
   */
  private AddressModificationBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout headNavigation,
      @NonNull LinearLayout llConsigneeInformationModification,
      @NonNull LinearLayout llOrderModificationNew, @NonNull LinearLayout llOrderModificationOld,
      @NonNull FrameLayout orderInfoHeaderBack,
      @NonNull RelativeLayout rlShopInformationModification,
      @NonNull TextView tvAddressInformationValue, @NonNull TextView tvCommitChanges,
      @NonNull TextView tvNamePhone, @NonNull TextView tvRelatedOrder,
      @NonNull TextView tvShopAddress, @NonNull TextView tvShopInformationValue,
      @NonNull TextView tvShopName, @NonNull TextView tvUserInformation) {
    this.rootView = rootView;
    this.headNavigation = headNavigation;
    this.llConsigneeInformationModification = llConsigneeInformationModification;
    this.llOrderModificationNew = llOrderModificationNew;
    this.llOrderModificationOld = llOrderModificationOld;
    this.orderInfoHeaderBack = orderInfoHeaderBack;
    this.rlShopInformationModification = rlShopInformationModification;
    this.tvAddressInformationValue = tvAddressInformationValue;
    this.tvCommitChanges = tvCommitChanges;
    this.tvNamePhone = tvNamePhone;
    this.tvRelatedOrder = tvRelatedOrder;
    this.tvShopAddress = tvShopAddress;
    this.tvShopInformationValue = tvShopInformationValue;
    this.tvShopName = tvShopName;
    this.tvUserInformation = tvUserInformation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressModificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params declared on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressModificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; attaching is done by
    // hand below so bind still gets that root.
    View root = inflater.inflate(R.layout.address_modification, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressModificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups stop at the first missing view, so if several are absent the message names only the
    // earliest in this order.
    missingId: {
      id = R.id.head_navigation;
      RelativeLayout headNavigation = ViewBindings.findChildViewById(rootView, id);
      if (headNavigation == null) {
        break missingId;
      }

      id = R.id.ll_consignee_information_modification;
      // findChildViewById searches beneath rootView and returns null when nothing there has this
      // id.
      LinearLayout llConsigneeInformationModification = ViewBindings.findChildViewById(rootView, id);
      if (llConsigneeInformationModification == null) {
        break missingId;
      }

      id = R.id.ll_order_modification_new;
      LinearLayout llOrderModificationNew = ViewBindings.findChildViewById(rootView, id);
      if (llOrderModificationNew == null) {
        break missingId;
      }

      id = R.id.ll_order_modification_old;
      LinearLayout llOrderModificationOld = ViewBindings.findChildViewById(rootView, id);
      if (llOrderModificationOld == null) {
        break missingId;
      }

      id = R.id.order_info_header_back;
      FrameLayout orderInfoHeaderBack = ViewBindings.findChildViewById(rootView, id);
      if (orderInfoHeaderBack == null) {
        break missingId;
      }

      id = R.id.rl_shop_information_modification;
      RelativeLayout rlShopInformationModification = ViewBindings.findChildViewById(rootView, id);
      if (rlShopInformationModification == null) {
        break missingId;
      }

      id = R.id.tv_address_information_value;
      TextView tvAddressInformationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressInformationValue == null) {
        break missingId;
      }

      id = R.id.tv_commit_changes;
      TextView tvCommitChanges = ViewBindings.findChildViewById(rootView, id);
      if (tvCommitChanges == null) {
        break missingId;
      }

      id = R.id.tv_name_phone;
      TextView tvNamePhone = ViewBindings.findChildViewById(rootView, id);
      if (tvNamePhone == null) {
        break missingId;
      }

      id = R.id.tv_related_order;
      TextView tvRelatedOrder = ViewBindings.findChildViewById(rootView, id);
      if (tvRelatedOrder == null) {
        break missingId;
      }

      id = R.id.tv_shop_address;
      TextView tvShopAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvShopAddress == null) {
        break missingId;
      }

      id = R.id.tv_shop_information_value;
      TextView tvShopInformationValue = ViewBindings.findChildViewById(rootView, id);
      if (tvShopInformationValue == null) {
        break missingId;
      }

      id = R.id.tv_shop_name;
      TextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      id = R.id.tv_user_information;
      TextView tvUserInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInformation == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new AddressModificationBinding((LinearLayout) rootView, headNavigation,
          llConsigneeInformationModification, llOrderModificationNew, llOrderModificationOld,
          orderInfoHeaderBack, rlShopInformationModification, tvAddressInformationValue,
          tvCommitChanges, tvNamePhone, tvRelatedOrder, tvShopAddress, tvShopInformationValue,
          tvShopName, tvUserInformation);
    }
    // Example: if head_navigation is absent, the first check breaks with id still
    // R.id.head_navigation, and getResourceName gives a name of the form
    // package:id/head_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception propagates to whoever called inflate or bind, and no partial binding
    // is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
