/*
 * Binds the layout_bbs_car_sort_window layout, whose root must be a LinearLayout, to typed
 * references for its two text views, txt_push and txt_reply. Both inflate overloads inflate the
 * layout and pass its root to bind. bind looks up each id and throws rather than return an object
 * with a null field.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

public final class LayoutBbsCarSortWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtPush;

  @NonNull
  public final TextView txtReply;

  private LayoutBbsCarSortWindowBinding(@NonNull LinearLayout rootView, @NonNull TextView txtPush,
      @NonNull TextView txtReply) {
    this.rootView = rootView;
    this.txtPush = txtPush;
    this.txtReply = txtReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsCarSortWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsCarSortWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the addView that follows does the attaching.
    // This way root is the layout's own root even when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_bbs_car_sort_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsCarSortWindowBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // txt_push is checked before txt_reply, so if both are absent the error names txt_push.
      id = R.id.txt_push;
      TextView txtPush = rootView.findViewById(id);
      if (txtPush == null) {
        break missingId;
      }

      id = R.id.txt_reply;
      TextView txtReply = rootView.findViewById(id);
      if (txtReply == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound tree's root is not a LinearLayout, and
      // it runs only after both lookups have passed.
      return new LayoutBbsCarSortWindowBinding((LinearLayout) rootView, txtPush, txtReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
