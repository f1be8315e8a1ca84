/*
 * A centred image pop-up for activity promotions, built through a Builder that gathers style,
 * size, image URLs, listeners and tracking ids. build creates the dialog from the chosen layout,
 * sizes its window width and main image from AppState.launchCount, and loads the image with Glide,
 * dismissing the dialog if that load fails. The fourth style adds a header image and a list of
 * activities. Taps on the image, on an activity row or on the close button forward to the caller's
 * listener, dismiss the dialog and send an activityPopover_click event when their conditions hold,
 * while reportShow sends the matching activityPopover_show event; all of these events go through
 * reportEvent.
 */
package cn.DorteMex.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.domain.activity.ActivityBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.activitydialog.ActivityDialogImgAdapter;
import cn.DorteMex.widget.pop.OnPopLayerImageClickListener;
import cn.dortemex.util.DisplayUtil;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.core.android.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import activitycenter.ActivityCenterClickListener;

import dimen.DimenUtil;

import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SingleImageDialog extends DialogBase {

    /**
     * Layout resources passed as styleId; build compares styleId against them to choose sizes, so
     * any other layout keeps the default width and a wrap-content image height.
     */
    public static final int STYLE_A = R.layout.dialog_big_image;
    public static final int STYLE_B = R.layout.dialog_big_image_style_b;
    public static final int STYLE_C = R.layout.dialog_big_image_order_success;
    public static final int STYLE_D = R.layout.dialog_big_images_style_d;

    public SingleImageDialog(Context context, int resId) {
        super(context, resId);
    }

    public interface OnCloseListener {
        void onClose();
    }

    public interface OnLoadSuccessListener {
        void onLoadSuccess();
    }

    /**
     * Holds every option until build is called. Options read in build take effect only if they are
     * set before it, while the click handlers and reportShow read the tracking fields at the
     * moment they run.
     */
    public static class Builder {

        public Context context;

        public int styleId;

        public boolean cancelable;

        public int imageWidth;
        public int imageHeight;

        /**
         * Placeholder resource for the main image; build replaces it with -1 for the first and
         * third styles, and that change stays on the Builder.
         */
        public int defaultBgRes;

        public String imageUrl;
        /**
         * The most recently built dialog; the image, row and close handlers dismiss this one.
         */
        public SingleImageDialog dialog;

        public String headImageUrl;

        public ActivityCenterClickListener activityClickListener;
        public OnCloseListener closeListener;
        public OnLoadSuccessListener showListener;
        public OnPopLayerImageClickListener imageClickListener;

        /**
         * Source of the rows in the fourth style's list and of the id and type lists in show
         * events.
         */
        public List<ActivityBean> activityList;

        public String activityType;

        public String activityId;

        public String extra1;
        public String extra2;
        public String extra3;
        public String pid;
        public String pageUrl;

        public String extraId;

        public String tid;

        public String vehicleId;

        // Whether the close button is shown; it is unless setShowClose(false) is called.
        public boolean showClose = true;

        /**
         * cancelable starts true and the three extras start as empty strings, so they are not null
         * in events unless a setter passes null.
         */
        public Builder(Context context, int styleId) {
            this.context = context;
            this.cancelable = true;
            this.defaultBgRes = R.drawable.activity_default_bg;
            this.styleId = styleId;
            this.extra1 = "";
            this.extra2 = "";
            this.extra3 = "";
        }

        /**
         * 设置extraId
         *
         * @param extra1 extraId
         */
        public Builder setExtraId(String extra1) {
            this.extraId = extra1;
            return this;
        }

        /**
         * 设置extra1
         *
         * @param extra1 活动弹层参数1
         */
        public Builder setExtra1(String extra1) {
            this.extra1 = extra1;
            return this;
        }

        /**
         * 设置vehicleId
         *
         * @param vehicleId 车型id
         */
        public Builder setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
            return this;
        }

        /**
         * 设置tid
         *
         * @param tid tid
         */
        public Builder setTid(String tid) {
            this.tid = tid;
            return this;
        }

        /**
         * 设置extra2
         *
         * @param extra2 活动弹层参数2
         */
        public Builder setExtra2(String extra2) {
            this.extra2 = extra2;
            return this;
        }

        /**
         * 设置extra3
         *
         * @param extra3 活动弹层参数3
         */
        public Builder setExtra3(String extra3) {
            this.extra3 = extra3;
            return this;
        }

        public SingleImageDialog build() {
            dialog = new SingleImageDialog(context, styleId);
            // The Runnable is copied to a final local, so the lambda keeps the listener that was
            // set at build time even if the field changes later.
            if (dismissListener != null) {
                final Runnable onDismiss = dismissListener;
                dialog.setOnDismissListener((DialogInterface d) -> onDismiss.run());
            }
            // The width defaults to 278/360 of AppState.launchCount in integer arithmetic; with
            // 1080 that is 1080 * 278 / 360 = 834.
            int width = AppState.launchCount * 278 / 360;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (styleId == STYLE_A) {
                width = AppState.launchCount * 278 / 360;
                defaultBgRes = -1;
            } else if (styleId == STYLE_B) {
                // An explicit size is used only when both parts are positive. Otherwise, with
                // launchCount 1080, the image gets 1080 * 264 / 360 = 792 by 1080 * 347 / 360 =
                // 1041.
                if (imageWidth > 0 && imageHeight > 0) {
                    width = imageWidth;
                    height = imageHeight;
                } else {
                    width = AppState.launchCount * 264 / 360;
                    height = AppState.launchCount * 347 / 360;
                }
            } else if (styleId == STYLE_C) {
                // With launchCount 1080 this gives 768 by 912, and the third style also drops the
                // default placeholder.
                width = AppState.launchCount * 256 / 360;
                height = AppState.launchCount * 304 / 360;
                defaultBgRes = -1;
            } else if (styleId == STYLE_D) {
                // With launchCount 1080 this gives 810 by 1065; the same height later caps the
                // activity list container.
                width = AppState.launchCount * 270 / 360;
                height = AppState.launchCount * 355 / 360;
            }
            Window w = dialog.getWindow();
            // Without a window, no view is wired or loaded and the bare dialog is returned.
            if (w != null) {
                WindowManager.LayoutParams lp = w.getAttributes();
                // Only the window width is set; the chosen height goes to the main image instead.
                lp.width = width;
                w.setAttributes(lp);
                dialog.setCanceledOnTouchOutside(cancelable);
                dialog.getView().findViewById(R.id.imgClose).setOnClickListener(this::onCloseClick);
                dialog.getView().findViewById(R.id.imgClose).setVisibility(showClose ? View.VISIBLE : View.GONE);
                ImageView imageView = dialog.getView().findViewById(R.id.imgMain);
                imageView.getLayoutParams().height = height;
                // Taps on the main image go to onImageClick, then to the analytics click helper.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        onImageClick(view);
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
                // Loads imageUrl at the computed size with defaultBgRes as the placeholder; both
                // callbacks return false, so Glide still applies its own result to the view.
                GlideImageLoader.withContext(context).loadWithSizeListener(defaultBgRes, imageUrl,
                        imageView, width, height, new RequestListener() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                                // A failed load closes the dialog only if it is already showing,
                                // which also runs any dismiss listener; showListener is told only
                                // of successful loads.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                                if (showListener != null) {
                                    showListener.onLoadSuccess();
                                }
                                return false;
                            }
                        });
                if (styleId == STYLE_D) {
                    //适配最大高度
                    MaxHeightLayout maxHeightLayout = dialog.getView().findViewById(R.id.ll_activity_center);
                    // Caps the container's height at the height computed for this style.
                    if (maxHeightLayout != null) maxHeightLayout.setMaxHeight(height);


                    ImageView headImage = dialog
                            .getView().findViewById(R.id.iv_head_img);
                    RecyclerView recyclerView = dialog
                            .getView().findViewById(R.id.recyclerView);
                    if (headImage != null) {
                        // With no header URL, the header gets a fixed 101dp height and the list is
                        // shown at once. With a URL, the list becomes visible only after the
                        // header loads or fails, so it does not appear before the header has
                        // settled.
                        if (TextUtils.isEmpty(headImageUrl)) {
                            LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(101));
                            headImage.setLayoutParams(lp1);
                            if (recyclerView != null) {
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            GlideImageLoader.createForContext(context).loadTopCornersWithCallback(
                                    headImageUrl, headImage, DimenUtil.dpToPx(5), DimenUtil.dpToPx(5), 0, 0,
                                    new ImageTarget<Drawable>() {
                                        @Override
                                        public void onLoadCleared(@Nullable Drawable placeholder) {

                                        }

                                        @Override
                                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                            headImage.setImageDrawable(resource);
                                            if (recyclerView != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                            }
                                        }

                                        @Override
                                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                            // On failure the header falls back to the same 101dp
                                            // height used when no URL is given.
                                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.dpToPx(101));
                                            headImage.setLayoutParams(lp);
                                            if (recyclerView != null) {
                                                recyclerView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    });
                        }
                    }

                    if (recyclerView != null) {
                        // The adapter gets activityList as it is; each row click goes through the
                        // anonymous listener below.
                        recyclerView.setLayoutManager(new LinearLayoutManager(context));
                        recyclerView.setAdapter(new ActivityDialogImgAdapter(context, activityList, new ActivityCenterClickListener() {
                            @Override
                            public void onActivityClick(ActivityBean activityBean) {
                                // Without an activityClickListener, a row tap does nothing: no
                                // event is sent and the dialog stays open.
                                if (activityClickListener != null) {
                                    activityClickListener.onActivityClick(activityBean);
                                    ActivityTrackEvent activityTrackEvent = new ActivityTrackEvent();
                                    activityTrackEvent.attrKey = "content";
                                    activityTrackEvent.attrValue = "立即领券";
                                    activityTrackEvent.eventName = "activityPopover_click";
                                    // The id and type come from the tapped row rather than the
                                    // Builder, while extraId, tid and vehicleId come from the
                                    // Builder; the extras are not sent for row taps.
                                    activityTrackEvent.activityId = activityBean.getActivityId();
                                    activityTrackEvent.extraId = extraId;
                                    activityTrackEvent.tid = tid;
                                    activityTrackEvent.vehicleId = vehicleId;
                                    activityTrackEvent.activityType = activityBean.getActivityType();
                                    reportEvent(activityTrackEvent);
                                    if (dialog != null && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }

                            }
                        }));
                    }
                }
            }
            return dialog;
        }

        /**
         * Reports only when an image listener is set. clickType 1 or 2 picks the content label,
         * and any other value leaves attrValue null before reportEvent. The dialog is dismissed
         * either way.
         */
        public final void onImageClick(View view) {
            if (imageClickListener != null) {
                imageClickListener.onClick(view);
                ActivityTrackEvent activityTrackEvent = new ActivityTrackEvent();
                activityTrackEvent.attrKey = "content";
                if (imageClickListener.clickType == 1) {
                    activityTrackEvent.attrValue = "点击查看";
                } else if (imageClickListener.clickType == 2) {
                    activityTrackEvent.attrValue = "立即领券";
                }
                activityTrackEvent.eventName = "activityPopover_click";
                activityTrackEvent.activityId = activityId;
                activityTrackEvent.extraId = extraId;
                activityTrackEvent.tid = tid;
                activityTrackEvent.vehicleId = vehicleId;
                activityTrackEvent.extra1 = extra1;
                activityTrackEvent.extra2 = extra2;
                activityTrackEvent.extra3 = extra3;
                activityTrackEvent.activityType = activityType;
                reportEvent(activityTrackEvent);
            }

            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        @SensorsDataInstrumented
        private void onCloseClick(View view) {
            closeDialog();
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }

        /**
         * Runs the close listener, dismisses the dialog if it is showing, and then always sends a
         * close event, even when no dialog was built or shown.
         */
        public final void closeDialog() {
            if (closeListener != null) {
                closeListener.onClose();
            }
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

            ActivityTrackEvent activityTrackEvent = new ActivityTrackEvent();
            activityTrackEvent.activityId = activityId;
            activityTrackEvent.extraId = extraId;
            activityTrackEvent.tid = tid;
            activityTrackEvent.vehicleId = vehicleId;
            activityTrackEvent.eventName = "activityPopover_click";
            activityTrackEvent.attrKey = "content";
            activityTrackEvent.attrValue = "关闭";
            activityTrackEvent.extra1 = extra1;
            activityTrackEvent.extra2 = extra2;
            activityTrackEvent.extra3 = extra3;
            activityTrackEvent.activityType = activityType;
            reportEvent(activityTrackEvent);
        }


        /**
         * Turns an event into a JSON payload and sends it under the event's name. attrKey becomes
         * a key of its own, such as content or source. PID, activityId and activityType are always
         * written after passing through TextUtil.nullToEmpty, while the optional keys are added
         * only when not blank. Any exception while building or sending is reported and swallowed,
         * so nothing is tracked for that call.
         */
        public void reportEvent(@NonNull ActivityTrackEvent event) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("activityId", TextUtil.nullToEmpty(event.getActivityId()));
                jsonObject.put("activityType", TextUtil.nullToEmpty(event.getActivityType()));
                jsonObject.put(TextUtil.nullToEmpty(event.getAttrKey()), TextUtil.nullToEmpty(event.getAttrValue()));
                jsonObject.put("PID", TextUtil.nullToEmpty(event.getPid()));
                if (!TextUtil.isBlankText(event.getPageUrl())) {
                    jsonObject.put("pageUrl", TextUtil.nullToEmpty(event.getPageUrl()));
                }

                if (!TextUtil.isBlankText(event.getVehicleId())) {
                    jsonObject.put("vehicleId", TextUtil.nullToEmpty(event.getVehicleId()));
                }

                if (!TextUtil.isBlankText(event.getTid())) {
                    jsonObject.put("tid", TextUtil.nullToEmpty(event.getTid()));
                }

                if (!TextUtil.isBlankText(event.getOrderId())) {
                    jsonObject.put("orderid", TextUtil.nullToEmpty(event.getOrderId()));
                }

                if (!TextUtil.isBlankText(event.getOrderType())) {
                    jsonObject.put("orderType", TextUtil.nullToEmpty(event.getOrderType()));
                }

                // 如果是曝光 获取id列表与type列表 默认为空
                if (TextUtils.equals("activityPopover_show", event.getEventName())) {
                    // 获取弹层中活动列表的bean
                    ArrayList<String> activityIds = new ArrayList<>();
                    // Only show events carry the activity lists and the isSupportMultiActivity
                    // flag.
                    ArrayList<String> activityTypes = new ArrayList<>();
                    // 是否支持多活动的标志 数组不为空并且数组长度大于0
                    // 活动列表不为空
                    if (activityList != null && activityList.size() > 0) {
                        jsonObject.put("isSupportMultiActivity", true);
                        for (int i = 0; i < activityList.size(); i++) {
                            if (activityList.get(i) != null) {
                                // Empty ids are added as empty strings so each id keeps its list
                                // position, whereas empty types are skipped, so the type list can
                                // be shorter; null rows are skipped in both. For rows with ids a,
                                // empty and c and types x, empty and z, the lists are [a, "", c]
                                // and [x, z].
                                if (TextUtils.isEmpty(activityList.get(i).getActivityId())) {
                                    activityIds.add("");
                                } else {
                                    activityIds.add(activityList.get(i).getActivityId());
                                }
                                if (!TextUtils.isEmpty(activityList.get(i).getActivityType())) {
                                    activityTypes.add(activityList.get(i).getActivityType());
                                }
                            }
                        }
                    } else {
                        // A null or empty list still writes both arrays, each of them empty.
                        jsonObject.put("isSupportMultiActivity", false);
                    }
                    jsonObject.put("activityIdList", new JSONArray(activityIds));
                    jsonObject.put("activitytypelist", new JSONArray(activityTypes));
                }
                EventTracker.getInstance().track2(event.getEventName(), jsonObject);
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.getMessage();
            }
        }

        public Builder setActivityList(List<ActivityBean> activityList) {
            this.activityList = activityList;
            return this;
        }

        public Builder setActivityId(@Nullable String activityId) {
            this.activityId = activityId;
            return this;
        }

        public Builder setActivityType(String activityType) {
            this.activityType = activityType;
            return this;
        }


        /**
         * 曝光上报
         *
         * @param autoShow 是否是自动弹出弹层 true为自动 false为手动
         */
        public Builder reportShow(boolean autoShow) {
            // Builds the show event from the Builder fields at call time and needs no built
            // dialog, so ids and extras set later are not included.
            ActivityTrackEvent event = new ActivityTrackEvent();
            event.activityId = activityId;
            event.eventName = "activityPopover_show";
            event.attrKey = "source";
            event.extra1 = extra1;
            event.extra2 = extra2;
            event.extra3 = extra3;
            event.extraId = extraId;
            event.tid = tid;
            event.vehicleId = vehicleId;
            event.activityType = activityType;
            // attrKey is source, and the value records whether the pop-up opened by itself or
            // after a user tap.
            if (autoShow) {
                event.attrValue = "自动";
            } else {
                event.attrValue = "用户点击";
            }
            reportEvent(event);
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Route of the image; the caller's image click listener opens it. */
        public String routeUrl;

        public Builder setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
            return this;
        }

        public Builder setCloseVisible(boolean closeVisible) {
            return setShowClose(closeVisible);
        }

        /**
         * Only the outside-touch behaviour changes, because build passes this flag to
         * setCanceledOnTouchOutside.
         */
        public Builder setCanceledOnTouchOutside(boolean cancelable) {
            return setCancelable(cancelable);
        }

        /** Called when the built dialog is dismissed. */
        public Runnable dismissListener;

        public Builder setOnDismissListener(Runnable dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public Builder setHeadImageUrl(String headImageUrl) {
            this.headImageUrl = headImageUrl;
            return this;
        }

        public Builder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setActivityClickListener(ActivityCenterClickListener activityClickListener) {
            this.activityClickListener = activityClickListener;
            return this;
        }

        public Builder setCloseListener(OnCloseListener closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder setOnImageClickListener(OnPopLayerImageClickListener imageClickListener) {
            this.imageClickListener = imageClickListener;
            return this;
        }

        public Builder setShowListener(OnLoadSuccessListener showListener) {
            this.showListener = showListener;
            return this;
        }

        /**
         * Takes dp and stores pixels; the second style is the only one that reads these values,
         * and only when both are positive.
         */
        public Builder setImageSize(int width, int height) {
            this.imageWidth = DisplayUtil.dpToPxStatic(width);
            this.imageHeight = DisplayUtil.dpToPxStatic(height);
            return this;
        }
    }

}
