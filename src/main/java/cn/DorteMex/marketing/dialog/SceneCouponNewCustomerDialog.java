/*
 * Builds the full-screen new-customer coupon dialog. It has a top banner, background and
 * foreground Lottie animations that play only from preloaded compositions, and a list of coupon
 * packs. The Builder copies the coupon list and gathers a listener and animation data. build()
 * inflates the layout and attaches every handler: close calls onClose, the foreground animation
 * calls onDslAction(null), and coupon rows forward their link and ids through the adapter. Each
 * path ignores rapid repeat taps and then dismisses the dialog. show() is skipped when the context
 * is invalid.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.marketing.adapter.SceneCouponNewCustomerAdapter;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import listener.PopupCouponClickListener;

/**
 * 新客领券弹框
 */
public class SceneCouponNewCustomerDialog extends SceneDismissAnimDialog {

    private final Context mContext;

    /**
     * Public but only stores the context. A dialog created here instead of through build() has no
     * content view or handlers.
     */
    public SceneCouponNewCustomerDialog(@NonNull @NotNull Builder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    public static class Builder {

        private final Context context;
        /**
         * Set by both setListener and setCallback, so whichever runs last wins. The handlers read
         * it at tap time, so setting it after build() still takes effect.
         */
        private PopupCouponClickListener listener;
        public String bgLottieUrl;//背景lottie图
        public LottieComposition bgComposition;
        public String fgLottieUrl;//中间Lottie图
        public LottieComposition fgComposition;
        private final String topImageUrl;
        private final List<PackContent> packContents;

        /**
         * Copies references into a new list, giving an empty list for null or empty input.
         * topImageUrl is stored unchecked.
         */
        public Builder(Context context, String topImageUrl, List<PackContent> packContents) {
            this.context = context;
            this.topImageUrl = topImageUrl;
            this.packContents = new ArrayList<>();
            if (packContents != null && !packContents.isEmpty()) {
                this.packContents.addAll(packContents);
            }
        }

        public Builder setListener(PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBgLottieUrl(String bgLottieUrl) {
            this.bgLottieUrl = bgLottieUrl;
            return this;
        }


        public Builder setBgComposition(LottieComposition bgComposition) {
            this.bgComposition = bgComposition;
            return this;
        }

        public Builder setFgLottieUrl(String fgLottieUrl) {
            this.fgLottieUrl = fgLottieUrl;
            return this;
        }

        public Builder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }

        /**
         * 为所有卡券设置机器时间
         */
        public Builder setMachineTime(String machineTime) {
            // Changes the caller's PackContent objects, since only references were copied. Null
            // entries are skipped.
            if (packContents != null && !packContents.isEmpty()) {
                for (PackContent content : packContents) {
                    if (content != null) {
                        content.setMachineTime(machineTime);
                    }
                }
            }
            return this;
        }

        /**
         * Same effect as setListener; both write the one listener field.
         */
        public Builder setCallback(PopupCouponClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * 45 * 6 = 270 dp, applied only when there are more than three coupons. With three or
         * fewer, build() does not reset the height, so the list keeps the height from the layout
         * file.
         */
        public static final int MAX_LIST_HEIGHT_DP = 45 * 6;

        public SceneCouponNewCustomerDialog build() {
            final SceneCouponNewCustomerDialog dialog = new SceneCouponNewCustomerDialog(this);
            //创建弹框
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_new_customer, null);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            //设置弹框背景
            if (dialogWindow != null) {
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                dialogWindow.setAttributes(params);
            }
            // Outside taps do not dismiss; the close button, the foreground animation and coupon
            // rows do.
            dialog.setCanceledOnTouchOutside(false);
            //关闭按钮
            contentView.findViewById(R.id.tvClose).setOnClickListener(v -> onCloseClicked(dialog, v));

            DialogLottieAnimationView lottieBackground = contentView.findViewById(R.id.bgLottie);
            DialogLottieAnimationView lottieForeground = contentView.findViewById(R.id.fgLottie);
            //加载背景图片
            lottieBackground.setAeUrl(bgLottieUrl);
            lottieBackground.setModuleName("ScenePopupDialog");
            lottieBackground.setImageResource(R.drawable.activity_default_bg);
            // The background and foreground follow the same rule. The default drawable is set
            // first, then a preloaded composition loops. When none was set, the view is hidden.
            if (bgComposition != null) {
                playComposition(lottieBackground, bgComposition);
            } else {
                lottieBackground.setVisibility(View.GONE);
            }
            //加载前景图
            lottieForeground.setAeUrl(fgLottieUrl);
            lottieForeground.setModuleName("ScenePopupDialog");
            lottieForeground.setImageResource(R.drawable.activity_default_bg);
            if (fgComposition != null) {
                playComposition(lottieForeground, fgComposition);
            } else {
                lottieForeground.setVisibility(View.GONE);
            }
            //可点击区域
            lottieForeground.setOnClickListener(v -> onLottieClicked(dialog, v));

            //加载顶部banner
            ImageView topBgImg = (ImageView) contentView.findViewById(R.id.topBgImg);
            // Loaded without checking topImageUrl first.
            ImageLoader2.withContext(context).loadSimple(topImageUrl, topBgImg);

            //加载卡券列表
            RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.rvCoupons);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The cast requires rvCoupons to sit directly inside a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)recyclerView.getLayoutParams();
            if (packContents.size() > 3) {
                layoutParams.height = DisplayUtil.dpToPx(context, MAX_LIST_HEIGHT_DP);
            }
            recyclerView.setLayoutParams(layoutParams);
            // With no coupons the list is hidden, and the adapter is still attached with an empty
            // list.
            recyclerView.setVisibility(packContents.isEmpty() ? View.GONE : View.VISIBLE);
            // Coupon taps forward the link and ids to the builder's listener, then dismiss.
            // onClose does nothing and shouldIntercept always returns false.
            recyclerView.setAdapter(new SceneCouponNewCustomerAdapter(context, packContents,
                    new PopupCouponClickListener() {
                        @Override
                        public void onClose() {
                        }

                        @Override
                        public void onClick(String hrefUrl, String couponIds) {
                            if (listener != null) {
                                listener.onClick(hrefUrl, couponIds);
                            }
                            dialog.dismiss();
                        }

                        @Override
                        public boolean shouldIntercept() {
                            return false;
                        }
                    }));

            return dialog;
        }

        /**
         * Makes the view visible and loops the composition forever. It is called only with a
         * non-null composition.
         */
        private void playComposition(DialogLottieAnimationView mLottieView, LottieComposition mComposition) {
            mLottieView.setVisibility(View.VISIBLE);
            mLottieView.setDrawingCacheEnabled(true);
            mLottieView.setRepeatCount(ValueAnimator.INFINITE);
            mLottieView.setComposition(mComposition);
            mLottieView.playAnimation();
        }


        @SensorsDataInstrumented
        private void onCloseClicked(SceneCouponNewCustomerDialog dialog, View v) {
            // A rapid repeat tap returns here, leaving the dialog open and the listener uncalled.
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                listener.onClose();
            }
            dialog.dismiss();
        }

        @SensorsDataInstrumented
        private void onLottieClicked(SceneCouponNewCustomerDialog dialog, View v) {
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                // No coupon data is passed here, only onDslAction(null). The dialog is dismissed
                // even when no listener is set.
                listener.onDslAction(null);
            }
            dialog.dismiss();
        }

    }

    @Override
    public void show() {
        // A dialog whose builder context is reported invalid is silently not displayed.
        if (Util.isContextInvalid(mContext)) return;
        super.show();
    }

}
