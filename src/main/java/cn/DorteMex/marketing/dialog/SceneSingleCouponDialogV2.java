/*
 * Builds a full-screen coupon popup over the ued_maskblack60 color. Coupon data comes from a
 * PackContent; the title and countdown colors come from a TemplateBean.
 * SingleCouponV2Builder.create() fixes the main image at 300 x 350 dp and runs up to two looping
 * Lottie layers. It then picks one of four countdown displays from the remaining validity and
 * binds the price and threshold. show() does nothing for an invalid context. Close and image taps
 * notify the optional listener, which is read at tap time, and then dismiss.
 */
package cn.DorteMex.marketing.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.weidget.THDesignCountDownTimerView;
import cn.DorteMex.weidget.THDesignPriceLayoutView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

/**
 * Dialog type returned by SingleCouponV2Builder.create(); besides its constructors, it only adds
 * the context check in show().
 */
public class SceneSingleCouponDialogV2 extends SceneDismissAnimDialog {

    public SceneSingleCouponDialogV2(@NonNull Context context) {
        super(context);
    }

    public SceneSingleCouponDialogV2(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Skips showing when Util.isContextInvalid reports the context as invalid; otherwise the
     * superclass shows the dialog.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(getContext())) {
            return;
        }
        super.show();
    }

    /**
     * Holds the inputs for one V2 dialog. context, imageUrl, packContent and template come from
     * the constructor, and the animation fields and listener are optional. The click handlers read
     * listener when tapped, not when create() runs.
     */
    public static class SingleCouponV2Builder {
        public final Context context;
        public final String imageUrl;
        public String aeUrl;
        public String fgAeUrl;
        public LottieComposition composition;
        public LottieComposition fgComposition;
        /**
         * Assigned by create() from the ued_maskblack60 color and set as the window background,
         * but only when the window exists; any earlier value is replaced.
         */
        public Drawable background;
        public listener.PopupCouponClickListener listener;
        public boolean customSize;
        public PackContent packContent;
        /**
         * Provides the title and the three countdown colors; create() dereferences it without a
         * null check.
         */
        public TemplateBean template;

        public SingleCouponV2Builder(Context context, String imageUrl, @NonNull PackContent packContent, @NonNull TemplateBean template) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.packContent = packContent;
            this.template = template;
        }

        public SingleCouponV2Builder setListener(listener.PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SingleCouponV2Builder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public SingleCouponV2Builder setFgAeUrl(String fgAeUrl) {
            this.fgAeUrl = fgAeUrl;
            return this;
        }

        public SingleCouponV2Builder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }

        public SingleCouponV2Builder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        public SingleCouponV2Builder setCustomSize(boolean customSize) {
            this.customSize = customSize;
            return this;
        }

        /**
         * Builds a new, unshown dialog on each call. It sets up the window and both click
         * handlers, then the two animation layers, the countdown inside a try block, the price and
         * the threshold.
         */
        public SceneSingleCouponDialogV2 create() {
            SceneSingleCouponDialogV2 sceneSingleCouponDialog = new SceneSingleCouponDialogV2(context);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_scene_single_coupon_v2, null);
            sceneSingleCouponDialog.setContentView(view);
            Window window = sceneSingleCouponDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                // Replaces the window background with the color drawable before the size is
                // applied, so the mask fills the full-screen window.
                background = ContextCompat.getDrawable(context, R.color.ued_maskblack60);
                window.setBackgroundDrawable(background);
                window.setAttributes(layoutParams);
            }

            final int orgWidth;
            final int orgHeight;
            // Fixed 300 x 350 dp target for the main image, whatever the builder's fields hold.
            orgWidth = DisplayUtil.dpToPx(context, 300);
            orgHeight = DisplayUtil.dpToPx(context, 350);

            sceneSingleCouponDialog.setCanceledOnTouchOutside(false);

            view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // When ClickUtil.isFastClick() returns true the tap is dropped apart from the
                    // Sensors tracking call.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (null != listener) {
                        listener.onClose();
                    }

                    sceneSingleCouponDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            ImageView imgMain = view.findViewById(R.id.imgMain);
            ViewGroup.LayoutParams layoutParams1 = imgMain.getLayoutParams();
            layoutParams1.width = orgWidth;
            layoutParams1.height = orgHeight;
            imgMain.setLayoutParams(layoutParams1);

            GlideImageLoader.withContext(context).loadSizedUrl(imageUrl, imgMain, orgWidth, orgHeight);

            imgMain.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (null != listener) {
                        // Passes the coupon's href and id, then dismisses; with no listener the
                        // tap only closes the dialog.
                        listener.onClick(packContent.getHrefUrl(), packContent.getCouponId());
                    }
                    sceneSingleCouponDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            DialogLottieAnimationView lottieView = view.findViewById(R.id.imgLottie);
            // Two layers are bound the same way. The foreground uses fgAeUrl and fgComposition;
            // the background uses aeUrl, composition and the imageUrl tag. Each loops forever only
            // when its composition is non-null and is GONE otherwise; neither is resized.
            DialogLottieAnimationView fgLottieView = view.findViewById(R.id.fgLottie);
            fgLottieView.setAeUrl(fgAeUrl);
            fgLottieView.setModuleName("SceneSingleCouponDialogV2");
            fgLottieView.setImageResource(R.drawable.activity_default_bg);
            if (fgComposition != null) {
                fgLottieView.setVisibility(View.VISIBLE);
                fgLottieView.setDrawingCacheEnabled(true);
                fgLottieView.setRepeatCount(-1);
                fgLottieView.setComposition(fgComposition);
                fgLottieView.playAnimation();
            } else {
                fgLottieView.setVisibility(View.GONE);
            }
            lottieView.setTag(R.id.image_tag_id, imageUrl);
            lottieView.setAeUrl(aeUrl);
            lottieView.setModuleName("SceneSingleCouponDialogV2");
            lottieView.setImageResource(R.drawable.activity_default_bg);
            if (composition != null) {
                lottieView.setVisibility(View.VISIBLE);
                lottieView.setDrawingCacheEnabled(true);
                lottieView.setRepeatCount(-1);
                lottieView.setComposition(composition);
                lottieView.playAnimation();
            } else {
                lottieView.setVisibility(View.GONE);
            }
            TextView tvPromotionName = (TextView) view.findViewById(R.id.tv_promotion_name);
            THDesignPriceLayoutView pl_discount = (THDesignPriceLayoutView) view.findViewById(R.id.pl_discount);
            TextView tvRuleName = (TextView) view.findViewById(R.id.tv_rule_Name);
            THDesignCountDownTimerView timerView = (THDesignCountDownTimerView) view.findViewById(R.id.timer_view);
            THDesignTextView timerExpired = (THDesignTextView) view.findViewById(R.id.timer_expired);
            timerView.setListener(new THDesignCountDownTimerView.CountDownListener() {
                @Override
                public void onCountDown(int day, int hour, int minute, int second) {

                }

                @Override
                public void onFinish() {
                    timerExpired.setVisibility(View.VISIBLE);
                    timerView.setVisibility(View.GONE);
                }
            });

            // 优惠券名称
            tvPromotionName.setText(template.getMsgTitle());

            // 展示倒计时
            timerView.setVisibility(View.GONE);
            // Each template color falls back to #FFFFFF when empty. The title color becomes the
            // timer's first and third colors and the label color. The time color becomes the
            // second timer color, and the day color is used for the day-count span.
            String countdownColor = TextUtils.isEmpty(template.getCountdownTimeTitleColor()) ?
                    "#FFFFFF" : template.getCountdownTimeTitleColor();
            String countdownColorHex = TextUtils.isEmpty(template.getCountdownTimeColor()) ?
                    "#FFFFFF" : template.getCountdownTimeColor();
            String countdownDayColorHex = TextUtils.isEmpty(template.getCountdownDaysColor()) ?
                    "#FFFFFF" : template.getCountdownDaysColor();
            // The try covers the parsing as well as every branch, because Color.parseColor throws
            // IllegalArgumentException on a malformed template color.
            try {
                timerView.setColors(Color.parseColor(countdownColor), Color.parseColor(countdownColorHex), Color.parseColor(countdownColor));
                // A positive countdown first sets the timer's left text to the countdown title,
                // then one of three displays is chosen by size.
                if (packContent.getCouponValidCountDown() > 0) {
                    timerView.setVisibility(View.VISIBLE);
                    timerExpired.setVisibility(View.GONE);
                    timerView.setLeftText(packContent.getCouponCountdownTitle());
                    // 超过7天
                    if (packContent.getCouponValidCountDown() > 7 * 24 * 60 * 60 * 1000) {
                        timerExpired.setVisibility(View.VISIBLE);
                        timerExpired.setTextColor(Color.parseColor(countdownColor));
                        timerView.setVisibility(View.GONE);
                        timerExpired.setText(packContent.getCouponCountdownTitle());
                        // 超过1天
                    } else if (packContent.getCouponValidCountDown() > 24 * 60 * 60 * 1000) {
                        timerExpired.setVisibility(View.VISIBLE);
                        timerExpired.setTextColor(Color.parseColor(countdownColor));
                        timerView.setVisibility(View.GONE);
                        int countDay = (int) (packContent.getCouponValidCountDown() / (24 * 60 * 60 * 1000));
                        String countdownText = packContent.getCouponCountdownTitle() + countDay + "天";
                        SpannableString spannableString = new SpannableString(countdownText);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor(countdownDayColorHex));
                        spannableString.setSpan(colorSpan, packContent.getCouponCountdownTitle().length(), countdownText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        timerExpired.setText(spannableString);
                        // 低于1天
                    } else {
                        timerView.setVisibility(View.VISIBLE);
                        timerExpired.setVisibility(View.GONE);
                        timerView.startTimer(packContent.getCouponValidCountDown());
                    }
                    timerView.startTimer(packContent.getCouponValidCountDown());
                } else {
                    timerExpired.setVisibility(View.VISIBLE);
                    timerExpired.setText("优惠券已失效");
                    timerExpired.setTextColor(Color.parseColor("#FFFFFF"));
                    timerView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                // The exception is reported and create() carries on, so the dialog still builds,
                // with the timer views left as far as they were set.
                DTReportAPI.reportException(e,null);
            }

            // 展示优惠金额/折扣金额
            if (packContent.isPromotionDiscount()) {
                pl_discount.setPriceTextSize(100, 36);
                pl_discount.setUnitTextSize(26);
                pl_discount.setSalePrice(packContent.getPromotionQuota(), "折");
            } else {
                pl_discount.setPriceTextSize(100, 36);
                pl_discount.setSalePrice(packContent.getPromotionQuota(), "");
            }
            pl_discount.setSalePriceSymbolShow(!packContent.isPromotionDiscount()); //若是折扣券不显示￥符合

            // 判断适用门槛
            if (!TextUtils.isEmpty(packContent.getPromotionThreshold())) {
                tvRuleName.setVisibility(View.VISIBLE);
                tvRuleName.setText(packContent.getPromotionThreshold());
            } else {
                tvRuleName.setVisibility(View.INVISIBLE);
            }

            return sceneSingleCouponDialog;
        }
    }

}
