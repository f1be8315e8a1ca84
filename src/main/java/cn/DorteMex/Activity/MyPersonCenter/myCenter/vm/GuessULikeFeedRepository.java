/*
 * Requests the guess-you-like user feed by posting a UserFeedsReq as a JSON body to the my-center
 * service through Retrofit instance 13. Work runs on the IO scheduler and results arrive on the
 * main thread.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.vm;

import android.app.Application;

import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.home.UserFeedsReq;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

public class GuessULikeFeedRepository extends BaseViewModel2 {

    public GuessULikeFeedRepository(Application application) {
        super(application);
    }


    /**
     * GuessULikeViewModel.fetchFeeds subscribes to a new call for every page or refresh, and
     * handles failure and empty results in its observer.
     */
    public Observable<UserFeedsData> fetchGuessULikeFeeds(UserFeedsReq feedsReq) {
        return RetrofitManager.getInstance(13)
                .createService(MyCenterService.class)
                .getGuessULikeFeeds(JsonUtils.toRequestBody(feedsReq))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
    }

}
