package cn.DorteMex.Activity.dradeRex.vm;

import android.app.Application;

import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

/**
 * Model of the "guess you like" feeds: posts the feed request as a JSON body off the main thread and
 * delivers the answer on the main thread (the same request the home feeds use).
 */
public class GuessULikeRepository extends BaseViewModel2 {

    public GuessULikeRepository(Application application) {
        super(application);
    }

    public Observable<UserFeedsData> getUserFeeds(UserFeedsReq req) {
        return RetrofitManager.getInstance(13)
                .createService(HomeService.class)
                .getGuessULikeFeeds(JsonUtils.toRequestBody(req))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
