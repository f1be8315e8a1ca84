/*
 * Binds the personal-info edit layout to typed view references. inflate turns the layout resource
 * into a view tree and hands it to bind. bind looks up every required child by id and, only if all
 * are found, passes them to the private constructor. The resulting object holds the root
 * LinearLayout and one final field per child, so callers read views directly instead of searching
 * the tree again. bind stops at the first absent id and throws, so any instance that exists has
 * every field set. Callers use inflate for a new tree, or bind for a tree already inflated
 * elsewhere.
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
import cn.DorteMex.widget.CircularImage;

public final class ActivityPersonalInfoEditBinding implements ViewBinding {
  /**
   * The top of the bound tree, kept private and exposed only through getRoot, which returns it
   * typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBirthday;

  @NonNull
  public final ImageView imgIntegerCenter;

  @NonNull
  public final ImageView imgInvoice;

  @NonNull
  public final ImageView ivNicknameReview;

  @NonNull
  public final ImageView ivUserNameReview;

  @NonNull
  public final RelativeLayout layoutBirthday;

  @NonNull
  public final RelativeLayout layoutIntegerCenter;

  @NonNull
  public final TextView myorderAllText;

  @NonNull
  public final TextView myorderNicnameText;

  @NonNull
  public final TextView myorderSexText;

  @NonNull
  public final TextView myorderTruenameText;

  @NonNull
  public final TextView myorderViplevelText;

  @NonNull
  public final ImageView personalHuiyuanRight;

  /**
   * Typed as CircularImage, so the view carrying this id must be that class or a subclass for bind
   * to succeed.
   */
  @NonNull
  public final CircularImage personalIcon;

  @NonNull
  public final RelativeLayout personalIconAll;

  @NonNull
  public final ImageView personalIconRight;

  @NonNull
  public final TextView personalLevel;

  @NonNull
  public final TextView personalNickname;

  @NonNull
  public final RelativeLayout personalNicnameAll;

  @NonNull
  public final ImageView personalNicnameRight;

  @NonNull
  public final CircularImage personalReviewIcon;

  @NonNull
  public final TextView personalSex;

  @NonNull
  public final RelativeLayout personalSexAll;

  @NonNull
  public final ImageView personalSexRight;

  @NonNull
  public final TextView personalTruename;

  @NonNull
  public final RelativeLayout personalTruenameAll;

  @NonNull
  public final ImageView personalTruenameRight;

  @NonNull
  public final RelativeLayout personalViplevelAll;

  @NonNull
  public final RelativeLayout qqAll;

  @NonNull
  public final TextView qqBind;

  @NonNull
  public final IconFontTextView qqRight;

  @NonNull
  public final TextView qqText;

  @NonNull
  public final RelativeLayout rlAddInvoice;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBirthdayTitle;

  @NonNull
  public final TextView tvIntegerCenter;

  @NonNull
  public final RelativeLayout weixinAll;

  @NonNull
  public final TextView weixinBind;

  @NonNull
  public final IconFontTextView weixinRight;

  @NonNull
  public final TextView weixinText;

  /**
   * Private, so instances come only from bind. It stores each reference as given, with no null
   * checks of its own, and relies on bind having rejected any missing view first. The parameter
   * order must match the argument list in bind position by position. Many neighbouring parameters
   * share a type, so a swap would still compile but would put the wrong view in a field.
   */
  private ActivityPersonalInfoEditBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgBirthday, @NonNull ImageView imgIntegerCenter,
      @NonNull ImageView imgInvoice, @NonNull ImageView ivNicknameReview,
      @NonNull ImageView ivUserNameReview, @NonNull RelativeLayout layoutBirthday,
      @NonNull RelativeLayout layoutIntegerCenter, @NonNull TextView myorderAllText,
      @NonNull TextView myorderNicnameText, @NonNull TextView myorderSexText,
      @NonNull TextView myorderTruenameText, @NonNull TextView myorderViplevelText,
      @NonNull ImageView personalHuiyuanRight, @NonNull CircularImage personalIcon,
      @NonNull RelativeLayout personalIconAll, @NonNull ImageView personalIconRight,
      @NonNull TextView personalLevel, @NonNull TextView personalNickname,
      @NonNull RelativeLayout personalNicnameAll, @NonNull ImageView personalNicnameRight,
      @NonNull CircularImage personalReviewIcon, @NonNull TextView personalSex,
      @NonNull RelativeLayout personalSexAll, @NonNull ImageView personalSexRight,
      @NonNull TextView personalTruename, @NonNull RelativeLayout personalTruenameAll,
      @NonNull ImageView personalTruenameRight, @NonNull RelativeLayout personalViplevelAll,
      @NonNull RelativeLayout qqAll, @NonNull TextView qqBind, @NonNull IconFontTextView qqRight,
      @NonNull TextView qqText, @NonNull RelativeLayout rlAddInvoice, @NonNull TextView tvBirthday,
      @NonNull TextView tvBirthdayTitle, @NonNull TextView tvIntegerCenter,
      @NonNull RelativeLayout weixinAll, @NonNull TextView weixinBind,
      @NonNull IconFontTextView weixinRight, @NonNull TextView weixinText) {
    this.rootView = rootView;
    this.imgBirthday = imgBirthday;
    this.imgIntegerCenter = imgIntegerCenter;
    this.imgInvoice = imgInvoice;
    this.ivNicknameReview = ivNicknameReview;
    this.ivUserNameReview = ivUserNameReview;
    this.layoutBirthday = layoutBirthday;
    this.layoutIntegerCenter = layoutIntegerCenter;
    this.myorderAllText = myorderAllText;
    this.myorderNicnameText = myorderNicnameText;
    this.myorderSexText = myorderSexText;
    this.myorderTruenameText = myorderTruenameText;
    this.myorderViplevelText = myorderViplevelText;
    this.personalHuiyuanRight = personalHuiyuanRight;
    this.personalIcon = personalIcon;
    this.personalIconAll = personalIconAll;
    this.personalIconRight = personalIconRight;
    this.personalLevel = personalLevel;
    this.personalNickname = personalNickname;
    this.personalNicnameAll = personalNicnameAll;
    this.personalNicnameRight = personalNicnameRight;
    this.personalReviewIcon = personalReviewIcon;
    this.personalSex = personalSex;
    this.personalSexAll = personalSexAll;
    this.personalSexRight = personalSexRight;
    this.personalTruename = personalTruename;
    this.personalTruenameAll = personalTruenameAll;
    this.personalTruenameRight = personalTruenameRight;
    this.personalViplevelAll = personalViplevelAll;
    this.qqAll = qqAll;
    this.qqBind = qqBind;
    this.qqRight = qqRight;
    this.qqText = qqText;
    this.rlAddInvoice = rlAddInvoice;
    this.tvBirthday = tvBirthday;
    this.tvBirthdayTitle = tvBirthdayTitle;
    this.tvIntegerCenter = tvIntegerCenter;
    this.weixinAll = weixinAll;
    this.weixinBind = weixinBind;
    this.weixinRight = weixinRight;
    this.weixinText = weixinText;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers get the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a fresh tree with no parent. Without a container, the root's layout attributes from the
   * XML are not resolved into layout params.
   */
  @NonNull
  public static ActivityPersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params suited to that container, but attaching
   * is done by hand. When attachToParent is true, parent must be non-null, or addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityPersonalInfoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root rather than parent. bind needs
    // that root to search below it and to cast it to LinearLayout.
    View root = inflater.inflate(R.layout.activity_personal_info_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Searches rootView's subtree with ViewBindings.findChildViewById in a fixed order and works on
   * any tree with matching ids, not only one from inflate. rootView must be a LinearLayout, or the
   * final cast throws ClassCastException.
   */
  @NonNull
  public static ActivityPersonalInfoEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks straight to the error path below with id still holding the id just
    // tried. The only normal exit from the block is the return at its end.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view; a lookup
      // added without its own assignment would report the previous id. Example: if imgBirthday and
      // imgIntegerCenter are found but img_invoice is not, id equals R.id.img_invoice at the
      // break, and the message names img_invoice.
      id = R.id.imgBirthday;
      ImageView imgBirthday = ViewBindings.findChildViewById(rootView, id);
      if (imgBirthday == null) {
        break missingId;
      }

      id = R.id.imgIntegerCenter;
      ImageView imgIntegerCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgIntegerCenter == null) {
        break missingId;
      }

      id = R.id.img_invoice;
      ImageView imgInvoice = ViewBindings.findChildViewById(rootView, id);
      if (imgInvoice == null) {
        break missingId;
      }

      id = R.id.iv_nickname_review;
      ImageView ivNicknameReview = ViewBindings.findChildViewById(rootView, id);
      if (ivNicknameReview == null) {
        break missingId;
      }

      id = R.id.iv_user_name_review;
      ImageView ivUserNameReview = ViewBindings.findChildViewById(rootView, id);
      if (ivUserNameReview == null) {
        break missingId;
      }

      id = R.id.layoutBirthday;
      RelativeLayout layoutBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBirthday == null) {
        break missingId;
      }

      id = R.id.layoutIntegerCenter;
      RelativeLayout layoutIntegerCenter = ViewBindings.findChildViewById(rootView, id);
      if (layoutIntegerCenter == null) {
        break missingId;
      }

      id = R.id.myorder_all_text;
      TextView myorderAllText = ViewBindings.findChildViewById(rootView, id);
      if (myorderAllText == null) {
        break missingId;
      }

      id = R.id.myorder_nicname_text;
      TextView myorderNicnameText = ViewBindings.findChildViewById(rootView, id);
      if (myorderNicnameText == null) {
        break missingId;
      }

      id = R.id.myorder_sex_text;
      TextView myorderSexText = ViewBindings.findChildViewById(rootView, id);
      if (myorderSexText == null) {
        break missingId;
      }

      id = R.id.myorder_truename_text;
      TextView myorderTruenameText = ViewBindings.findChildViewById(rootView, id);
      if (myorderTruenameText == null) {
        break missingId;
      }

      id = R.id.myorder_viplevel_text;
      TextView myorderViplevelText = ViewBindings.findChildViewById(rootView, id);
      if (myorderViplevelText == null) {
        break missingId;
      }

      id = R.id.personal_huiyuan_right;
      ImageView personalHuiyuanRight = ViewBindings.findChildViewById(rootView, id);
      if (personalHuiyuanRight == null) {
        break missingId;
      }

      id = R.id.personal_icon;
      // Assigning the generic result to a CircularImage local casts it. A view of another class
      // under personal_icon therefore throws ClassCastException here instead of reaching the
      // missing-view message.
      CircularImage personalIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalIcon == null) {
        break missingId;
      }

      id = R.id.personal_icon_all;
      RelativeLayout personalIconAll = ViewBindings.findChildViewById(rootView, id);
      if (personalIconAll == null) {
        break missingId;
      }

      id = R.id.personal_icon_right;
      ImageView personalIconRight = ViewBindings.findChildViewById(rootView, id);
      if (personalIconRight == null) {
        break missingId;
      }

      id = R.id.personal_level;
      TextView personalLevel = ViewBindings.findChildViewById(rootView, id);
      if (personalLevel == null) {
        break missingId;
      }

      id = R.id.personal_nickname;
      TextView personalNickname = ViewBindings.findChildViewById(rootView, id);
      if (personalNickname == null) {
        break missingId;
      }

      id = R.id.personal_nicname_all;
      RelativeLayout personalNicnameAll = ViewBindings.findChildViewById(rootView, id);
      if (personalNicnameAll == null) {
        break missingId;
      }

      id = R.id.personal_nicname_right;
      ImageView personalNicnameRight = ViewBindings.findChildViewById(rootView, id);
      if (personalNicnameRight == null) {
        break missingId;
      }

      id = R.id.personal_review_icon;
      CircularImage personalReviewIcon = ViewBindings.findChildViewById(rootView, id);
      if (personalReviewIcon == null) {
        break missingId;
      }

      id = R.id.personal_sex;
      TextView personalSex = ViewBindings.findChildViewById(rootView, id);
      if (personalSex == null) {
        break missingId;
      }

      id = R.id.personal_sex_all;
      RelativeLayout personalSexAll = ViewBindings.findChildViewById(rootView, id);
      if (personalSexAll == null) {
        break missingId;
      }

      id = R.id.personal_sex_right;
      ImageView personalSexRight = ViewBindings.findChildViewById(rootView, id);
      if (personalSexRight == null) {
        break missingId;
      }

      id = R.id.personal_truename;
      TextView personalTruename = ViewBindings.findChildViewById(rootView, id);
      if (personalTruename == null) {
        break missingId;
      }

      id = R.id.personal_truename_all;
      RelativeLayout personalTruenameAll = ViewBindings.findChildViewById(rootView, id);
      if (personalTruenameAll == null) {
        break missingId;
      }

      id = R.id.personal_truename_right;
      ImageView personalTruenameRight = ViewBindings.findChildViewById(rootView, id);
      if (personalTruenameRight == null) {
        break missingId;
      }

      id = R.id.personal_viplevel_all;
      RelativeLayout personalViplevelAll = ViewBindings.findChildViewById(rootView, id);
      if (personalViplevelAll == null) {
        break missingId;
      }

      id = R.id.qq_all;
      RelativeLayout qqAll = ViewBindings.findChildViewById(rootView, id);
      if (qqAll == null) {
        break missingId;
      }

      id = R.id.qq_bind;
      TextView qqBind = ViewBindings.findChildViewById(rootView, id);
      if (qqBind == null) {
        break missingId;
      }

      id = R.id.qq_right;
      // The same cast rule applies here, with IconFontTextView as the required class, and again at
      // weixin_right.
      IconFontTextView qqRight = ViewBindings.findChildViewById(rootView, id);
      if (qqRight == null) {
        break missingId;
      }

      id = R.id.qq_text;
      TextView qqText = ViewBindings.findChildViewById(rootView, id);
      if (qqText == null) {
        break missingId;
      }

      id = R.id.rl_add_invoice;
      RelativeLayout rlAddInvoice = ViewBindings.findChildViewById(rootView, id);
      if (rlAddInvoice == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvBirthdayTitle;
      TextView tvBirthdayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthdayTitle == null) {
        break missingId;
      }

      id = R.id.tvIntegerCenter;
      TextView tvIntegerCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegerCenter == null) {
        break missingId;
      }

      id = R.id.weixin_all;
      RelativeLayout weixinAll = ViewBindings.findChildViewById(rootView, id);
      if (weixinAll == null) {
        break missingId;
      }

      id = R.id.weixin_bind;
      TextView weixinBind = ViewBindings.findChildViewById(rootView, id);
      if (weixinBind == null) {
        break missingId;
      }

      id = R.id.weixin_right;
      IconFontTextView weixinRight = ViewBindings.findChildViewById(rootView, id);
      if (weixinRight == null) {
        break missingId;
      }

      // Last lookup; control reaches the constructor call only when every check above has passed.
      id = R.id.weixin_text;
      TextView weixinText = ViewBindings.findChildViewById(rootView, id);
      if (weixinText == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly. rootView is cast only here, so
      // a root that is not a LinearLayout fails with ClassCastException after all child lookups
      // have succeeded.
      return new ActivityPersonalInfoEditBinding((LinearLayout) rootView, imgBirthday,
          imgIntegerCenter, imgInvoice, ivNicknameReview, ivUserNameReview, layoutBirthday,
          layoutIntegerCenter, myorderAllText, myorderNicnameText, myorderSexText,
          myorderTruenameText, myorderViplevelText, personalHuiyuanRight, personalIcon,
          personalIconAll, personalIconRight, personalLevel, personalNickname, personalNicnameAll,
          personalNicnameRight, personalReviewIcon, personalSex, personalSexAll, personalSexRight,
          personalTruename, personalTruenameAll, personalTruenameRight, personalViplevelAll, qqAll,
          qqBind, qqRight, qqText, rlAddInvoice, tvBirthday, tvBirthdayTitle, tvIntegerCenter,
          weixinAll, weixinBind, weixinRight, weixinText);
    }
    // Reached only through a break. getResourceName gives the full package:id/entry name, so the
    // message shows an entry such as weixin_text rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind. The exception
    // signals that the tree does not match this layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
