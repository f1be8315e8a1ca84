/*
 * Binds the explain_dialog_s layout, rooted in a LinearLayout, to a cancel frame and three text
 * views for the product description, the product title and the title. The inflate overloads create
 * the view tree and hand it to bind, which resolves each child once. If a child is missing, bind
 * throws a NullPointerException with that child's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExplainDialogSBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDialogCancel;

  @NonNull
  public final TextView explainProductDescription;

  @NonNull
  public final TextView explainProductTitle;

  @NonNull
  public final TextView explainReceiveTitle;

  private ExplainDialogSBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnDialogCancel, @NonNull TextView explainProductDescription,
      @NonNull TextView explainProductTitle, @NonNull TextView explainReceiveTitle) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.explainProductDescription = explainProductDescription;
    this.explainProductTitle = explainProductTitle;
    this.explainReceiveTitle = explainReceiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogSBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogSBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; a non-null parent is still needed when attachToParent is
    // true, since addView runs on it.
    View root = inflater.inflate(R.layout.explain_dialog_s, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogSBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Assigning id before each lookup lets the code after the labelled block report the exact view
    // that failed.
    missingId: {
      id = R.id.btn_dialog_cancel;
      FrameLayout btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.explain_product_description;
      TextView explainProductDescription = ViewBindings.findChildViewById(rootView, id);
      if (explainProductDescription == null) {
        break missingId;
      }

      id = R.id.explain_product_title;
      TextView explainProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainProductTitle == null) {
        break missingId;
      }

      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise the cast throws ClassCastException.
      return new ExplainDialogSBinding((LinearLayout) rootView, btnDialogCancel,
          explainProductDescription, explainProductTitle, explainReceiveTitle);
    }
    // getResourceName gives the package:id/entry name; with the product title missing, the message
    // ends in id/explain_product_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
