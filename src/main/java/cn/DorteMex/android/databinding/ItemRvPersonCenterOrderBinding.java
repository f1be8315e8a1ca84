/*
 * Binds the item_rv_person_center_order layout, exposing its LinearLayout root and twenty-two
 * children as typed final fields. inflate builds the tree and hands it to bind. bind searches the
 * tree for each id in a fixed order and, only when every search succeeds, passes the views to the
 * private constructor, which stores them. If a layout edit drops any of these views or changes its
 * type, bind throws instead of leaving a field null, so the @NonNull on each field holds for any
 * instance that exists.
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
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.Activity.MyPersonCenter.view.OrderLogisticsBanner;
import cn.DorteMex.android.R;

public final class ItemRvPersonCenterOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as OrderLogisticsBanner, so the view under banner_order_logistics must be that class
   * or a subclass; otherwise the cast applied to findViewById's result throws ClassCastException
   * in bind.
   */
  @NonNull
  public final OrderLogisticsBanner bannerOrderLogistics;

  @NonNull
  public final FrameLayout flBannerLogisticsOne;

  /**
   * The five ImageView fields, five of the RelativeLayout fields and five of the TextView fields
   * use ids that share the suffixes confirm_wait, evaluate_wait, install_wait, sales_return and
   * unpaid. bind checks each id on its own, so a single missing view fails the whole bind.
   */
  @NonNull
  public final ImageView ivActivityMyCenterConfirmWait;

  @NonNull
  public final ImageView ivActivityMyCenterEvaluateWait;

  @NonNull
  public final ImageView ivActivityMyCenterInstallWait;

  @NonNull
  public final ImageView ivActivityMyCenterSalesReturn;

  @NonNull
  public final ImageView ivActivityMyCenterUnpaid;

  @NonNull
  public final LinearLayout llActivityMyCenterMoreOrder;

  /**
   * The id behind this field keeps the camel-case spelling mImgEvaluateWaitShaiDan, unlike the
   * underscore ids around it, so a search for snake_case names will not find it.
   */
  @NonNull
  public final ImageView mImgEvaluateWaitShaiDan;

  @NonNull
  public final RelativeLayout rlActivityMyCenterConfirmWait;

  @NonNull
  public final RelativeLayout rlActivityMyCenterEvaluateWait;

  @NonNull
  public final RelativeLayout rlActivityMyCenterInstallWait;

  @NonNull
  public final RelativeLayout rlActivityMyCenterSalesReturn;

  @NonNull
  public final RelativeLayout rlActivityMyCenterUnpaid;

  /**
   * rlTireInsurance and tvTireInsurance follow the same lookup-and-check path as the sets above
   * but use their own tire_insurance ids.
   */
  @NonNull
  public final RelativeLayout rlTireInsurance;

  @NonNull
  public final TextView tvActivityMyCenterConfirmWait;

  @NonNull
  public final TextView tvActivityMyCenterEvaluateWait;

  @NonNull
  public final TextView tvActivityMyCenterInstallWait;

  @NonNull
  public final TextView tvActivityMyCenterSalesReturn;

  /**
   * This is the TextView of the unpaid set; unlike the other four, its id ends in unpaid_count.
   */
  @NonNull
  public final TextView tvActivityMyCenterUnpaidCount;

  @NonNull
  public final TextView tvTireInsurance;

  /**
   * tv_title is also used in item_qa_relevant. The shared id causes no conflict, because bind
   * searches only below the root it is given.
   */
  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments follow the field order and are passed positionally. Several neighbours share a type,
   * like the six RelativeLayouts and seven TextViews, so swapping two of them at the call site
   * still compiles and silently crosses the fields.
   */
  private ItemRvPersonCenterOrderBinding(@NonNull LinearLayout rootView,
      @NonNull OrderLogisticsBanner bannerOrderLogistics, @NonNull FrameLayout flBannerLogisticsOne,
      @NonNull ImageView ivActivityMyCenterConfirmWait,
      @NonNull ImageView ivActivityMyCenterEvaluateWait,
      @NonNull ImageView ivActivityMyCenterInstallWait,
      @NonNull ImageView ivActivityMyCenterSalesReturn,
      @NonNull ImageView ivActivityMyCenterUnpaid, @NonNull LinearLayout llActivityMyCenterMoreOrder,
      @NonNull ImageView mImgEvaluateWaitShaiDan,
      @NonNull RelativeLayout rlActivityMyCenterConfirmWait,
      @NonNull RelativeLayout rlActivityMyCenterEvaluateWait,
      @NonNull RelativeLayout rlActivityMyCenterInstallWait,
      @NonNull RelativeLayout rlActivityMyCenterSalesReturn,
      @NonNull RelativeLayout rlActivityMyCenterUnpaid, @NonNull RelativeLayout rlTireInsurance,
      @NonNull TextView tvActivityMyCenterConfirmWait,
      @NonNull TextView tvActivityMyCenterEvaluateWait,
      @NonNull TextView tvActivityMyCenterInstallWait,
      @NonNull TextView tvActivityMyCenterSalesReturn,
      @NonNull TextView tvActivityMyCenterUnpaidCount, @NonNull TextView tvTireInsurance,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bannerOrderLogistics = bannerOrderLogistics;
    this.flBannerLogisticsOne = flBannerLogisticsOne;
    this.ivActivityMyCenterConfirmWait = ivActivityMyCenterConfirmWait;
    this.ivActivityMyCenterEvaluateWait = ivActivityMyCenterEvaluateWait;
    this.ivActivityMyCenterInstallWait = ivActivityMyCenterInstallWait;
    this.ivActivityMyCenterSalesReturn = ivActivityMyCenterSalesReturn;
    this.ivActivityMyCenterUnpaid = ivActivityMyCenterUnpaid;
    this.llActivityMyCenterMoreOrder = llActivityMyCenterMoreOrder;
    this.mImgEvaluateWaitShaiDan = mImgEvaluateWaitShaiDan;
    this.rlActivityMyCenterConfirmWait = rlActivityMyCenterConfirmWait;
    this.rlActivityMyCenterEvaluateWait = rlActivityMyCenterEvaluateWait;
    this.rlActivityMyCenterInstallWait = rlActivityMyCenterInstallWait;
    this.rlActivityMyCenterSalesReturn = rlActivityMyCenterSalesReturn;
    this.rlActivityMyCenterUnpaid = rlActivityMyCenterUnpaid;
    this.rlTireInsurance = rlTireInsurance;
    this.tvActivityMyCenterConfirmWait = tvActivityMyCenterConfirmWait;
    this.tvActivityMyCenterEvaluateWait = tvActivityMyCenterEvaluateWait;
    this.tvActivityMyCenterInstallWait = tvActivityMyCenterInstallWait;
    this.tvActivityMyCenterSalesReturn = tvActivityMyCenterSalesReturn;
    this.tvActivityMyCenterUnpaidCount = tvActivityMyCenterUnpaidCount;
    this.tvTireInsurance = tvTireInsurance;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvPersonCenterOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives the inflater no parent, so the root gets no container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvPersonCenterOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that the inflater returns the layout root, which bind needs,
    // rather than the parent. parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.item_rv_person_center_order, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent then throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvPersonCenterOrderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this block, skipping the constructor call and reaching the
    // throw below. Only the first missing view in this order is reported. Example: if
    // rl_tire_insurance is absent, id holds R.id.rl_tire_insurance at the break, and the last
    // three TextView lookups never run.
    missingId: {
      // Setting id before each search is what lets the throw below name the failing view; a new
      // lookup added without this assignment would report the previous id instead.
      id = R.id.banner_order_logistics;
      OrderLogisticsBanner bannerOrderLogistics = rootView.findViewById(id);
      if (bannerOrderLogistics == null) {
        break missingId;
      }

      id = R.id.fl_banner_logistics_one;
      FrameLayout flBannerLogisticsOne = rootView.findViewById(id);
      if (flBannerLogisticsOne == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_confirm_wait;
      ImageView ivActivityMyCenterConfirmWait = rootView.findViewById(id);
      if (ivActivityMyCenterConfirmWait == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_evaluate_wait;
      ImageView ivActivityMyCenterEvaluateWait = rootView.findViewById(id);
      if (ivActivityMyCenterEvaluateWait == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_install_wait;
      ImageView ivActivityMyCenterInstallWait = rootView.findViewById(id);
      if (ivActivityMyCenterInstallWait == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_sales_return;
      ImageView ivActivityMyCenterSalesReturn = rootView.findViewById(id);
      if (ivActivityMyCenterSalesReturn == null) {
        break missingId;
      }

      id = R.id.iv_activity_my_center_unpaid;
      ImageView ivActivityMyCenterUnpaid = rootView.findViewById(id);
      if (ivActivityMyCenterUnpaid == null) {
        break missingId;
      }

      id = R.id.ll_activity_my_center_more_order;
      LinearLayout llActivityMyCenterMoreOrder = rootView.findViewById(id);
      if (llActivityMyCenterMoreOrder == null) {
        break missingId;
      }

      id = R.id.mImgEvaluateWaitShaiDan;
      ImageView mImgEvaluateWaitShaiDan = rootView.findViewById(id);
      if (mImgEvaluateWaitShaiDan == null) {
        break missingId;
      }

      id = R.id.rl_activity_my_center_confirm_wait;
      RelativeLayout rlActivityMyCenterConfirmWait = rootView.findViewById(id);
      if (rlActivityMyCenterConfirmWait == null) {
        break missingId;
      }

      id = R.id.rl_activity_my_center_evaluate_wait;
      RelativeLayout rlActivityMyCenterEvaluateWait = rootView.findViewById(id);
      if (rlActivityMyCenterEvaluateWait == null) {
        break missingId;
      }

      id = R.id.rl_activity_my_center_install_wait;
      RelativeLayout rlActivityMyCenterInstallWait = rootView.findViewById(id);
      if (rlActivityMyCenterInstallWait == null) {
        break missingId;
      }

      id = R.id.rl_activity_my_center_sales_return;
      RelativeLayout rlActivityMyCenterSalesReturn = rootView.findViewById(id);
      if (rlActivityMyCenterSalesReturn == null) {
        break missingId;
      }

      id = R.id.rl_activity_my_center_unpaid;
      RelativeLayout rlActivityMyCenterUnpaid = rootView.findViewById(id);
      if (rlActivityMyCenterUnpaid == null) {
        break missingId;
      }

      id = R.id.rl_tire_insurance;
      RelativeLayout rlTireInsurance = rootView.findViewById(id);
      if (rlTireInsurance == null) {
        break missingId;
      }

      id = R.id.tv_activity_my_center_confirm_wait;
      TextView tvActivityMyCenterConfirmWait = rootView.findViewById(id);
      if (tvActivityMyCenterConfirmWait == null) {
        break missingId;
      }

      id = R.id.tv_activity_my_center_evaluate_wait;
      TextView tvActivityMyCenterEvaluateWait = rootView.findViewById(id);
      if (tvActivityMyCenterEvaluateWait == null) {
        break missingId;
      }

      id = R.id.tv_activity_my_center_install_wait;
      TextView tvActivityMyCenterInstallWait = rootView.findViewById(id);
      if (tvActivityMyCenterInstallWait == null) {
        break missingId;
      }

      id = R.id.tv_activity_my_center_sales_return;
      TextView tvActivityMyCenterSalesReturn = rootView.findViewById(id);
      if (tvActivityMyCenterSalesReturn == null) {
        break missingId;
      }

      id = R.id.tv_activity_my_center_unpaid_count;
      TextView tvActivityMyCenterUnpaidCount = rootView.findViewById(id);
      if (tvActivityMyCenterUnpaidCount == null) {
        break missingId;
      }

      id = R.id.tv_tire_insurance;
      TextView tvTireInsurance = rootView.findViewById(id);
      if (tvTireInsurance == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all twenty-two children are found, and the cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new ItemRvPersonCenterOrderBinding((LinearLayout) rootView, bannerOrderLogistics,
          flBannerLogisticsOne, ivActivityMyCenterConfirmWait, ivActivityMyCenterEvaluateWait,
          ivActivityMyCenterInstallWait, ivActivityMyCenterSalesReturn, ivActivityMyCenterUnpaid,
          llActivityMyCenterMoreOrder, mImgEvaluateWaitShaiDan, rlActivityMyCenterConfirmWait,
          rlActivityMyCenterEvaluateWait, rlActivityMyCenterInstallWait,
          rlActivityMyCenterSalesReturn, rlActivityMyCenterUnpaid, rlTireInsurance,
          tvActivityMyCenterConfirmWait, tvActivityMyCenterEvaluateWait,
          tvActivityMyCenterInstallWait, tvActivityMyCenterSalesReturn, tvActivityMyCenterUnpaidCount,
          tvTireInsurance, tvTitle);
    }
    // getResourceName maps the int id to its package:type/entry name; the exception type is
    // NullPointerException, so callers catching by type must expect that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
