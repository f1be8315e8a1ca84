/*
 * Holds typed references to the views of the activity_tire_comment_detail layout so callers reach
 * them as fields instead of looking each up by id. Callers get an instance from one of the two
 * inflate methods, which inflate the layout and pass its root to bind, or by calling bind directly
 * with a root they already have. bind looks up all forty-six child views in a fixed order and
 * constructs the binding only when every one is found; otherwise it throws, naming the first
 * absent id. The root must be a LinearLayout, and getRoot hands back that same view.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.BlackCardTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;

/**
 * Instances come only from bind through the private constructor, so every field below is filled
 * with a non-null view and never reassigned. Holding a binding keeps the whole inflated view tree
 * reachable.
 */
public final class ActivityTireCommentDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and it is not one of the
   * children that bind looks up.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields let callers read views directly. Each holds the child that bind found
   * under the matching id; this one comes from civ_activity_comment_detail_avatar.
   */
  @NonNull
  public final CircularImage civActivityCommentDetailAvatar;

  @NonNull
  public final THDesignTextView etReply;

  @NonNull
  public final ImageView imgProduct;

  /**
   * Typed as THDesignTextView, not ImageView, so callers get text-view methods through it whatever
   * its prefix suggests.
   */
  @NonNull
  public final THDesignTextView ivActivityCommentDetailMyComment;

  @NonNull
  public final ImageView ivCommentGoodTag;

  @NonNull
  public final ImageView ivItemCommentSameCar;

  @NonNull
  public final ImageView ivSuperCard;

  /**
   * Only the base View type is required, so any view class placed under line_comment_reply in the
   * layout is accepted.
   */
  @NonNull
  public final View lineCommentReply;

  @NonNull
  public final LinearLayout llAddPictures;

  @NonNull
  public final LinearLayout llBottomShow;

  @NonNull
  public final LinearLayout llCommentContent;

  @NonNull
  public final LinearLayout llCommentSameCar;

  @NonNull
  public final LinearLayout llOtherComment;

  @NonNull
  public final LinearLayout llPictures;

  @NonNull
  public final LinearLayout llProductInfo;

  @NonNull
  public final LinearLayout llRating;

  @NonNull
  public final LinearLayout llReplyTo;

  @NonNull
  public final LinearLayout lyNoReply;

  @NonNull
  public final RelativeLayout nameLa;

  @NonNull
  public final RatingBar ratingBarActivityCommentDetailList;

  @NonNull
  public final RelativeLayout rlActivityBack;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RecyclerView rvOtherComment;

  @NonNull
  public final ScrollView svActivityComment;

  @NonNull
  public final THDesignTextView tvActivityCommentDetailBuyTime;

  @NonNull
  public final THDesignTextView tvActivityCommentDetailContent;

  @NonNull
  public final THDesignTextView tvActivityCommentDetailOfficialReplyContent;

  @NonNull
  public final THDesignTextView tvActivityCommentDetailShop;

  @NonNull
  public final THDesignTextView tvActivityCommentDetailTime;

  @NonNull
  public final THDesignTextView tvActivityCommentDetailUsername;

  @NonNull
  public final THDesignTextView tvActivityCommentDetailVehicle;

  @NonNull
  public final BlackCardTextView tvBlackPrice;

  @NonNull
  public final THDesignTextView tvCommentService;

  @NonNull
  public final THDesignTextView tvCommentStartPriceSuffix;

  @NonNull
  public final THDesignTextView tvHide;

  @NonNull
  public final THDesignTextView tvItemCommentRating;

  @NonNull
  public final THDesignTextView tvItemCommentSameCarInfo;

  @NonNull
  public final THDesignTextView tvItemTuhuCommentReply;

  @NonNull
  public final THDesignTextView tvProductName;

  @NonNull
  public final THDesignTextView tvProductPrice;

  /**
   * These three are plain TextView rather than THDesignTextView, so only TextView methods are
   * reachable through them without a cast.
   */
  @NonNull
  public final TextView tvReplyTo;

  @NonNull
  public final TextView tvReviewComment;

  @NonNull
  public final TextView tvTitleAddMsg;

  @NonNull
  public final LinearLayout zhuipingLayout;

  /**
   * Private, so bind is the only way in and all arguments arrive non-null. Many parameters share a
   * type, so the argument list in bind must keep exactly this order; a swap would still compile
   * and quietly bind the wrong views.
   */
  private ActivityTireCommentDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImage civActivityCommentDetailAvatar, @NonNull THDesignTextView etReply,
      @NonNull ImageView imgProduct, @NonNull THDesignTextView ivActivityCommentDetailMyComment,
      @NonNull ImageView ivCommentGoodTag, @NonNull ImageView ivItemCommentSameCar,
      @NonNull ImageView ivSuperCard, @NonNull View lineCommentReply,
      @NonNull LinearLayout llAddPictures, @NonNull LinearLayout llBottomShow,
      @NonNull LinearLayout llCommentContent, @NonNull LinearLayout llCommentSameCar,
      @NonNull LinearLayout llOtherComment, @NonNull LinearLayout llPictures,
      @NonNull LinearLayout llProductInfo, @NonNull LinearLayout llRating,
      @NonNull LinearLayout llReplyTo, @NonNull LinearLayout lyNoReply,
      @NonNull RelativeLayout nameLa, @NonNull RatingBar ratingBarActivityCommentDetailList,
      @NonNull RelativeLayout rlActivityBack, @NonNull RelativeLayout rlEnd,
      @NonNull RelativeLayout rlHeader, @NonNull RelativeLayout rlRoot,
      @NonNull RecyclerView rvOtherComment, @NonNull ScrollView svActivityComment,
      @NonNull THDesignTextView tvActivityCommentDetailBuyTime,
      @NonNull THDesignTextView tvActivityCommentDetailContent,
      @NonNull THDesignTextView tvActivityCommentDetailOfficialReplyContent,
      @NonNull THDesignTextView tvActivityCommentDetailShop,
      @NonNull THDesignTextView tvActivityCommentDetailTime,
      @NonNull THDesignTextView tvActivityCommentDetailUsername,
      @NonNull THDesignTextView tvActivityCommentDetailVehicle, @NonNull BlackCardTextView tvBlackPrice,
      @NonNull THDesignTextView tvCommentService,
      @NonNull THDesignTextView tvCommentStartPriceSuffix, @NonNull THDesignTextView tvHide,
      @NonNull THDesignTextView tvItemCommentRating,
      @NonNull THDesignTextView tvItemCommentSameCarInfo,
      @NonNull THDesignTextView tvItemTuhuCommentReply, @NonNull THDesignTextView tvProductName,
      @NonNull THDesignTextView tvProductPrice, @NonNull TextView tvReplyTo,
      @NonNull TextView tvReviewComment, @NonNull TextView tvTitleAddMsg,
      @NonNull LinearLayout zhuipingLayout) {
    // Assignments only. All checking happened in bind before this runs.
    this.rootView = rootView;
    this.civActivityCommentDetailAvatar = civActivityCommentDetailAvatar;
    this.etReply = etReply;
    this.imgProduct = imgProduct;
    this.ivActivityCommentDetailMyComment = ivActivityCommentDetailMyComment;
    this.ivCommentGoodTag = ivCommentGoodTag;
    this.ivItemCommentSameCar = ivItemCommentSameCar;
    this.ivSuperCard = ivSuperCard;
    this.lineCommentReply = lineCommentReply;
    this.llAddPictures = llAddPictures;
    this.llBottomShow = llBottomShow;
    this.llCommentContent = llCommentContent;
    this.llCommentSameCar = llCommentSameCar;
    this.llOtherComment = llOtherComment;
    this.llPictures = llPictures;
    this.llProductInfo = llProductInfo;
    this.llRating = llRating;
    this.llReplyTo = llReplyTo;
    this.lyNoReply = lyNoReply;
    this.nameLa = nameLa;
    this.ratingBarActivityCommentDetailList = ratingBarActivityCommentDetailList;
    this.rlActivityBack = rlActivityBack;
    this.rlEnd = rlEnd;
    this.rlHeader = rlHeader;
    this.rlRoot = rlRoot;
    this.rvOtherComment = rvOtherComment;
    this.svActivityComment = svActivityComment;
    this.tvActivityCommentDetailBuyTime = tvActivityCommentDetailBuyTime;
    this.tvActivityCommentDetailContent = tvActivityCommentDetailContent;
    this.tvActivityCommentDetailOfficialReplyContent = tvActivityCommentDetailOfficialReplyContent;
    this.tvActivityCommentDetailShop = tvActivityCommentDetailShop;
    this.tvActivityCommentDetailTime = tvActivityCommentDetailTime;
    this.tvActivityCommentDetailUsername = tvActivityCommentDetailUsername;
    this.tvActivityCommentDetailVehicle = tvActivityCommentDetailVehicle;
    this.tvBlackPrice = tvBlackPrice;
    this.tvCommentService = tvCommentService;
    this.tvCommentStartPriceSuffix = tvCommentStartPriceSuffix;
    this.tvHide = tvHide;
    this.tvItemCommentRating = tvItemCommentRating;
    this.tvItemCommentSameCarInfo = tvItemCommentSameCarInfo;
    this.tvItemTuhuCommentReply = tvItemTuhuCommentReply;
    this.tvProductName = tvProductName;
    this.tvProductPrice = tvProductPrice;
    this.tvReplyTo = tvReplyTo;
    this.tvReviewComment = tvReviewComment;
    this.tvTitleAddMsg = tvTitleAddMsg;
    this.zhuipingLayout = zhuipingLayout;
  }

  /**
   * Fulfils the ViewBinding contract by returning the same root that bind received, typed as
   * LinearLayout. This is the view to attach to a window or a parent.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTireCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the layout's top element are not resolved against a
    // container, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  /**
   * Use this overload when the view will sit inside a known ViewGroup, so that parent can supply
   * layout params for the inflated root.
   */
  @NonNull
  public static ActivityTireCommentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true, so inflate
    // returns the layout's own root instead of parent. A non-null parent still supplies layout
    // params for that root.
    View root = inflater.inflate(R.layout.activity_tire_comment_detail, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException. The view is added before bind runs, so if bind then throws, the view
    // stays attached to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups run on the freshly inflated root, so the result matches what bind gives for a view
    // of this layout inflated elsewhere.
    return bind(root);
  }

  /**
   * Accepts a root inflated by any means. It must be a LinearLayout that contains every listed id.
   * Lookups run in field-declaration order, which decides which id the error reports when several
   * are absent.
   */
  @NonNull
  public static ActivityTireCommentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump to the error path below with a single break.
    // The success path returns from inside the block and never reaches that path.
    missingId: {
      // id is set before each lookup so that, at any break, it still holds the id that failed. For
      // example, if et_reply is absent, the block exits with id equal to R.id.et_reply, and the
      // later ids are never searched.
      id = R.id.civ_activity_comment_detail_avatar;
      // findChildViewById searches below rootView and returns null on a miss. Its generic result
      // is cast to the local's declared type, so a view of the wrong class under an id shows up as
      // ClassCastException, not as the missing-view error.
      CircularImage civActivityCommentDetailAvatar = ViewBindings.findChildViewById(rootView, id);
      if (civActivityCommentDetailAvatar == null) {
        break missingId;
      }

      id = R.id.et_reply;
      THDesignTextView etReply = ViewBindings.findChildViewById(rootView, id);
      if (etReply == null) {
        break missingId;
      }

      // This id comes from a different package's R class than the one imported above, so the
      // layout must contain a view carrying that resource's id. The lookup itself works like the
      // others.
      id = com.dortemex.android.bbs.R.id.img_product;
      ImageView imgProduct = ViewBindings.findChildViewById(rootView, id);
      if (imgProduct == null) {
        break missingId;
      }

      id = R.id.iv_activity_comment_detail_my_comment;
      THDesignTextView ivActivityCommentDetailMyComment = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCommentDetailMyComment == null) {
        break missingId;
      }

      id = R.id.iv_comment_good_tag;
      ImageView ivCommentGoodTag = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentGoodTag == null) {
        break missingId;
      }

      id = R.id.iv_item_comment_same_car;
      ImageView ivItemCommentSameCar = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCommentSameCar == null) {
        break missingId;
      }

      id = R.id.iv_super_card;
      ImageView ivSuperCard = ViewBindings.findChildViewById(rootView, id);
      if (ivSuperCard == null) {
        break missingId;
      }

      // Requested as plain View, so no narrowing cast can fail for this lookup.
      id = R.id.line_comment_reply;
      View lineCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (lineCommentReply == null) {
        break missingId;
      }

      id = R.id.ll_add_pictures;
      LinearLayout llAddPictures = ViewBindings.findChildViewById(rootView, id);
      if (llAddPictures == null) {
        break missingId;
      }

      id = R.id.ll_bottom_show;
      LinearLayout llBottomShow = ViewBindings.findChildViewById(rootView, id);
      if (llBottomShow == null) {
        break missingId;
      }

      id = R.id.ll_comment_content;
      LinearLayout llCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (llCommentContent == null) {
        break missingId;
      }

      id = R.id.ll_comment_same_car;
      LinearLayout llCommentSameCar = ViewBindings.findChildViewById(rootView, id);
      if (llCommentSameCar == null) {
        break missingId;
      }

      id = R.id.ll_other_comment;
      LinearLayout llOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (llOtherComment == null) {
        break missingId;
      }

      id = R.id.ll_pictures;
      LinearLayout llPictures = ViewBindings.findChildViewById(rootView, id);
      if (llPictures == null) {
        break missingId;
      }

      id = R.id.ll_product_info;
      LinearLayout llProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (llProductInfo == null) {
        break missingId;
      }

      id = R.id.ll_rating;
      LinearLayout llRating = ViewBindings.findChildViewById(rootView, id);
      if (llRating == null) {
        break missingId;
      }

      id = R.id.ll_reply_to;
      LinearLayout llReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (llReplyTo == null) {
        break missingId;
      }

      id = R.id.ly_no_reply;
      LinearLayout lyNoReply = ViewBindings.findChildViewById(rootView, id);
      if (lyNoReply == null) {
        break missingId;
      }

      id = R.id.name_la;
      RelativeLayout nameLa = ViewBindings.findChildViewById(rootView, id);
      if (nameLa == null) {
        break missingId;
      }

      id = R.id.ratingBar_activity_comment_detail_list;
      RatingBar ratingBarActivityCommentDetailList = ViewBindings.findChildViewById(rootView, id);
      if (ratingBarActivityCommentDetailList == null) {
        break missingId;
      }

      id = R.id.rl_activity_back;
      RelativeLayout rlActivityBack = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityBack == null) {
        break missingId;
      }

      id = R.id.rl_end;
      RelativeLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rv_other_comment;
      RecyclerView rvOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherComment == null) {
        break missingId;
      }

      id = R.id.sv_activity_comment;
      ScrollView svActivityComment = ViewBindings.findChildViewById(rootView, id);
      if (svActivityComment == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_detail_buy_time;
      THDesignTextView tvActivityCommentDetailBuyTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentDetailBuyTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_detail_content;
      THDesignTextView tvActivityCommentDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentDetailContent == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_detail_official_reply_content;
      THDesignTextView tvActivityCommentDetailOfficialReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentDetailOfficialReplyContent == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_detail_shop;
      THDesignTextView tvActivityCommentDetailShop = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentDetailShop == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_detail_time;
      THDesignTextView tvActivityCommentDetailTime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentDetailTime == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_detail_username;
      THDesignTextView tvActivityCommentDetailUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentDetailUsername == null) {
        break missingId;
      }

      id = R.id.tv_activity_comment_detail_vehicle;
      THDesignTextView tvActivityCommentDetailVehicle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCommentDetailVehicle == null) {
        break missingId;
      }

      id = R.id.tv_black_price;
      BlackCardTextView tvBlackPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvBlackPrice == null) {
        break missingId;
      }

      id = R.id.tv_comment_service;
      THDesignTextView tvCommentService = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentService == null) {
        break missingId;
      }

      id = R.id.tv_comment_start_price_suffix;
      THDesignTextView tvCommentStartPriceSuffix = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentStartPriceSuffix == null) {
        break missingId;
      }

      id = R.id.tv_hide;
      THDesignTextView tvHide = ViewBindings.findChildViewById(rootView, id);
      if (tvHide == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_rating;
      THDesignTextView tvItemCommentRating = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentRating == null) {
        break missingId;
      }

      id = R.id.tv_item_comment_same_car_info;
      THDesignTextView tvItemCommentSameCarInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCommentSameCarInfo == null) {
        break missingId;
      }

      id = R.id.tv_item_tuhu_comment_reply;
      THDesignTextView tvItemTuhuCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTuhuCommentReply == null) {
        break missingId;
      }

      id = R.id.tv_product_name;
      THDesignTextView tvProductName = ViewBindings.findChildViewById(rootView, id);
      if (tvProductName == null) {
        break missingId;
      }

      id = R.id.tv_product_price;
      THDesignTextView tvProductPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvProductPrice == null) {
        break missingId;
      }

      // This lookup and the next two yield platform TextView types, so any TextView subclass
      // placed in the layout passes.
      id = R.id.tv_reply_to;
      TextView tvReplyTo = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyTo == null) {
        break missingId;
      }

      id = R.id.tv_review_comment;
      TextView tvReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewComment == null) {
        break missingId;
      }

      id = R.id.tv_title_add_msg;
      TextView tvTitleAddMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAddMsg == null) {
        break missingId;
      }

      // Last lookup. Reaching the return below means all forty-six views were found.
      id = R.id.zhuiping_layout;
      LinearLayout zhuipingLayout = ViewBindings.findChildViewById(rootView, id);
      if (zhuipingLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a LinearLayout; any other root type throws
      // ClassCastException here, after every lookup has already succeeded. The argument order
      // mirrors the constructor's parameter list.
      return new ActivityTireCommentDetailBinding((LinearLayout) rootView,
          civActivityCommentDetailAvatar, etReply, imgProduct, ivActivityCommentDetailMyComment,
          ivCommentGoodTag, ivItemCommentSameCar, ivSuperCard, lineCommentReply, llAddPictures,
          llBottomShow, llCommentContent, llCommentSameCar, llOtherComment, llPictures,
          llProductInfo, llRating, llReplyTo, lyNoReply, nameLa, ratingBarActivityCommentDetailList,
          rlActivityBack, rlEnd, rlHeader, rlRoot, rvOtherComment, svActivityComment,
          tvActivityCommentDetailBuyTime, tvActivityCommentDetailContent,
          tvActivityCommentDetailOfficialReplyContent, tvActivityCommentDetailShop,
          tvActivityCommentDetailTime, tvActivityCommentDetailUsername,
          tvActivityCommentDetailVehicle, tvBlackPrice, tvCommentService,
          tvCommentStartPriceSuffix, tvHide, tvItemCommentRating, tvItemCommentSameCarInfo,
          tvItemTuhuCommentReply, tvProductName, tvProductPrice, tvReplyTo, tvReviewComment,
          tvTitleAddMsg, zhuipingLayout);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, of
    // the form package:id/entry, so the message names the view, such as one ending in id/et_reply.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException with this message for any missing view. No partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
