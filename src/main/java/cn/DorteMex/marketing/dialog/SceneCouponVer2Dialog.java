/*
 * Builds a full-screen coupon popup. SceneCouponVer2Builder collects a context, an image URL, a
 * copied list of PackContent items, optional Lottie compositions and two flags, and create()
 * inflates the layout and wires them into a new SceneCouponVer2Dialog. The close text, the
 * foreground animation, the coupon image and each coupon row all end in dismiss() on that dialog,
 * which runs through SceneDismissAnimDialog. The compact flag picks the list's bottom padding and
 * its height cap. The caller's PopupCouponClickListener hears about closes, confirm taps and row
 * clicks.
 */
package cn.DorteMex.marketing.dialog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.scene.PackContent;
import cn.DorteMex.marketing.adapter.SceneCouponVer2Adapter;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.core.android.R;
import com.dortemex.splitview.DialogLottieAnimationView;

import java.util.ArrayList;
import java.util.List;

import listener.DslListenerHelper;
import listener.PopupCouponClickListener;

/**
 * The constructor is private, so instances come only from SceneCouponVer2Builder.create(), which
 * passes the builder for its context.
 */
public class SceneCouponVer2Dialog extends SceneDismissAnimDialog {

    /**
     * The builder's context is kept here so show() can check it before displaying.
     */
    private final Context mContext;

    private SceneCouponVer2Dialog(SceneCouponVer2Builder builder) {
        super(builder.context, R.style.Dialog);
        mContext = builder.context;
    }

    /**
     * Returns silently when Util.isContextInvalid rejects the builder's context, so the dialog
     * stays hidden and no error is raised.
     */
    @Override
    public void show() {
        if (Util.isContextInvalid(mContext)) {
            return;
        }
        super.show();
    }

    /**
     * Setters return this for chaining. create() reads most fields once, but its click listeners
     * read callback, dismissOnConfirm and compact from this builder at tap time.
     */
    public static class SceneCouponVer2Builder {

        /**
         * 半弹窗时列表底部留白(dp)
         */
        public static final int compactBottomPaddingDp=56;


        /**
         * In full (non-compact) mode, the list is capped at this height in dp when there are more
         * than 3 coupons; otherwise it wraps its content.
         */
        public static final int listHeightDp=266;

        /**
         * Bottom padding in dp of llCoupons in full mode; compact mode uses compactBottomPaddingDp
         * instead.
         */
        public static final int bottomPaddingDp = 14;

        /**
         * 半弹窗时优惠券多于3个的列表高度(dp)
         */
        public static final int compactListHeightDp = 224;

        public final Context context;
        /**
         * 优惠券图片
         */
        public final String imageUrl;
        /**
         * 优惠券列表
         */
        public final List<PackContent> packContents;

        /** 前景图 */
        public String fgAnimUrl;
        /** 背景图 */
        public String bgAnimUrl;

        /**
         * Preloaded Lottie compositions. When one is null, the matching animation view is set to
         * GONE instead of being played; the URL fields are only handed to setAeUrl.
         */
        public LottieComposition fgComposition;
        public LottieComposition bgComposition;

        /**
         * Together with compact false, this makes a confirm tap close at once without sending
         * onDslAction; in every other combination onDslAction(null) is sent first.
         */
        public boolean dismissOnConfirm;
        /**
         * 是否是半弹窗
         */
        public boolean compact;

        /**
         * May be null; every use below checks for null first.
         */
        public PopupCouponClickListener callback;


        /**
         * packContents is copied into a new ArrayList, so null or empty input becomes an empty
         * list and later changes to the caller's list are not seen. The element objects are
         * shared, though.
         */
        public SceneCouponVer2Builder(Context context, String imageUrl, List<PackContent> packContents) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.packContents = new ArrayList<>();
            if (packContents != null && !packContents.isEmpty()) {
                this.packContents.addAll(packContents);
            }
        }

        public SceneCouponVer2Builder setCallback(PopupCouponClickListener callback) {
            this.callback = callback;
            return this;
        }

        public SceneCouponVer2Builder setCompact(boolean compact) {
            this.compact = compact;
            return this;
        }

        public SceneCouponVer2Builder setBgAnimUrl(String bgAnimUrl) {
            this.bgAnimUrl = bgAnimUrl;
            return this;
        }

        public SceneCouponVer2Builder setBgComposition(LottieComposition bgComposition) {
            this.bgComposition = bgComposition;
            return this;
        }

        public SceneCouponVer2Builder setFgAnimUrl(String fgAnimUrl) {
            this.fgAnimUrl = fgAnimUrl;
            return this;
        }

        public SceneCouponVer2Builder setFgComposition(LottieComposition fgComposition) {
            this.fgComposition = fgComposition;
            return this;
        }

        /**
         * Writes machineTime into every non-null item already in the list, changing those shared
         * PackContent objects. Nothing is stored on the builder, so items added later would not
         * get it.
         */
        public SceneCouponVer2Builder setMachineTime(String machineTime) {
            if (packContents != null && !packContents.isEmpty()) {
                for (PackContent packContent : packContents) {
                    if (packContent != null) {
                        packContent.setMachineTime(machineTime);
                    }
                }
            }
            return this;
        }

        public SceneCouponVer2Builder setDismissOnConfirm(boolean dismissOnConfirm) {
            this.dismissOnConfirm = dismissOnConfirm;
            return this;
        }

