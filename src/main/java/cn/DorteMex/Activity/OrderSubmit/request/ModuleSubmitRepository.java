/*
 * Posts module product and package JSON built by CreateModuleRequest through the Retrofit client
 * from RetrofitManager.getInstance(9). It returns raw ResponseBody Observables with the activity's
 * schedulers applied. Request building matches ModuleRequestRepository, but the packages call
 * first hands the built JSON to a JsonCallback. Null comes back instead of an Observable for a
 * null activity or request, for an empty or null list of module load functions, and for null
 * packages JSON.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.callback.JsonCallback;
import cn.DorteMex.Activity.OrderSubmit.presenter.RecommendContract;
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

public class ModuleSubmitRepository implements RecommendContract.View2 {

    @Override
    public Observable<ResponseBody> submitModuleProduct(BaseRxActivity activity, CreateModuleRequest request) {
        if (activity != null && request != null) {
            List<String> list = request.moduleLoadFunctions;
            // An empty moduleLoadFunctions list is handled like a null one, so no product request
            // is made.
            if (list != null && !list.isEmpty()) {
                final JSONObject json = request.getConfirmMaintenanceOrderProduct(activity, request);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
                return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class).getConfirmMaintenanceOrderProduct(body)
                        .compose(BaseObserverSchedulers.applySchedulers(activity));
            }
        }
        return null;
    }

    @Override
    public Observable<ResponseBody> submitModulePackages(BaseRxActivity activity, CreateModuleRequest request, JsonCallback callback) {
        if (activity != null && request != null) {
            final JSONObject json = request.getMaintenanceOrderPackagesSubmitParams(activity, request);
            // A body that failed to build is not sent.
            if (json == null) return null;
            // The callback runs synchronously inside this method, after the null check and before
            // the body is built. It therefore sees the exact JSON that will be sent, even if the
            // returned Observable is never subscribed.
            if (callback != null) callback.onJsonReceived(json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getCreateMaintainSingleOrder(body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }
}
