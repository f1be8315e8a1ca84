/*
 * Binds the views of the act_car_painting layout to typed fields, so callers reach each view
 * without repeating lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or hands an already inflated root straight to bind. bind looks
 * up 50 child ids in a fixed order and builds an instance only when every lookup succeeds, so
 * every public field of a returned object is non-null. The root view must be a RelativeLayout. An
 * instance holds view references and no other state.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.widget.PromotionImageView;
import cn.DorteMex.widget.PromotionNestedScrollView;
import cn.DorteMex.widget.TuhuMediumTextView;
import cn.DorteMex.widget.TuhuRegularTextView;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.core.android.widget.iconfont.IconFontTextView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Holds one final reference per required view, plus the root. Instances come only from bind
 * through the private constructor, so no caller can create one with a missing view.
 */
public final class ActCarPaintingBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to RelativeLayout there. getRoot returns it with
   * that narrower type instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by the id back. The assignment in bind casts the found view to this field's class, so a
   * view with that id but of another class fails with a ClassCastException rather than the
   * missing-view exception.
   */
  @NonNull
  public final IconFontTextView back;

  @NonNull
  public final RelativeLayout bottom;

  /**
   * First of five CheckedTextView fields named by side: behind, head, left, right and top. Each
   * side also has matching rl, v and vTip fields. bind checks the views grouped by field prefix,
   * not by side, so one side's views are checked at different points in the sequence.
   */
  @NonNull
  public final CheckedTextView ctvCarBehind;

  @NonNull
  public final CheckedTextView ctvCarHead;

  @NonNull
  public final CheckedTextView ctvCarLeft;

  @NonNull
  public final CheckedTextView ctvCarRight;

  @NonNull
  public final CheckedTextView ctvCarTop;

  @NonNull
  public final TuhuMediumTextView goodsPrice;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final ImageView imgCar;

  @NonNull
  public final ImageView imgCarModel;

  @NonNull
  public final ImageView imgCarShadow;

  /**
   * Declared as the subsampling library's image view rather than ImageView, so its own
   * image-source methods can be called on this field without a cast.
   */
  @NonNull
  public final SubsamplingScaleImageView imgPaintingIntro;

  @NonNull
  public final ImageView ivScrollTop;

  @NonNull
  public final LinearLayout llCarInfo;

  @NonNull
  public final LinearLayout llKefuOnline;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llMarketPrice;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final TuhuBoldTextView moneyKind;

  @NonNull
  public final PromotionNestedScrollView nsvBody;

  /**
   * Typed with the project's own promotion image view class. Only its existence and class are
   * checked here, and this binding sets none of its content.
   */
  @NonNull
  public final PromotionImageView pivPromotion;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final RelativeLayout rlCarBehind;

  @NonNull
  public final RelativeLayout rlCarHead;

  @NonNull
  public final RelativeLayout rlCarLeft;

  @NonNull
  public final RelativeLayout rlCarRight;

  @NonNull
  public final RelativeLayout rlCarTop;

  /**
   * Declared as a LinearLayout even though its prefix matches the RelativeLayout fields around it.
   * The cast in bind follows the declared type, so the layout element with id rl_checked must be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout rlChecked;

  @NonNull
  public final RelativeLayout rlPriceArea;

  /**
   * Only the RecyclerView itself is bound here. This class sets neither an adapter nor a layout
   * manager, so the caller has to supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvPainting;

  @NonNull
  public final TuhuBoldTextView tvCarName;

  @NonNull
  public final TextView tvCheckedOnlyTip;

  @NonNull
  public final TuhuBoldTextView tvConfirm;

  @NonNull
  public final TuhuBoldTextView tvLocation;

  @NonNull
  public final TuhuRegularTextView tvMarketPrice;

  @NonNull
  public final TuhuRegularTextView tvMarketPriceIcon;

  @NonNull
  public final TextView tvPaintDiscount;

  @NonNull
  public final TextView tvSurfaceNum;

  /**
   * Ten plain View fields follow, a base and a tip view for each of the five sides. Because they
   * share one type, the compiler cannot catch a swapped pair in the constructor call or in its
   * assignments.
   */
  @NonNull
  public final View vCarBehind;

  @NonNull
  public final View vCarBehindTip;

  @NonNull
  public final View vCarHead;

  @NonNull
  public final View vCarHeadTip;

  @NonNull
  public final View vCarLeft;

  @NonNull
  public final View vCarLeftTip;

  @NonNull
  public final View vCarRight;

  @NonNull
  public final View vCarRightTip;

  @NonNull
  public final View vCarTop;

  @NonNull
  public final View vCarTopTip;

  /**
   * The last view bind checks, so a layout missing only this id still has all 49 earlier lookups
   * succeed before the failure.
   */
  @NonNull
  public final CustomStatusBarView viewStatusBar;

  /**
   * Parameters run in the same order as the arguments in bind's return statement. Adding a view
   * means adding a field, a parameter, an assignment and a lookup in matching positions. Many
   * parameters share a type, so a misplaced argument still compiles and silently binds the wrong
   * view.
   */
  private ActCarPaintingBinding(@NonNull RelativeLayout rootView, @NonNull IconFontTextView back,
      @NonNull RelativeLayout bottom, @NonNull CheckedTextView ctvCarBehind,
      @NonNull CheckedTextView ctvCarHead, @NonNull CheckedTextView ctvCarLeft,
      @NonNull CheckedTextView ctvCarRight, @NonNull CheckedTextView ctvCarTop,
      @NonNull TuhuMediumTextView goodsPrice, @NonNull RelativeLayout head,
      @NonNull ImageView imgCar, @NonNull ImageView imgCarModel, @NonNull ImageView imgCarShadow,
      @NonNull SubsamplingScaleImageView imgPaintingIntro, @NonNull ImageView ivScrollTop,
      @NonNull LinearLayout llCarInfo, @NonNull LinearLayout llKefuOnline,
      @NonNull LinearLayout llLocation, @NonNull LinearLayout llMarketPrice,
      @NonNull LinearLayout llTitle, @NonNull TuhuBoldTextView moneyKind,
      @NonNull PromotionNestedScrollView nsvBody, @NonNull PromotionImageView pivPromotion,
      @NonNull LinearLayout priceLayout, @NonNull RelativeLayout rlCarBehind,
      @NonNull RelativeLayout rlCarHead, @NonNull RelativeLayout rlCarLeft,
      @NonNull RelativeLayout rlCarRight, @NonNull RelativeLayout rlCarTop,
      @NonNull LinearLayout rlChecked, @NonNull RelativeLayout rlPriceArea,
      @NonNull RecyclerView rvPainting, @NonNull TuhuBoldTextView tvCarName,
      @NonNull TextView tvCheckedOnlyTip, @NonNull TuhuBoldTextView tvConfirm,
      @NonNull TuhuBoldTextView tvLocation, @NonNull TuhuRegularTextView tvMarketPrice,
      @NonNull TuhuRegularTextView tvMarketPriceIcon, @NonNull TextView tvPaintDiscount,
      @NonNull TextView tvSurfaceNum, @NonNull View vCarBehind, @NonNull View vCarBehindTip,
      @NonNull View vCarHead, @NonNull View vCarHeadTip, @NonNull View vCarLeft,
      @NonNull View vCarLeftTip, @NonNull View vCarRight, @NonNull View vCarRightTip,
      @NonNull View vCarTop, @NonNull View vCarTopTip, @NonNull CustomStatusBarView viewStatusBar) {
    // Each assignment stores its argument as given. No view is inspected or changed here, so
    // building the binding has no effect on the view tree.
    this.rootView = rootView;
    this.back = back;
    this.bottom = bottom;
    this.ctvCarBehind = ctvCarBehind;
    this.ctvCarHead = ctvCarHead;
    this.ctvCarLeft = ctvCarLeft;
    this.ctvCarRight = ctvCarRight;
    this.ctvCarTop = ctvCarTop;
    this.goodsPrice = goodsPrice;
    this.head = head;
    this.imgCar = imgCar;
    this.imgCarModel = imgCarModel;
    this.imgCarShadow = imgCarShadow;
    this.imgPaintingIntro = imgPaintingIntro;
    this.ivScrollTop = ivScrollTop;
    this.llCarInfo = llCarInfo;
    this.llKefuOnline = llKefuOnline;
    this.llLocation = llLocation;
    this.llMarketPrice = llMarketPrice;
    this.llTitle = llTitle;
    this.moneyKind = moneyKind;
    this.nsvBody = nsvBody;
    this.pivPromotion = pivPromotion;
    this.priceLayout = priceLayout;
    this.rlCarBehind = rlCarBehind;
    this.rlCarHead = rlCarHead;
    this.rlCarLeft = rlCarLeft;
    this.rlCarRight = rlCarRight;
    this.rlCarTop = rlCarTop;
    this.rlChecked = rlChecked;
    this.rlPriceArea = rlPriceArea;
    this.rvPainting = rvPainting;
    this.tvCarName = tvCarName;
    this.tvCheckedOnlyTip = tvCheckedOnlyTip;
    this.tvConfirm = tvConfirm;
    this.tvLocation = tvLocation;
    this.tvMarketPrice = tvMarketPrice;
    this.tvMarketPriceIcon = tvMarketPriceIcon;
    this.tvPaintDiscount = tvPaintDiscount;
    this.tvSurfaceNum = tvSurfaceNum;
    this.vCarBehind = vCarBehind;
    this.vCarBehindTip = vCarBehindTip;
    this.vCarHead = vCarHead;
    this.vCarHeadTip = vCarHeadTip;
    this.vCarLeft = vCarLeft;
    this.vCarLeftTip = vCarLeftTip;
    this.vCarRight = vCarRight;
    this.vCarRightTip = vCarRightTip;
    this.vCarTop = vCarTop;
    this.vCarTopTip = vCarTopTip;
    // Once this last assignment runs, all 51 fields are set. Because they are final, the binding
    // keeps pointing at these views for its whole life, even if the hierarchy is inflated again
    // elsewhere.
    this.viewStatusBar = viewStatusBar;
  }

  /**
   * Covariant override of ViewBinding's getRoot. Callers get the RelativeLayout type with no cast,
   * and the method always returns the object given to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With a null parent, LayoutInflater builds no
   * LayoutParams for the root, so the root's layout_ attributes from the XML take no effect until
   * the caller adds the view with params of its own.
   */
  @NonNull
  public static ActCarPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it directly. A null parent with false is accepted and acts like the one-argument overload.
   */
  @NonNull
  public static ActCarPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's LayoutParams from it.
    // attachToRoot stays false, though, because with true LayoutInflater returns the parent
    // instead of the inflated root. The root is what bind needs, so attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.act_car_painting, parent, false);
    if (attachToParent) {
      // addView with no explicit params keeps the LayoutParams generated during inflation, so the
      // result matches inflating with attachToRoot set to true.
      parent.addView(root);
    }
    // Both inflate paths end here. A layout missing any required id therefore throws from bind
    // after inflation, and when attachToParent is true the root has already been added to the
    // parent by then.
    return bind(root);
  }

  /**
   * Works on any view tree whose root is a RelativeLayout, not only one inflated by this class.
   * findViewById searches the root and its descendants. If two views share an id, the one
   * findViewById returns is the one that gets bound.
   */
  @NonNull
  public static ActCarPaintingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below. Returning from
    // inside it is the only success path, so the exception can never follow a successful bind.
    missingId: {
      // For example, if the layout lacks goods_price, the seven lookups from back through
      // ctv_car_top succeed, the eighth returns null and breaks out, and id still holds
      // R.id.goods_price. Later ids such as head are never checked, so only the first missing view
      // is reported.
      id = R.id.back;
      IconFontTextView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = rootView.findViewById(id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.ctv_car_behind;
      CheckedTextView ctvCarBehind = rootView.findViewById(id);
      if (ctvCarBehind == null) {
        break missingId;
      }

      id = R.id.ctv_car_head;
      CheckedTextView ctvCarHead = rootView.findViewById(id);
      if (ctvCarHead == null) {
        break missingId;
      }

      id = R.id.ctv_car_left;
      CheckedTextView ctvCarLeft = rootView.findViewById(id);
      if (ctvCarLeft == null) {
        break missingId;
      }

      id = R.id.ctv_car_right;
      CheckedTextView ctvCarRight = rootView.findViewById(id);
      if (ctvCarRight == null) {
        break missingId;
      }

      id = R.id.ctv_car_top;
      CheckedTextView ctvCarTop = rootView.findViewById(id);
      if (ctvCarTop == null) {
        break missingId;
      }

      id = R.id.goods_price;
      TuhuMediumTextView goodsPrice = rootView.findViewById(id);
      if (goodsPrice == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img_car;
      ImageView imgCar = rootView.findViewById(id);
      if (imgCar == null) {
        break missingId;
      }

      id = R.id.img_car_model;
      ImageView imgCarModel = rootView.findViewById(id);
      if (imgCarModel == null) {
        break missingId;
      }

      id = R.id.img_car_shadow;
      ImageView imgCarShadow = rootView.findViewById(id);
      if (imgCarShadow == null) {
        break missingId;
      }

      id = R.id.img_painting_intro;
      SubsamplingScaleImageView imgPaintingIntro = rootView.findViewById(id);
      if (imgPaintingIntro == null) {
        break missingId;
      }

      id = R.id.iv_scroll_top;
      ImageView ivScrollTop = rootView.findViewById(id);
      if (ivScrollTop == null) {
        break missingId;
      }

      id = R.id.ll_car_info;
      LinearLayout llCarInfo = rootView.findViewById(id);
      if (llCarInfo == null) {
        break missingId;
      }

      id = R.id.ll_kefu_online;
      LinearLayout llKefuOnline = rootView.findViewById(id);
      if (llKefuOnline == null) {
        break missingId;
      }

      id = R.id.ll_location;
      LinearLayout llLocation = rootView.findViewById(id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.ll_market_price;
      LinearLayout llMarketPrice = rootView.findViewById(id);
      if (llMarketPrice == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = rootView.findViewById(id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.money_kind;
      TuhuBoldTextView moneyKind = rootView.findViewById(id);
      if (moneyKind == null) {
        break missingId;
      }

      // nsv_body is bound as the project's promotion scroll view type. A plain NestedScrollView
      // with this id would fail the cast at this assignment.
      id = R.id.nsv_body;
      PromotionNestedScrollView nsvBody = rootView.findViewById(id);
      if (nsvBody == null) {
        break missingId;
      }

      id = R.id.piv_promotion;
      PromotionImageView pivPromotion = rootView.findViewById(id);
      if (pivPromotion == null) {
        break missingId;
      }

      id = R.id.price_layout;
      LinearLayout priceLayout = rootView.findViewById(id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.rl_car_behind;
      RelativeLayout rlCarBehind = rootView.findViewById(id);
      if (rlCarBehind == null) {
        break missingId;
      }

      id = R.id.rl_car_head;
      RelativeLayout rlCarHead = rootView.findViewById(id);
      if (rlCarHead == null) {
        break missingId;
      }

      id = R.id.rl_car_left;
      RelativeLayout rlCarLeft = rootView.findViewById(id);
      if (rlCarLeft == null) {
        break missingId;
      }

      id = R.id.rl_car_right;
      RelativeLayout rlCarRight = rootView.findViewById(id);
      if (rlCarRight == null) {
        break missingId;
      }

      id = R.id.rl_car_top;
      RelativeLayout rlCarTop = rootView.findViewById(id);
      if (rlCarTop == null) {
        break missingId;
      }

      id = R.id.rl_checked;
      LinearLayout rlChecked = rootView.findViewById(id);
      if (rlChecked == null) {
        break missingId;
      }

      id = R.id.rl_price_area;
      RelativeLayout rlPriceArea = rootView.findViewById(id);
      if (rlPriceArea == null) {
        break missingId;
      }

      // As with every lookup, a null result skips all the remaining checks. Fixing one missing id
      // in the layout can therefore expose another missing id further down on the next run.
      id = R.id.rv_painting;
      RecyclerView rvPainting = rootView.findViewById(id);
      if (rvPainting == null) {
        break missingId;
      }

      id = R.id.tv_car_name;
      TuhuBoldTextView tvCarName = rootView.findViewById(id);
      if (tvCarName == null) {
        break missingId;
      }

      id = R.id.tv_checked_only_tip;
      TextView tvCheckedOnlyTip = rootView.findViewById(id);
      if (tvCheckedOnlyTip == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TuhuBoldTextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TuhuBoldTextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_market_price;
      TuhuRegularTextView tvMarketPrice = rootView.findViewById(id);
      if (tvMarketPrice == null) {
        break missingId;
      }

      id = R.id.tv_market_price_icon;
      TuhuRegularTextView tvMarketPriceIcon = rootView.findViewById(id);
      if (tvMarketPriceIcon == null) {
        break missingId;
      }

      id = R.id.tv_paint_discount;
      TextView tvPaintDiscount = rootView.findViewById(id);
      if (tvPaintDiscount == null) {
        break missingId;
      }

      id = R.id.tv_surface_num;
      TextView tvSurfaceNum = rootView.findViewById(id);
      if (tvSurfaceNum == null) {
        break missingId;
      }

      id = R.id.v_car_behind;
      View vCarBehind = rootView.findViewById(id);
      if (vCarBehind == null) {
        break missingId;
      }

      id = R.id.v_car_behind_tip;
      View vCarBehindTip = rootView.findViewById(id);
      if (vCarBehindTip == null) {
        break missingId;
      }

      id = R.id.v_car_head;
      View vCarHead = rootView.findViewById(id);
      if (vCarHead == null) {
        break missingId;
      }

      id = R.id.v_car_head_tip;
      View vCarHeadTip = rootView.findViewById(id);
      if (vCarHeadTip == null) {
        break missingId;
      }

      id = R.id.v_car_left;
      View vCarLeft = rootView.findViewById(id);
      if (vCarLeft == null) {
        break missingId;
      }

      id = R.id.v_car_left_tip;
      View vCarLeftTip = rootView.findViewById(id);
      if (vCarLeftTip == null) {
        break missingId;
      }

      id = R.id.v_car_right;
      View vCarRight = rootView.findViewById(id);
      if (vCarRight == null) {
        break missingId;
      }

      id = R.id.v_car_right_tip;
      View vCarRightTip = rootView.findViewById(id);
      if (vCarRightTip == null) {
        break missingId;
      }

      id = R.id.v_car_top;
      View vCarTop = rootView.findViewById(id);
      if (vCarTop == null) {
        break missingId;
      }

      id = R.id.v_car_top_tip;
      View vCarTopTip = rootView.findViewById(id);
      if (vCarTopTip == null) {
        break missingId;
      }

      id = R.id.view_status_bar;
      CustomStatusBarView viewStatusBar = rootView.findViewById(id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // Casts the root only after all 50 child lookups have passed. A root of another class
      // therefore gets a ClassCastException here, after the child checks, instead of a
      // missing-view message.
      return new ActCarPaintingBinding((RelativeLayout) rootView, back, bottom, ctvCarBehind,
          ctvCarHead, ctvCarLeft, ctvCarRight, ctvCarTop, goodsPrice, head, imgCar, imgCarModel,
          imgCarShadow, imgPaintingIntro, ivScrollTop, llCarInfo, llKefuOnline, llLocation,
          llMarketPrice, llTitle, moneyKind, nsvBody, pivPromotion, priceLayout, rlCarBehind,
          rlCarHead, rlCarLeft, rlCarRight, rlCarTop, rlChecked, rlPriceArea, rvPainting, tvCarName,
          tvCheckedOnlyTip, tvConfirm, tvLocation, tvMarketPrice, tvMarketPriceIcon, tvPaintDiscount,
          tvSurfaceNum, vCarBehind, vCarBehindTip, vCarHead, vCarHeadTip, vCarLeft, vCarLeftTip,
          vCarRight, vCarRightTip, vCarTop, vCarTopTip, viewStatusBar);
    }
    // Turns the integer id kept from the failed lookup into its resource name, in the
    // package:type/entry form getResourceName returns. The error then names the missing view
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, which is unchecked, so callers of bind
    // and inflate need no throws clause. The message contains only the first id that failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
