/*
 * Binds one configured member-page module as a titled row of up to two banner images with a
 * one-pixel divider between them. bindData hides the holder when the config, its module or its
 * content list is missing or empty. Otherwise it stores the listener, applies the top margin, sets
 * the title and the "more" link with its JSON payload, and rebuilds the row. A banner tap either
 * opens its link through RouterUtil or, for a JSON link carrying memberMallBannerType, sends that
 * type to the listener as code 6. When a listener is set, the tap then reports code 3 with the
 * item's sort and count fields.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.ItemConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.RouterOnClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.router.RouterUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import listener.CenterActionListener;

/**
 * 我的页面一行两列配置
 */
public class MallOneAndTwoViewHolder extends ModuleViewHolder {

    private CenterActionListener listener;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView moreText;
    private LinearLayout itemContainer;

    public MallOneAndTwoViewHolder(View itemView) {
        super(itemView);
        titleLayout = (RelativeLayout) getView(R.id.layoutMallTitle);
        titleText = (TextView) getView(R.id.tvMallTitle);
        moreText = (TextView) getView(R.id.tvMallMore);
        itemContainer = (LinearLayout) getView(R.id.layoutHoriContainer);
        // The title bar is 44/360 of the screen width, e.g. 132 px on a 1080 px screen.
        titleLayout.getLayoutParams().height = 44 * ScreenUtil.screenWidth / 360;
    }

    @Override
    public void bindData(MyCenterConfig config, CenterActionListener listener) {
        if (config == null || config.getMyCenterModule()== null){
            setVisible(false);
            return;
        }
        final List<ItemConfig> items = config.getMyCenterModule().getContentList();
        if (null == items || items.isEmpty()) {
            setVisible(false);
            return;
        }
        // Stored only after validation passes. The banner click handlers read this field when
        // tapped, not when created.
        this.listener = listener;
        applyMarginTop(config.getMargin());

        if (!MyCenterUtil.isEmpty(config.getTitle())) {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(config.getTitle());
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        if (config.isMore() && !MyCenterUtil.isEmpty(config.getTag())) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(config.getTag());
        } else {
            moreText.setVisibility(View.GONE);
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("moduleIndex",config.getIndex());
        jsonObject.put("urlCount ",config.getUriCount());
        // Rebuilt on each bind, so the new click listener replaces the previous one on the "more"
        // link.
        moreText.setOnClickListener(new RouterOnClickListener(getActivity(),config.getMoreUrl(),listener, JSON.toJSONString(jsonObject)));
        addItems(items,config.getUriCount());
        setVisible(true);
    }

    /**
     * The divider is 1 px wide and screenWidth / 3 tall, the same height as a banner, so it spans
     * the full row.
     */
    private View createDivider(){
        View view = new View(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, ScreenUtil.screenWidth / 3);
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.divider_color));
        return view;
    }



    private View createBannerView(final ItemConfig item,final String upperUrlCount) {
        ImageView bannerView = new ImageView(context);
        // Each banner is half the screen width by a third of it, e.g. 540 x 360 on a 1080 px
        // screen. FIT_XY stretches the image to that box without keeping its aspect ratio.
        LinearLayout.LayoutParams imageParam = new LinearLayout.LayoutParams(ScreenUtil.screenWidth / 2,ScreenUtil.screenWidth/3);
        bannerView.setLayoutParams(imageParam);
        bannerView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.with(context).load(item.getBannerImage(),bannerView);
        bannerView.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                String url  = item.getLinkUrl();
                if (!MyCenterUtil.isEmpty(url)){
                    // 1判断是否是 memberMallBannerType
                    if (!url.contains("memberMallBannerType") || !url.startsWith("{")){
                        // 2 做跳转
                        RouterUtil.open(getActivity(), RouterUtil.buildUrlWithParams(null, url));
                    }else {
                        // Parse failures are reported and swallowed, so the code 3 report below
                        // still runs.
                        try {
                            JSONObject jsonObject = JSON.parseObject(url);
                            if (jsonObject.containsKey("memberMallBannerType")){
                                String type = jsonObject.getString("memberMallBannerType");
                                if (listener != null){
                                    listener.getOneIntOneString(
                                            6, type);
                                }
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    }
                }

                // Reports code 3 with the item's sort, its URL count and the module's URL count
                // for every tap while a listener is set.
                if (listener != null){
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("sort",item.getSort());
                    jsonObject.put("urlCount ",item.getUriCount());
                    jsonObject.put("upperurlcount",upperUrlCount);
                    listener.getOneIntOneString(
                            3, JSON.toJSONString(jsonObject));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return bannerView;
    }

    /**
     * Builds at most two banners. The loop stops at the first null item or at index 2. The divider
     * follows only the first banner, so one item gives banner plus divider and two items give
     * banner, divider, banner.
     */
    private void addItems(List<ItemConfig> items, String upperUrlCount) {
        // Clears the previous banners so a rebind does not append to the old row.
        itemContainer.removeAllViews();
        int min = 2;
        for (int i = 0;i < items.size();i++){
            ItemConfig item = items.get(i);
            if (item == null || i >= min){
                break;
            }
            itemContainer.addView(createBannerView(item,upperUrlCount));
            if (i == 0){
                itemContainer.addView(createDivider());
            }
        }
    }
}
