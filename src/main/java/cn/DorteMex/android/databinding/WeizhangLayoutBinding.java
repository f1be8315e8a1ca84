/*
 * Binds the weizhang_layout screen, exposing its LinearLayout root and seventeen child views,
 * among them a CommonActivityBanner, a TuhuBoldTextView and a CheckBox. Both inflate overloads
 * inflate the layout and pass the root to bind. bind is the only creator of instances and succeeds
 * only when all seventeen ids are present under the root. The fields are final, so a binding keeps
 * pointing at the views it was built with, and a new view tree needs a new bind call.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class WeizhangLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agreement;

  /**
   * A custom view class from the app. The layout must declare this class at bannerLayout, because
   * the result of findViewById is cast to it on assignment.
   */
  @NonNull
  public final CommonActivityBanner bannerLayout;

  @NonNull
  public final TuhuBoldTextView btnChaxun;

  @NonNull
  public final ImageView carIcon;

  @NonNull
  public final TextView carName;

  @NonNull
  public final ImageView isRenZheng;

  @NonNull
  public final ImageView ivShowMoreArrow;

  @NonNull
  public final LinearLayout llAgreement;

  @NonNull
  public final LinearLayout llChangeCar;

  @NonNull
  public final LinearLayout llShowMoreViolationInfo;

  @NonNull
  public final RelativeLayout rlScanLicense;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvChangeCar;

  @NonNull
  public final TextView tvRenzhengHint;

  @NonNull
  public final TextView tvShowMoreViolation;

  @NonNull
  public final ImageView weizhangScanIcon;

  /**
   * The id wz_cb is also used by WeizhangListItemBinding. Each binding searches only its own root,
   * so the two lookups never mix.
   */
  @NonNull
  public final CheckBox wzCb;

  /**
   * The parameter order must match the argument order in bind. Every argument is a view from the
   * same tree rooted at rootView.
   */
  private WeizhangLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView agreement,
      @NonNull CommonActivityBanner bannerLayout, @NonNull TuhuBoldTextView btnChaxun,
      @NonNull ImageView carIcon, @NonNull TextView carName, @NonNull ImageView isRenZheng,
      @NonNull ImageView ivShowMoreArrow, @NonNull LinearLayout llAgreement,
      @NonNull LinearLayout llChangeCar, @NonNull LinearLayout llShowMoreViolationInfo,
      @NonNull RelativeLayout rlScanLicense, @NonNull TextView textView16,
      @NonNull TextView tvChangeCar, @NonNull TextView tvRenzhengHint,
      @NonNull TextView tvShowMoreViolation, @NonNull ImageView weizhangScanIcon,
      @NonNull CheckBox wzCb) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.bannerLayout = bannerLayout;
    this.btnChaxun = btnChaxun;
    this.carIcon = carIcon;
    this.carName = carName;
    this.isRenZheng = isRenZheng;
    this.ivShowMoreArrow = ivShowMoreArrow;
    this.llAgreement = llAgreement;
    this.llChangeCar = llChangeCar;
    this.llShowMoreViolationInfo = llShowMoreViolationInfo;
    this.rlScanLicense = rlScanLicense;
    this.textView16 = textView16;
    this.tvChangeCar = tvChangeCar;
    this.tvRenzhengHint = tvRenzhengHint;
    this.tvShowMoreViolation = tvShowMoreViolation;
    this.weizhangScanIcon = weizhangScanIcon;
    this.wzCb = wzCb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the narrower LinearLayout type, which Java's covariant return types allow for
    // ViewBinding's getRoot.
    return rootView;
  }

  @NonNull
  public static WeizhangLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with no parent and no attaching. The root's own
    // layout parameters are then not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WeizhangLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, so the inflated root is what comes back
    // and can be given to bind. The root is added to parent separately, which throws if parent is
    // null while attachToParent is true.
    View root = inflater.inflate(R.layout.weizhang_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeizhangLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The seventeen lookups run in declaration order, each setting id first. The first null breaks
    // out of the label with id still naming that view, and the constructor is reached only if none
    // was null.
    missingId: {
      id = R.id.agreement;
      TextView agreement = rootView.findViewById(R.id.agreement);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.bannerLayout;
      CommonActivityBanner bannerLayout = rootView.findViewById(R.id.bannerLayout);
      if (bannerLayout == null) {
        break missingId;
      }

      id = R.id.btn_chaxun;
      // A view found at btn_chaxun that is not a TuhuBoldTextView throws a ClassCastException here
      // rather than the missing-view exception.
      TuhuBoldTextView btnChaxun = rootView.findViewById(R.id.btn_chaxun);
      if (btnChaxun == null) {
        break missingId;
      }

      id = R.id.car_icon;
      ImageView carIcon = rootView.findViewById(R.id.car_icon);
      if (carIcon == null) {
        break missingId;
      }

      id = R.id.car_name;
      TextView carName = rootView.findViewById(R.id.car_name);
      if (carName == null) {
        break missingId;
      }

      id = R.id.isRenZheng;
      ImageView isRenZheng = rootView.findViewById(R.id.isRenZheng);
      if (isRenZheng == null) {
        break missingId;
      }

      id = R.id.iv_show_more_arrow;
      ImageView ivShowMoreArrow = rootView.findViewById(R.id.iv_show_more_arrow);
      if (ivShowMoreArrow == null) {
        break missingId;
      }

      id = R.id.ll_agreement;
      LinearLayout llAgreement = rootView.findViewById(R.id.ll_agreement);
      if (llAgreement == null) {
        break missingId;
      }

      id = R.id.ll_change_car;
      LinearLayout llChangeCar = rootView.findViewById(R.id.ll_change_car);
      if (llChangeCar == null) {
        break missingId;
      }

      id = R.id.ll_show_more_violation_info;
      LinearLayout llShowMoreViolationInfo = rootView.findViewById(R.id.ll_show_more_violation_info);
      if (llShowMoreViolationInfo == null) {
        break missingId;
      }

      id = R.id.rl_scan_license;
      RelativeLayout rlScanLicense = rootView.findViewById(R.id.rl_scan_license);
      if (rlScanLicense == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(R.id.textView16);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_change_car;
      TextView tvChangeCar = rootView.findViewById(R.id.tv_change_car);
      if (tvChangeCar == null) {
        break missingId;
      }

      id = R.id.tv_renzheng_hint;
      TextView tvRenzhengHint = rootView.findViewById(R.id.tv_renzheng_hint);
      if (tvRenzhengHint == null) {
        break missingId;
      }

      id = R.id.tv_show_more_violation;
      TextView tvShowMoreViolation = rootView.findViewById(R.id.tv_show_more_violation);
      if (tvShowMoreViolation == null) {
        break missingId;
      }

      id = R.id.weizhang_scan_icon;
      ImageView weizhangScanIcon = rootView.findViewById(R.id.weizhang_scan_icon);
      if (weizhangScanIcon == null) {
        break missingId;
      }

      id = R.id.wz_cb;
      CheckBox wzCb = rootView.findViewById(R.id.wz_cb);
      if (wzCb == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a LinearLayout is detected only after all
      // seventeen children have been found.
      return new WeizhangLayoutBinding((LinearLayout) rootView, agreement, bannerLayout, btnChaxun,
          carIcon, carName, isRenZheng, ivShowMoreArrow, llAgreement, llChangeCar,
          llShowMoreViolationInfo, rlScanLicense, textView16, tvChangeCar, tvRenzhengHint,
          tvShowMoreViolation, weizhangScanIcon, wzCb);
    }
    // For example, if agreement through textView16 are all found but tv_change_car is absent, id
    // holds R.id.tv_change_car and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
