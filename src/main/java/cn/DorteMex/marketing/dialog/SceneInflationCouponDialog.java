/*
 * Builds and runs a full-screen coupon popup in up to three stages: a step-one card, a step-two
 * card that shakes, and a step-three card that bounces into view. Builder collects image URLs,
 * Lottie compositions, the benefit pack, the pack content and two listeners. create() inflates the
 * layout, stores the stage views in Builder fields, picks the starting stage from sceneType, fills
 * in the amount and validity text, and wires the click handlers. playIntro() then moves from step
 * one through step two to step three using animator callbacks and Handler delays, which all read
 * those shared fields. The dialog class adds only a context check in show().
 */
package cn.DorteMex.marketing.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.scene.MlpRecommendBenefitsPack;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

import org.jetbrains.annotations.NotNull;

import wh.ActionListener;
import listener.PopupCouponClickListener;

public class SceneInflationCouponDialog extends SceneDismissAnimDialog {

  /**
   * Keeps the builder's context so show() can check it before the window is attached.
   */
  private final Context mContext;

  public SceneInflationCouponDialog(@NonNull @NotNull Builder builder) {
    super(builder.context, R.style.Dialog);
    mContext = builder.context;
  }

  @Override
  public void show() {
    // When Util.isContextInvalid reports the context as unusable, the dialog is silently not
    // shown.
    if (!Util.isContextInvalid(mContext)) {
      super.show();
    }
  }

  /**
   * Holds configuration and, once create() has run, the inflated stage views. The animation and
   * click methods depend on those view fields, so they must not run before create().
   */
  public static class Builder {
    private final Context context;

    private String stepOneBgUrl;
    private String stepOneFgUrl;
    private String stepThreeBgUrl;

    private LottieComposition stepOneBgComposition;
    private LottieComposition stepThreeBgComposition;
    private LottieComposition stepOneFgComposition;

    private final String stepThreeImageUrl;
    private Handler handler;
    private MlpRecommendBenefitsPack benefitsPack;
    private final int sceneType;
    private String stepOneImageUrl;
    private PackContent packContent;
    private DialogLottieAnimationView bgLottieView;
    private DialogLottieAnimationView fgLottieView;
    private RelativeLayout stepOneLayout;
    private RelativeLayout stepTwoLayout;
    private RelativeLayout stepThreeLayout;
    private PopupCouponClickListener couponCallback;
    private ActionListener actionListener;

    /**
     * new Handler() binds to the Looper of the calling thread, so the Builder must be constructed
     * on a thread that has one. All delayed animation steps run on that thread.
     */
    public Builder(Context context, String stepThreeImageUrl, int sceneType) {
      this.context = context;
      this.stepThreeImageUrl = stepThreeImageUrl;
      this.sceneType = sceneType;
      handler = new Handler();
    }

    public Builder setStepOneBgUrl(String url) {
      this.stepOneBgUrl = url;
      return this;
    }

    public Builder setStepThreeBgUrl(String url) {
      this.stepThreeBgUrl = url;
      return this;
    }

    public Builder setStepOneBgComposition(LottieComposition composition) {
      this.stepOneBgComposition = composition;
      return this;
    }

    public Builder setStepThreeBgComposition(LottieComposition composition) {
      this.stepThreeBgComposition = composition;
      return this;
    }

    public Builder setStepOneFgUrl(String url) {
      this.stepOneFgUrl = url;
      return this;
    }

    public Builder setStepOneFgComposition(LottieComposition composition) {
      this.stepOneFgComposition = composition;
      return this;
    }

    public Builder setStepOneImageUrl(String imageUrl) {
      this.stepOneImageUrl = imageUrl;
      return this;
    }

    public Builder setBenefitsPack(MlpRecommendBenefitsPack benefitsPack) {
      this.benefitsPack = benefitsPack;
      return this;
    }

    public Builder setDescription(String description) {
      return this;
    }
    public Builder setActionListener(ActionListener actionListener) {
      this.actionListener = actionListener;
      return this;
    }

    public Builder setCouponCallback(PopupCouponClickListener couponCallback) {
      this.couponCallback = couponCallback;
      return this;
    }

    public Builder setPackContent(PackContent packContent) {
      this.packContent = packContent;
      return this;
    }

