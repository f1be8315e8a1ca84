/*
 * Binds the ad_layout layout, rooted in a FrameLayout, to a RelativeLayout, a TextView, and the
 * root again under the name rootview. Both inflate overloads end in bind, which looks up the two
 * child ids in order and throws, naming the first missing one. The root needs no lookup because it
 * is the view passed in.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AdLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout rlActivityWelcomeJump;

  /**
   * Same object as rootView, filled from a cast in bind rather than by lookup, so it is never
   * reported missing and always equals getRoot().
   */
  @NonNull
  public final FrameLayout rootview;

  @NonNull
  public final TextView tvActivityWelcomeSecondsJump;

  private AdLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout rlActivityWelcomeJump, @NonNull FrameLayout rootview,
      @NonNull TextView tvActivityWelcomeSecondsJump) {
    this.rootView = rootView;
    this.rlActivityWelcomeJump = rlActivityWelcomeJump;
    this.rootview = rootview;
    this.tvActivityWelcomeSecondsJump = tvActivityWelcomeSecondsJump;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so bind receives the layout root; when attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.ad_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked before tv_activity_welcome_seconds_jump, so it is the id named when both are
      // absent.
      id = R.id.rl_activity_welcome_jump;
      RelativeLayout rlActivityWelcomeJump = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityWelcomeJump == null) {
        break missingId;
      }

      // The root is cast and reused directly, not searched for by id. A non-FrameLayout root
      // therefore throws ClassCastException at this line, before the second lookup runs.
      FrameLayout rootview = (FrameLayout) rootView;

      id = R.id.tv_activity_welcome_seconds_jump;
      TextView tvActivityWelcomeSecondsJump = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityWelcomeSecondsJump == null) {
        break missingId;
      }

      return new AdLayoutBinding((FrameLayout) rootView, rlActivityWelcomeJump, rootview,
          tvActivityWelcomeSecondsJump);
    }
    // id holds whichever lookup failed, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
