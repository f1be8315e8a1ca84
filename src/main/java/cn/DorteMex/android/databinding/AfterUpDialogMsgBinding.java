/*
 * Binds a message dialog layout: a LinearLayout root holding two TextViews and a RelativeLayout.
 * The inflate overloads produce the tree and hand it to bind. bind finds the three children in
 * order by ID and builds the instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AfterUpDialogMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView afterTextMessage;

  @NonNull
  public final TextView afterTextMsg;

  @NonNull
  public final RelativeLayout afterUpMsgAlpha;

  private AfterUpDialogMsgBinding(@NonNull LinearLayout rootView,
      @NonNull TextView afterTextMessage, @NonNull TextView afterTextMsg,
      @NonNull RelativeLayout afterUpMsgAlpha) {
    this.rootView = rootView;
    this.afterTextMessage = afterTextMessage;
    this.afterTextMsg = afterTextMsg;
    this.afterUpMsgAlpha = afterUpMsgAlpha;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AfterUpDialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AfterUpDialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns this layout's root. The attachToParent flag is
    // applied afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.after_up_dialog_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AfterUpDialogMsgBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      // afterTextMessage and afterTextMsg use two separate IDs looked up independently. Of the
      // three lookups, in this order, the first missing one is the one reported.
      id = R.id.after_text_message;
      TextView afterTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (afterTextMessage == null) {
        break missingId;
      }

      id = R.id.after_text_msg;
      TextView afterTextMsg = ViewBindings.findChildViewById(rootView, id);
      if (afterTextMsg == null) {
        break missingId;
      }

      id = R.id.after_up_msg_alpha;
      RelativeLayout afterUpMsgAlpha = ViewBindings.findChildViewById(rootView, id);
      if (afterUpMsgAlpha == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // even after all three lookups succeed.
      return new AfterUpDialogMsgBinding((LinearLayout) rootView, afterTextMessage, afterTextMsg,
          afterUpMsgAlpha);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
