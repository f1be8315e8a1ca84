package cn.DorteMex.Activity.MessageManage;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerBean;
import cn.DorteMex.domain.Response;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

/**
 * Puts the message-box banners into the message list's banner row.
 */
class BannerCallback extends BaseObserver<Response<List<BannerBean>>> {

    private final MessageListActivity activity;

    BannerCallback(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onResponse(boolean isSuccess, Response<List<BannerBean>> response) {
        if (activity.isFinishing() || activity.mMessageListAdapter == null) {
            return;
        }
        if (isSuccess && response != null) {
            activity.mMessageListAdapter.setBanners(response.getData());
        }
    }
}
