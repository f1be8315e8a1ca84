/*
 * Loads "guess you like" recommendation feeds for a request and publishes the recommend-feed part
 * of the result. A call made too soon after the previous one is ignored, because of the fast-click
 * check at the start.
 */
package cn.DorteMex.Activity.viewmodel;

import android.content.Context;

import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.util.StringUtils;

import app.util2.GsonUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class GuessULikeViewModel2 extends BaseViewModel2<UserRecommendFeedBean> {

    public void loadGuessULikeFeeds(Context context, UserFeedsReq req) {
        if (StringUtils.isFastClick()) return;

        // It uses client instance 13 and a context-based replay step. Only a success handler is
        // given, so errors get no handling here.
        addDisposable(RetrofitManager.getInstance(13)
                .createService(HomeService.class)
                .getGuessULikeFeeds(GsonUtils2.toRequestBody(req))
                .replay(new CustomFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleFeeds));
    }

    /**
     * The feed data itself is not published, only its user recommend-feed field.
     */
    private void handleFeeds(UserFeedsData data) throws Exception {
        setValue(data.getUserRecommendFeed());
    }

}
