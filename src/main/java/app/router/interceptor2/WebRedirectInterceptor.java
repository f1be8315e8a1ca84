/*
 * Replaces certain web routes with native pages once the chain has resolved to an Intent. A "url"
 * of "beautyDetail" rebuilds the product extras and opens the item route. "queue" or
 * "onlineService" open their native routes, but only for users in a positive group of the
 * QUEUE_ONLINE_SERVICE_REDIRECT test. Any other url, a missing Intent result or a null request
 * lets the chain proceed.
 */
package app.router.interceptor2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.abtest.ABTestCode;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;

import com.dortemex.ab.ABTuhuManager;

import vehicle.classes.PriviRaDetailLookup;

import app.router3.Interceptor2;
import app.router3.RouteChain;
import app.router3.RouteResult;
import app.router3.Router2;

@Interceptor("WEB_REDIRECT")
public class WebRedirectInterceptor implements Interceptor2 {

    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        Intent result = null;
        // Only a RouteChain whose result is an Intent qualifies. Any other chain type or result
        // skips all redirects.
        if (chain instanceof RouteChain && ((RouteChain) chain).result instanceof Intent) {
            result = (Intent) ((RouteChain) chain).result;
        }
        if (result != null && request != null) {
            String url = request.getExtras().getString("url");
            if (TextUtils.equals("beautyDetail", url)) {
                String shopId = request.getExtras().getString("shopId", "");
                String pid = request.getExtras().getString("pid", "");
                // pid holds the product and variant ids separated by "|". "P1|V2" gives product
                // "P1" and variant "V2", "P1" alone gives an empty variant, and further segments
                // are ignored.
                String[] pids = pid.split("\\|");
                String productId = pids.length > 0 ? pids[0] : "";
                String variantId = pids.length > 1 ? pids[1] : "";
                String salesStrategyType = request.getExtras().getString("salesStrategyType", "");
                String activityId = request.getExtras().getString("activityId", "");
                String sceneName = request.getExtras().getString("sceneName", "");
                String seckillActivityId = request.getExtras().getString("seckillActivityId", "");
                String preferentialType = request.getExtras().getString("preferentialType", "");
                String proofId = request.getExtras().getString("proofId", "");
                String carKey = request.getExtras().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, "");
                Context context = chain.getContext();
                // Optional values are added only when non-empty, while salesStrategyType is always
                // written, even as "".
                Bundle bundle = BundleFactory.create("ProductID", productId, "VariantID", variantId);
                if (!TextUtils.isEmpty(shopId)) {
                    bundle.putString("shopId", shopId);
                }
                bundle.putString("salesStrategyType", salesStrategyType);
                if (!TextUtils.isEmpty(activityId)) {
                    bundle.putString("activityId", activityId);
                }
                if (!TextUtils.isEmpty(sceneName)) {
                    bundle.putString("sceneName", sceneName);
                }
                if (!TextUtils.isEmpty(seckillActivityId)) {
                    bundle.putString("seckillActivityId", seckillActivityId);
                }
                if (!TextUtils.isEmpty(preferentialType)) {
                    bundle.putString("preferentialType", preferentialType);
                }
                // carLevel is stored here as the string "2", not as an int.
                bundle.putString("carLevel", "2");
                if (!TextUtils.isEmpty(proofId)) {
                    bundle.putString("proofId", proofId);
                }
                if (!TextUtils.isEmpty(carKey)) {
                    bundle.putString(PriviRaDetailLookup.VEHICLE_CLASS_KEY, carKey);
                }
                Router2.fromUrl(FilterRouterAtivityEnums.item.getFormat())
                        .withExtras(bundle)
                        .open(context);
                return chain.interrupt();
            } else if (TextUtils.equals("queue", url) || TextUtils.equals("onlineService", url)) {
                // A group id of 0 or below keeps the web route, so the chain proceeds.
                if (ABTuhuManager.getInstance().getGroupId(ABTestCode.QUEUE_ONLINE_SERVICE_REDIRECT.getValue()) > 0) {
                    Context context = chain.getContext();
                    // The native route receives the request's extras unchanged.
                    Router2.fromUrl(url.equals("queue") ? "/queue" : "/onlineService")
                            .withExtras(request.getExtras())
                            .open(context);
                    return chain.interrupt();
                }
            }
        }
        return chain.proceed();
    }


}
