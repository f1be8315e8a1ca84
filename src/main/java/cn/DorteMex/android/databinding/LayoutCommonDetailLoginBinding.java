/*
 * Wraps one inflated copy of layout_common_detail_login, keeping its LinearLayout root and three
 * child views found by id. The root is exposed twice, as getRoot and as llLoginTip, because bind
 * reuses the root instead of searching for it. inflate always ends in bind, and bind throws a
 * NullPointerException naming the first id it cannot find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutCommonDetailLoginBinding implements ViewBinding {
  /**
   * Same object as llLoginTip; see bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnLoginTip;

  @NonNull
  public final IconFontTextView iconLoginTipClose;

  @NonNull
  public final LinearLayout llLoginTip;

  @NonNull
  public final TextView tvLoginTip;

  /**
   * Private, so bind's checks are the only way to build an instance.
   */
  private LayoutCommonDetailLoginBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnLoginTip, @NonNull IconFontTextView iconLoginTipClose,
      @NonNull LinearLayout llLoginTip, @NonNull TextView tvLoginTip) {
    this.rootView = rootView;
    this.btnLoginTip = btnLoginTip;
    this.iconLoginTipClose = iconLoginTipClose;
    this.llLoginTip = llLoginTip;
    this.tvLoginTip = tvLoginTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonDetailLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDetailLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the new root while parent, if given, supplies
    // LayoutParams; a true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_common_detail_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDetailLoginBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so that the error path can name it.
    int id;
    missingId: {
      id = R.id.btn_login_tip;
      THDesignButtonView btnLoginTip = (THDesignButtonView) ViewBindings.findChildViewById(rootView, id);
      if (btnLoginTip == null) {
        break missingId;
      }

      id = R.id.icon_login_tip_close;
      IconFontTextView iconLoginTipClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iconLoginTipClose == null) {
        break missingId;
      }

      // The root view itself is the login tip container.
      LinearLayout llLoginTip = (LinearLayout) rootView;

      // No lookup was made for llLoginTip, so id still holds icon_login_tip_close until it is
      // reassigned here.
      id = R.id.tv_login_tip;
      TextView tvLoginTip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLoginTip == null) {
        break missingId;
      }

      // Both the root argument and llLoginTip are the same object, so getRoot() == llLoginTip; the
      // root is taken directly because the child search covers only descendants.
      return new LayoutCommonDetailLoginBinding((LinearLayout) rootView, btnLoginTip,
          iconLoginTipClose, llLoginTip, tvLoginTip);
    }
    // Names the first missing id in lookup order and throws; a root that is not a LinearLayout
    // fails earlier, at the cast, with a ClassCastException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