        public SceneCouponVer2Dialog create() {
            SceneCouponVer2Dialog dialog = new SceneCouponVer2Dialog(this);
            // The view is inflated with a null parent, so the root's XML layout params are not
            // applied; the window is forced to MATCH_PARENT in both directions below.
            View view = LayoutInflater.from(context).inflate(R.layout.layout_dialog_scene_popup_coupon_ver2, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(layoutParams);
            }
            // Taps outside the content do not close the popup.
            dialog.setCanceledOnTouchOutside(false);


            // ClickUtil.isFastClick() drops rapid repeat taps. The callback receives onClose
            // before dismiss() starts the close, which may be animated.
            view.findViewById(R.id.tvClose).setOnClickListener(view1 -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (callback != null) {
                    callback.onClose();
                }
                dialog.dismiss();
            });

            DialogLottieAnimationView bgLottie = view.findViewById(R.id.bgLottie);
            DialogLottieAnimationView fgLottie = view.findViewById(R.id.fgLottie);
            ImageView bgImg = view.findViewById(R.id.bgImg);

            // The URL, module name and placeholder image are always set. Only a non-null
            // composition makes the view visible and loops it with INFINITE repeat.
            bgLottie.setAeUrl(this.bgAnimUrl);
            bgLottie.setModuleName("ScenePopupDialog");
            bgLottie.setImageResource(R.drawable.activity_default_bg);
            if (bgComposition != null) {
                bgLottie.setVisibility(View.VISIBLE);
                bgLottie.setDrawingCacheEnabled(true);
                bgLottie.setRepeatCount(ValueAnimator.INFINITE);
                bgLottie.setComposition(bgComposition);
                bgLottie.playAnimation();
            } else {
                bgLottie.setVisibility(View.GONE);
            }

            fgLottie.setAeUrl(this.fgAnimUrl);
            fgLottie.setModuleName("ScenePopupDialog");
            fgLottie.setImageResource(R.drawable.activity_default_bg);
            if (fgComposition != null) {
                fgLottie.setVisibility(View.VISIBLE);
                fgLottie.setDrawingCacheEnabled(true);
                fgLottie.setRepeatCount(ValueAnimator.INFINITE);
                fgLottie.setComposition(fgComposition);
                fgLottie.playAnimation();
            } else {
                fgLottie.setVisibility(View.GONE);
            }
            // The coupon image URL is loaded into bgImg, which is a second tap target for confirm.
            ImageLoader2.withContext(context).loadSimple(imageUrl, bgImg);

            fgLottie.setOnClickListener(view1 -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                // With dismissOnConfirm set and compact off, the popup closes without notifying.
                // In all other cases onDslAction(null) is sent, and both remaining paths then
                // reach dismiss().
                if (dismissOnConfirm && !compact) {
                    dialog.dismiss();
                    return;
                }
                if (callback != null) {
                    callback.onDslAction(null);
                }
                if (dismissOnConfirm && compact) {
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
            });

            // Taps on the coupon image follow the same confirm logic as the foreground animation.
            bgImg.setOnClickListener(view1 -> {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (dismissOnConfirm && !compact) {
                    dialog.dismiss();
                    return;
                }
                if (callback != null) {
                    callback.onDslAction(null);
                }
                if (dismissOnConfirm && compact) {
                    dialog.dismiss();
                    return;
                }
                dialog.dismiss();
            });

            RecyclerView rvCoupons = view.findViewById(R.id.rvCoupons);
            rvCoupons.setLayoutManager(new LinearLayoutManager(context));
            LinearLayout llCoupons = view.findViewById(R.id.llCoupons);
            // The cast requires rvCoupons' parent in the layout to be a LinearLayout; otherwise a
            // ClassCastException is thrown here.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rvCoupons.getLayoutParams();

            // The list wraps its content by default, and only more than 3 coupons cap its height
            // so it scrolls. Example: 4 coupons give 224 dp in compact mode and 266 dp in full
            // mode, while 3 coupons wrap in both modes.
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (compact) {
                // Left, top and right padding are kept; only the bottom is replaced, with 56 dp
                // here and 14 dp in the full-mode branch.
                llCoupons.setPadding(llCoupons.getPaddingLeft(), llCoupons.getPaddingTop(), llCoupons.getPaddingRight(), DisplayUtil.dpToPx(context, compactBottomPaddingDp));
                if (packContents.size() > 3) {
                    //多于3个时，有行高限制
                    layoutParams.height = DisplayUtil.dpToPx(context, compactListHeightDp);
                }
            } else {
                llCoupons.setPadding(llCoupons.getPaddingLeft(), llCoupons.getPaddingTop(), llCoupons.getPaddingRight(), DisplayUtil.dpToPx(context, bottomPaddingDp));
                if (packContents.size() > 3) {
                    //多于3个时，有行高限制
                    layoutParams.height = DisplayUtil.dpToPx(context, listHeightDp);
                }
            }
            // Setting the params again applies the new height and requests a layout.
            rvCoupons.setLayoutParams(layoutParams);

            // A row tap forwards type and content to the caller's onClick and then dismisses.
            // onDslAction here goes to DslListenerHelper with this inner listener, not with the
            // caller's callback, and shouldIntercept always returns false.
            SceneCouponVer2Adapter adapter = new SceneCouponVer2Adapter(context, compact, packContents, new PopupCouponClickListener() {
                @Override
                public void onClose() {

                }

                @Override
                public boolean shouldIntercept() {
                    return false;
                }

                @Override
                public void onDslAction(String s) {
                    DslListenerHelper.onDslAction(this, s);
                }

                @Override
                public void onClick(String type, String content) {
                    if (callback != null) {
                        callback.onClick(type, content);
                    }
                    dialog.dismiss();
                }
            });
            rvCoupons.setAdapter(adapter);

            // The dialog is returned without being shown; the caller must call show().
            return dialog;
        }
    }

}
