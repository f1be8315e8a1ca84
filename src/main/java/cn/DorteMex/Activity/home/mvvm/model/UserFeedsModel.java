/*
 * Fetches user feed data. The request object becomes a JSON request body, is sent through the
 * HomeService endpoint and passes through replay with a CustomFunction bound to the application.
 * The work runs on the io scheduler and results arrive on the main thread.
 */
package cn.DorteMex.Activity.home.mvvm.model;

import android.app.Application;

import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;
import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class UserFeedsModel extends BaseViewModel2 {

    public UserFeedsModel(Application application) {
        super(application);
    }

    public Observable<UserFeedsData> fetchUserFeeds(UserFeedsReq req) {
        return RetrofitManager.getInstance(1)
                .createService(HomeService.class)
                .getGuessULikeFeeds(JsonUtils.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
