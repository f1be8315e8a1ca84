/*
 * Binds the views of the item_cell_center_user_info_new layout to typed, final fields so callers
 * can reach them without repeated lookups. Callers either inflate the layout through one of the
 * two inflate overloads, which pass the new root to bind, or hand an already inflated root
 * straight to bind. bind looks up each required child by id in a fixed order, stops at the first
 * one that is absent and throws with that id's resource name, and otherwise passes every view to
 * the private constructor. The resulting object holds only references; it keeps no other state and
 * adds no behaviour to the views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.DorteMex.widget.NewsHotBanner.NewsHotBanner;

import com.dortemex.splitview.AEImageView;
import com.dortemex.splitview.AeView;

public final class ItemCellCenterUserInfoNewBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, returned by getRoot; rlHeadRoot holds this same object, since
   * bind casts the root instead of searching for it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AeView aeMarketImage;

  @NonNull
  public final NewsHotBanner bannerSuperTextInfo;

  @NonNull
  public final AEImageView btnPersonCenterCardAe;

  /**
   * Typed with the imported icon-font text view class, which is a different class from the one
   * used for tvGrowthValue.
   */
  @NonNull
  public final IconFontTextView iconMarketRight;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final CircularImage imgUserIconReview;

  @NonNull
  public final CircularImage imgUserPic;

  @NonNull
  public final ImageView ivMemberTagRightOfUserName;

  @NonNull
  public final ImageView ivNicknameReview;

  @NonNull
  public final ImageView ivPersonCenterCardNoneMember;

  @NonNull
  public final ImageView ivPersonCenterCardSuperMemberBackend;

  @NonNull
  public final ImageView ivPersonCenterCardSuperMemberRights;

  @NonNull
  public final ImageView ivRedPacketIcon;

  @NonNull
  public final ImageView ivSeeCardDetailInfo;

  @NonNull
  public final ImageView ivSign;

  @NonNull
  public final LinearLayout llBannerSuperTextSingle;

  @NonNull
  public final LinearLayout llGrowthValue;

  @NonNull
  public final LinearLayout llMarketText;

  @NonNull
  public final RelativeLayout personCenterCardNoneMemberLayout;

  @NonNull
  public final RelativeLayout personCenterCardSuperMemberLayout;

  @NonNull
  public final ImageView personCenterHeadBgImg;

  /**
   * Not a child view: bind fills this by casting the root, so it is the same instance getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rlHeadRoot;

  @NonNull
  public final RelativeLayout rlUserImg;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final LinearLayout signLayout;

  @NonNull
  public final TextView tvGrowthName;

  /**
   * Written with its full package name because the simple name IconFontTextView is already taken
   * by the import used for iconMarketRight.
   */
  @NonNull
  public final com.core.android.widget.iconfont.IconFontTextView tvGrowthValue;

  @NonNull
  public final TextView tvMarket;

  @NonNull
  public final THDesignTextView tvMembershipInterests;

  @NonNull
  public final TuhuBoldTextView tvSign;

  @NonNull
  public final THDesignTextView tvSuperTextInfo;

  @NonNull
  public final THDesignTextView tvSuperTextMoney;

  @NonNull
  public final TuhuBoldTextView usernameTv;

  /**
   * Private so that instances come only from bind, which calls it after every lookup has returned
   * non-null; that is what lets each field carry a non-null annotation.
   */
  private ItemCellCenterUserInfoNewBinding(@NonNull RelativeLayout rootView,
      @NonNull AeView aeMarketImage, @NonNull NewsHotBanner bannerSuperTextInfo,
      @NonNull AEImageView btnPersonCenterCardAe, @NonNull IconFontTextView iconMarketRight,
      @NonNull ImageView imgIcon, @NonNull CircularImage imgUserIconReview,
      @NonNull CircularImage imgUserPic, @NonNull ImageView ivMemberTagRightOfUserName,
      @NonNull ImageView ivNicknameReview, @NonNull ImageView ivPersonCenterCardNoneMember,
      @NonNull ImageView ivPersonCenterCardSuperMemberBackend,
      @NonNull ImageView ivPersonCenterCardSuperMemberRights, @NonNull ImageView ivRedPacketIcon,
      @NonNull ImageView ivSeeCardDetailInfo, @NonNull ImageView ivSign,
      @NonNull LinearLayout llBannerSuperTextSingle, @NonNull LinearLayout llGrowthValue,
      @NonNull LinearLayout llMarketText, @NonNull RelativeLayout personCenterCardNoneMemberLayout,
      @NonNull RelativeLayout personCenterCardSuperMemberLayout,
      @NonNull ImageView personCenterHeadBgImg, @NonNull RelativeLayout rlHeadRoot,
      @NonNull RelativeLayout rlUserImg, @NonNull RelativeLayout rlUserInfo,
      @NonNull LinearLayout signLayout, @NonNull TextView tvGrowthName,
      @NonNull com.core.android.widget.iconfont.IconFontTextView tvGrowthValue,
      @NonNull TextView tvMarket,
      @NonNull THDesignTextView tvMembershipInterests, @NonNull TuhuBoldTextView tvSign,
      @NonNull THDesignTextView tvSuperTextInfo, @NonNull THDesignTextView tvSuperTextMoney,
      @NonNull TuhuBoldTextView usernameTv) {
    this.rootView = rootView;
    this.aeMarketImage = aeMarketImage;
    this.bannerSuperTextInfo = bannerSuperTextInfo;
    this.btnPersonCenterCardAe = btnPersonCenterCardAe;
    this.iconMarketRight = iconMarketRight;
    this.imgIcon = imgIcon;
    this.imgUserIconReview = imgUserIconReview;
    this.imgUserPic = imgUserPic;
    this.ivMemberTagRightOfUserName = ivMemberTagRightOfUserName;
    this.ivNicknameReview = ivNicknameReview;
    this.ivPersonCenterCardNoneMember = ivPersonCenterCardNoneMember;
    this.ivPersonCenterCardSuperMemberBackend = ivPersonCenterCardSuperMemberBackend;
    this.ivPersonCenterCardSuperMemberRights = ivPersonCenterCardSuperMemberRights;
    this.ivRedPacketIcon = ivRedPacketIcon;
    this.ivSeeCardDetailInfo = ivSeeCardDetailInfo;
    this.ivSign = ivSign;
    this.llBannerSuperTextSingle = llBannerSuperTextSingle;
    this.llGrowthValue = llGrowthValue;
    this.llMarketText = llMarketText;
    this.personCenterCardNoneMemberLayout = personCenterCardNoneMemberLayout;
    this.personCenterCardSuperMemberLayout = personCenterCardSuperMemberLayout;
    this.personCenterHeadBgImg = personCenterHeadBgImg;
    this.rlHeadRoot = rlHeadRoot;
    this.rlUserImg = rlUserImg;
    this.rlUserInfo = rlUserInfo;
    this.signLayout = signLayout;
    this.tvGrowthName = tvGrowthName;
    this.tvGrowthValue = tvGrowthValue;
    this.tvMarket = tvMarket;
    this.tvMembershipInterests = tvMembershipInterests;
    this.tvSign = tvSign;
    this.tvSuperTextInfo = tvSuperTextInfo;
    this.tvSuperTextMoney = tvSuperTextMoney;
    this.usernameTv = usernameTv;
  }

  /**
   * Returns the root stored at construction; the RelativeLayout return type narrows the View
   * declared by the ViewBinding interface.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout parameters from, so layout_
   * attributes on the layout's root element are dropped and the returned root is not attached
   * anywhere.
   */
  @NonNull
  public static ItemCellCenterUserInfoNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellCenterUserInfoNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout parameters suited to
    // that parent without attaching; attaching with true would make the inflater return the
    // parent, so attachment is done in the next step and bind still receives this layout's root.
    View root = inflater.inflate(R.layout.item_cell_center_user_info_new, parent, false);
    // When attachToParent is true a non-null parent is required, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required child is missing, bind throws here, after the root may already have been added
    // to parent.
    return bind(root);
  }

  /**
   * The given root must be a RelativeLayout holding every required id below it; a root of another
   * class fails a cast, and a missing id ends in the exception thrown after the labelled block.
   */
  @NonNull
  public static ItemCellCenterUserInfoNewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Setting id before each lookup is what keeps the failure report accurate; a lookup added here
    // must do the same, or a missing view would be reported under the previous lookup's id.
    missingId: {
      id = R.id.ae_market_image;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view found under this id but of another class raises ClassCastException instead of taking
      // the missing-view path.
      AeView aeMarketImage = ViewBindings.findChildViewById(rootView, id);
      if (aeMarketImage == null) {
        break missingId;
      }

      id = R.id.banner_super_text_info;
      NewsHotBanner bannerSuperTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (bannerSuperTextInfo == null) {
        break missingId;
      }

      id = R.id.btn_person_center_card_ae;
      AEImageView btnPersonCenterCardAe = ViewBindings.findChildViewById(rootView, id);
      if (btnPersonCenterCardAe == null) {
        break missingId;
      }

      id = R.id.icon_market_right;
      IconFontTextView iconMarketRight = ViewBindings.findChildViewById(rootView, id);
      if (iconMarketRight == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.img_user_icon_review;
      CircularImage imgUserIconReview = ViewBindings.findChildViewById(rootView, id);
      if (imgUserIconReview == null) {
        break missingId;
      }

      id = R.id.img_user_pic;
      CircularImage imgUserPic = ViewBindings.findChildViewById(rootView, id);
      if (imgUserPic == null) {
        break missingId;
      }

      id = R.id.iv_member_tag_right_of_user_name;
      ImageView ivMemberTagRightOfUserName = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberTagRightOfUserName == null) {
        break missingId;
      }

      id = R.id.iv_nickname_review;
      ImageView ivNicknameReview = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameReview == null) {
        break missingId;
      }

      id = R.id.iv_person_center_card_none_member;
      ImageView ivPersonCenterCardNoneMember = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonCenterCardNoneMember == null) {
        break missingId;
      }

      id = R.id.iv_person_center_card_super_member_backend;
      ImageView ivPersonCenterCardSuperMemberBackend = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonCenterCardSuperMemberBackend == null) {
        break missingId;
      }

      id = R.id.iv_person_center_card_super_member_rights;
      ImageView ivPersonCenterCardSuperMemberRights = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonCenterCardSuperMemberRights == null) {
        break missingId;
      }

      id = R.id.iv_red_packet_icon;
      ImageView ivRedPacketIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPacketIcon == null) {
        break missingId;
      }

      id = R.id.iv_see_card_detail_info;
      ImageView ivSeeCardDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeCardDetailInfo == null) {
        break missingId;
      }

      id = R.id.iv_sign;
      ImageView ivSign = ViewBindings.findChildViewById(rootView, id);
      if (ivSign == null) {
        break missingId;
      }

      id = R.id.ll_banner_super_text_single;
      LinearLayout llBannerSuperTextSingle = ViewBindings.findChildViewById(rootView, id);
      if (llBannerSuperTextSingle == null) {
        break missingId;
      }

      id = R.id.ll_growth_value;
      LinearLayout llGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (llGrowthValue == null) {
        break missingId;
      }

      id = R.id.ll_market_text;
      LinearLayout llMarketText = ViewBindings.findChildViewById(rootView, id);
      if (llMarketText == null) {
        break missingId;
      }

      id = R.id.person_center_card_none_member_layout;
      RelativeLayout personCenterCardNoneMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (personCenterCardNoneMemberLayout == null) {
        break missingId;
      }

      id = R.id.person_center_card_super_member_layout;
      RelativeLayout personCenterCardSuperMemberLayout = ViewBindings.findChildViewById(rootView, id);
      if (personCenterCardSuperMemberLayout == null) {
        break missingId;
      }

      id = R.id.person_center_head_bg_img;
      ImageView personCenterHeadBgImg = ViewBindings.findChildViewById(rootView, id);
      if (personCenterHeadBgImg == null) {
        break missingId;
      }

      // The root itself is used instead of a lookup, since the child search covers views below the
      // root and not the root; this cast, like the one in the return, fails if the root is not a
      // RelativeLayout, and since id is not set here a later failure still reports a child id.
      RelativeLayout rlHeadRoot = (RelativeLayout) rootView;

      id = R.id.rl_user_img;
      RelativeLayout rlUserImg = ViewBindings.findChildViewById(rootView, id);
      if (rlUserImg == null) {
        break missingId;
      }

      id = R.id.rl_user_info;
      RelativeLayout rlUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlUserInfo == null) {
        break missingId;
      }

      id = R.id.sign_layout;
      LinearLayout signLayout = ViewBindings.findChildViewById(rootView, id);
      if (signLayout == null) {
        break missingId;
      }

      id = R.id.tv_growth_name;
      TextView tvGrowthName = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthName == null) {
        break missingId;
      }

      id = R.id.tv_growth_value;
      com.core.android.widget.iconfont.IconFontTextView tvGrowthValue =
          ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      id = R.id.tv_market;
      TextView tvMarket = ViewBindings.findChildViewById(rootView, id);
      if (tvMarket == null) {
        break missingId;
      }

      id = R.id.tv_membership_interests;
      THDesignTextView tvMembershipInterests = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipInterests == null) {
        break missingId;
      }

      id = R.id.tv_sign;
      TuhuBoldTextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tv_super_text_info;
      THDesignTextView tvSuperTextInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperTextInfo == null) {
        break missingId;
      }

      id = R.id.tv_super_text_money;
      THDesignTextView tvSuperTextMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvSuperTextMoney == null) {
        break missingId;
      }

      id = R.id.username_tv;
      TuhuBoldTextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; arguments must follow the constructor's
      // parameter order, since many parameters share a type and a swapped pair would still
      // compile.
      return new ItemCellCenterUserInfoNewBinding((RelativeLayout) rootView, aeMarketImage,
          bannerSuperTextInfo, btnPersonCenterCardAe, iconMarketRight, imgIcon, imgUserIconReview,
          imgUserPic, ivMemberTagRightOfUserName, ivNicknameReview, ivPersonCenterCardNoneMember,
          ivPersonCenterCardSuperMemberBackend, ivPersonCenterCardSuperMemberRights, ivRedPacketIcon,
          ivSeeCardDetailInfo, ivSign, llBannerSuperTextSingle, llGrowthValue, llMarketText,
          personCenterCardNoneMemberLayout, personCenterCardSuperMemberLayout, personCenterHeadBgImg,
          rlHeadRoot, rlUserImg, rlUserInfo, signLayout, tvGrowthName, tvGrowthValue, tvMarket,
          tvMembershipInterests, tvSign, tvSuperTextInfo, tvSuperTextMoney, usernameTv);
    }
    // id still holds the value of the lookup that failed; for example, if every view up to
    // img_user_pic is found but img_user_pic is not, the resolved name has the form
    // package:id/img_user_pic.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException rather than a dedicated type, so code that wants to catch a
    // missing view must catch that class; the message carries the resolved name, not the raw
    // integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
