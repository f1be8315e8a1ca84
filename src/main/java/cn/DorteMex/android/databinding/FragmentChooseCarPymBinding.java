/*
 * Wraps the inflated fragment_choose_car_pym layout in an object whose final fields point at
 * sixteen child views, so callers reach them without repeated lookups. Both inflate overloads hand
 * the new tree to bind. bind resolves each child by ID under the root and builds the binding only
 * when all sixteen are present; otherwise it throws a NullPointerException naming the first absent
 * ID. The root must be a LinearLayout, since bind casts it, and no field changes after
 * construction.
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

import cn.DorteMex.Activity.JaldaTia.widget.CanNotSlidingViewpager;
import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

public final class FragmentChooseCarPymBinding implements ViewBinding {
  /**
   * Outer view of the layout, returned by getRoot; it is private, so other code reaches it only
   * through the ViewBinding contract.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IconFontTextView itScan;

  @NonNull
  public final IconFontTextView ivArrowKx;

  @NonNull
  public final IconFontTextView ivArrowNian;

  @NonNull
  public final IconFontTextView ivBack;

  @NonNull
  public final ImageView ivCarBrand;

  @NonNull
  public final TextView ivCarIsDefault;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final RelativeLayout rlWrongHint;

  @NonNull
  public final TextView tvCarBrand;

  @NonNull
  public final TextView tvChooseHint;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNian;

  @NonNull
  public final TextView tvPailiang;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as CanNotSlidingViewpager; if the layout puts a different class at view_pager, the
   * assignment in bind fails with ClassCastException rather than taking the missing-view path.
   */
  @NonNull
  public final CanNotSlidingViewpager viewPager;

  @NonNull
  public final IconFontTextView wrongHint;

  /**
   * Private, so bind is the only way to create an instance; it receives views that bind has
   * already checked for null and stores them unchanged.
   */
  private FragmentChooseCarPymBinding(@NonNull LinearLayout rootView,
      @NonNull IconFontTextView itScan, @NonNull IconFontTextView ivArrowKx,
      @NonNull IconFontTextView ivArrowNian, @NonNull IconFontTextView ivBack,
      @NonNull ImageView ivCarBrand, @NonNull TextView ivCarIsDefault,
      @NonNull LinearLayout llHint, @NonNull RelativeLayout rlWrongHint,
      @NonNull TextView tvCarBrand, @NonNull TextView tvChooseHint, @NonNull TextView tvHint,
      @NonNull TextView tvNian, @NonNull TextView tvPailiang, @NonNull TextView tvTitle,
      @NonNull CanNotSlidingViewpager viewPager, @NonNull IconFontTextView wrongHint) {
    this.rootView = rootView;
    this.itScan = itScan;
    this.ivArrowKx = ivArrowKx;
    this.ivArrowNian = ivArrowNian;
    this.ivBack = ivBack;
    this.ivCarBrand = ivCarBrand;
    this.ivCarIsDefault = ivCarIsDefault;
    this.llHint = llHint;
    this.rlWrongHint = rlWrongHint;
    this.tvCarBrand = tvCarBrand;
    this.tvChooseHint = tvChooseHint;
    this.tvHint = tvHint;
    this.tvNian = tvNian;
    this.tvPailiang = tvPailiang;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
    this.wrongHint = wrongHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseCarPymBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent LayoutParams and stays detached; the caller must
    // place it in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseCarPymBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater returns the layout's own root rather than
    // parent, while parent still supplies LayoutParams; attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_choose_car_pym, parent, false);
    // Precondition: attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseCarPymBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first one missing is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; the end
    // of the block is never reached normally because it ends in a return.
    missingId: {
      // id is assigned before each lookup so that after a break it holds the ID that failed.
      // Lookups run in this fixed order, so with several views absent only the first is reported:
      // if it_scan and tv_title are both missing, the message names it_scan.
      id = R.id.it_scan;
      IconFontTextView itScan = rootView.findViewById(R.id.it_scan);
      if (itScan == null) {
        break missingId;
      }

      id = R.id.iv_arrow_kx;
      IconFontTextView ivArrowKx = rootView.findViewById(R.id.iv_arrow_kx);
      if (ivArrowKx == null) {
        break missingId;
      }

      id = R.id.iv_arrow_nian;
      IconFontTextView ivArrowNian = rootView.findViewById(R.id.iv_arrow_nian);
      if (ivArrowNian == null) {
        break missingId;
      }

      id = R.id.iv_back;
      IconFontTextView ivBack = rootView.findViewById(R.id.iv_back);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_car_brand;
      ImageView ivCarBrand = rootView.findViewById(R.id.iv_car_brand);
      if (ivCarBrand == null) {
        break missingId;
      }

      id = R.id.iv_car_is_default;
      TextView ivCarIsDefault = rootView.findViewById(R.id.iv_car_is_default);
      if (ivCarIsDefault == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = rootView.findViewById(R.id.ll_hint);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.rlWrongHint;
      RelativeLayout rlWrongHint = rootView.findViewById(R.id.rlWrongHint);
      if (rlWrongHint == null) {
        break missingId;
      }

      id = R.id.tv_car_brand;
      TextView tvCarBrand = rootView.findViewById(R.id.tv_car_brand);
      if (tvCarBrand == null) {
        break missingId;
      }

      id = R.id.tv_choose_hint;
      TextView tvChooseHint = rootView.findViewById(R.id.tv_choose_hint);
      if (tvChooseHint == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(R.id.tv_hint);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nian;
      TextView tvNian = rootView.findViewById(R.id.tv_nian);
      if (tvNian == null) {
        break missingId;
      }

      id = R.id.tv_pailiang;
      TextView tvPailiang = rootView.findViewById(R.id.tv_pailiang);
      if (tvPailiang == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      CanNotSlidingViewpager viewPager = rootView.findViewById(R.id.view_pager);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.wrongHint;
      IconFontTextView wrongHint = rootView.findViewById(R.id.wrongHint);
      if (wrongHint == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new FragmentChooseCarPymBinding((LinearLayout) rootView, itScan, ivArrowKx,
          ivArrowNian, ivBack, ivCarBrand, ivCarIsDefault, llHint, rlWrongHint, tvCarBrand,
          tvChooseHint, tvHint, tvNian, tvPailiang, tvTitle, viewPager, wrongHint);
    }
    // getResourceName gives the package:type/entry form of the ID, so the message names the view
    // instead of showing its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
