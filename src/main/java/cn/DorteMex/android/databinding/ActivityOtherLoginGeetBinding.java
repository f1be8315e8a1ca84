/*
 * Binds the views of the activity_other_login_geet layout to typed final fields, so callers can
 * reach them without repeated id lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind looks up thirteen descendant ids in a fixed order and stops at the first
 * one that is absent. Only when every lookup succeeds does it create the binding through the
 * private constructor, which just stores the views it is given.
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
import cn.DorteMex.view.RatioImageView;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.weidget.THDesignTextView;

/**
 * Instances come only from bind, because the constructor is private, and every public field is
 * final and already non-null once an instance exists.
 */
public final class ActivityOtherLoginGeetBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts the given view to RelativeLayout,
   * so a layout with any other root type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignTextView btnWeixinLogin;

  @NonNull
  public final THDesignCheckBox checkAgreementSelect;

  @NonNull
  public final RatioImageView imgBenefit;

  @NonNull
  public final THDesignTextView lastLogin;

  @NonNull
  public final RelativeLayout layoutRegistAgreementSelect;

  @NonNull
  public final IconFontTextView loginCloseText;

  @NonNull
  public final LinearLayout loginCloseTextLayout;

  @NonNull
  public final IconFontTextView logoWeixin;

  @NonNull
  public final RelativeLayout rlBtnQqLogin;

  @NonNull
  public final RelativeLayout rlBtnWeixinLogin;

  @NonNull
  public final THDesignTextView textMoreLogin;

  @NonNull
  public final THDesignTextView tvAgreementSelect;

  @NonNull
  public final ImageView weixinlogin;

  /**
   * Does no checking of its own: the non-null promise on every field rests on bind having rejected
   * each null lookup before calling here.
   */
  private ActivityOtherLoginGeetBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignTextView btnWeixinLogin, @NonNull THDesignCheckBox checkAgreementSelect,
      @NonNull RatioImageView imgBenefit, @NonNull THDesignTextView lastLogin,
      @NonNull RelativeLayout layoutRegistAgreementSelect, @NonNull IconFontTextView loginCloseText,
      @NonNull LinearLayout loginCloseTextLayout, @NonNull IconFontTextView logoWeixin,
      @NonNull RelativeLayout rlBtnQqLogin, @NonNull RelativeLayout rlBtnWeixinLogin,
      @NonNull THDesignTextView textMoreLogin, @NonNull THDesignTextView tvAgreementSelect,
      @NonNull ImageView weixinlogin) {
    this.rootView = rootView;
    this.btnWeixinLogin = btnWeixinLogin;
    this.checkAgreementSelect = checkAgreementSelect;
    this.imgBenefit = imgBenefit;
    this.lastLogin = lastLogin;
    this.layoutRegistAgreementSelect = layoutRegistAgreementSelect;
    this.loginCloseText = loginCloseText;
    this.loginCloseTextLayout = loginCloseTextLayout;
    this.logoWeixin = logoWeixin;
    this.rlBtnQqLogin = rlBtnQqLogin;
    this.rlBtnWeixinLogin = rlBtnWeixinLogin;
    this.textMoreLogin = textMoreLogin;
    this.tvAgreementSelect = tvAgreementSelect;
    this.weixinlogin = weixinlogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherLoginGeetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything, so placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherLoginGeetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root. With a non-null parent, the
    // inflater still uses that parent to build the root's layout params, and attaching is done
    // below by addView instead.
    View root = inflater.inflate(R.layout.activity_other_login_geet, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child id throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityOtherLoginGeetBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception below.
    int id;
    // The labeled block works as a forward jump. Each failed lookup breaks out with id still
    // holding the id that failed, while full success returns from inside, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.btn_weixin_login;
      // Lookups run in a fixed order, so when two ids are missing the exception names the earlier
      // one. For example, if both img_benefit and last_login are absent, the message names
      // img_benefit.
      THDesignTextView btnWeixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnWeixinLogin == null) {
        break missingId;
      }

      id = R.id.check_agreement_select;
      THDesignCheckBox checkAgreementSelect = ViewBindings.findChildViewById(rootView, id);
      if (checkAgreementSelect == null) {
        break missingId;
      }

      id = R.id.img_benefit;
      RatioImageView imgBenefit = ViewBindings.findChildViewById(rootView, id);
      if (imgBenefit == null) {
        break missingId;
      }

      id = R.id.last_login;
      THDesignTextView lastLogin = ViewBindings.findChildViewById(rootView, id);
      if (lastLogin == null) {
        break missingId;
      }

      id = R.id.layout_regist_agreement_select;
      RelativeLayout layoutRegistAgreementSelect = ViewBindings.findChildViewById(rootView, id);
      if (layoutRegistAgreementSelect == null) {
        break missingId;
      }

      id = R.id.login_close_text;
      IconFontTextView loginCloseText = ViewBindings.findChildViewById(rootView, id);
      if (loginCloseText == null) {
        break missingId;
      }

      id = R.id.login_close_text_layout;
      LinearLayout loginCloseTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginCloseTextLayout == null) {
        break missingId;
      }

      id = R.id.logo_weixin;
      IconFontTextView logoWeixin = ViewBindings.findChildViewById(rootView, id);
      if (logoWeixin == null) {
        break missingId;
      }

      id = R.id.rl_btn_qq_login;
      RelativeLayout rlBtnQqLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnQqLogin == null) {
        break missingId;
      }

      id = R.id.rl_btn_weixin_login;
      RelativeLayout rlBtnWeixinLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlBtnWeixinLogin == null) {
        break missingId;
      }

      id = R.id.text_more_login;
      THDesignTextView textMoreLogin = ViewBindings.findChildViewById(rootView, id);
      if (textMoreLogin == null) {
        break missingId;
      }

      id = R.id.tv_agreement_select;
      THDesignTextView tvAgreementSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreementSelect == null) {
        break missingId;
      }

      id = R.id.weixinlogin;
      ImageView weixinlogin = ViewBindings.findChildViewById(rootView, id);
      if (weixinlogin == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout, which matches the return type of
      // getRoot.
      return new ActivityOtherLoginGeetBinding((RelativeLayout) rootView, btnWeixinLogin,
          checkAgreementSelect, imgBenefit, lastLogin, layoutRegistAgreementSelect, loginCloseText,
          loginCloseTextLayout, logoWeixin, rlBtnQqLogin, rlBtnWeixinLogin, textMoreLogin,
          tvAgreementSelect, weixinlogin);
    }
    // getResourceName gives a name of the form package:id/entry, which makes the message readable.
    // It throws Resources.NotFoundException if id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means a caller never receives a binding with unset
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
