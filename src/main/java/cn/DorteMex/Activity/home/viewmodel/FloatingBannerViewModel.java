package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

import cn.DorteMex.Activity.MyPersonCenter.domain.BannerList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.CommentSuccessService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Loads the floating banner list for a fixed position code. A failed request is ignored, so it
 * leaves the previous data in place.
 */
public class FloatingBannerViewModel extends BaseViewModel<BannerList> {

    public void loadBannerList(Context context) {

        // The subscription is registered with addDisposable so that it is tied to the life of this
        // view model.
        addDisposable(
                ApiHelper
                        .withContext(context, RetrofitManager.getInstance(1).createService(CommentSuccessService.class)
                                .getBannerList("83"))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::setData, throwable -> { })
        );

    }
}
