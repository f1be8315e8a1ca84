/*
 * Binds the explain_dialog_p layout, rooted in a LinearLayout, to a cancel frame, a title text and
 * a RecyclerView. The inflate overloads create the view tree and hand it to bind. bind resolves
 * all three children or throws naming the first one missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExplainDialogPBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDialogCancel;

  @NonNull
  public final TextView explainReceiveTitle;

  @NonNull
  public final RecyclerView payRecyclerView;

  private ExplainDialogPBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnDialogCancel, @NonNull TextView explainReceiveTitle,
      @NonNull RecyclerView payRecyclerView) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.explainReceiveTitle = explainReceiveTitle;
    this.payRecyclerView = payRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogPBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the root is inflated without parent layout params and returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogPBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, when given, only shapes the layout params here; if attachToParent is true the
    // parent must not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.explain_dialog_p, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogPBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks run in the order button, title, list, so if both the title and the list are
    // missing only the title's id appears in the exception.
    missingId: {
      id = R.id.btn_dialog_cancel;
      FrameLayout btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      id = R.id.pay_recyclerView;
      RecyclerView payRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payRecyclerView == null) {
        break missingId;
      }

      // The cast expects the inflated root to be a LinearLayout and throws ClassCastException
      // otherwise.
      return new ExplainDialogPBinding((LinearLayout) rootView, btnDialogCancel,
          explainReceiveTitle, payRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
