/*
 * Builds a full-screen dialog from a ModuleActionList: three stacked image sections (top, center,
 * bottom), each with an optional looping animation, plus a coupon list and an optional action
 * button. BottomCouponDialogBuilder collects the context, action list, click listener and notice
 * flag. Its build method inflates the layout, scales section heights from a 375-unit design width
 * to the current screen width, wires the click handlers and returns the dialog. In notice mode,
 * coupon and button clicks only dismiss the dialog. Otherwise those clicks are forwarded to the
 * listener before dismissal.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.widget.activitydialog.BottomCouponAdapter;
import cn.DorteMex.widget.pop.CouponClickListener;
import cn.dortemex.util.Util;

import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.splitview.DialogLottieAnimationView;

import java.util.List;

/**
 * Its only behaviour of its own is refusing to show on an invalid context; all content is
 * assembled by BottomCouponDialogBuilder.build.
 */
public class SceneBottomCouponDialog extends Dialog {

    private final Context mContext;

    /**
     * Returns without displaying when Util.isContextInvalid reports the context saved at
     * construction as invalid; otherwise shows normally.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Private, so instances come only from the builder; it applies the Dialog style and keeps the
     * builder's context for the check in show.
     */
    private SceneBottomCouponDialog(BottomCouponDialogBuilder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    /**
     * Click handlers read couponClickListener and notice through the builder when a click happens,
     * so a listener set after build still receives later clicks.
     */
    public static class BottomCouponDialogBuilder {


        private final Context context;
        private CouponClickListener couponClickListener;
        private ModuleActionList actionList;

        /**
         * When true, coupon and button clicks only dismiss; the close button still calls onClose.
         */
        private boolean notice;

        public BottomCouponDialogBuilder(Context context,ModuleActionList actionList) {
            this.context = context;
            this.actionList =actionList;
        }

        /**
         * Expects actionList and its pack to be non-null, because both are dereferenced without a
         * check.
         */
        public SceneBottomCouponDialog build() {
            SceneBottomCouponDialog popupCouponDialog = new SceneBottomCouponDialog(this);
            // Inflated without a parent; the window is then set to match parent in both directions
            // so the layout fills the screen.
            View layout = LayoutInflater.from(context).inflate(R.layout.popup_bottom_coupon_dialog, null);
            popupCouponDialog.setContentView(layout);
            Window window = popupCouponDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            // Touches outside do not cancel, so the dialog closes only through the close button or
            // a click handler.
            popupCouponDialog.setCanceledOnTouchOutside(false);

            RelativeLayout rlTop = layout.findViewById(R.id.rl_top);
            RelativeLayout rlCenter = layout.findViewById(R.id.rl_center);
            RelativeLayout rlBottom = layout.findViewById(R.id.rl_bottom);

            ImageView imgTop = layout.findViewById(R.id.img_top);
            DialogLottieAnimationView aeTop = layout.findViewById(R.id.ae_top);
            ImageView imgCenter = layout.findViewById(R.id.img_center);
            DialogLottieAnimationView aeCenter = layout.findViewById(R.id.ae_center);
            ImageView imgBottom = layout.findViewById(R.id.img_bottom);
            DialogLottieAnimationView aeBottom = layout.findViewById(R.id.ae_bottom);

            TextView imgClose = layout.findViewById(R.id.img_close);
            RecyclerView recyclerView = layout.findViewById(R.id.rv_coupons);
            ImageView imgImmediateUse = layout.findViewById(R.id.img_immediate_use);
            TextView tvImmediateUse = layout.findViewById(R.id.tv_immediate_use_coupon);
            TextView tvBottomDesc = layout.findViewById(R.id.tv_bottom_desc);

            // The action button image comes from a fixed remote address, whatever the template
            // says.
            ImageLoader.with(context).load("https://img.example/orgrimmar/6102/KkO0MNY_WHFqZ47tJ6o98g_w1125_h264.png",imgImmediateUse);
            int couponCount=0;
            // A null pack content list counts as zero coupons.
            List<PackContent> content = actionList.getPack().getPackContent();
            if (content!=null){
                couponCount=content.size();
            }
            //上下叠加高度
            int centerBottomHeight = 280;
            // The default of 280 applies to zero coupons or three and more, which makes
            // overlapHeight zero; one coupon gives 100 and two give 188, so fewer coupons mean a
            // larger overlap.
            switch (couponCount){
                case 1:
                    centerBottomHeight=100;
                    break;
                case 2:
                    centerBottomHeight=188;
                    break;

            }
            // Reference design width; the heights below are in the same units and are scaled by
            // screenWidth/375.
            int deWidth = 375;
            //原始Top高度
            int firstContentCardHeight = 186;
            //原始center卡片高度
            int centerHeight = 280;
            //原始bottom高度
            int bottomHeight = 104;

            // Multiplying before dividing keeps precision under integer division; for example, a
            // 1080-pixel screen gives top 1080*186/375 = 535, center 806 and bottom 299 pixels.
            int currentScreenWidth = ScreenInfo.screenWidth;
            int changedTopHeight = currentScreenWidth * firstContentCardHeight/deWidth;
            int changedCenterHeight = currentScreenWidth * centerHeight/deWidth;
            int changedBottomHeight = currentScreenWidth * bottomHeight/deWidth;
            //center与top叠加部分高度
            int overlapHeight = (centerHeight-centerBottomHeight)*currentScreenWidth/deWidth;

            RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) rlBottom.getLayoutParams();
            centerParams.height = changedBottomHeight;
            rlBottom.setLayoutParams(centerParams);

            // The center card keeps its full scaled height, but a negative bottom margin of
            // overlapHeight lets views aligned to its bottom edge overlap it. With one coupon on a
            // 1080-pixel screen this is (280-100)*1080/375 = 518 pixels; with two, 92*1080/375 =
            // 264.
            RelativeLayout.LayoutParams firstCardParams = (RelativeLayout.LayoutParams) rlCenter.getLayoutParams();
            firstCardParams.height = changedCenterHeight;
            firstCardParams.bottomMargin = -overlapHeight;
            rlCenter.setLayoutParams(firstCardParams);

            RelativeLayout.LayoutParams firstParaams = (RelativeLayout.LayoutParams) rlTop.getLayoutParams();
            firstParaams.height = changedTopHeight;
            rlTop.setLayoutParams(firstParaams);


            // Close calls onClose whenever a listener is set, even in notice mode, then dismisses
            // and reports the click to the analytics helper.
            imgClose.setOnClickListener(v -> {
                if (couponClickListener != null) {
                    couponClickListener.onClose();
                }
                popupCouponDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // Without a template, none of the section images, animations or the bottom button are
            // configured, and the views stay as inflated.
            TemplateBean template = actionList.getTemplate();
            if (template!=null){
                ImageLoader.with(context).load(template.getTopCacheImage(),imgTop);
                ImageLoader.with(context).load(template.getCenterCacheImage(),imgCenter);
                ImageLoader.with(context).load(template.getBottomCacheImage(),imgBottom);
                // Each section's animation is shown and looped forever only when the template
                // holds a cached composition; otherwise its view is set to GONE and only the
                // static image remains.
                if (template.getTopLottieCached() != null) {
                    aeTop.setVisibility(View.VISIBLE);
                    aeTop.setDrawingCacheEnabled(true);
                    aeTop.setRepeatCount(ValueAnimator.INFINITE);
                    aeTop.setComposition(template.getTopLottieCached());
                    aeTop.playAnimation();
                } else {
                    aeTop.setVisibility(View.GONE);
                }
                if (template.getCenterLottieCached() != null) {
                    aeCenter.setVisibility(View.VISIBLE);
                    aeCenter.setDrawingCacheEnabled(true);
                    aeCenter.setRepeatCount(ValueAnimator.INFINITE);
                    aeCenter.setComposition(template.getCenterLottieCached());
                    aeCenter.playAnimation();
                } else {
                    aeCenter.setVisibility(View.GONE);
                }
                if (template.getBottomLottieCached() != null) {
                    aeBottom.setVisibility(View.VISIBLE);
                    aeBottom.setDrawingCacheEnabled(true);
                    aeBottom.setRepeatCount(ValueAnimator.INFINITE);
                    aeBottom.setComposition(template.getBottomLottieCached());
                    aeBottom.playAnimation();
                } else {
                    aeBottom.setVisibility(View.GONE);
                }

                // The action button and description appear only for bottom style 1 with a
                // non-empty description; any other combination hides both.
                int bottomStyle = template.getBottomStyle();
                String bottomDesc = template.getBottomDesc();
                if (bottomStyle==1&&!StringUtil.isEmpty(bottomDesc)){
                    // notice is read here at build time, so the replacement label appears only if
                    // setNotice was called before build.
                    if (notice) {
                        tvImmediateUse.setText("我知道了");
                    }
                    tvImmediateUse.setVisibility(View.VISIBLE);
                    imgImmediateUse.setVisibility(View.VISIBLE);
                    // In notice mode this click only dismisses; otherwise the template's link URL
                    // is passed to onCouponClick.
                    imgImmediateUse.setOnClickListener(v -> {
                        if (!notice) {
                            if (couponClickListener != null) {
                                couponClickListener.onCouponClick(template.getHrefUrl());
                            }
                        }
                        popupCouponDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                    tvBottomDesc.setText(bottomDesc);
                    tvBottomDesc.setVisibility(View.VISIBLE);
                    // The bottom section gets a white background only when the description is
                    // shown.
                    rlBottom.setBackgroundColor(Color.WHITE);
                }else {
                    tvImmediateUse.setVisibility(View.GONE);
                    imgImmediateUse.setVisibility(View.GONE);
                    tvBottomDesc.setVisibility(View.GONE);
                }
            }

            // The adapter receives the whole action list; its coupon clicks are routed through the
            // wrapper listener below.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            BottomCouponAdapter adapter = new BottomCouponAdapter(context, actionList,new CouponClickListener() {
                @Override
                public void onCouponClick(String couponID) {
                    // Notice mode dismisses without forwarding the coupon id; otherwise the id
                    // goes to the caller's listener, if any, before dismissal.
                    if (notice){
                        popupCouponDialog.dismiss();
                        return;
                    }
                    if (couponClickListener!=null){
                        couponClickListener.onCouponClick(couponID);
                    }
                    popupCouponDialog.dismiss();
                }

                @Override
                public void onClose() {

                }
            });
            recyclerView.setAdapter(adapter);

            return popupCouponDialog;
        }

        public BottomCouponDialogBuilder setCouponClickListener(CouponClickListener couponClickListener) {
            this.couponClickListener = couponClickListener;
            return this;
        }

        /**
         * notice is used both for the button label during build and for click handling afterwards.
         */
        public BottomCouponDialogBuilder setNotice(boolean notice) {
            this.notice = notice;
            return this;
        }
    }

}
