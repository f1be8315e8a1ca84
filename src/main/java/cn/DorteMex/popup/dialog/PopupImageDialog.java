/*
 * Builds and shows a full-window popup that displays one image, loaded from a URL or from a
 * bundled fallback drawable, plus an optional looping Lottie animation view. Builder gathers the
 * required context and URLs and the optional listener, composition, animation URL and fallback
 * flag. build() inflates the layout, sizes the image and the animation to one box derived from
 * screen width, and wires the taps. Each tap reports to the ActionListener if one is set, then
 * dismisses the dialog, then records the click with Sensors Data.
 */
package cn.DorteMex.popup.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ImageLoader2;
import cn.dortemex.util.Util;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieDrawable;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.dortemex.splitview.DialogLottieAnimationView;

import cn.DorteMex.widget.pop.CouponClickListener;

import listener.ActionListener;

public class PopupImageDialog extends Dialog {

    private final String mActionBgImg;
    private final String mLinkUrl;
    private final Context mContext;

    /**
     * Private, so instances come only from Builder.build(), which sets the content view and click
     * handlers after this constructor runs.
     */
    private PopupImageDialog(Builder builder) {
        super(builder.context, R.style.Dialog);
        this.mContext = builder.context;
        this.mActionBgImg = builder.imageUrl;
        this.mLinkUrl = builder.linkUrl;
    }

    @Override
    public void show() {
        // When Util.isContextInvalid returns true, the call returns silently and super.show()
        // never runs.
        if (Util.isContextInvalid(mContext)) return;
        super.show();
    }

    public static class Builder {

        public final Context context;
        public final String imageUrl;
        public final String linkUrl;
        /**
         * Optional; every click handler in build() checks it for null, so leaving it unset only
         * drops the callbacks.
         */
        public ActionListener listener;
        public String aeUrl;
        public LottieComposition composition;
        /**
         * Only its sign is read. A value above zero enables the bundled fallback image when
         * imageUrl is empty; the default zero, or a negative value, leaves imgMain as the layout
         * defines it.
         */
        public int fallbackImageFlag;

        public Builder(Context context, String imageUrl, String linkUrl) {
            this.context = context;
            this.imageUrl = imageUrl;
            this.linkUrl = linkUrl;
        }

        public Builder setListener(ActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Coupon-style listener: a tap on the image is reported as onCouponClick(null).
         */
        public Builder setListener(final CouponClickListener listener) {
            // A null argument clears any listener set before; back presses are answered with
            // false.
            this.listener = null == listener ? null : new ActionListener() {
                @Override
                public void onClose() {
                    listener.onClose();
                }

                @Override
                public void onImageClick() {
                    listener.onCouponClick(null);
                }

                @Override
                public boolean onBackPressed() {
                    return false;
                }
            };
            return this;
        }

        public Builder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        public Builder setFallbackImageFlag(int flag) {
            this.fallbackImageFlag = flag;
            return this;
        }

        /**
         * Alias that forwards to setFallbackImageFlag.
         */
        public Builder setFallbackFlag(int flag) {
            return setFallbackImageFlag(flag);
        }

        public Builder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        public PopupImageDialog build() {
            PopupImageDialog dialog = new PopupImageDialog(this);
            View contentView = LayoutInflater.from(this.context).inflate(R.layout.popup_image_dialog, null);
            dialog.setContentView(contentView);

            // Multiplies before dividing, so integer truncation happens only at the end. For
            // example, a screen width of 1080 gives width 1080*270/360 = 810 and height
            // 810*355/270 = 1065.
            int width = AppState.screenWidth * 270 / 360;
            int height = width * 355 / 270;

            // getWindow() may return null, and then the window keeps its default size. Otherwise
            // the window fills the screen, and the visible size comes from the views sized below.
            Window window = dialog.getWindow();
            if (null != window) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }

            dialog.setCanceledOnTouchOutside(false);

            // The listener runs before the dialog is dismissed, and the analytics call comes last.
            contentView.findViewById(R.id.imgClose).setOnClickListener(v -> {
                if (null != this.listener) {
                    this.listener.onClose();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            ImageView ivGroupCouponImg = contentView.findViewById(R.id.imgMain);
            ivGroupCouponImg.setOnClickListener(v -> {
                if (null != this.listener) {
                    this.listener.onImageClick();
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

            // With no image URL, the fixed-size fallback drawable appears only when
            // fallbackImageFlag is positive; otherwise nothing is loaded into imgMain.
            if (TextUtils.isEmpty(imageUrl)) {
                if (fallbackImageFlag > 0) {
                    ivGroupCouponImg.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                    ivGroupCouponImg.setImageResource(R.drawable.img_popup_login);
                }
            } else {
                // Loads the URL at the computed width and height, the same box the animation view
                // gets below.
                ImageLoader2.withContext(this.context)
                        .loadSizedUrl(imageUrl, ivGroupCouponImg, width, height);
            }

            DialogLottieAnimationView imgLottie = contentView.findViewById(R.id.imgLottie);
            // The tag, animation URL, module name and placeholder drawable are set whether or not
            // a composition exists, before the visibility choice below.
            imgLottie.setTag(R.id.image_tag_id, imageUrl);
            imgLottie.setAeUrl(this.aeUrl);
            imgLottie.setModuleName("GlobalPopupDialog");
            imgLottie.setImageResource(R.drawable.activity_default_bg);
            // With a composition, the animation view takes the image's size, mirrors the image tap
            // and loops without end. Without one it is set to GONE, so it takes no space.
            if (null != composition) {
                imgLottie.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                imgLottie.setVisibility(View.VISIBLE);

                imgLottie.setOnClickListener(v -> {
                    if (null != this.listener) {
                        this.listener.onImageClick();
                    }
                    dialog.dismiss();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                imgLottie.setDrawingCacheEnabled(true);
                imgLottie.setRepeatCount(LottieDrawable.INFINITE);
                imgLottie.setComposition(this.composition);
                imgLottie.playAnimation();
            } else {
                imgLottie.setVisibility(View.GONE);
            }

            return dialog;
        }

    }

}
