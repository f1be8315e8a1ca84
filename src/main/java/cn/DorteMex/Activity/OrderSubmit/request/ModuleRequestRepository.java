package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.mvp.presenter.ModuleRequestContract;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

import io.reactivex.z;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.OrderInfoAllLoadService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.c0;
import okhttp3.e0;
import okhttp3.x;

import org.json.JSONObject;

/**
 * Same requests as ModuleSubmitRepository, but with no JSON callback. Null is returned on null
 * input or, for products, when there are no module load functions.
 */
public class ModuleRequestRepository implements ModuleRequestContract.View2 {

    @Override
    public z<e0> loadModuleProduct(BaseRxActivity activity, CreateModuleRequest request) {
        if (activity != null && request != null) {
            List<String> list = request.moduleLoadFunctions;
            if (list != null && !list.isEmpty()) {
                final JSONObject json = request.getConfirmMaintenanceOrderProduct(activity, request);
                c0 body = c0.create(x.d("application/json; charset=utf-8"), json.toString());
                return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class).getConfirmMaintenanceOrderProduct(body)
                        .compose(BaseObserverSchedulers.applySchedulers(activity));
            }
        }
        return null;
    }

    @Override
    public z<e0> loadModulePackages(BaseRxActivity activity, CreateModuleRequest request) {
        if (activity != null && request != null) {
            final JSONObject json = request.getMaintenanceOrderPackagesSubmitParams(request);
            c0 body = c0.create(x.d("application/json; charset=utf-8"), json.toString());
            return RetrofitManager.getInstance(9).createService(OrderInfoAllLoadService.class)
                    .getConfirmMaintenanceOrderPackagesCreateOrder(body)
                    .compose(BaseObserverSchedulers.applySchedulers(activity));
        }
        return null;
    }
}
