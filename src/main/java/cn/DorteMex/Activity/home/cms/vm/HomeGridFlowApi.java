/*
 * Sends one home-page grid-flow request and returns its result as an RxJava Observable. The
 * request body is turned into a JSON request body through JsonUtils, posted through the
 * HomeService that RetrofitManager instance 9 creates, run on the io scheduler and delivered on
 * the Android main thread.
 */
package cn.DorteMex.Activity.home.cms.vm;

import android.app.Application;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeProductResponse;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.ui.component.viewmodel.BaseViewModel2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class HomeGridFlowApi extends BaseViewModel2 {

    public HomeGridFlowApi(Application application) {
        super(application);
    }


    public Observable<Response<List<HomeProductResponse>>> fetchGridFlow(HomeCMSListReq body) {
        // observeOn runs after subscribeOn, so the network call stays off the main thread while
        // subscribers get results on it and may update views directly.
        return RetrofitManager.getInstance(9).createService(HomeService.class)
                .getHomeGridFlow(JsonUtils.toRequestBody(body))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
