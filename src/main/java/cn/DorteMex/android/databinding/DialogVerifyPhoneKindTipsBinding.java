/*
 * Wraps the dialog_verify_phone_kind_tips layout in a ViewBinding. Its fields hold the
 * RelativeLayout root and four child views: a button, a close icon, an inner RelativeLayout and a
 * text view. Both inflate overloads end in bind. bind looks up each child by id in a fixed order
 * and builds the binding only when all four are found.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

import com.core.android.widget.iconfont.IconFontTextView;

public final class DialogVerifyPhoneKindTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnKnow;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final RelativeLayout rlAlert;

  @NonNull
  public final THDesignTextView tvAlert;

  private DialogVerifyPhoneKindTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnKnow, @NonNull IconFontTextView iconClose,
      @NonNull RelativeLayout rlAlert, @NonNull THDesignTextView tvAlert) {
    this.rootView = rootView;
    this.btnKnow = btnKnow;
    this.iconClose = iconClose;
    this.rlAlert = rlAlert;
    this.tvAlert = tvAlert;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVerifyPhoneKindTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters, and the view is added to it afterwards, so
   * attachToParent true needs a non-null parent.
   */
  @NonNull
  public static DialogVerifyPhoneKindTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, which is the
    // view bind needs.
    View root = inflater.inflate(R.layout.dialog_verify_phone_kind_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVerifyPhoneKindTipsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that, after any break, it still holds the id of
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_know;
      THDesignButtonView btnKnow = ViewBindings.findChildViewById(rootView, id);
      if (btnKnow == null) {
        break missingId;
      }

      id = R.id.icon_close;
      IconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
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

      // The cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new DialogVerifyPhoneKindTipsBinding((RelativeLayout) rootView, btnKnow, iconClose,
          rlAlert, tvAlert);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
