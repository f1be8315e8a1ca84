/*
 * Binds the fullscreen view layout, whose exposed container llFullVideo is the LinearLayout root.
 * Both inflate overloads build the tree from the layout resource and pass it to bind. bind does no
 * id lookups and fails only on a null root or one of the wrong type.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.DorteMex.android.R;

public final class SuperplayFullscreenViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llFullVideo;

  private SuperplayFullscreenViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llFullVideo) {
    this.rootView = rootView;
    this.llFullVideo = llFullVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuperplayFullscreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuperplayFullscreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.superplay_fullscreen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuperplayFullscreenViewBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException when a null root is passed.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // llFullVideo and the root are one view, so a caller can add video content to either
    // reference.
    LinearLayout llFullVideo = (LinearLayout) rootView;

    return new SuperplayFullscreenViewBinding((LinearLayout) rootView, llFullVideo);
  }
}
