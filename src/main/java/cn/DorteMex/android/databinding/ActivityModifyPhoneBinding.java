/*
 * Gives typed access to the activity_modify_phone layout: two buttons, two edit fields and three
 * text views under a LinearLayout root. Callers either inflate, which creates the layout and then
 * binds it, or call bind on a view they already hold. bind resolves the seven children by id in a
 * fixed order. All of them must exist, and the first one missing stops binding with an exception
 * naming its resource.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class ActivityModifyPhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGetCode;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final EditText editCode;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final TextView tvCodeCall;

  @NonNull
  public final TextView tvCodeTips;

  @NonNull
  public final TextView tvTimeCall;

  /**
   * The argument order matches the order in which bind passes the views. The two Button and two
   * EditText parameters share types, so swapping them still compiles but stores the wrong views in
   * the fields.
   */
  private ActivityModifyPhoneBinding(@NonNull LinearLayout rootView, @NonNull Button btnGetCode,
      @NonNull Button btnNext, @NonNull EditText editCode, @NonNull EditText editPhone,
      @NonNull TextView tvCodeCall, @NonNull TextView tvCodeTips, @NonNull TextView tvTimeCall) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnNext = btnNext;
    this.editCode = editCode;
    this.editPhone = editPhone;
    this.tvCodeCall = tvCodeCall;
    this.tvCodeTips = tvCodeTips;
    this.tvTimeCall = tvTimeCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the full overload with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent only for layout params. Attaching is done below when
    // requested, and it then requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_modify_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPhoneBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // id is set before each search, so after a break it holds the first id that could not be
    // resolved. Ids later in the sequence are never checked.
    missingId: {
      id = R.id.btn_get_code;
      Button btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.edit_code;
      EditText editCode = ViewBindings.findChildViewById(rootView, id);
      if (editCode == null) {
        break missingId;
      }

      id = R.id.edit_phone;
      EditText editPhone = ViewBindings.findChildViewById(rootView, id);
      if (editPhone == null) {
        break missingId;
      }

      id = R.id.tv_code_call;
      TextView tvCodeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeCall == null) {
        break missingId;
      }

      id = R.id.tv_code_tips;
      TextView tvCodeTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTips == null) {
        break missingId;
      }

      id = R.id.tv_time_call;
      TextView tvTimeCall = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeCall == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires a LinearLayout root, or it
      // throws ClassCastException.
      return new ActivityModifyPhoneBinding((LinearLayout) rootView, btnGetCode, btnNext, editCode,
          editPhone, tvCodeCall, tvCodeTips, tvTimeCall);
    }
    // Turns the id into its resource name so the exception message shows a readable name rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
