/*
 * Binds the item_home_car layout, the home car card with its weather, mileage, no-car and welfare
 * areas. inflate builds the tree and always defers to bind. bind looks up every child in one fixed
 * sequence inside a labelled block, and a null result breaks out with id naming the missing view.
 * The views found under v_left_tag and v_right_tag are each passed to their own binding class as
 * soon as they are found. The root is reused as vRoot, and the private constructor runs only after
 * every lookup has succeeded.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.DorteMex.Activity.home.cms.view.HomeEvCarView;
import cn.DorteMex.Activity.home.cms.view.HomeQuestionnaireView;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.dortemex.splitview.AeView;

public final class ItemHomeCarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * AeView is a custom type, so the view with id ae_weather in the layout must be of that class or
   * a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final AeView aeWeather;

  @NonNull
  public final IconFontTextView arrowCarBigTitle;

  @NonNull
  public final IconFontTextView iftvKm;

  @NonNull
  public final IconFontTextView iftvSubTitle;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCarLogo;

  @NonNull
  public final ImageView ivWeather;

  @NonNull
  public final RelativeLayout layoutCarInfo;

  @NonNull
  public final RelativeLayout layoutCarInfoNo;

  @NonNull
  public final LinearLayout layoutCarKm;

  @NonNull
  public final LinearLayout layoutHomeCarAdd;

  @NonNull
  public final RelativeLayout layoutWelfare;

  @NonNull
  public final LinearLayout llNoCarTip;

  @NonNull
  public final TuhuBoldTextView tvCarBigTitle;

  @NonNull
  public final TextView tvCarKm;

  @NonNull
  public final TextView tvCarNum;

  @NonNull
  public final IconFontTextView tvChangeMileage;

  @NonNull
  public final TuhuBoldTextView tvNoCarTitle;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvWeather;

  @NonNull
  public final RelativeLayout vCarName;

  /**
   * Holds the nested binding built from the view found by v_left_tag, not the view itself;
   * vRightTag works the same way for v_right_tag.
   */
  @NonNull
  public final VHomeHeadLeftTagBinding vLeftTag;

  @NonNull
  public final HomeQuestionnaireView vQuestionnaire;

  @NonNull
  public final VHomeHeadRightTagBinding vRightTag;

  /**
   * Same object as rootView and the value getRoot returns; it comes from a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout vRoot;

  @NonNull
  public final HomeEvCarView viewEvCarCard;

  /**
   * Private and called only at the end of bind after every null check, so each field is non-null
   * here. Several adjacent parameters share a type, such as the TextView and IconFontTextView
   * runs, so a swap in the call would still compile.
   */
  private ItemHomeCarBinding(@NonNull ConstraintLayout rootView, @NonNull AeView aeWeather,
      @NonNull IconFontTextView arrowCarBigTitle, @NonNull IconFontTextView iftvKm,
      @NonNull IconFontTextView iftvSubTitle, @NonNull ImageView ivBg, @NonNull ImageView ivCarLogo,
      @NonNull ImageView ivWeather, @NonNull RelativeLayout layoutCarInfo,
      @NonNull RelativeLayout layoutCarInfoNo, @NonNull LinearLayout layoutCarKm,
      @NonNull LinearLayout layoutHomeCarAdd, @NonNull RelativeLayout layoutWelfare,
      @NonNull LinearLayout llNoCarTip, @NonNull TuhuBoldTextView tvCarBigTitle,
      @NonNull TextView tvCarKm, @NonNull TextView tvCarNum,
      @NonNull IconFontTextView tvChangeMileage, @NonNull TuhuBoldTextView tvNoCarTitle,
      @NonNull TextView tvSubTitle, @NonNull TextView tvWeather, @NonNull RelativeLayout vCarName,
      @NonNull VHomeHeadLeftTagBinding vLeftTag,
      @NonNull HomeQuestionnaireView vQuestionnaire, @NonNull VHomeHeadRightTagBinding vRightTag,
      @NonNull ConstraintLayout vRoot, @NonNull HomeEvCarView viewEvCarCard) {
    this.rootView = rootView;
    this.aeWeather = aeWeather;
    this.arrowCarBigTitle = arrowCarBigTitle;
    this.iftvKm = iftvKm;
    this.iftvSubTitle = iftvSubTitle;
    this.ivBg = ivBg;
    this.ivCarLogo = ivCarLogo;
    this.ivWeather = ivWeather;
    this.layoutCarInfo = layoutCarInfo;
    this.layoutCarInfoNo = layoutCarInfoNo;
    this.layoutCarKm = layoutCarKm;
    this.layoutHomeCarAdd = layoutHomeCarAdd;
    this.layoutWelfare = layoutWelfare;
    this.llNoCarTip = llNoCarTip;
    this.tvCarBigTitle = tvCarBigTitle;
    this.tvCarKm = tvCarKm;
    this.tvCarNum = tvCarNum;
    this.tvChangeMileage = tvChangeMileage;
    this.tvNoCarTitle = tvNoCarTitle;
    this.tvSubTitle = tvSubTitle;
    this.tvWeather = tvWeather;
    this.vCarName = vCarName;
    this.vLeftTag = vLeftTag;
    this.vQuestionnaire = vQuestionnaire;
    this.vRightTag = vRightTag;
    this.vRoot = vRoot;
    this.viewEvCarCard = viewEvCarCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view given to bind, the same reference held in vRoot.
    return rootView;
  }

  @NonNull
  public static ItemHomeCarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_* attributes are not turned into layout params until
    // the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the call returns the layout root rather than parent; parent still
    // provides layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_home_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCarBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its resource name can be reported.
    int id;
    // Checks run in this order, so when several views are missing only the first, for example
    // ae_weather before iv_bg, is reported.
    missingId: {
      id = R.id.ae_weather;
      // findViewById casts its result to the declared type, so a view with this id but another
      // class throws ClassCastException at this line, not the missing-view message.
      AeView aeWeather = rootView.findViewById(id);
      if (aeWeather == null) {
        break missingId;
      }

      id = R.id.arrow_car_big_title;
      IconFontTextView arrowCarBigTitle = rootView.findViewById(id);
      if (arrowCarBigTitle == null) {
        break missingId;
      }

      id = R.id.iftv_km;
      IconFontTextView iftvKm = rootView.findViewById(id);
      if (iftvKm == null) {
        break missingId;
      }

      id = R.id.iftv_sub_title;
      IconFontTextView iftvSubTitle = rootView.findViewById(id);
      if (iftvSubTitle == null) {
        break missingId;
      }

      // This id and layout_car_info are taken from the cn.dortemex.kf R class instead of the app's, so
      // renaming them there breaks this lookup.
      id = cn.dortemex.kf.R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_car_logo;
      ImageView ivCarLogo = rootView.findViewById(id);
      if (ivCarLogo == null) {
        break missingId;
      }

      id = R.id.iv_weather;
      ImageView ivWeather = rootView.findViewById(id);
      if (ivWeather == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.layout_car_info;
      RelativeLayout layoutCarInfo = rootView.findViewById(id);
      if (layoutCarInfo == null) {
        break missingId;
      }

      // This id comes from the app's R class, while layout_car_info just above comes from the kf R
      // class; each must still exist in the inflated layout.
      id = R.id.layout_car_info_no;
      RelativeLayout layoutCarInfoNo = rootView.findViewById(id);
      if (layoutCarInfoNo == null) {
        break missingId;
      }

      id = R.id.layout_car_km;
      LinearLayout layoutCarKm = rootView.findViewById(id);
      if (layoutCarKm == null) {
        break missingId;
      }

      id = R.id.layout_home_car_add;
      LinearLayout layoutHomeCarAdd = rootView.findViewById(id);
      if (layoutHomeCarAdd == null) {
        break missingId;
      }

      id = R.id.layout_welfare;
      RelativeLayout layoutWelfare = rootView.findViewById(id);
      if (layoutWelfare == null) {
        break missingId;
      }

      id = R.id.ll_no_car_tip;
      LinearLayout llNoCarTip = rootView.findViewById(id);
      if (llNoCarTip == null) {
        break missingId;
      }

      id = R.id.tv_car_big_title;
      TuhuBoldTextView tvCarBigTitle = rootView.findViewById(id);
      if (tvCarBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_km;
      TextView tvCarKm = rootView.findViewById(id);
      if (tvCarKm == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TextView tvCarNum = rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_change_mileage;
      IconFontTextView tvChangeMileage = rootView.findViewById(id);
      if (tvChangeMileage == null) {
        break missingId;
      }

      id = R.id.tv_no_car_title;
      TuhuBoldTextView tvNoCarTitle = rootView.findViewById(id);
      if (tvNoCarTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = rootView.findViewById(id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      id = R.id.v_car_name;
      RelativeLayout vCarName = rootView.findViewById(id);
      if (vCarName == null) {
        break missingId;
      }

      id = R.id.v_left_tag;
      View vLeftTag = rootView.findViewById(id);
      if (vLeftTag == null) {
        break missingId;
      }
      // The nested bind runs right after v_left_tag is found and before v_questionnaire is
      // checked; it works only on the subtree under that view.
      VHomeHeadLeftTagBinding binding_vLeftTag = VHomeHeadLeftTagBinding.bind(vLeftTag);

      id = R.id.v_questionnaire;
      HomeQuestionnaireView vQuestionnaire = rootView.findViewById(id);
      if (vQuestionnaire == null) {
        break missingId;
      }

      id = R.id.v_right_tag;
      View vRightTag = rootView.findViewById(id);
      if (vRightTag == null) {
        break missingId;
      }
      VHomeHeadRightTagBinding binding_vRightTag = VHomeHeadRightTagBinding.bind(vRightTag);

      // No lookup happens here and id is left unchanged, so vRoot can never be the view named in
      // the error; the next assignment to id is for view_ev_car_card.
      ConstraintLayout vRoot = (ConstraintLayout) rootView;

      id = R.id.view_ev_car_card;
      HomeEvCarView viewEvCarCard = rootView.findViewById(id);
      if (viewEvCarCard == null) {
        break missingId;
      }

      // Argument order must mirror the constructor. tvCarKm, tvCarNum, tvSubTitle and tvWeather
      // are all TextView, so exchanging two of them compiles but binds the wrong view.
      return new ItemHomeCarBinding((ConstraintLayout) rootView, aeWeather, arrowCarBigTitle,
          iftvKm, iftvSubTitle, ivBg, ivCarLogo, ivWeather, layoutCarInfo, layoutCarInfoNo,
          layoutCarKm, layoutHomeCarAdd, layoutWelfare, llNoCarTip, tvCarBigTitle, tvCarKm, tvCarNum,
          tvChangeMileage, tvNoCarTitle, tvSubTitle, tvWeather, vCarName, binding_vLeftTag,
          vQuestionnaire, binding_vRightTag, vRoot, viewEvCarCard);
    }
    // id holds the last lookup attempted. If everything through v_car_name is found but v_left_tag
    // is absent, id is R.id.v_left_tag. getResourceName then gives a name of the form
    // package:id/v_left_tag, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
