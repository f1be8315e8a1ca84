/*
 * Builds and shows a full-window reward popup with a background image, a "+score" label and a
 * close button. RewardDialogBuilder holds the context, image URL, score and an optional
 * CouponClickListener. Its build() inflates the layout, sizes the image from
 * AppConfig.launchCount, wires the clicks and places the reward block. Both click paths notify the
 * listener when set, then dismiss; show() skips display when the context is reported unusable.
 */
package cn.DorteMex.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.Util;
import cn.DorteMex.widget.pop.CouponClickListener;

import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class PopupRewardDialog extends Dialog {
    private final Context mContext;
    private final String  mActionBgImg;
    private final int     mScore;

    @Override
    public void show() {
        // Returns without showing when Util.isContextUnusable reports the context as unusable.
        if (Util.isContextUnusable(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Reachable only through RewardDialogBuilder.build(), which sets the content view and click
     * handling.
     */
    private PopupRewardDialog(RewardDialogBuilder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
        mActionBgImg = builder.imageUrl;
        mScore = builder.score;
    }

    public static class RewardDialogBuilder {
        private final Context context;
        private final String imageUrl;
        /**
         * Shown as-is after a plus sign with no range check, so -5 would display as "+-5".
         */
        private final int score;
        private CouponClickListener listener;

        public RewardDialogBuilder(Context context, String imageUrl, int score) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.score = score;
        }

        public RewardDialogBuilder setListener(CouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PopupRewardDialog build() {
            final PopupRewardDialog dialog = new PopupRewardDialog(this);
            final View view = LayoutInflater.from(context).inflate(R.layout.popup_reward_dialog, null);
            dialog.setContentView(view);

            // Same sizing as the coupon popup: a launchCount of 1080 gives an 810 by 1065 image.
            final int imgWidth = AppConfig.launchCount * 270 / 360;
            final int imgHeight = imgWidth * 355 / 270;
            final Window window = dialog.getWindow();
            if (window != null) {
                final WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(lp);
            }
            dialog.setCanceledOnTouchOutside(false);
            // Outside taps and the back key are ignored, so only the close button or the main
            // image dismisses it.
            dialog.setCancelable(false);
            view.findViewById(R.id.imgClose).setOnClickListener(v -> {
                // The listener is notified before dismissal, and the click is tracked afterwards.
                if (listener != null) listener.onClose();
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            TextView tvScore = view.findViewById(R.id.tv_score);
            // Prefixes a plus sign, so a score of 50 is displayed as "+50".
            tvScore.setText(StringUtils.newBuilder("+").append(score).toString());

            final ImageView imgMain = view.findViewById(R.id.imgMain);
            GlideImageLoader.with(context).loadImageWithSize(imageUrl, imgMain, imgWidth, imgHeight);
            imgMain.setOnClickListener(v -> {
                // Reuses the coupon callback with a null id to report a click on the main image.
                if (listener != null) listener.onCouponClick(null);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            final View reward = view.findViewById(R.id.ll_reward);
            RelativeLayout.LayoutParams rewardLayoutParams =
                    (RelativeLayout.LayoutParams) reward.getLayoutParams();
            // A fixed 182dp offset from the top, converted to pixels, independent of the computed
            // image height.
            rewardLayoutParams.topMargin = DensityUtil2.dp2px(182.0F);
            reward.setLayoutParams(rewardLayoutParams);

            return dialog;
        }
    }
}
