/*
 * Header row of the message list, holding a prompt to turn on notification permission and a
 * carousel of banners. bindBanners shows the prompt when enable is false, sends permission
 * tracking only when the prompt's state changes, and keeps only banners that have an image. The
 * row is hidden only when there is no prompt and no image to show. Tapping a banner reports it and
 * opens its route, and the prompt's button opens this app's system settings page.
 */
package cn.DorteMex.Activity.MessageManage.viewholder;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.Activity.MyPersonCenter.view.CommonActivityBanner;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import indicator.IndicatorStyle;
import listener.DisclaimerListener;
import cn.DorteMex.util.TuHuLog;

/**
 * 消息中心的通知权限提示+顶部banner
 */
public class MessageListBannerViewHolder extends BaseViewHolder implements View.OnClickListener {
    private CommonActivityBanner bannerView;
    private LinearLayout notificationLayout;
    private TextView notificationText;
    /**
     * Despite its name, this holds whether the prompt was shown on the last bind (the negation of
     * enable). Because it starts as false, a first bind with enable true sends no permission
     * event.
     */
    private boolean notificationEnabled = false;
    private IndicatorStyle indicatorEntity;

    public MessageListBannerViewHolder(@NonNull View itemView) {
        super(itemView);
        // The banner is screen-wide and 6/25 as tall as it is wide. For example, a width of 1080
        // gives 259.2, which the cast cuts to 259.
        bannerView = (CommonActivityBanner) itemView.findViewById(R.id.banner_member);
        bannerView.setBannerImgWidth(ScreenUtil.screenWidth);
        bannerView.setBannerImgHeight((int) (ScreenUtil.screenWidth * 6 / 25f));

        notificationLayout = itemView.findViewById(R.id.ll_open_notification);
        notificationText = itemView.findViewById(R.id.tv_open_notification);
        // This holder itself handles the button's clicks in onClick.
        itemView.findViewById(R.id.btn_open_notification).setOnClickListener(this);

        // The row stays hidden until bindBanners has something to show.
        setDataVisible(false);
    }

    /**
     * 点击去开启埋点
     */
    private void trackTurnOnClick() {
        TuHuLog.getInstance().logClick(context, BaseActivity.PreviousClassName, "MessageListActivity", "turn_on_click", "去开启");
    }

    /**
     * 获取权限埋点
     *
     * @param isOpen 是否有权限
     */
    private void trackPermission(boolean isOpen) {
        // The permission state is sent as a JSON string whose push_permission field is either "开启"
        // or "未开启".
        JSONObject object = new JSONObject();
        object.put("push_permission", isOpen ? "开启" : "未开启");
        TuHuLog.getInstance().logEvent(context, BaseActivity.PreviousClassName, "MessageListActivity", "messagebox_permission", JSON.toJSONString(object));
    }

    private void openNotificationSettings(View view) {
        TrackUtil.reportClickElementExtra("enable_push_promote", null, null, null);
        trackTurnOnClick();
        Intent localIntent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an Activity.
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package:" URI with this app's package name makes the settings screen open on this
        // app's details.
        localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(localIntent);
    }

    public void bindBanners(final List<BannerBean> banners, boolean enable, String showText) {
        // A true value means permission is off and the prompt must show.
        boolean isOpenNotification = !enable;
        if (isOpenNotification) {
            String text = context.getResources().getString(R.string.open_notification);
            // An empty showText falls back to the open_notification string resource.
            if (TextUtils.isEmpty(showText)) {
                showText = text;
            }
            notificationText.setText(showText);
            notificationLayout.setVisibility(View.VISIBLE);
            // The row is made visible here so the prompt still shows when there are no banners.
            setDataVisible(true);
        } else {
            notificationLayout.setVisibility(View.GONE);
        }
        // The tracking runs only when the state changes. For example, if the first bind has enable
        // false, the state goes from false to true, so the holder reports "未开启" and the show
        // event. Later binds with the same state report nothing.
        if (notificationEnabled != isOpenNotification) {
            trackPermission(enable);
            if (isOpenNotification) {
                TrackUtil.reportShowElementExtra("enable_push_promote", null, null);
            }
            notificationEnabled = isOpenNotification;
        }

        // With no banners, the row is hidden only if the prompt is hidden too.
        if (banners == null || banners.isEmpty()) {
            if (!isOpenNotification) {
                setDataVisible(false);
            }
            return;
        }

        ArrayList<String> imgList = new ArrayList<>();
        final ArrayList<BannerBean> shownBanners = new ArrayList<>();
        // Banners with an empty image URL are dropped; shownBanners keeps the remaining banners in
        // the same order as imgList.
        for (BannerBean banner : banners) {
            String img = banner.getImage();
            if (!TextUtils.isEmpty(img)) {
                imgList.add(img);
                shownBanners.add(banner);
            }
        }

        // If every banner lacked an image, this is handled the same as having no banners.
        if (imgList.isEmpty()) {
            if (!isOpenNotification) {
                setDataVisible(false);
            }
            return;
        }

        setDataVisible(true);

        // Each value is converted from dp. For example, dpToPx(8) at density 3 gives 24.5, which
        // is cut to 24.
        indicatorEntity = new IndicatorStyle(dpToPx(8)
                , dpToPx(3)
                , dpToPx(5)
                , dpToPx(2)
                , dpToPx(2)
                , dpToPx(8));

        bannerView.setIndicatorEntity(indicatorEntity);
        // The carousel reports indexes into imgList, and those line up with shownBanners.
        bannerView.setBanner(context, imgList, new DisclaimerListener() {
            @Override
            public void onItemClick(int index) {
                // The index is bounds-checked against shownBanners, so an out-of-range
                // index is ignored instead of throwing.
                if (index < 0 || index >= shownBanners.size()) {
                    return;
                }

                BannerBean banner = shownBanners.get(index);
                // A banner with no route is neither tracked nor opened.
                if (banner == null || TextUtils.isEmpty(banner.getRoute())) {
                    return;
                }

                TrackUtil.reportBannerContentClick(
                        banner.getId(),
                        "message_box_top",
                        banner.getImage(),
                        banner.getRoute(),
                        index);

                // The cast requires context to be an Activity; any other Context throws a
                // ClassCastException here.
                RouterUtil.navigate((Activity) context, banner.getRoute());
            }
        });
    }

    protected int dpToPx(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 2dp at density 2.75
        // gives 5.5 + 0.5 = 6.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the open-notification button is handled, but trackViewOnClick runs for every click.
        if (v.getId() == R.id.btn_open_notification) {
            openNotificationSettings(v);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
