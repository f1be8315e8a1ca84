/*
 * Gives typed access to the views of the dialog_pay_open_status_retention_layout layout: a
 * RelativeLayout root with a close icon, a content text and two design buttons. The inflate
 * overloads build the view tree and pass its root to bind; bind can also be used on an existing
 * root. bind resolves each of the four ids in order. It either constructs the binding or throws
 * NullPointerException, naming the first id not found under the root.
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
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

public final class DialogPayOpenStatusRetentionLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final THDesignIconFontTextView iconClose;

  @NonNull
  public final THDesignButtonView tvCancel;

  @NonNull
  public final THDesignTextView tvContent;

  @NonNull
  public final THDesignButtonView tvEnsure;

  private DialogPayOpenStatusRetentionLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull THDesignIconFontTextView iconClose, @NonNull THDesignButtonView tvCancel,
      @NonNull THDesignTextView tvContent, @NonNull THDesignButtonView tvEnsure) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvEnsure = tvEnsure;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPayOpenStatusRetentionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached root; the caller is responsible for showing it, for instance by
    // setting it as a dialog's content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPayOpenStatusRetentionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, which lets the optional parent provide layout params.
    // Attaching happens only through the explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pay_open_status_retention_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPayOpenStatusRetentionLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup currently being attempted so that a break leaves it naming the view
    // that returned null.
    missingId: {
      id = R.id.icon_close;
      THDesignIconFontTextView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      THDesignButtonView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      THDesignTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // tvCancel and tvEnsure share the same type, so only their ids keep them apart; swapping the
      // ids in the layout would not be detected here.
      id = R.id.tv_ensure;
      THDesignButtonView tvEnsure = ViewBindings.findChildViewById(rootView, id);
      if (tvEnsure == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed; a different root type throws
      // ClassCastException.
      return new DialogPayOpenStatusRetentionLayoutBinding((RelativeLayout) rootView, iconClose,
          tvCancel, tvContent, tvEnsure);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
