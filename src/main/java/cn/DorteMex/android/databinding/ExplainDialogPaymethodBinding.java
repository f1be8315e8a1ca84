/*
 * Binds the explain_dialog_paymethod layout, rooted in a LinearLayout, to a cancel frame, a bold
 * title and a RecyclerView. inflate creates the view tree and passes it to bind, which resolves
 * each child once. If a child is missing, bind throws with that child's resource name, so a
 * binding that is returned has every field set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

public final class ExplainDialogPaymethodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDialogCancel;

  @NonNull
  public final TuhuBoldTextView explainReceiveTitle;

  @NonNull
  public final RecyclerView payRecyclerView;

  private ExplainDialogPaymethodBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnDialogCancel, @NonNull TuhuBoldTextView explainReceiveTitle,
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
  public static ExplainDialogPaymethodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogPaymethodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given; attachment happens through addView,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.explain_dialog_paymethod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogPaymethodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is assigned before each lookup so that the code after the block can name the view
    // that stopped the chain.
    missingId: {
      id = R.id.btn_dialog_cancel;
      FrameLayout btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.explain_receive_title;
      // findChildViewById is generic, so the assignment casts the found view; a view under this id
      // that is not a TuhuBoldTextView throws ClassCastException here instead of being reported as
      // missing.
      TuhuBoldTextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      id = R.id.pay_recyclerView;
      RecyclerView payRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (payRecyclerView == null) {
        break missingId;
      }

      return new ExplainDialogPaymethodBinding((LinearLayout) rootView, btnDialogCancel,
          explainReceiveTitle, payRecyclerView);
    }
    // getResourceName yields the package:id/entry form, for example a name ending in
    // id/pay_recyclerView when the list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
