/*
 * Builds forum feed requests. Each call serializes its argument into a JSON body with GsonUtils2
 * and sends it through BBSService from RetrofitManager instance 13. The resulting observable
 * subscribes on the IO scheduler and delivers results on the main thread.
 */
package app.membercenter;

import android.app.Application;

import cn.DorteMex.Activity.forum.model.BBSFeedReqData;

import java.util.Map;

import io.reactivex.Observable;

import app.util2.GsonUtils2;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.ResponseBody;

import retrofit2.Response;

import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import schedulers.RxSchedulers;

import app.scheduler.MainScheduler;

public class BbsFeedRepository extends BaseViewModel2 {

    public BbsFeedRepository(Application application) {
        super(application);
    }

    /**
     * Takes a free-form map and returns an untyped Observable, so callers must cast the emitted
     * items themselves.
     */
    public Observable getBbsFeeds(Map<String, Object> map){
        return RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSFeedsData(GsonUtils2.toRequestBody(map))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }

    /**
     * 猜你喜欢
     */
    public Observable<Response<ResponseBody>> getBbsRecommendFeeds(BBSFeedReqData reqData){
        // Uses the same client and threading as getBbsFeeds, but takes a typed request object and
        // emits the raw HTTP response body.
        return RetrofitManager.getInstance(13)
                .createService(BBSService.class)
                .getBBSFeedsRecommendData(GsonUtils2.toRequestBody(reqData))
                .subscribeOn(RxSchedulers.io())
                .observeOn(MainScheduler.mainThread());
    }
}
