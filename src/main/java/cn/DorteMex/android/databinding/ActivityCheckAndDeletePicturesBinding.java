/*
 * Holds typed references to the layout for viewing and deleting pictures, whose root is a
 * FrameLayout. The root contains a ViewPager of images, a header with a back icon and page-number
 * and position texts, and delete and download controls. It also holds a business section with a
 * title, a label layout and a button. inflate builds the layout detached and optionally adds it to
 * a parent. bind then finds the thirteen required children in declaration order and throws on the
 * first missing one, naming its id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.DorteMex.android.R;
import cn.DorteMex.view.LabelLayout;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * 查看/删除 图片
 */
public final class ActivityCheckAndDeletePicturesBinding implements ViewBinding {

  /**
   * bind casts the root to FrameLayout, so this is the layout's own root view rather than a parent
   * passed to inflate.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final THDesignIconFontTextView activityCheckPhotoBack;

  @NonNull
  public final RelativeLayout activityCheckPhotoHeader;

  @NonNull
  public final THDesignTextView activityCheckPhotoPagerNum;

  @NonNull
  public final THDesignTextView activityCheckPhotoPosition;

  @NonNull
  public final THDesignButtonView btnBusiness;

  @NonNull
  public final THDesignIconFontTextView deleteBtn;

  /**
   * Download appears twice, as an icon-font text view and as an ImageView; both must be present
   * for bind to succeed.
   */
  @NonNull
  public final THDesignIconFontTextView iconDownload2;

  @NonNull
  public final ImageView imgDownload;

  @NonNull
  public final LabelLayout labelBusiness;

  @NonNull
  public final RelativeLayout rlBusiness;

  @NonNull
  public final THDesignTextView tvBusinessTitle;

  @NonNull
  public final TextView tvImgTips;

  /**
   * Looked up last, so a layout lacking the pager fails only after all twelve other lookups have
   * passed.
   */
  @NonNull
  public final ViewPager viewpagerActivityCheckPhoto;

  /**
   * Parameters follow the same order as the fields and the lookups in bind; the constructor is
   * private, so bind is the only way to obtain an instance.
   */
  private ActivityCheckAndDeletePicturesBinding(@NonNull FrameLayout rootView,
      @NonNull THDesignIconFontTextView activityCheckPhotoBack,
      @NonNull RelativeLayout activityCheckPhotoHeader,
      @NonNull THDesignTextView activityCheckPhotoPagerNum,
      @NonNull THDesignTextView activityCheckPhotoPosition,
      @NonNull THDesignButtonView btnBusiness, @NonNull THDesignIconFontTextView deleteBtn,
      @NonNull THDesignIconFontTextView iconDownload2, @NonNull ImageView imgDownload,
      @NonNull LabelLayout labelBusiness, @NonNull RelativeLayout rlBusiness,
      @NonNull THDesignTextView tvBusinessTitle, @NonNull TextView tvImgTips,
      @NonNull ViewPager viewpagerActivityCheckPhoto) {
    this.rootView = rootView;
    this.activityCheckPhotoBack = activityCheckPhotoBack;
    this.activityCheckPhotoHeader = activityCheckPhotoHeader;
    this.activityCheckPhotoPagerNum = activityCheckPhotoPagerNum;
    this.activityCheckPhotoPosition = activityCheckPhotoPosition;
    this.btnBusiness = btnBusiness;
    this.deleteBtn = deleteBtn;
    this.iconDownload2 = iconDownload2;
    this.imgDownload = imgDownload;
    this.labelBusiness = labelBusiness;
    this.rlBusiness = rlBusiness;
    this.tvBusinessTitle = tvBusinessTitle;
    this.tvImgTips = tvImgTips;
    this.viewpagerActivityCheckPhoto = viewpagerActivityCheckPhoto;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root, which is the view to set as content or add to a container when
    // inflate was called without attaching.
    return rootView;
  }

  @NonNull
  public static ActivityCheckAndDeletePicturesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root's layout attributes get no parent to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCheckAndDeletePicturesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_check_and_delete_pictures, parent, false);
    // When the flag is set, the root is added with the params the inflater produced from the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCheckAndDeletePicturesBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view so the first missing one can be reported.
    int id;
    // Any null lookup breaks out of this block to the exception; for example, if only tv_img_tips
    // is absent, eleven lookups succeed first and the message names tv_img_tips.
    missingId: {
      id = R.id.activity_check_photo_back;
      THDesignIconFontTextView activityCheckPhotoBack = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckPhotoBack == null) {
        break missingId;
      }

      id = R.id.activity_check_photo_header;
      RelativeLayout activityCheckPhotoHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckPhotoHeader == null) {
        break missingId;
      }

      id = R.id.activity_check_photo_pager_num;
      THDesignTextView activityCheckPhotoPagerNum = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckPhotoPagerNum == null) {
        break missingId;
      }

      id = R.id.activity_check_photo_position;
      THDesignTextView activityCheckPhotoPosition = ViewBindings.findChildViewById(rootView, id);
      if (activityCheckPhotoPosition == null) {
        break missingId;
      }

      id = R.id.btn_business;
      THDesignButtonView btnBusiness = ViewBindings.findChildViewById(rootView, id);
      if (btnBusiness == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      THDesignIconFontTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.icon_download_2;
      THDesignIconFontTextView iconDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (iconDownload2 == null) {
        break missingId;
      }

      id = R.id.img_download;
      ImageView imgDownload = ViewBindings.findChildViewById(rootView, id);
      if (imgDownload == null) {
        break missingId;
      }

      id = R.id.label_business;
      LabelLayout labelBusiness = ViewBindings.findChildViewById(rootView, id);
      if (labelBusiness == null) {
        break missingId;
      }

      id = R.id.rl_business;
      RelativeLayout rlBusiness = ViewBindings.findChildViewById(rootView, id);
      if (rlBusiness == null) {
        break missingId;
      }

      id = R.id.tv_business_title;
      THDesignTextView tvBusinessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessTitle == null) {
        break missingId;
      }

      id = R.id.tv_img_tips;
      TextView tvImgTips = ViewBindings.findChildViewById(rootView, id);
      if (tvImgTips == null) {
        break missingId;
      }

      id = R.id.viewpager_activity_check_photo;
      ViewPager viewpagerActivityCheckPhoto = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerActivityCheckPhoto == null) {
        break missingId;
      }

      // Reached only when all thirteen views were found; the FrameLayout cast happens here, after
      // the lookups, so a wrong root type surfaces as ClassCastException rather than the
      // missing-view message.
      return new ActivityCheckAndDeletePicturesBinding((FrameLayout) rootView,
          activityCheckPhotoBack, activityCheckPhotoHeader, activityCheckPhotoPagerNum,
          activityCheckPhotoPosition, btnBusiness, deleteBtn, iconDownload2, imgDownload,
          labelBusiness, rlBusiness, tvBusinessTitle, tvImgTips, viewpagerActivityCheckPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown for the first missing id only; later ids are never checked once one lookup fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
