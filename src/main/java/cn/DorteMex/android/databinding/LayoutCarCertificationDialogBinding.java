/*
 * Binds the car certification dialog layout, exposing its RelativeLayout root and thirty-four
 * child views as public final fields: ClearEditText inputs, icon-font views of two classes,
 * ImageViews, TextViews and container layouts. Callers get an instance from either inflate
 * overload or by calling bind on a tree they inflated themselves, and both routes end in bind.
 * bind looks up every child by ID in a fixed sequence and hands them all to the private
 * constructor at once, so a binding exists only when every view was found. Any absence aborts with
 * a NullPointerException naming the first missing ID, and a view of the wrong class fails its
 * cast.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCarCertificationDialogBinding implements ViewBinding {
  /**
   * The dialog's top-level view; kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field from here on is final and set once in the constructor from a lookup that
   * bind has checked for null, so after a successful bind none of them is null.
   */
  @NonNull
  public final THDesignButtonView btnAgainScan;

  /**
   * Typed as TextView, unlike the et-prefixed ClearEditText fields that follow, so bind casts this
   * ID to TextView only and any TextView subclass in the layout satisfies it.
   */
  @NonNull
  public final TextView etCertificationCarCharacter;

  /**
   * bind casts each of the four et-prefixed ClearEditText IDs to ClearEditText, so the layout must
   * use that class or a subclass for each of them.
   */
  @NonNull
  public final ClearEditText etCertificationCarNum;

  @NonNull
  public final ClearEditText etCertificationCarOwner;

  @NonNull
  public final ClearEditText etCertificationEngineNum;

  @NonNull
  public final ClearEditText etCertificationVin;

  /**
   * Two icon-font classes appear in this binding: THDesignIconFontTextView here and for
   * iconfontExclamatoryMark, IconFontTextView for the close, register-time, take-photo and
   * car-city views; each ID must carry the matching class in the layout or the cast in bind
   * throws.
   */
  @NonNull
  public final THDesignIconFontTextView iconActionUploadCard;

  @NonNull
  public final IconFontTextView iconCertificationClose;

  @NonNull
  public final IconFontTextView iconCertificationRegisterTime;

  @NonNull
  public final IconFontTextView iconCertificationTakePhoto;

  @NonNull
  public final THDesignIconFontTextView iconfontExclamatoryMark;

  @NonNull
  public final ImageView ivCertificationDriveLicense;

  @NonNull
  public final ImageView ivCertificationDriveLicenseDefault;

  @NonNull
  public final RelativeLayout layoutCarCertificationTitle;

  @NonNull
  public final LinearLayout layoutCertificationBottom;

  @NonNull
  public final RelativeLayout layoutCertificationRegisterTime;

  @NonNull
  public final LinearLayout layoutCertificationTakePhoto;

  /**
   * The only CardView in the binding; the layout must place an androidx CardView or subclass at
   * this ID for the cast in bind to succeed.
   */
  @NonNull
  public final CardView layoutCertificationTakePhotoGroup;

  @NonNull
  public final TextView layoutCertificationVinError;

  /**
   * Typed as the framework ScrollView, so the view at this ID must extend that class.
   */
  @NonNull
  public final ScrollView layoutScrollCertificationInfo;

  @NonNull
  public final ImageView lineCertificationSubmit;

  @NonNull
  public final TextView tvCarCertificationTips;

  @NonNull
  public final TextView tvCarCertificationTitle;

  @NonNull
  public final TextView tvCertificationCarCharacterTitle;

  /**
   * Although tv-prefixed, this field is an IconFontTextView, matching the cast bind applies to its
   * ID.
   */
  @NonNull
  public final IconFontTextView tvCertificationCarCity;

  @NonNull
  public final TextView tvCertificationCarNumTitle;

  @NonNull
  public final TextView tvCertificationCarOwnerTitle;

  @NonNull
  public final TextView tvCertificationRegisterTime;

  @NonNull
  public final TextView tvCertificationRegisterTimeTitle;

  @NonNull
  public final THDesignTextView tvCertificationRepeatUpload;

  @NonNull
  public final TextView tvCertificationSubmit;

  @NonNull
  public final TextView tvCertificationVin;

  /**
   * A LinearLayout container rather than a TextView, despite the tv prefix; bind casts its ID
   * accordingly.
   */
  @NonNull
  public final LinearLayout tvCertificationVinGroup;

  @NonNull
  public final THDesignTextView tvUploadCard;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor just stores the 35 references without checking them again.
   */
  private LayoutCarCertificationDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnAgainScan, @NonNull TextView etCertificationCarCharacter,
      @NonNull ClearEditText etCertificationCarNum, @NonNull ClearEditText etCertificationCarOwner,
      @NonNull ClearEditText etCertificationEngineNum, @NonNull ClearEditText etCertificationVin,
      @NonNull THDesignIconFontTextView iconActionUploadCard,
      @NonNull IconFontTextView iconCertificationClose,
      @NonNull IconFontTextView iconCertificationRegisterTime,
      @NonNull IconFontTextView iconCertificationTakePhoto,
      @NonNull THDesignIconFontTextView iconfontExclamatoryMark,
      @NonNull ImageView ivCertificationDriveLicense,
      @NonNull ImageView ivCertificationDriveLicenseDefault,
      @NonNull RelativeLayout layoutCarCertificationTitle,
      @NonNull LinearLayout layoutCertificationBottom,
      @NonNull RelativeLayout layoutCertificationRegisterTime,
      @NonNull LinearLayout layoutCertificationTakePhoto,
      @NonNull CardView layoutCertificationTakePhotoGroup,
      @NonNull TextView layoutCertificationVinError,
      @NonNull ScrollView layoutScrollCertificationInfo, @NonNull ImageView lineCertificationSubmit,
      @NonNull TextView tvCarCertificationTips, @NonNull TextView tvCarCertificationTitle,
      @NonNull TextView tvCertificationCarCharacterTitle,
      @NonNull IconFontTextView tvCertificationCarCity, @NonNull TextView tvCertificationCarNumTitle,
      @NonNull TextView tvCertificationCarOwnerTitle, @NonNull TextView tvCertificationRegisterTime,
      @NonNull TextView tvCertificationRegisterTimeTitle,
      @NonNull THDesignTextView tvCertificationRepeatUpload, @NonNull TextView tvCertificationSubmit,
      @NonNull TextView tvCertificationVin, @NonNull LinearLayout tvCertificationVinGroup,
      @NonNull THDesignTextView tvUploadCard) {
    this.rootView = rootView;
    this.btnAgainScan = btnAgainScan;
    this.etCertificationCarCharacter = etCertificationCarCharacter;
    this.etCertificationCarNum = etCertificationCarNum;
    this.etCertificationCarOwner = etCertificationCarOwner;
    this.etCertificationEngineNum = etCertificationEngineNum;
    this.etCertificationVin = etCertificationVin;
    this.iconActionUploadCard = iconActionUploadCard;
    this.iconCertificationClose = iconCertificationClose;
    this.iconCertificationRegisterTime = iconCertificationRegisterTime;
    this.iconCertificationTakePhoto = iconCertificationTakePhoto;
    this.iconfontExclamatoryMark = iconfontExclamatoryMark;
    this.ivCertificationDriveLicense = ivCertificationDriveLicense;
    this.ivCertificationDriveLicenseDefault = ivCertificationDriveLicenseDefault;
    this.layoutCarCertificationTitle = layoutCarCertificationTitle;
    this.layoutCertificationBottom = layoutCertificationBottom;
    this.layoutCertificationRegisterTime = layoutCertificationRegisterTime;
    this.layoutCertificationTakePhoto = layoutCertificationTakePhoto;
    this.layoutCertificationTakePhotoGroup = layoutCertificationTakePhotoGroup;
    this.layoutCertificationVinError = layoutCertificationVinError;
    this.layoutScrollCertificationInfo = layoutScrollCertificationInfo;
    this.lineCertificationSubmit = lineCertificationSubmit;
    this.tvCarCertificationTips = tvCarCertificationTips;
    this.tvCarCertificationTitle = tvCarCertificationTitle;
    this.tvCertificationCarCharacterTitle = tvCertificationCarCharacterTitle;
    this.tvCertificationCarCity = tvCertificationCarCity;
    this.tvCertificationCarNumTitle = tvCertificationCarNumTitle;
    this.tvCertificationCarOwnerTitle = tvCertificationCarOwnerTitle;
    this.tvCertificationRegisterTime = tvCertificationRegisterTime;
    this.tvCertificationRegisterTimeTitle = tvCertificationRegisterTimeTitle;
    this.tvCertificationRepeatUpload = tvCertificationRepeatUpload;
    this.tvCertificationSubmit = tvCertificationSubmit;
    this.tvCertificationVin = tvCertificationVin;
    this.tvCertificationVinGroup = tvCertificationVinGroup;
    this.tvUploadCard = tvUploadCard;
  }

  /**
   * Returns the RelativeLayout that bind received, the same instance on every call.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root's layout_ attributes have no parent to generate params from, and the
   * tree stays unattached.
   */
  @NonNull
  public static LayoutCarCertificationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCarCertificationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach: with attach set it returns the parent instead of the
    // layout root, and bind would then search and cast the wrong view. Passing parent still lets
    // the root get layout params from it; addView attaches afterwards and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_car_certification_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCarCertificationDialogBinding bind(@NonNull View rootView) {
    // id holds the ID currently being looked up; it is reassigned before each lookup so that,
    // after a break, it names the view that was absent.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code after it, skipping
    // the remaining lookups; only the final return leaves the block normally.
    missingId: {
      id = R.id.btn_again_scan;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when the ID is absent; the cast throws ClassCastException if the view it finds is of
      // another class.
      THDesignButtonView btnAgainScan = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnAgainScan == null) {
        break missingId;
      }

      id = R.id.et_certification_car_character;
      TextView etCertificationCarCharacter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (etCertificationCarCharacter == null) {
        break missingId;
      }

      // The four ClearEditText lookups run in this order: car number, owner, engine number, VIN;
      // the first one missing ends bind and the later ones are not tried.
      id = R.id.et_certification_car_num;
      ClearEditText etCertificationCarNum = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCertificationCarNum == null) {
        break missingId;
      }

      id = R.id.et_certification_car_owner;
      ClearEditText etCertificationCarOwner = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCertificationCarOwner == null) {
        break missingId;
      }

      id = R.id.et_certification_engine_num;
      ClearEditText etCertificationEngineNum = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCertificationEngineNum == null) {
        break missingId;
      }

      id = R.id.et_certification_vin;
      ClearEditText etCertificationVin = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (etCertificationVin == null) {
        break missingId;
      }

      // Each icon-font lookup casts to the class its field declares, so swapping
      // THDesignIconFontTextView and IconFontTextView in the layout breaks bind even though both
      // IDs are present.
      id = R.id.icon_action_upload_card;
      THDesignIconFontTextView iconActionUploadCard = (THDesignIconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconActionUploadCard == null) {
        break missingId;
      }

      id = R.id.icon_certification_close;
      IconFontTextView iconCertificationClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconCertificationClose == null) {
        break missingId;
      }

      id = R.id.icon_certification_register_time;
      IconFontTextView iconCertificationRegisterTime = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconCertificationRegisterTime == null) {
        break missingId;
      }

      id = R.id.icon_certification_take_photo;
      IconFontTextView iconCertificationTakePhoto = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconCertificationTakePhoto == null) {
        break missingId;
      }

      id = R.id.iconfont_exclamatory_mark;
      THDesignIconFontTextView iconfontExclamatoryMark = (THDesignIconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconfontExclamatoryMark == null) {
        break missingId;
      }

      // Two ImageView lookups follow; both IDs are required, so a layout that keeps only one of
      // the two images fails bind.
      id = R.id.iv_certification_drive_license;
      ImageView ivCertificationDriveLicense = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCertificationDriveLicense == null) {
        break missingId;
      }

      id = R.id.iv_certification_drive_license_default;
      ImageView ivCertificationDriveLicenseDefault = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCertificationDriveLicenseDefault == null) {
        break missingId;
      }

      // From here the lookups reach container views; a container that exists but lacks a nested
      // child still passes its own lookup, and the later lookup of that child fails with the
      // child's ID.
      id = R.id.layout_car_certification_title;
      RelativeLayout layoutCarCertificationTitle = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCarCertificationTitle == null) {
        break missingId;
      }

      id = R.id.layout_certification_bottom;
      LinearLayout layoutCertificationBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificationBottom == null) {
        break missingId;
      }

      id = R.id.layout_certification_register_time;
      RelativeLayout layoutCertificationRegisterTime = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificationRegisterTime == null) {
        break missingId;
      }

      id = R.id.layout_certification_take_photo;
      LinearLayout layoutCertificationTakePhoto = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificationTakePhoto == null) {
        break missingId;
      }

      // Cast to CardView; the card only has to be somewhere below the root, not a direct child.
      id = R.id.layout_certification_take_photo_group;
      CardView layoutCertificationTakePhotoGroup = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificationTakePhotoGroup == null) {
        break missingId;
      }

      id = R.id.layout_certification_vin_error;
      TextView layoutCertificationVinError = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (layoutCertificationVinError == null) {
        break missingId;
      }

      // Views inside this ScrollView are still found by the other lookups, since the search
      // descends through every level of the tree.
      id = R.id.layout_scroll_certification_info;
      ScrollView layoutScrollCertificationInfo = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (layoutScrollCertificationInfo == null) {
        break missingId;
      }

      id = R.id.line_certification_submit;
      ImageView lineCertificationSubmit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lineCertificationSubmit == null) {
        break missingId;
      }

      id = R.id.tv_car_certification_tips;
      TextView tvCarCertificationTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarCertificationTips == null) {
        break missingId;
      }

      id = R.id.tv_car_certification_title;
      TextView tvCarCertificationTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCarCertificationTitle == null) {
        break missingId;
      }

      id = R.id.tv_certification_car_character_title;
      TextView tvCertificationCarCharacterTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationCarCharacterTitle == null) {
        break missingId;
      }

      // Cast to IconFontTextView even though its neighbours are plain TextViews.
      id = R.id.tv_certification_car_city;
      IconFontTextView tvCertificationCarCity = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationCarCity == null) {
        break missingId;
      }

      id = R.id.tv_certification_car_num_title;
      TextView tvCertificationCarNumTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationCarNumTitle == null) {
        break missingId;
      }

      id = R.id.tv_certification_car_owner_title;
      TextView tvCertificationCarOwnerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationCarOwnerTitle == null) {
        break missingId;
      }

      id = R.id.tv_certification_register_time;
      TextView tvCertificationRegisterTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationRegisterTime == null) {
        break missingId;
      }

      id = R.id.tv_certification_register_time_title;
      TextView tvCertificationRegisterTimeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationRegisterTimeTitle == null) {
        break missingId;
      }

      id = R.id.tv_certification_repeat_upload;
      THDesignTextView tvCertificationRepeatUpload = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationRepeatUpload == null) {
        break missingId;
      }

      id = R.id.tv_certification_submit;
      TextView tvCertificationSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationSubmit == null) {
        break missingId;
      }

      id = R.id.tv_certification_vin;
      TextView tvCertificationVin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationVin == null) {
        break missingId;
      }

      // Cast to LinearLayout, so the view at this ID must be a LinearLayout or subclass, not a
      // TextView.
      id = R.id.tv_certification_vin_group;
      LinearLayout tvCertificationVinGroup = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tvCertificationVinGroup == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all 34 views were found.
      id = R.id.tv_upload_card;
      THDesignTextView tvUploadCard = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUploadCard == null) {
        break missingId;
      }

      // Passes the root and all 34 children in constructor order; the cast of rootView throws
      // ClassCastException if the layout's root is not a RelativeLayout, even when every child was
      // found.
      return new LayoutCarCertificationDialogBinding((RelativeLayout) rootView, btnAgainScan,
          etCertificationCarCharacter, etCertificationCarNum, etCertificationCarOwner,
          etCertificationEngineNum, etCertificationVin, iconActionUploadCard,
          iconCertificationClose, iconCertificationRegisterTime, iconCertificationTakePhoto,
          iconfontExclamatoryMark, ivCertificationDriveLicense, ivCertificationDriveLicenseDefault,
          layoutCarCertificationTitle, layoutCertificationBottom, layoutCertificationRegisterTime,
          layoutCertificationTakePhoto, layoutCertificationTakePhotoGroup,
          layoutCertificationVinError, layoutScrollCertificationInfo, lineCertificationSubmit,
          tvCarCertificationTips, tvCarCertificationTitle, tvCertificationCarCharacterTitle,
          tvCertificationCarCity, tvCertificationCarNumTitle, tvCertificationCarOwnerTitle,
          tvCertificationRegisterTime, tvCertificationRegisterTimeTitle,
          tvCertificationRepeatUpload, tvCertificationSubmit, tvCertificationVin,
          tvCertificationVinGroup, tvUploadCard);
    }
    // Runs only after a break; getResourceName turns the int ID into its package:type/entry form,
    // so an absent tv_upload_card gives a message ending in :id/tv_upload_card. Only the first
    // missing view in lookup order is reported: if both btn_again_scan and tv_upload_card are
    // absent, only btn_again_scan is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
