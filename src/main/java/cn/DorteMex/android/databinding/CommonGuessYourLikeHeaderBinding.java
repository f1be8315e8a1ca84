/*
 * Binds common_guess_your_like_header, whose only exposed view is its LinearLayout root. There are
 * no child lookups: bind checks the root for null and casts it. So inflate fails only on inflation
 * itself, on a null parent with attachToParent true, or on a root of the wrong type.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.android.R;

import androidx.viewbinding.ViewBinding;

public final class CommonGuessYourLikeHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llGuessYourLikeHead;

  private CommonGuessYourLikeHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGuessYourLikeHead) {
    this.rootView = rootView;
    this.llGuessYourLikeHead = llGuessYourLikeHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonGuessYourLikeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonGuessYourLikeHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_guess_your_like_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonGuessYourLikeHeaderBinding bind(@NonNull View rootView) {
    // A null root throws here with the message "rootView", before any cast is tried.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is also the named view, so llGuessYourLikeHead and getRoot() return the same
    // object, and a change made through one shows through the other.
    LinearLayout llGuessYourLikeHead = (LinearLayout) rootView;

    return new CommonGuessYourLikeHeaderBinding((LinearLayout) rootView, llGuessYourLikeHead);
  }
}
