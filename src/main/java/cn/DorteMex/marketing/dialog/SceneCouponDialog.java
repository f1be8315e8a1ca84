/*
 * Builds a full-screen coupon popup with a background image, an optional looping animation
 * overlay, a centered coupon list and a close button. CouponDialogBuilder gathers the context, the
 * background image, a private copy of the coupon list and several flags. Its build method sizes
 * views from a 270-by-355 design box, picks one of two list adapters by actionPick, wires the
 * clicks and returns the dialog. notice makes coupon clicks dismiss without reaching the listener.
 * releaseSizeControl enlarges only the background and the animation to full screen.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.widget.activitydialog.ActionCouponAdapter;
import cn.DorteMex.widget.activitydialog.CouponListAdapter;
import cn.DorteMex.widget.pop.CouponClickListener;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.splitview.DialogLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Dismissal behaviour is inherited from SceneDismissAnimDialog; this class adds the context check
 * in show and keeps the builder's background image and coupon list.
 */
public class SceneCouponDialog extends SceneDismissAnimDialog {

    private final Context mContext;
    private final List<PackContent> mCouponInfoList;
    private final String mActionBgImg;

    /**
     * Returns without displaying when Util.isContextInvalid reports the stored context as invalid.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    private SceneCouponDialog(CouponDialogBuilder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
        mActionBgImg = builder.actionBgImg;
        mCouponInfoList = builder.couponInfo;
    }

    /**
     * actionPick, composition, releaseSizeControl and aeUrl shape the layout and the adapter
     * choice only when build runs, so set them first. The click handlers read notice, actionPick
     * and the listener at click time.
     */
    public static class CouponDialogBuilder {


        private final Context context;
        private final String actionBgImg;
        private final List<PackContent> couponInfo;
        private CouponClickListener couponClickListener;

        private LottieComposition composition;
        private String aeUrl;
        private boolean actionPick;
        private boolean notice;
        private boolean releaseSizeControl;

        /**
         * Copies the caller's list into a new ArrayList, so later changes to that list do not
         * reach the dialog; a null or empty list gives an empty one.
         */
        public CouponDialogBuilder(Context context, String actionBgImg, List<PackContent> couponInfo) {
            this.context = context;
            this.actionBgImg = actionBgImg;
            this.couponInfo = new ArrayList<>();
            if (couponInfo != null && !couponInfo.isEmpty()) {
                this.couponInfo.addAll(couponInfo);
            }
        }

        public CouponDialogBuilder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public SceneCouponDialog build() {
            SceneCouponDialog popupCouponDialog = new SceneCouponDialog(this);
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_scene_popup_coupon, null);
            popupCouponDialog.setContentView(layout);
            Window window = popupCouponDialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            // The design box is 270 dp wide with a 355:270 aspect ratio; for example, if deWidth
            // is 810 px, deHeight = 810*355/270 = 1065.
            int deWidth = DensityUtil.dp2px(context, 270.0F);
            //我的优惠券底图高度与宽度比例
            int deHeight = deWidth * 355 / 270;

            int realWidth;
            int realHeight;
            // Only the background image and the animation use these sizes; the center coupon block
            // always keeps deWidth by deHeight.
            if (releaseSizeControl) {
                realWidth = ScreenInfo.screenWidth;
                realHeight = ScreenInfo.height;
            } else {
                realWidth = deWidth;
                realHeight = deHeight;
            }

