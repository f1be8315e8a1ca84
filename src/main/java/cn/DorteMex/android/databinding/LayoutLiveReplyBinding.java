/*
 * Binds the live reply input layout: bind requires an edit text, a send container, a send label
 * and a close view beneath a LinearLayout root, in that order, and builds the binding only when
 * every lookup succeeds. The inflate overloads create the tree and route it through bind, so both
 * paths share the same checks and error.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLiveReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final RelativeLayout lytSend;

  @NonNull
  public final TextView txtSend;

  /**
   * Typed as plain View, so the layout may use any widget class under view_close without breaking
   * the lookup.
   */
  @NonNull
  public final View viewClose;

  private LayoutLiveReplyBinding(@NonNull LinearLayout rootView, @NonNull EditText editText,
      @NonNull RelativeLayout lytSend, @NonNull TextView txtSend, @NonNull View viewClose) {
    this.rootView = rootView;
    this.editText = editText;
    this.lytSend = lytSend;
    this.txtSend = txtSend;
    this.viewClose = viewClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveReplyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.lyt_send;
      // lyt_send and txt_send are required separately; if both were absent, only lyt_send would be
      // reported because the search stops at the first null.
      RelativeLayout lytSend = ViewBindings.findChildViewById(rootView, id);
      if (lytSend == null) {
        break missingId;
      }

      id = R.id.txt_send;
      TextView txtSend = ViewBindings.findChildViewById(rootView, id);
      if (txtSend == null) {
        break missingId;
      }

      id = R.id.view_close;
      View viewClose = ViewBindings.findChildViewById(rootView, id);
      if (viewClose == null) {
        break missingId;
      }

      return new LayoutLiveReplyBinding((LinearLayout) rootView, editText, lytSend, txtSend,
          viewClose);
    }
    // id here is whichever of the four ids was tried last, that is, the one whose view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
