/*
 * Gives typed access to the views of the activity_login_geet layout, whose root must be a
 * RelativeLayout. The inflate overloads inflate that layout, attach it to a parent only on request
 * and pass the root to bind. bind resolves 28 views through R.id constants in a fixed order and
 * throws on the first missing one, naming it by resource name. It builds an instance only after
 * every lookup succeeds, so the public fields are never left unset. getRoot returns the root that
 * was bound.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CustomStatusBarView;
import cn.DorteMex.view.RatioImageView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.dortemex.splitview.AEImageView;

/**
 * Created only through bind, because the constructor is private, and all fields are final
 * references to views inside a single inflated layout.
 */
public final class ActivityLoginGeetBinding implements ViewBinding {
  /**
   * Exposed through getRoot, which narrows the ViewBinding return type to RelativeLayout; bind
   * casts the incoming root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView btCode;

  @NonNull
  public final THDesignButtonView btnLogin;

  @NonNull
  public final THDesignCheckBox checkAgreementSelect;

  /**
   * codeLayout and btCode are both looked up from rootView, so each is found whether or not one
   * contains the other in the layout.
   */
  @NonNull
  public final RelativeLayout codeLayout;

  @NonNull
  public final THDesignTextView frequencyLimitation;

  @NonNull
  public final RatioImageView imgBenefit;

  @NonNull
  public final RelativeLayout layoutBtnLogin;

  @NonNull
  public final LinearLayout layoutCountryCode;

  @NonNull
  public final RelativeLayout layoutRegistAgreementSelect;

  /**
   * Typed as a plain View, so bind applies no cast and any view class under this id is accepted.
   */
  @NonNull
  public final View lineCode;

  /**
   * This IconFontTextView is imported from cn.DorteMex.view.textview, not from
   * com.core.android.widget.iconfont as in the other binding, so the layout must use this exact
   * class or a subclass for the cast in bind to succeed.
   */
  @NonNull
  public final IconFontTextView loginCloseText;

  @NonNull
  public final LinearLayout loginCloseTextLayout;

  @NonNull
  public final LinearLayout loginFrame;

  @NonNull
  public final LinearLayout loginGuideBanner;

  @NonNull
  public final AEImageView loginGuideBannerAe;

  @NonNull
  public final LinearLayout loginHelpTextLayout;

  /**
   * loginPasswdEdit and loginUserEdit share the ClearEditText type, and each is cast to it
   * separately in bind.
   */
  @NonNull
  public final ClearEditText loginPasswdEdit;

  @NonNull
  public final TextView loginRegister;

  @NonNull
  public final TextView loginRegisterPageTitle;

  @NonNull
  public final ClearEditText loginUserEdit;

  @NonNull
  public final LinearLayout phoneFrame;

  @NonNull
  public final ProgressBar prbarLogin;

  @NonNull
  public final LinearLayout prbarLoginLayout;

  @NonNull
  public final CustomStatusBarView statusBar;

  @NonNull
  public final THDesignTextView tvAgreementSelect;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TuhuMediumTextView tvCountryCode;

  @NonNull
  public final TextView tvTishi1;

