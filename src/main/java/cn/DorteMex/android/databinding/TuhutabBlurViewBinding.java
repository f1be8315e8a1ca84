/*
 * Binds the tuhutab_blur_view layout, which consists of a single BlurView that is also the root.
 * bind does no child lookup: it checks the view for null and casts it, so blurView and getRoot
 * refer to the same instance.
 */
package cn.DorteMex.android.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;
import cn.DorteMex.view.blur.BlurView;

public final class TuhutabBlurViewBinding implements ViewBinding {
  @NonNull
  private final BlurView rootView;

  @NonNull
  public final BlurView blurView;

  private TuhutabBlurViewBinding(@NonNull BlurView rootView, @NonNull BlurView blurView) {
    this.rootView = rootView;
    this.blurView = blurView;
  }

  @Override
  @NonNull
  public BlurView getRoot() {
    return rootView;
  }

  @NonNull
  public static TuhutabBlurViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TuhutabBlurViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tuhutab_blur_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TuhutabBlurViewBinding bind(@NonNull View rootView) {
    // There is no missing-ID path here, so a null root is the only failure reported by name. A
    // root that is not a BlurView throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    BlurView blurView = (BlurView) rootView;

    return new TuhutabBlurViewBinding((BlurView) rootView, blurView);
  }
}
