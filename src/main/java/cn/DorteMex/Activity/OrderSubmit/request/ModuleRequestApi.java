package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateModuleRequest;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Loads module products and packages as raw response bodies.
 */
public interface ModuleRequestApi {
    z<e0> loadModuleProduct(BaseRxActivity activity, CreateModuleRequest request);

    z<e0> loadModulePackages(BaseRxActivity activity, CreateModuleRequest request);
}
