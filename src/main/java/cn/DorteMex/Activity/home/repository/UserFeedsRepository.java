/*
 * Fetches the user's recommended feed data from the home service as an Observable, building the
 * request body from the given request object.
 */
package cn.DorteMex.Activity.home.repository;

import android.app.Application;

import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;

import base.arch.mvvm.model.BaseRepository;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class UserFeedsRepository extends BaseRepository {

  public UserFeedsRepository(Application application) {
    super(application);
  }

  public Observable<UserFeedsData> getUserFeeds(UserFeedsReq req) {

    // No request is sent until the result is subscribed to. It runs on an IO thread, passes
    // through replay with a CustomFunction built from the application, and delivers results on the
    // main thread.
    return RetrofitManager.getInstance(13)
        .createService(HomeService.class)
        .getGuessULikeFeeds(JsonUtils.toRequestBody(req))
        .replay(new CustomFunction(application))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
