/*
 * Binds the video progress layout: its LinearLayout root, which is also the progress head, a
 * progress bar and a time text. inflate builds the tree from the layout resource and hands it to
 * bind. bind casts the root, then searches for the two children in order and builds the binding
 * only if both are present. Otherwise it throws with the name of the first id that is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class SuperplayerVideoProgressLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout superplayerLlProgressHead;

  @NonNull
  public final ProgressBar superplayerPbProgressBar;

  @NonNull
  public final TextView superplayerTvProgressTime;

  private SuperplayerVideoProgressLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout superplayerLlProgressHead,
      @NonNull ProgressBar superplayerPbProgressBar,
      @NonNull TextView superplayerTvProgressTime) {
    this.rootView = rootView;
    this.superplayerLlProgressHead = superplayerLlProgressHead;
    this.superplayerPbProgressBar = superplayerPbProgressBar;
    this.superplayerTvProgressTime = superplayerTvProgressTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperplayerVideoProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayerVideoProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens after, so a true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.superplayer_video_progress_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayerVideoProgressLayoutBinding bind(@NonNull View rootView) {
    // Keeps the last id searched; after a break it names the view that came back null.
    int id;
    missingId: {
      // The head is the root itself, not a looked-up child, so it can never trigger the missing-id
      // path; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout superplayerLlProgressHead = (LinearLayout) rootView;

      // The progress bar is searched first, so if both children are absent only
      // superplayer_pb_progress_bar is reported.
      id = R.id.superplayer_pb_progress_bar;
      ProgressBar superplayerPbProgressBar =
          (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (superplayerPbProgressBar == null) {
        break missingId;
      }

      id = R.id.superplayer_tv_progress_time;
      TextView superplayerTvProgressTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (superplayerTvProgressTime == null) {
        break missingId;
      }

      // The root is passed twice: once as the binding root and once as the head field.
      return new SuperplayerVideoProgressLayoutBinding((LinearLayout) rootView,
          superplayerLlProgressHead, superplayerPbProgressBar, superplayerTvProgressTime);
    }
    // getResourceName yields the "package:id/name" form, for example ending in
    // id/superplayer_tv_progress_time when only the time text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
