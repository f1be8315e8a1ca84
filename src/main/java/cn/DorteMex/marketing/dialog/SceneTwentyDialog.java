/*
 * Builds a full-screen popup with a background image, an optional looping Lottie layer and two
 * coupon texts taken from a TemplateBean. The constructor is private, so instances come only from
 * TwentyDialogBuilder.create(). create() passes the builder in so the dialog keeps its context for
 * the show() check. A close tap calls the listener's onClose, and an image tap calls
 * onDslAction(null); both then dismiss the dialog.
 */
package cn.DorteMex.marketing.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ClickUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

public class SceneTwentyDialog extends SceneDismissAnimDialog {

    /**
     * Context taken from the builder, checked by show().
     */
    private final Context mContext;

    @Override
    public void show() {
        // Returns without showing when Util.isContextInvalid reports mContext as invalid.
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Applies the Dialog style and reads the builder's context twice: once for the superclass and
     * once through the static getter for mContext.
     */
    private SceneTwentyDialog(TwentyDialogBuilder builder) {
        super(builder.context, R.style.Dialog);
        mContext = TwentyDialogBuilder.getContext(builder);
    }

    /**
     * Holds the inputs for one dialog. template may be null, and listener is read by the click
     * handlers when tapped rather than in create().
     */
    public static class TwentyDialogBuilder {
        public final Context context;
        public final String imageUrl;
        public String aeUrl;
        public final TemplateBean template;
        public LottieComposition composition;
        public listener.PopupCouponClickListener listener;

        public TwentyDialogBuilder(Context context, String imageUrl, TemplateBean template) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.template = template;
        }

        public TwentyDialogBuilder setListener(listener.PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public TwentyDialogBuilder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public TwentyDialogBuilder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        /**
         * Builds a new, unshown dialog on each call. It inflates the layout, stretches the window,
         * wires both taps, binds the animation and image, then fills the two coupon texts.
         */
        public SceneTwentyDialog create() {
            SceneTwentyDialog twentyDialog = new SceneTwentyDialog(this);

            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_twenty_content, null);
            twentyDialog.setContentView(view);
            Window window = twentyDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }

            twentyDialog.setCanceledOnTouchOutside(false);

            // 点击关闭按钮
            view.findViewById(R.id.tvClose).setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // A tap for which ClickUtil.isFastClick() returns true is dropped apart from
                    // the Sensors tracking call.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    if (null != listener) {
                        listener.onClose();
                    }
                    twentyDialog.dismiss();

                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // This layer gets no imageUrl tag and no size override. It loops only when a
            // composition is present and is GONE otherwise.
            DialogLottieAnimationView lottieView = view.findViewById(R.id.bgLottie);
            ImageView imgMain = view.findViewById(R.id.bgImg);

            lottieView.setAeUrl(aeUrl);
            lottieView.setModuleName("ScenePopupDialog");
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

            // 展示背景图
            GlideImageLoader.withContext(context).loadSimple(imageUrl, imgMain);

            // 点击背景图
            imgMain.setOnClickListener(new View.OnClickListener() {
                @SensorsDataInstrumented
                @Override
                public void onClick(View v) {
                    // Same rule as the close button: a tap for which isFastClick() returns true is
                    // only tracked.
                    if (ClickUtil.isFastClick()) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }

                    if (null != listener) {
                        // Image taps go to onDslAction with a null argument, so no href or coupon
                        // id is passed.
                        listener.onDslAction(null);
                    }
                    twentyDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            // 展示固定优惠券/礼券
            TextView tv_left_top = view.findViewById(R.id.tv_left_top);
            TextView tv_left_bottom = view.findViewById(R.id.tv_left_bottom);
            // With a null template, or an empty quota or threshold, the matching text keeps
            // whatever the layout defines.
            if (null != template) {
                if (!TextUtils.isEmpty(template.getPromotionQuota())) {
                    tv_left_top.setText(template.getPromotionQuota());
                }
                if (!TextUtils.isEmpty(template.getPromotionThreshold())) {
                    tv_left_bottom.setText(template.getPromotionThreshold());
                }
            }

            return twentyDialog;
        }

        /**
         * Static accessor used by the private dialog constructor; it returns the same value as
         * builder.context.
         */
        public static Context getContext(TwentyDialogBuilder builder) {
            return builder.context;
        }
    }
}
