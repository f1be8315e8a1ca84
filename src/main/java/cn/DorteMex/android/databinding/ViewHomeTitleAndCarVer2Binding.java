/*
 * Binds the view_home_title_and_car_ver2 layout, a RelativeLayout root, to thirty-one typed child
 * fields. inflate builds the views from the resource and hands the root to bind, which resolves
 * the child ids in a fixed order. Two of those children are included layouts that are bound in
 * turn by ViewHomeTitleAndCarUsedBinding and ViewHomeTitleAndCarElectrictTipBinding, so this
 * holder exposes them as nested bindings rather than views. A missing id at either level stops the
 * bind with a NullPointerException naming that id.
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

import cn.DorteMex.Activity.home.view.VerticalBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dortemex.splitview.AeView;

public final class ViewHomeTitleAndCarVer2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AeView aeSmile;

  @NonNull
  public final THDesignButtonView btnSearch;

  /**
   * This IconFontTextView is the cn.DorteMex.view.textview class, not the
   * com.core.android.widget.iconfont one used by the two nested bindings; the two are distinct
   * types and are not interchangeable.
   */
  @NonNull
  public final IconFontTextView homeMessage;

  @NonNull
  public final TextView homeMessageTip;

  @NonNull
  public final VerticalBanner homeSwitcherBanner;

  @NonNull
  public final TextView hometitleEditSearch;

  @NonNull
  public final LinearLayout hometitleLocationLayout;

  @NonNull
  public final THDesignTextView hometitleLocationText;

  @NonNull
  public final IconFontTextView iftvLocation;

  @NonNull
  public final IconFontTextView iftvSubTitle1;

  @NonNull
  public final ImageView imgSearchSlogan;

  @NonNull
  public final ImageView ivCarHead;

  @NonNull
  public final ImageView ivCarModel;

  /**
   * Typed as LottieAnimationView, unlike the ImageView fields around it.
   */
  @NonNull
  public final LottieAnimationView ivFuli;

  @NonNull
  public final ImageView ivTitleBar;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llCarName;

  /**
   * A nested binding, not a view: call getRoot() on it for the ll_car_used LinearLayout, and use
   * its fields for the views inside it.
   */
  @NonNull
  public final ViewHomeTitleAndCarUsedBinding llCarUsed;

  /**
   * Also a nested binding; its getRoot() returns the ll_electrict_tip view as a RelativeLayout.
   */
  @NonNull
  public final ViewHomeTitleAndCarElectrictTipBinding llElectrictTip;

  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final RelativeLayout rlHomeSearch;

  /**
   * Typed LinearLayout, although the other rl fields are RelativeLayout.
   */
  @NonNull
  public final LinearLayout rlRight;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CustomStatusBarView sbv;

  /**
   * Its id comes from the com.dortemex.android.bbs resource class rather than this module's R;
   * tvCarName does the same.
   */
  @NonNull
  public final IconFontTextView tvCarCircleAdd;

  @NonNull
  public final THDesignTextView tvCarName;

  @NonNull
  public final THDesignTextView tvSubTitle1;

  /**
   * Plain View, so only View-level methods are available without a cast.
   */
  @NonNull
  public final View vCar;

  @NonNull
  public final RelativeLayout vCarAll;

  /**
   * Private; only bind calls it, after every lookup has succeeded, so no field is null.
   */
  private ViewHomeTitleAndCarVer2Binding(@NonNull RelativeLayout rootView,
      @NonNull AeView aeSmile, @NonNull THDesignButtonView btnSearch,
      @NonNull IconFontTextView homeMessage, @NonNull TextView homeMessageTip,
      @NonNull VerticalBanner homeSwitcherBanner, @NonNull TextView hometitleEditSearch,
      @NonNull LinearLayout hometitleLocationLayout, @NonNull THDesignTextView hometitleLocationText,
      @NonNull IconFontTextView iftvLocation, @NonNull IconFontTextView iftvSubTitle1,
      @NonNull ImageView imgSearchSlogan, @NonNull ImageView ivCarHead,
      @NonNull ImageView ivCarModel, @NonNull LottieAnimationView ivFuli,
      @NonNull ImageView ivTitleBar, @NonNull LinearLayout llCarInfo,
      @NonNull LinearLayout llCarName, @NonNull ViewHomeTitleAndCarUsedBinding llCarUsed,
      @NonNull ViewHomeTitleAndCarElectrictTipBinding llElectrictTip,
      @NonNull LinearLayout llPopup, @NonNull RelativeLayout rlHomeSearch,
      @NonNull LinearLayout rlRight, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlSubTitle, @NonNull RelativeLayout rlTitle,
      @NonNull CustomStatusBarView sbv, @NonNull IconFontTextView tvCarCircleAdd,
      @NonNull THDesignTextView tvCarName, @NonNull THDesignTextView tvSubTitle1,
      @NonNull View vCar, @NonNull RelativeLayout vCarAll) {
    this.rootView = rootView;
    this.aeSmile = aeSmile;
    this.btnSearch = btnSearch;
    this.homeMessage = homeMessage;
    this.homeMessageTip = homeMessageTip;
    this.homeSwitcherBanner = homeSwitcherBanner;
    this.hometitleEditSearch = hometitleEditSearch;
    this.hometitleLocationLayout = hometitleLocationLayout;
    this.hometitleLocationText = hometitleLocationText;
    this.iftvLocation = iftvLocation;
    this.iftvSubTitle1 = iftvSubTitle1;
    this.imgSearchSlogan = imgSearchSlogan;
    this.ivCarHead = ivCarHead;
    this.ivCarModel = ivCarModel;
    this.ivFuli = ivFuli;
    this.ivTitleBar = ivTitleBar;
    this.llCarInfo = llCarInfo;
    this.llCarName = llCarName;
    this.llCarUsed = llCarUsed;
    this.llElectrictTip = llElectrictTip;
    this.llPopup = llPopup;
    this.rlHomeSearch = rlHomeSearch;
    this.rlRight = rlRight;
    this.rlSearch = rlSearch;
    this.rlSubTitle = rlSubTitle;
    this.rlTitle = rlTitle;
    this.sbv = sbv;
    this.tvCarCircleAdd = tvCarCircleAdd;
    this.tvCarName = tvCarName;
    this.tvSubTitle1 = tvSubTitle1;
    this.vCar = vCar;
    this.vCarAll = vCarAll;
  }

  /**
   * Returns the RelativeLayout root given to bind, which is also the view that inflate adds to
   * parent.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form: no parent and no attach.
   */
  @NonNull
  public static ViewHomeTitleAndCarVer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it returns the layout root itself, which bind
   * expects. When attachToParent is true the root is added manually, so parent must be non-null in
   * that case.
   */
  @NonNull
  public static ViewHomeTitleAndCarVer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_title_and_car_ver2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order matters for the error. Ids are tried in field order and only the first missing one
   * is reported. For example, if every view up to iv_title_bar is found but ll_car_info is not, id
   * ends at ll_car_info and later ids are never checked.
   */
  @NonNull
  public static ViewHomeTitleAndCarVer2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    missingId: {
      id = R.id.ae_smile;
      AeView aeSmile = ViewBindings.findChildViewById(rootView, R.id.ae_smile);
      if (aeSmile == null) {
        break missingId;
      }

      id = R.id.btn_search;
      THDesignButtonView btnSearch = ViewBindings.findChildViewById(rootView, R.id.btn_search);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.home_message;
      IconFontTextView homeMessage = ViewBindings.findChildViewById(rootView, R.id.home_message);
      if (homeMessage == null) {
        break missingId;
      }

      id = R.id.home_message_tip;
      TextView homeMessageTip = ViewBindings.findChildViewById(rootView, R.id.home_message_tip);
      if (homeMessageTip == null) {
        break missingId;
      }

      id = R.id.home_switcher_banner;
      VerticalBanner homeSwitcherBanner = ViewBindings.findChildViewById(rootView, R.id.home_switcher_banner);
      if (homeSwitcherBanner == null) {
        break missingId;
      }

      id = R.id.hometitle_edit_search;
      TextView hometitleEditSearch = ViewBindings.findChildViewById(rootView, R.id.hometitle_edit_search);
      if (hometitleEditSearch == null) {
        break missingId;
      }

      id = R.id.hometitle_location_layout;
      LinearLayout hometitleLocationLayout = ViewBindings.findChildViewById(rootView, R.id.hometitle_location_layout);
      if (hometitleLocationLayout == null) {
        break missingId;
      }

      id = R.id.hometitle_location_text;
      THDesignTextView hometitleLocationText = ViewBindings.findChildViewById(rootView, R.id.hometitle_location_text);
      if (hometitleLocationText == null) {
        break missingId;
      }

      id = R.id.iftv_location;
      IconFontTextView iftvLocation = ViewBindings.findChildViewById(rootView, R.id.iftv_location);
      if (iftvLocation == null) {
        break missingId;
      }

      id = R.id.iftv_sub_title1;
      IconFontTextView iftvSubTitle1 = ViewBindings.findChildViewById(rootView, R.id.iftv_sub_title1);
      if (iftvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.img_search_slogan;
      ImageView imgSearchSlogan = ViewBindings.findChildViewById(rootView, R.id.img_search_slogan);
      if (imgSearchSlogan == null) {
        break missingId;
      }

      id = R.id.iv_car_head;
      ImageView ivCarHead = ViewBindings.findChildViewById(rootView, R.id.iv_car_head);
      if (ivCarHead == null) {
        break missingId;
      }

      id = R.id.iv_car_model;
      ImageView ivCarModel = ViewBindings.findChildViewById(rootView, R.id.iv_car_model);
      if (ivCarModel == null) {
        break missingId;
      }

      id = R.id.iv_fuli;
      LottieAnimationView ivFuli = ViewBindings.findChildViewById(rootView, R.id.iv_fuli);
      if (ivFuli == null) {
        break missingId;
      }

      id = R.id.iv_title_bar;
      ImageView ivTitleBar = ViewBindings.findChildViewById(rootView, R.id.iv_title_bar);
      if (ivTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = ViewBindings.findChildViewById(rootView, R.id.ll_car_info);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_car_name;
      LinearLayout llCarName = ViewBindings.findChildViewById(rootView, R.id.ll_car_name);
      if (llCarName == null) {
        break missingId;
      }

      id = R.id.ll_car_used;
      // Found as a plain View because the nested bind does the typing and the LinearLayout cast
      // itself.
      View llCarUsed = ViewBindings.findChildViewById(rootView, R.id.ll_car_used);
      if (llCarUsed == null) {
        break missingId;
      }
      // The nested bind throws its own NullPointerException if a view inside ll_car_used is
      // missing. The message can then name an inner id such as tv_price rather than an id of this
      // layout, and the remaining outer lookups are skipped.
      ViewHomeTitleAndCarUsedBinding binding_llCarUsed = ViewHomeTitleAndCarUsedBinding.bind(llCarUsed);

      id = R.id.ll_electrict_tip;
      View llElectrictTip = ViewBindings.findChildViewById(rootView, R.id.ll_electrict_tip);
      if (llElectrictTip == null) {
        break missingId;
      }
      // Same pattern: the included root must be a RelativeLayout with ae_fg, img_bg and
      // tv_eletric_close inside it.
      ViewHomeTitleAndCarElectrictTipBinding binding_llElectrictTip = ViewHomeTitleAndCarElectrictTipBinding.bind(llElectrictTip);

      id = R.id.ll_popup;
      LinearLayout llPopup = ViewBindings.findChildViewById(rootView, R.id.ll_popup);
      if (llPopup == null) {
        break missingId;
      }

      id = R.id.rl_home_search;
      RelativeLayout rlHomeSearch = ViewBindings.findChildViewById(rootView, R.id.rl_home_search);
      if (rlHomeSearch == null) {
        break missingId;
      }

      id = R.id.rl_right;
      LinearLayout rlRight = ViewBindings.findChildViewById(rootView, R.id.rl_right);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, R.id.rl_search);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_sub_title;
      RelativeLayout rlSubTitle = ViewBindings.findChildViewById(rootView, R.id.rl_sub_title);
      if (rlSubTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sbv;
      CustomStatusBarView sbv = ViewBindings.findChildViewById(rootView, R.id.sbv);
      if (sbv == null) {
        break missingId;
      }

      // These two ids are read from com.dortemex.android.bbs.R, so the layout must carry ids
      // defined in that module's resources. On failure, id still feeds the same getResourceName
      // call.
      id = com.dortemex.android.bbs.R.id.tv_car_circle_add;
      IconFontTextView tvCarCircleAdd = ViewBindings.findChildViewById(rootView, com.dortemex.android.bbs.R.id.tv_car_circle_add);
      if (tvCarCircleAdd == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.tv_car_name;
      THDesignTextView tvCarName = ViewBindings.findChildViewById(rootView, com.dortemex.android.bbs.R.id.tv_car_name);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      THDesignTextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, R.id.tv_sub_title1);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.v_car;
      View vCar = ViewBindings.findChildViewById(rootView, R.id.v_car);
      if (vCar == null) {
        break missingId;
      }

      id = R.id.v_car_all;
      RelativeLayout vCarAll = ViewBindings.findChildViewById(rootView, R.id.v_car_all);
      if (vCarAll == null) {
        break missingId;
      }

      // rootView is cast only here, after all lookups have succeeded. A root of the wrong type
      // therefore shows up as a ClassCastException rather than as the missing-view error.
      return new ViewHomeTitleAndCarVer2Binding((RelativeLayout) rootView, aeSmile, btnSearch,
          homeMessage, homeMessageTip, homeSwitcherBanner, hometitleEditSearch,
          hometitleLocationLayout, hometitleLocationText, iftvLocation, iftvSubTitle1,
          imgSearchSlogan, ivCarHead, ivCarModel, ivFuli, ivTitleBar, llCarInfo, llCarName,
          binding_llCarUsed, binding_llElectrictTip, llPopup, rlHomeSearch, rlRight, rlSearch,
          rlSubTitle, rlTitle, sbv, tvCarCircleAdd, tvCarName, tvSubTitle1, vCar, vCarAll);
    }
    // Turns the last id tried, which is the missing one, into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
