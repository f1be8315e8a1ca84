/*
 * Shows a floating pre-sale hint: setData fills in the description and makes it open the bean's
 * route, and the close button hides the whole view.
 */
package cn.DorteMex.Activity.TirChoose.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.android.tire.R;
import cn.DorteMex.domain.tireInfo.PreSaleBean;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TrackUtil;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 轮胎预售浮层
 */
public class TirePreSaleFloating extends RelativeLayout {

    private TextView tvDescription;
    private TextView tvPreSaleClose;

    public TirePreSaleFloating(Context context) {
        this(context, null);
    }

    public TirePreSaleFloating(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_tire_pre_sale_floating, this);
        tvDescription = findViewById(R.id.tv_description);
        tvPreSaleClose = findViewById(R.id.tv_presale_close);
        // Closing hides only this floating view. Nothing in the class makes it visible again.
        tvPreSaleClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibility(GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 设置描述文案
     */
    public void setData(final PreSaleBean preSaleBean, final String trackPage) {
        // A null bean leaves the earlier text and click handler unchanged.
        if (preSaleBean != null) {
            tvDescription.setText(StringUtil.emptyIfNull(preSaleBean.getDescription()));
            tvDescription.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With an empty route, a click is only reported to the tracker: there is no
                    // report to TrackUtil and no navigation.
                    if (!StringUtil.isEmpty(preSaleBean.getRoute())) {
                        // 埋点后按路由跳转
                        TrackUtil.reportClickPreSaleHint(trackPage);
                        RouterBuilder.create(preSaleBean.getRoute()).start(getContext());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }
}
