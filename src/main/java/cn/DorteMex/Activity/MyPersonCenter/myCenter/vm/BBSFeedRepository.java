/*
 * Posts a BBS feed request, serialized to a JSON request body, to the BBS service through Retrofit
 * instance 13. The request runs on the IO scheduler and results are delivered on the Android main
 * thread.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.vm;

import android.app.Application;

import cn.DorteMex.Activity.forum.model.BBSFeedReqData;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.BBSService;
import net.tsz.afinal.http.RetrofitManager;

public class BBSFeedRepository extends BaseViewModel2 {
    public BBSFeedRepository(Application application) {
        super(application);
    }

    public Observable fetchBbsFeeds(BBSFeedReqData bbsFeedReqData) {
        // The raw Observable type gives callers no element type. Nothing here caches or retries,
        // and errors reach the subscriber as they are.
        return RetrofitManager.getInstance(13).createService(BBSService.class).getBBSFeedsData(JsonUtils.toRequestBody(bbsFeedReqData)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
