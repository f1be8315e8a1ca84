/*
 * Rewrites a route to the repairChannel path into either the repair page or the repairMainAppeal
 * page. The choice depends on the RepairSkipTestCode router factor and on whether a type extra is
 * present. These cases all return chain.proceed(): a route whose source is repairMainAppeal, any
 * other path, a null URI, and a flag other than newRepair or noSkipRepair. A rewrite is started
 * through Router2 from the chain's context and returns chain.interrupt().
 */
package app.router.interceptor2;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.util.TextUtil;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;

import com.dortemex.ab.ABTuhuManager;

import android.app.Activity;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.Router2;

import java.util.Objects;

@Interceptor("RN_REPAIR_CHANNEL")
public class RepairChannelInterceptor implements Interceptor2 {
    @Override
    public RouteResult intercept(@NonNull Chain chain) {
        Uri uri = chain.getRequest().getUri();
        Objects.toString(uri);
        RouteRequest request = chain.getRequest();
        // getString is called on the extras directly, so the request must carry an extras bundle.
        Bundle bundle = request.getExtras();
        String from = bundle.getString("sourcePageUrl","");
        // Checked first, so a route opened from repairMainAppeal itself is left alone.
        if (TextUtils.equals(FilterRouterAtivityEnums.repairMainAppeal.getFormat(),from)){
            return chain.proceed();
        }
        if (uri != null) {
            String path = uri.getPath();
            if (!TextUtils.equals(FilterRouterAtivityEnums.repairChannel.getFormat(), path)) {
                return chain.proceed();
            }
            String flag = ABTuhuManager.getInstance().getRouterFactor(ABTestCode.RepairSkipTestCode.getValue());
            // Only these two experiment values enable the rewrite; a null value or any other value
            // keeps the original route.
            if (!("newRepair".equals(flag) || "noSkipRepair".equals(flag))) {
                return chain.proceed();
            }
            String type = bundle.getString("type", "");
            String uriString = uri.toString();
            String url;
            // A non-blank type sends the route to the repair page. replace() swaps every
            // occurrence of the repairChannel format string anywhere in the URL, not just in the
            // path.
            if (!TextUtil.isBlankText(type)) {
                url = uriString.replace(FilterRouterAtivityEnums.repairChannel.getFormat(), FilterRouterAtivityEnums.repair.getFormat());
            } else {
                url = uriString.replace(FilterRouterAtivityEnums.repairChannel.getFormat(), FilterRouterAtivityEnums.repairMainAppeal.getFormat());
                // Only newRepair adds isMemoryChannel=true, joined with ? or & depending on
                // whether the URL already has a query. noSkipRepair reaches repairMainAppeal
                // without it.
                if ("newRepair".equals(flag)) {
                    if (url.contains("?")) {
                        url = url + "&isMemoryChannel=true";
                    } else {
                        url = url + "?isMemoryChannel=true";
                    }
                }

            }
            // With a fragment present, the route is still started from the chain's context, and a
            // positive request code is kept. The host activity's transition is then set to 0, 0 so
            // no animation plays.
            if (chain.getFragment() != null) {
                if (request.getRequestCode() > 0) {
                    Router2.fromUrl(url)
                            .withRequestCode(request.getRequestCode())
                            .startActivity(chain.getContext());
                } else {
                    Router2.fromUrl(url)
                            .startActivity(chain.getContext());
                }
                if (chain.getFragment().getActivity() != null) {
                    chain.getFragment().getActivity().overridePendingTransition(0, 0);
                }
            } else if (chain.getContext() instanceof Activity) {
                if (request.getRequestCode() > 0) {
                    Router2.fromUrl(url)
                            .withRequestCode(request.getRequestCode())
                            .startActivity(chain.getContext());
                } else {
                    Router2.fromUrl(url)
                            .startActivity(chain.getContext());
                }
                ((Activity) chain.getContext()).overridePendingTransition(0, 0);
            } else {
                // A context that is not an activity gets no request code and no transition
                // override.
                Router2.fromUrl(url)
                        .startActivity(chain.getContext());
            }
            return chain.interrupt();
        }
        return chain.proceed();
    }
}
