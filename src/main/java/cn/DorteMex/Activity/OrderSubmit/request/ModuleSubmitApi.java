package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.callback.JsonCallback;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Submits module products and module packages as raw response bodies.
 */
public interface ModuleSubmitApi {
    z<e0> submitModuleProduct(BaseRxActivity activity, CreateModuleRequest request);

    z<e0> submitModulePackages(BaseRxActivity activity, CreateModuleRequest request, JsonCallback callback);
}
