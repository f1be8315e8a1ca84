/*
 * Holds typed references to the views of an order-submit comment dialog layout: cancel and confirm
 * buttons inside a button row, an icon, and title and content texts. inflate creates the view tree
 * and passes its root to bind. bind looks up six children and throws a NullPointerException naming
 * the first missing one instead of returning a partial binding. The root must be a LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class LayoutOrderSubmitCommentDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignButtonView btnCancel;

  @NonNull
  public final THDesignButtonView btnSure;

  @NonNull
  public final ImageView iconContent;

  @NonNull
  public final LinearLayout lytButton;

  @NonNull
  public final THDesignTextView txtContent;

  @NonNull
  public final THDesignTextView txtTitle;

  private LayoutOrderSubmitCommentDialogBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnCancel, @NonNull THDesignButtonView btnSure,
      @NonNull ImageView iconContent, @NonNull LinearLayout lytButton,
      @NonNull THDesignTextView txtContent, @NonNull THDesignTextView txtTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSure = btnSure;
    this.iconContent = iconContent;
    this.lytButton = lytButton;
    this.txtContent = txtContent;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderSubmitCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; layout_ attributes on the XML root are then ignored and the
    // caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderSubmitCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view here means bind always receives the layout's own root.
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_order_submit_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderSubmitCommentDialogBinding bind(@NonNull View rootView) {
    int id;
    // If several views are missing, only the first in this order is reported, since id is
    // overwritten before each lookup and the block exits on the first null.
    missingId: {
      id = R.id.btn_cancel;
      THDesignButtonView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }
      id = R.id.btn_sure;
      THDesignButtonView btnSure = ViewBindings.findChildViewById(rootView, id);
      if (btnSure == null) {
        break missingId;
      }
      id = R.id.icon_content;
      ImageView iconContent = ViewBindings.findChildViewById(rootView, id);
      if (iconContent == null) {
        break missingId;
      }
      id = R.id.lyt_button;
      LinearLayout lytButton = ViewBindings.findChildViewById(rootView, id);
      if (lytButton == null) {
        break missingId;
      }
      // These two ids come from the cn.dortemex.kf R class rather than this module's, so they must
      // still resolve in the inflated layout.
      id = cn.dortemex.kf.R.id.txt_content;
      THDesignTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }
      // The two kf-module ids are checked last, so a missing btn_cancel, btn_sure, icon_content or
      // lyt_button is reported before either of them.
      id = cn.dortemex.kf.R.id.txt_title;
      THDesignTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // All six fields are non-null here; the cast throws ClassCastException if the root view is
      // not a LinearLayout.
      return new LayoutOrderSubmitCommentDialogBinding((LinearLayout) rootView, btnCancel, btnSure, iconContent, lytButton, txtContent, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
