/*
 * Exposes the fifteen named children of the pop_layout_coupon_sort_change layout, under a
 * RelativeLayout root, as final typed fields. Four name stems each appear as a RelativeLayout, a
 * TextView and an ImageView: select coupon, select coupon md, sort get time and sort limit time.
 * Two LinearLayout fields and a FrameLayout complete the set. Both inflate overloads lead into
 * bind, which checks each id in turn and either constructs the holder or throws with the first
 * missing id's resource name.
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

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PopLayoutCouponSortChangeBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so that getRoot can return it without a cast at the call site.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flPopBg;

  @NonNull
  public final ImageView imgSelectCoupon;

  @NonNull
  public final ImageView imgSelectCouponMd;

  @NonNull
  public final ImageView imgSortGetTime;

  @NonNull
  public final ImageView imgSortLimitTime;

  @NonNull
  public final LinearLayout llSort1;

  @NonNull
  public final LinearLayout llSort2;

  @NonNull
  public final RelativeLayout rlSelectCoupon;

  @NonNull
  public final RelativeLayout rlSelectCouponMd;

  @NonNull
  public final RelativeLayout rlSortGetTime;

  @NonNull
  public final RelativeLayout rlSortLimitTime;

  @NonNull
  public final TextView tvSelectCoupon;

  @NonNull
  public final TextView tvSelectCouponMd;

  @NonNull
  public final TextView tvSortGetTime;

  @NonNull
  public final TextView tvSortLimitTime;

  /**
   * Parameters come in the same order as bind resolves them. Swapping two arguments of the same
   * type, such as llSort1 and llSort2, would still compile and would quietly cross the references.
   */
  private PopLayoutCouponSortChangeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flPopBg, @NonNull ImageView imgSelectCoupon,
      @NonNull ImageView imgSelectCouponMd, @NonNull ImageView imgSortGetTime,
      @NonNull ImageView imgSortLimitTime, @NonNull LinearLayout llSort1,
      @NonNull LinearLayout llSort2, @NonNull RelativeLayout rlSelectCoupon,
      @NonNull RelativeLayout rlSelectCouponMd, @NonNull RelativeLayout rlSortGetTime,
      @NonNull RelativeLayout rlSortLimitTime, @NonNull TextView tvSelectCoupon,
      @NonNull TextView tvSelectCouponMd, @NonNull TextView tvSortGetTime,
      @NonNull TextView tvSortLimitTime) {
    this.rootView = rootView;
    this.flPopBg = flPopBg;
    this.imgSelectCoupon = imgSelectCoupon;
    this.imgSelectCouponMd = imgSelectCouponMd;
    this.imgSortGetTime = imgSortGetTime;
    this.imgSortLimitTime = imgSortLimitTime;
    this.llSort1 = llSort1;
    this.llSort2 = llSort2;
    this.rlSelectCoupon = rlSelectCoupon;
    this.rlSelectCouponMd = rlSelectCouponMd;
    this.rlSortGetTime = rlSortGetTime;
    this.rlSortLimitTime = rlSortLimitTime;
    this.tvSelectCoupon = tvSelectCoupon;
    this.tvSelectCouponMd = tvSelectCouponMd;
    this.tvSortGetTime = tvSortGetTime;
    this.tvSortLimitTime = tvSortLimitTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopLayoutCouponSortChangeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopLayoutCouponSortChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater's return value as the layout root that bind casts, rather than the
    // parent. addView then attaches it, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.pop_layout_coupon_sort_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopLayoutCouponSortChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id holds the current lookup's target so the exception below can name it. With fifteen
      // checks in a row, only the first absent view is reported, even if several are missing.
      id = R.id.fl_pop_bg;
      FrameLayout flPopBg = ViewBindings.findChildViewById(rootView, id);
      if (flPopBg == null) {
        break missingId;
      }

      id = R.id.img_select_coupon;
      ImageView imgSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectCoupon == null) {
        break missingId;
      }

      id = R.id.img_select_coupon_md;
      ImageView imgSelectCouponMd = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectCouponMd == null) {
        break missingId;
      }

      id = R.id.img_sort_get_time;
      ImageView imgSortGetTime = ViewBindings.findChildViewById(rootView, id);
      if (imgSortGetTime == null) {
        break missingId;
      }

      id = R.id.img_sort_limit_time;
      ImageView imgSortLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (imgSortLimitTime == null) {
        break missingId;
      }

      id = R.id.ll_sort_1;
      LinearLayout llSort1 = ViewBindings.findChildViewById(rootView, id);
      if (llSort1 == null) {
        break missingId;
      }

      id = R.id.ll_sort_2;
      LinearLayout llSort2 = ViewBindings.findChildViewById(rootView, id);
      if (llSort2 == null) {
        break missingId;
      }

      // The four RelativeLayout lookups run after the ImageView ones. If both img_sort_limit_time
      // and rl_select_coupon were absent, the message would name img_sort_limit_time.
      id = R.id.rl_select_coupon;
      RelativeLayout rlSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCoupon == null) {
        break missingId;
      }

      id = R.id.rl_select_coupon_md;
      RelativeLayout rlSelectCouponMd = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCouponMd == null) {
        break missingId;
      }

      id = R.id.rl_sort_get_time;
      RelativeLayout rlSortGetTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSortGetTime == null) {
        break missingId;
      }

      id = R.id.rl_sort_limit_time;
      RelativeLayout rlSortLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (rlSortLimitTime == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon;
      TextView tvSelectCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCoupon == null) {
        break missingId;
      }

      id = R.id.tv_select_coupon_md;
      TextView tvSelectCouponMd = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCouponMd == null) {
        break missingId;
      }

      id = R.id.tv_sort_get_time;
      TextView tvSortGetTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSortGetTime == null) {
        break missingId;
      }

      id = R.id.tv_sort_limit_time;
      TextView tvSortLimitTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSortLimitTime == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root element. Any other root fails here with
      // ClassCastException, after all the lookups have passed.
      return new PopLayoutCouponSortChangeBinding((RelativeLayout) rootView, flPopBg,
          imgSelectCoupon, imgSelectCouponMd, imgSortGetTime, imgSortLimitTime, llSort1, llSort2,
          rlSelectCoupon, rlSelectCouponMd, rlSortGetTime, rlSortLimitTime, tvSelectCoupon,
          tvSelectCouponMd, tvSortGetTime, tvSortLimitTime);
    }
    // getResourceName turns the int id into its package:type/name form; for example, it ends in
    // id/tv_sort_limit_time when that last lookup fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
