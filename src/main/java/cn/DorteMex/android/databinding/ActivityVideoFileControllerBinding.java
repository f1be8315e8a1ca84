/*
 * Binds the activity_video_file_controller layout to typed references: its root LinearLayout,
 * three RelativeLayouts and three IconFontTextViews. A caller either inflates the layout through
 * one of the inflate overloads, which both end in bind, or passes an already inflated view
 * straight to bind. bind looks up the six children by id in a fixed order. If all six are found,
 * it wraps them with the root in an immutable holder; otherwise it throws, naming the first id
 * that is absent.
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

public final class ActivityVideoFileControllerBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the view it is given to
   * LinearLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is non-null once constructed, because bind reaches the constructor only
   * after every lookup has succeeded.
   */
  @NonNull
  public final RelativeLayout layoutAllEnvironmentCanAutoplayVideo;

  @NonNull
  public final RelativeLayout layoutOnlyWlanCanAutoplayVideo;

  @NonNull
  public final RelativeLayout layoutRemoveVideoPlayer;

  @NonNull
  public final IconFontTextView theTickMarkOfAllEnvironment;

  @NonNull
  public final IconFontTextView theTickMarkOnlyWlan;

  @NonNull
  public final IconFontTextView tickMarkSelectRemoveVideoPlayer;

  /**
   * Private, so instances come only from bind, which passes no nulls.
   */
  private ActivityVideoFileControllerBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout layoutAllEnvironmentCanAutoplayVideo,
      @NonNull RelativeLayout layoutOnlyWlanCanAutoplayVideo,
      @NonNull RelativeLayout layoutRemoveVideoPlayer,
      @NonNull IconFontTextView theTickMarkOfAllEnvironment,
      @NonNull IconFontTextView theTickMarkOnlyWlan,
      @NonNull IconFontTextView tickMarkSelectRemoveVideoPlayer) {
    this.rootView = rootView;
    this.layoutAllEnvironmentCanAutoplayVideo = layoutAllEnvironmentCanAutoplayVideo;
    this.layoutOnlyWlanCanAutoplayVideo = layoutOnlyWlanCanAutoplayVideo;
    this.layoutRemoveVideoPlayer = layoutRemoveVideoPlayer;
    this.theTickMarkOfAllEnvironment = theTickMarkOfAllEnvironment;
    this.theTickMarkOnlyWlan = theTickMarkOnlyWlan;
    this.tickMarkSelectRemoveVideoPlayer = tickMarkSelectRemoveVideoPlayer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoFileControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the inflater cannot derive layout params for the root and does
    // not attach it; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoFileControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attachment is
    // forced off here and done by hand below. That way inflate returns the layout's own root, not
    // the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.activity_video_file_controller, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoFileControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent only the earliest is reported.
      // For example, if both layout_only_wlan_can_autoplay_video and the_tick_mark_only_wlan are
      // missing, the message names only the former.
      id = R.id.layout_all_environment_can_autoplay_video;
      RelativeLayout layoutAllEnvironmentCanAutoplayVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllEnvironmentCanAutoplayVideo == null) {
        break missingId;
      }

      id = R.id.layout_only_wlan_can_autoplay_video;
      RelativeLayout layoutOnlyWlanCanAutoplayVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOnlyWlanCanAutoplayVideo == null) {
        break missingId;
      }

      id = R.id.layout_remove_video_player;
      RelativeLayout layoutRemoveVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (layoutRemoveVideoPlayer == null) {
        break missingId;
      }

      id = R.id.the_tick_mark_of_all_environment;
      IconFontTextView theTickMarkOfAllEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (theTickMarkOfAllEnvironment == null) {
        break missingId;
      }

      id = R.id.the_tick_mark_only_wlan;
      IconFontTextView theTickMarkOnlyWlan = ViewBindings.findChildViewById(rootView, id);
      if (theTickMarkOnlyWlan == null) {
        break missingId;
      }

      id = R.id.tick_mark_select_remove_video_player;
      IconFontTextView tickMarkSelectRemoveVideoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (tickMarkSelectRemoveVideoPlayer == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded.
      return new ActivityVideoFileControllerBinding((LinearLayout) rootView,
          layoutAllEnvironmentCanAutoplayVideo, layoutOnlyWlanCanAutoplayVideo,
          layoutRemoveVideoPlayer, theTickMarkOfAllEnvironment, theTickMarkOnlyWlan,
          tickMarkSelectRemoveVideoPlayer);
    }
    // getResourceName turns the numeric id held in id into its full package:type/entry name, so
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view aborts with NullPointerException instead of returning a partly filled
    // binding, so callers never hold a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
