/*
 * Binds the other-product-comments layout and keeps final references to its LinearLayout root, an
 * inner LinearLayout entry, a RecyclerView and a TextView. inflate creates the view tree from the
 * layout and hands its root to bind. bind finds the three required children in order and throws a
 * NullPointerException naming the first one that is missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class IncludeOtherProductCommentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOtherCommentEntry;

  @NonNull
  public final RecyclerView rvOtherComment;

  @NonNull
  public final TextView textView6;

  private IncludeOtherProductCommentsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOtherCommentEntry, @NonNull RecyclerView rvOtherComment,
      @NonNull TextView textView6) {
    this.rootView = rootView;
    this.llOtherCommentEntry = llOtherCommentEntry;
    this.rvOtherComment = rvOtherComment;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeOtherProductCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeOtherProductCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent, when given, only shapes the root's layout parameters; the root is attached
    // in the addView step, and only if attachToParent is true.
    View root = inflater.inflate(R.layout.include_other_product_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeOtherProductCommentsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view just searched for. If
    // rv_other_comment is absent, the message carries that id's resource name rather than an
    // earlier one.
    missingId: {
      id = R.id.ll_other_comment_entry;
      LinearLayout llOtherCommentEntry = ViewBindings.findChildViewById(rootView, id);
      if (llOtherCommentEntry == null) {
        break missingId;
      }

      id = R.id.rv_other_comment;
      RecyclerView rvOtherComment = ViewBindings.findChildViewById(rootView, id);
      if (rvOtherComment == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout, matching the type returned by
      // getRoot.
      return new IncludeOtherProductCommentsBinding((LinearLayout) rootView, llOtherCommentEntry,
          rvOtherComment, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
