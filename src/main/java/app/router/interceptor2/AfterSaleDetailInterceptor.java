/*
 * Opens the after-sale detail for the afterSaleId in the request extras and lets the server decide
 * the destination. intercept posts the id as a JSON body, returns an interrupt straight away, and
 * acts only when the response arrives. If the response asks for it, a server-supplied route
 * replaces the local screen. Otherwise startDetailActivity opens RefundCustomerDetailActivity with
 * the original extras. A network error only shows a failure message and opens nothing.
 */
package app.router.interceptor2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerDetailActivity;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailRouterBean;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import cn.dortemex.router.api.newapi.Router;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.scheduler.MainScheduler;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

@Interceptor("AFTER_SALE_DETAIL_AB")
public class AfterSaleDetailInterceptor implements Interceptor2 {

    /**
     * Launches the local detail screen and does nothing if the chain, context or bundle is null. A
     * positive requestCode starts for result with the fixed code 1020 in place of the caller's
     * code. The fragment is tried before the Activity context, and a non-Activity context needs
     * NEW_TASK.
     */
    public void startDetailActivity(Chain chain, Bundle bundle, int requestCode) {
        if (chain != null && chain.getContext() != null && bundle != null) {
            Intent intent = new Intent(chain.getContext(), RefundCustomerDetailActivity.class);
            intent.putExtras(bundle);
            if (chain.getFragment() != null) {
                if (requestCode > 0) {
                    chain.getFragment().startActivityForResult(intent, 1020);
                } else {
                    chain.getFragment().startActivity(intent);
                }
                if (chain.getFragment().getActivity() != null) {
                    chain.getFragment().getActivity().overridePendingTransition(0, 0);
                }
            } else if (chain.getContext() instanceof Activity) {
                if (requestCode > 0) {
                    ((Activity) chain.getContext()).startActivityForResult(intent, 1020);
                } else {
                    chain.getContext().startActivity(intent);
                }
                ((Activity) chain.getContext()).overridePendingTransition(0, 0);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                chain.getContext().startActivity(intent);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public RouteResult intercept(Chain chain) {
        RouteRequest request = chain.getRequest();
        Bundle bundle = request.getExtras();
        int requestCode = request.getRequestCode();
        // getInt yields 0 when the key is absent, and 0 is then sent as the id.
        int afterSaleId = bundle.getInt("afterSaleId");
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("afterSaleId", afterSaleId);
            String jsonStr = jsonObj.toString();
            // The body is a single-field JSON object, for example {"afterSaleId":42} for id 42.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

            RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getRefundAfterSaleDetailRouter(requestBody)
                    .compose(BaseObserverSchedulers.applySchedulers(chain.getContext()))
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseObserver<Response<RefundDetailRouterBean>>() {
                        @Override
                        public void onResponse(boolean success, Response<RefundDetailRouterBean> data) {
                            // A failed or empty response falls back to startDetailActivity; if the
                            // context is gone, neither branch opens anything.
                            if (success && data != null && data.getData() != null && chain.getContext() != null) {
                                data.toString();
                                //后台下发routerPage为2且路由不为空时，使用后台下发的路由跳转
                                if(data.getData().getRouterPage() == 2 && !TextUtils.isEmpty(data.getData().getRouter())){
                                    // All three branches start the server route from the chain
                                    // context; the fragment is used only to cancel the transition
                                    // animation. The request code is forwarded only in the first
                                    // two branches and only when positive.
                                    if (chain.getFragment() != null) {
                                        if (request.getRequestCode() > 0) {
                                            Router.fromUrl(data.getData().getRouter())
                                                    .withRequestCode(requestCode)
                                                    .startFromContext(chain.getContext());
                                        } else {
                                            Router.fromUrl(data.getData().getRouter())
                                                    .startFromContext(chain.getContext());
                                        }
                                        if (chain.getFragment().getActivity() != null) {
                                            chain.getFragment().getActivity().overridePendingTransition(0, 0);
                                        }
                                    } else if (chain.getContext() instanceof Activity) {
                                        if (request.getRequestCode() > 0) {
                                            Router.fromUrl(data.getData().getRouter())
                                                    .withRequestCode(requestCode)
                                                    .startFromContext(chain.getContext());
                                        } else {
                                            Router.fromUrl(data.getData().getRouter())
                                                    .startFromContext(chain.getContext());
                                        }
                                        ((Activity) chain.getContext()).overridePendingTransition(0, 0);
                                    } else {
                                        Router.fromUrl(data.getData().getRouter())
                                                .startFromContext(chain.getContext());
                                    }
                                }else{
                                    startDetailActivity(chain, bundle, requestCode);
                                }
                            } else {
                                startDetailActivity(chain, bundle, requestCode);
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {
                            super.onError(e);
                            e.getMessage();
                            // The failure message uses the application instance rather than the
                            // chain's context.
                            NotifyMsgHelper.show(TuHuApplication.getInstance(), R.string.after_sale_detail_route_failed, false);
                        }
                    });
        } catch (JSONException e) {
            // If building the JSON fails, the error is reported and nothing is requested or
            // opened, yet the route is still interrupted.
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Returned before the response arrives, so the router never performs the original
        // navigation itself.
        return chain.interrupt();
    }
}
