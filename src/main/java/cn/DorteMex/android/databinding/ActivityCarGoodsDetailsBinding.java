/*
 * Binds the views of the activity_car_goods_details layout to typed, final fields so callers reach
 * each one without repeated lookups. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or pass an already inflated root to bind directly. bind
 * looks up every required child by resource id in a fixed order and casts it to its declared
 * class. For three included header layouts it wraps the found view in that layout's own binding
 * class. Only when every lookup succeeds is the private constructor called, so an instance never
 * holds a null field; the first missing view aborts with an exception naming its id.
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

import cn.DorteMex.Activity.AutomotiveProducts.View.AutoDetailKeFuLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.BottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.CommonBottomBtnLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.CommonDetailLoginLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.TireRecommendBubbleLayout;
import cn.DorteMex.Activity.AutomotiveProducts.View.TireRecommendPlusLayout;
import cn.DorteMex.Activity.TirChoose.view.TireLiveFloating;
import cn.DorteMex.android.R;
import cn.DorteMex.view.InterfaceExceptionLayout;
import cn.DorteMex.view.vertical.VerticalViewPager;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders: every field is final and set once by the private constructor,
 * and only bind calls that constructor.
 */
public final class ActivityCarGoodsDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as the public field main,
   * because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomBtnLayout bottomBtnLayout;

  @NonNull
  public final FrameLayout commentContent;

  @NonNull
  public final CommonBottomBtnLayout commonBottomBtnLayout;

  @NonNull
  public final CommonDetailLoginLayout commonDetailLoginLayout;

  @NonNull
  public final LinearLayout cpHeadLayout;

  @NonNull
  public final VerticalViewPager cpViewpager;

  @NonNull
  public final AutoDetailKeFuLayout customerFloatLayout;

  @NonNull
  public final FrameLayout flAutoProduct;

  @NonNull
  public final LinearLayout flButton;

  /**
   * This IconFontTextView is the imported com.core.android.widget.iconfont class. tvClose,
   * tvLocation and tvShare use a different class with the same simple name from
   * cn.DorteMex.view.textview, which is why those fields are written with their full package.
   */
  @NonNull
  public final IconFontTextView imageViewCartTop;

  @NonNull
  public final LottieAnimationView imgInviteShare;

  @NonNull
  public final InterfaceExceptionLayout interfaceExceptionLayout;

  @NonNull
  public final ImageView ivCarProduceCartBadgeViewTop;

  @NonNull
  public final LinearLayout llFloatDragVideo;

  @NonNull
  public final TireLiveFloating llGoodsLive;

  @NonNull
  public final LinearLayout llTitleShare;

  @NonNull
  public final LinearLayout llWashUpgradeModule;

  /**
   * Not found as a child: bind casts the root view itself into this field, so it refers to the
   * same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final TireRecommendBubbleLayout recommendBubbleFloatLayout;

  @NonNull
  public final TireRecommendPlusLayout recommendPlusFloatLayout;

  @NonNull
  public final RelativeLayout rlCarProduceCart;

  @NonNull
  public final LinearLayout rlInterfaceException;

  @NonNull
  public final RelativeLayout rlRootLocation;

  @NonNull
  public final RelativeLayout rlSkeletonDiagram;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RelativeLayout rlTitleBack;

  /**
   * These three title-bar fields hold bindings for included layouts rather than raw views. Each
   * include's root is found by the include's id in this layout, and its inner views are reached
   * through these binding objects.
   */
  @NonNull
  public final IncludeActivityCarGoodsDetailsHeaderTopBinding rlTitleBarScrolled;

  @NonNull
  public final IncludeActivityCarGoodsDetailsHeaderBinding rlTitleBarScrolled2;

  @NonNull
  public final IncludeActivityCarGoodsDetailsHeaderNewBinding rlTitleBarScrolledNew;

  @NonNull
  public final RelativeLayout rlTitleCar;

  @NonNull
  public final RelativeLayout rlTitleMore;

  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView tvClose;

  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView tvLocation;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final cn.DorteMex.view.textview.IconFontTextView tvShare;

  @NonNull
  public final TuhuBoldTextView tvTitle;

  /**
   * Arguments are positional and many share a type (LinearLayout, RelativeLayout), so swapping two
   * of the same type would still compile but bind the wrong view to a field.
   */
  private ActivityCarGoodsDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomBtnLayout bottomBtnLayout, @NonNull FrameLayout commentContent,
      @NonNull CommonBottomBtnLayout commonBottomBtnLayout,
      @NonNull CommonDetailLoginLayout commonDetailLoginLayout, @NonNull LinearLayout cpHeadLayout,
      @NonNull VerticalViewPager cpViewpager, @NonNull AutoDetailKeFuLayout customerFloatLayout,
      @NonNull FrameLayout flAutoProduct, @NonNull LinearLayout flButton,
      @NonNull IconFontTextView imageViewCartTop, @NonNull LottieAnimationView imgInviteShare,
      @NonNull InterfaceExceptionLayout interfaceExceptionLayout,
      @NonNull ImageView ivCarProduceCartBadgeViewTop, @NonNull LinearLayout llFloatDragVideo,
      @NonNull TireLiveFloating llGoodsLive, @NonNull LinearLayout llTitleShare,
      @NonNull LinearLayout llWashUpgradeModule, @NonNull RelativeLayout main,
      @NonNull TireRecommendBubbleLayout recommendBubbleFloatLayout,
      @NonNull TireRecommendPlusLayout recommendPlusFloatLayout,
      @NonNull RelativeLayout rlCarProduceCart, @NonNull LinearLayout rlInterfaceException,
      @NonNull RelativeLayout rlRootLocation, @NonNull RelativeLayout rlSkeletonDiagram,
      @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlTitleBack,
      @NonNull IncludeActivityCarGoodsDetailsHeaderTopBinding rlTitleBarScrolled,
      @NonNull IncludeActivityCarGoodsDetailsHeaderBinding rlTitleBarScrolled2,
      @NonNull IncludeActivityCarGoodsDetailsHeaderNewBinding rlTitleBarScrolledNew,
      @NonNull RelativeLayout rlTitleCar, @NonNull RelativeLayout rlTitleMore,
      @NonNull cn.DorteMex.view.textview.IconFontTextView tvClose,
      @NonNull cn.DorteMex.view.textview.IconFontTextView tvLocation,
      @NonNull TextView tvMessage, @NonNull TextView tvOpen,
      @NonNull cn.DorteMex.view.textview.IconFontTextView tvShare,
      @NonNull TuhuBoldTextView tvTitle) {
    // There are no null checks here; the @NonNull promise rests on bind having checked every
    // argument before this call.
    this.rootView = rootView;
    this.bottomBtnLayout = bottomBtnLayout;
    this.commentContent = commentContent;
    this.commonBottomBtnLayout = commonBottomBtnLayout;
    this.commonDetailLoginLayout = commonDetailLoginLayout;
    this.cpHeadLayout = cpHeadLayout;
    this.cpViewpager = cpViewpager;
    this.customerFloatLayout = customerFloatLayout;
    this.flAutoProduct = flAutoProduct;
    this.flButton = flButton;
    this.imageViewCartTop = imageViewCartTop;
    this.imgInviteShare = imgInviteShare;
    this.interfaceExceptionLayout = interfaceExceptionLayout;
    this.ivCarProduceCartBadgeViewTop = ivCarProduceCartBadgeViewTop;
    this.llFloatDragVideo = llFloatDragVideo;
    this.llGoodsLive = llGoodsLive;
    this.llTitleShare = llTitleShare;
    this.llWashUpgradeModule = llWashUpgradeModule;
    this.main = main;
    this.recommendBubbleFloatLayout = recommendBubbleFloatLayout;
    this.recommendPlusFloatLayout = recommendPlusFloatLayout;
    this.rlCarProduceCart = rlCarProduceCart;
    this.rlInterfaceException = rlInterfaceException;
    this.rlRootLocation = rlRootLocation;
    this.rlSkeletonDiagram = rlSkeletonDiagram;
    this.rlTitle = rlTitle;
    this.rlTitleBack = rlTitleBack;
    this.rlTitleBarScrolled = rlTitleBarScrolled;
    this.rlTitleBarScrolled2 = rlTitleBarScrolled2;
    this.rlTitleBarScrolledNew = rlTitleBarScrolledNew;
    this.rlTitleCar = rlTitleCar;
    this.rlTitleMore = rlTitleMore;
    this.tvClose = tvClose;
    this.tvLocation = tvLocation;
    this.tvMessage = tvMessage;
    this.tvOpen = tvOpen;
    this.tvShare = tvShare;
    this.tvTitle = tvTitle;
  }

  /**
   * The return type is narrowed to RelativeLayout, so callers can use the root's RelativeLayout
   * API without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCarGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root's layout params are not derived
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCarGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build layout params that suit that parent. The view is then added by hand, so
    // bind always gets this layout's own root; inflate with attachToRoot true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.activity_car_goods_details, parent, false);
    if (attachToParent) {
      // The @Nullable parent may only be omitted when attachToParent is false; with a null parent
      // and true this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree matches this layout, not only one inflated above. The root
   * must be a RelativeLayout, since it is cast for both rootView and main, or a ClassCastException
   * is thrown.
   */
  @NonNull
  public static ActivityCarGoodsDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup returns null and control breaks out, it
    // still holds the id of the view that failed.
    int id;
    // The labeled block is the single failure exit: any break skips the constructor call and falls
    // through to the exception below, while full success returns from inside the block.
    missingId: {
      id = R.id.bottom_btn_layout;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when nothing matches. The cast throws ClassCastException if a
      // view with this id exists but has another class.
      BottomBtnLayout bottomBtnLayout = (BottomBtnLayout) ViewBindings.findChildViewById(rootView, R.id.bottom_btn_layout);
      if (bottomBtnLayout == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first failure, so only one missing view is ever
      // reported. For example, if both tv_open and tv_share are absent, the message names tv_open,
      // because tv_share is never checked.
      id = R.id.comment_content;
      FrameLayout commentContent = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.comment_content);
      if (commentContent == null) {
        break missingId;
      }

      id = R.id.common_bottom_btn_layout;
      CommonBottomBtnLayout commonBottomBtnLayout = (CommonBottomBtnLayout) ViewBindings.findChildViewById(rootView, R.id.common_bottom_btn_layout);
      if (commonBottomBtnLayout == null) {
        break missingId;
      }

      id = R.id.common_detail_login_layout;
      CommonDetailLoginLayout commonDetailLoginLayout = (CommonDetailLoginLayout) ViewBindings.findChildViewById(rootView, R.id.common_detail_login_layout);
      if (commonDetailLoginLayout == null) {
        break missingId;
      }

      id = R.id.cp_head_layout;
      LinearLayout cpHeadLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.cp_head_layout);
      if (cpHeadLayout == null) {
        break missingId;
      }

      id = R.id.cp_viewpager;
      VerticalViewPager cpViewpager = (VerticalViewPager) ViewBindings.findChildViewById(rootView, R.id.cp_viewpager);
      if (cpViewpager == null) {
        break missingId;
      }

      id = R.id.customer_float_layout;
      AutoDetailKeFuLayout customerFloatLayout = (AutoDetailKeFuLayout) ViewBindings.findChildViewById(rootView, R.id.customer_float_layout);
      if (customerFloatLayout == null) {
        break missingId;
      }

      id = R.id.fl_auto_product;
      FrameLayout flAutoProduct = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fl_auto_product);
      if (flAutoProduct == null) {
        break missingId;
      }

      id = R.id.fl_button;
      LinearLayout flButton = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.fl_button);
      if (flButton == null) {
        break missingId;
      }

      id = R.id.imageView_cart_top;
      IconFontTextView imageViewCartTop = (IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.imageView_cart_top);
      if (imageViewCartTop == null) {
        break missingId;
      }

      id = R.id.img_invite_share;
      LottieAnimationView imgInviteShare = (LottieAnimationView) ViewBindings.findChildViewById(rootView, R.id.img_invite_share);
      if (imgInviteShare == null) {
        break missingId;
      }

      id = R.id.interface_exception_layout;
      InterfaceExceptionLayout interfaceExceptionLayout = (InterfaceExceptionLayout) ViewBindings.findChildViewById(rootView, R.id.interface_exception_layout);
      if (interfaceExceptionLayout == null) {
        break missingId;
      }

      id = R.id.iv_car_produce_cart_badge_view_top;
      ImageView ivCarProduceCartBadgeViewTop = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_car_produce_cart_badge_view_top);
      if (ivCarProduceCartBadgeViewTop == null) {
        break missingId;
      }

      id = R.id.ll_float_drag_video;
      LinearLayout llFloatDragVideo = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_float_drag_video);
      if (llFloatDragVideo == null) {
        break missingId;
      }

      id = R.id.ll_goods_live;
      TireLiveFloating llGoodsLive = (TireLiveFloating) ViewBindings.findChildViewById(rootView, R.id.ll_goods_live);
      if (llGoodsLive == null) {
        break missingId;
      }

      id = R.id.ll_title_share;
      LinearLayout llTitleShare = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_title_share);
      if (llTitleShare == null) {
        break missingId;
      }

      id = R.id.ll_wash_upgrade_module;
      LinearLayout llWashUpgradeModule = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_wash_upgrade_module);
      if (llWashUpgradeModule == null) {
        break missingId;
      }

      // No null check is needed: main is the root passed in, not a child lookup. id stays at
      // ll_wash_upgrade_module, which has already been found.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.recommend_bubble_float_layout;
      TireRecommendBubbleLayout recommendBubbleFloatLayout = (TireRecommendBubbleLayout) ViewBindings.findChildViewById(rootView, R.id.recommend_bubble_float_layout);
      if (recommendBubbleFloatLayout == null) {
        break missingId;
      }

      id = R.id.recommend_plus_float_layout;
      TireRecommendPlusLayout recommendPlusFloatLayout = (TireRecommendPlusLayout) ViewBindings.findChildViewById(rootView, R.id.recommend_plus_float_layout);
      if (recommendPlusFloatLayout == null) {
        break missingId;
      }

      id = R.id.rl_car_produce_cart;
      RelativeLayout rlCarProduceCart = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_car_produce_cart);
      if (rlCarProduceCart == null) {
        break missingId;
      }

      id = R.id.rl_interface_exception;
      LinearLayout rlInterfaceException = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rl_interface_exception);
      if (rlInterfaceException == null) {
        break missingId;
      }

      id = R.id.rl_root_location;
      RelativeLayout rlRootLocation = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_root_location);
      if (rlRootLocation == null) {
        break missingId;
      }

      id = R.id.rl_skeleton_diagram;
      RelativeLayout rlSkeletonDiagram = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_skeleton_diagram);
      if (rlSkeletonDiagram == null) {
        break missingId;
      }

      // This id, like tv_close and tv_title, comes from cn.dortemex.kf.R and not from the app's R. The
      // view in the layout must carry that module's id, or the lookup fails.
      id = cn.dortemex.kf.R.id.rl_title;
      RelativeLayout rlTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.rl_title);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rl_title_back;
      RelativeLayout rlTitleBack = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_title_back);
      if (rlTitleBack == null) {
        break missingId;
      }

      id = R.id.rl_title_bar_scrolled;
      // Found as a plain View because only the include's root is needed here. It is then handed to
      // the header binding's bind below.
      View rlTitleBarScrolled = ViewBindings.findChildViewById(rootView, R.id.rl_title_bar_scrolled);
      if (rlTitleBarScrolled == null) {
        break missingId;
      }
      // The wrapping binding, not the raw include view, is what this class stores; callers reach
      // the header's views through rlTitleBarScrolled.
      IncludeActivityCarGoodsDetailsHeaderTopBinding binding_rlTitleBarScrolled = IncludeActivityCarGoodsDetailsHeaderTopBinding.bind(rlTitleBarScrolled);

      id = R.id.rl_title_bar_scrolled2;
      View rlTitleBarScrolled2 = ViewBindings.findChildViewById(rootView, R.id.rl_title_bar_scrolled2);
      if (rlTitleBarScrolled2 == null) {
        break missingId;
      }
      IncludeActivityCarGoodsDetailsHeaderBinding binding_rlTitleBarScrolled2 = IncludeActivityCarGoodsDetailsHeaderBinding.bind(rlTitleBarScrolled2);

      id = R.id.rl_title_bar_scrolled_new;
      // Same pattern as the two includes above, using the new header's binding class; a missing
      // include breaks out before its bind is called.
      View rlTitleBarScrolledNew = ViewBindings.findChildViewById(rootView, R.id.rl_title_bar_scrolled_new);
      if (rlTitleBarScrolledNew == null) {
        break missingId;
      }
      IncludeActivityCarGoodsDetailsHeaderNewBinding binding_rlTitleBarScrolledNew = IncludeActivityCarGoodsDetailsHeaderNewBinding.bind(rlTitleBarScrolledNew);

      id = R.id.rl_title_car;
      RelativeLayout rlTitleCar = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_title_car);
      if (rlTitleCar == null) {
        break missingId;
      }

      id = R.id.rl_title_more;
      RelativeLayout rlTitleMore = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.rl_title_more);
      if (rlTitleMore == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_close;
      cn.DorteMex.view.textview.IconFontTextView tvClose = (cn.DorteMex.view.textview.IconFontTextView) ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_close);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_location;
      cn.DorteMex.view.textview.IconFontTextView tvLocation = (cn.DorteMex.view.textview.IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_location);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_open);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_share;
      cn.DorteMex.view.textview.IconFontTextView tvShare = (cn.DorteMex.view.textview.IconFontTextView) ViewBindings.findChildViewById(rootView, R.id.tv_share);
      if (tvShare == null) {
        break missingId;
      }

      id = cn.dortemex.kf.R.id.tv_title;
      TuhuBoldTextView tvTitle = (TuhuBoldTextView) ViewBindings.findChildViewById(rootView, cn.dortemex.kf.R.id.tv_title);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once through the local main, so getRoot()
      // and main return the same object.
      return new ActivityCarGoodsDetailsBinding((RelativeLayout) rootView, bottomBtnLayout,
          commentContent, commonBottomBtnLayout, commonDetailLoginLayout, cpHeadLayout, cpViewpager,
          customerFloatLayout, flAutoProduct, flButton, imageViewCartTop, imgInviteShare,
          interfaceExceptionLayout, ivCarProduceCartBadgeViewTop, llFloatDragVideo, llGoodsLive,
          llTitleShare, llWashUpgradeModule, main, recommendBubbleFloatLayout,
          recommendPlusFloatLayout, rlCarProduceCart, rlInterfaceException, rlRootLocation,
          rlSkeletonDiagram, rlTitle, rlTitleBack, binding_rlTitleBarScrolled,
          binding_rlTitleBarScrolled2, binding_rlTitleBarScrolledNew, rlTitleCar, rlTitleMore,
          tvClose, tvLocation, tvMessage, tvOpen, tvShare, tvTitle);
    }
    // id still holds the resource id of the first missing view, so the message names that view,
    // for example "cn.DorteMex.android:id/tv_open". getResourceName throws Resources.NotFoundException
    // if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means bind never returns a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
