/*
 * Binds the listitem_live_list_show_img layout, a LinearLayout root with one required ImageView,
 * ivLiveListShow. The two inflate overloads build the tree and delegate to bind. bind finds the
 * image by id among the root's children and throws with its resource name if it is absent, so a
 * returned binding always holds both views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListitemLiveListShowImgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiveListShow;

  private ListitemLiveListShowImgBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLiveListShow) {
    this.rootView = rootView;
    this.ivLiveListShow = ivLiveListShow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemLiveListShowImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemLiveListShowImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to supply layout params, so root is the layout root itself; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.listitem_live_list_show_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemLiveListShowImgBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_live_list_show;
      // The lookup searches beneath rootView only; a match that is not an ImageView makes the cast
      // throw ClassCastException instead of the missing-view error.
      ImageView ivLiveListShow = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_live_list_show);
      if (ivLiveListShow == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ListitemLiveListShowImgBinding((LinearLayout) rootView, ivLiveListShow);
    }
    // Reached only when the image was not found; the resource name of iv_live_list_show goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
