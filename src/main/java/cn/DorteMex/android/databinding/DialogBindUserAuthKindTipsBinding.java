/*
 * Gives typed access to the dialog_bind_user_auth_kind_tips layout through six final fields, one
 * per required child view, so callers avoid repeated lookups. The inflate overloads build the view
 * tree from the layout and pass its root to bind; bind can also be called on a root that is
 * already inflated. bind looks up the children in a fixed order and builds the object only if
 * every lookup succeeds; otherwise it throws. The constructor is private, so every instance comes
 * from bind.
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

public final class DialogBindUserAuthKindTipsBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the passed view to RelativeLayout, so a root of any
   * other type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignButtonView btnLeft;

  @NonNull
  public final THDesignButtonView btnRight;

  @NonNull
  public final IconFontTextView iconClose;

  @NonNull
  public final RelativeLayout rlAlert;

  @NonNull
  public final THDesignTextView tvAlert;

  @NonNull
  public final THDesignTextView tvTitle;

  private DialogBindUserAuthKindTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignButtonView btnLeft, @NonNull THDesignButtonView btnRight,
      @NonNull IconFontTextView iconClose, @NonNull RelativeLayout rlAlert,
      @NonNull THDesignTextView tvAlert, @NonNull THDesignTextView tvTitle) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.iconClose = iconClose;
    this.rlAlert = rlAlert;
    this.tvAlert = tvAlert;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attachment, so the caller must place the returned root into a
   * container or dialog itself.
   */
  @NonNull
  public static DialogBindUserAuthKindTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBindUserAuthKindTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attaching happens below instead, and a non-null
    // parent still supplies layout params that fit it.
    View root = inflater.inflate(R.layout.dialog_bind_user_auth_kind_tips, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBindUserAuthKindTipsBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before searching, so breaking out of this labeled block leaves id holding
    // the first view, in this order, that was not found.
    missingId: {
      id = R.id.btn_left;
      THDesignButtonView btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      THDesignButtonView btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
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

      // This id comes from cn.dortemex.kf.R, not the app R, so the layout must use that same resource
      // id for the title.
      id = cn.dortemex.kf.R.id.tv_title;
      THDesignTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new DialogBindUserAuthKindTipsBinding((RelativeLayout) rootView, btnLeft, btnRight,
          iconClose, rlAlert, tvAlert, tvTitle);
    }
    // Converts the numeric id into a resource name of the form package:id/entry, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
