/*
 * Binds the ad_lottie_fragment layout, rooted in a RelativeLayout, to an ImageView, a
 * DialogLottieAnimationView, a nested RelativeLayout and a TextView. Callers inflate through
 * either overload or call bind on an existing view; both paths finish in bind. bind resolves the
 * four ids in a fixed order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the first missing id's resource name.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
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

import com.dortemex.splitview.DialogLottieAnimationView;

public final class AdLottieFragmentBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; a different root type throws
   * ClassCastException in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAdRouter;

  @NonNull
  public final DialogLottieAnimationView imgLottie;

  @NonNull
  public final RelativeLayout rlActivityWelcomeJump;

  @NonNull
  public final TextView tvActivityWelcomeSecondsJump;

  /**
   * Private, so every instance comes from bind with all four child views already found.
   */
  private AdLottieFragmentBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAdRouter,
      @NonNull DialogLottieAnimationView imgLottie, @NonNull RelativeLayout rlActivityWelcomeJump,
      @NonNull TextView tvActivityWelcomeSecondsJump) {
    this.rootView = rootView;
    this.imgAdRouter = imgAdRouter;
    this.imgLottie = imgLottie;
    this.rlActivityWelcomeJump = rlActivityWelcomeJump;
    this.tvActivityWelcomeSecondsJump = tvActivityWelcomeSecondsJump;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLottieFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLottieFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching happens below, which keeps the returned
    // view the layout root and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ad_lottie_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLottieFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if img_ad_router and imgLottie are both absent, the message names
      // img_ad_router.
      id = R.id.img_ad_router;
      ImageView imgAdRouter = ViewBindings.findChildViewById(rootView, id);
      if (imgAdRouter == null) {
        break missingId;
      }

      id = R.id.imgLottie;
      // The lookup result is cast to DialogLottieAnimationView, so a view with this id of another
      // class throws ClassCastException here rather than breaking out.
      DialogLottieAnimationView imgLottie = ViewBindings.findChildViewById(rootView, id);
      if (imgLottie == null) {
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

      return new AdLottieFragmentBinding((RelativeLayout) rootView, imgAdRouter, imgLottie,
          rlActivityWelcomeJump, tvActivityWelcomeSecondsJump);
    }
    // Runs only after a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
