/*
 * Binds one configured member-page module as a titled row of four cells built by an
 * ItemConfigAdapter. bindData hides the holder when the config, its module or its content list is
 * missing or empty. Otherwise it stores the listener, applies the top margin, shows or hides the
 * title and the "more" link, and rebuilds the row. A cell tap either opens its link through
 * RouterUtil or, for a JSON link carrying memberMallBannerType, sends that type to the listener as
 * code 6. When a listener is set, the tap then reports code 3 with the item's sort and count
 * fields.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.adapter.ItemConfigAdapter;
import cn.DorteMex.Activity.MyPersonCenter.domain.ItemConfig;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.RouterOnClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.router.RouterUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import listener.CenterActionListener;

/**
 * 我的页面一行四列配置
 */
public class MallOneAndFourViewHolder extends ModuleViewHolder {

    private CenterActionListener listener;
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView moreText;
    private LinearLayout itemContainer;
    /**
     * Created on the first addItems call and reused on later binds. setData replaces its items
     * each time.
     */
    private ItemConfigAdapter adapter;

    public MallOneAndFourViewHolder(View itemView) {
        super(itemView);
        titleLayout = (RelativeLayout) getView(R.id.layoutMallTitle);
        titleText = (TextView) getView(R.id.tvMallTitle);
        moreText = (TextView) getView(R.id.tvMallMore);
        itemContainer = (LinearLayout) getView(R.id.layoutHoriContainer);
        // The title bar is 40/360 of the screen width, e.g. 120 px on a 1080 px screen.
        titleLayout.getLayoutParams().height = 40 * ScreenUtil.screenWidth / 360;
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

        // Stored only after validation passes, so a bind that hides the holder keeps the previous
        // listener.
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
        // This payload of module index and URL count goes to the "more" link's router listener. It
        // is rebuilt on each bind, and the new click listener replaces the old one.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("moduleIndex",config.getIndex());
        jsonObject.put("urlCount ",config.getUriCount());
        moreText.setOnClickListener(new RouterOnClickListener(getActivity(),config.getMoreUrl(),listener,JSON.toJSONString(jsonObject)));
        addItems(items,config.getUriCount());
        setVisible(true);
    }

    private void addItems(final List<ItemConfig> items, final String upperUrlCount) {
        if (null == adapter) {
            adapter = new ItemConfigAdapter(context);
        }
        // Clears the previous cells so a rebind does not stack a second row.
        itemContainer.removeAllViews();
        adapter.setData(items);
        // Exactly four cells are created whatever the item count, and items past the fourth are
        // not shown. Only indices below items.size() get a click handler, so with 2 items, cells 2
        // and 3 come from the adapter and ignore taps.
        for (int i = 0; i < 4; i++) {
            View view = adapter.getView(i, null, itemContainer);
            itemContainer.addView(view);
            if (i < items.size()) {
                final ItemConfig itemConfig = items.get(i);
                // Each listener captures its own final itemConfig, so every cell reports its own
                // item.
                view.setOnClickListener(new View.OnClickListener() {
                    @SensorsDataInstrumented
                    @Override
                    public void onClick(View view) {
                        String url  = itemConfig.getLinkUrl();
                        if (!MyCenterUtil.isEmpty(url)){
                            // 1判断是否是 memberMallBannerType
                            if (!url.contains("memberMallBannerType") || !url.startsWith("{")){
                                // 2 做跳转
                                RouterUtil.open(getActivity(), RouterUtil.buildUrlWithParams(null, url));
                            }else {
                                // Parse failures are reported and swallowed, so the code 3 report
                                // below still runs.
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

                        // Runs for every tap while a listener is set, whether the link was empty,
                        // routed or parsed.
                        if (listener != null){
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("sort",itemConfig.getSort());
                            jsonObject.put("urlCount ",itemConfig.getUriCount());
                            jsonObject.put("upperurlcount",upperUrlCount);
                            listener.getOneIntOneString(
                                    3, JSON.toJSONString(jsonObject));
                        }
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
            }
        }
    }
}
