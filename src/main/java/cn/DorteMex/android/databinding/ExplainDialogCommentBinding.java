/*
 * Binds the explain_dialog_comment layout: a LinearLayout root with cancel and confirm bold text
 * views, content and title TextViews, a RelativeLayout and a nested LinearLayout, all required.
 * Both inflate overloads end in bind. bind checks the six ids in a fixed order and throws for the
 * first one absent; otherwise it passes every view to the private constructor.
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

public final class ExplainDialogCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Uses id cancel like the Button fields in other bindings, but here it is a TuhuBoldTextView.
   * Lookup is scoped to this layout's root, so the class found here decides the type.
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

  /**
   * A LinearLayout found under the root by id explain_style_g. It is distinct from rootView.
   */
  @NonNull
  public final LinearLayout explainStyleG;

  private ExplainDialogCommentBinding(@NonNull LinearLayout rootView,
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
  public static ExplainDialogCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; no parent supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the parent only supplies layout params. addView attaches afterwards
    // and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.explain_dialog_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind comes after any addView, so a missing view throws with the root already in parent.
    return bind(root);
  }

  @NonNull
  public static ExplainDialogCommentBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Setting id ahead of each lookup makes the break carry the failing id. If only
    // explain_relative_layout is missing, four lookups succeed, the fifth breaks, and
    // explain_style_g is never looked up.
    missingId: {
      id = R.id.cancel;
      // The inferred type is checked here. If this layout had a Button rather than a
      // TuhuBoldTextView under cancel, the assignment would throw a ClassCastException.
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

      // Runs only when all six lookups return views. It casts the root to LinearLayout.
      return new ExplainDialogCommentBinding((LinearLayout) rootView, cancel, confirm,
          explainCommentContent, explainCommentTitle, explainRelativeLayout, explainStyleG);
    }
    // Resolves the id from the failing step into a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
