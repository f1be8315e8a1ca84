/*
 * Binds the explain_dialog_refund_cancel layout, rooted in a LinearLayout, to two bold text views
 * used as cancel and confirm actions, a title and a content text, a RelativeLayout and an inner
 * LinearLayout. The inflate overloads produce the view tree and pass it to bind. bind resolves the
 * six children in a fixed order and throws as soon as one is missing, so a binding that is
 * returned never has a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ExplainDialogRefundCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TuhuBoldTextView cancel;

  @NonNull
  public final TuhuBoldTextView confirm;

  @NonNull
  public final TextView explainCommentContent;

  @NonNull
  public final TextView explainCommentTitle;

  @NonNull
  public final RelativeLayout explainRelativeLayout;

  @NonNull
  public final LinearLayout explainStyleG;

  private ExplainDialogRefundCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TuhuBoldTextView cancel, @NonNull TuhuBoldTextView confirm,
      @NonNull TextView explainCommentContent, @NonNull TextView explainCommentTitle,
      @NonNull RelativeLayout explainRelativeLayout, @NonNull LinearLayout explainStyleG) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.explainCommentContent = explainCommentContent;
    this.explainCommentTitle = explainCommentTitle;
    this.explainRelativeLayout = explainRelativeLayout;
    this.explainStyleG = explainStyleG;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogRefundCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root comes back detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogRefundCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only supplies layout params; when attachToParent is true it must not
    // be null, because it receives addView.
    View root = inflater.inflate(R.layout.explain_dialog_refund_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogRefundCancelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The lookups run in the order cancel, confirm, content, title, relative layout, style group;
    // with confirm and title both missing, only confirm is named.
    missingId: {
      id = R.id.cancel;
      // The generic lookup casts at this assignment, so a view under this id that is not a
      // TuhuBoldTextView throws ClassCastException instead of being reported as missing.
      TuhuBoldTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TuhuBoldTextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.explain_comment_content;
      TextView explainCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (explainCommentContent == null) {
        break missingId;
      }

      id = R.id.explain_comment_title;
      TextView explainCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainCommentTitle == null) {
        break missingId;
      }

      id = R.id.explain_relative_layout;
      RelativeLayout explainRelativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (explainRelativeLayout == null) {
        break missingId;
      }

      id = R.id.explain_style_g;
      LinearLayout explainStyleG = ViewBindings.findChildViewById(rootView, id);
      if (explainStyleG == null) {
        break missingId;
      }

      return new ExplainDialogRefundCancelBinding((LinearLayout) rootView, cancel, confirm,
          explainCommentContent, explainCommentTitle, explainRelativeLayout, explainStyleG);
    }
    // Converts the int id into its package:id/entry name; a missing title gives a message ending
    // in id/explain_comment_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
