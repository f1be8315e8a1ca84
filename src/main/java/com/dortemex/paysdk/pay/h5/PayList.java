package com.dortemex.paysdk.pay.h5;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dortemex.paysdk.bridge.CallBackFunction;
import com.dortemex.paysdk.bridge.H5CallHelper;
import com.dortemex.paysdk.bridge.WLWebView;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.utils.SharedPreferencesMgr;

/**
 * Base screen of the cashier: holds the web container and the state of the payment in progress,
 * and answers the JS bridge actions that its subclass does not take over.
 */
public abstract class PayList extends AppCompatActivity implements H5CallHelper.RequestHandler {

    /**
     * The web cashier; set by the subclass in initView.
     */
    public WLWebView webView;
    /**
     * The payment channel in progress; its code carries the result (1 success, -1 failure, -2 cancelled).
     */
    public PayType currentPayType;
    /**
     * The channel paid with last time, as the server stored it under "lastpay".
     */
    public String lastPayWay;
    public boolean isUnionPayBack;
    public boolean isNativeCashier;
    public boolean isHuaJFen;
    /**
     * The last cashier page loaded without a token, to come back to.
     */
    public String payListUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lastPayWay = SharedPreferencesMgr.getString("lastpay", "");
        initView();
    }

    /**
     * Builds the screen; subclasses set the content view and the web container here.
     */
    public void initView() {
        currentPayType = null;
        isUnionPayBack = false;
        isNativeCashier = false;
        isHuaJFen = false;
    }

    /**
     * Registers the bridge actions served by this base on the web container.
     */
    public void registerEvent() {
        H5CallHelper.getInstance().initEventsBox()
                .addEvent(new H5CallHelper.Event("thp_orderStatus", this))
                .startBatchRegister(webView);
    }

    /**
     * Answers a bridge action. The base acknowledges it; subclasses handle the actions they
     * registered and then call this.
     */
    @Override
    public H5CallHelper.Result doRequest(String action, String data, CallBackFunction callBackFunction) {
        return new H5CallHelper.Result(true, 1, "");
    }

    /**
     * Back inside the cashier: a page back in the web container while there is one, else leave.
     */
    public void goBack() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            back();
        }
    }

    /**
     * Leaves the cashier.
     */
    public void back() {
        mBack();
        finish();
    }

    /**
     * Called when the user leaves the cashier unpaid; stops the page in progress.
     */
    public void mBack() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * Called when the cashier closes to show the order; stops the page in progress.
     */
    public void mFinish() {
        if (webView != null) {
            webView.stopLoading();
        }
    }

    /**
     * The back key has been handled by goBack.
     */
    public boolean onMkeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
