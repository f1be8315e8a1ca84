/*
 * Builds JSON bodies from a CreateModuleRequest and posts them through the Retrofit service from
 * RetrofitManager.getInstance(9), returning the response as a raw ResponseBody Observable. The
 * request object builds its own parameters. The repository only wraps them in a UTF-8 JSON body
 * and composes the activity-bound schedulers from BaseObserverSchedulers.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.presenter.ModuleContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

import io.reactivex.Observable;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

/**
 * Same requests as ModuleSubmitRepository, but with no JSON callback. Null is returned on null
 * input, for products when there are no module load functions, and for packages when the body
 * fails to build.
 */
public class ModuleRequestRepository implements ModuleContract.View2 {

    @Override
    public Observable<ResponseBody> loadModuleProduct(BaseRxActivity activity, CreateModuleRequest request) {
        if (activity != null && request != null) {
            List<String> list = request.moduleLoadFunctions;
            if (list != null && !list.isEmpty()) {
                // The request is passed both as the receiver and as the argument of its own
                // builder.
                final JSONObject json = request.getConfirmMaintenanceOrderProduct(activity, request);
                // The JSON is sent as the raw body string with a UTF-8 JSON content type rather
                // than as form fields.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                // The product and packages calls use the same client instance but different
                // service endpoints.
                return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class).getConfirmMaintenanceOrderProduct(body)
                        .compose(BaseObserverSchedulers.applySchedulers(activity));
            }
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> loadModulePackages(BaseRxActivity activity, CreateModuleRequest request) {
        if (activity != null && request != null) {
            final JSONObject json = request.getMaintenanceOrderPackagesSubmitParams(activity, request);
            // A body that failed to build is not sent.
            if (json == null) return null;
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            // Packages go to getCreateMaintainSingleOrder rather than the product endpoint used in
            // loadModuleProduct.
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getCreateMaintainSingleOrder(body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }
}
