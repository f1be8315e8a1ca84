/*
 * Shows a splash image ad with a skip countdown. initView reads the duration, image URL and jump
 * URL from the arguments, loads the image through an ImageLoadListener, and wires the skip button
 * and a clickable icon. The countdown is created here but started by ShowJumpViewRunnable only
 * after the image is ready, while a failed load ends the ad at once. Each outcome reaches the
 * AdFragmentStateListener as onAdFinish with a reason string, and onDestroy cancels the timer and
 * pending handler posts.
 */
package cn.DorteMex.Activity.ad;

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
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONException;
import org.json.JSONObject;

public class AdImageFragment extends BaseRxFragment {
    private static int COUNT_DOWN = 3;
    private Handler handler;
    private View jumpBtn;
    private AdFragmentStateListener mAdFragmentStateListener;
    private CountDownTimer mCountTimer;

    private void initView(View root) {
        int countDown = 3;
        // Missing arguments or a missing key give 3 seconds, and an explicit 0 also ends at 3
        // through the check below; any other value is used as it is.
        int DurationCountDown = getArguments() != null ? getArguments().getInt("materialDuration", 3) : 3;
        if (DurationCountDown != 0) {
            countDown = DurationCountDown;
        }
        root.setSystemUiVisibility(4);
        final TextView jumpBtnText = root.findViewById(R.id.tv_activity_welcome_seconds_jump);

        // The label shows the full count before the first tick.
        jumpBtnText.setText("跳过  " + countDown);
        // Created but not started here; with 3 seconds it runs for 3000 ms and ticks once per
        // second.
        mCountTimer = new CountDownTimer((countDown) * 1000, 1000) {

            @Override
            public void onTick(long m) {
                // The remaining milliseconds are rounded up, so 2999 ms shows 3 and the final
                // second shows 1.
                jumpBtnText.setText(new StringBuilder("跳过  ").append(Math.round(Math.ceil(m / 1000.0))).toString());
            }

            @Override
            public void onFinish() {
                // Countdown expiry reports the timeout reason string.
                if (mAdFragmentStateListener != null) {
                    mAdFragmentStateListener.onAdFinish("自动跳过");
                }
            }
        };

        // Missing arguments fall back to empty URLs, as with the duration above.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        final String jumpUrl = args.getString("jumpUrl", "");
        String imageUrl = args.getString("imageUrl", "");

        ImageView adImage = root.findViewById(cn.dortemex.kf.R.id.img);
        ImageView adImageIcon = root.findViewById(R.id.img_ad_router);

        GlideImageLoader.withContext(getContext())
                .setLowQualityMode(true)
                .loadWithListener(imageUrl, adImage, new ImageLoadListener(this, adImageIcon, jumpUrl));

        // Every exit path still reports the click to the analytics helper.
        adImageIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Rapid repeat taps and ads with no jump URL are ignored.
                if (ClickUtil.isFastClick()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (TextUtils.isEmpty(jumpUrl)) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The listener hears of the click first, and the ad is finished 500 ms later with
                // an empty reason; the handler is created lazily and kept so onDestroy can drop
                // this post.
                if (mAdFragmentStateListener != null) {
                    mAdFragmentStateListener.onAdClick();
                    if (handler == null) {
                        handler = new Handler();
                    }
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mAdFragmentStateListener.onAdFinish("");
                        }
                    }, 500);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        jumpBtn = root.findViewById(R.id.rl_activity_welcome_jump);
        // Null-checked, so a layout without the skip button simply gets no skip handler.
        if (jumpBtn != null) {
            jumpBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // Skipping ends the ad with the close-click reason, then sends a tracking
                    // event carrying the jump URL, or an empty string when there is none.
                    if (mAdFragmentStateListener != null) {
                        mAdFragmentStateListener.onAdFinish("点击关闭");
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup containter, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.ad_image_fragment, containter, false);
        initView(root);
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling the timer and removing all handler posts stops onFinish and the delayed
        // onAdFinish from firing after destruction.
        if (mCountTimer != null) {
            mCountTimer.cancel();
        }
        mCountTimer = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    public void setFragmentStateListener(AdFragmentStateListener mAdFragmentStateListener) {
        this.mAdFragmentStateListener = mAdFragmentStateListener;
    }

    /**
     * These static accessors let ImageLoadListener and ShowJumpViewRunnable reach this fragment's
     * private state.
     */
    public static View getJumpBtn(AdImageFragment fragment) {
        return fragment.jumpBtn;
    }

    public static AdFragmentStateListener getStateListener(AdImageFragment fragment) {
        return fragment.mAdFragmentStateListener;
    }

    public static CountDownTimer getCountTimer(AdImageFragment fragment) {
        return fragment.mCountTimer;
    }
}
