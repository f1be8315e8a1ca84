/*
 * Gives typed access to the dialog_evaluate_detail_new_jl layout: two THDesignButtonView buttons,
 * a message view and a title view. inflate builds the tree from the layout and passes its
 * LinearLayout root to bind, which looks up each child in order. The object is built only when all
 * four children are found; otherwise bind throws, naming the first one that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignTextView;

public final class DialogEvaluateDetailNewJlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnContinueReview and btnSubmitDirect are separate views; bind reports btnContinueReview first
   * if both are missing.
   */
  @NonNull
  public final THDesignButtonView btnContinueReview;

  @NonNull
  public final THDesignButtonView btnSubmitDirect;

  @NonNull
  public final THDesignTextView tvDialogMessage;

  @NonNull
  public final THDesignTextView tvDialogTitle;

  private DialogEvaluateDetailNewJlBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignButtonView btnContinueReview, @NonNull THDesignButtonView btnSubmitDirect,
      @NonNull THDesignTextView tvDialogMessage, @NonNull THDesignTextView tvDialogTitle) {
    this.rootView = rootView;
    this.btnContinueReview = btnContinueReview;
    this.btnSubmitDirect = btnSubmitDirect;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEvaluateDetailNewJlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEvaluateDetailNewJlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a non-null parent is only used to generate the root's layout
    // params.
    View root = inflater.inflate(R.layout.dialog_evaluate_detail_new_jl, parent, false);
    // A true flag requires a non-null parent, because addView on null throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEvaluateDetailNewJlBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so breaking out leaves id at the failing view; with only
    // tv_dialog_message absent, id ends as R.id.tv_dialog_message.
    missingId: {
      id = R.id.btn_continue_review;
      THDesignButtonView btnContinueReview = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueReview == null) {
        break missingId;
      }

      id = R.id.btn_submit_direct;
      THDesignButtonView btnSubmitDirect = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitDirect == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      THDesignTextView tvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      THDesignTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if bind receives a root of another
      // type.
      return new DialogEvaluateDetailNewJlBinding((LinearLayout) rootView, btnContinueReview,
          btnSubmitDirect, tvDialogMessage, tvDialogTitle);
    }
    // The resource name, in package:id/entry form, makes the exception name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
