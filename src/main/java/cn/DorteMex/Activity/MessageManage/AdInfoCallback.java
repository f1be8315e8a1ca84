package cn.DorteMex.Activity.MessageManage;

import android.text.TextUtils;
import android.view.View;

import cn.DorteMex.Activity.MessageManage.entity.MessageAdEntity;
import cn.DorteMex.Activity.MessageManage.entity.MessageAdInfo;
import cn.DorteMex.Activity.MessageManage.entity.MessageAdShopInfo;
import cn.dortemex.router.api.newapi.RouterNavigator;

import net.tsz.afinal.common.observable.BaseObserver;

/**
 * Shows the service ad of the message list: icon, title, tag and, when the ad belongs to a shop,
 * the shop image and distance; a tap opens the ad's route. Without an ad the block stays hidden.
 */
class AdInfoCallback extends BaseObserver<MessageAdEntity> {

    private final MessageListActivity activity;

    AdInfoCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(boolean isSuccess, MessageAdEntity response) {
        if (activity.isFinishing() || activity.mLlAdInfo == null) {
            return;
        }
        final MessageAdInfo adInfo = isSuccess && response != null ? response.getAdInfo() : null;
        if (adInfo == null) {
            activity.mLlAdInfo.setVisibility(View.GONE);
            return;
        }
        activity.mLlAdInfo.setVisibility(View.VISIBLE);
        activity.mImgLoader.loadImage(adInfo.getIcon(), activity.mImgAdIcon);
        activity.mTvAdTitle.setText(adInfo.getTitle());
        if (TextUtils.isEmpty(adInfo.getTag())) {
            activity.mTvAdTag.setVisibility(View.GONE);
        } else {
            activity.mTvAdTag.setVisibility(View.VISIBLE);
            activity.mTvAdTag.setText(adInfo.getTag());
        }
        MessageAdShopInfo shopInfo = adInfo.getShopInfo();
        if (shopInfo == null) {
            activity.mLlAdShop.setVisibility(View.GONE);
        } else {
            activity.mLlAdShop.setVisibility(View.VISIBLE);
            activity.mImgLoader.loadImage(shopInfo.getShopImage(), activity.mImgAdShopIcon);
            activity.mTvAdShopDistance.setText(shopInfo.getDistance() + "km");
        }
        activity.mLlAdInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(adInfo.getRouteUrl())) {
                    RouterNavigator.of(adInfo.getRouteUrl()).navigate(activity);
                }
            }
        });
    }
}
