/*
 * Gives typed access to the views of the view_home_title_and_car layout, whose root is a
 * RelativeLayout. inflate creates the layout and passes the root to bind. bind searches for
 * thirty-four children by id in a fixed order and throws a NullPointerException naming the first
 * one it cannot find. Two of those children, ll_car_used and ll_electrict_tip, are not kept as
 * views: bind wraps each in its own binding class and stores that binding instead. All references
 * sit in final fields set once by the private constructor, so one instance describes one inflated
 * hierarchy.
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
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.SwitcherView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dortemex.splitview.AeView;

public final class ViewHomeTitleAndCarBinding implements ViewBinding {
  /**
   * The RelativeLayout passed to bind. Every other field refers to a view found beneath it, or to
   * a binding built from such a view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AeView aeSmile;

  @NonNull
  public final AeView aeWeather;

  @NonNull
  public final ImageView bgWeather;

  @NonNull
  public final IconFontTextView homeMessage;

  @NonNull
  public final TextView homeMessageTip;

  @NonNull
  public final SwitcherView homeSwitcherView;

  @NonNull
  public final TextView hometitleEditSearch;

  @NonNull
  public final LinearLayout hometitleLocationLayout;

  @NonNull
  public final THDesignTextView hometitleLocationText;

  @NonNull
  public final IconFontTextView iftvLocation;

  @NonNull
  public final IconFontTextView iftvSaoyisao;

  @NonNull
  public final IconFontTextView iftvSubTitle1;

  @NonNull
  public final ImageView imgSearchSlogan;

  @NonNull
  public final ImageView ivBgSearchTitle;

  @NonNull
  public final ImageView ivCarHead;

  @NonNull
  public final ImageView ivCarModel;

  /**
   * Although listed among the image views, this field is a LottieAnimationView, so callers must
   * treat it as that type.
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
   * Holds the nested binding built from the ll_car_used child, not the child view itself.
   */
  @NonNull
  public final ViewHomeTitleAndCarUsedBinding llCarUsed;

  /**
   * Like llCarUsed, this is the nested binding made from the ll_electrict_tip child rather than
   * the view.
   */
  @NonNull
  public final ViewHomeTitleAndCarElectrictTipBinding llElectrictTip;

  @NonNull
  public final LinearLayout llPopup;

  @NonNull
  public final RelativeLayout rlHomeSearch;

  @NonNull
  public final RelativeLayout rlRight;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSubTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final CustomStatusBarView sbv;

  @NonNull
  public final IconFontTextView tvCarCircleAdd;

  @NonNull
  public final THDesignTextView tvCarName;

  @NonNull
  public final THDesignTextView tvSubTitle1;

  /**
   * Typed only as View, so callers get no subclass methods from this field without a cast.
   */
  @NonNull
  public final View vCar;

  @NonNull
  public final RelativeLayout vCarAll;

  /**
   * Private so instances come only from bind, which has already rejected any null lookup before
   * calling here. Argument order must match the field order bind passes in its final return.
   */
  private ViewHomeTitleAndCarBinding(@NonNull RelativeLayout rootView, @NonNull AeView aeSmile,
      @NonNull AeView aeWeather, @NonNull ImageView bgWeather, @NonNull IconFontTextView homeMessage,
      @NonNull TextView homeMessageTip, @NonNull SwitcherView homeSwitcherView,
      @NonNull TextView hometitleEditSearch, @NonNull LinearLayout hometitleLocationLayout,
      @NonNull THDesignTextView hometitleLocationText, @NonNull IconFontTextView iftvLocation,
      @NonNull IconFontTextView iftvSaoyisao, @NonNull IconFontTextView iftvSubTitle1,
      @NonNull ImageView imgSearchSlogan, @NonNull ImageView ivBgSearchTitle,
      @NonNull ImageView ivCarHead, @NonNull ImageView ivCarModel,
      @NonNull LottieAnimationView ivFuli, @NonNull ImageView ivTitleBar,
      @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llCarName,
      @NonNull ViewHomeTitleAndCarUsedBinding llCarUsed,
      @NonNull ViewHomeTitleAndCarElectrictTipBinding llElectrictTip,
      @NonNull LinearLayout llPopup, @NonNull RelativeLayout rlHomeSearch,
      @NonNull RelativeLayout rlRight, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlSubTitle, @NonNull RelativeLayout rlTitle,
      @NonNull CustomStatusBarView sbv, @NonNull IconFontTextView tvCarCircleAdd,
      @NonNull THDesignTextView tvCarName, @NonNull THDesignTextView tvSubTitle1,
      @NonNull View vCar, @NonNull RelativeLayout vCarAll) {
    this.rootView = rootView;
    this.aeSmile = aeSmile;
    this.aeWeather = aeWeather;
    this.bgWeather = bgWeather;
    this.homeMessage = homeMessage;
    this.homeMessageTip = homeMessageTip;
    this.homeSwitcherView = homeSwitcherView;
    this.hometitleEditSearch = hometitleEditSearch;
    this.hometitleLocationLayout = hometitleLocationLayout;
    this.hometitleLocationText = hometitleLocationText;
    this.iftvLocation = iftvLocation;
    this.iftvSaoyisao = iftvSaoyisao;
    this.iftvSubTitle1 = iftvSubTitle1;
    this.imgSearchSlogan = imgSearchSlogan;
    this.ivBgSearchTitle = ivBgSearchTitle;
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

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view handed to bind. Adding it to a parent brings every referenced child along,
    // since all of them were found beneath it.
    return rootView;
  }

  @NonNull
  public static ViewHomeTitleAndCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTitleAndCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root rather than parent. The addView below does the
    // attaching, and it needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_title_and_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTitleAndCarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes id before searching, so a break leaves id holding the view that was
    // missing. For example, if home_message_tip is absent, the first four views are found, id
    // becomes R.id.home_message_tip, the break skips the remaining lookups, and the exception
    // below names home_message_tip.
    missingId: {
      // The first lookup: if ae_smile is absent, nothing after it is searched.
      id = R.id.ae_smile;
      AeView aeSmile = ViewBindings.findChildViewById(rootView, id);
      if (aeSmile == null) {
        break missingId;
      }

      id = R.id.ae_weather;
      AeView aeWeather = ViewBindings.findChildViewById(rootView, id);
      if (aeWeather == null) {
        break missingId;
      }

      id = R.id.bg_weather;
      ImageView bgWeather = ViewBindings.findChildViewById(rootView, id);
      if (bgWeather == null) {
        break missingId;
      }

      id = R.id.home_message;
      IconFontTextView homeMessage = ViewBindings.findChildViewById(rootView, id);
      if (homeMessage == null) {
        break missingId;
      }

      id = R.id.home_message_tip;
      TextView homeMessageTip = ViewBindings.findChildViewById(rootView, id);
      if (homeMessageTip == null) {
        break missingId;
      }

      id = R.id.home_switcherView;
      SwitcherView homeSwitcherView = ViewBindings.findChildViewById(rootView, id);
      if (homeSwitcherView == null) {
        break missingId;
      }

      id = R.id.hometitle_edit_search;
      TextView hometitleEditSearch = ViewBindings.findChildViewById(rootView, id);
      if (hometitleEditSearch == null) {
        break missingId;
      }

      id = R.id.hometitle_location_layout;
      LinearLayout hometitleLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (hometitleLocationLayout == null) {
        break missingId;
      }

      id = R.id.hometitle_location_text;
      THDesignTextView hometitleLocationText = ViewBindings.findChildViewById(rootView, id);
      if (hometitleLocationText == null) {
        break missingId;
      }

      id = R.id.iftv_location;
      IconFontTextView iftvLocation = ViewBindings.findChildViewById(rootView, id);
      if (iftvLocation == null) {
        break missingId;
      }

      id = R.id.iftv_saoyisao;
      IconFontTextView iftvSaoyisao = ViewBindings.findChildViewById(rootView, id);
      if (iftvSaoyisao == null) {
        break missingId;
      }

      id = R.id.iftv_sub_title1;
      IconFontTextView iftvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (iftvSubTitle1 == null) {
        break missingId;
      }

      id = R.id.img_search_slogan;
      ImageView imgSearchSlogan = ViewBindings.findChildViewById(rootView, id);
      if (imgSearchSlogan == null) {
        break missingId;
      }

      id = R.id.iv_bg_search_title;
      ImageView ivBgSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivBgSearchTitle == null) {
        break missingId;
      }

      id = R.id.iv_car_head;
      ImageView ivCarHead = ViewBindings.findChildViewById(rootView, id);
      if (ivCarHead == null) {
        break missingId;
      }

      id = R.id.iv_car_model;
      ImageView ivCarModel = ViewBindings.findChildViewById(rootView, id);
      if (ivCarModel == null) {
        break missingId;
      }

      id = R.id.iv_fuli;
      LottieAnimationView ivFuli = ViewBindings.findChildViewById(rootView, id);
      if (ivFuli == null) {
        break missingId;
      }

      id = R.id.iv_title_bar;
      ImageView ivTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBar == null) {
        break missingId;
      }

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_car_name;
      LinearLayout llCarName = ViewBindings.findChildViewById(rootView, id);
      if (llCarName == null) {
        break missingId;
      }

      // The included layout is first found as a plain View and checked for null like the others.
      // Only then is it handed to the nested binding.
      id = R.id.ll_car_used;
      View llCarUsed = ViewBindings.findChildViewById(rootView, id);
      if (llCarUsed == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining lookups. Anything
      // it throws therefore stops the outer bind before later ids are searched.
      ViewHomeTitleAndCarUsedBinding binding_llCarUsed = ViewHomeTitleAndCarUsedBinding.bind(llCarUsed);

      id = R.id.ll_electrict_tip;
      View llElectrictTip = ViewBindings.findChildViewById(rootView, id);
      if (llElectrictTip == null) {
        break missingId;
      }
      // Same pattern as ll_car_used: the stored field is this nested binding, not the view found
      // by ll_electrict_tip.
      ViewHomeTitleAndCarElectrictTipBinding binding_llElectrictTip = ViewHomeTitleAndCarElectrictTipBinding.bind(llElectrictTip);

      id = R.id.ll_popup;
      LinearLayout llPopup = ViewBindings.findChildViewById(rootView, id);
      if (llPopup == null) {
        break missingId;
      }

      id = R.id.rl_home_search;
      RelativeLayout rlHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlHomeSearch == null) {
        break missingId;
      }

      id = R.id.rl_right;
      RelativeLayout rlRight = ViewBindings.findChildViewById(rootView, id);
      if (rlRight == null) {
        break missingId;
      }

      id = R.id.rl_search;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rl_sub_title;
      RelativeLayout rlSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlSubTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.sbv;
      CustomStatusBarView sbv = ViewBindings.findChildViewById(rootView, id);
      if (sbv == null) {
        break missingId;
      }

      // This id and tv_car_name are read from the com.dortemex.android.bbs resource class rather
      // than the one used for the other ids. The search still runs only beneath this rootView.
      id = com.dortemex.android.bbs.R.id.tv_car_circle_add;
      IconFontTextView tvCarCircleAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvCarCircleAdd == null) {
        break missingId;
      }

      id = com.dortemex.android.bbs.R.id.tv_car_name;
      THDesignTextView tvCarName = ViewBindings.findChildViewById(rootView, id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_sub_title1;
      THDesignTextView tvSubTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle1 == null) {
        break missingId;
      }

      // Stored as a plain View, so any view type carrying this id is accepted.
      id = R.id.v_car;
      View vCar = ViewBindings.findChildViewById(rootView, id);
      if (vCar == null) {
        break missingId;
      }

      id = R.id.v_car_all;
      RelativeLayout vCarAll = ViewBindings.findChildViewById(rootView, id);
      if (vCarAll == null) {
        break missingId;
      }

      // Reached only after all thirty-four lookups succeed. The cast requires rootView to be a
      // RelativeLayout, or ClassCastException is thrown instead.
      return new ViewHomeTitleAndCarBinding((RelativeLayout) rootView, aeSmile, aeWeather, bgWeather,
          homeMessage, homeMessageTip, homeSwitcherView, hometitleEditSearch,
          hometitleLocationLayout, hometitleLocationText, iftvLocation, iftvSaoyisao, iftvSubTitle1,
          imgSearchSlogan, ivBgSearchTitle, ivCarHead, ivCarModel, ivFuli, ivTitleBar, llCarInfo,
          llCarName, binding_llCarUsed, binding_llElectrictTip, llPopup, rlHomeSearch, rlRight,
          rlSearch, rlSubTitle, rlTitle, sbv, tvCarCircleAdd, tvCarName, tvSubTitle1, vCar, vCarAll);
    }
    // getResourceName converts the id left from the failed step into its package:type/entry name,
    // so the message names the absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
