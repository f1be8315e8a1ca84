/*
 * Binds the intro_1 layout: two plain Views, a FrameLayout, and the RelativeLayout root, which is
 * exposed twice, through getRoot() and as rlRoot. bind looks up intro_go, intro_image and
 * video_image and takes rlRoot from the root without a lookup, so only those three ids can be
 * reported missing.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

public final class Intro1Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View introGo;

  @NonNull
  public final FrameLayout introImage;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final View videoImage;

  private Intro1Binding(@NonNull RelativeLayout rootView, @NonNull View introGo,
      @NonNull FrameLayout introImage, @NonNull RelativeLayout rlRoot, @NonNull View videoImage) {
    this.rootView = rootView;
    this.introGo = introGo;
    this.introImage = introImage;
    this.rlRoot = rlRoot;
    this.videoImage = videoImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Intro1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Intro1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.intro_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Intro1Binding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.intro_go;
      // Typed as a plain View, so a view of any class carrying this id satisfies the binding;
      // callers get only View methods unless they cast.
      View introGo = ViewBindings.findChildViewById(rootView, id);
      if (introGo == null) {
        break missingId;
      }

      id = R.id.intro_image;
      FrameLayout introImage = ViewBindings.findChildViewById(rootView, id);
      if (introImage == null) {
        break missingId;
      }

      // rlRoot is the cast root, the same object getRoot() returns. It sits between the lookups
      // but can fail only through ClassCastException.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.video_image;
      View videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields hold one instance.
      return new Intro1Binding((RelativeLayout) rootView, introGo, introImage, rlRoot, videoImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
