package cn.DorteMex.util.router.interceptor;

import app.router.interceptor2.ShopDetailInterceptor;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

/**
 * "store_detail", bound to the store detail screen ("/shop") by the route table of the Router
 * API. The newer table and the screen's own @Router bind SHOP_DETAIL_AB at the same place, so
 * this applies that same rule: users in a shop_detail_change group open the RN store detail.
 */
@Interceptor("store_detail")
public class StoreDetailInterceptor extends ShopDetailInterceptor {
}
