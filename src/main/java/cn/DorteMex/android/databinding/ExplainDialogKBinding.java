/*
 * Binds the explain_dialog_k layout, whose root is a LinearLayout, to typed fields for its three
 * buttons, its icon container, its title text and its title row. Both inflate overloads end in
 * bind, and bind can also take a view that was inflated elsewhere. bind looks up every view once
 * and throws if any is absent, so a binding it returns never holds a null field.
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

public final class ExplainDialogKBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancel;

  @NonNull
  public final Button cancelUpdate;

  @NonNull
  public final Button confirmUpdate;

  @NonNull
  public final RelativeLayout explainIconFontView;

  @NonNull
  public final TextView titleBar;

  @NonNull
  public final LinearLayout titleParent;

  private ExplainDialogKBinding(@NonNull LinearLayout rootView, @NonNull Button cancel,
      @NonNull Button cancelUpdate, @NonNull Button confirmUpdate,
      @NonNull RelativeLayout explainIconFontView, @NonNull TextView titleBar,
      @NonNull LinearLayout titleParent) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelUpdate = cancelUpdate;
    this.confirmUpdate = confirmUpdate;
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
  public static ExplainDialogKBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout params from a parent and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogKBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here; a given parent only supplies layout params, and attaching is
    // left to addView below. When attachToParent is true, parent must not be null, because addView
    // is called on it.
    View root = inflater.inflate(R.layout.explain_dialog_k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogKBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that failed; the
    // order of the steps decides which id is reported when several are missing.
    missingId: {
      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancel_update;
      Button cancelUpdate = ViewBindings.findChildViewById(rootView, id);
      if (cancelUpdate == null) {
        break missingId;
      }

      id = R.id.confirm_update;
      Button confirmUpdate = ViewBindings.findChildViewById(rootView, id);
      if (confirmUpdate == null) {
        break missingId;
      }

      id = R.id.explain_iconFontView;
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

      return new ExplainDialogKBinding((LinearLayout) rootView, cancel, cancelUpdate,
          confirmUpdate, explainIconFontView, titleBar, titleParent);
    }
    // getResourceName turns the int id into a name of the form package:id/entry, so a missing
    // cancel button gives a message ending in id/cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
