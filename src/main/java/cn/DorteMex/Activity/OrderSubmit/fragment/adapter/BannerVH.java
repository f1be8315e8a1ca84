/*
 * Shows one banner image in a list row and reports its exposure and clicks to the analytics
 * tracker. bindData hides the row when the template or its background image is missing. Otherwise
 * it sizes the image to a fixed aspect ratio, loads it, sets or clears the click route and records
 * an exposure. setOrderInfo supplies the order id and business line that both tracking events
 * carry, so it must run before bindData for the exposure event to include them. A holder sends the
 * exposure event at most once.
 */
package cn.DorteMex.Activity.OrderSubmit.fragment.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.scene.TemplateBean;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ScreenInfo;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.DorteMex.util.DensityUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BannerVH extends BaseViewHolder {

    /**
     * Filled by ButterKnife in the constructor. Its height is overwritten on every bind.
     */
    @BindView(R.id.banner_imageView)
    ImageView ivBanner;
    /**
     * Sent as empty strings in tracking events while still null.
     */
    private String orderId;
    private String businessLine;

    /**
     * Both hold the values from the last bound template. The click listener reads hrefUrl when it
     * runs, so it uses whatever the latest bind stored.
     */
    private String hrefUrl, backgroundImage;


    /**
     * 是否统计过位点曝光
     */
    private boolean listingTracked = false;

    public BannerVH(View itemView) {
        super(itemView);
        // Fills ivBanner from itemView. This must happen before bindData touches the view.
        ButterKnife.bind(this, itemView);
    }


    public void bindData(final TemplateBean templateBean) {

        // A null template hides the row and skips tracking entirely.
        if (templateBean == null) {
            setVisible(false);
            return;
        }

        backgroundImage = templateBean.getBackGroundImage();
        hrefUrl = templateBean.getHrefUrl();

        /*
         * 显示条件：背景图片有值
         */
        if (TextUtils.isEmpty(backgroundImage)) {
            setVisible(false);
            return;
        }

        //背景大图高度按 1080:260 的宽高比计算
        //屏幕宽度 - padding
        int itemWidth = ScreenInfo.screenWidth - DensityUtil.dp2px(context, 16 * 2);
        // For example, on a 1080 px screen where dp2px(32) returns 96, itemWidth is 984 and
        // itemHeight is 984 * 260 / 1080 = 236 after integer division.
        int itemHeight = itemWidth * 260 / 1080;
        // Edits the view's existing layout params in place, so this relies on getLayoutParams not
        // returning null.
        ivBanner.getLayoutParams().height = itemHeight;

        ImageLoader.with(context).load(backgroundImage, ivBanner);
        // Any earlier listener is removed when hrefUrl is empty.
        if (hrefUrl != null && !TextUtils.isEmpty(hrefUrl)) {
            ivBanner.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // The click is recorded before the route is opened.
                    trackPlaceClick(templateBean);
                    //跳转
                    RouterUtil.open(context, hrefUrl);
                    // Reports the click to the Sensors Data auto-track helper, as the
                    // @SensorsDataInstrumented annotation on onClick indicates.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            ivBanner.setOnClickListener(null);
        }
        //曝光
        trackPlaceListing(templateBean);

        // Reached only after sizing, loading, listener setup and the exposure call. Every early
        // return above leaves the row hidden.
        setVisible(true);
    }

    /**
     * Sends a clickPlaceListing event for the single banner slot, with itemIndex fixed at 0 and
     * placeIdStr at "1". If a JSON put fails, the stack trace is printed and the event is not
     * sent.
     */
    public void trackPlaceClick(TemplateBean benefitsData) {

        JSONObject properties = new JSONObject();

        try {

            // benefitsData is the non-null template captured in bindData, so getSchemeId can be
            // called without a check.
            properties.put("popupId", StringUtil.nullToEmpty(benefitsData.getSchemeId()));
            properties.put("itemIndex", 0);

            properties.put("businessLine", StringUtil.nullToEmpty(businessLine));
            properties.put("orderid", StringUtil.nullToEmpty(orderId));
            //页面url
            properties.put("pageUrl", StringUtil.nullToEmpty(FilterRouterAtivityEnums.success.getFormat()));
            properties.put("placeIdStr", "1");
            properties.put("track_id", "a1.b602.c522.clickPlaceListing");

            EventTracker.getInstance().track("clickPlaceListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the values that later tracking calls read. The order id comes first here, unlike
     * CouponsVH.setOrderInfo, which takes the business line first.
     */
    public void setOrderInfo(String order_id, String businessLine_name) {
        this.orderId = order_id;
        this.businessLine = businessLine_name;

    }

    /**
     * Sends the placeListing exposure at most once per holder. listingTracked is set before the
     * JSON is built, so a failed put does not allow a retry. A recycled holder bound to another
     * template sends nothing more.
     */
    public void trackPlaceListing(TemplateBean benefitsData) {

        JSONObject properties = new JSONObject();

        try {
            if (listingTracked)
                return;
            listingTracked = true;
            JSONArray items = new JSONArray();//跳转url
            JSONArray itemIndexs = new JSONArray();//排序
            // Without an hrefUrl both arrays stay empty, and the clickUrlList, items and
            // itemIndexs keys are left out of the event.
            if (hrefUrl != null && !TextUtils.isEmpty(hrefUrl)) {
                items.put(StringUtil.nullToEmpty(hrefUrl));
                itemIndexs.put("0");
            }

            properties.put("popupId", StringUtil.nullToEmpty(benefitsData.getSchemeId()));
            if (items.length() > 0) {
                properties.put("clickUrlList", items);
                // The same one-element array is stored under two keys.
                properties.put("items", items);
            }

            if (itemIndexs.length() > 0) {
                properties.put("itemIndexs", itemIndexs);
            }
            properties.put("businessLine", StringUtil.nullToEmpty(businessLine));
            properties.put("orderid", StringUtil.nullToEmpty(orderId));
            //页面url
            properties.put("pageUrl", StringUtil.nullToEmpty(FilterRouterAtivityEnums.success.getFormat()));
            properties.put("track_id", "a1.b602.c522.placeListing");

            EventTracker.getInstance().track("placeListing", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
