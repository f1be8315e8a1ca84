/*
 * Gives typed access to the views of the dialog_no_relative_tel layout: a LinearLayout root
 * holding an EditText, a TextView and a plain View. Callers either inflate the layout through one
 * of the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each child id in a fixed order. It then either builds the binding or throws, naming the
 * first id it could not find.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class DialogNoRelativeTelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDialogNoRelativeTelNumber;

  @NonNull
  public final TextView tvDialogNoRelativeTelCommit;

  @NonNull
  public final View vDialogNoRelativeTelEmpty;

  private DialogNoRelativeTelBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etDialogNoRelativeTelNumber, @NonNull TextView tvDialogNoRelativeTelCommit,
      @NonNull View vDialogNoRelativeTelEmpty) {
    this.rootView = rootView;
    this.etDialogNoRelativeTelNumber = etDialogNoRelativeTelNumber;
    this.tvDialogNoRelativeTelCommit = tvDialogNoRelativeTelCommit;
    this.vDialogNoRelativeTelEmpty = vDialogNoRelativeTelEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNoRelativeTelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must place the returned root,
    // for example as a dialog's content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoRelativeTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding the view by hand below still lets a non-null
    // parent supply layout params during inflation. When attachToParent is true the parent must be
    // non-null, or addView throws.
    View root = inflater.inflate(R.layout.dialog_no_relative_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoRelativeTelBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id whose lookup returned
    // null, and the error can name it.
    int id;
    missingId: {
      id = R.id.et_dialog_no_relative_tel_number;
      EditText etDialogNoRelativeTelNumber = ViewBindings.findChildViewById(rootView, id);
      if (etDialogNoRelativeTelNumber == null) {
        break missingId;
      }

      id = R.id.tv_dialog_no_relative_tel_commit;
      TextView tvDialogNoRelativeTelCommit = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogNoRelativeTelCommit == null) {
        break missingId;
      }

      id = R.id.v_dialog_no_relative_tel_empty;
      View vDialogNoRelativeTelEmpty = ViewBindings.findChildViewById(rootView, id);
      if (vDialogNoRelativeTelEmpty == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new DialogNoRelativeTelBinding((LinearLayout) rootView, etDialogNoRelativeTelNumber,
          tvDialogNoRelativeTelCommit, vDialogNoRelativeTelEmpty);
    }
    // getResourceName turns the integer id into its package:type/entry form, so the message names
    // the view rather than printing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
