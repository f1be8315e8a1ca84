/*
 * Binds the explain_dialog_g layout: a LinearLayout root holding two TuhuBoldTextView controls,
 * two text views, a RelativeLayout and a LinearLayout. Both inflate overloads feed their result
 * into bind, which looks up each child by id and stops at the first one it cannot find. When all
 * six are present, the private constructor stores them in final fields that callers read directly.
 * getRoot returns the same root that bind was given.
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

public final class ExplainDialogGBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TuhuBoldTextView rather than a plain button, so callers use that class's API for the
   * cancel control.
   */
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

  private ExplainDialogGBinding(@NonNull LinearLayout rootView,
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
  public static ExplainDialogGBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for building a detached tree, for example before passing getRoot to a
    // dialog.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogGBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the result passed to bind is always this
    // layout's root, whatever the flag.
    View root = inflater.inflate(R.layout.explain_dialog_g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogGBinding bind(@NonNull View rootView) {
    int id;
    // A single exit for all failures: a null lookup breaks here with id set to that child's id,
    // and the code after the block throws.
    missingId: {
      id = R.id.cancel;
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

      // The cast assumes the root element of the layout is a LinearLayout, and it throws for any
      // other view given to bind.
      return new ExplainDialogGBinding((LinearLayout) rootView, cancel, confirm,
          explainCommentContent, explainCommentTitle, explainRelativeLayout, explainStyleG);
    }
    // getResourceName turns the stored id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
