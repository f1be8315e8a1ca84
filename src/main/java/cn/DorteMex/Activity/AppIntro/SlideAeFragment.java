/*
 * Shows one intro page whose layout and Lottie animation come from the arguments written by
 * newInstance. onCreate reads those arguments back, onCreateView inflates the layout, and
 * onViewCreated sets up the animation view. After that, visibility changes from the pager start
 * the animation, or stop it and rewind it to its first frame.
 */
package cn.DorteMex.Activity.AppIntro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.android.R;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;

import org.jetbrains.annotations.NotNull;

public class SlideAeFragment extends BaseRxFragment {
  /**
   * Argument keys shared by newInstance and onCreate; both must use the same strings for the
   * values to round-trip.
   */
  private static final String ARG_LAYOUT_RES_ID = "layoutResId";
  private static final String ARG_AE_JSON = "ae_json";
  private static final String ARG_PAGE_INDEX = "pageIndex";

  private int layoutResId;
  private int pageIndex;
  LottieAnimationView animationView;
  private String aeJson = "";

  private void initAnimationView(View view) {
    // The inflated layout must contain a LottieAnimationView with the id intro_image, since it is
    // used without a null check.
    animationView = view.findViewById(R.id.intro_image);
    animationView.setLayoutParams(
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
    animationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    animationView.setAnimation(aeJson + "");
    animationView.setRenderMode(RenderMode.AUTOMATIC);
    // Only page 1 starts playing here; the other pages wait for setUserVisibleHint, which does
    // nothing while animationView is still null.
    if (pageIndex == 1) {
      animationView.playAnimation();
    }
    // A repeat count of 0 plays the animation once and leaves it on its last frame.
    animationView.setRepeatCount(0);
    // Only page 3 keeps the view enabled, so every other page's animation view ignores clicks.
    animationView.setEnabled(false);
    if (pageIndex == 3) {
      animationView.setEnabled(true);
    }
  }


  public static SlideAeFragment newInstance(
      int layoutResId, @NotNull String aeJson, int pageIndex) {
    SlideAeFragment slideFragment = new SlideAeFragment();
    Bundle args = new Bundle();
    args.putInt(ARG_LAYOUT_RES_ID, layoutResId);
    args.putString(ARG_AE_JSON, aeJson);
    args.putInt(ARG_PAGE_INDEX, pageIndex);
    slideFragment.setArguments(args);
    return slideFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Without arguments the fields keep their defaults: layout 0, an empty animation name and page
    // 0.
    if (getArguments() != null && getArguments().containsKey(ARG_LAYOUT_RES_ID)) {
      layoutResId = getArguments().getInt(ARG_LAYOUT_RES_ID);
      aeJson = getArguments().getString(ARG_AE_JSON);
      pageIndex = getArguments().getInt(ARG_PAGE_INDEX);
    }
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    return inflater.inflate(layoutResId, container, false);
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    initAnimationView(view);
  }

  /**
   * Hidden pages are cancelled and reset to progress 0, so the animation starts from the beginning
   * the next time the page is shown.
   */
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (animationView != null) {
      if (isVisibleToUser) {
        animationView.playAnimation();
      } else {
        animationView.cancelAnimation();
        animationView .setProgress(0f);
      }
    }
  }

}
