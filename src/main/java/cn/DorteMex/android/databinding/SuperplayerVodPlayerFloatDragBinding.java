/*
 * Binds the draggable floating player layout: a RelativeLayout root that is also exposed as
 * rlFloatDragRootView, an IconFontTextView close icon, a close container and a TXCloudVideoView
 * surface. The inflate overloads build the tree from the layout resource and pass it to bind. bind
 * resolves the children in order, mixing ids from this module's resources and from the kf
 * module's. It throws with the resource name of the first id that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.view.textview.IconFontTextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class SuperplayerVodPlayerFloatDragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final IconFontTextView iftvClose;

  @NonNull
  public final LinearLayout llClose;

  /**
   * Same object as the root returned by getRoot().
   */
  @NonNull
  public final RelativeLayout rlFloatDragRootView;

  @NonNull
  public final TXCloudVideoView superplayerFloatDragCloudVideoView;

  private SuperplayerVodPlayerFloatDragBinding(@NonNull RelativeLayout rootView,
      @NonNull IconFontTextView iftvClose, @NonNull LinearLayout llClose,
      @NonNull RelativeLayout rlFloatDragRootView,
      @NonNull TXCloudVideoView superplayerFloatDragCloudVideoView) {
    this.rootView = rootView;
    this.iftvClose = iftvClose;
    this.llClose = llClose;
    this.rlFloatDragRootView = rlFloatDragRootView;
    this.superplayerFloatDragCloudVideoView = superplayerFloatDragCloudVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperplayerVodPlayerFloatDragBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayerVodPlayerFloatDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; attaching is a separate addView, so
    // a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.superplayer_vod_player_float_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayerVodPlayerFloatDragBinding bind(@NonNull View rootView) {
    // After a break this still holds the id that failed, whichever module's resources it came
    // from.
    int id;
    missingId: {
      // The close icon is searched first; if both it and ll_close are absent, only iftv_close is
      // named.
      id = R.id.iftv_close;
      IconFontTextView iftvClose = (IconFontTextView) ViewBindings.findChildViewById(rootView, id);
      if (iftvClose == null) {
        break missingId;
      }

      // The close container's id comes from the kf module's resources
      id = cn.dortemex.kf.R.id.ll_close;
      LinearLayout llClose = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      // Taken straight from the root with no lookup, so it cannot cause a missing-id failure, but
      // a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rlFloatDragRootView = (RelativeLayout) rootView;

      id = R.id.superplayer_float_drag_cloud_video_view;
      TXCloudVideoView superplayerFloatDragCloudVideoView =
          (TXCloudVideoView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerFloatDragCloudVideoView == null) {
        break missingId;
      }

      // The same RelativeLayout fills both the root and rlFloatDragRootView parameters.
      return new SuperplayerVodPlayerFloatDragBinding(rlFloatDragRootView, iftvClose, llClose,
          rlFloatDragRootView, superplayerFloatDragCloudVideoView);
    }
    // getResourceName resolves ids from either module, so the message names ll_close under its own
    // package when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
