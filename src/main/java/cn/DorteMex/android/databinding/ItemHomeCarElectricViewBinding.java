/*
 * Binds the item_home_car_electric_view layout to typed fields: two icon-font arrows, three
 * images, four layout containers, four bold text views and the RelativeLayout root, which is
 * exposed both as rootView and as rlEvCar. inflate builds the tree with an optional parent and
 * passes its root to bind. bind finds thirteen children by ID in a fixed order. It either returns
 * a holder with every field set or throws a NullPointerException naming the first ID not found, so
 * a caller never gets a binding with a null view.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ItemHomeCarElectricViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Both arrows are icon-font text views. Their lookups run first, so a layout missing either one
   * fails before any image is checked.
   */
  @NonNull
  public final IconFontTextView arrowCarBigTitle;

  @NonNull
  public final IconFontTextView iftvArrowRight;

  @NonNull
  public final ImageView ivCarElectric;

  @NonNull
  public final ImageView ivElectricService;

  @NonNull
  public final ImageView ivHomeWelfare;

  @NonNull
  public final LinearLayout layoutCarElectricInfo;

  @NonNull
  public final RelativeLayout layoutCarElectricName;

  @NonNull
  public final LinearLayout layoutCarElectricService;

  @NonNull
  public final RelativeLayout layoutWelfare;

  /**
   * Not a child: bind assigns the root view here, so this field and getRoot return the same
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rlEvCar;

  @NonNull
  public final TuhuBoldTextView tvCarBigTitle;

  @NonNull
  public final TuhuBoldTextView tvCarNum;

  @NonNull
  public final TuhuBoldTextView tvElectricService;

  @NonNull
  public final TuhuBoldTextView tvWelfareSubTitle;

  /**
   * Private, so instances come only from bind, after every argument has been found non-null.
   */
  private ItemHomeCarElectricViewBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView arrowCarBigTitle, @NonNull IconFontTextView iftvArrowRight,
      @NonNull ImageView ivCarElectric, @NonNull ImageView ivElectricService,
      @NonNull ImageView ivHomeWelfare, @NonNull LinearLayout layoutCarElectricInfo,
      @NonNull RelativeLayout layoutCarElectricName,
      @NonNull LinearLayout layoutCarElectricService, @NonNull RelativeLayout layoutWelfare,
      @NonNull RelativeLayout rlEvCar, @NonNull TuhuBoldTextView tvCarBigTitle,
      @NonNull TuhuBoldTextView tvCarNum, @NonNull TuhuBoldTextView tvElectricService,
      @NonNull TuhuBoldTextView tvWelfareSubTitle) {
    this.rootView = rootView;
    this.arrowCarBigTitle = arrowCarBigTitle;
    this.iftvArrowRight = iftvArrowRight;
    this.ivCarElectric = ivCarElectric;
    this.ivElectricService = ivElectricService;
    this.ivHomeWelfare = ivHomeWelfare;
    this.layoutCarElectricInfo = layoutCarElectricInfo;
    this.layoutCarElectricName = layoutCarElectricName;
    this.layoutCarElectricService = layoutCarElectricService;
    this.layoutWelfare = layoutWelfare;
    this.rlEvCar = rlEvCar;
    this.tvCarBigTitle = tvCarBigTitle;
    this.tvCarNum = tvCarNum;
    this.tvElectricService = tvElectricService;
    this.tvWelfareSubTitle = tvWelfareSubTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeCarElectricViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attach false, returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeCarElectricViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Adding to it happens below when
    // attachToParent is true, and in that case parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_home_car_electric_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeCarElectricViewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each step stores the ID before searching, so a break carries it out of the block. For
    // example, if iv_home_welfare is missing, the fifth step breaks, the remaining eight lookups
    // are skipped and the message names iv_home_welfare.
    missingId: {
      id = R.id.arrow_car_big_title;
      IconFontTextView arrowCarBigTitle = (IconFontTextView) rootView.findViewById(id);
      if (arrowCarBigTitle == null) {
        break missingId;
      }

      id = R.id.iftv_arrow_right;
      IconFontTextView iftvArrowRight = (IconFontTextView) rootView.findViewById(id);
      if (iftvArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_car_electric;
      ImageView ivCarElectric = (ImageView) rootView.findViewById(id);
      if (ivCarElectric == null) {
        break missingId;
      }

      id = R.id.iv_electric_service;
      ImageView ivElectricService = (ImageView) rootView.findViewById(id);
      if (ivElectricService == null) {
        break missingId;
      }

      id = R.id.iv_home_welfare;
      ImageView ivHomeWelfare = (ImageView) rootView.findViewById(id);
      if (ivHomeWelfare == null) {
        break missingId;
      }

      id = R.id.layout_car_electric_info;
      LinearLayout layoutCarElectricInfo = (LinearLayout) rootView.findViewById(id);
      if (layoutCarElectricInfo == null) {
        break missingId;
      }

      id = R.id.layout_car_electric_name;
      RelativeLayout layoutCarElectricName = (RelativeLayout) rootView.findViewById(id);
      if (layoutCarElectricName == null) {
        break missingId;
      }

      id = R.id.layout_car_electric_service;
      LinearLayout layoutCarElectricService = (LinearLayout) rootView.findViewById(id);
      if (layoutCarElectricService == null) {
        break missingId;
      }

      id = R.id.layout_welfare;
      RelativeLayout layoutWelfare = (RelativeLayout) rootView.findViewById(id);
      if (layoutWelfare == null) {
        break missingId;
      }

      // The root is cast rather than searched and id is left unchanged. This line can only fail
      // with a ClassCastException, never through the missing-view path.
      RelativeLayout rlEvCar = (RelativeLayout) rootView;

      id = R.id.tv_car_big_title;
      TuhuBoldTextView tvCarBigTitle = (TuhuBoldTextView) rootView.findViewById(id);
      if (tvCarBigTitle == null) {
        break missingId;
      }

      id = R.id.tv_car_num;
      TuhuBoldTextView tvCarNum = (TuhuBoldTextView) rootView.findViewById(id);
      if (tvCarNum == null) {
        break missingId;
      }

      id = R.id.tv_electric_service;
      TuhuBoldTextView tvElectricService = (TuhuBoldTextView) rootView.findViewById(id);
      if (tvElectricService == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirteen IDs were found.
      id = R.id.tv_welfare_sub_title;
      TuhuBoldTextView tvWelfareSubTitle = (TuhuBoldTextView) rootView.findViewById(id);
      if (tvWelfareSubTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two of the same type, such as
      // two of the four bold text views, would compile but bind the wrong views.
      return new ItemHomeCarElectricViewBinding((RelativeLayout) rootView, arrowCarBigTitle,
          iftvArrowRight, ivCarElectric, ivElectricService, ivHomeWelfare, layoutCarElectricInfo,
          layoutCarElectricName, layoutCarElectricService, layoutWelfare, rlEvCar, tvCarBigTitle,
          tvCarNum, tvElectricService, tvWelfareSubTitle);
    }
    // getResourceName turns the stored numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
