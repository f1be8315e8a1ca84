/*
 * Binds a member-mall module that shows a coupon grid under an optional title bar, with an
 * optional more link. The adapter is created and attached once in the constructor. Each bindData
 * call either collapses the row or refreshes the title, the more link, the callback context and
 * the coupon data on that same adapter.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall.viewHolder;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listener.CenterActionListener;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.IntegralProduct;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.CommonCouponAdapter;
import cn.DorteMex.Activity.MyPersonCenter.memberMall.RouterOnClickListener;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppConfig;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

public class GridCouponViewHolder extends ModuleViewHolder {
    private RelativeLayout titleLayout;
    private TextView titleText;
    private TextView moreText;
    private GridView couponGrid;
    private CommonCouponAdapter couponAdapter;

    public GridCouponViewHolder(View itemView) {
        super(itemView);
        titleLayout = (RelativeLayout) getView(R.id.layoutMallTitle);
        titleText = (TextView) getView(R.id.tvMallTitle);
        moreText = (TextView) getView(R.id.tvMallMore);
        couponGrid = (GridView) getView(R.id.memberMallGrid);
        couponAdapter = new CommonCouponAdapter(context);
        couponGrid.setAdapter(couponAdapter);
        // The title bar height scales with launchCount and truncates; 720 gives 720*44/360 = 88.
        titleLayout.getLayoutParams().height = (AppConfig.launchCount * 44) / 360;
    }

    @Override
    public void bindData(MyCenterConfig config, CenterActionListener listener) {
        if (config == null || config.getMyCenterModule() == null) {
            setVisible(false);
            return;
        }

        List<IntegralProduct> couponList = config.getMyCenterModule().getCouponList();
        if (couponList == null || couponList.isEmpty()) {
            setVisible(false);
            return;
        }

        applyMarginTop(config.getMargin());

        // The title bar shows only for a non-blank title; otherwise it is GONE so it takes no
        // space.
        if (!MyCenterUtil.isBlankOrNull(config.getTitle())) {
            titleLayout.setVisibility(View.VISIBLE);
            titleText.setText(config.getTitle());
        } else {
            titleLayout.setVisibility(View.GONE);
        }

        // The more link needs both the isMore flag and a non-blank tag, which becomes its text.
        if (config.isMore() && !MyCenterUtil.isBlankOrNull(config.getTag())) {
            moreText.setVisibility(View.VISIBLE);
            moreText.setText(config.getTag());
        } else {
            moreText.setVisibility(View.GONE);
        }
        // The click listener is installed even when the more link is hidden. It carries the module
        // index and count to the listener as a JSON string.
        JSONObject map = new JSONObject();
        map.put("moduleIndex", config.getIndex());
        map.put("urlCount ", config.getUriCount());
        moreText.setOnClickListener(new RouterOnClickListener(getActivity(), config.getMoreUrl(), listener,JSON.toJSONString(map)));
        // The adapter receives the listener together with this module's index and count, and then
        // the coupon list.
        couponAdapter.setIgetOneIntAndIndex(listener,config.getIndex(),config.getUriCount());
        couponAdapter.setData(couponList);
        setVisible(true);
    }

}
