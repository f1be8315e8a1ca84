/*
 * Binds the views of the item_cell_love_car_bbs_content_cards layout to typed fields, so callers
 * reach each view without repeated id lookups. Either inflate overload reads the layout and passes
 * its root to bind; bind can also be called directly on a view inflated elsewhere. bind resolves
 * thirty ids in a fixed order and builds an instance only when every one is found. The first
 * absent id stops the search and is reported as the message of a NullPointerException. An instance
 * holds nothing but the root and the found views, all final and set once by the constructor.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class ItemCellJaldaTiaBbsContentCardsBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot. bind casts the
   * view it receives to RelativeLayout, so the layout's top element has to be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bannerContentCardContainer;

  @NonNull
  public final LinearLayout bannerPublishedCommentContainer;

  @NonNull
  public final RelativeLayout bannerUnpublishedCommentContainer;

  /**
   * findChildViewById is generic, so the declared type here decides the cast. If the layout puts a
   * view of another class under btn_video_player, bind fails with a ClassCastException rather than
   * the missing-view NullPointerException.
   */
  @NonNull
  public final ImageView btnVideoPlayer;

  @NonNull
  public final THDesignTextView carCircleCommentGuideLetters;

  @NonNull
  public final THDesignTextView carCircleCommentScore;

  @NonNull
  public final THDesignTextView carCircleCommentTipsButton;

  @NonNull
  public final THDesignTextView carCirclePublishedDefinition;

  @NonNull
  public final THDesignTextView carCircleReviewDescFirst;

  @NonNull
  public final THDesignTextView carCircleReviewDescSecond;

  @NonNull
  public final THDesignTextView carCircleReviewTagFirst;

  @NonNull
  public final THDesignTextView carCircleReviewTagSecond;

  @NonNull
  public final LinearLayout carCircleReviewTopFirst;

  @NonNull
  public final LinearLayout carCircleReviewTopSecond;

  @NonNull
  public final THDesignTextView carMoreRealOwnerReview;

  @NonNull
  public final THDesignTextView contentCardImageNum;

  @NonNull
  public final ImageView contentCardImageOrVideo;

  @NonNull
  public final THDesignTextView contentCardInfo;

  @NonNull
  public final THDesignTextView contentCardTitle;

  @NonNull
  public final ImageView imgTitleComments;

  @NonNull
  public final ImageView ivCarCircleName;

  /**
   * Declared as THDesignIconFontTextView while the neighbouring counts use THDesignTextView. The
   * layout must declare a compatible class under message_icon (and likewise thumb_up_icon) for
   * bind to succeed.
   */
  @NonNull
  public final THDesignIconFontTextView messageIcon;

  @NonNull
  public final THDesignTextView messageNumber;

  @NonNull
  public final LinearLayout theRightButtonContainer;

  @NonNull
  public final RelativeLayout theRightImageContainer;

  @NonNull
  public final THDesignIconFontTextView thumbUpIcon;

  @NonNull
  public final THDesignTextView thumbUpNumber;

  @NonNull
  public final LinearLayout titlePost;

  @NonNull
  public final ImageView userLogoLikeFace;

  @NonNull
  public final THDesignTextView userName;

  /**
   * Private, so bind is the only way to obtain an instance, and every instance therefore arrives
   * with all thirty views already resolved.
   */
  private ItemCellJaldaTiaBbsContentCardsBinding(@NonNull RelativeLayout rootView,
                                                @NonNull RelativeLayout bannerContentCardContainer,
                                                @NonNull LinearLayout bannerPublishedCommentContainer,
                                                @NonNull RelativeLayout bannerUnpublishedCommentContainer,
                                                @NonNull ImageView btnVideoPlayer,
                                                @NonNull THDesignTextView carCircleCommentGuideLetters,
                                                @NonNull THDesignTextView carCircleCommentScore,
                                                @NonNull THDesignTextView carCircleCommentTipsButton,
                                                @NonNull THDesignTextView carCirclePublishedDefinition,
                                                @NonNull THDesignTextView carCircleReviewDescFirst,
                                                @NonNull THDesignTextView carCircleReviewDescSecond,
                                                @NonNull THDesignTextView carCircleReviewTagFirst,
                                                @NonNull THDesignTextView carCircleReviewTagSecond,
                                                @NonNull LinearLayout carCircleReviewTopFirst,
                                                @NonNull LinearLayout carCircleReviewTopSecond,
                                                @NonNull THDesignTextView carMoreRealOwnerReview,
                                                @NonNull THDesignTextView contentCardImageNum,
                                                @NonNull ImageView contentCardImageOrVideo,
                                                @NonNull THDesignTextView contentCardInfo,
                                                @NonNull THDesignTextView contentCardTitle,
                                                @NonNull ImageView imgTitleComments,
                                                @NonNull ImageView ivCarCircleName,
                                                @NonNull THDesignIconFontTextView messageIcon,
                                                @NonNull THDesignTextView messageNumber,
                                                @NonNull LinearLayout theRightButtonContainer,
                                                @NonNull RelativeLayout theRightImageContainer,
                                                @NonNull THDesignIconFontTextView thumbUpIcon,
                                                @NonNull THDesignTextView thumbUpNumber,
                                                @NonNull LinearLayout titlePost,
                                                @NonNull ImageView userLogoLikeFace,
                                                @NonNull THDesignTextView userName) {
    // Plain reference stores in parameter order. The argument list in bind's return statement must
    // match this parameter order exactly, since many neighbouring parameters share a type and a
    // swap would still compile.
    this.rootView = rootView;
    this.bannerContentCardContainer = bannerContentCardContainer;
    this.bannerPublishedCommentContainer = bannerPublishedCommentContainer;
    this.bannerUnpublishedCommentContainer = bannerUnpublishedCommentContainer;
    this.btnVideoPlayer = btnVideoPlayer;
    this.carCircleCommentGuideLetters = carCircleCommentGuideLetters;
    this.carCircleCommentScore = carCircleCommentScore;
    this.carCircleCommentTipsButton = carCircleCommentTipsButton;
    this.carCirclePublishedDefinition = carCirclePublishedDefinition;
    this.carCircleReviewDescFirst = carCircleReviewDescFirst;
    this.carCircleReviewDescSecond = carCircleReviewDescSecond;
    this.carCircleReviewTagFirst = carCircleReviewTagFirst;
    this.carCircleReviewTagSecond = carCircleReviewTagSecond;
    this.carCircleReviewTopFirst = carCircleReviewTopFirst;
    this.carCircleReviewTopSecond = carCircleReviewTopSecond;
    this.carMoreRealOwnerReview = carMoreRealOwnerReview;
    this.contentCardImageNum = contentCardImageNum;
    this.contentCardImageOrVideo = contentCardImageOrVideo;
    this.contentCardInfo = contentCardInfo;
    this.contentCardTitle = contentCardTitle;
    this.imgTitleComments = imgTitleComments;
    this.ivCarCircleName = ivCarCircleName;
    this.messageIcon = messageIcon;
    this.messageNumber = messageNumber;
    this.theRightButtonContainer = theRightButtonContainer;
    this.theRightImageContainer = theRightImageContainer;
    this.thumbUpIcon = thumbUpIcon;
    this.thumbUpNumber = thumbUpNumber;
    this.titlePost = titlePost;
    this.userLogoLikeFace = userLogoLikeFace;
    this.userName = userName;
  }

  /**
   * Fulfils ViewBinding with a covariant RelativeLayout return type, so callers can use
   * layout-specific APIs without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellJaldaTiaBbsContentCardsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflater has no container from which to build LayoutParams, so the
    // root's own layout_ attributes are not applied until something adds the view to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellJaldaTiaBbsContentCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create LayoutParams suited to the
    // parent's type. It also makes inflate return the layout root itself rather than the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_cell_love_car_bbs_content_cards, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView, or throws if any is absent, so a binding never
   * exists with a missing view. Works on any root, for example a recycled item view or one built
   * by inflate.
   */
  @NonNull
  public static ItemCellJaldaTiaBbsContentCardsBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break, holding the id of
    // whichever lookup just failed.
    int id;
    // The label and the String declared after the block share the name missingId, which Java
    // allows because labels and variables live in separate namespaces. A break here skips the
    // return and falls through to the error path.
    missingId: {
      id = R.id.banner_content_card_container;
      // Each step writes id before searching, so if this lookup returns null, id already names
      // banner_content_card_container when control leaves the block.
      RelativeLayout bannerContentCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContentCardContainer == null) {
        break missingId;
      }

      id = R.id.banner_published_comment_container;
      // If banner_content_card_container was found but this id is absent, the break leaves id
      // equal to R.id.banner_published_comment_container. The exception message then ends in
      // "id/banner_published_comment_container".
      LinearLayout bannerPublishedCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerPublishedCommentContainer == null) {
        break missingId;
      }

      id = R.id.banner_unpublished_comment_container;
      RelativeLayout bannerUnpublishedCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerUnpublishedCommentContainer == null) {
        break missingId;
      }

      id = R.id.btn_video_player;
      ImageView btnVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlayer == null) {
        break missingId;
      }

      id = R.id.car_circle_comment_guide_letters;
      THDesignTextView carCircleCommentGuideLetters = ViewBindings.findChildViewById(rootView, id);
      if (carCircleCommentGuideLetters == null) {
        break missingId;
      }

      id = R.id.car_circle_comment_score;
      THDesignTextView carCircleCommentScore = ViewBindings.findChildViewById(rootView, id);
      if (carCircleCommentScore == null) {
        break missingId;
      }

      id = R.id.car_circle_comment_tips_button;
      THDesignTextView carCircleCommentTipsButton = ViewBindings.findChildViewById(rootView, id);
      if (carCircleCommentTipsButton == null) {
        break missingId;
      }

      id = R.id.car_circle_published_definition;
      THDesignTextView carCirclePublishedDefinition = ViewBindings.findChildViewById(rootView, id);
      if (carCirclePublishedDefinition == null) {
        break missingId;
      }

      id = R.id.car_circle_review_desc_first;
      THDesignTextView carCircleReviewDescFirst = ViewBindings.findChildViewById(rootView, id);
      if (carCircleReviewDescFirst == null) {
        break missingId;
      }

      id = R.id.car_circle_review_desc_second;
      THDesignTextView carCircleReviewDescSecond = ViewBindings.findChildViewById(rootView, id);
      if (carCircleReviewDescSecond == null) {
        break missingId;
      }

      id = R.id.car_circle_review_tag_first;
      THDesignTextView carCircleReviewTagFirst = ViewBindings.findChildViewById(rootView, id);
      if (carCircleReviewTagFirst == null) {
        break missingId;
      }

      id = R.id.car_circle_review_tag_second;
      THDesignTextView carCircleReviewTagSecond = ViewBindings.findChildViewById(rootView, id);
      if (carCircleReviewTagSecond == null) {
        break missingId;
      }

      id = R.id.car_circle_review_top_first;
      LinearLayout carCircleReviewTopFirst = ViewBindings.findChildViewById(rootView, id);
      if (carCircleReviewTopFirst == null) {
        break missingId;
      }

      id = R.id.car_circle_review_top_second;
      LinearLayout carCircleReviewTopSecond = ViewBindings.findChildViewById(rootView, id);
      if (carCircleReviewTopSecond == null) {
        break missingId;
      }

      id = R.id.car_more_real_owner_review;
      THDesignTextView carMoreRealOwnerReview = ViewBindings.findChildViewById(rootView, id);
      if (carMoreRealOwnerReview == null) {
        break missingId;
      }

      id = R.id.content_card_image_num;
      THDesignTextView contentCardImageNum = ViewBindings.findChildViewById(rootView, id);
      if (contentCardImageNum == null) {
        break missingId;
      }

      id = R.id.content_card_image_or_video;
      // The lookups run in the same alphabetical order as the fields. When several ids are missing
      // at once, only the first one in this sequence is reported.
      ImageView contentCardImageOrVideo = ViewBindings.findChildViewById(rootView, id);
      if (contentCardImageOrVideo == null) {
        break missingId;
      }

      id = R.id.content_card_info;
      THDesignTextView contentCardInfo = ViewBindings.findChildViewById(rootView, id);
      if (contentCardInfo == null) {
        break missingId;
      }

      id = R.id.content_card_title;
      THDesignTextView contentCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentCardTitle == null) {
        break missingId;
      }

      id = R.id.img_title_comments;
      ImageView imgTitleComments = ViewBindings.findChildViewById(rootView, id);
      if (imgTitleComments == null) {
        break missingId;
      }

      id = R.id.iv_car_circle_name;
      ImageView ivCarCircleName = ViewBindings.findChildViewById(rootView, id);
      if (ivCarCircleName == null) {
        break missingId;
      }

      id = R.id.message_icon;
      THDesignIconFontTextView messageIcon = ViewBindings.findChildViewById(rootView, id);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_number;
      THDesignTextView messageNumber = ViewBindings.findChildViewById(rootView, id);
      if (messageNumber == null) {
        break missingId;
      }

      id = R.id.the_right_button_container;
      LinearLayout theRightButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (theRightButtonContainer == null) {
        break missingId;
      }

      id = R.id.the_right_image_container;
      RelativeLayout theRightImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (theRightImageContainer == null) {
        break missingId;
      }

      id = R.id.thumb_up_icon;
      // Lookups for the icon views follow the same rule as the text views: a null result stops the
      // whole bind, with no fallback or partial binding.
      THDesignIconFontTextView thumbUpIcon = ViewBindings.findChildViewById(rootView, id);
      if (thumbUpIcon == null) {
        break missingId;
      }

      id = R.id.thumb_up_number;
      THDesignTextView thumbUpNumber = ViewBindings.findChildViewById(rootView, id);
      if (thumbUpNumber == null) {
        break missingId;
      }

      id = R.id.title_post;
      LinearLayout titlePost = ViewBindings.findChildViewById(rootView, id);
      if (titlePost == null) {
        break missingId;
      }

      id = R.id.user_logo_like_face;
      ImageView userLogoLikeFace = ViewBindings.findChildViewById(rootView, id);
      if (userLogoLikeFace == null) {
        break missingId;
      }

      id = R.id.user_name;
      THDesignTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when all thirty lookups returned non-null. The cast of rootView is the only
      // check on the root's class.
      return new ItemCellJaldaTiaBbsContentCardsBinding((RelativeLayout) rootView,
          bannerContentCardContainer, bannerPublishedCommentContainer,
          bannerUnpublishedCommentContainer, btnVideoPlayer, carCircleCommentGuideLetters,
          carCircleCommentScore, carCircleCommentTipsButton, carCirclePublishedDefinition,
          carCircleReviewDescFirst, carCircleReviewDescSecond, carCircleReviewTagFirst,
          carCircleReviewTagSecond, carCircleReviewTopFirst, carCircleReviewTopSecond,
          carMoreRealOwnerReview, contentCardImageNum, contentCardImageOrVideo, contentCardInfo,
          contentCardTitle, imgTitleComments, ivCarCircleName, messageIcon, messageNumber,
          theRightButtonContainer, theRightImageContainer, thumbUpIcon, thumbUpNumber, titlePost,
          userLogoLikeFace, userName);
    }
    // Reached only through a break. getResourceName turns the stored int id into a readable
    // "package:id/entry" string, so the failure names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended. For
    // example, a layout without user_name fails here only after the first twenty-nine lookups have
    // succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
