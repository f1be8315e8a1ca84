/*
 * Binds layout_bbs_content_reply, a LinearLayout root, to its two text views, txt_reply1 and
 * txt_reply2. Both inflate overloads end in bind. bind looks up the two ids in order and throws a
 * NullPointerException naming the first one that is absent.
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

public final class LayoutBbsContentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtReply1;

  @NonNull
  public final TextView txtReply2;

  /**
   * Private, so only bind creates instances, after both text views were found.
   */
  private LayoutBbsContentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtReply1, @NonNull TextView txtReply2) {
    this.rootView = rootView;
    this.txtReply1 = txtReply1;
    this.txtReply2 = txtReply2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBbsContentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBbsContentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent. The
    // explicit addView then does the attaching, so root stays the layout's own root.
    View root = inflater.inflate(R.layout.layout_bbs_content_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBbsContentReplyBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.txt_reply1;
      TextView txtReply1 = rootView.findViewById(id);
      if (txtReply1 == null) {
        break missingId;
      }

      id = R.id.txt_reply2;
      TextView txtReply2 = rootView.findViewById(id);
      if (txtReply2 == null) {
        break missingId;
      }

      // The root is cast only after both lookups pass, so a root of the wrong type surfaces as
      // ClassCastException rather than the missing-view error.
      return new LayoutBbsContentReplyBinding((LinearLayout) rootView, txtReply1, txtReply2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
