/*
 * Binds the live play layout, a RelativeLayout root holding one required cloud video view. Inflate
 * creates and optionally attaches the tree, then bind finds the video view, throws naming its id
 * when it is absent, and otherwise returns the binding through which callers reach both views.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import com.tencent.rtmp.ui.TXCloudVideoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LayoutLivePlayViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under the root by id superplayer_cloud_video_view; non-null once bind has returned.
   */
  @NonNull
  public final TXCloudVideoView superplayerCloudVideoView;

  private LayoutLivePlayViewBinding(@NonNull RelativeLayout rootView,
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
  public static LayoutLivePlayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLivePlayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_play_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLivePlayViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.superplayer_cloud_video_view;
      TXCloudVideoView superplayerCloudVideoView = ViewBindings.findChildViewById(rootView, id);
      if (superplayerCloudVideoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here, so binding a view of another type fails with
      // ClassCastException even when the video view was found.
      return new LayoutLivePlayViewBinding((RelativeLayout) rootView, superplayerCloudVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
