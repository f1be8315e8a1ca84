/*
 * Binds the explain_dialog_h layout, whose LinearLayout root is exposed twice: through getRoot and
 * as CanCelWarp. bind looks up three children — a FrameLayout, a RecyclerView and a title TextView
 * — and throws with the missing id's name when any is absent. inflate builds the tree and
 * delegates to bind, so both routes yield the same checked object.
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

public final class ExplainDialogHBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Points to the same object as rootView; changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout CanCelWarp;

  @NonNull
  public final FrameLayout btnDialogReceiveCancel;

  @NonNull
  public final RecyclerView explainReceiveRecyclerView;

  @NonNull
  public final TextView explainReceiveTitle;

  private ExplainDialogHBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CanCelWarp, @NonNull FrameLayout btnDialogReceiveCancel,
      @NonNull RecyclerView explainReceiveRecyclerView, @NonNull TextView explainReceiveTitle) {
    this.rootView = rootView;
    this.CanCelWarp = CanCelWarp;
    this.btnDialogReceiveCancel = btnDialogReceiveCancel;
    this.explainReceiveRecyclerView = explainReceiveRecyclerView;
    this.explainReceiveTitle = explainReceiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExplainDialogHBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExplainDialogHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it hands back the layout root; the optional addView
    // below keeps bind working on that root.
    View root = inflater.inflate(R.layout.explain_dialog_h, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExplainDialogHBinding bind(@NonNull View rootView) {
    int id;
    // The root needs no lookup, because findChildViewById searches only the root's children and
    // would never return the root itself.
    missingId: {
      // The root layout itself is the CanCelWarp view
      LinearLayout CanCelWarp = (LinearLayout) rootView;

      // Checks run in this order, so with both the cancel frame and the list missing, only
      // btn_dialog_receive_cancel is named in the error.
      id = R.id.btn_dialog_receive_cancel;
      FrameLayout btnDialogReceiveCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogReceiveCancel == null) {
        break missingId;
      }

      id = R.id.explain_receive_recyclerView;
      RecyclerView explainReceiveRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveRecyclerView == null) {
        break missingId;
      }

      id = R.id.explain_receive_title;
      TextView explainReceiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (explainReceiveTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as CanCelWarp.
      return new ExplainDialogHBinding((LinearLayout) rootView, CanCelWarp, btnDialogReceiveCancel,
          explainReceiveRecyclerView, explainReceiveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
