/*
 * Builds each page of a home-screen image carousel on the flyco BaseBanner, which holds the
 * entries in mDatas and asks onCreateItemView for one page per position. Each page is a single
 * image sized from the screen width, and building a page also resizes the banner to match. A tap
 * passes the position and entry to the listener from setListener, then reports the click to
 * Sensors Data tracking.
 */
package cn.DorteMex.widget.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.home.d.OnBannerItemClickListener;
import cn.DorteMex.Activity.home.entity.AdvertiseFloor;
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
public class HomeBanner extends BaseBanner<AdvertiseFloor, HomeBanner> {

    public HomeBanner(Context context) {
        this(context, null);
    }

    /**
     * Returns the base class's own list reference, so changes made through it change the banner's
     * data.
     */
    public List<AdvertiseFloor> getList() {
        return mDatas;
    }

    public HomeBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private OnBannerItemClickListener listener;
    private ImageLoader imgLoader;

    public HomeBanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // In the layout editor's preview the loader is not fetched, so imgLoader stays null there.
        if (isInEditMode()) return;
        imgLoader = ImageLoader.getInstance(context);
    }

    @Override
    public View onCreateIndicator() {
        // Returning null means the banner shows no indicator view.
        return null;
    }

    @Override
    public void onTitleSlect(TextView tv, int position) {

    }

    @Override
    public View onCreateItemView(int position) {
        final View view = View.inflate(mContext, R.layout.action_home_banner_item, null);
        FrescoImageView imageView = (FrescoImageView) view.findViewById(R.id.img);
        final AdvertiseFloor advertiseFloor = mDatas.get(position);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
        // The image width is the screen width less 5dp on each side, and the height is 3/14 of it;
        // e.g. a 1080px screen at density 3 gives 1080 - 15*2 = 1050, and 1050*3/14 = 225 by
        // integer division.
        layoutParams.width = ScreenUtil.screenWidth - DensityUtil.dp2px(mContext, 5) * 2;
        layoutParams.height = layoutParams.width * 3 / 14;
        imageView.setLayoutParams(layoutParams);
        // The banner must already sit in a FrameLayout; each page built resets the banner to full
        // screen width and the image's height.
        FrameLayout.LayoutParams layoutParams_root = (FrameLayout.LayoutParams) this.getLayoutParams();
        layoutParams_root.width = ScreenUtil.screenWidth;
        layoutParams_root.height = layoutParams.width * 3 / 14;
        this.setLayoutParams(layoutParams_root);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The listener is read at click time, so one set after the pages are built still
                // gets taps.
                if (listener != null) {
                    listener.onItemClick(position, advertiseFloor);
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

    public void setListener(OnBannerItemClickListener listener) {
        this.listener = listener;
    }
}