            popupCouponDialog.setCanceledOnTouchOutside(false);
            // Calls onClose when a listener is set, then dismisses and reports the click for
            // analytics.
            layout.findViewById(R.id.imgClose).setOnClickListener(v -> {
                if (couponClickListener != null) {
                    couponClickListener.onClose();
                }
                popupCouponDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            ImageView imgMain = layout.findViewById(R.id.imgMain);
            //适配——————————————————————————————————————————————————————————————————
            ViewGroup.LayoutParams params = imgMain.getLayoutParams();
            params.width = realWidth;
            params.height = realHeight;
            imgMain.setLayoutParams(params);
            // The image is requested at exactly the size assigned to the view.
            ImageLoader.with(context).loadWithSize(actionBgImg, imgMain, realWidth, realHeight);
            // The listener is skipped only in notice mode without action pick. In every other case
            // it receives null as the coupon id before the dialog is dismissed.
            imgMain.setOnClickListener(v -> {
                if (notice && !actionPick) {
                    popupCouponDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (couponClickListener != null) {
                    couponClickListener.onCouponClick(null);
                }
                if (notice && actionPick) {
                    popupCouponDialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                popupCouponDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            });
            // The tag, animation URL and module name are stored on the animation view, and a
            // default drawable is shown until a composition plays.
            DialogLottieAnimationView imgLottie = layout.findViewById(R.id.imgLottie);
            imgLottie.setTag(R.id.image_tag_id, actionBgImg);
            imgLottie.setAeUrl(aeUrl);
            imgLottie.setModuleName("ScenePopupDialog");
            imgLottie.setImageResource(R.drawable.activity_default_bg);
            // When a composition is set, the animation view gets the same size as the background
            // image so the overlay lines up and loops forever; without one it is set to GONE.
            if (composition != null) {
                ViewGroup.LayoutParams aeParams = imgLottie.getLayoutParams();
                aeParams.width = realWidth;
                aeParams.height = realHeight;
                imgLottie.setLayoutParams(aeParams);
                imgLottie.setVisibility(View.VISIBLE);
                imgLottie.setDrawingCacheEnabled(true);
                imgLottie.setRepeatCount(ValueAnimator.INFINITE);
                imgLottie.setComposition(composition);
                imgLottie.playAnimation();
            } else {
                imgLottie.setVisibility(View.GONE);
            }

            LinearLayout ll_activity_center = layout.findViewById(R.id.ll_activity_center);
            RelativeLayout.LayoutParams centerParams = (RelativeLayout.LayoutParams) ll_activity_center.getLayoutParams();
            //不加的话，不居中
            centerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
            centerParams.width = deWidth;
            centerParams.height = deHeight;
            ll_activity_center.setLayoutParams(centerParams);
            // Without action pick, the list starts 130/355 of the way down the box, which is
            // 1065*130/355 = 390 px of top padding for a 1065-pixel box. With action pick it is
            // anchored to the bottom with 80/355, or 240 px.
            if (!actionPick) {
                ll_activity_center.setPadding(0, deHeight * 130 / 355, 0, 0);
                ll_activity_center.setGravity(Gravity.TOP);
            } else {
                ll_activity_center.setPadding(0, 0, 0, deHeight * 80 / 355);
                ll_activity_center.setGravity(Gravity.BOTTOM);
            }


            RecyclerView recyclerView = layout.findViewById(R.id.rv_coupons);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // actionPick selects the adapter: CouponListAdapter for the top-anchored list,
            // ActionCouponAdapter for the bottom-anchored one. Both receive the copied coupon
            // list.
            if (!actionPick) {
                CouponListAdapter adapter = new CouponListAdapter(context, couponInfo, new CouponClickListener() {
                    @Override
                    public void onCouponClick(String couponID) {
                        // Notice mode dismisses without forwarding the coupon id; otherwise the id
                        // goes to the caller's listener, if any, before dismissal.
                        if (notice) {
                            popupCouponDialog.dismiss();
                            return;
                        }
                        if (couponClickListener != null) {
                            couponClickListener.onCouponClick(couponID);
                        }
                        popupCouponDialog.dismiss();
                    }

                    @Override
                    public void onClose() {

                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                ActionCouponAdapter adapter = new ActionCouponAdapter(context, couponInfo, new CouponClickListener() {
                    @Override
                    public void onCouponClick(String couponID) {
                        if (notice) {
                            popupCouponDialog.dismiss();
                            return;
                        }
                        if (couponClickListener != null) {
                            couponClickListener.onCouponClick(couponID);
                        }
                        popupCouponDialog.dismiss();
                    }

                    @Override
                    public void onClose() {
                    }
                });
                recyclerView.setAdapter(adapter);
            }
            return popupCouponDialog;
        }

        public CouponDialogBuilder setCouponClickListener(CouponClickListener couponClickListener) {
            this.couponClickListener = couponClickListener;
            return this;
        }

        public CouponDialogBuilder setActionPick(boolean actionPick) {
            this.actionPick = actionPick;
            return this;
        }

        public CouponDialogBuilder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        public CouponDialogBuilder setNotice(boolean notice) {
            this.notice = notice;
            return this;
        }

        /**
         * When true, the background and the animation take ScreenInfo's full screen width and
         * height instead of the design box.
         */
        public CouponDialogBuilder setReleaseSizeControl(boolean releaseSizeControl) {
            this.releaseSizeControl = releaseSizeControl;
            return this;
        }
    }

}
