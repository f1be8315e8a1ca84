/*
 * Builds a full-screen dialog that shows a list of coupons using a scene template, and does not
 * show it when its context is invalid. The nested Builder collects an optional listener, Lottie
 * URLs or preloaded compositions, and a copy of the coupon list. build() then inflates the layout,
 * applies the template's texts, colors and images, starts the animations and wires every clickable
 * area. Each tap handler first drops rapid repeat taps through ClickUtil, then reports to the
 * listener if one is set, then dismisses the dialog. The header, the footer and the foreground
 * animation all forward the first coupon's link and id. Coupon rows report their own values
 * through the adapter.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.marketing.adapter.SceneActivityToListV2Adapter;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.core.android.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import listener.PopupCouponClickListener;

public class SceneActivityToListV2Dialog extends SceneDismissAnimDialog {

    /**
     * Kept from the builder so show() can check it before the window is added.
     */
    private final Context mContext;

    /**
     * Private, so instances come only from Builder.build(), which also supplies the content view.
     */
    private SceneActivityToListV2Dialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    /**
     * build() reads most fields once. The click handlers and the adapter callback read listener
     * and packContents only when a tap happens, so a setListener call made after build() still
     * changes where taps go.
     */
    public static class Builder {

        private final Context context;
        private PopupCouponClickListener listener;
        public String bgLottieUrl;//背景lottie图
        public LottieComposition bgComposition;
        private boolean expanded;
        public String knowLottieUrl;//中间Lottie图
        public LottieComposition fgComposition;
        private final String sceneId;
        private Drawable backgroundDrawable;
        private final List<PackContent> packContents;
        private TemplateBean template;
        private String extraUrl;


        /**
         * The list is copied into a new ArrayList, so null or empty input gives an empty list and
         * later changes to the caller's list do not appear here. The PackContent objects
         * themselves are shared, not copied. template must be non-null, because build() calls its
         * getters without a check.
         */
        public Builder(Context context, String sceneId, List<PackContent> packContents, @NonNull TemplateBean template) {
            this.context = context;
            this.sceneId = sceneId;
            this.packContents = new ArrayList<>();
            if (packContents != null && !packContents.isEmpty()) {
                this.packContents.addAll(packContents);
            }
            this.template = template;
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

        public Builder setExpanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        public Builder setKnowLottieUrl(String knowLottieUrl) {
            this.knowLottieUrl = knowLottieUrl;
            return this;
        }

        public Builder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }


        public Builder setExtraUrl(String extraUrl) {
            this.extraUrl = extraUrl;
            return this;
        }

        /**
         * 为所有卡券设置机器时间
         */
        public Builder setMachineTime(String machineTime) {
            // Changes the same PackContent objects the caller passed in, since the constructor
            // copied only references. Null entries are skipped.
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
         * Used only when there are more than three coupons. Then the list gets a fixed 278 dp
         * height and scrolls inside it, so five coupons still take 278 dp. Three or fewer wrap
         * their content.
         */
        public static final int MAX_LIST_HEIGHT_DP = 278;

        public SceneActivityToListV2Dialog build() {
            final SceneActivityToListV2Dialog dialog = new SceneActivityToListV2Dialog(this);
            //创建弹框
            View contentView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_activity_to_list_v2,null);
            dialog.setContentView(contentView);
            Window dialogWindow = dialog.getWindow();
            //设置弹框背景
            if (dialogWindow != null) {
                // Matching both dimensions makes the window cover the screen. The ued_maskblack60
                // color becomes the window background behind the content.
                WindowManager.LayoutParams params = dialogWindow.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                backgroundDrawable = ContextCompat.getDrawable(context, R.color.ued_maskblack60);
                dialogWindow.setBackgroundDrawable(backgroundDrawable);
                dialogWindow.setAttributes(params);
            }
            // Taps outside the content do not dismiss the dialog; dismissal goes through the
            // handlers wired below.
            dialog.setCanceledOnTouchOutside(false);

            //关闭按钮
            contentView.findViewById(R.id.imgClose).setOnClickListener(v -> onCloseClicked(dialog, v));

            //标题背景
            ViewGroup llTitle = contentView.findViewById(R.id.ll_title);
            // The header image loads asynchronously and becomes the title row background when
            // ready. With no URL, or on a failed or cleared load, the layout's own background
            // stays.
            if (!TextUtils.isEmpty(template.getBackgroundHeaderImage())){
                ImageLoader2.withContext(context).loadDrawableCallback(template.getBackgroundHeaderImage(), new ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        llTitle.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

            //卡券背景
            ViewGroup llCoupons = contentView.findViewById(R.id.llCoupons);
            // Color.parseColor throws IllegalArgumentException for an unrecognised string. The
            // exception is reported and the coupon area keeps its layout color, so build() carries
            // on.
            if (!TextUtils.isEmpty(template.getBackgroundColor())){
                try {
                    llCoupons.setBackgroundColor(Color.parseColor(template.getBackgroundColor()));
                }catch (Exception e){
                    DTReportAPI.reportException(e, null);
                }
            }
            //底部背景
            ViewGroup rlBottom = contentView.findViewById(R.id.rl_bottom);
            // Same asynchronous pattern as the header: the footer row keeps its layout background
            // unless the image arrives.
            if (!TextUtils.isEmpty(template.getBackgroundBottomImage())){
                ImageLoader2.withContext(context).loadDrawableCallback(template.getBackgroundBottomImage(), new ImageTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        rlBottom.setBackground(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {

                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
            }

            //标题
            TextView tvTitle = contentView.findViewById(R.id.tv_title);
            TextView tvSubTitle = contentView.findViewById(R.id.tv_subTitle);
            // An empty title or subtitle keeps the text from the layout.
            if (!TextUtils.isEmpty(template.getDynamicTitle())) {
                tvTitle.setText(template.getDynamicTitle());
            }
            if (!TextUtils.isEmpty(template.getFixedTitle())) {
                tvSubTitle.setText(template.getFixedTitle());
            }
            // Both colors share one try block, so an unparseable title color is reported and the
            // subtitle color after it is not applied either.
            try {
                if (!TextUtils.isEmpty(template.getDynamicTitleColor())) {
                    tvTitle.setTextColor(Color.parseColor(template.getDynamicTitleColor()));
                }
                if (!TextUtils.isEmpty(template.getTitleColor())) {
                    tvSubTitle.setTextColor(Color.parseColor(template.getTitleColor()));
                }
            } catch (Exception e) {
                DTReportAPI.reportException(e,null);
            }

            DialogLottieAnimationView lottieBackground = contentView.findViewById(R.id.bgLottie);
            DialogLottieAnimationView lottieForeground = contentView.findViewById(R.id.lottie_know);
            //背景图lottie
            lottieBackground.setAeUrl(bgLottieUrl);
            lottieBackground.setModuleName("SceneActivityToListV2Dialog");
            lottieBackground.setImageResource(R.drawable.activity_default_bg);
            if (bgComposition != null) {
                playComposition(lottieBackground, bgComposition);
            }else {
                lottieBackground.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(knowLottieUrl)){
                lottieForeground.setModuleName("SceneActivityToListV2Dialog");
                // The foreground animation is fetched from its URL at this point instead of being
                // preloaded. Playback starts in the success listener, and failures go to
                // LottieErrorHandler. With an empty URL the view keeps its layout visibility and
                // still gets the click handler below.
                LottieCompositionFactory.fromUrl(context, knowLottieUrl).addFailureListener(new LottieErrorHandler()).addListener(composition -> playComposition(lottieForeground, composition));
            }

            //知道了按钮
            lottieForeground.setOnClickListener(v -> onKnowClicked(dialog, v));
            //标题
            llTitle.setOnClickListener(v -> onTitleClicked(dialog, v));
            //底部入口
            rlBottom.setOnClickListener(v -> onBottomClicked(dialog, v));

            //优惠券卡券
            RecyclerView recyclerview = contentView.findViewById(R.id.rvCoupons);
            // The cast requires rvCoupons to sit directly inside a LinearLayout. Height is reset
            // to WRAP_CONTENT first, then replaced by the 278 dp cap when there are four or more
            // coupons.
            recyclerview.setLayoutManager(new LinearLayoutManager(context));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) recyclerview.getLayoutParams();
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            if (packContents.size() > 3) {
                layoutParams.height = DisplayUtil.dpToPx(context, MAX_LIST_HEIGHT_DP);
            }
            recyclerview.setLayoutParams(layoutParams);
            // The adapter gets its own listener. It forwards a coupon's link and ids to the
            // builder's listener and then dismisses. Its onClose does nothing and shouldIntercept
            // always returns false.
            recyclerview.setAdapter(new SceneActivityToListV2Adapter(context, expanded,packContents,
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
         * Makes the view visible and loops the composition forever. Callers reach this only with a
         * non-null composition.
         */
        private void playComposition(DialogLottieAnimationView mLottieView, LottieComposition mComposition) {
            mLottieView.setVisibility(View.VISIBLE);
            mLottieView.setDrawingCacheEnabled(true);
            mLottieView.setRepeatCount(ValueAnimator.INFINITE);
            mLottieView.setComposition(mComposition);
            mLottieView.playAnimation();
        }


        public static void reportError(Throwable throwable) {
        }

        public static void logError(Throwable throwable) {
        }


        @SensorsDataInstrumented
        private void onCloseClicked(SceneActivityToListV2Dialog dialog, View view) {
            // A rapid repeat tap returns here, so the dialog stays open and nothing is reported.
            // Otherwise the dialog is dismissed whether or not a listener is set.
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                listener.onClose();
            }
            dialog.dismiss();
        }

        @SensorsDataInstrumented
        private void onKnowClicked(SceneActivityToListV2Dialog dialog, View view) {
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                // When the list is non-empty and its first entry is non-null, that coupon's href
                // and coupon id are sent. Otherwise onDslAction(null) is called instead.
                if (packContents != null && !packContents.isEmpty() && packContents.get(0) != null) {
                    listener.onClick(packContents.get(0).getHrefUrl(),packContents.get(0).getCouponId());
                }else {
                    listener.onDslAction(null);
                }
            }
            dialog.dismiss();
        }

        @SensorsDataInstrumented
        private void onTitleClicked(SceneActivityToListV2Dialog dialog, View view) {
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                // Same first-coupon rule as the foreground button.
                if (packContents != null && !packContents.isEmpty() && packContents.get(0) != null) {
                    listener.onClick(packContents.get(0).getHrefUrl(),packContents.get(0).getCouponId());
                }else {
                    listener.onDslAction(null);
                }
            }
            dialog.dismiss();
        }

        @SensorsDataInstrumented
        private void onBottomClicked(SceneActivityToListV2Dialog dialog, View view) {
            if (ClickUtil.isFastClick()) return;
            if (listener != null) {
                // Same first-coupon rule, applied to the footer entry.
                if (packContents != null && !packContents.isEmpty() && packContents.get(0) != null) {
                    listener.onClick(packContents.get(0).getHrefUrl(),packContents.get(0).getCouponId());
                }else {
                    listener.onDslAction(null);
                }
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
