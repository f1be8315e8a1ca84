/*
 * Binds the close image, the DialogLottieAnimationView and the main image of the
 * dialog_lottie_image_style layout. inflate builds the tree, attaches it if asked, and hands it to
 * bind. bind looks for imgClose, imgLottie and imgMain in that order and throws on the first one
 * that is absent. A returned binding therefore has all three fields set.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogLottieImageStyleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Held as the concrete animation view type, so callers can use its own methods without casting.
   */
  @NonNull
  public final DialogLottieAnimationView imgLottie;

  @NonNull
  public final ImageView imgMain;

  private DialogLottieImageStyleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgClose, @NonNull DialogLottieAnimationView imgLottie,
      @NonNull ImageView imgMain) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgLottie = imgLottie;
    this.imgMain = imgMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLottieImageStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so this overload never attaches the root and never takes the
    // addView branch.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLottieImageStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_lottie_image_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLottieImageStyleBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgLottie;
      // A view with this ID but of a different type fails on assignment with ClassCastException,
      // not through the missing-view path.
      DialogLottieAnimationView imgLottie = ViewBindings.findChildViewById(rootView, id);
      if (imgLottie == null) {
        break missingId;
      }

      id = R.id.imgMain;
      ImageView imgMain = ViewBindings.findChildViewById(rootView, id);
      if (imgMain == null) {
        break missingId;
      }

      // The root itself is never looked up by ID. It must already be a LinearLayout for this cast
      // to succeed.
      return new DialogLottieImageStyleBinding((LinearLayout) rootView, imgClose, imgLottie,
          imgMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
