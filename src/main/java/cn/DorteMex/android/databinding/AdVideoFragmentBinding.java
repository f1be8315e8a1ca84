/*
 * Binds the ad_video_fragment layout, rooted in a RelativeLayout, to an ImageView, a nested
 * RelativeLayout, a TextView and a SurfaceView. Both inflate overloads pass the inflated root to
 * bind. bind looks up the four ids in order and builds the binding only if every one is found;
 * otherwise it throws, naming the first absent id. Fields are final, so a binding keeps the same
 * views for its whole life.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class AdVideoFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to RelativeLayout, so another root type throws
   * ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdRouter;

  @NonNull
  public final RelativeLayout rlActivityWelcomeJump;

  @NonNull
  public final TextView tvActivityWelcomeSecondsJump;

  /**
   * Only the reference is held; nothing in this class touches the SurfaceView's surface.
   */
  @NonNull
  public final SurfaceView video;

  private AdVideoFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAdRouter,
      @NonNull RelativeLayout rlActivityWelcomeJump, @NonNull TextView tvActivityWelcomeSecondsJump,
      @NonNull SurfaceView video) {
    this.rootView = rootView;
    this.imgAdRouter = imgAdRouter;
    this.rlActivityWelcomeJump = rlActivityWelcomeJump;
    this.tvActivityWelcomeSecondsJump = tvActivityWelcomeSecondsJump;
    this.video = video;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller must attach getRoot() and the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is forced off so bind sees the layout root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.ad_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdVideoFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookup order fixes which id is reported: with img_ad_router and video both missing, only
      // img_ad_router is named.
      id = R.id.img_ad_router;
      ImageView imgAdRouter = ViewBindings.findChildViewById(rootView, id);
      if (imgAdRouter == null) {
        break missingId;
      }

      id = R.id.rl_activity_welcome_jump;
      RelativeLayout rlActivityWelcomeJump = ViewBindings.findChildViewById(rootView, id);
      if (rlActivityWelcomeJump == null) {
        break missingId;
      }

      id = R.id.tv_activity_welcome_seconds_jump;
      TextView tvActivityWelcomeSecondsJump = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityWelcomeSecondsJump == null) {
        break missingId;
      }

      // Checked last, so it is reported only when the other three views are all present.
      id = R.id.video;
      SurfaceView video = ViewBindings.findChildViewById(rootView, id);
      if (video == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, so no constructor argument is null.
      return new AdVideoFragmentBinding((RelativeLayout) rootView, imgAdRouter,
          rlActivityWelcomeJump, tvActivityWelcomeSecondsJump, video);
    }
    // id holds the failed lookup; it is expanded to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
