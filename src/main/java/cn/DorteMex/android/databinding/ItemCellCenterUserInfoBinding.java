/*
 * Gives typed, final references to the views of the item_cell_center_user_info layout, so callers
 * need no repeated id lookups. Control runs from inflate, which builds the view tree through
 * LayoutInflater, into bind. bind finds each required child by id in a fixed order and hands all
 * of them to the private constructor. The only state is the set of view references, set once and
 * never changed. bind expects a tree inflated from this layout whose root is a RelativeLayout. If
 * any required id is absent, it throws a NullPointerException naming the first missing id rather
 * than returning a partly filled binding.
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

public final class ItemCellCenterUserInfoBinding implements ViewBinding {
  /**
   * The inflated layout root. bind fills both this field and rlHeadRoot from the same cast of its
   * argument, so the two fields always refer to one object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final NewsHotBanner bannerSuperTextInfo;

  @NonNull
  public final AEImageView btnPersonCenterCardAe;

  @NonNull
  public final IconFontTextView iconMarketRight;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView imgPersonCenterCardEntrance;

  @NonNull
  public final AEImageView imgPersonCenterCardEntranceAe;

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
  public final RelativeLayout personCenterCardEntranceLl;

  @NonNull
  public final ImageView personCenterCardIcon;

  @NonNull
  public final RelativeLayout personCenterCardNoneMemberLayout;

  @NonNull
  public final RelativeLayout personCenterCardSuperMemberLayout;

  @NonNull
  public final ImageView personCenterHeadBgImg;

  /**
   * Not found by an id lookup. bind casts the root view itself into this field, so it is the same
   * RelativeLayout that getRoot returns.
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
  public final TextView tvEasyPrice;

  @NonNull
  public final TextView tvGrowthName;

  @NonNull
  public final TextView tvGrowthNameNoLogin;

  /**
   * Declared with its fully qualified class because a different IconFontTextView type is imported
   * and used for iconMarketRight. The two types are not interchangeable, so changing the import
   * would not retype this field.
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

  private ItemCellCenterUserInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull NewsHotBanner bannerSuperTextInfo, @NonNull AEImageView btnPersonCenterCardAe,
      @NonNull IconFontTextView iconMarketRight, @NonNull ImageView imgIcon,
      @NonNull ImageView imgPersonCenterCardEntrance,
      @NonNull AEImageView imgPersonCenterCardEntranceAe,
      @NonNull CircularImage imgUserIconReview, @NonNull CircularImage imgUserPic,
      @NonNull ImageView ivMemberTagRightOfUserName, @NonNull ImageView ivNicknameReview,
      @NonNull ImageView ivPersonCenterCardNoneMember,
      @NonNull ImageView ivPersonCenterCardSuperMemberBackend,
      @NonNull ImageView ivPersonCenterCardSuperMemberRights,
      @NonNull ImageView ivRedPacketIcon, @NonNull ImageView ivSeeCardDetailInfo,
      @NonNull ImageView ivSign, @NonNull LinearLayout llBannerSuperTextSingle,
      @NonNull LinearLayout llGrowthValue, @NonNull LinearLayout llMarketText,
      @NonNull RelativeLayout personCenterCardEntranceLl, @NonNull ImageView personCenterCardIcon,
      @NonNull RelativeLayout personCenterCardNoneMemberLayout,
      @NonNull RelativeLayout personCenterCardSuperMemberLayout,
      @NonNull ImageView personCenterHeadBgImg, @NonNull RelativeLayout rlHeadRoot,
      @NonNull RelativeLayout rlUserImg, @NonNull RelativeLayout rlUserInfo,
      @NonNull LinearLayout signLayout, @NonNull TextView tvEasyPrice,
      @NonNull TextView tvGrowthName, @NonNull TextView tvGrowthNameNoLogin,
      @NonNull com.core.android.widget.iconfont.IconFontTextView tvGrowthValue,
      @NonNull TextView tvMarket,
      @NonNull THDesignTextView tvMembershipInterests, @NonNull TuhuBoldTextView tvSign,
      @NonNull THDesignTextView tvSuperTextInfo, @NonNull THDesignTextView tvSuperTextMoney,
      @NonNull TuhuBoldTextView usernameTv) {
    // Plain assignment in parameter order. Because many parameters share a type (for example, the
    // ImageView run), swapping two arguments in bind's call would compile but bind views to the
    // wrong fields.
    this.rootView = rootView;
    this.bannerSuperTextInfo = bannerSuperTextInfo;
    this.btnPersonCenterCardAe = btnPersonCenterCardAe;
    this.iconMarketRight = iconMarketRight;
    this.imgIcon = imgIcon;
    this.imgPersonCenterCardEntrance = imgPersonCenterCardEntrance;
    this.imgPersonCenterCardEntranceAe = imgPersonCenterCardEntranceAe;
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
    this.personCenterCardEntranceLl = personCenterCardEntranceLl;
    this.personCenterCardIcon = personCenterCardIcon;
    this.personCenterCardNoneMemberLayout = personCenterCardNoneMemberLayout;
    this.personCenterCardSuperMemberLayout = personCenterCardSuperMemberLayout;
    this.personCenterHeadBgImg = personCenterHeadBgImg;
    this.rlHeadRoot = rlHeadRoot;
    this.rlUserImg = rlUserImg;
    this.rlUserInfo = rlUserInfo;
    this.signLayout = signLayout;
    this.tvEasyPrice = tvEasyPrice;
    this.tvGrowthName = tvGrowthName;
    this.tvGrowthNameNoLogin = tvGrowthNameNoLogin;
    this.tvGrowthValue = tvGrowthValue;
    this.tvMarket = tvMarket;
    this.tvMembershipInterests = tvMembershipInterests;
    this.tvSign = tvSign;
    this.tvSuperTextInfo = tvSuperTextInfo;
    this.tvSuperTextMoney = tvSuperTextMoney;
    this.usernameTv = usernameTv;
  }

  /**
   * Returns the layout root that was passed to bind, which is what a caller adds to a parent or
   * sets as content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCellCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach. The root therefore gets no layout params from a
    // parent and must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCellCenterUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. With true,
    // LayoutInflater.inflate would return the parent instead of the layout root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.item_cell_center_user_info, parent, false);
    // Attaching is done by hand after inflation. A true flag with a null parent throws a
    // NullPointerException here, so attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the views that are now
    // inside parent.
    return bind(root);
  }

  /**
   * Accepts any view, not only one from inflate. The view must be the root of this layout: it is
   * cast to RelativeLayout, and every id below must be found among its descendants.
   */
  @NonNull
  public static ItemCellCenterUserInfoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the error.
    int id;
    // Each failed lookup leaves this labelled block with break, which skips the return at its end.
    // Falling out of the block is the only way to reach the error code below, and at that point id
    // still holds the lookup that failed.
    missingId: {
      id = R.id.banner_super_text_info;
      // The lookup's generic result is cast to the declared type on assignment. If the layout
      // holds a view of another class under this id, bind fails with ClassCastException rather
      // than the missing-view error.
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

      id = R.id.img_person_center_card_entrance;
      ImageView imgPersonCenterCardEntrance = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonCenterCardEntrance == null) {
        break missingId;
      }

      id = R.id.img_person_center_card_entrance_ae;
      AEImageView imgPersonCenterCardEntranceAe = ViewBindings.findChildViewById(rootView, id);
      if (imgPersonCenterCardEntranceAe == null) {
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

      // Both the none-member and super-member card views must exist in the tree. bind does not
      // choose between them, and it makes no visibility change.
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

      id = R.id.person_center_card_entrance_ll;
      RelativeLayout personCenterCardEntranceLl = ViewBindings.findChildViewById(rootView, id);
      if (personCenterCardEntranceLl == null) {
        break missingId;
      }

      id = R.id.person_center_card_icon;
      ImageView personCenterCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (personCenterCardIcon == null) {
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

      // The lookup helper searches only the root's descendants, so the root's own view is taken by
      // casting. This step changes no id, and it cannot trigger the missing-view path.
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

      id = R.id.tv_easy_price;
      TextView tvEasyPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvEasyPrice == null) {
        break missingId;
      }

      id = R.id.tv_growth_name;
      TextView tvGrowthName = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthName == null) {
        break missingId;
      }

      id = R.id.tv_growth_name_no_login;
      TextView tvGrowthNameNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthNameNoLogin == null) {
        break missingId;
      }

      // The only lookup whose local uses the fully qualified IconFontTextView. Its result must
      // match that class in the layout, or the assignment cast fails.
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

      // The last required lookup. Reaching the return below means all thirty-eight child views
      // were found.
      id = R.id.username_tv;
      TuhuBoldTextView usernameTv = ViewBindings.findChildViewById(rootView, id);
      if (usernameTv == null) {
        break missingId;
      }

      // The root is cast a second time for the constructor's first argument. rootView and
      // rlHeadRoot therefore hold the same object.
      return new ItemCellCenterUserInfoBinding((RelativeLayout) rootView, bannerSuperTextInfo,
          btnPersonCenterCardAe, iconMarketRight, imgIcon, imgPersonCenterCardEntrance,
          imgPersonCenterCardEntranceAe, imgUserIconReview, imgUserPic, ivMemberTagRightOfUserName,
          ivNicknameReview, ivPersonCenterCardNoneMember, ivPersonCenterCardSuperMemberBackend,
          ivPersonCenterCardSuperMemberRights, ivRedPacketIcon, ivSeeCardDetailInfo, ivSign,
          llBannerSuperTextSingle, llGrowthValue, llMarketText, personCenterCardEntranceLl,
          personCenterCardIcon, personCenterCardNoneMemberLayout, personCenterCardSuperMemberLayout,
          personCenterHeadBgImg, rlHeadRoot, rlUserImg, rlUserInfo, signLayout, tvEasyPrice,
          tvGrowthName, tvGrowthNameNoLogin, tvGrowthValue, tvMarket, tvMembershipInterests, tvSign,
          tvSuperTextInfo, tvSuperTextMoney, usernameTv);
    }
    // Reached only through a break. A local String may reuse the label's name because labels and
    // variables live in separate namespaces. getResourceName gives the package:type/entry form. If
    // img_icon were the first missing view, the message would end in the package name followed by
    // ":id/img_icon".
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first gap, so the message names one id even when several are missing.
    // After that view is restored, the next run may report another.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
