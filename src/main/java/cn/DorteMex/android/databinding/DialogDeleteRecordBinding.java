/*
 * Binds the two buttons of the dialog_delete_record layout. inflate creates the view tree and
 * passes it to bind, which finds bt_delete_go_choose and then bt_delete_no_slect under the root by
 * id. bind wraps both buttons with the root in a new instance.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDeleteRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btDeleteGoChoose;

  @NonNull
  public final Button btDeleteNoSlect;

  private DialogDeleteRecordBinding(@NonNull LinearLayout rootView,
      @NonNull Button btDeleteGoChoose, @NonNull Button btDeleteNoSlect) {
    this.rootView = rootView;
    this.btDeleteGoChoose = btDeleteGoChoose;
    this.btDeleteNoSlect = btDeleteNoSlect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeleteRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attaching, so the returned root is detached and its layout
    // parameters come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so the parent only supplies layout parameters.
    // addView below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_delete_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeleteRecordBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id below.
    int id;
    missingId: {
      id = R.id.bt_delete_go_choose;
      // A view with this id that is not a Button throws ClassCastException here rather than being
      // reported as missing.
      Button btDeleteGoChoose = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btDeleteGoChoose == null) {
        break missingId;
      }

      id = R.id.bt_delete_no_slect;
      Button btDeleteNoSlect = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btDeleteNoSlect == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a missing button is reported before a
      // non-LinearLayout root raises ClassCastException.
      return new DialogDeleteRecordBinding((LinearLayout) rootView, btDeleteGoChoose,
          btDeleteNoSlect);
    }
    // Worked case: if bt_delete_go_choose is present and bt_delete_no_slect is absent, id holds
    // the second id and the message names <package>:id/bt_delete_no_slect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
