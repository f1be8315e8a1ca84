/*
 * Binds the exit_dialog layout, whose root is a RelativeLayout, to typed fields for its two
 * buttons, image, text and containers. inflate creates the tree and delegates to bind. bind checks
 * six child ids in order and builds the binding, or throws with the name of the first missing id.
 * The root is exposed both through getRoot and as exitParent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ExitDialogBinding implements ViewBinding {
  /**
   * Same object as exitParent.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout buttonRe;

  @NonNull
  public final ImageView chakan;

  @NonNull
  public final Button exitBtn0;

  @NonNull
  public final Button exitBtn1;

  @NonNull
  public final LinearLayout exitLayout2;

  @NonNull
  public final RelativeLayout exitParent;

  @NonNull
  public final TextView teshi;

  /**
   * Private; instances come only from bind.
   */
  private ExitDialogBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout buttonRe,
      @NonNull ImageView chakan, @NonNull Button exitBtn0, @NonNull Button exitBtn1,
      @NonNull LinearLayout exitLayout2, @NonNull RelativeLayout exitParent,
      @NonNull TextView teshi) {
    this.rootView = rootView;
    this.buttonRe = buttonRe;
    this.chakan = chakan;
    this.exitBtn0 = exitBtn0;
    this.exitBtn1 = exitBtn1;
    this.exitLayout2 = exitLayout2;
    this.exitParent = exitParent;
    this.teshi = teshi;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind gets the dialog's own root; the parent, if any, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.exit_dialog, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // For example, with exitBtn1 missing, button_Re, chakan and exitBtn0 are found first, then id
    // is left as R.id.exitBtn1 and the constructor is skipped.
    missingId: {
      id = R.id.button_Re;
      RelativeLayout buttonRe = ViewBindings.findChildViewById(rootView, id);
      if (buttonRe == null) {
        break missingId;
      }

      id = R.id.chakan;
      ImageView chakan = ViewBindings.findChildViewById(rootView, id);
      if (chakan == null) {
        break missingId;
      }

      id = R.id.exitBtn0;
      Button exitBtn0 = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn0 == null) {
        break missingId;
      }

      id = R.id.exitBtn1;
      Button exitBtn1 = ViewBindings.findChildViewById(rootView, id);
      if (exitBtn1 == null) {
        break missingId;
      }

      id = R.id.exit_layout2;
      LinearLayout exitLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (exitLayout2 == null) {
        break missingId;
      }

      // The root is reused rather than looked up. A root of another class throws
      // ClassCastException here, after five views were found, instead of the missing-view
      // exception.
      RelativeLayout exitParent = (RelativeLayout) rootView;

      id = R.id.teshi;
      TextView teshi = ViewBindings.findChildViewById(rootView, id);
      if (teshi == null) {
        break missingId;
      }

      return new ExitDialogBinding((RelativeLayout) rootView, buttonRe, chakan, exitBtn0, exitBtn1,
          exitLayout2, exitParent, teshi);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id is reported, and it is reported as a NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
