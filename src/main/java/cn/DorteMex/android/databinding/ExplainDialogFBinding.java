/*
 * Gives typed access to the views of the explain_dialog_f layout: two buttons, a CenterFlowLayout,
 * two text views, a RelativeLayout and a LinearLayout, all found under a LinearLayout root.
 * Inflating always ends in bind, which checks that every child exists before building the object.
 * A caller therefore gets either a binding whose fields are all set or an exception naming the
 * first missing id. The fields are final, so one binding stays tied to one view tree; a fresh tree
 * needs a new binding.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.CenterFlowLayout;

public final class ExplainDialogFBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final CenterFlowLayout explainCenterFlowLayoutTags;

  @NonNull
  public final TextView explainCommentQuantity;

  @NonNull
  public final TextView explainCommentTitle;

  @NonNull
  public final RelativeLayout explainRelativeLayout;

  @NonNull
  public final LinearLayout explainStyleF;

  private ExplainDialogFBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull CenterFlowLayout explainCenterFlowLayoutTags,
      @NonNull TextView explainCommentQuantity, @NonNull TextView explainCommentTitle,
      @NonNull RelativeLayout explainRelativeLayout, @NonNull LinearLayout explainStyleF) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.explainCenterFlowLayoutTags = explainCenterFlowLayoutTags;
    this.explainCommentQuantity = explainCommentQuantity;
    this.explainCommentTitle = explainCommentTitle;
    this.explainRelativeLayout = explainRelativeLayout;
    this.explainStyleF = explainStyleF;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogFBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container until it
    // is attached somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogFBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is always the layout's own root. When
    // attachToParent is true, the root is added to the parent afterwards, and it takes the layout
    // parameters built from that parent.
    View root = inflater.inflate(R.layout.explain_dialog_f, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogFBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Any null lookup breaks out with id still
    // holding the id that was just searched, for example R.id.confirm if cancel was found but
    // confirm was not.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.explain_centerFlowLayout_tags;
      CenterFlowLayout explainCenterFlowLayoutTags = ViewBindings.findChildViewById(rootView, id);
      if (explainCenterFlowLayoutTags == null) {
        break missingId;
      }

      id = R.id.explain_comment_quantity;
      TextView explainCommentQuantity = ViewBindings.findChildViewById(rootView, id);
      if (explainCommentQuantity == null) {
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

      id = R.id.explain_style_f;
      LinearLayout explainStyleF = ViewBindings.findChildViewById(rootView, id);
      if (explainStyleF == null) {
        break missingId;
      }

      // All seven children were found, so the root is cast and every view is handed over in
      // constructor order.
      return new ExplainDialogFBinding((LinearLayout) rootView, cancel, confirm,
          explainCenterFlowLayoutTags, explainCommentQuantity, explainCommentTitle,
          explainRelativeLayout, explainStyleF);
    }
    // The numeric id is turned into its resource name so the message identifies the layout entry
    // rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
