/*
 * Binds the evaluate-pager layout, a FrameLayout root that must contain the evaluate_imgView image
 * view. inflate creates the view tree and passes it to bind, which returns the binding or throws a
 * NullPointerException naming the missing id.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActEvaluateLpagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView evaluateImgView;

  @NonNull
  public final FrameLayout photoItemHold;

  private ActEvaluateLpagerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView evaluateImgView, @NonNull FrameLayout photoItemHold) {
    this.rootView = rootView;
    this.evaluateImgView = evaluateImgView;
    this.photoItemHold = photoItemHold;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActEvaluateLpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActEvaluateLpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params from that
    // parent; addView then attaches it only on request.
    View root = inflater.inflate(R.layout.act_evaluate_lpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActEvaluateLpagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.evaluate_imgView;
      // findChildViewById searches below the root, so an image view that was itself the root would
      // not be found.
      ImageView evaluateImgView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (evaluateImgView == null) {
        break missingId;
      }

      // photoItemHold is the root itself, so it needs no lookup, and both fields refer to the same
      // FrameLayout.
      FrameLayout photoItemHold = (FrameLayout) rootView;

      return new ActEvaluateLpagerBinding((FrameLayout) rootView, evaluateImgView, photoItemHold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
