/*
 * Fetches the guess-you-like feed: the request object is turned into a request body with
 * GsonUtils2 and posted through the Retrofit HomeService, and the resulting stream is returned for
 * the caller to subscribe to.
 */
package app.feed;

import android.app.Application;

import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;

import io.reactivex.Observable;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import base.arch.mvvm.model.BaseRepository;

public class GuessULikeRepository extends BaseRepository {

    public GuessULikeRepository(Application application) {
        super(application);
    }

    public Observable<UserFeedsData> fetchGuessULikeFeeds(UserFeedsReq requestBody) {

        // The request runs on the io scheduler and results arrive on the Android main thread;
        // nothing is sent until someone subscribes.
        return RetrofitManager.getInstance(13)
                .createService(HomeService.class)
                .getGuessULikeFeeds(GsonUtils2.toRequestBody(requestBody))
                .replay(new CustomFunction(application))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

}
