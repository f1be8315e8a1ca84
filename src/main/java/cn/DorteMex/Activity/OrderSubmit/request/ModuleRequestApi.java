/*
 * Declares two module calls, product and packages, that each send a CreateModuleRequest for an
 * activity and hand back the raw ResponseBody.
 */
package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface ModuleRequestApi {
    Observable<ResponseBody> loadModuleProduct(BaseRxActivity activity, CreateModuleRequest request);

    Observable<ResponseBody> loadModulePackages(BaseRxActivity activity, CreateModuleRequest request);
}
