/*
 * Handles refund-application routes by asking the server where the flow should start. When an
 * orderId is present, it posts orderId, refundType and an optional refundReasonId, and interrupts
 * at once. The response callback, run on the main thread, then opens either the server's router
 * URL or RefundCustomerInfoActivity through startRefundActivity. Without an orderId the chain
 * proceeds to its own target.
 */
package app.router.interceptor2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.DorteMex.Activity.OrderRefund.activity.RefundCustomerInfoActivity;
import cn.DorteMex.Activity.OrderRefund.bean.RefundDetailRouterBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.DTReportAPI;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;
import cn.dortemex.router.api.newapi.RouteRequest;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.router3.Router2;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.scheduler.MainScheduler;

@Interceptor("APPLY_REFUND_DETAIL_AB")
public class RefundDetailInterceptor implements Interceptor2 {

    /**
     * Starts RefundCustomerInfoActivity with the original request extras, and is the fallback for
     * every unrouted response and any error. A fragment is preferred for launching, and the
     * request code is used only when positive. A non-Activity context needs
     * FLAG_ACTIVITY_NEW_TASK, and overridePendingTransition(0, 0) turns off the animation. A null
     * chain, context or bundle opens nothing.
     */
    public void startRefundActivity(Chain chain, Bundle requestBundle, int requestCode) {
        if (chain == null || chain.getContext() == null || requestBundle == null) {
            return;
        }
        Intent intent = new Intent(chain.getContext(), RefundCustomerInfoActivity.class);
        intent.putExtras(requestBundle);
        if (chain.getFragment() != null) {
            if (requestCode > 0) {
                chain.getFragment().startActivityForResult(intent, requestCode);
            } else {
                chain.getFragment().startActivity(intent);
            }
            if (chain.getFragment().getActivity() != null) {
                chain.getFragment().getActivity().overridePendingTransition(0, 0);
            }
        } else {
            if (chain.getContext() instanceof Activity) {
                if (requestCode > 0) {
                    ((Activity) chain.getContext()).startActivityForResult(intent, requestCode);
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
        final RouteRequest routeRequest = chain.getRequest();
        final Bundle requestBundle = routeRequest.getExtras();
        final int requestCode = routeRequest.getRequestCode();
        String orderId = requestBundle.getString("orderId", "");
        if (TextUtils.isEmpty(orderId)) {
            return chain.proceed();
        }
        // customerType defaults to ONLY_REFUND. refundReasonId reads 0 when absent and is then
        // left out of the body. Example: orderId "123" alone gives
        // {"orderId":"123","refundType":"ONLY_REFUND"}.
        String customerType = requestBundle.getString("customerType", "ONLY_REFUND");
        int refundReasonId = requestBundle.getInt("refundReasonId");
        try {
            JSONObject json = new JSONObject();
            json.put("orderId", orderId);
            json.put("refundType", customerType);
            if (refundReasonId > 0) {
                json.put("refundReasonId", refundReasonId);
            }
            RequestBody requestBody = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), json.toString());
            // Results are observed on the main thread because the callbacks start activities.
            RetrofitManager.getInstance(9).createService(CustomerReturnService.class).getApplyRefundDetailRouter(requestBody)
                    .compose(BaseObserverSchedulers.<Response<RefundDetailRouterBean>>applySchedulers(chain.getContext()))
                    .observeOn(MainScheduler.mainThread())
                    .subscribe(new BaseObserver<Response<RefundDetailRouterBean>>() {
                        @Override
                        public void onResponse(boolean isCacheData, Response<RefundDetailRouterBean> data) {
                            // The server route is used only when isCacheData is true, data and
                            // context exist, routerPage is 2 and router is non-empty. Every other
                            // response falls back to the local refund screen.
                            if (isCacheData && data != null && data.getData() != null && chain.getContext() != null) {
                                if (data.getData().getRouterPage() == 2 && !TextUtils.isEmpty(data.getData().getRouter())) {
                                    // Both branches open the route with the context. The fragment
                                    // only decides whose transition is turned off, and a request
                                    // code is attached only when positive.
                                    if (chain.getFragment() != null) {
                                        if (requestCode > 0) {
                                            Router2.fromUrl(data.getData().getRouter())
                                                    .withRequestCode(requestCode).open(chain.getContext());
                                        } else {
                                            Router2.fromUrl(data.getData().getRouter()).open(chain.getContext());
                                        }
                                        if (chain.getFragment().getActivity() != null) {
                                            chain.getFragment().getActivity().overridePendingTransition(0, 0);
                                        }
                                    } else {
                                        if (chain.getContext() instanceof Activity) {
                                            if (requestCode > 0) {
                                                Router2.fromUrl(data.getData().getRouter())
                                                        .withRequestCode(requestCode).open(chain.getContext());
                                            } else {
                                                Router2.fromUrl(data.getData().getRouter()).open(chain.getContext());
                                            }
                                            ((Activity) chain.getContext()).overridePendingTransition(0, 0);
                                        } else {
                                            // A non-Activity context opens the route without a
                                            // request code or transition override.
                                            Router2.fromUrl(data.getData().getRouter()).open(chain.getContext());
                                        }
                                    }
                                } else {
                                    startRefundActivity(chain, requestBundle, requestCode);
                                }
                            } else {
                                startRefundActivity(chain, requestBundle, requestCode);
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable throwable) {
                            // The base observer's error handling runs first, then the refund
                            // screen opens as a fallback.
                            super.onError(throwable);
                            startRefundActivity(chain, requestBundle, requestCode);
                        }
                    });
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // Interrupt is returned before any response, so navigation depends entirely on the
        // callback.
        return chain.interrupt();
    }
}
