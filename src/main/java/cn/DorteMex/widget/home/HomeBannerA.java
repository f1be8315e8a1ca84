/*
 * Deprecated home-screen image carousel on the flyco BaseBanner, which keeps the entries in mDatas
 * and calls onCreateItemView once per position to build a page. Each page is one image whose size
 * is worked out from the screen width, and the banner's own size is set to fit it. Taps go to a
 * HomeViewListener through onAction with the position and entry, and are then tracked by Sensors
 * Data.
 */
package cn.DorteMex.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.DorteMex.Activity.MyHome.homeView.HomeViewListener;
import cn.DorteMex.Activity.MyHome.homeModel.entity.AdvertiseFloor;
import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.widget.FrescoImageView;

import com.flyco.banner.widget.Banner.base.BaseBanner;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * "首页轮播Banner"
 */
@Deprecated
public class HomeBannerA extends BaseBanner<AdvertiseFloor, HomeBannerA> {

    public HomeBannerA(Context context) {
        this(context, null);
    }

    /**
     * Hands back the base class's list itself rather than a copy, so edits to it reach the banner.
     */
    public List<AdvertiseFloor> getList() {
        return mDatas;
    }

    public HomeBannerA(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private HomeViewListener listener;
    private ImageLoader imgLoader;

    public HomeBannerA(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Skips fetching the loader in the layout editor's preview, where imgLoader is left null.
        if (isInEditMode()) return;
        imgLoader = ImageLoader.getInstance(context);
    }

    @Override
    public View onCreateIndicator() {
        // No indicator view is created for this banner.
        return null;
    }

    @Override
    public View onCreateItemView(int position) {
        final View view = View.inflate(mContext, R.layout.action_home_banner_item, null);
        FrescoImageView imageView = view.findViewById(R.id.img);
        final AdvertiseFloor advertiseFloor = mDatas.get(position);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // Width is the screen width minus 5dp per side, and height is width*3/14; with a 720px
        // screen at density 2 that is 720 - 10*2 = 700 wide and 150 high.
        layoutParams.width = ScreenUtil.screenWidth - DensityUtil.dp2px(mContext, 5) * 2;
        layoutParams.height = layoutParams.width * 3 / 14;
        imageView.setLayoutParams(layoutParams);
        // Requires FrameLayout params on the banner, which is resized to full screen width and the
        // image height on every page built.
        FrameLayout.LayoutParams layoutParams_root = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams_root.width = ScreenUtil.screenWidth;
        layoutParams_root.height = layoutParams.width * 3 / 14;
        this.setLayoutParams(layoutParams_root);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The null check runs on each tap, so setListener may be called before or after
                // pages exist.
                if (listener != null) {
                    listener.onAction(position, advertiseFloor);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgLoader.loadImage(advertiseFloor.getIcoimgurl(),
                imageView,
                layoutParams.width,
                layoutParams.height);
        return view;
    }

    @Override
    public void setCurrentIndicator(int position) {

    }

    public void setListener(HomeViewListener listener) {
        this.listener = listener;
    }
}
