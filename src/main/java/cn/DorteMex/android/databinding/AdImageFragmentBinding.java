/*
 * Binds the ad_image_fragment layout, rooted in a FrameLayout, to two ImageViews, an icon-font
 * text view, a RelativeLayout and a TextView. inflate loads the layout and hands its root to bind;
 * bind can also be called on a view that was inflated elsewhere. bind checks the five ids in the
 * order the fields are declared. It constructs the binding only when every id is found; otherwise
 * it throws a NullPointerException naming the first missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.core.android.widget.iconfont.IconFontTextView;

/**
 * Binds R.layout.ad_image_fragment. imgClose is the IconFontTextView from
 * com.core.android.widget.iconfont, not the one in cn.DorteMex.view.textview.
 */
public final class AdImageFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to FrameLayout, so any other root type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgAdRouter;

  @NonNull
  public final IconFontTextView imgClose;

  @NonNull
  public final RelativeLayout rlActivityWelcomeJump;

  @NonNull
  public final TextView tvActivityWelcomeSecondsJump;

  /**
   * Arguments arrive in the order bind resolved them. Swapping the two ImageView arguments, img
   * and imgAdRouter, would still compile but would bind each field to the other view.
   */
  private AdImageFragmentBinding(@NonNull FrameLayout rootView, @NonNull ImageView img,
      @NonNull ImageView imgAdRouter, @NonNull IconFontTextView imgClose,
      @NonNull RelativeLayout rlActivityWelcomeJump,
      @NonNull TextView tvActivityWelcomeSecondsJump) {
    this.rootView = rootView;
    this.img = img;
    this.imgAdRouter = imgAdRouter;
    this.imgClose = imgClose;
    this.rlActivityWelcomeJump = rlActivityWelcomeJump;
    this.tvActivityWelcomeSecondsJump = tvActivityWelcomeSecondsJump;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to attach getRoot() wherever it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done separately below, so the
    // value returned is always the layout root.
    View root = inflater.inflate(R.layout.ad_image_fragment, parent, false);
    // Requesting attachment with a null parent throws a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdImageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Checked first, so if img and imgClose are both absent, the message names img.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.img_ad_router;
      ImageView imgAdRouter = ViewBindings.findChildViewById(rootView, id);
      if (imgAdRouter == null) {
        break missingId;
      }

      id = R.id.imgClose;
      // findChildViewById returns the type of the variable it is assigned to, so a view with this
      // id of another class throws ClassCastException here instead of breaking out.
      IconFontTextView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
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

      return new AdImageFragmentBinding((FrameLayout) rootView, img, imgAdRouter, imgClose,
          rlActivityWelcomeJump, tvActivityWelcomeSecondsJump);
    }
    // Reached only through a break; the id is expanded to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
