/*
 * Binds the views of the dialog_common_list layout. inflate builds the view tree from that layout
 * and hands it to bind, which looks up the title, tv_copy, tv_reply and tv_zan text views by id
 * and stores them with the root in a new instance. Callers then use the public fields and getRoot.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCommonListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView. bind takes it from the root instead of looking it up by id, so it can
   * never be reported missing.
   */
  @NonNull
  public final LinearLayout llDialogCommonAlertRoot;

  @NonNull
  public final TextView tvCopy;

  @NonNull
  public final TextView tvDialogCommonAlertTitle;

  @NonNull
  public final TextView tvReply;

  @NonNull
  public final TextView tvZan;

  private DialogCommonListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDialogCommonAlertRoot, @NonNull TextView tvCopy,
      @NonNull TextView tvDialogCommonAlertTitle, @NonNull TextView tvReply,
      @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.llDialogCommonAlertRoot = llDialogCommonAlertRoot;
    this.tvCopy = tvCopy;
    this.tvDialogCommonAlertTitle = tvDialogCommonAlertTitle;
    this.tvReply = tvReply;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout parameters are not generated from any container,
    // and the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the parent only shapes the root's layout
    // parameters. The addView call below does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_common_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonListBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      LinearLayout llDialogCommonAlertRoot = (LinearLayout) rootView;

      id = R.id.tv_copy;
      // The search covers rootView's descendants. A view with this id but of another class makes
      // the cast throw ClassCastException instead of reaching the missing-id report.
      TextView tvCopy = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCopy == null) {
        break missingId;
      }

      id = R.id.tv_dialog_common_alert_title;
      TextView tvDialogCommonAlertTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDialogCommonAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_reply;
      TextView tvReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = R.id.tv_zan;
      TextView tvZan = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      return new DialogCommonListBinding((LinearLayout) rootView, llDialogCommonAlertRoot, tvCopy,
          tvDialogCommonAlertTitle, tvReply, tvZan);
    }
    // id still holds the lookup that failed. For example, if only tv_reply is absent, the message
    // ends with its full resource name, <package>:id/tv_reply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
