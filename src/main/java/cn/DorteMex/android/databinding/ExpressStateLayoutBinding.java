/*
 * Binds the express_state_layout layout to a LinearLayout root and thirty-four typed child views:
 * inflate builds the tree from that resource, optionally attaches it to a parent, and passes the
 * root to bind. bind looks up each child id in a fixed order, breaks out at the first one that is
 * absent and throws with that id's resource name. Otherwise it casts the root to LinearLayout and
 * builds the binding through the private constructor. The children are three ConstraintLayouts,
 * nineteen ImageViews whose names carry Address, Shop or Spray, eleven RelativeLayouts and one
 * TextView, each held in a final field set once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExpressStateLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ConstraintLayout fields come first because lookups, fields and constructor
   * parameters all follow alphabetical order of the id names, and express_address_state_wrap sorts
   * before every express_state_ id.
   */
  @NonNull
  public final ConstraintLayout expressAddressStateWrap;

  @NonNull
  public final ConstraintLayout expressShopStateWrap;

  @NonNull
  public final ConstraintLayout expressSprayStateWrap;

  /**
   * The ImageView fields are grouped by the word after expressState: Address (five), Shop (seven)
   * and Spray (seven); within a group the order is again alphabetical, so AddressProgress follows
   * AddressDeliveryProgress rather than leading.
   */
  @NonNull
  public final ImageView expressStateAddressArriveIco;

  @NonNull
  public final ImageView expressStateAddressDeliveryIco;

  @NonNull
  public final ImageView expressStateAddressDeliveryProgress;

  @NonNull
  public final ImageView expressStateAddressProgress;

  @NonNull
  public final ImageView expressStateAddressSubmitIco;

  @NonNull
  public final ImageView expressStateShopArriveIco;

  @NonNull
  public final ImageView expressStateShopArriveProgress;

  @NonNull
  public final ImageView expressStateShopDeliveryIco;

  @NonNull
  public final ImageView expressStateShopDeliveryProgress;

  @NonNull
  public final ImageView expressStateShopInstallIco;

  @NonNull
  public final ImageView expressStateShopSubmitIco;

  @NonNull
  public final ImageView expressStateShopSubmitProgress;

  @NonNull
  public final ImageView expressStateSprayCompleteIco;

  @NonNull
  public final ImageView expressStateSprayDeliveryIco;

  @NonNull
  public final ImageView expressStateSprayDeliveryProgress;

  @NonNull
  public final ImageView expressStateSprayProgress;

  /**
   * ProgressForward sorts between Progress and ProgressIco, so the three spray progress ImageViews
   * sit together in the fields, the parameters and the lookups.
   */
  @NonNull
  public final ImageView expressStateSprayProgressForward;

  @NonNull
  public final ImageView expressStateSprayProgressIco;

  @NonNull
  public final ImageView expressStateSpraySubmitIco;

  /**
   * Alphabetical ordering places the numbered RelativeLayouts as one, three, two (and four, one,
   * three, two for the Battery and unprefixed sets) rather than in counting order, so match a
   * field to its id by name, not by position.
   */
  @NonNull
  public final RelativeLayout lytAddressOneModule;

  @NonNull
  public final RelativeLayout lytAddressThreeModule;

  @NonNull
  public final RelativeLayout lytAddressTwoModule;

  @NonNull
  public final RelativeLayout lytBatteryFourModule;

  @NonNull
  public final RelativeLayout lytBatteryOneModule;

  @NonNull
  public final RelativeLayout lytBatteryThreeModule;

  @NonNull
  public final RelativeLayout lytBatteryTwoModule;

  @NonNull
  public final RelativeLayout lytFourModule;

  @NonNull
  public final RelativeLayout lytOneModule;

  @NonNull
  public final RelativeLayout lytThreeModule;

  @NonNull
  public final RelativeLayout lytTwoModule;

  /**
   * The only TextView and the last lookup in bind, so it is checked only after all thirty-three
   * other child views were found.
   */
  @NonNull
  public final TextView sprayStateProgressContent;

  /**
   * Private, so a binding exists only through bind; its thirty-five parameters, many sharing
   * ImageView or RelativeLayout, are assigned by position, so a reordered argument in bind would
   * compile and point a field at the wrong view.
   */
  private ExpressStateLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout expressAddressStateWrap,
      @NonNull ConstraintLayout expressShopStateWrap,
      @NonNull ConstraintLayout expressSprayStateWrap,
      @NonNull ImageView expressStateAddressArriveIco,
      @NonNull ImageView expressStateAddressDeliveryIco,
      @NonNull ImageView expressStateAddressDeliveryProgress,
      @NonNull ImageView expressStateAddressProgress,
      @NonNull ImageView expressStateAddressSubmitIco,
      @NonNull ImageView expressStateShopArriveIco,
      @NonNull ImageView expressStateShopArriveProgress,
      @NonNull ImageView expressStateShopDeliveryIco,
      @NonNull ImageView expressStateShopDeliveryProgress,
      @NonNull ImageView expressStateShopInstallIco, @NonNull ImageView expressStateShopSubmitIco,
      @NonNull ImageView expressStateShopSubmitProgress,
      @NonNull ImageView expressStateSprayCompleteIco,
      @NonNull ImageView expressStateSprayDeliveryIco,
      @NonNull ImageView expressStateSprayDeliveryProgress,
      @NonNull ImageView expressStateSprayProgress,
      @NonNull ImageView expressStateSprayProgressForward,
      @NonNull ImageView expressStateSprayProgressIco,
      @NonNull ImageView expressStateSpraySubmitIco, @NonNull RelativeLayout lytAddressOneModule,
      @NonNull RelativeLayout lytAddressThreeModule, @NonNull RelativeLayout lytAddressTwoModule,
      @NonNull RelativeLayout lytBatteryFourModule, @NonNull RelativeLayout lytBatteryOneModule,
      @NonNull RelativeLayout lytBatteryThreeModule, @NonNull RelativeLayout lytBatteryTwoModule,
      @NonNull RelativeLayout lytFourModule, @NonNull RelativeLayout lytOneModule,
      @NonNull RelativeLayout lytThreeModule, @NonNull RelativeLayout lytTwoModule,
      @NonNull TextView sprayStateProgressContent) {
    // No null checks here; the non-null contract rests on bind having already rejected every
    // missing view before calling this.
    this.rootView = rootView;
    this.expressAddressStateWrap = expressAddressStateWrap;
    this.expressShopStateWrap = expressShopStateWrap;
    this.expressSprayStateWrap = expressSprayStateWrap;
    this.expressStateAddressArriveIco = expressStateAddressArriveIco;
    this.expressStateAddressDeliveryIco = expressStateAddressDeliveryIco;
    this.expressStateAddressDeliveryProgress = expressStateAddressDeliveryProgress;
    this.expressStateAddressProgress = expressStateAddressProgress;
    this.expressStateAddressSubmitIco = expressStateAddressSubmitIco;
    this.expressStateShopArriveIco = expressStateShopArriveIco;
    this.expressStateShopArriveProgress = expressStateShopArriveProgress;
    this.expressStateShopDeliveryIco = expressStateShopDeliveryIco;
    this.expressStateShopDeliveryProgress = expressStateShopDeliveryProgress;
    this.expressStateShopInstallIco = expressStateShopInstallIco;
    this.expressStateShopSubmitIco = expressStateShopSubmitIco;
    this.expressStateShopSubmitProgress = expressStateShopSubmitProgress;
    this.expressStateSprayCompleteIco = expressStateSprayCompleteIco;
    this.expressStateSprayDeliveryIco = expressStateSprayDeliveryIco;
    this.expressStateSprayDeliveryProgress = expressStateSprayDeliveryProgress;
    this.expressStateSprayProgress = expressStateSprayProgress;
    this.expressStateSprayProgressForward = expressStateSprayProgressForward;
    this.expressStateSprayProgressIco = expressStateSprayProgressIco;
    this.expressStateSpraySubmitIco = expressStateSpraySubmitIco;
    this.lytAddressOneModule = lytAddressOneModule;
    this.lytAddressThreeModule = lytAddressThreeModule;
    this.lytAddressTwoModule = lytAddressTwoModule;
    this.lytBatteryFourModule = lytBatteryFourModule;
    this.lytBatteryOneModule = lytBatteryOneModule;
    this.lytBatteryThreeModule = lytBatteryThreeModule;
    this.lytBatteryTwoModule = lytBatteryTwoModule;
    this.lytFourModule = lytFourModule;
    this.lytOneModule = lytOneModule;
    this.lytThreeModule = lytThreeModule;
    this.lytTwoModule = lytTwoModule;
    this.sprayStateProgressContent = sprayStateProgressContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call, since the field is final and never replaced.
    return rootView;
  }

  @NonNull
  public static ExpressStateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without LayoutParams from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExpressStateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type for the root without adding it; the addView below then attaches it, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.express_state_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ExpressStateLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block to the throw after it, with id keeping the
    // value set just before the failing lookup; only a full run through all thirty-four checks
    // reaches the return inside.
    missingId: {
      // Setting id before each call means the message names exactly the view being searched;
      // moving an assignment below its lookup would report the previous view instead.
      id = R.id.express_address_state_wrap;
      // findChildViewById searches below rootView and returns null on no match; the generic result
      // is cast to ConstraintLayout on assignment, so an id used by another view class throws
      // ClassCastException instead of reaching the break.
      ConstraintLayout expressAddressStateWrap = ViewBindings.findChildViewById(rootView, R.id.express_address_state_wrap);
      if (expressAddressStateWrap == null) {
        break missingId;
      }

      id = R.id.express_shop_state_wrap;
      ConstraintLayout expressShopStateWrap = ViewBindings.findChildViewById(rootView, R.id.express_shop_state_wrap);
      if (expressShopStateWrap == null) {
        break missingId;
      }

      id = R.id.express_spray_state_wrap;
      ConstraintLayout expressSprayStateWrap = ViewBindings.findChildViewById(rootView, R.id.express_spray_state_wrap);
      if (expressSprayStateWrap == null) {
        break missingId;
      }

      // The nineteen ImageView lookups start here; with this order, if both
      // express_state_address_progress and express_state_shop_install_ico were absent, id would
      // hold express_state_address_progress when the throw runs.
      id = R.id.express_state_address_arrive_ico;
      ImageView expressStateAddressArriveIco = ViewBindings.findChildViewById(rootView, R.id.express_state_address_arrive_ico);
      if (expressStateAddressArriveIco == null) {
        break missingId;
      }

      id = R.id.express_state_address_delivery_ico;
      ImageView expressStateAddressDeliveryIco = ViewBindings.findChildViewById(rootView, R.id.express_state_address_delivery_ico);
      if (expressStateAddressDeliveryIco == null) {
        break missingId;
      }

      id = R.id.express_state_address_delivery_progress;
      ImageView expressStateAddressDeliveryProgress = ViewBindings.findChildViewById(rootView, R.id.express_state_address_delivery_progress);
      if (expressStateAddressDeliveryProgress == null) {
        break missingId;
      }

      id = R.id.express_state_address_progress;
      ImageView expressStateAddressProgress = ViewBindings.findChildViewById(rootView, R.id.express_state_address_progress);
      if (expressStateAddressProgress == null) {
        break missingId;
      }

      id = R.id.express_state_address_submit_ico;
      ImageView expressStateAddressSubmitIco = ViewBindings.findChildViewById(rootView, R.id.express_state_address_submit_ico);
      if (expressStateAddressSubmitIco == null) {
        break missingId;
      }

      id = R.id.express_state_shop_arrive_ico;
      ImageView expressStateShopArriveIco = ViewBindings.findChildViewById(rootView, R.id.express_state_shop_arrive_ico);
      if (expressStateShopArriveIco == null) {
        break missingId;
      }

      id = R.id.express_state_shop_arrive_progress;
      ImageView expressStateShopArriveProgress = ViewBindings.findChildViewById(rootView, R.id.express_state_shop_arrive_progress);
      if (expressStateShopArriveProgress == null) {
        break missingId;
      }

      id = R.id.express_state_shop_delivery_ico;
      ImageView expressStateShopDeliveryIco = ViewBindings.findChildViewById(rootView, R.id.express_state_shop_delivery_ico);
      if (expressStateShopDeliveryIco == null) {
        break missingId;
      }

      id = R.id.express_state_shop_delivery_progress;
      ImageView expressStateShopDeliveryProgress = ViewBindings.findChildViewById(rootView, R.id.express_state_shop_delivery_progress);
      if (expressStateShopDeliveryProgress == null) {
        break missingId;
      }

      id = R.id.express_state_shop_install_ico;
      ImageView expressStateShopInstallIco = ViewBindings.findChildViewById(rootView, R.id.express_state_shop_install_ico);
      if (expressStateShopInstallIco == null) {
        break missingId;
      }

      id = R.id.express_state_shop_submit_ico;
      ImageView expressStateShopSubmitIco = ViewBindings.findChildViewById(rootView, R.id.express_state_shop_submit_ico);
      if (expressStateShopSubmitIco == null) {
        break missingId;
      }

      id = R.id.express_state_shop_submit_progress;
      ImageView expressStateShopSubmitProgress = ViewBindings.findChildViewById(rootView, R.id.express_state_shop_submit_progress);
      if (expressStateShopSubmitProgress == null) {
        break missingId;
      }

      // Spray ImageView lookups begin here, only after all seven Shop lookups have succeeded.
      id = R.id.express_state_spray_complete_ico;
      ImageView expressStateSprayCompleteIco = ViewBindings.findChildViewById(rootView, R.id.express_state_spray_complete_ico);
      if (expressStateSprayCompleteIco == null) {
        break missingId;
      }

      id = R.id.express_state_spray_delivery_ico;
      ImageView expressStateSprayDeliveryIco = ViewBindings.findChildViewById(rootView, R.id.express_state_spray_delivery_ico);
      if (expressStateSprayDeliveryIco == null) {
        break missingId;
      }

      id = R.id.express_state_spray_delivery_progress;
      ImageView expressStateSprayDeliveryProgress = ViewBindings.findChildViewById(rootView, R.id.express_state_spray_delivery_progress);
      if (expressStateSprayDeliveryProgress == null) {
        break missingId;
      }

      id = R.id.express_state_spray_progress;
      ImageView expressStateSprayProgress = ViewBindings.findChildViewById(rootView, R.id.express_state_spray_progress);
      if (expressStateSprayProgress == null) {
        break missingId;
      }

      id = R.id.express_state_spray_progress_forward;
      ImageView expressStateSprayProgressForward = ViewBindings.findChildViewById(rootView, R.id.express_state_spray_progress_forward);
      if (expressStateSprayProgressForward == null) {
        break missingId;
      }

      id = R.id.express_state_spray_progress_ico;
      ImageView expressStateSprayProgressIco = ViewBindings.findChildViewById(rootView, R.id.express_state_spray_progress_ico);
      if (expressStateSprayProgressIco == null) {
        break missingId;
      }

      id = R.id.express_state_spray_submit_ico;
      ImageView expressStateSpraySubmitIco = ViewBindings.findChildViewById(rootView, R.id.express_state_spray_submit_ico);
      if (expressStateSpraySubmitIco == null) {
        break missingId;
      }

      // RelativeLayout lookups start here; lyt_address_three_module is checked before
      // lyt_address_two_module because the names are compared alphabetically, not by the number
      // they spell.
      id = R.id.lyt_address_one_module;
      RelativeLayout lytAddressOneModule = ViewBindings.findChildViewById(rootView, R.id.lyt_address_one_module);
      if (lytAddressOneModule == null) {
        break missingId;
      }

      id = R.id.lyt_address_three_module;
      RelativeLayout lytAddressThreeModule = ViewBindings.findChildViewById(rootView, R.id.lyt_address_three_module);
      if (lytAddressThreeModule == null) {
        break missingId;
      }

      id = R.id.lyt_address_two_module;
      RelativeLayout lytAddressTwoModule = ViewBindings.findChildViewById(rootView, R.id.lyt_address_two_module);
      if (lytAddressTwoModule == null) {
        break missingId;
      }

      id = R.id.lyt_battery_four_module;
      RelativeLayout lytBatteryFourModule = ViewBindings.findChildViewById(rootView, R.id.lyt_battery_four_module);
      if (lytBatteryFourModule == null) {
        break missingId;
      }

      id = R.id.lyt_battery_one_module;
      RelativeLayout lytBatteryOneModule = ViewBindings.findChildViewById(rootView, R.id.lyt_battery_one_module);
      if (lytBatteryOneModule == null) {
        break missingId;
      }

      id = R.id.lyt_battery_three_module;
      RelativeLayout lytBatteryThreeModule = ViewBindings.findChildViewById(rootView, R.id.lyt_battery_three_module);
      if (lytBatteryThreeModule == null) {
        break missingId;
      }

      id = R.id.lyt_battery_two_module;
      RelativeLayout lytBatteryTwoModule = ViewBindings.findChildViewById(rootView, R.id.lyt_battery_two_module);
      if (lytBatteryTwoModule == null) {
        break missingId;
      }

      id = R.id.lyt_four_module;
      RelativeLayout lytFourModule = ViewBindings.findChildViewById(rootView, R.id.lyt_four_module);
      if (lytFourModule == null) {
        break missingId;
      }

      id = R.id.lyt_one_module;
      RelativeLayout lytOneModule = ViewBindings.findChildViewById(rootView, R.id.lyt_one_module);
      if (lytOneModule == null) {
        break missingId;
      }

      id = R.id.lyt_three_module;
      RelativeLayout lytThreeModule = ViewBindings.findChildViewById(rootView, R.id.lyt_three_module);
      if (lytThreeModule == null) {
        break missingId;
      }

      id = R.id.lyt_two_module;
      RelativeLayout lytTwoModule = ViewBindings.findChildViewById(rootView, R.id.lyt_two_module);
      if (lytTwoModule == null) {
        break missingId;
      }

      // Last check: getting past it means every one of the thirty-four child views exists with its
      // declared type.
      id = R.id.spray_state_progress_content;
      TextView sprayStateProgressContent = ViewBindings.findChildViewById(rootView, R.id.spray_state_progress_content);
      if (sprayStateProgressContent == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all lookups succeed, so a root of another class
      // throws ClassCastException here rather than the missing-view exception.
      return new ExpressStateLayoutBinding((LinearLayout) rootView, expressAddressStateWrap,
          expressShopStateWrap, expressSprayStateWrap, expressStateAddressArriveIco,
          expressStateAddressDeliveryIco, expressStateAddressDeliveryProgress,
          expressStateAddressProgress, expressStateAddressSubmitIco, expressStateShopArriveIco,
          expressStateShopArriveProgress, expressStateShopDeliveryIco,
          expressStateShopDeliveryProgress, expressStateShopInstallIco, expressStateShopSubmitIco,
          expressStateShopSubmitProgress, expressStateSprayCompleteIco,
          expressStateSprayDeliveryIco, expressStateSprayDeliveryProgress,
          expressStateSprayProgress, expressStateSprayProgressForward, expressStateSprayProgressIco,
          expressStateSpraySubmitIco, lytAddressOneModule, lytAddressThreeModule,
          lytAddressTwoModule, lytBatteryFourModule, lytBatteryOneModule, lytBatteryThreeModule,
          lytBatteryTwoModule, lytFourModule, lytOneModule, lytThreeModule, lytTwoModule,
          sprayStateProgressContent);
    }
    // Converts the recorded numeric id to its package:id/name string, for example ending in
    // id/lyt_two_module, so the failure names the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends in NullPointerException carrying that name, and no partially filled
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
