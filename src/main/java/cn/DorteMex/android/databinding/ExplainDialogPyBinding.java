/*
 * Binds the explain_dialog_py layout, rooted in a LinearLayout, to an inner LinearLayout and a
 * close ImageView. The inflate overloads create the view tree and call bind, and bind throws
 * naming the first of the two ids it cannot find.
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

public final class ExplainDialogPyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout explainStyleA;

  @NonNull
  public final ImageView styleClose;

  private ExplainDialogPyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout explainStyleA, @NonNull ImageView styleClose) {
    this.rootView = rootView;
    this.explainStyleA = explainStyleA;
    this.styleClose = styleClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogPyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogPyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.explain_dialog_py, parent, false);
    // attachToParent true with a null parent fails on addView, so callers that pass true must also
    // pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogPyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are missing, only explain_style_a is reported, because it is checked first.
    missingId: {
      id = R.id.explain_style_a;
      LinearLayout explainStyleA = ViewBindings.findChildViewById(rootView, id);
      if (explainStyleA == null) {
        break missingId;
      }

      id = R.id.style_close;
      ImageView styleClose = ViewBindings.findChildViewById(rootView, id);
      if (styleClose == null) {
        break missingId;
      }

      // Requires the root itself to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ExplainDialogPyBinding((LinearLayout) rootView, explainStyleA, styleClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
