/*
 * Binds the sixteen views of the order_confirm_scene_other_module layout to typed fields. inflate
 * places the layout's views into a required parent and then binds that parent, while bind can also
 * be called on a tree that is already built. bind resolves each id under the root, one at a time
 * and in the order of the fields. It either builds the binding from all sixteen views or throws,
 * naming the first id that was not found. The binding holds references only, and the views stay
 * owned by the tree they live in.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class OrderConfirmSceneOtherModuleBinding implements ViewBinding {
  /**
   * Holds the view passed to bind; after inflate this is the caller's parent, since no separate
   * root view is created.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flServiceDescriptionNew;

  @NonNull
  public final ImageView iconDescBuy;

  @NonNull
  public final ImageView iconDescFreeReceive;

  @NonNull
  public final ImageView iconDescQualityProduct;

  @NonNull
  public final ImageView imgOrderConfirmFulfillmentProcess;

  @NonNull
  public final LinearLayout orderConfirmPromiseProcessGroup;

  @NonNull
  public final THDesignTextView orderPowerDescription;

  @NonNull
  public final IconFontTextView orderPowerDescriptionArrow;

  @NonNull
  public final RelativeLayout orderPowerInsurance;

  @NonNull
  public final THDesignTextView orderPowerTitle;

  @NonNull
  public final RelativeLayout tireBookHintRelative;

  @NonNull
  public final TextView tireBookHintText;

  @NonNull
  public final THDesignTextView tvSafeBuy;

  @NonNull
  public final THDesignTextView tvSafeBuyDescription;

  @NonNull
  public final THDesignTextView tvTrueGurantee;

  @NonNull
  public final THDesignTextView tvTrueGuranteeDescription;

  /**
   * Private and called only from bind after all sixteen lookups have succeeded; it stores the
   * references in the same order as the parameters and does no validation of its own.
   */
  private OrderConfirmSceneOtherModuleBinding(@NonNull View rootView,
      @NonNull FrameLayout flServiceDescriptionNew, @NonNull ImageView iconDescBuy,
      @NonNull ImageView iconDescFreeReceive, @NonNull ImageView iconDescQualityProduct,
      @NonNull ImageView imgOrderConfirmFulfillmentProcess,
      @NonNull LinearLayout orderConfirmPromiseProcessGroup,
      @NonNull THDesignTextView orderPowerDescription,
      @NonNull IconFontTextView orderPowerDescriptionArrow,
      @NonNull RelativeLayout orderPowerInsurance, @NonNull THDesignTextView orderPowerTitle,
      @NonNull RelativeLayout tireBookHintRelative, @NonNull TextView tireBookHintText,
      @NonNull THDesignTextView tvSafeBuy, @NonNull THDesignTextView tvSafeBuyDescription,
      @NonNull THDesignTextView tvTrueGurantee,
      @NonNull THDesignTextView tvTrueGuranteeDescription) {
    this.rootView = rootView;
    this.flServiceDescriptionNew = flServiceDescriptionNew;
    this.iconDescBuy = iconDescBuy;
    this.iconDescFreeReceive = iconDescFreeReceive;
    this.iconDescQualityProduct = iconDescQualityProduct;
    this.imgOrderConfirmFulfillmentProcess = imgOrderConfirmFulfillmentProcess;
    this.orderConfirmPromiseProcessGroup = orderConfirmPromiseProcessGroup;
    this.orderPowerDescription = orderPowerDescription;
    this.orderPowerDescriptionArrow = orderPowerDescriptionArrow;
    this.orderPowerInsurance = orderPowerInsurance;
    this.orderPowerTitle = orderPowerTitle;
    this.tireBookHintRelative = tireBookHintRelative;
    this.tireBookHintText = tireBookHintText;
    this.tvSafeBuy = tvSafeBuy;
    this.tvSafeBuyDescription = tvSafeBuyDescription;
    this.tvTrueGurantee = tvTrueGurantee;
    this.tvTrueGuranteeDescription = tvTrueGuranteeDescription;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderConfirmSceneOtherModuleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with the message "parent", because this overload can only
    // work by adding the views into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When the root is non-null, the two-argument inflate attaches the new content to parent and
    // returns parent, so discarding the result loses nothing.
    inflater.inflate(R.layout.order_confirm_scene_other_module, parent);
    // Binding parent rather than a separate inflated view means lookups cover all of parent's
    // descendants, including any content it held before.
    return bind(parent);
  }

  @NonNull
  public static OrderConfirmSceneOtherModuleBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, when a lookup fails, it identifies exactly which view
    // was missing.
    int id;
    // Labeled block used as an early exit: a null from any lookup breaks out to the error path
    // below, and success returns from within, so control never falls through with all views found.
    missingId: {
      id = R.id.fl_service_description_new;
      // The result is cast to the declared local type, so a view with this id of a class that is
      // not a FrameLayout would raise ClassCastException here instead of reaching the null check.
      FrameLayout flServiceDescriptionNew = ViewBindings.findChildViewById(rootView, id);
      if (flServiceDescriptionNew == null) {
        break missingId;
      }

      id = R.id.icon_desc_buy;
      ImageView iconDescBuy = ViewBindings.findChildViewById(rootView, id);
      if (iconDescBuy == null) {
        break missingId;
      }

      id = R.id.icon_desc_free_receive;
      ImageView iconDescFreeReceive = ViewBindings.findChildViewById(rootView, id);
      if (iconDescFreeReceive == null) {
        break missingId;
      }

      id = R.id.icon_desc_quality_product;
      ImageView iconDescQualityProduct = ViewBindings.findChildViewById(rootView, id);
      if (iconDescQualityProduct == null) {
        break missingId;
      }

      id = R.id.img_order_confirm_fulfillment_process;
      ImageView imgOrderConfirmFulfillmentProcess = ViewBindings.findChildViewById(rootView, id);
      if (imgOrderConfirmFulfillmentProcess == null) {
        break missingId;
      }

      id = R.id.order_confirm_promise_process_group;
      LinearLayout orderConfirmPromiseProcessGroup = ViewBindings.findChildViewById(rootView, id);
      if (orderConfirmPromiseProcessGroup == null) {
        break missingId;
      }

      id = R.id.order_power_description;
      THDesignTextView orderPowerDescription = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerDescription == null) {
        break missingId;
      }

      id = R.id.order_power_description_arrow;
      IconFontTextView orderPowerDescriptionArrow = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerDescriptionArrow == null) {
        break missingId;
      }

      id = R.id.order_power_insurance;
      RelativeLayout orderPowerInsurance = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerInsurance == null) {
        break missingId;
      }

      id = R.id.order_power_title;
      THDesignTextView orderPowerTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderPowerTitle == null) {
        break missingId;
      }

      // R.id constants are generated from the layout's ids, so this lookup depends on the layout
      // keeping this exact mixed-case spelling.
      id = R.id.tireBookHint_Relative;
      RelativeLayout tireBookHintRelative = ViewBindings.findChildViewById(rootView, id);
      if (tireBookHintRelative == null) {
        break missingId;
      }

      id = R.id.tireBookHint_text;
      TextView tireBookHintText = ViewBindings.findChildViewById(rootView, id);
      if (tireBookHintText == null) {
        break missingId;
      }

      id = R.id.tv_safe_buy;
      THDesignTextView tvSafeBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeBuy == null) {
        break missingId;
      }

      id = R.id.tv_safe_buy_description;
      THDesignTextView tvSafeBuyDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSafeBuyDescription == null) {
        break missingId;
      }

      id = R.id.tv_true_gurantee;
      THDesignTextView tvTrueGurantee = ViewBindings.findChildViewById(rootView, id);
      if (tvTrueGurantee == null) {
        break missingId;
      }

      id = R.id.tv_true_gurantee_description;
      THDesignTextView tvTrueGuranteeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTrueGuranteeDescription == null) {
        break missingId;
      }

      // Only reached when every one of the sixteen lookups returned a view, so no field of the
      // binding can be null.
      return new OrderConfirmSceneOtherModuleBinding(rootView, flServiceDescriptionNew, iconDescBuy,
          iconDescFreeReceive, iconDescQualityProduct, imgOrderConfirmFulfillmentProcess,
          orderConfirmPromiseProcessGroup, orderPowerDescription, orderPowerDescriptionArrow,
          orderPowerInsurance, orderPowerTitle, tireBookHintRelative, tireBookHintText, tvSafeBuy,
          tvSafeBuyDescription, tvTrueGurantee, tvTrueGuranteeDescription);
    }
    // Converts the stored numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Stops at the first absent view in lookup order. For example, if icon_desc_buy and
    // tv_safe_buy are both missing, only icon_desc_buy appears in the message, because the lookups
    // stop before tv_safe_buy.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
