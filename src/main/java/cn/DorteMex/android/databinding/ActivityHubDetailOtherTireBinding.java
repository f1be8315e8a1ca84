/*
 * Binds the layout activity_hub_detail_other_tire, whose root is a LinearLayout, to typed
 * references for a ScrollView, three TireScaleWheelView instances, three RelativeLayouts and one
 * LinearLayout. Both inflate overloads build the tree and pass its root to bind. bind looks up
 * each child by id in declaration order and constructs the object only after all eight are found,
 * so no field is ever null. The first missing id stops the search and is named in a
 * NullPointerException.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.R;

public final class ActivityHubDetailOtherTireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView hubTypeScroll;

  /**
   * The three wheel fields share one type, so class alone cannot tell them apart; only the id
   * decides which wheel goes into which field, and swapping ids in the layout would swap them
   * without any error.
   */
  @NonNull
  public final TireScaleWheelView hubWhleeEdbpb;

  @NonNull
  public final TireScaleWheelView hubWhleeEdtmk;

  @NonNull
  public final TireScaleWheelView hubWhleeZj;

  @NonNull
  public final RelativeLayout rlHubDetailChooseOtherTire;

  @NonNull
  public final RelativeLayout rlHubDetailChooseOtherTireBack;

  @NonNull
  public final RelativeLayout rlHubDetailChooseOtherTireSure;

  @NonNull
  public final LinearLayout typeIos;

  private ActivityHubDetailOtherTireBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView hubTypeScroll, @NonNull TireScaleWheelView hubWhleeEdbpb,
      @NonNull TireScaleWheelView hubWhleeEdtmk, @NonNull TireScaleWheelView hubWhleeZj,
      @NonNull RelativeLayout rlHubDetailChooseOtherTire,
      @NonNull RelativeLayout rlHubDetailChooseOtherTireBack,
      @NonNull RelativeLayout rlHubDetailChooseOtherTireSure, @NonNull LinearLayout typeIos) {
    this.rootView = rootView;
    this.hubTypeScroll = hubTypeScroll;
    this.hubWhleeEdbpb = hubWhleeEdbpb;
    this.hubWhleeEdtmk = hubWhleeEdtmk;
    this.hubWhleeZj = hubWhleeZj;
    this.rlHubDetailChooseOtherTire = rlHubDetailChooseOtherTire;
    this.rlHubDetailChooseOtherTireBack = rlHubDetailChooseOtherTireBack;
    this.rlHubDetailChooseOtherTireSure = rlHubDetailChooseOtherTireSure;
    this.typeIos = typeIos;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHubDetailOtherTireBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root carries no container layout params until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHubDetailOtherTireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root rather than parent; attaching,
    // when asked for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_hub_detail_other_tire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHubDetailOtherTireBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // id is updated before each lookup, so a break out of the block leaves the failing id in
      // place for the message below.
      id = R.id.hub_type_scroll;
      ScrollView hubTypeScroll = rootView.findViewById(id);
      if (hubTypeScroll == null) {
        break missingId;
      }

      id = R.id.hub_whlee_edbpb;
      TireScaleWheelView hubWhleeEdbpb = rootView.findViewById(id);
      if (hubWhleeEdbpb == null) {
        break missingId;
      }

      id = R.id.hub_whlee_edtmk;
      TireScaleWheelView hubWhleeEdtmk = rootView.findViewById(id);
      if (hubWhleeEdtmk == null) {
        break missingId;
      }

      id = R.id.hub_whlee_zj;
      TireScaleWheelView hubWhleeZj = rootView.findViewById(id);
      if (hubWhleeZj == null) {
        break missingId;
      }

      id = R.id.rl_hub_detail_choose_other_tire;
      RelativeLayout rlHubDetailChooseOtherTire = rootView.findViewById(id);
      if (rlHubDetailChooseOtherTire == null) {
        break missingId;
      }

      id = R.id.rl_hub_detail_choose_other_tire_back;
      RelativeLayout rlHubDetailChooseOtherTireBack = rootView.findViewById(id);
      if (rlHubDetailChooseOtherTireBack == null) {
        break missingId;
      }

      id = R.id.rl_hub_detail_choose_other_tire_sure;
      RelativeLayout rlHubDetailChooseOtherTireSure = rootView.findViewById(id);
      if (rlHubDetailChooseOtherTireSure == null) {
        break missingId;
      }

      id = R.id.type_ios;
      LinearLayout typeIos = rootView.findViewById(id);
      if (typeIos == null) {
        break missingId;
      }

      // Reached only after all eight lookups pass; the cast requires the inflated root to be a
      // LinearLayout.
      return new ActivityHubDetailOtherTireBinding((LinearLayout) rootView, hubTypeScroll,
          hubWhleeEdbpb, hubWhleeEdtmk, hubWhleeZj, rlHubDetailChooseOtherTire,
          rlHubDetailChooseOtherTireBack, rlHubDetailChooseOtherTireSure, typeIos);
    }
    // Example: with every view present except R.id.type_ios, the first seven lookups succeed and
    // the eighth breaks with id set to R.id.type_ios, so the message ends with that resource's
    // full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