    /**
     * Must be called after create(), because it uses the layout and Lottie fields that create()
     * assigns.
     */
    public void playIntro() {
      // Step one is hidden 100 ms after the shake starts rather than at once, so the step-two card
      // and background are already visible when it disappears.
      handler.postDelayed(this::hideStepOne, 100);
      playStepOneAnimation(bgLottieView, fgLottieView, stepTwoLayout, stepThreeLayout);
      stepTwoLayout.setVisibility(View.VISIBLE);
      bgLottieView.setVisibility(View.VISIBLE);
    }

    private void hideStepOne() {
      stepOneLayout.setVisibility(View.GONE);
    }

    /**
     * Plays a remote background animation and shakes the step-two card. When the shake ends it
     * swaps to step three and chains the bounce, so one call drives the rest of the intro.
     */
    public final void playStepOneAnimation(
      DialogLottieAnimationView sceneBgLottie,
      DialogLottieAnimationView sceneFgLottie,
      RelativeLayout stepTwoLayout,
      RelativeLayout stepThreeLayout
    ) {
      sceneBgLottie.setAnimationFromUrl("https://media.example/image/-ctYpVCC2HCb-QGSmqzgeQ.zip");
      sceneBgLottie.playAnimation();
      // Twelve keyframes give eleven swings between -6 and 6 degrees. Over 666 ms each swing takes
      // about 60 ms.
      ObjectAnimator animator1 = ObjectAnimator.ofFloat(stepTwoLayout, "rotation", -6, 6, -6, 6, -6, 6, -6, 6, -6, 6, -6, 6);
      animator1.setDuration(666);
      animator1.setInterpolator(new AccelerateDecelerateInterpolator());
      animator1.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(Animator animation) {
          sceneBgLottie.setVisibility(View.GONE);
          stepTwoLayout.setVisibility(View.GONE);
          stepThreeLayout.setVisibility(View.VISIBLE);
          // The foreground arguments are null, so applyLottieViews hides the foreground view and
          // only the step-three background can loop.
          applyLottieViews(sceneBgLottie, sceneFgLottie, null, null, stepThreeBgUrl, stepThreeBgComposition);
          playStepThreeAnimation(stepThreeLayout);
        }
      });
      animator1.start();
    }

    /**
     * Grows the card from half size and 0.3 alpha, overshoots to 1.1, settles at 0.95 and ends at
     * 1.0 scale and full opacity. The three sets last 233, 133 and 133 ms, about 499 ms in total.
     */
    public final void playStepThreeAnimation(RelativeLayout stepThreeLayout) {
      ObjectAnimator animator1 = ObjectAnimator.ofFloat(stepThreeLayout, View.SCALE_X, 0.5f, 1.1f);
      ObjectAnimator animator2 = ObjectAnimator.ofFloat(stepThreeLayout, View.SCALE_Y, 0.5f, 1.1f);
      ObjectAnimator animator3 = ObjectAnimator.ofFloat(stepThreeLayout, View.ALPHA, 0.3f, 0.6f);
      AnimatorSet set = new AnimatorSet();
      set.playTogether(animator1, animator2, animator3);
      set.setDuration(233);
      set.setInterpolator(new AccelerateDecelerateInterpolator());
      ObjectAnimator animator4 = ObjectAnimator.ofFloat(stepThreeLayout, View.SCALE_X, 1.1f, 0.95f);
      ObjectAnimator animator5 = ObjectAnimator.ofFloat(stepThreeLayout, View.SCALE_Y, 1.1f, 0.95f);
      ObjectAnimator animator6 = ObjectAnimator.ofFloat(stepThreeLayout, View.ALPHA, 0.6f, 0.8f);
      AnimatorSet set1 = new AnimatorSet();
      set1.playTogether(animator4, animator5, animator6);
      set1.setDuration(133);
      set1.setInterpolator(new AccelerateDecelerateInterpolator());
      ObjectAnimator animator7 = ObjectAnimator.ofFloat(stepThreeLayout, View.SCALE_X, 0.95f, 1f);
      ObjectAnimator animator8 = ObjectAnimator.ofFloat(stepThreeLayout, View.SCALE_Y, 0.95f, 1f);
      ObjectAnimator animator9 = ObjectAnimator.ofFloat(stepThreeLayout, View.ALPHA, 0.8f, 1f);
      AnimatorSet set2 = new AnimatorSet();
      set2.playTogether(animator7, animator8, animator9);
      set2.setDuration(133);
      set2.setInterpolator(new AccelerateDecelerateInterpolator());
      // Three bounce phases, each started when the previous one ends
      set.start();
      // The delays are fixed times, not end listeners. 233 is the first set's duration and 366 =
      // 233 + 133, so changing any duration means updating these delays too.
      handler.postDelayed(set1::start, 233);
      handler.postDelayed(set2::start, 366);
    }

    /**
     * Sets up each Lottie view independently. A view is shown and looped only when its composition
     * is non-null; otherwise it is set to GONE, and its URL argument is then ignored.
     */
    public final void applyLottieViews(DialogLottieAnimationView sceneBgLottie,
                                  DialogLottieAnimationView sceneFgLottie,
                                  String stepOneFgUrl,
                                  LottieComposition stepOneFgComposition,
                                  String stepNBgUrl, LottieComposition stepNBgComposition) {
      if (stepNBgComposition != null) {
        sceneBgLottie.setAeUrl(stepNBgUrl);
        sceneBgLottie.setModuleName("ScenePopupDialog");
        // A default drawable is set before the composition, so the view has an image while the
        // composition is being applied.
        sceneBgLottie.setImageResource(R.drawable.activity_default_bg);
        sceneBgLottie.setVisibility(View.VISIBLE);
        sceneBgLottie.setDrawingCacheEnabled(true);
        // INFINITE repeat keeps the background looping until the view is hidden or the dialog
        // closes.
        sceneBgLottie.setRepeatCount(ValueAnimator.INFINITE);
        sceneBgLottie.setComposition(stepNBgComposition);
        sceneBgLottie.playAnimation();
      } else {
        sceneBgLottie.setVisibility(View.GONE);
      }
      if (stepOneFgComposition != null) {
        sceneFgLottie.setAeUrl(stepOneFgUrl);
        sceneFgLottie.setModuleName("ScenePopupDialog");
        sceneFgLottie.setImageResource(R.drawable.activity_default_bg);
        sceneFgLottie.setVisibility(View.VISIBLE);
        sceneFgLottie.setDrawingCacheEnabled(true);
        sceneFgLottie.setRepeatCount(ValueAnimator.INFINITE);
        sceneFgLottie.setComposition(stepOneFgComposition);
        sceneFgLottie.playAnimation();
      } else {
        sceneFgLottie.setVisibility(View.GONE);
      }
    }

    /**
     * Each call builds a new dialog and reassigns the Builder's view fields, so later animation
     * calls affect the most recently created dialog.
     */
    public SceneInflationCouponDialog create() {
      SceneInflationCouponDialog dialog = new SceneInflationCouponDialog((this));
      View contentView =
        LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_peng_zhang, null);
      dialog.setContentView(contentView);

      Window window = dialog.getWindow();
      if (window != null) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT in both directions makes the dialog window cover the whole screen, so the
        // stage layouts can position themselves within it.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
      }
      // Touches outside the content do not dismiss it, so the close controls wired below are the
      // intended way out.
      dialog.setCanceledOnTouchOutside(false);
      bgLottieView = contentView.findViewById(R.id.bgLottie);
      fgLottieView = contentView.findViewById(R.id.fgLottie);

      // 场景1 - 膨胀券
      stepOneLayout = contentView.findViewById(R.id.rl_step1);
      ImageView bgImgStep1 = contentView.findViewById(R.id.bg_img_step1);
      TextView tvLeftStep1 = contentView.findViewById(R.id.tv_left_step1);
      TextView tvRightStep1 = contentView.findViewById(R.id.tv_right_step1);
      TextView tvContentStep1 = contentView.findViewById(R.id.tv_content_step1);
      TextView tvCloseStep1 = contentView.findViewById(R.id.tv_close_step1);

      // 场景2
      stepTwoLayout = contentView.findViewById(R.id.rl_step2);
      TextView tvPriceStep2 = contentView.findViewById(R.id.tv_price_step2);
      ImageView bgImgStep2 = contentView.findViewById(R.id.bg_img_step2);

      // 场景3
      stepThreeLayout = contentView.findViewById(R.id.rl_step3);
      TextView tvContentTopStep3 = contentView.findViewById(R.id.tv_content_top_step3);
      TextView tvPriceStep3 = contentView.findViewById(R.id.tv_price_step3);
      TextView tvContentStep3 = contentView.findViewById(R.id.tv_content_step3);
      ImageView bgImgStep3 = contentView.findViewById(R.id.bg_img_step3);
      TextView tvCloseStep3 = contentView.findViewById(R.id.tv_close_step3);

      // sceneType selects the starting stage. 22 starts at step one with the step-one Lottie pair.
      // 23, 24 and 25 go straight to step three with its background and bounce. Any other value
      // leaves visibility as inflated and sets up no Lottie view.
      switch (sceneType) {
        case 22:
          stepOneLayout.setVisibility(View.VISIBLE);
          stepTwoLayout.setVisibility(View.GONE);
          stepThreeLayout.setVisibility(View.GONE);

          applyLottieViews(bgLottieView, fgLottieView, stepOneFgUrl, stepOneFgComposition, stepOneBgUrl, stepOneBgComposition);
          break;
        case 23:
        case 24:
        case 25:
          stepOneLayout.setVisibility(View.GONE);
          stepTwoLayout.setVisibility(View.GONE);
          stepThreeLayout.setVisibility(View.VISIBLE);

          applyLottieViews(bgLottieView, fgLottieView, null, null, stepThreeBgUrl, stepThreeBgComposition);
          playStepThreeAnimation(stepThreeLayout);

          break;
        default:
          break;

      }
      //   加载膨胀券  图片
      GlideImageLoader.withContext(context)
        .loadSimple(stepOneImageUrl, bgImgStep1);

      //   加载膨胀券页面 图片
      GlideImageLoader.createForContext(context)
        .loadSimple(stepThreeImageUrl, bgImgStep3);


      // The step-two image comes from a fixed address and is not configurable through the Builder.
      GlideImageLoader.createForContext(context)
        .loadSimple("https://img.example/orgrimmar/8846/qbnmUDvmhP-PpZn79d8FPg_w474_h522.png",
          bgImgStep2);

      // Each amount is written only when it is positive. Zero or negative values leave the
      // layout's default text in place.
      if (benefitsPack != null) {
        if (this.benefitsPack.getExpansionAmountBefore() > 0) {
          // The pre-expansion amount appears in two places: the step-one left text and the
          // step-two price.
          String amount = TextUtil.formatNumberPlain(this.benefitsPack.getExpansionAmountBefore());
          tvLeftStep1.setText(amount);
          tvPriceStep2.setText(amount);
        }
        if (this.benefitsPack.getExpansionAmountMax() > 0) {
          String amount = TextUtil.formatNumberPlain(this.benefitsPack.getExpansionAmountMax());
          tvRightStep1.setText(amount);
        }

        // Step three's price shows the post-expansion amount for scenes 22 and 23. For 24 and 25
        // it shows the addition amount instead. Each scene uses only one of these two blocks.
        if (this.benefitsPack.getExpansionAmountAfter() > 0) {
          if (sceneType == 22 || sceneType == 23) {
            String amount = TextUtil.formatNumberPlain(this.benefitsPack.getExpansionAmountAfter());
            tvPriceStep3.setText(amount);
          }
        }
        if (this.benefitsPack.getAdditionAmount() > 0) {
          if (sceneType == 24 || sceneType == 25) {
            String amount = TextUtil.formatNumberPlain(this.benefitsPack.getAdditionAmount());
            tvPriceStep3.setText(amount);
          }
        }

      }


      if (packContent != null) {

        // A negative term hides the validity text. Zero selects the fixed same-day text. A
        // positive term n shows n + 1 with a days suffix, for example term 2 gives "3" followed by
        // the suffix.
        if (this.packContent.getTerm() >= 0) {
          // Scenes 24 and 25 start at step three, so only the step-three validity text is set
          // there. Other scenes fill both step one and step three.
          if (sceneType == 24 || sceneType == 25) {

            tvContentTopStep3.setVisibility(View.VISIBLE);

            if (packContent.getTerm() == 0) {
              tvContentTopStep3.setText("仅当日有效");
            } else {
              // The string concatenation is evaluated left to right, so getTerm() + 1 is added
              // numerically before the suffix is appended.
              tvContentTopStep3.setText(this.packContent.getTerm() + 1 + "天内有效");
            }

          } else {
            tvContentStep1.setVisibility(View.VISIBLE);
            tvContentTopStep3.setVisibility(View.VISIBLE);
            if (packContent.getTerm() == 0) {
              tvContentStep1.setText("仅当日有效");
              tvContentTopStep3.setText("仅当日有效");
            } else {
              tvContentStep1.setText(this.packContent.getTerm() + 1 + "天内有效");
              tvContentTopStep3.setText(this.packContent.getTerm() + 1 + "天内有效");
            }
          }
        } else {
          tvContentStep1.setVisibility(View.GONE);
          tvContentTopStep3.setVisibility(View.GONE);
        }

        //    膨胀券立即使用 页面 文案
        if (!TextUtils.isEmpty(packContent.getPromotionThresholdDesc())) {
          // An empty threshold description leaves the layout's default text.
          tvContentStep3.setText(this.packContent.getPromotionThresholdDesc());
        }

      }
      // Step one's close control goes through actionListener. Step three's controls go through
      // couponCallback.
      tvCloseStep1.setOnClickListener(view -> onCloseClick(dialog, view));
      // Tapping the step-one image does not dismiss the dialog. It notifies actionListener and
      // shrinks step one.
      bgImgStep1.setOnClickListener(this::onImageClick);
      tvCloseStep3.setOnClickListener(view -> onStepThreeCloseClick(dialog, view));
      bgImgStep3.setOnClickListener(view -> onStepThreeConfirmClick(dialog, view));

      return dialog;
    }

    /**
     * Each handler records the click through SensorsDataAutoTrackHelper on every path, including
     * the early return for fast repeat taps.
     */
    @SensorsDataInstrumented
    private void onStepThreeConfirmClick(SceneInflationCouponDialog dialog, View view) {
      // A tap that ClickUtil reports as too fast is tracked but otherwise ignored, which prevents
      // double callbacks or double dismissal.
      if (ClickUtil.isFastClick()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      if (couponCallback != null) {
        // Passes the pack's coupon id when packContent is set, then dismisses the dialog whether
        // or not a callback exists.
        couponCallback.onClick(null, packContent != null ? packContent.getCouponId() : "");
      }
      dialog.dismiss();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes step three. When a callback exists it is always told about the close, and it can keep
     * the dialog open by returning true from shouldIntercept().
     */
    @SensorsDataInstrumented
    private void onStepThreeCloseClick(SceneInflationCouponDialog dialog, View view) {
      if (ClickUtil.isFastClick()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      if (couponCallback != null) {
        couponCallback.onClose();
        if (!couponCallback.shouldIntercept()) {
          dialog.dismiss();
        }
      } else {
        dialog.dismiss();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Confirms from step one. The listener is notified before the animation starts, and the
     * animation only scales step one down to half size and 0.3 alpha over 200 ms without hiding
     * it.
     */
    @SensorsDataInstrumented
    private void onImageClick(View view) {

      if (ClickUtil.isFastClick()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      if (actionListener != null) {
        actionListener.onConfirm();
      }
      ObjectAnimator scaleX = ObjectAnimator.ofFloat(stepOneLayout, View.SCALE_X, 1f, 0.5f);
      ObjectAnimator scaleY = ObjectAnimator.ofFloat(stepOneLayout, View.SCALE_Y, 1f, 0.5f);
      ObjectAnimator alpha = ObjectAnimator.ofFloat(stepOneLayout, View.ALPHA, 1f, 0.3f);

      AnimatorSet animatorSet = new AnimatorSet();
      animatorSet.playTogether(scaleX, scaleY, alpha);
      animatorSet.setDuration(200);
      animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
      animatorSet.start();
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes from step one. If a listener exists it is told first, and the dialog stays open while
     * isAwardPending() returns true. Without a listener the dialog always closes.
     */
    @SensorsDataInstrumented
    private void onCloseClick(SceneInflationCouponDialog dialog, View view) {

      if (ClickUtil.isFastClick()) {
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        return;
      }

      if (actionListener != null) {
        actionListener.onDismiss();
        if (!actionListener.isAwardPending()) {
          dialog.dismiss();
        }
      } else {
        dialog.dismiss();
      }
      SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
  }


}
