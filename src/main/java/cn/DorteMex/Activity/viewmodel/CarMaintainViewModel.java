/*
 * Loads car-maintenance info for the home screen and publishes it. A request is made only when a
 * car model is given and the user is logged in. The request body is built from the model by the
 * home request factory and tagged with the caller's source as its group index.
 */
package cn.DorteMex.Activity.viewmodel;

import android.content.Context;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.home.request.HomeRequestFactory;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.HomeCMSListReq;
import cn.DorteMex.domain.home.HomeCarMaintainInfo;

import app.util2.GsonUtils2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

public class CarMaintainViewModel extends BaseViewModel2<HomeCarMaintainInfo> {

    public void loadCarMaintainInfo(Context context, PriviRaDetailModel model, String source) {
        // 用户没有登录或者没有选择车的话不进行网络请求
        if (model == null || !UserUtil.getInstance().isLogin())
            return;

        HomeCMSListReq req = HomeRequestFactory.buildCMSListRequest(model);
        // The source string is stored as the group index of the request.
        req.setGroupIndex(source);

        // The response passes through a replay step built with the context before the usual
        // io-to-main threading. Errors are only printed, so the LiveData keeps its last value.
        addDisposable(RetrofitManager.getInstance(9)
                .createService(HomeService.class)
                .getCarMaintainInfo(GsonUtils2.toRequestBody(req))
                .replay(new CustomFunction<>(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleResponse, Throwable::printStackTrace));
    }

    /**
     * The response's data is published as is, including null.
     */
    private void handleResponse(Response<HomeCarMaintainInfo> response) throws Exception {
        setValue(response.getData());
    }

}
