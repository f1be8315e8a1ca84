/*
 * Binds the floating player window layout: a RelativeLayout root holding a bottom progress bar, a
 * TXCloudVideoView surface and a close image. The inflate overloads create the tree from the
 * layout resource and pass it to bind. bind looks up the three children in a fixed order and
 * returns a binding only when all of them exist. On the first absent id it throws with that id's
 * resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class SuperplayerVodPlayerFloatBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  /**
   * The video surface comes from the Tencent player library; callers hand this view to a player to
   * render into.
   */
  @NonNull
  public final TXCloudVideoView superplayerFloatCloudVideoView;

  @NonNull
  public final ImageView superplayerIvClose;

  private SuperplayerVodPlayerFloatBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgress,
      @NonNull TXCloudVideoView superplayerFloatCloudVideoView,
      @NonNull ImageView superplayerIvClose) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.superplayerFloatCloudVideoView = superplayerFloatCloudVideoView;
    this.superplayerIvClose = superplayerIvClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperplayerVodPlayerFloatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayerVodPlayerFloatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the root is inflated with the parent only
    // for layout params and added to it afterwards.
    View root = inflater.inflate(R.layout.superplayer_vod_player_float, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayerVodPlayerFloatBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress so that a break leaves it pointing at the view that
    // was not found.
    int id;
    missingId: {
      // Searched in order bottom_progress, video view, close image; with several absent, the
      // earliest in this order is the one reported.
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.superplayer_float_cloud_video_view;
      // A view with this id but of another class makes the cast throw ClassCastException instead
      // of reaching the missing-id message.
      TXCloudVideoView superplayerFloatCloudVideoView =
          (TXCloudVideoView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerFloatCloudVideoView == null) {
        break missingId;
      }

      id = R.id.superplayer_iv_close;
      ImageView superplayerIvClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerIvClose == null) {
        break missingId;
      }

      // The root cast runs only after all three lookups succeed, so a wrong root type surfaces
      // here and not as a missing id.
      return new SuperplayerVodPlayerFloatBinding((RelativeLayout) rootView, bottomProgress,
          superplayerFloatCloudVideoView, superplayerIvClose);
    }
    // For an absent close image the message ends with "id/superplayer_iv_close" in
    // getResourceName's "package:id/name" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
