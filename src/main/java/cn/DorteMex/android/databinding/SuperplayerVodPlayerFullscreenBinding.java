/*
 * Exposes the fullscreen player layout as twelve typed children plus its RelativeLayout root. The
 * children are the video surface, a seek bar with current and total time texts, live and bottom
 * progress bars, back, resume and silence images, the bottom bar, the change-to-window container
 * and a VideoProgressLayout. The inflate overloads build the tree from the layout resource and
 * pass it to bind. bind resolves each child in a fixed order and returns only when all twelve are
 * present. The binding holds nothing but these final references and the root, so callers drive the
 * fullscreen UI through its public fields.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;
import cn.DorteMex.superplay.ui.view.VideoProgressLayout;
import cn.DorteMex.widget.TuhuMediumTextView;

import com.tencent.rtmp.ui.TXCloudVideoView;

public final class SuperplayerVodPlayerFullscreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar bottomProgress;

  @NonNull
  public final ImageView ivSilence;

  @NonNull
  public final LinearLayout llChangeToWindow;

  /**
   * The id matches the one used by the float layout, but lookups are scoped to this root, so each
   * layout resolves its own video view.
   */
  @NonNull
  public final TXCloudVideoView superplayerFloatCloudVideoView;

  @NonNull
  public final ImageView superplayerIvBack;

  @NonNull
  public final LinearLayout superplayerLlBottom;

  @NonNull
  public final ProgressBar superplayerPbLive;

  @NonNull
  public final ImageView superplayerResume;

  @NonNull
  public final SeekBar superplayerSeekbarProgress;

  @NonNull
  public final TuhuMediumTextView superplayerTvCurrent;

  @NonNull
  public final TuhuMediumTextView superplayerTvDuration;

  /**
   * If the layout declares this id on a view of another class, the cast in bind throws
   * ClassCastException rather than reaching the missing-id message.
   */
  @NonNull
  public final VideoProgressLayout superplayerVideoProgressLayout;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private SuperplayerVodPlayerFullscreenBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar bottomProgress, @NonNull ImageView ivSilence,
      @NonNull LinearLayout llChangeToWindow,
      @NonNull TXCloudVideoView superplayerFloatCloudVideoView,
      @NonNull ImageView superplayerIvBack, @NonNull LinearLayout superplayerLlBottom,
      @NonNull ProgressBar superplayerPbLive, @NonNull ImageView superplayerResume,
      @NonNull SeekBar superplayerSeekbarProgress,
      @NonNull TuhuMediumTextView superplayerTvCurrent,
      @NonNull TuhuMediumTextView superplayerTvDuration,
      @NonNull VideoProgressLayout superplayerVideoProgressLayout) {
    this.rootView = rootView;
    this.bottomProgress = bottomProgress;
    this.ivSilence = ivSilence;
    this.llChangeToWindow = llChangeToWindow;
    this.superplayerFloatCloudVideoView = superplayerFloatCloudVideoView;
    this.superplayerIvBack = superplayerIvBack;
    this.superplayerLlBottom = superplayerLlBottom;
    this.superplayerPbLive = superplayerPbLive;
    this.superplayerResume = superplayerResume;
    this.superplayerSeekbarProgress = superplayerSeekbarProgress;
    this.superplayerTvCurrent = superplayerTvCurrent;
    this.superplayerTvDuration = superplayerTvDuration;
    this.superplayerVideoProgressLayout = superplayerVideoProgressLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperplayerVodPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    // The parent is null, so the root is returned unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayerVodPlayerFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params while inflating; attaching is done separately, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.superplayer_vod_player_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayerVodPlayerFullscreenBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so that after any break it still names the failed
    // lookup. For example, if superplayer_pb_live is absent, the message ends with
    // "id/superplayer_pb_live".
    int id;
    missingId: {
      // The lookups stop at the first null, so with several ids absent only the earliest in this
      // sequence is reported and the later ones are never searched.
      id = R.id.bottom_progress;
      ProgressBar bottomProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomProgress == null) {
        break missingId;
      }

      id = R.id.iv_silence;
      ImageView ivSilence = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSilence == null) {
        break missingId;
      }

      id = R.id.ll_change_to_window;
      LinearLayout llChangeToWindow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llChangeToWindow == null) {
        break missingId;
      }

      id = R.id.superplayer_float_cloud_video_view;
      TXCloudVideoView superplayerFloatCloudVideoView =
          (TXCloudVideoView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerFloatCloudVideoView == null) {
        break missingId;
      }

      id = R.id.superplayer_iv_back;
      ImageView superplayerIvBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerIvBack == null) {
        break missingId;
      }

      id = R.id.superplayer_ll_bottom;
      LinearLayout superplayerLlBottom =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (superplayerLlBottom == null) {
        break missingId;
      }

      id = R.id.superplayer_pb_live;
      ProgressBar superplayerPbLive = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (superplayerPbLive == null) {
        break missingId;
      }

      id = R.id.superplayer_resume;
      ImageView superplayerResume = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerResume == null) {
        break missingId;
      }

      id = R.id.superplayer_seekbar_progress;
      // The SeekBar and the two time texts are separate lookups, so a layout that keeps the seek
      // bar but drops a time text still fails as a whole.
      SeekBar superplayerSeekbarProgress = (SeekBar) ViewBindings.findChildViewById(rootView, id);
      if (superplayerSeekbarProgress == null) {
        break missingId;
      }

      id = R.id.superplayer_tv_current;
      TuhuMediumTextView superplayerTvCurrent =
          (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerTvCurrent == null) {
        break missingId;
      }

      id = R.id.superplayer_tv_duration;
      TuhuMediumTextView superplayerTvDuration =
          (TuhuMediumTextView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerTvDuration == null) {
        break missingId;
      }

      id = R.id.superplayer_video_progress_layout;
      // The last lookup: a missing progress overlay is found only after the eleven children before
      // it have all resolved.
      VideoProgressLayout superplayerVideoProgressLayout =
          (VideoProgressLayout) ViewBindings.findChildViewById(rootView, id);
      if (superplayerVideoProgressLayout == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a RelativeLayout fails after all twelve
      // lookups succeed.
      return new SuperplayerVodPlayerFullscreenBinding((RelativeLayout) rootView, bottomProgress,
          ivSilence, llChangeToWindow, superplayerFloatCloudVideoView, superplayerIvBack,
          superplayerLlBottom, superplayerPbLive, superplayerResume, superplayerSeekbarProgress,
          superplayerTvCurrent, superplayerTvDuration, superplayerVideoProgressLayout);
    }
    // getResourceName turns the saved id into "package:id/name" text, which the exception appends
    // to its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
