/*
 * Declares the submit side of the module calls: a product submission, and a packages submission
 * that also takes a JsonCallback.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.callback.JsonCallback;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ModuleSubmitApi {
    Observable<ResponseBody> submitModuleProduct(BaseRxActivity activity, CreateModuleRequest request);

    Observable<ResponseBody> submitModulePackages(BaseRxActivity activity, CreateModuleRequest request, JsonCallback callback);
}
