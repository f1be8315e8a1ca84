/*
 * Builds a full-screen coupon popup from one PackContent. The popup has a sized background image,
 * an optional looping Lottie overlay, a countdown, the coupon name, a price or discount figure and
 * a rule line. Callers set optional fields on SingleCouponBuilder and call create(), which
 * inflates the layout and binds every view once. They then call show(), which does nothing for an
 * invalid context. Taps on the close icon or the main image notify the optional
 * PopupCouponClickListener and then dismiss the dialog; outside touches are ignored.
 */
package cn.DorteMex.marketing.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.CustomDialogSize;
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
 * Dialog type returned by SingleCouponBuilder.create(); apart from its constructors, its own code
 * only adds the context check in show().
 */
public class SceneSingleCouponDialog extends SceneDismissAnimDialog {

    public SceneSingleCouponDialog(@NonNull Context context) {
        super(context);
    }

    public SceneSingleCouponDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Returns without showing when Util.isContextInvalid reports the dialog's context as invalid,
     * so no window is attached for it; otherwise the superclass shows the dialog as usual.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(getContext())) {
            return;
        }
        super.show();
    }

    /**
     * Holds the inputs for one dialog. context, imageUrl, ruleName and packContent come from the
     * constructor, and the other public fields are set through the chaining setters or directly.
     * create() reads them when it runs, except listener, which the click handlers read later.
     */
    public static class SingleCouponBuilder {
        public final Context context;
        public final String imageUrl;
        public String aeUrl;
        public LottieComposition composition;
        public String source;
        public final String ruleName;
        /**
         * Read by the click handlers at tap time, not copied in create(), so reassigning it after
         * create() changes which callback the dialog notifies; null means a tap only dismisses.
         */
        public listener.PopupCouponClickListener listener;
        /**
         * When true, create() sizes the image and animation from CustomDialogSize's static width
         * and height instead of the default 270 x 370 dp.
         */
        public boolean customSize;
        /**
         * Source of the coupon name, countdown, price, rule texts and the href and coupon id
         * passed on click; create() dereferences it without a null check.
         */
        public PackContent packContent;

        /**
         * ruleName may be null or empty; either hides the rule-name line and gives the timer a 5
         * dp top margin instead of 10 dp.
         */
        public SingleCouponBuilder(Context context, String imageUrl, String ruleName, @NonNull PackContent packContent) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.ruleName = ruleName;
            this.packContent = packContent;
        }

        public SingleCouponBuilder setListener(listener.PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public SingleCouponBuilder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public SingleCouponBuilder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        public SingleCouponBuilder setSource(String source) {
            this.source = source;
            return this;
        }

        public SingleCouponBuilder setCustomSize(boolean customSize) {
            this.customSize = customSize;
            return this;
        }

        /**
         * Builds a new, unshown dialog on each call. It inflates the layout and stretches the
         * window to MATCH_PARENT both ways. It wires the two click handlers, then binds the
         * animation, countdown, price and rule texts from packContent.
         */
        public SceneSingleCouponDialog create() {
            SceneSingleCouponDialog sceneSingleCouponDialog = new SceneSingleCouponDialog(context);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_scene_single_coupon, null);
            sceneSingleCouponDialog.setContentView(view);
            Window window = sceneSingleCouponDialog.getWindow();
            // getWindow() may return null, and then the window keeps its default size.
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }

            // Target pixel size shared by the main image and the Lottie overlay, so both cover the
            // same area.
            final int orgWidth;
            final int orgHeight;
            if (customSize) {
                orgWidth = CustomDialogSize.width;
                orgHeight = CustomDialogSize.height;
            } else {
                orgWidth = DisplayUtil.dpToPx(context, 270);
                orgHeight = DisplayUtil.dpToPx(context, 370);
            }

            // An outside touch does not cancel the dialog; the close icon and the main image are
            // the tap paths that dismiss it.
            sceneSingleCouponDialog.setCanceledOnTouchOutside(false);

            view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // When ClickUtil.isFastClick() returns true the tap is dropped, but the
                    // Sensors tracking call still runs, as on the normal exit path below.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    // The listener hears onClose before dismiss() runs.
                    if (null != listener) {
                        listener.onClose();
                    }

                    sceneSingleCouponDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The view is set to the same width and height that are passed to loadSizedUrl next,
            // so the request and the view size match.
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
                        // Passes the coupon's href and id from packContent; with no listener the
                        // tap only closes the dialog.
                        listener.onClick(packContent.getHrefUrl(), packContent.getCouponId());
                    }
                    sceneSingleCouponDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // The overlay gets the imageUrl tag under image_tag_id, the aeUrl and a module name
            // before visibility is decided, whether or not a composition is present.
            DialogLottieAnimationView lottieView = view.findViewById(R.id.imgLottie);
            lottieView.setTag(R.id.image_tag_id, imageUrl);
            lottieView.setAeUrl(aeUrl);
            lottieView.setModuleName("SceneSingleCouponDialog");
            lottieView.setImageResource(R.drawable.activity_default_bg);
            // Only a preloaded composition is played. It is resized like the main image and loops
            // forever, since -1 is Lottie's infinite repeat count; without one the view is GONE.
            if (composition != null) {
                ViewGroup.LayoutParams layoutParams2 = lottieView.getLayoutParams();
                layoutParams2.width = orgWidth;
                layoutParams2.height = orgHeight;
                lottieView.setLayoutParams(layoutParams2);
                lottieView.setVisibility(View.VISIBLE);
                lottieView.setDrawingCacheEnabled(true);
                lottieView.setRepeatCount(-1);
                lottieView.setComposition(composition);
                lottieView.playAnimation();
            } else {
                lottieView.setVisibility(View.GONE);
            }
            TextView tvPromotionName = (TextView) view.findViewById(R.id.tv_promotion_name);
            TextView tvPrefix = (TextView) view.findViewById(R.id.tv_prefix);
            TextView tvDiscount = (TextView) view.findViewById(R.id.tv_discount);
            THDesignPriceLayoutView pl_discount = (THDesignPriceLayoutView) view.findViewById(R.id.pl_discount);
            TextView tvRuleName = (TextView) view.findViewById(R.id.tv_rule_Name);
            TextView tvRuleDiscount = (TextView) view.findViewById(R.id.tv_rule_discount);
            THDesignCountDownTimerView timerView = (THDesignCountDownTimerView) view.findViewById(R.id.timer_view);
            THDesignTextView timerExpired = (THDesignTextView) view.findViewById(R.id.timer_expired);
            // When the countdown finishes, the timer is replaced by the expired label; per-tick
            // callbacks are ignored.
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
            tvPromotionName.setText(packContent.getPromotionName());

            // 展示倒计时
            timerView.setVisibility(View.GONE);
            // Both timer views start hidden, so a zero or negative countdown shows neither of
            // them.
            timerExpired.setVisibility(View.GONE);
            // The timer only starts for a positive countdown. Its top margin is 10 dp when a rule
            // name is present and 5 dp otherwise. The cast requires the timer's layout params to
            // be RelativeLayout.LayoutParams.
            if (packContent.getCouponValidCountDown() > 0) {
                timerView.setVisibility(View.VISIBLE);
                timerView.startTimer(packContent.getCouponValidCountDown());
                ViewGroup.LayoutParams layoutParams2 = timerView.getLayoutParams();
                ((RelativeLayout.LayoutParams) layoutParams2).topMargin = DisplayUtil.dpToPx(context, !TextUtils.isEmpty(ruleName) ? 10 : 5);
            }

            // 展示优惠金额/折扣金额
            tvPrefix.setVisibility(View.GONE);
            // Prefix and discount labels start hidden and can only appear in the
            // discount-with-amount case below.
            tvDiscount.setVisibility(View.GONE);
            // Three price layouts are possible. A discount with a non-empty DiscountDesc amount
            // uses text sizes 50/40 and shows amount plus suffix, an optional prefix followed by a
            // space and ¥, and the quota with 折; for example, quota 8.5 gives 8.5折. A discount
            // without an amount uses sizes 50/50 and shows the quota with 折. A non-discount coupon
            // uses sizes 50/24 and shows the quota with no unit.
            if (packContent.isPromotionDiscount()) {
                if (packContent.getDiscountDesc() != null && !TextUtils.isEmpty(packContent.getDiscountDesc().getAmount())) {
                    pl_discount.setPriceTextSize(50, 40);
                    pl_discount.setSalePrice(packContent.getDiscountDesc().getAmount(), packContent.getDiscountDesc().getSuffix());
                    if (!TextUtils.isEmpty(packContent.getDiscountDesc().getPrefix())) {
                        tvPrefix.setVisibility(View.VISIBLE);
                        tvPrefix.setText(packContent.getDiscountDesc().getPrefix() + " \u00A5");
                    }
                    if (!TextUtils.isEmpty(packContent.getPromotionQuota())) {
                        tvDiscount.setVisibility(View.VISIBLE);
                        tvDiscount.setText(packContent.getPromotionQuota() + "折");
                    }
                } else {
                    pl_discount.setPriceTextSize(50, 50);
                    String unit = packContent.isPromotionDiscount() ? "折" : "";
                    pl_discount.setSalePrice(packContent.getPromotionQuota(), unit);
                }
            } else {
                pl_discount.setPriceTextSize(50, 24);
                pl_discount.setSalePrice(packContent.getPromotionQuota(), "");
            }
            pl_discount.setSalePriceSymbolShow(!packContent.isPromotionDiscount()); //若是折扣券不显示￥符合

            // 判断适用门槛
            if (!TextUtils.isEmpty(ruleName)) {
                tvRuleName.setVisibility(View.VISIBLE);
                tvRuleName.setText(ruleName);
            } else {
                tvRuleName.setVisibility(View.GONE);
            }

            // Joins the threshold and cap descriptions with a spaced bar only when both are
            // non-empty. A and B give "A  |  B", only B gives "B", and neither gives an empty
            // string.
            StringBuilder rule = new StringBuilder();

            // 封装适用门槛
            if (!TextUtils.isEmpty(packContent.getPromotionThresholdDesc()))
                rule.append(packContent.getPromotionThresholdDesc());

            // 封装上限金额
            if (!TextUtils.isEmpty(packContent.getMaxReducedDesc())) {
                if (!TextUtils.isEmpty(rule.toString()))
                    rule.append("  |  ");
                rule.append(packContent.getMaxReducedDesc());
            }

            tvRuleDiscount.setText(rule.toString());

            return sceneSingleCouponDialog;
        }
    }

}
