/*
 * Binds a LinearLayout-rooted layout that has one required child, kept as a plain View. inflate
 * creates the layout and passes it to bind. bind finds the child by id or throws a
 * NullPointerException naming that id, then wraps the root and the child together.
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

public final class LayoutZhongcaoImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View. Anything specific to its real class requires a cast by the caller.
   */
  @NonNull
  public final View vXhsImgBody;

  private LayoutZhongcaoImageBinding(@NonNull LinearLayout rootView, @NonNull View vXhsImgBody) {
    this.rootView = rootView;
    this.vXhsImgBody = vXhsImgBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutZhongcaoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutZhongcaoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; the addView below attaches the view.
    View root = inflater.inflate(R.layout.layout_zhongcao_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutZhongcaoImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.v_xhs_img_body;
      // The single check in this method. A null result leaves id equal to v_xhs_img_body for the
      // exception text.
      View vXhsImgBody = ViewBindings.findChildViewById(rootView, id);
      if (vXhsImgBody == null) {
        break missingId;
      }

      // The root is cast only after the child was found.
      return new LayoutZhongcaoImageBinding((LinearLayout) rootView, vXhsImgBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
