/*
 * Routes circle-detail requests: intercept reads the request extras and either lets the chain
 * continue or opens another page itself and interrupts the chain. Requests with a circleId and
 * circleType 2 from users in the A/B test group go to a topic page whose URL carries every extra
 * as a query parameter. Requests asking for the circle of the current car look up the circle id
 * asynchronously and then open the circle detail page. Missing login, a missing car, missing data
 * or an error falls back to the community tab.
 */
package app.bbs.router;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig;
import cn.DorteMex.Activity.forum.viewmodel.BBSCircleViewModel;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.router.AppRouter;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouteRequest;
import cn.dortemex.util.Util;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.Router2;

import java.util.List;
import java.util.Set;

import net.tsz.afinal.common.observable.BaseObserver;

import org.jetbrains.annotations.NotNull;

@Interceptor("BBS_CIRCLE_DETAIL")
public class BbsCircleRouteInterceptor implements Interceptor2 {
    /**
     * Opens the car circle detail page with the original request's options and the given extras.
     * It is also called from the asynchronous reply in intercept, when the Activity may be gone,
     * so an Activity context that Util.isContextInvalid rejects opens nothing; other contexts are
     * not checked.
     */
    public final void openCircleDetail(Context context, RouteRequest _request, Bundle bundle) {
        if (context instanceof Activity) {
            if (Util.isContextInvalid(context)) {
                return;
            }
        }
        Router2.fromUrl(FilterRouterAtivityEnums.CarCirclesDetailActivity.getFormat())
                .withOptions(_request.getOptions())
                .extras(bundle)
                .open(context);
    }

    /**
     * Fallback target: opens the community tab with key=106, under the same Activity validity
     * check as openCircleDetail.
     */
    public final void openBbsTab(Context context) {
        if (context instanceof Activity) {
            if (Util.isContextInvalid(context)) {
                return;
            }
        }
        AppRouter.openUrl(context, FilterRouterAtivityEnums.bbsTabCommunity.getFormat() + "?key=106");
    }

    @Override
    public RouteResult intercept(Chain chain) {
        Context context = chain.getContext();
        final Bundle bundle = chain.getRequest().getExtras();
        final RouteRequest request = chain.getRequest();
        // A request with neither circleId nor requestCircleIdByCar in its extras reaches the final
        // proceed unchanged.
        if (bundle.containsKey("circleId")) {
            // circleType defaults to 1, so only an explicit 2 is redirected; any other type
            // proceeds.
            int type = bundle.getInt("circleType", 1);
            if (type == 2) {
                // Users outside the cyqBiserialAB group keep the normal route.
                if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.cyqBiserialAB)) {
                    return chain.proceed();
                }

                Uri.Builder builder = Uri.parse(EwOrNaUrlGlobalConfig.topicInterestNew.getUrl()).buildUpon();
                if (builder != null) {
                    Set<String> paramsKey = bundle.keySet();//遍历所有参数，直接拼成query字串即可
                    if (paramsKey != null) {
                        // Example: the extras circleId=5, circleType=2 and fromHome=true are
                        // appended to the topic URL as circleId=5&circleType=2&fromHome=true. An
                        // int of -1, and any value that is not a String, Integer or Boolean, is
                        // appended with a null value.
                        for (String item : paramsKey) {
                            String value = null;
                            Object data = bundle.get(item);
                            if (data instanceof String) {
                                value = bundle.getString(item, "");
                            } else if (data instanceof Integer) {
                                int v = bundle.getInt(item, -1);
                                if (-1 != v) value = String.valueOf(v);
                            } else if (data instanceof Boolean) {
                                boolean v = bundle.getBoolean(item, false);
                                value = String.valueOf(v);
                            }
                            builder.appendQueryParameter(item, value);
                        }
                    }
                    String url = builder.build().toString();
                    Router2.fromUrl(url).open(chain.getContext());
                    // The topic page is already open, so the chain is stopped to keep the original
                    // route from opening as well.
                    return chain.interrupt();
                }
            }
        } else if (bundle.containsKey("requestCircleIdByCar")) {
            // An explicit false skips the lookup and goes straight to the community tab.
            if (!bundle.getBoolean("requestCircleIdByCar")) {
                openBbsTab(context);
                return chain.interrupt();
            } else {
                BBSCircleViewModel model;
                // The view model is scoped to the chain's fragment if there is one, else to a
                // FragmentActivity context; any other context gets an unscoped instance.
                if (chain.getFragment() != null) {
                    model = ViewModelProviders.of(chain.getFragment()).get(BBSCircleViewModel.class);
                } else if (context instanceof FragmentActivity) {
                    model = ViewModelProviders.of((FragmentActivity) chain.getContext()).get(BBSCircleViewModel.class);
                } else {
                    model = new BBSCircleViewModel();
                }
                // The lookup needs a login and a current car with a non-empty vehicle id; if any
                // of these is missing, the community tab opens instead.
                if (!UserUtil.getInstance().isLoggedIn()) {
                    openBbsTab(context);
                    return chain.interrupt();
                }

                PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getCurrentCar();

                if (priviRaDetailModel == null || TextUtils.isEmpty(priviRaDetailModel.getVehicleID())) {
                    openBbsTab(context);
                    return chain.interrupt();
                }

                // The lookup is asynchronous. Its callback writes the first returned id into the
                // shared extras as circleId and opens the detail page, or opens the tab on
                // failure, error or an empty list; for example, ids [12, 40] open circle 12.
                model.getDefaultCircleId(priviRaDetailModel.getVehicleID(), new BaseObserver<Response<List<Integer>>>() {

                    @Override public void onResponse(boolean isSuccessful, Response<List<Integer>> data) {
                        if (isSuccessful && data.isSuccessful()) {
                            List<Integer> circleIds = data.getData();
                            if (circleIds != null && circleIds.size() > 0) {
                                bundle.putInt("circleId", circleIds.get(0));
                                openCircleDetail(context, request, bundle);
                            } else {
                                openBbsTab(context);
                            }
                        } else {
                            openBbsTab(context);
                        }
                    }

                    @Override public void onError(@NotNull Throwable error) {
                        openBbsTab(context);
                    }
                });
                // Returned before the reply arrives, so the original route never opens in this
                // branch.
                return chain.interrupt();
            }
        }
        return chain.proceed();
    }
}
