/*
 * Builds a full-screen push popup with a background image, an optional looping Lottie layer, and
 * four text slots filled from a ModuleExternalDataBean. PushContentBuilder stores the inputs, and
 * create() inflates the layout, wires the close and image taps, fills the texts, and returns the
 * dialog unshown. Both taps call the listener when one is set and then dismiss, with the
 * fast-click guard dropping repeats. show() skips display once Util reports the builder's context
 * invalid.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.DorteMex.domain.scene.ModuleExternalDataBean;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.ClickUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

import java.util.List;

public class ScenePushContentDialog extends SceneDismissAnimDialog {

    /**
     * The builder's context, checked again in show().
     */
    private final Context mContext;

    /**
     * Only PushContentBuilder.create() constructs the dialog, using the R.style.Dialog theme.
     */
    private ScenePushContentDialog(PushContentBuilder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
    }

    /**
     * Returns silently without displaying when Util.isContextInvalid reports the stored context
     * invalid.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    public static class PushContentBuilder {
        public final Context context;
        public final String imageUrl;
        public listener.PopupCouponClickListener listener;
        public String aeUrl;
        public LottieComposition composition;
        /**
         * May be replaced inside create() by the first element of moduleDataList, so after
         * create() it can differ from the constructor argument.
         */
        public ModuleExternalDataBean moduleData;
        public List<ModuleExternalDataBean> moduleDataList;

        public static Context getContext(PushContentBuilder builder) {
            return builder.context;
        }

        /**
         * No argument is checked; a null moduleData simply leaves the four text views with their
         * layout defaults.
         */
        public PushContentBuilder(Context context, String imageUrl, ModuleExternalDataBean moduleData) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.moduleData = moduleData;
        }

        public PushContentBuilder setListener(listener.PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public PushContentBuilder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public PushContentBuilder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        /**
         * When this list is non-empty and its first element is non-null, that element takes
         * precedence over the constructor's moduleData.
         */
        public PushContentBuilder setModuleDataList(List<ModuleExternalDataBean> moduleDataList) {
            this.moduleDataList = moduleDataList;
            return this;
        }

        /**
         * Window size, outside-touch behaviour and the close button follow the same pattern as the
         * coupon dialog builder.
         */
        public ScenePushContentDialog create() {
            final ScenePushContentDialog dialog = new ScenePushContentDialog(this);
            View dialogView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_push_content, null);
            dialog.setContentView(dialogView);

            // 设置弹框尺寸为全屏
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }

            dialog.setCanceledOnTouchOutside(false);

            dialogView.findViewById(R.id.tvClose).setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onClose();
                }
                dialog.dismiss();
            });
            DialogLottieAnimationView bgLottie = (DialogLottieAnimationView) dialogView.findViewById(R.id.bgLottie);
            ImageView bgImg = dialogView.findViewById(R.id.bgImg);

            // The Lottie layer is shown and looped forever only when a composition was supplied;
            // otherwise it is GONE.
            bgLottie.setAeUrl(aeUrl);
            bgLottie.setModuleName("ScenePopupDialog");
            bgLottie.setImageResource(R.drawable.activity_default_bg);
            if (composition != null) {
                bgLottie.setVisibility(View.VISIBLE);
                bgLottie.setDrawingCacheEnabled(true);
                bgLottie.setRepeatCount(ValueAnimator.INFINITE);
                bgLottie.setComposition(composition);
                bgLottie.playAnimation();
            } else {
                bgLottie.setVisibility(View.GONE);
            }
            // imageUrl is passed as given, with no default substituted when it is empty.
            ImageLoader2.forBackground(context)
                    .loadImage(imageUrl, bgImg);
            // A tap on the background image reports onDslAction(null) and then dismisses.
            bgImg.setOnClickListener(v -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (listener != null) {
                    listener.onDslAction(null);
                }
                dialog.dismiss();
            });
            TextView leftTopTv = dialogView.findViewById(R.id.tv_left_top);
            TextView leftBottomTv = dialogView.findViewById(R.id.tv_left_bottom);
            TextView rightTopTv = dialogView.findViewById(R.id.tv_right_top);
            TextView rightBottomTv = dialogView.findViewById(R.id.tv_right_bottom);
            // Only the first list element is considered. For example, a list whose first entry is
            // null keeps the constructor bean even if later entries are non-null. The field itself
            // is overwritten, so a second create() also uses the list element.
            if (moduleDataList != null
                    && moduleDataList.size() > 0
                    && moduleDataList.get(0) != null) {
                moduleData = moduleDataList.get(0);
            }
            // Each text is set only when its value is non-empty, so a missing value keeps whatever
            // text the layout defines.
            if (moduleData != null) {
                if (!TextUtils.isEmpty(moduleData.getCouponPromotionQuota())) {
                    leftTopTv.setText(moduleData.getCouponPromotionQuota());
                }
                if (!TextUtils.isEmpty(moduleData.getCouponPromotionThreshold())) {
                    leftBottomTv.setText(moduleData.getCouponPromotionThreshold());
                }
                if (!TextUtils.isEmpty(moduleData.getActivityBenefitsDesc())) {
                    rightTopTv.setText(moduleData.getActivityBenefitsDesc());
                }
                if (!TextUtils.isEmpty(moduleData.getActivityThreshold())) {
                    rightBottomTv.setText(moduleData.getActivityThreshold());
                }
            }
            return dialog;
        }
    }
}
