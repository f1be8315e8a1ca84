/*
 * Binds the activity_verify_original_phone layout to eighteen typed fields: two editable text
 * fields, two button views, a country code area, an alert area, a close icon, two plain View
 * fields and several text labels. inflate creates the tree from that layout and hands the root to
 * bind. bind resolves every child view by id before the private constructor stores them. A single
 * missing id aborts the bind with an exception, so no binding is ever returned with a field unset.
 * getRoot gives back the top-level FrameLayout.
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

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class ActivityVerifyOriginalPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final THDesignButtonView btnKnow;

  @NonNull
  public final THDesignButtonView btnNext;

  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final ClearEditText etCode;

  @NonNull
  public final ClearEditText etPhone;

  @NonNull
  public final THDesignTextView frequencyLimitation;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final ImageView ivCountryArrowDown;

  @NonNull
  public final LinearLayout layoutCountryCode;

  /**
   * Declared as plain View, so bind accepts whatever view type carries this id and applies no
   * narrower cast; the same holds for lineCountry.
   */
  @NonNull
  public final View lineCode;

  @NonNull
  public final View lineCountry;

  @NonNull
  public final RelativeLayout llBtnNext;

  @NonNull
  public final LinearLayout phoneFrame;

  @NonNull
  public final RelativeLayout rlAlert;

  @NonNull
  public final THDesignTextView tvAlert;

  @NonNull
  public final TextView tvCodeTips;

  @NonNull
  public final TuhuMediumTextView tvCountryCode;

  @NonNull
  public final TextView tvGetCode;

  /**
   * Private; bind is the only caller and passes views it has already checked, in the same order as
   * the fields are declared.
   */
  private ActivityVerifyOriginalPhoneBinding(@NonNull FrameLayout rootView,
      @NonNull THDesignButtonView btnKnow, @NonNull THDesignButtonView btnNext,
      @NonNull RelativeLayout codeLayout, @NonNull ClearEditText etCode,
      @NonNull ClearEditText etPhone, @NonNull THDesignTextView frequencyLimitation,
      @NonNull IconFontTextView iconClose, @NonNull ImageView ivCountryArrowDown,
      @NonNull LinearLayout layoutCountryCode, @NonNull View lineCode, @NonNull View lineCountry,
      @NonNull RelativeLayout llBtnNext, @NonNull LinearLayout phoneFrame,
      @NonNull RelativeLayout rlAlert, @NonNull THDesignTextView tvAlert,
      @NonNull TextView tvCodeTips, @NonNull TuhuMediumTextView tvCountryCode,
      @NonNull TextView tvGetCode) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.btnNext = btnNext;
    this.codeLayout = codeLayout;
    this.etCode = etCode;
    this.etPhone = etPhone;
    this.frequencyLimitation = frequencyLimitation;
    this.iconClose = iconClose;
    this.ivCountryArrowDown = ivCountryArrowDown;
    this.layoutCountryCode = layoutCountryCode;
    this.lineCode = lineCode;
    this.lineCountry = lineCountry;
    this.llBtnNext = llBtnNext;
    this.phoneFrame = phoneFrame;
    this.rlAlert = rlAlert;
    this.tvAlert = tvAlert;
    this.tvCodeTips = tvCodeTips;
    this.tvCountryCode = tvCountryCode;
    this.tvGetCode = tvGetCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root that bind received, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityVerifyOriginalPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so no parent-derived layout params are created
    // for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyOriginalPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView below does it,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_verify_original_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens after any attachment, so a missing view throws even though the root may
    // already sit in parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyOriginalPhoneBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups follow the written order, which is alphabetical by id. Example: if both et_code and
    // tv_get_code are missing, btn_know, btn_next and code_layout resolve, the fourth lookup
    // fails, and the message names et_code; tv_get_code is never reached.
    missingId: {
      id = R.id.btn_know;
      THDesignButtonView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.btn_next;
      THDesignButtonView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.et_code;
      ClearEditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.et_phone;
      ClearEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.frequency_limitation;
      THDesignTextView frequencyLimitation = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLimitation == null) {
        break missingId;
      }

      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.iv_country_arrow_down;
      ImageView ivCountryArrowDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountryArrowDown == null) {
        break missingId;
      }

      id = R.id.layout_country_code;
      LinearLayout layoutCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryCode == null) {
        break missingId;
      }

      // Even though the type is only View, a null result here still fails the whole bind like any
      // other lookup.
      id = R.id.line_code;
      View lineCode = ViewBindings.findChildViewById(rootView, id);
      if (lineCode == null) {
        break missingId;
      }

      id = R.id.line_country;
      View lineCountry = ViewBindings.findChildViewById(rootView, id);
      if (lineCountry == null) {
        break missingId;
      }

      id = R.id.ll_btn_next;
      RelativeLayout llBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (llBtnNext == null) {
        break missingId;
      }

      id = R.id.phone_frame;
      LinearLayout phoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (phoneFrame == null) {
        break missingId;
      }

      id = R.id.rl_alert;
      RelativeLayout rlAlert = ViewBindings.findChildViewById(rootView, id);
      if (rlAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert;
      THDesignTextView tvAlert = ViewBindings.findChildViewById(rootView, id);
      if (tvAlert == null) {
        break missingId;
      }

      id = R.id.tv_code_tips;
      TextView tvCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TuhuMediumTextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_get_code;
      TextView tvGetCode = ViewBindings.findChildViewById(rootView, id);
      if (tvGetCode == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups return non-null. The cast requires the layout's
      // top-level element to be a FrameLayout, otherwise ClassCastException is thrown.
      return new ActivityVerifyOriginalPhoneBinding((FrameLayout) rootView, btnKnow, btnNext,
          codeLayout, etCode, etPhone, frequencyLimitation, iconClose, ivCountryArrowDown,
          layoutCountryCode, lineCode, lineCountry, llBtnNext, phoneFrame, rlAlert, tvAlert,
          tvCodeTips, tvCountryCode, tvGetCode);
    }
    // getResourceName turns the failing id into its package:type/entry name, so the message names
    // the view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
