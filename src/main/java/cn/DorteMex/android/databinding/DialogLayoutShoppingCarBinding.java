/*
 * Binds the two buttons of the dialog_layout_shopping_car layout to fields. inflate builds the
 * tree and passes its root to bind, which looks up move_to_collect and then move_to_delete and
 * builds the object only when both exist. If either is missing, bind throws instead.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLayoutShoppingCarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button moveToCollect;

  @NonNull
  public final Button moveToDelete;

  private DialogLayoutShoppingCarBinding(@NonNull LinearLayout rootView,
      @NonNull Button moveToCollect, @NonNull Button moveToDelete) {
    this.rootView = rootView;
    this.moveToCollect = moveToCollect;
    this.moveToDelete = moveToDelete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLayoutShoppingCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLayoutShoppingCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional addView below is the only place the root joins
    // the parent.
    View root = inflater.inflate(R.layout.dialog_layout_shopping_car, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLayoutShoppingCarBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.move_to_collect;
      Button moveToCollect = ViewBindings.findChildViewById(rootView, id);
      if (moveToCollect == null) {
        break missingId;
      }

      // Checked after move_to_collect, so when both buttons are missing the error names
      // move_to_collect.
      id = R.id.move_to_delete;
      Button moveToDelete = ViewBindings.findChildViewById(rootView, id);
      if (moveToDelete == null) {
        break missingId;
      }

      return new DialogLayoutShoppingCarBinding((LinearLayout) rootView, moveToCollect,
          moveToDelete);
    }
    // id still holds whichever lookup failed, so the exception text gives that button's resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
