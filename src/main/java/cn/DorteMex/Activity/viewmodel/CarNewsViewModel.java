/*
 * Fetches the car headline news list for the home screen and publishes it through the LiveData.
 */
package cn.DorteMex.Activity.viewmodel;

import cn.DorteMex.Activity.home.entity.CarNews;
import cn.DorteMex.domain.Response;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class CarNewsViewModel extends BaseViewModel2<List<CarNews>> {

    public void loadCarNews() {
        // The query asks for the car headline position with status 1.
        HashMap<String, Object> map = new HashMap<>();
        map.put("positionList", "home/carHeadline");
        map.put("status", 1);
        // This client uses instance 13, unlike the instance 9 used elsewhere in this package.
        // Errors are only printed.
        addDisposable(RetrofitManager.getInstance(13)
                .createService(HomeService.class)
                .GetCarNews(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, Throwable::printStackTrace));
    }

    /**
     * The data is published as is, so a null list reaches observers unchanged.
     */
    private void handleResponse(Response<List<CarNews>> response) throws Exception {
        setValue(response.getData());
    }

}
