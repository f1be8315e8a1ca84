/*
 * Route interceptor registered as "ORDER_PAY_ROUTE". It reads order and payment values from the
 * route request extras, picks a branch by payWay, and reports the outcome by posting a
 * CashierStatusEvent on the default EventBus. With a non-empty openStatus and payWay
 * "ALIPAY_ZHIMACREDIT", it treats the request as a finished credit authorization: it posts status
 * 1 and closes a RouterActivity host. Otherwise, a non-empty token starts either a ZhiMaPay
 * payment or, for "WX_PAYSCORE", an OtherPayHelper payment. Handled requests interrupt the chain
 * and all others proceed. Both payment callbacks share parseResultStatus and postCashierStatus.
 */
package pay.router;

import android.app.Activity;
import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.router3.Interceptor2;
import app.router3.RouteResult;
import app.track3.OrderTrackReporter;

import org.greenrobot.eventbus.EventBus;

import cn.DorteMex.domain.CashierStatusEvent;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.router.RouterActivity;
import cn.dortemex.annotation.lib_router_annotation.Interceptor;

import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayMethodStatusListener;
import com.dortemex.paysdk.pay.routerpay.OtherPayHelper;
import com.dortemex.paysdk.pay.zhima.ZhiMaPay;

/**
 * 描述：订单支付通道切换中间件<br>
 * <p>
 * <p>1.信用芝麻分支付</p>
 * <p>2.微信支付分支付</p>
 *
 */
@Interceptor("ORDER_PAY_ROUTE")
public class OrderPayRoute implements Interceptor2 {

    /**
     * Request values copied from the route extras in intercept. A key missing from the bundle
     * leaves the old value, so if the same instance intercepts again it keeps earlier values, and
     * null means the key was never seen.
     */
    public String orderType = null;
    public String token = null;
    public String payMoney = null;
    public String payWay = null;
    public String openStatus = null;

