/*
 * Binds the activity_live layout to six typed child views and its LinearLayout root, among them a
 * StoreLivePlayerView, a RecyclerView and a TitleBar. inflate builds the tree and delegates to
 * bind, which checks each id in order. bind returns a fully populated binding or throws a
 * NullPointerException naming the first absent id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.Activity.stores.live.StoreLivePlayerView;
import cn.DorteMex.android.R;

import com.core.android.widget.TitleBar;

public final class ActivityLiveBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the supplied view to LinearLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgCover;

  @NonNull
  public final ImageView imgLiveHint;

  @NonNull
  public final StoreLivePlayerView playerView;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final RelativeLayout rlVideoPlay;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so every instance is built by bind, and each argument has already passed its null
   * check.
   */
  private ActivityLiveBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgCover,
      @NonNull ImageView imgLiveHint, @NonNull StoreLivePlayerView playerView,
      @NonNull RecyclerView recycleView, @NonNull RelativeLayout rlVideoPlay,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgLiveHint = imgLiveHint;
    this.playerView = playerView;
    this.recycleView = recycleView;
    this.rlVideoPlay = rlVideoPlay;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without parent layout params, by delegating with a null parent and
   * false.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent contributes only layout params during inflation. The root is added to the parent
   * afterward, and only if attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // Each step records the id it is about to search for, so a break leaves id naming the view
    // that was not found. The steps stop at the first missing view.
    missingId: {
      id = R.id.img_cover;
      ImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.img_live_hint;
      ImageView imgLiveHint = ViewBindings.findChildViewById(rootView, id);
      if (imgLiveHint == null) {
        break missingId;
      }

      id = R.id.playerView;
      // The generic lookup casts to StoreLivePlayerView on assignment, so a view of another class
      // under playerView throws ClassCastException rather than failing the null check.
      StoreLivePlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.rl_video_play;
      RelativeLayout rlVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoPlay == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityLiveBinding((LinearLayout) rootView, imgCover, imgLiveHint, playerView,
          recycleView, rlVideoPlay, titleBar);
    }
    // The failed id becomes its resource name, for example title_bar, and that name is carried in
    // the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
