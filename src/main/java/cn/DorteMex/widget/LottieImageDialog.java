/*
 * Shows a popup that displays either a network image or a looping Lottie animation, with a close
 * button and analytics events. Builder gathers the image URL, composition, size, listeners and
 * popup id. build creates the dialog, sizes its window and views, loads the image with a listener
 * and sets up the animation view. Each click handler runs its listener, dismisses the dialog and
 * logs through trackEvent. refreshData later replaces the image and animation of an existing
 * dialog from a HomePopupModel at a fixed size.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.home.entity.HomePopupModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.kf.R;
import cn.DorteMex.util.DensityUtil;

import com.airbnb.lottie.LottieComposition;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.splitview.DialogLottieAnimationView;

import org.json.JSONObject;

public class LottieImageDialog extends DialogBase {

    /**
     * Placeholder drawable used by refreshData while its image loads; Builder keeps its own copy
     * for build.
     */
    private int placeHolderResId = R.drawable.activity_default_bg;

    public interface CloseListener {
        void onClose();
    }

    public interface ReadyListener {
        void onReady();
    }


    public LottieImageDialog(Context context, int style) {
        super(context, style);
    }

    public static class Builder {
        private Context context;
        private String imageUrl;
        private LottieComposition composition;
        private int style;
        private String moduleName;
        private CloseListener closeListener;
        private OnPopLayerImageClickListener imageClickListener;
        private ReadyListener readyListener;
        /**
         * 弹层ID
         */
        private String popupId;

        private String aeUrl;
        private String description;

        /**
         * Pixel size from setSize; both stay 0 until it is called, which makes build fall back to
         * a size derived from the screen width.
         */
        private int width;
        private int height;

        public Builder setPopupId(@Nullable String popupId) {
            this.popupId = popupId;
            return this;
        }

        public Builder setAeUrl(String aeUrl) {
            this.aeUrl = aeUrl;
            return this;
        }

        /**
         * 弹层展示埋点
         *
         * @param isAuto 是否自动触发
         */
        public Builder trackShow(boolean isAuto) {
            // Logs activityPopover_show with property source, which records whether the popup
            // opened automatically or from a user click. popupId is read at this moment, so set it
            // before calling.
            DTEvent event = new DTEvent();
            event.setActivityId(popupId);
            event.setEventName("activityPopover_show");
            event.setPropertyKey("source");
            if (isAuto)
                event.setPropertyValue("自动");
            else event.setPropertyValue("用户点击");
            trackEvent(event);
            return this;
        }

        /**
         * Off by default, so touches outside the dialog do not close it unless this is enabled.
         */
        private boolean cancelOnTouchOutside = false;

        private int placeHolderResId = R.drawable.activity_default_bg;

        public Builder(Context context, int style) {
            this.context = context;
            this.style = style;
        }

        /**
         * 设置点击dialog之外区域是否取消。
         *
         * @param cancelOnTouchOutside true点击外部区域关闭，false不关闭
         */
        public Builder setCancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setComposition(LottieComposition composition) {
            this.composition = composition;
            return this;
        }

        public Builder setModuleName(String moduleName) {
            this.moduleName = moduleName;
            return this;
        }


        public Builder setCloseListener(CloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setImageClickListener(OnPopLayerImageClickListener imageClickListener) {
            this.imageClickListener = imageClickListener;
            return this;
        }

        public Builder setReadyListener(ReadyListener readyListener) {
            this.readyListener = readyListener;
            return this;
        }

        /**
         * Takes dp values and stores them in pixels through DensityUtil.dp2px; they only affect
         * STYLE_A.
         */
        public Builder setSize(int width, int height) {
            this.width = DensityUtil.dp2px(width);
            this.height = DensityUtil.dp2px(height);
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        /**
         * 构建弹层
         */
        public LottieImageDialog build() {
            final LottieImageDialog dialog = new LottieImageDialog(context, style);
            // Default width is 278/360 of the screen width with wrap-content height, for example
            // 834 on a 1080-pixel screen. For STYLE_A the setSize values are used when both are
            // positive. Otherwise the width is 270/375 of the screen and the height 355/270 of
            // that width, which gives 777 by 1021 on a 1080-pixel screen.
            int viewWidth = ScreenUtil.screenWidth * 278 / 360;
            int viewHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (style == STYLE_A) {
                viewWidth = width;
                if (viewWidth <= 0 || height <= 0) {
                    viewWidth = ScreenUtil.screenWidth * 270 / 375;
                    viewHeight = 355 * viewWidth / 270;
                } else {
                    viewHeight = height;
                }
            }

            // Only the window width is set here; the height goes to the image and animation views.
            // If the window is null, no views are configured and the dialog is returned as it is.
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = viewWidth;
                window.setAttributes(lp);

                dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);

                final int finalViewHeight = viewHeight;
                int finalViewWidth = viewWidth;
                // The close button runs onCloseClick, which notifies closeListener, dismisses the
                // dialog and logs a close event.
                dialog.getView().findViewById(R.id.imgClose).setOnClickListener(view -> onCloseClick(dialog, view));
                //弹层背景
                ImageView imageView = dialog.getView().findViewById(R.id.imgMain);
                // A null or empty URL hides the image view. Otherwise the view gets the computed
                // height, and a tap on it runs onImageClick.
                if (!TextUtils.isEmpty(imageUrl)) {
                    imageView.setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = finalViewHeight;
                    imageView.setLayoutParams(params);
                    imageView.setOnClickListener(view -> onImageClick(dialog, view));
                    // Both callbacks return false, so Glide carries on with its normal handling. A
                    // failed load dismisses the dialog if it is showing. A loaded image fires
                    // readyListener, which therefore never fires when there is no image URL.
                    ImageLoader.with(context).loadImageWithListener(placeHolderResId, imageUrl, imageView, finalViewWidth, finalViewHeight, new RequestListener() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                            //图片加载失败
                            if (dialog.isShowing())
                                dialog.dismiss();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            if (readyListener != null)
                                readyListener.onReady();
                            return false;
                        }
                    });
                } else imageView.setVisibility(View.GONE);

                DialogLottieAnimationView lottieAnimationView = dialog.getView().findViewById(R.id.imgLottie);
                lottieAnimationView.setTag(R.id.image_tag_id, imageUrl);
                lottieAnimationView.setAeUrl(aeUrl);
                lottieAnimationView.setModuleName(moduleName);
                lottieAnimationView.setImageResource(R.drawable.activity_default_bg);
                // A composition takes priority over the image: the image view is hidden even when
                // an image URL was given, and taps go to onActionClick instead.
                if (composition != null) {
                    imageView.setVisibility(View.GONE);
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    // The animation view receives the image view's own LayoutParams object with
                    // the computed height, so both views share one params instance.
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = finalViewHeight;
                    lottieAnimationView.setLayoutParams(params);
                    lottieAnimationView.setOnClickListener(view -> onActionClick(dialog, view));
                    lottieAnimationView.setDrawingCacheEnabled(true);
                    // A repeat count of -1 makes the animation loop without end.
                    lottieAnimationView.setRepeatCount(-1); //设置动画重放次数
                    lottieAnimationView.setComposition(composition);
                    lottieAnimationView.playAnimation();
                } else lottieAnimationView.setVisibility(View.GONE);
            }
            return dialog;
        }

        /**
         * 埋点
         */
        public void trackEvent(@NonNull DTEvent event) {
            // Builds a JSON object holding activityId plus one key and value from the event, then
            // logs it under the event name through EventTracker. Any exception is reported through
            // DTReportAPI and not rethrown, so tracking never stops the caller.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activityId", StringUtils.safeString(event.getActivityId()));
                jsonObject.put(StringUtils.safeString(event.getPropertyKey()), StringUtils.safeString(event.getPropertyValue()));
                EventTracker.getInstance().logEvent(event.getEventName(), jsonObject);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        }

        @SensorsDataInstrumented
        private void onCloseClick(LottieImageDialog dialog, View view) {
            // The listener runs before dismiss, and the close event with content 关闭 is logged
            // after both.
            if (closeListener != null)
                closeListener.onClose();
            dialog.dismiss();

            //关闭弹层点击埋点
            DTEvent event = new DTEvent();
            event.setActivityId(popupId);
            event.setEventName("activityPopover_click");
            event.setPropertyKey("content");
            event.setPropertyValue("关闭");
            trackEvent(event);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onImageClick(LottieImageDialog dialog, View view) {
            if (imageClickListener != null) {
                imageClickListener.onClick(view);

                //弹层内容点击埋点
                DTEvent dtDto = new DTEvent();
                dtDto.setPropertyKey("content");
                // Only click types 1 and 2 map to a property value; any other type logs the event
                // without one.
                int action = imageClickListener.clickType;
                if (1 == action) dtDto.setPropertyValue("点击查看");
                else if (2 == action) dtDto.setPropertyValue("立即领券");
                dtDto.setEventName("activityPopover_click");
                dtDto.setActivityId(popupId);
                trackEvent(dtDto);
            }
            // Every image tap dismisses the dialog, but the click event is only logged when a
            // listener is set.
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        @SensorsDataInstrumented
        private void onActionClick(LottieImageDialog dialog, View view) {
            // Unlike onImageClick, a tap on the animation logs no activityPopover_click event.
            if (imageClickListener != null) {
                imageClickListener.onClick(view);

            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

    }


    /**
     * 刷新
     */
    public void refreshData(final Context context, final HomePopupModel model, final LottieComposition composition) {
        // A null model leaves the dialog unchanged. The size is always the 270/375 fallback and
        // ignores any size given to Builder.
        if (model == null) return;
        final int finalViewWidth = ScreenUtil.screenWidth * 270 / 375;
        final int finalViewHeight = 355 * finalViewWidth / 270;

        Window window = getWindow();
        if (window != null) {
            //弹层背景
            ImageView imageView = getView().findViewById(R.id.imgMain);
            if (imageView != null) {
                if (!TextUtils.isEmpty(model.getImageurl())) {
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.height = finalViewHeight;
                    imageView.setLayoutParams(params);
                    imageView.setVisibility(View.VISIBLE);
                    // Loads without a listener, so a failure here does not dismiss the dialog and
                    // readyListener is not called.
                    ImageLoader.with(context).loadImage(placeHolderResId, model.getImageurl(), imageView);
                } else {
                    imageView.setVisibility(View.GONE);
                }
            }
            // No click listeners are set here; each view keeps whatever listener it already had.
            DialogLottieAnimationView lottieAnimationView = getView().findViewById(R.id.imgLottie);
            lottieAnimationView.setTag(R.id.image_tag_id, model.getImageurl());
            lottieAnimationView.setAeUrl(model.getFileUrl());
            lottieAnimationView.setModuleName("HomePopups");
            lottieAnimationView.setImageResource(R.drawable.activity_default_bg);
            if (composition != null) {
                if (imageView != null)
                    imageView.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                params.height = finalViewHeight;
                lottieAnimationView.setLayoutParams(params);
                lottieAnimationView.setDrawingCacheEnabled(true);
                lottieAnimationView.setRepeatCount(-1); //设置动画重放次数
                lottieAnimationView.setComposition(composition);
                lottieAnimationView.playAnimation();
            } else lottieAnimationView.setVisibility(View.GONE);

        }
    }

    /**
     * A layout resource id; build compares the style argument with it to decide whether STYLE_A
     * sizing applies.
     */
    public static final int STYLE_A = cn.DorteMex.android.R.layout.dialog_lottie_image_style;
}
