/*
 * Shows one marketing image that opens its target on tap. bindData loads the image URL into the
 * inflated ImageView and sets a click listener. The listener builds a HomeTrackInfo from the
 * info's uri, link and track id plus the request id, then navigates through HomeNavigator.
 */
package cn.DorteMex.Activity.home.cms.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.home.HomeMarketingInfo;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import navigation.HomeNavigator;

public class CmsImgAeView extends FrameLayout {

    ImageView iv_mix;
    static final String TAG = "CmsImgAeView";

    public CmsImgAeView(@NonNull Context context) {
        super(context);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_cms_img_ae, this);
        iv_mix = (ImageView) findViewById(R.id.iv_mix);
    }

    public void bindData(HomeMarketingInfo info, String requestId) {
        // A null info leaves the image and any earlier click listener unchanged.
        if (info == null) return;
        ImageLoader.with(getContext())
                .loadImage(info.getImageUrl(), iv_mix);
        setOnClickListener(v -> {
            // A fast repeated tap is still reported to Sensors Data but skips navigation.
            if (ClickUtil.isFastDoubleClick()){
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            HomeTrackInfo trackInfo = new HomeTrackInfo(info.getUri(), info.getLink(), info.getTrackId());
            trackInfo.setRequestId(requestId);
            trackInfo.setNRTU(true);
            // The context is cast to Activity, so the view must be created with an Activity
            // context.
            HomeNavigator.getInstance().navigate((Activity) getContext(), trackInfo);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }
}
