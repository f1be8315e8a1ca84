/*
 * Binds five views of the fragment_tire_pressure_exchange_matching layout, among them a
 * LottieAnimationView and a THDesignView, to typed fields under a LinearLayout root. inflate
 * builds the view tree and passes its root to bind, which finds each view by id and constructs the
 * binding only if none is missing. The binding only holds references: it starts no animation and
 * sets no text or image.
 */
package cn.DorteMex.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.core.android.widget.base.THDesignView;

public final class FragmentTirePressureExchangeMatchingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is non-null once the binding is constructed, because bind throws before
   * construction if any lookup fails.
   */
  @NonNull
  public final ImageView ivLearningBg;

  @NonNull
  public final LottieAnimationView lottieAnimView;

  @NonNull
  public final THDesignView thvLearning;

  @NonNull
  public final TextView tvLearning;

  @NonNull
  public final TextView tvLearningTips;

  private FragmentTirePressureExchangeMatchingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivLearningBg, @NonNull LottieAnimationView lottieAnimView,
      @NonNull THDesignView thvLearning, @NonNull TextView tvLearning,
      @NonNull TextView tvLearningTips) {
    this.rootView = rootView;
    this.ivLearningBg = ivLearningBg;
    this.lottieAnimView = lottieAnimView;
    this.thvLearning = thvLearning;
    this.tvLearning = tvLearning;
    this.tvLearningTips = tvLearningTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTirePressureExchangeMatchingBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTirePressureExchangeMatchingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the step below is the only attach. A non-null parent still
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.fragment_tire_pressure_exchange_matching, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTirePressureExchangeMatchingBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      // If iv_learning_bg is missing, the block exits at once, and the error names iv_learning_bg
      // even if lottie_anim_view is missing too.
      id = R.id.iv_learning_bg;
      ImageView ivLearningBg = ViewBindings.findChildViewById(rootView, id);
      if (ivLearningBg == null) {
        break missingId;
      }

      id = R.id.lottie_anim_view;
      LottieAnimationView lottieAnimView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimView == null) {
        break missingId;
      }

      id = R.id.thv_learning;
      THDesignView thvLearning = ViewBindings.findChildViewById(rootView, id);
      if (thvLearning == null) {
        break missingId;
      }

      id = R.id.tv_learning;
      TextView tvLearning = ViewBindings.findChildViewById(rootView, id);
      if (tvLearning == null) {
        break missingId;
      }

      id = R.id.tv_learning_tips;
      TextView tvLearningTips = ViewBindings.findChildViewById(rootView, id);
      if (tvLearningTips == null) {
        break missingId;
      }

      // The root cast runs last, after all five views are found, and throws ClassCastException for
      // a root that is not a LinearLayout.
      return new FragmentTirePressureExchangeMatchingBinding((LinearLayout) rootView, ivLearningBg,
          lottieAnimView, thvLearning, tvLearning, tvLearningTips);
    }
    // Resolves the failing id to its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
