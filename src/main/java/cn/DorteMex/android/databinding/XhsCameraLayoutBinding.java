/*
 * Turns the xhs_camera_layout layout into typed fields: a RelativeLayout root with a camera
 * FrameLayout, an IconFontTextView and a header RelativeLayout. inflate always finishes in bind.
 * bind checks the three children in order and stops at the first missing one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class XhsCameraLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flCamera;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final RelativeLayout rlHead;

  private XhsCameraLayoutBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flCamera,
      @NonNull IconFontTextView iftvClose, @NonNull RelativeLayout rlHead) {
    this.rootView = rootView;
    this.flCamera = flCamera;
    this.iftvClose = iftvClose;
    this.rlHead = rlHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XhsCameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XhsCameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added to it below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.xhs_camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XhsCameraLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block with id left at the ID that failed; if fl_camera
    // exists but iftv_close does not, the exception names iftv_close.
    missingId: {
      id = R.id.fl_camera;
      FrameLayout flCamera = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flCamera == null) {
        break missingId;
      }

      id = R.id.iftv_close;
      IconFontTextView iftvClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root cast requires the layout's top
      // element to be a RelativeLayout.
      return new XhsCameraLayoutBinding((RelativeLayout) rootView, flCamera, iftvClose, rlHead);
    }
    // Resolves the numeric ID to its resource name so the error message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
