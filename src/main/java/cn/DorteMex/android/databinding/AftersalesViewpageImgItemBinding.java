/*
 * Binds an image item layout whose LinearLayout root contains one ImageView. inflate creates the
 * tree and bind finds the image by ID, throwing a NullPointerException naming that ID if it is
 * absent. afterMatchClick is not a separate child but the root itself. Anything set on it, such as
 * a click listener, therefore applies to the whole item.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AftersalesViewpageImgItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView afterImgVp;

  @NonNull
  public final LinearLayout afterMatchClick;

  private AftersalesViewpageImgItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView afterImgVp, @NonNull LinearLayout afterMatchClick) {
    this.rootView = rootView;
    this.afterImgVp = afterImgVp;
    this.afterMatchClick = afterMatchClick;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AftersalesViewpageImgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AftersalesViewpageImgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.aftersales_viewpage_img_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AftersalesViewpageImgItemBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, so a missing view is reported by its resource name.
    int id;
    missingId: {
      id = R.id.after_img_vp;
      ImageView afterImgVp = ViewBindings.findChildViewById(rootView, id);
      if (afterImgVp == null) {
        break missingId;
      }

      // The root is reused as afterMatchClick after the image lookup, so this cast sets no id. A
      // root that is not a LinearLayout throws ClassCastException here.
      LinearLayout afterMatchClick = (LinearLayout) rootView;

      return new AftersalesViewpageImgItemBinding((LinearLayout) rootView, afterImgVp,
          afterMatchClick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