    /**
     * Turns the result's status string into an int. A null result or a non-numeric string gives 0;
     * for example "3" gives 3, while "abc" prints the stack trace and gives 0.
     */
    public final int parseResultStatus(PayResultInfo payResultInfo) {
        try {
            return (payResultInfo != null) ? Integer.parseInt(payResultInfo.getResultStatus()) : 0;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 用户芝麻信用授权完成
     *
     * @param openStatus 开通状态
     */
    public final void finishZhimaAuth(Context context, String orderType, String openStatus, int resultStatus) {
        // Records the authorization with the open status in display form before listeners are
        // notified.
        OrderTrackReporter.trackKeyNodeResult(
                "充电芝麻信用支付",
                "正常",
                "ALIPAY_ZHIMACREDIT",
                "开通状态" + StringUtils.toDisplayText(openStatus));
        EventBus.getDefault().post(new CashierStatusEvent(
                orderType,
                "ALIPAY_ZHIMACREDIT",
                resultStatus,
                openStatus,
                ""
        ));
        // instanceof already fails for null; any context that is not a RouterActivity is left
        // open.
        if (context != null && context instanceof RouterActivity) ((RouterActivity) context).finish();
    }

    /**
     * 通知调用者收银台结果
     *
     * @param payWay     支付方式
     * @param statusCode 错误码
     * @param openStatus 开通状态
     * @param statusDesc 错误描述
     */
    public final void postCashierStatus(String orderType, String payWay, int statusCode, String openStatus, String statusDesc) {
        // Payment callbacks and the bad-context fallback report through this one event, so a
        // subscriber gets orderType, payWay, code, open status and description together.
        EventBus.getDefault().post(new CashierStatusEvent(
                orderType,
                payWay,
                statusCode,
                openStatus,
                statusDesc
        ));
    }

    /**
     * 信用分支付
     */
    public final void payByZhima(Context context, String orderType, String payWay, String payToken, String payMoney) {
        // The SDK call needs a FragmentActivity. Any other or null context skips payment and posts
        // status 0 with open status "default" and a retry message.
        if (context != null && context instanceof FragmentActivity) {
            // The listener runs later, so the result reaches callers only through the posted
            // event, never through this method's return.
            ZhiMaPay.getInstance().getAliaPay((FragmentActivity) context, payToken, payMoney, new PayMethodStatusListener() {
                @Override
                public void onSuccess(PayType payType, PayResultInfo payResult) {
                    OrderTrackReporter.trackKeyNodeResult("充电芝麻信用支付", "正常", "ALIPAY_ZHIMACREDIT", "用户已授权,无需跳转收银台");
                    postCashierStatus(orderType, payWay, parseResultStatus(payResult), payResult.getOpenStatus(), payResult.getResultDesc());
                }

                @Override
                public void onFailure(PayType payType, PayResultInfo payResult) {
                    int resultStatus = parseResultStatus(payResult);
                    // Status 2 is tracked as a redirect to the payment app. It only shows a toast
                    // and posts no event from this callback.
                    if (resultStatus == 2) {
                        OrderTrackReporter.trackKeyNodeResult("充电芝麻信用支付", "异常", "ALIPAY_ZHIMACREDIT", "用户正在跳转支付宝");
                        NotifyMsgHelper.show(context, "正在跳转支付宝...", false);
                    } else {
                        // Status 3 is tracked as the app not being installed, and any other
                        // failure tracks the SDK description. Both then post the event with the
                        // parsed status.
                        OrderTrackReporter.trackKeyNodeResult("充电芝麻信用支付", "异常", "ALIPAY_ZHIMACREDIT", (resultStatus == 3) ? "用户未安装支付宝" : payResult.getResultDesc());
                        postCashierStatus(orderType, payWay, resultStatus, payResult.getOpenStatus(), payResult.getResultDesc());
                    }
                }
            });
        } else {
            postCashierStatus(orderType, payWay, 0, "default", "数据异常，请重试!");
        }
    }

    /**
     * 微信支付分支付
     */
    public final void payByWxScore(Context context, String orderType, String payWay, String payToken, String payMoney) {
        // A new helper is made for each payment, and payWay is passed to it along with the token
        // and amount.
        OtherPayHelper mOtherPayHelper = new OtherPayHelper();
        mOtherPayHelper.goOtherPay((Activity) context, payToken, payWay, payMoney, new PayMethodStatusListener() {
            @Override
            public void onSuccess(PayType payType, PayResultInfo payResult) {
                OrderTrackReporter.trackKeyNodeResult("充电微信分支付", "正常", "WX_PAYSCORE", "用户已授权,无需跳转收银台");
                postCashierStatus(orderType, payWay, parseResultStatus(payResult), payResult.getOpenStatus(), payResult.getResultDesc());
            }

            @Override
            public void onFailure(PayType payType, PayResultInfo payResult) {
                int resultStatus = parseResultStatus(payResult);
                // Same rules as the credit-score flow, except that status 2 shows no toast: it is
                // tracked only, with no event, while every other status posts the event.
                if (resultStatus == 2) {
                    OrderTrackReporter.trackKeyNodeResult("充电微信分支付", "异常", "WX_PAYSCORE", "用户正在跳转微信");
                } else {
                    OrderTrackReporter.trackKeyNodeResult("充电微信分支付", "异常", "WX_PAYSCORE", (resultStatus == 3) ? "用户未安装微信" : payResult.getResultDesc());
                    postCashierStatus(orderType, payWay, resultStatus, payResult.getOpenStatus(), payResult.getResultDesc());
                }
            }
        });
    }

    @Override
    public RouteResult intercept(Chain chain) {
        Context context = chain.getContext();
        BaseBundle bundle = chain.getRequest().getExtras();
        // Each key is copied only when present; getString returns "" when the stored value is
        // null.
        if (bundle.containsKey("orderType")) {
            orderType = bundle.getString("orderType", "");
        }
        if (bundle.containsKey("token")) {
            token = bundle.getString("token", "");
        }
        if (bundle.containsKey("payWay")) {
            payWay = bundle.getString("payWay", "");
        }
        if (bundle.containsKey("payMoney")) {
            payMoney = bundle.getString("payMoney", "");
        }
        if (bundle.containsKey("openStatus")) {
            openStatus = bundle.getString("openStatus", "");
        }
        // Order matters. openStatus is tested first, so a request with both openStatus and a token
        // under "ALIPAY_ZHIMACREDIT" is treated as a finished authorization and no payment starts.
        // For example, payWay "WX_PAYSCORE" with token "t" fails the first two tests and starts
        // the score payment, while an empty token falls through to proceed.
        if (!TextUtils.isEmpty(openStatus) && TextUtils.equals(payWay, "ALIPAY_ZHIMACREDIT"))
            finishZhimaAuth(context, orderType, openStatus, 1);
        else if (!TextUtils.isEmpty(token) && TextUtils.equals(payWay, "ALIPAY_ZHIMACREDIT"))
            payByZhima(context, orderType, payWay, token, payMoney);
        else if (!TextUtils.isEmpty(token) && TextUtils.equals(payWay, "WX_PAYSCORE"))
            payByWxScore(context, orderType, payWay, token, payMoney);
        else
            return chain.proceed();
        // Reached only from the three handled branches, which stop the chain here; payment results
        // arrive later as events.
        return chain.interrupt();
    }
}
