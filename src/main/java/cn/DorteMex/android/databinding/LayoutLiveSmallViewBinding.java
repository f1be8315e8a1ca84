/*
 * Binds the small live player layout, a RelativeLayout root with a cloud video view and a close
 * icon text view. Inflate creates the tree and optionally adds it to a parent, and bind looks up
 * the two children in that order, throwing a NullPointerException that names the first missing
 * one.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLiveSmallViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TXCloudVideoView superplayerFloatCloudVideoView;

  /**
   * Holds the close control; the binding only exposes it and sets no listener on it.
   */
  @NonNull
  public final IconFontTextView superplayerIvClose;

  private LayoutLiveSmallViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TXCloudVideoView superplayerFloatCloudVideoView,
      @NonNull IconFontTextView superplayerIvClose) {
    this.rootView = rootView;
    this.superplayerFloatCloudVideoView = superplayerFloatCloudVideoView;
    this.superplayerIvClose = superplayerIvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveSmallViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveSmallViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_small_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveSmallViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.superplayer_float_cloud_video_view;
      TXCloudVideoView superplayerFloatCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (superplayerFloatCloudVideoView == null) {
        break missingId;
      }

      // Checked only after the video view was found; with both missing, the error names the video
      // view's id.
      id = R.id.superplayer_iv_close;
      IconFontTextView superplayerIvClose = ViewBindings.findChildViewById(rootView, id);
      if (superplayerIvClose == null) {
        break missingId;
      }

      return new LayoutLiveSmallViewBinding((RelativeLayout) rootView,
          superplayerFloatCloudVideoView, superplayerIvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
