/*
 * Wraps the item_auto_comment_image layout so callers reach its views through typed fields instead
 * of repeated lookups. Either inflate overload builds the view tree and hands it to bind, which
 * finds the one required child, comment_image, and constructs the instance. bind can also be
 * called directly on a view that is already inflated. The root is stored twice, as rootView and as
 * llItemActivityStoreDetailTechnicianAvatar, so both names refer to the same LinearLayout.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.imageview.SquareCommentVideoImage;

public final class ItemAutoCommentImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SquareCommentVideoImage commentImage;

  /**
   * Not found by id: bind fills it with the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout llItemActivityStoreDetailTechnicianAvatar;

  private ItemAutoCommentImageBinding(@NonNull LinearLayout rootView,
      @NonNull SquareCommentVideoImage commentImage,
      @NonNull LinearLayout llItemActivityStoreDetailTechnicianAvatar) {
    this.rootView = rootView;
    this.commentImage = commentImage;
    this.llItemActivityStoreDetailTechnicianAvatar = llItemActivityStoreDetailTechnicianAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAutoCommentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAutoCommentImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding it. The attach is done by hand below, so attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_auto_comment_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAutoCommentImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.comment_image;
      SquareCommentVideoImage commentImage = ViewBindings.findChildViewById(rootView, id);
      if (commentImage == null) {
        break missingId;
      }

      LinearLayout llItemActivityStoreDetailTechnicianAvatar = (LinearLayout) rootView;

      return new ItemAutoCommentImageBinding((LinearLayout) rootView, commentImage,
          llItemActivityStoreDetailTechnicianAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
