/*
 * Builds the lottery result dialog of the rain: a window as wide as the screen, with a content box
 * and text positions scaled from that width. Its button's text and action follow the result's
 * reward type. Every dismissal, whether by the button, the close icon or the back key, calls
 * ButtonClickListener with whether login was requested and the button text. It then resets both
 * values on the builder.
 */
package cn.DorteMex.gift;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.gift.bean.GiftRainLotteryResult;
import cn.DorteMex.util.CGlobal;

import com.core.android.widget.LifecycleDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.dortemex.android.common.R;
import com.dortemex.sdk.ActivityNavigator;

/**
 * 红包雨抽奖结果弹窗
 */
class GiftRainResultDialog extends LifecycleDialog {

    /**
     * Private so that dialogs are only made through Builder.
     */
    private GiftRainResultDialog(@NonNull Context context) {
        super(context, R.style.Dialog);
    }

    /**
     * Called from the dismiss listener, not from a click, so it also fires when the dialog is
     * closed without the button.
     */
    interface ButtonClickListener {
        void onButtonClick(boolean toLogin, String btnName);
    }

    static class Builder {

        private GiftRainLotteryResult lotteryResult;
        /**
         * Set only by the login button before it dismisses, so the dismiss listener can report it.
         */
        private boolean loginRequested = false;
        /**
         * Filled in by build according to the reward type, not on click, so a dismissal by the
         * close icon also reports the text; stays empty for type 3 and unknown types.
         */
        private String buttonText = "";
        private Context context;
        private ButtonClickListener buttonClickListener;

        public Builder(GiftRainLotteryResult result, Context context) {
            this.lotteryResult = result;
            this.context = context;
        }

        public Builder setButtonClickListener(ButtonClickListener buttonClickListener) {
            this.buttonClickListener = buttonClickListener;
            return this;
        }

        public GiftRainResultDialog build() {
            final GiftRainResultDialog dialog = new GiftRainResultDialog(context);
            View inflateView = LayoutInflater.from(context).inflate(R.layout.dialog_gift_rain_result_style, null);
            dialog.setContentView(inflateView);

            // All sizes below derive from this width; e.g. at 1080 the box is (int)(1.0410628 *
            // 1080) = 1124 high, the tip text gets top margin 553 and side margins 271, and the
            // button box top margin 840.
            int largestScreenWidth = CGlobal.screenWidth;
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = largestScreenWidth;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(params);
                dialogWindow.setWindowAnimations(R.style.gift_rain_scale_in);
            }
            dialog.setCanceledOnTouchOutside(false);

            RelativeLayout giftRainBox = inflateView.findViewById(R.id.rl_gift_rain);
            TextView giftRainTipTxt = inflateView.findViewById(R.id.tv_gift_rain_tip);
            LinearLayout giftRainButtonBox = inflateView.findViewById(R.id.ll_gift_rain_btn);
            TextView giftRainButtonTxt = inflateView.findViewById(R.id.tv_gift_rain_btn_txt);
            ImageView giftRainButtonArrow = inflateView.findViewById(R.id.img_gift_rain_btn_arrow);

            ViewGroup.LayoutParams giftRainBoxLayoutParams = giftRainBox.getLayoutParams();
            giftRainBoxLayoutParams.width = largestScreenWidth;
            giftRainBoxLayoutParams.height = (int) (1.0410628f * largestScreenWidth);
            giftRainBox.setLayoutParams(giftRainBoxLayoutParams);

            // These casts assume the layout gives these children margin-capable layout params;
            // otherwise they throw ClassCastException.
            ViewGroup.MarginLayoutParams giftRainTipTxtLayoutParams = (ViewGroup.MarginLayoutParams) giftRainTipTxt.getLayoutParams();
            giftRainTipTxtLayoutParams.topMargin = (int) (0.5120773f * largestScreenWidth);
            giftRainTipTxtLayoutParams.leftMargin = (int) (0.25120774f * largestScreenWidth);
            giftRainTipTxtLayoutParams.rightMargin = (int) (0.25120774f * largestScreenWidth);
            giftRainTipTxt.setLayoutParams(giftRainTipTxtLayoutParams);

            ViewGroup.MarginLayoutParams giftRainButtonBoxLayoutParams = (ViewGroup.MarginLayoutParams) giftRainButtonBox.getLayoutParams();
            giftRainButtonBoxLayoutParams.topMargin = (int) (0.7777778f * largestScreenWidth);
            giftRainButtonBox.setLayoutParams(giftRainButtonBoxLayoutParams);

            // With a null result the tip and button keep the layout's own content and the button
            // gets no click handler.
            if (lotteryResult != null) {
                giftRainTipTxt.setText(lotteryResult.getPromptMsg());

                // Types other than 0 to 3 leave the button text and arrow as the layout set them,
                // with no click handler.
                switch (lotteryResult.getRewardType()) {
                    case 0: // 需要登录
                        buttonText = "去登录";
                        giftRainButtonTxt.setText("去登录");
                        giftRainButtonArrow.setVisibility(View.VISIBLE);
                        giftRainButtonBox.setOnClickListener(view -> {
                            // Set before dismiss so the dismiss listener, which reads it, reports
                            // a login request.
                            loginRequested = true;
                            dialog.dismiss();
                            // The cast requires the builder's context to be an Activity; any other
                            // Context throws ClassCastException on click.
                            ActivityNavigator.getInstance().redirectToLoginDefault((Activity) context);
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        break;
                    case 1: // 跳转优惠券
                        buttonText = "立即使用";
                        giftRainButtonTxt.setText("立即使用");
                        giftRainButtonArrow.setVisibility(View.VISIBLE);
                        giftRainButtonBox.setOnClickListener(view -> {
                            dialog.dismiss();
                            ActivityNavigator.getInstance().openScheme(
                                    context,
                                    "tuhu:///coupons"
                            );
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        break;
                    case 2: // 跳转活动页
                        buttonText = "立即使用";
                        giftRainButtonTxt.setText("立即使用");
                        giftRainButtonArrow.setVisibility(View.VISIBLE);
                        giftRainButtonBox.setOnClickListener(view -> {
                            dialog.dismiss();
                            ActivityNavigator.getInstance().openScheme(
                                    context,
                                    "tuhu:///webView?url=https%3a%2f%2fwx.shop.example%2fvue%2fNaActivity%2fpages%2fhome%2findex%3fid%3dEBA2750C"
                            );
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        break;
                    case 3: // 仅关闭弹窗
                        giftRainButtonTxt.setText("关闭");
                        giftRainButtonArrow.setVisibility(View.GONE);
                        giftRainButtonBox.setOnClickListener(view -> {
                            dialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        break;
                    default:
                        break;
                }
            }

            View closeButton = inflateView.findViewById(R.id.imgClose);
            closeButton.setOnClickListener(view -> {
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Runs for every dismissal path, then clears both fields so they don't carry into a
            // later dismissal.
            dialog.setOnDismissListener(dialogInterface -> {
                if (buttonClickListener != null) {
                    buttonClickListener.onButtonClick(loginRequested, buttonText);
                }
                loginRequested = false;
                buttonText = "";
            });
            return dialog;
        }
    }

}
