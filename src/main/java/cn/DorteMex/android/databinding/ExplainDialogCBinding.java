/*
 * Binds the explain_dialog_c layout: a LinearLayout root with cancel and confirm Buttons, a
 * RelativeLayout, a title TextView and a LinearLayout parent for the title, all required. Both
 * inflate overloads end in bind. bind checks the five ids in order cancel, confirm,
 * explain_iconFontView, title_bar, title_parent, and throws on the first one it cannot find.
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

public final class ExplainDialogCBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button confirm;

  @NonNull
  public final RelativeLayout explainIconFontView;

  @NonNull
  public final TextView titleBar;

  /**
   * A LinearLayout looked up by id title_parent under the root. It is a separate view from
   * rootView, though both are LinearLayouts.
   */
  @NonNull
  public final LinearLayout titleParent;

  private ExplainDialogCBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button confirm, @NonNull RelativeLayout explainIconFontView,
      @NonNull TextView titleBar, @NonNull LinearLayout titleParent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.explainIconFontView = explainIconFontView;
    this.titleBar = titleBar;
    this.titleParent = titleParent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogCBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent supplying layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogCBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the parent only provides layout params. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.explain_dialog_c, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows any addView, so a failed lookup leaves the root attached to parent.
    return bind(root);
  }

  @NonNull
  public static ExplainDialogCBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block and report its id.
    int id;
    // Each lookup first stores its id, so the break exits with id naming the absent view. If only
    // title_parent is missing, four lookups succeed, the fifth breaks, and the message names
    // title_parent.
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

      id = R.id.explain_iconFontView;
      // The inferred RelativeLayout type is enforced at this assignment, so a view of another
      // class with this id throws a ClassCastException.
      RelativeLayout explainIconFontView = ViewBindings.findChildViewById(rootView, id);
      if (explainIconFontView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TextView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.title_parent;
      LinearLayout titleParent = ViewBindings.findChildViewById(rootView, id);
      if (titleParent == null) {
        break missingId;
      }

      // Runs only after all five lookups return views. The cast requires the root to be a
      // LinearLayout.
      return new ExplainDialogCBinding((LinearLayout) rootView, cancel, confirm, explainIconFontView,
          titleBar, titleParent);
    }
    // Turns the numeric id left by the failing step into its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
