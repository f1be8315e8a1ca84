/*
 * Binds eight children of a RelativeLayout root to typed final fields. Among them are a pager, an
 * indicator, a frame layout, a text view and two image views. The inflate overloads build the
 * layout and pass its root to bind. bind finds each child by ID and throws on the first one that
 * is absent; otherwise it builds the instance through the private constructor. The object holds
 * only these references and adds no state, so it shows the view tree as bind found it.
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
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.AutomotiveProducts.View.AutomotivePager;
import cn.DorteMex.Activity.AutomotiveProducts.View.PingTuanTagLayout;
import cn.DorteMex.android.R;

import pageindicator.indicator.GoodsDetialsIndicaor;

public final class IncludeFragmentCarDetailImagePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The field and its type are both named AutomotivePager. Java resolves the name by context: as
   * the type in declarations and as the field or local elsewhere, so both uses compile side by
   * side.
   */
  @NonNull
  public final AutomotivePager AutomotivePager;

  @NonNull
  public final GoodsDetialsIndicaor AutomotivePagerIndicator;

  @NonNull
  public final FrameLayout flGoodsInfoVideoBtn;

  @NonNull
  public final ImageView ivCarGoodsIsJsd;

  @NonNull
  public final ImageView ivCarGoodsIsSupportStall;

  @NonNull
  public final LinearLayout lvCarGoodsTag;

  @NonNull
  public final PingTuanTagLayout pingtuanlayout;

  @NonNull
  public final TextView tvGoodsInfoVideoBtnTime;

  /**
   * Private, so every instance comes from bind with all eight views already checked for null.
   */
  private IncludeFragmentCarDetailImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull AutomotivePager AutomotivePager,
      @NonNull GoodsDetialsIndicaor AutomotivePagerIndicator,
      @NonNull FrameLayout flGoodsInfoVideoBtn, @NonNull ImageView ivCarGoodsIsJsd,
      @NonNull ImageView ivCarGoodsIsSupportStall, @NonNull LinearLayout lvCarGoodsTag,
      @NonNull PingTuanTagLayout pingtuanlayout, @NonNull TextView tvGoodsInfoVideoBtnTime) {
    this.rootView = rootView;
    this.AutomotivePager = AutomotivePager;
    this.AutomotivePagerIndicator = AutomotivePagerIndicator;
    this.flGoodsInfoVideoBtn = flGoodsInfoVideoBtn;
    this.ivCarGoodsIsJsd = ivCarGoodsIsJsd;
    this.ivCarGoodsIsSupportStall = ivCarGoodsIsSupportStall;
    this.lvCarGoodsTag = lvCarGoodsTag;
    this.pingtuanlayout = pingtuanlayout;
    this.tvGoodsInfoVideoBtnTime = tvGoodsInfoVideoBtnTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentCarDetailImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes produce no LayoutParams until the caller
    // adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeFragmentCarDetailImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value, and parent supplies only the
    // LayoutParams; attaching is done by the addView below.
    View root = inflater.inflate(R.layout.include_fragment_car_detail_image_pager, parent, false);
    // When attachToParent is true, parent must be non-null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeFragmentCarDetailImagePagerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // id is updated before each lookup, so a break leaves the failing ID in id for the error code
    // after the block; the return inside the block skips that code on success.
    missingId: {
      id = R.id.AutomotivePager;
      AutomotivePager AutomotivePager = ViewBindings.findChildViewById(rootView, id);
      if (AutomotivePager == null) {
        break missingId;
      }

      // If the pager is found but this view is not, the break leaves
      // R.id.AutomotivePager_indicator in id, and the error names that entry.
      id = R.id.AutomotivePager_indicator;
      GoodsDetialsIndicaor AutomotivePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (AutomotivePagerIndicator == null) {
        break missingId;
      }

      id = R.id.fl_goods_info_video_btn;
      FrameLayout flGoodsInfoVideoBtn = ViewBindings.findChildViewById(rootView, id);
      if (flGoodsInfoVideoBtn == null) {
        break missingId;
      }

      id = R.id.iv_car_goods_is_jsd;
      ImageView ivCarGoodsIsJsd = ViewBindings.findChildViewById(rootView, id);
      if (ivCarGoodsIsJsd == null) {
        break missingId;
      }

      id = R.id.iv_car_goods_is_support_stall;
      // A view under this ID that is not an ImageView fails with ClassCastException at this
      // assignment instead of reaching the null check.
      ImageView ivCarGoodsIsSupportStall = ViewBindings.findChildViewById(rootView, id);
      if (ivCarGoodsIsSupportStall == null) {
        break missingId;
      }

      id = R.id.lv_car_goods_tag;
      LinearLayout lvCarGoodsTag = ViewBindings.findChildViewById(rootView, id);
      if (lvCarGoodsTag == null) {
        break missingId;
      }

      id = R.id.pingtuanlayout;
      PingTuanTagLayout pingtuanlayout = ViewBindings.findChildViewById(rootView, id);
      if (pingtuanlayout == null) {
        break missingId;
      }

      id = R.id.tv_goods_info_video_btn_time;
      TextView tvGoodsInfoVideoBtnTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGoodsInfoVideoBtnTime == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; any other class fails here after
      // all eight lookups have succeeded.
      return new IncludeFragmentCarDetailImagePagerBinding((RelativeLayout) rootView,
          AutomotivePager, AutomotivePagerIndicator, flGoodsInfoVideoBtn, ivCarGoodsIsJsd,
          ivCarGoodsIsSupportStall, lvCarGoodsTag, pingtuanlayout, tvGoodsInfoVideoBtnTime);
    }
    // The name comes back in package:type/entry form, so a missing video time view gives a message
    // ending in id/tv_goods_info_video_btn_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
