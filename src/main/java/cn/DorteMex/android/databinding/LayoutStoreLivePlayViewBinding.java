/*
 * Wraps the inflated store live-play layout, a RelativeLayout holding a single cloud video view,
 * and exposes that child as a typed field. Either inflate overload loads the layout and passes the
 * root to bind, which looks up the video view and throws if it is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class LayoutStoreLivePlayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TXCloudVideoView superplayerCloudVideoView;

  private LayoutStoreLivePlayViewBinding(@NonNull RelativeLayout rootView,
      @NonNull TXCloudVideoView superplayerCloudVideoView) {
    this.rootView = rootView;
    this.superplayerCloudVideoView = superplayerCloudVideoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStoreLivePlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStoreLivePlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is not asked to attach, because attaching there would return the parent instead
    // of the new root. The parent is still passed so the root's layout params are generated for
    // it.
    View root = inflater.inflate(R.layout.layout_store_live_play_view, parent, false);
    // Attaching needs a non-null parent. Calling with attachToParent true and no parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStoreLivePlayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.superplayer_cloud_video_view;
      TXCloudVideoView superplayerCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (superplayerCloudVideoView == null) {
        break missingId;
      }

      return new LayoutStoreLivePlayViewBinding((RelativeLayout) rootView,
          superplayerCloudVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
