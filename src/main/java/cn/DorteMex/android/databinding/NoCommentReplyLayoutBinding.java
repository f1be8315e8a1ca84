/*
 * Binds the no_comment_reply_layout layout: a RelativeLayout root containing an ImageView and a
 * THDesignTextView. inflate builds the tree and passes its root to bind. bind resolves both
 * children by id and returns the binding, or throws with the resource name of the first missing id
 * when either is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.weidget.THDesignTextView;

public final class NoCommentReplyLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView noAnswersImg;

  @NonNull
  public final THDesignTextView noAnswersText;

  private NoCommentReplyLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView noAnswersImg, @NonNull THDesignTextView noAnswersText) {
    this.rootView = rootView;
    this.noAnswersImg = noAnswersImg;
    this.noAnswersText = noAnswersText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is unattached and has no layout params derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoCommentReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout root; the parent only
    // contributes layout params.
    View root = inflater.inflate(R.layout.no_comment_reply_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since this runs whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoCommentReplyLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The image is checked before the text. If both are missing, only no_answers_img is reported.
    missingId: {
      id = R.id.no_answers_img;
      ImageView noAnswersImg = ViewBindings.findChildViewById(rootView, id);
      if (noAnswersImg == null) {
        break missingId;
      }

      id = R.id.no_answers_text;
      THDesignTextView noAnswersText = ViewBindings.findChildViewById(rootView, id);
      if (noAnswersText == null) {
        break missingId;
      }

      // Both children were found. The root must be a RelativeLayout or this cast throws
      // ClassCastException.
      return new NoCommentReplyLayoutBinding((RelativeLayout) rootView, noAnswersImg,
          noAnswersText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing child by its full resource name instead of its raw int id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
