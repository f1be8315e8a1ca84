/*
 * Connects a web page to a simple cashier sheet through three calls that share one CashierHelper
 * field. showCashier builds the helper from the page's order data, shows it, and relays dismiss
 * and pay-button events back to the same callback. goPay and closeCashier then act on that stored
 * helper. If none exists yet, they answer with an error telling the page to call showCashier
 * first. A later showCashier replaces the stored helper.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity;
import cn.DorteMex.bridge.jsbridge.entity.JSBridgeErrorEntity;
import cn.DorteMex.bridge.jsbridge.module.JBCallback;
import cn.DorteMex.bridge.jsbridge.module.JSBridgeMethod;
import cn.DorteMex.bridge.jsbridge.module.JsModule;
import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.ui.DTReportAPI;

import com.dortemex.android.cashier.entity.ProductInfoEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.GsonUtils2;

import org.json.JSONException;
import org.json.JSONObject;

import cashier.CashierHelper;
import dornerio.CashierCallback;

public class PayWebModule extends JsModule {
    /**
     * Set only by showCashier and kept for the module's lifetime, so goPay and closeCashier act on
     * whichever cashier was shown last.
     */
    private CashierHelper cashierHelper;
    private boolean isClickPay = false;

    @Override
    public String getModuleName() {
        return "native";
    }

    /**
     * 拉起简易收银台
     */
    @JSBridgeMethod
    public void showCashier(String params, final JBCallback callback) {
        // The page URL is captured only to annotate error replies; a placeholder string stands in
        // when there is no WebView.
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String orderType = jsonObject.optString("orderType");
            String orderCategory = jsonObject.optString("orderCategory");
            // optLong yields 0 when payPrice is absent or cannot be read as a number. productsJson
            // is itself a JSON string, parsed separately into a product list.
            long payPrice = jsonObject.optLong("payPrice");
            List<ProductInfoEntity> productsJson = GsonUtils2.parseList(jsonObject.optString("productsJson"),ProductInfoEntity.class);
            String period = jsonObject.optString("period");
            String callbackUrl = jsonObject.optString("callbackUrl");

            cashierHelper = new CashierHelper(orderType, payPrice, productsJson, period, orderCategory, callbackUrl);
            // Both cashier events share this one map, so a later event overwrites the "action"
            // key. Each event invokes the page callback with the map as it is at that moment.
            final Map<String, Object> result = new HashMap<>();
            cashierHelper.setCashierCallback(new CashierCallback() {
                @Override
                public void onDismiss() {
                    //弹框被关闭
                    result.put("action", "取消支付");
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "", result));
                }

                @Override
                public void clickPay() {
                    isClickPay = true;
                    result.put("action", "立即支付");
                    WebModuleHelper.getInstance().setCallback(callback,
                            new JSApiResEntity(true, "", result));
                }
            });
            cashierHelper.show((FragmentActivity) getContext());

        } catch (JSONException e) {
            // Only malformed JSON lands here; the page gets a parameter-error result, plus an
            // error entity with the method name, raw params and URL.
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数有误"),
                    new JSBridgeErrorEntity("showCashier", params, url));
        }
    }

    @JSBridgeMethod
    public void goPay(String params, final JBCallback callback) {
        String url = "webView为空";
        if (getWebView() != null) {
            url = getWebView().getUrl();
        }
        try {
            JSONObject jsonObject = new JSONObject(params);
            String orderId = jsonObject.optString("orderId");
            // The order id goes to the cashier created by the last showCashier, and the page is
            // told success as soon as pay(orderId) returns.
            if(cashierHelper!=null){
                cashierHelper.pay(orderId);
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(true, ""));
            }else {
                WebModuleHelper.getInstance().setCallback(callback,
                        new JSApiResEntity(false, "请先调用showCashier方法"));
            }
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            WebModuleHelper.getInstance().setCallback(callback,
                    new JSApiResEntity(false, "参数有误"),
                    new JSBridgeErrorEntity("goPay", params, url));
            e.printStackTrace();
        }
    }

    /**
     * 关闭简易收银台
     */
    @JSBridgeMethod
    public void closeCashier(String params, final JBCallback callback) {
        if (getWebView() != null) {
            getWebView().getUrl();
        }
        // Replies through JsApiCallbackHelper, with the same success/"call showCashier first"
        // split that goPay uses.
        if (cashierHelper != null) {
            cashierHelper.close();
            JsApiCallbackHelper.sendResult(true, "",
                    WebModuleHelper.getInstance(), callback);
        } else {
            JsApiCallbackHelper.sendResult(false, "请先调用showCashier方法",
                    WebModuleHelper.getInstance(), callback);
        }
    }

}
