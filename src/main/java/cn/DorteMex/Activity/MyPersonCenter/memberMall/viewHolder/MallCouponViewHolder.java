/*
 * Binds a member-mall coupon module to a title bar, an optional "more" label and a grid of coupons
 * fed through a CommonCouponAdapter. The adapter is created and attached once in the constructor,
 * and each bindData call reuses it. Each call hands the adapter the listener, module index and
 * count before the new coupon list. A module without coupons hides the whole holder.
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
import cn.DorteMex.util.CGlobal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * 会员商城 3*1
 */
public class MallCouponViewHolder extends ModuleViewHolder {
    private RelativeLayout layoutTitle;
    private TextView titleView;
    private TextView moreView;
    private GridView gridView;
    private CommonCouponAdapter couponAdapter;

    public MallCouponViewHolder(View convertView) {
        super(convertView);
        layoutTitle = (RelativeLayout) getView(R.id.layoutMallTitle);
        titleView = (TextView) getView(R.id.tvMallTitle);
        moreView = (TextView) getView(R.id.tvMallMore);
        gridView = (GridView) getView(R.id.memberMallGrid);
        couponAdapter = new CommonCouponAdapter(context);
        gridView.setAdapter(couponAdapter);
        // Title bar height is 44 × pageLoadCount / 360 with integer division, so pageLoadCount
        // 1000 gives 44000/360 = 122.
        layoutTitle.getLayoutParams()
                .height = 44 * CGlobal.pageLoadCount / 360;
    }

    @Override
    public void bindData(MyCenterConfig module, CenterActionListener listener) {
        if (module == null || module.getMyCenterModule() == null) {
            setItemVisible(false);
            return;
        }
        List<IntegralProduct> coupons = module.getMyCenterModule()
                .getCouponList();
        // Null and empty lists both hide the holder and return before any view is touched.
        if (coupons == null || coupons.isEmpty()) {
            setItemVisible(false);
            return;
        }

        applyMarginTop(module.getMargin());

        // Both branches set visibility explicitly, since a rebound holder must undo whatever an
        // earlier module showed.
        if (!MyCenterUtil.isEmpty(module.getTitle())) {
            layoutTitle.setVisibility(View.VISIBLE);
            titleView.setText(module.getTitle());
        } else {
            layoutTitle.setVisibility(View.GONE);
        }

        // The more label needs both isMore and a non-empty tag, and the tag text becomes the
        // label.
        if (!module.isMore() || MyCenterUtil.isEmpty(module.getTag())) {
            moreView.setVisibility(View.GONE);
        } else {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText(module.getTag());
        }

        JSONObject moreJson = new JSONObject();
        moreJson.put("moduleIndex", module.getIndex());               //模建index
        moreJson.put("urlCount ", module.getUriCount());             //urlcount

        // The click listener is attached even when the label is hidden, carrying the more URL and
        // the JSON built above for the listener.
        moreView.setOnClickListener(new RouterOnClickListener(getActivity(), module.getMoreUrl(), listener, JSON.toJSONString(moreJson)));

        // The module's listener, index and count are handed over before setData, so the adapter
        // has them along with the new list.
        couponAdapter.setIgetOneIntAndIndex(listener, module.getIndex(), module.getUriCount());
        couponAdapter.setData(coupons);

        setItemVisible(true);
    }
}