  /**
   * Stores the 28 views and the root that bind has already resolved, without checking them again.
   */
  private ActivityLoginGeetBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView btCode, @NonNull THDesignButtonView btnLogin,
      @NonNull THDesignCheckBox checkAgreementSelect, @NonNull RelativeLayout codeLayout,
      @NonNull THDesignTextView frequencyLimitation, @NonNull RatioImageView imgBenefit,
      @NonNull RelativeLayout layoutBtnLogin, @NonNull LinearLayout layoutCountryCode,
      @NonNull RelativeLayout layoutRegistAgreementSelect, @NonNull View lineCode,
      @NonNull IconFontTextView loginCloseText, @NonNull LinearLayout loginCloseTextLayout,
      @NonNull LinearLayout loginFrame, @NonNull LinearLayout loginGuideBanner,
      @NonNull AEImageView loginGuideBannerAe, @NonNull LinearLayout loginHelpTextLayout,
      @NonNull ClearEditText loginPasswdEdit, @NonNull TextView loginRegister,
      @NonNull TextView loginRegisterPageTitle, @NonNull ClearEditText loginUserEdit,
      @NonNull LinearLayout phoneFrame, @NonNull ProgressBar prbarLogin,
      @NonNull LinearLayout prbarLoginLayout, @NonNull CustomStatusBarView statusBar,
      @NonNull THDesignTextView tvAgreementSelect, @NonNull TextView tvBottomTips,
      @NonNull TuhuMediumTextView tvCountryCode, @NonNull TextView tvTishi1) {
    this.rootView = rootView;
    this.btCode = btCode;
    this.btnLogin = btnLogin;
    this.checkAgreementSelect = checkAgreementSelect;
    this.codeLayout = codeLayout;
    this.frequencyLimitation = frequencyLimitation;
    this.imgBenefit = imgBenefit;
    this.layoutBtnLogin = layoutBtnLogin;
    this.layoutCountryCode = layoutCountryCode;
    this.layoutRegistAgreementSelect = layoutRegistAgreementSelect;
    this.lineCode = lineCode;
    this.loginCloseText = loginCloseText;
    this.loginCloseTextLayout = loginCloseTextLayout;
    this.loginFrame = loginFrame;
    this.loginGuideBanner = loginGuideBanner;
    this.loginGuideBannerAe = loginGuideBannerAe;
    this.loginHelpTextLayout = loginHelpTextLayout;
    this.loginPasswdEdit = loginPasswdEdit;
    this.loginRegister = loginRegister;
    this.loginRegisterPageTitle = loginRegisterPageTitle;
    this.loginUserEdit = loginUserEdit;
    this.phoneFrame = phoneFrame;
    this.prbarLogin = prbarLogin;
    this.prbarLoginLayout = prbarLoginLayout;
    this.statusBar = statusBar;
    this.tvAgreementSelect = tvAgreementSelect;
    this.tvBottomTips = tvBottomTips;
    this.tvCountryCode = tvCountryCode;
    this.tvTishi1 = tvTishi1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the layout_ attributes on the root, so the
   * RelativeLayout gets no LayoutParams until someone adds it to a container.
   */
  @NonNull
  public static ActivityLoginGeetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginGeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root rather than the
    // parent; attachment, when requested, happens through addView below, and bind always receives
    // the RelativeLayout.
    View root = inflater.inflate(R.layout.activity_login_geet, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginGeetBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, when a lookup breaks out, it holds the id of the view
    // that was not found.
    int id;
    // Any null lookup leaves this block and reaches the throw after it; reaching the return needs
    // all 28 lookups, from bt_code through tv_tishi1, to find a view.
    missingId: {
      id = R.id.bt_code;
      // findChildViewById searches beneath rootView; if the view under this id exists but is not a
      // THDesignTextView, the cast throws ClassCastException rather than reporting the view as
      // missing.
      THDesignTextView btCode = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (btCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      THDesignButtonView btnLogin = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.check_agreement_select;
      THDesignCheckBox checkAgreementSelect = (THDesignCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementSelect == null) {
        break missingId;
      }

      id = R.id.code_layout;
      RelativeLayout codeLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.frequency_limitation;
      THDesignTextView frequencyLimitation = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (frequencyLimitation == null) {
        break missingId;
      }

      id = R.id.img_benefit;
      RatioImageView imgBenefit = (RatioImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit == null) {
        break missingId;
      }

      id = R.id.layout_btn_login;
      RelativeLayout layoutBtnLogin = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutBtnLogin == null) {
        break missingId;
      }

      id = R.id.layout_country_code;
      LinearLayout layoutCountryCode = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutCountryCode == null) {
        break missingId;
      }

      id = R.id.layout_regist_agreement_select;
      RelativeLayout layoutRegistAgreementSelect = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRegistAgreementSelect == null) {
        break missingId;
      }

      id = R.id.line_code;
      // No cast here because the field is a plain View, so only presence is checked.
      View lineCode = ViewBindings.findChildViewById(rootView, id);
      if (lineCode == null) {
        break missingId;
      }

      id = R.id.login_close_text;
      IconFontTextView loginCloseText = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (loginCloseText == null) {
        break missingId;
      }

      id = R.id.login_close_text_layout;
      LinearLayout loginCloseTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginCloseTextLayout == null) {
        break missingId;
      }

      id = R.id.login_frame;
      LinearLayout loginFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginFrame == null) {
        break missingId;
      }

      id = R.id.login_guide_banner;
      LinearLayout loginGuideBanner = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginGuideBanner == null) {
        break missingId;
      }

      id = R.id.login_guide_banner_ae;
      // AEImageView comes from com.dortemex.splitview, and the layout must hold that class under
      // this id for the cast to succeed.
      AEImageView loginGuideBannerAe = (AEImageView) ViewBindings.findChildViewById(rootView, id);
      if (loginGuideBannerAe == null) {
        break missingId;
      }

      id = R.id.login_help_text_layout;
      LinearLayout loginHelpTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (loginHelpTextLayout == null) {
        break missingId;
      }

      id = R.id.login_passwd_edit;
      ClearEditText loginPasswdEdit = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (loginPasswdEdit == null) {
        break missingId;
      }

      id = R.id.login_register;
      TextView loginRegister = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginRegister == null) {
        break missingId;
      }

      id = R.id.login_register_page_title;
      TextView loginRegisterPageTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (loginRegisterPageTitle == null) {
        break missingId;
      }

      id = R.id.login_user_edit;
      ClearEditText loginUserEdit = (ClearEditText) ViewBindings.findChildViewById(rootView, id);
      if (loginUserEdit == null) {
        break missingId;
      }

      id = R.id.phone_frame;
      LinearLayout phoneFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (phoneFrame == null) {
        break missingId;
      }

      id = R.id.prbar_login;
      ProgressBar prbarLogin = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (prbarLogin == null) {
        break missingId;
      }

      id = R.id.prbar_login_layout;
      LinearLayout prbarLoginLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (prbarLoginLayout == null) {
        break missingId;
      }

      id = R.id.status_bar;
      CustomStatusBarView statusBar = (CustomStatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.tv_agreement_select;
      THDesignTextView tvAgreementSelect = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementSelect == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TuhuMediumTextView tvCountryCode = (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_tishi1;
      TextView tvTishi1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTishi1 == null) {
        break missingId;
      }

      // Casting rootView fails if bind is handed a root of another class, even when every child
      // view was found.
      return new ActivityLoginGeetBinding((RelativeLayout) rootView, btCode, btnLogin,
          checkAgreementSelect, codeLayout, frequencyLimitation, imgBenefit, layoutBtnLogin,
          layoutCountryCode, layoutRegistAgreementSelect, lineCode, loginCloseText,
          loginCloseTextLayout, loginFrame, loginGuideBanner, loginGuideBannerAe,
          loginHelpTextLayout, loginPasswdEdit, loginRegister, loginRegisterPageTitle,
          loginUserEdit, phoneFrame, prbarLogin, prbarLoginLayout, statusBar, tvAgreementSelect,
          tvBottomTips, tvCountryCode, tvTishi1);
    }
    // getResourceName expands the remembered id into a full resource name. If both login_frame and
    // phone_frame are absent, the message names only login_frame, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
