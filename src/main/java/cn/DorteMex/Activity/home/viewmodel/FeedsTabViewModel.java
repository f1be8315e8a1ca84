package cn.DorteMex.Activity.home.viewmodel;

import app.shared.util.helper.ApiHelper;

import android.content.Context;

import cn.DorteMex.domain.home.UserFeedsTabBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Loads the user's feed tabs and publishes the list through setData. A failed request is
 * ignored, so an error does not update the data.
 */
public class FeedsTabViewModel extends BaseViewModel<List<UserFeedsTabBean>> {

    /**
     * The request runs on a background scheduler and the result is delivered on the main thread.
     */
    public void loadUserFeedsTab(Context context) {

        addDisposable(ApiHelper.withContext(context, RetrofitManager.getInstance(1)
                .createService(HomeService.class)
                .getUserFeedsTab())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::setData, throwable -> { }));

    }
}
