/*
 * Pager adapter that shows one banner image per list entry. Each page is a new ImageView loaded
 * through the Glide helper and added to the container. That view is also returned as the page key,
 * so isViewFromObject compares by identity and destroyItem removes the same view. Clicking a
 * banner that has a route records a tracking event and opens the route.
 */
package cn.DorteMex.Activity.tuhuIoT;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.forum.tools.ForumShareUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.TrackingHelper;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class IotBannerScrollListener extends PagerAdapter {

    Activity activity;

    /**
     * Kept by reference, so getCount follows the list's current size.
     */
    List<BannerBean> banners;

    public IotBannerScrollListener(Activity activity, List<BannerBean> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        return banners.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        GlideImageLoader.fromActivity(activity)
                .loadImage("" + banners.get(position).getImage(), imageView);
        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // position is the value captured when the page was built. Banners with an empty
                // route are neither tracked nor opened.
                if (banners != null && !banners.isEmpty() && !TextUtils.isEmpty(banners.get(position).getRoute())) {
                    BannerBean iotBanner = banners.get(position);
                    String url = "" + iotBanner.getRoute();
                    TrackingHelper.trackBannerClick("" + iotBanner.getId(), "smart_device", "" + iotBanner.getImage(), url, position);
                    ForumShareUtil.jumpToUrl(activity, url);
                }
                // Runs on every click, whether or not a jump happened.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        return imageView;
    }
}
