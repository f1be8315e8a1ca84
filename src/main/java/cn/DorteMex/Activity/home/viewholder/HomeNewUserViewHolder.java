/*
 * Shows a single-image promotion row for users without a user ID, or for anyone when the network
 * failed. bindData decides visibility from the first content entry's image URL and the
 * ShowViewDelegate. The image-load callback can show the row again once the picture arrives.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomePageModuleContentConfigModels;
import cn.DorteMex.Activity.home.impl.GetImageViewIf;
import cn.DorteMex.Activity.home.impl.ShowViewDelegate;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

/**
 * 世界杯欧洲杯
 */
public class HomeNewUserViewHolder extends BaseViewHolder {
    /**
     * Set only when the bound entry has a non-empty image URL; the load callback reads it to
     * decide whether to show the row.
     */
    private boolean hasBannerImage = false;
    private ImageView imageView;
    private SpliteLineView splitLineView;

    public HomeNewUserViewHolder(View convertView) {
        super(convertView);
        splitLineView = (SpliteLineView) getView(R.id.splitelines);
        imageView = getView(R.id.homenewuser_img);

        setVisible(false);
    }

    public void bindData(ShowViewDelegate delegate, final HomePageModuleConfigModelsBean eachBean, final boolean netError,
                         final int position) {
        // Resetting and hiding first means any early return below leaves the row hidden.
        hasBannerImage = false;
        setVisible(false);
        if (eachBean == null) {
            return;
        }
        // With no network error, a non-null user ID ends the bind; netError true skips the user
        // check.
        if (!netError && UserUtil.getInstance().getUserId((Context) getActivity()) != null) {
            return;
        }
        // hidden is the inherited flag; when it is set, bindData stops here.
        if (hidden) {
            return;
        }
        splitLineView.setBindUI(eachBean.getSpliteLine(), eachBean.getMargin());
        List<HomePageModuleContentConfigModels> banners = eachBean.getHomePageModuleContentConfigModels();
        HomePageModuleContentConfigModels configModels = null;
        if (banners != null && banners.size() > 0) {
            configModels = banners.get(0);
        }
        if (configModels == null) {
            return;
        }
        // The tags carry the entry's count and link for code that reads them from itemView.
        itemView.setTag(R.id.item_key, configModels.getUriCount());
        itemView.setTag(R.id.rank_key, configModels.getLinkUrl());
        String bannerImageUrl = configModels.getBannerImageUrl();
        if (TextUtils.isEmpty(bannerImageUrl)) {
            return;
        }
        hasBannerImage = true;
        // The delegate may show the row now; otherwise the load callback gets another chance.
        if (delegate.canShowFloor(position)) {
            setVisible(true);
        }
        HomeTrackUtil.trackHomeContentClick(getActivity(), configModels.getTitle(), "home_newarea");
        final HomePageModuleContentConfigModels finalConfigModels = configModels;
        imageView.setOnClickListener(v -> {
            MyHomeJumpUtil.getInstance().jumpFromContentModelAt(position, finalConfigModels, getActivity(), finalConfigModels.getLinkUrl());
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The callback runs after loading and re-checks visibility through the delegate.
        loadImage(bannerImageUrl, imageView, createImageCallback(delegate, position));

    }

    @NonNull
    private GetImageViewIf createImageCallback(ShowViewDelegate delegate, int position) {
        return v -> {
            // canShowView takes precedence; failing that, the row shows if this bind found an
            // image and the holder is not hidden.
            if (delegate.canShowView(position)) {
                setVisible(true);
            } else if (hasBannerImage && !hidden) {
                setVisible(true);
            }
        };
    }
}
