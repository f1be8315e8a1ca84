package cn.DorteMex.Activity.OrderSubmit.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.bean.CreateOrderRequest;
import cn.DorteMex.Activity.OrderSubmit.product.bean.SprayDefaultShopData;

import io.reactivex.z;

import okhttp3.e0;

/**
 * Spray-paint order requests. Apart from the default shop, every call returns the raw body for the
 * caller to parse.
 */
public interface SprayOrderApi {
    z<e0> loadSprayProducts(BaseRxActivity activity, CreateOrderRequest request);

    z<e0> loadSprayPackages(BaseRxActivity activity, CreateOrderRequest request);

    z<e0> loadSprayCoupons(BaseRxActivity activity, CreateOrderRequest request);

    /**
     * 获取喷漆默认门店信息
     */
    z<SprayDefaultShopData> loadSprayDefaultShop(BaseRxActivity activity, CreateOrderRequest request);

    z<e0> loadSprayExtras(BaseRxActivity activity, CreateOrderRequest request);
}
