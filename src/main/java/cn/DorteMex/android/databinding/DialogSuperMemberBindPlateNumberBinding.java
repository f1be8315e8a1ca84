/*
 * Binds the dialog_super_member_bind_plate_number layout to typed fields. inflate() creates the
 * view tree and hands it to bind(), which looks up four required child views by id and wraps them
 * together with the root. bind() throws a NullPointerException naming the first id it cannot find,
 * so a returned binding never holds a null field.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogSuperMemberBindPlateNumberBinding implements ViewBinding {
  /**
   * This is the same view that was passed to bind(), cast to LinearLayout, so a layout with
   * another root class throws ClassCastException in bind().
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final THDesignTextView btnLeftDialog;

  @NonNull
  public final THDesignTextView btnRightDialog;

  @NonNull
  public final THDesignTextView tvOtherWays;

  @NonNull
  public final THDesignTextView tvTitleContent;

  /**
   * The constructor is private, so instances come only from bind(), after every lookup has
   * succeeded.
   */
  private DialogSuperMemberBindPlateNumberBinding(@NonNull LinearLayout rootView,
      @NonNull THDesignTextView btnLeftDialog, @NonNull THDesignTextView btnRightDialog,
      @NonNull THDesignTextView tvOtherWays, @NonNull THDesignTextView tvTitleContent) {
    this.rootView = rootView;
    this.btnLeftDialog = btnLeftDialog;
    this.btnRightDialog = btnRightDialog;
    this.tvOtherWays = tvOtherWays;
    this.tvTitleContent = tvTitleContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSuperMemberBindPlateNumberBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuperMemberBindPlateNumberBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching happens separately below. With
    // attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_super_member_bind_plate_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuperMemberBindPlateNumberBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.btn_left_dialog;
      // Lookups run in a fixed order and stop at the first miss, so only that one id appears in
      // the error even if later views are missing too.
      THDesignTextView btnLeftDialog = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnLeftDialog == null) {
        break missingId;
      }

      id = R.id.btn_right_dialog;
      THDesignTextView btnRightDialog = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnRightDialog == null) {
        break missingId;
      }

      id = R.id.tv_other_ways;
      THDesignTextView tvOtherWays = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOtherWays == null) {
        break missingId;
      }

      id = R.id.tv_title_content;
      THDesignTextView tvTitleContent = (THDesignTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleContent == null) {
        break missingId;
      }

      return new DialogSuperMemberBindPlateNumberBinding((LinearLayout) rootView, btnLeftDialog,
          btnRightDialog, tvOtherWays, tvTitleContent);
    }
    // Only a break reaches this point, since the success path returns inside the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
