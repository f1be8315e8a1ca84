/*
 * Binds the intro_2 layout's two ImageViews, intro_image and intro_image_go, under a
 * RelativeLayout root. inflate creates the tree, and bind resolves both ids, throwing
 * NullPointerException with the resource name if either is absent.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class Intro2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView introImage;

  @NonNull
  public final ImageView introImageGo;

  private Intro2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView introImage,
      @NonNull ImageView introImageGo) {
    this.rootView = rootView;
    this.introImage = introImage;
    this.introImageGo = introImageGo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Intro2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Intro2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Intro2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.intro_image;
      // Intro1Binding binds the same R.id.intro_image as a FrameLayout, while here it is an
      // ImageView; each binding's type applies only to the tree it is given.
      ImageView introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      id = R.id.intro_image_go;
      ImageView introImageGo = ViewBindings.findChildViewById(rootView, id);
      if (introImageGo == null) {
        break missingId;
      }

      return new Intro2Binding((RelativeLayout) rootView, introImage, introImageGo);
    }
    // If intro_image is absent, intro_image_go is never looked up and the message names
    // intro_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
