/*
 * Binds the item_edit_reply_layout tree. inflate creates it under an optional parent, and bind
 * finds the author-head image and the reply container inside a LinearLayout root, returning them
 * in a holder whose fields are fixed at construction. Both children are required, and the first
 * one absent stops binding with a NullPointerException naming its resource.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.widget.CircularImage;

public final class ItemEditReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularImage ivAuthorHead;

  @NonNull
  public final LinearLayout llReply;

  private ItemEditReplyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircularImage ivAuthorHead, @NonNull LinearLayout llReply) {
    this.rootView = rootView;
    this.ivAuthorHead = ivAuthorHead;
    this.llReply = llReply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params. The explicit addView then
    // attaches only when asked, so a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.item_edit_reply_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditReplyLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, iv_author_head then ll_reply. id keeps the one being searched,
    // and the code after the block turns it into a resource name for the message.
    missingId: {
      id = R.id.iv_author_head;
      CircularImage ivAuthorHead = (CircularImage) rootView.findViewById(id);
      if (ivAuthorHead == null) {
        break missingId;
      }

      id = R.id.ll_reply;
      LinearLayout llReply = (LinearLayout) rootView.findViewById(id);
      if (llReply == null) {
        break missingId;
      }

      return new ItemEditReplyLayoutBinding((LinearLayout) rootView, ivAuthorHead, llReply);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
