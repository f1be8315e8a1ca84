/*
 * Binds the activity_dialog_aftesales layout to its text view, two buttons and a
 * TireScaleWheelView under a LinearLayout root. inflate builds the tree, and bind finds all four
 * children before the private constructor stores them. If any child is missing, bind throws a
 * NullPointerException naming the first one that failed.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.TirChoose.view.TireScaleWheelView;
import cn.DorteMex.android.R;

public final class ActivityDialogAftesalesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contentDialog;

  @NonNull
  public final Button leftDialog;

  @NonNull
  public final Button rightDialog;

  @NonNull
  public final TireScaleWheelView whleeAfte;

  /**
   * Only bind calls this, after each of the four lookups has returned a non-null view.
   */
  private ActivityDialogAftesalesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentDialog, @NonNull Button leftDialog, @NonNull Button rightDialog,
      @NonNull TireScaleWheelView whleeAfte) {
    this.rootView = rootView;
    this.contentDialog = contentDialog;
    this.leftDialog = leftDialog;
    this.rightDialog = rightDialog;
    this.whleeAfte = whleeAfte;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogAftesalesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogAftesalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the layout's own root; attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_dialog_aftesales, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogAftesalesBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.content_dialog_;
      TextView contentDialog = ViewBindings.findChildViewById(rootView, id);
      if (contentDialog == null) {
        break missingId;
      }

      id = R.id.left_dialog_;
      Button leftDialog = ViewBindings.findChildViewById(rootView, id);
      if (leftDialog == null) {
        break missingId;
      }

      id = R.id.right_dialog_;
      Button rightDialog = ViewBindings.findChildViewById(rootView, id);
      if (rightDialog == null) {
        break missingId;
      }

      id = R.id.whlee_afte;
      TireScaleWheelView whleeAfte = ViewBindings.findChildViewById(rootView, id);
      if (whleeAfte == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout, or it throws ClassCastException.
      return new ActivityDialogAftesalesBinding((LinearLayout) rootView, contentDialog, leftDialog,
          rightDialog, whleeAfte);
    }
    // id holds the failed lookup. If content_dialog_ and left_dialog_ are found but right_dialog_
    // is not, the message names right_dialog_, and whlee_afte is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
