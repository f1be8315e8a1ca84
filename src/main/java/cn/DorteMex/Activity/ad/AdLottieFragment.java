/*
 * Shows a splash Lottie animation ad with a skip countdown, reporting to the same
 * AdFragmentStateListener as the image splash. initView reads the duration, jump URL, animation
 * URL and popup name from the arguments, loads the composition synchronously from the URL, and
 * wires the skip button and the clickable router image. It then plays the animation and builds the
 * countdown, which onAnimationStart starts, or which starts at once when no composition was
 * loaded. Countdown expiry, animation end, cancellation and the skip and router clicks each call
 * onAdFinish. release detaches the animator listeners and stops the animation, and onDestroy also
 * cancels the timer and pending handler posts.
 */
package cn.DorteMex.Activity.ad;

import android.animation.Animator;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.TrackUtil;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

import org.json.JSONException;
import org.json.JSONObject;

public class AdLottieFragment extends BaseRxFragment {
    private static int COUNT_DOWN = 10;
    /**
     * Countdown length in seconds; it stays 3 when there are no arguments.
     */
    private int adLength = 3;
    private Handler handler;
    private View jumpBtn;
    private AdFragmentStateListener mAdFragmentStateListener;
    private DialogLottieAnimationView mAdLottieView;
    private CountDownTimer mCountTimer;
    private TextView tv_activity_welcome_seconds_jump;

    private void initView(View root) {
        root.setSystemUiVisibility(4);
        if (getArguments() != null) {
            this.adLength = getArguments().getInt("materialDuration", 3);
        }
        // An explicit 0 from the arguments falls back to 3, the same value a missing key gives.
        if (this.adLength == 0) {
            this.adLength = 3;
        }
        // Missing arguments fall back to empty values, as with the duration above.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String jumpUrl = args.getString("jumpUrl", "");
        String animationUrl = args.getString("animationUrl", "");
        // The load is synchronous, so onCreateView does not return the view until it comes back.
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromUrlSync(TuHuApplication.getInstance().getApplicationContext(), animationUrl);
        LottieComposition composition = null;
        // A failed load leaves composition null; the countdown alone then finishes the ad.
        if (result != null) {
            composition = result.getValue();
        }
        String popupName = args.getString("popupName", "");

        final ImageView routerImageView = root.findViewById(R.id.img_ad_router);
        this.tv_activity_welcome_seconds_jump = root.findViewById(R.id.tv_activity_welcome_seconds_jump);

        // The label shows the full length before any tick.
        this.tv_activity_welcome_seconds_jump.setText(new StringBuilder("跳过  ").append(this.adLength).toString());

        routerImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid taps and an empty jump URL are ignored, though the click is still tracked.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(jumpUrl)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Reports the click, then finishes the ad 500 ms later with an empty reason,
                // through a lazily created handler whose posts onDestroy removes.
                if (AdLottieFragment.this.mAdFragmentStateListener != null) {
                    AdLottieFragment.this.mAdFragmentStateListener.onAdClick();
                    if (AdLottieFragment.this.handler == null) {
                        AdLottieFragment.this.handler = new Handler();
                    }
                    AdLottieFragment.this.handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AdLottieFragment.this.mAdFragmentStateListener.onAdFinish("");
                        }
                    }, 500);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        this.jumpBtn = root.findViewById(R.id.rl_activity_welcome_jump);
        // Null-checked, so a layout without the skip button gets no handler.
        if (this.jumpBtn != null) {
            this.jumpBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Skipping ends the ad with the close-click reason, then sends a tracking
                    // event with the jump URL or an empty string; a JSON failure is reported and
                    // logged, and the click is still tracked.
                    if (AdLottieFragment.this.mAdFragmentStateListener != null) {
                        AdLottieFragment.this.mAdFragmentStateListener.onAdFinish("点击关闭");
                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("clickUrl", TextUtils.isEmpty(jumpUrl) ? "" : jumpUrl);
                        jsonObject.put("track_id", "a1.b5.c2604.clickElement");
                        TrackUtil.reportClickElementObject("flashScreen_skip", jsonObject);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.printStackTrace();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }

        this.mAdLottieView = root.findViewById(cn.dortemex.kf.R.id.imgLottie);

        // The view is also given the animation URL and popup name; a composition that did load is
        // set directly.
        this.mAdLottieView.setAeUrl(animationUrl);
        this.mAdLottieView.setModuleName(popupName);

        if (composition != null) {
            this.mAdLottieView.setComposition(composition);
        }
        this.mAdLottieView.addAnimatorListener(new Animator.AnimatorListener() {

            // Animation start begins the countdown if it already exists and shows the skip button;
            // the router image is shown only when there is a jump URL to open.
            @Override
            public void onAnimationStart(Animator animator) {
                if (AdLottieFragment.this.mCountTimer != null) {
                    AdLottieFragment.this.mCountTimer.start();
                }
                if (AdLottieFragment.this.jumpBtn != null) {
                    AdLottieFragment.this.jumpBtn.setVisibility(View.VISIBLE);
                }
                if (routerImageView != null) {
                    routerImageView.setVisibility(TextUtils.isEmpty(jumpUrl) ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Ending releases the view first, which removes these listeners, then reports the
                // timeout reason.
                AdLottieFragment.this.release();
                if (AdLottieFragment.this.mAdFragmentStateListener != null) {
                    AdLottieFragment.this.mAdFragmentStateListener.onAdFinish("自动跳过");
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                // Cancellation also releases the view and finishes with an empty reason.
                AdLottieFragment.this.release();
                if (AdLottieFragment.this.mAdFragmentStateListener != null) {
                    AdLottieFragment.this.mAdFragmentStateListener.onAdFinish("");
                }
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        this.mAdLottieView.playAnimation();
        // With adLength 5 this runs for 5000 ms and ticks about once per second.
        this.mCountTimer = new CountDownTimer((long) (this.adLength * 1000), 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (AdLottieFragment.this.adLength > 0) {
                    // The seconds shown are rounded up, as in the image splash.
                    AdLottieFragment.this.tv_activity_welcome_seconds_jump.setText(new StringBuilder("跳过  ").append(Math.round(Math.ceil(millisUntilFinished / 1000.0))).toString());
                }
            }

            @Override
            public void onFinish() {
                // Countdown expiry reports the same reason as the animation's end.
                if (AdLottieFragment.this.mAdFragmentStateListener != null) {
                    AdLottieFragment.this.mAdFragmentStateListener.onAdFinish("自动跳过");
                }
            }
        };
        if (composition == null) {
            this.mCountTimer.start();
        }
    }

    /**
     * Listeners are removed before the animation is cancelled, so this cancel does not reach
     * onAnimationCancel; it is called from the animation callbacks and from onDestroy.
     */
    private void release() {
        if (this.mAdLottieView != null) {
            this.mAdLottieView.removeAllAnimatorListeners();
            this.mAdLottieView.pauseAnimation();
            this.mAdLottieView.cancelAnimation();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containter, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ad_lottie_fragment, containter, false);
        initView(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releasing the animation, cancelling the timer and removing handler posts stops the
        // animator, timer and delayed-click paths from calling onAdFinish after destruction.
        release();
        if (this.mCountTimer != null) {
            this.mCountTimer.cancel();
        }
        this.mCountTimer = null;
        if (this.handler != null) {
            this.handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
    }

    public void setFragmentStateListener(AdFragmentStateListener mAdFragmentStateListener) {
        this.mAdFragmentStateListener = mAdFragmentStateListener;
    }
}
