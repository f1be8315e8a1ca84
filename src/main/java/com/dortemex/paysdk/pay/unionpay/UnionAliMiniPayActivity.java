/*
 * Hosts the mini-program payment in two roles, chosen in onCreate by the enterType extra. When
 * started by the SDK with enterType, it runs UnionAliMiniPay with itself as the PayResponse and
 * hands the outcome back through setResult, with the pay type and result serialized to JSON. When
 * opened by a link without enterType, it parses the thaliminipay callback URI, posts a
 * PayMethodStatusMessageEvent on the default EventBus and closes at once. onResume and
 * onBackPressed turn a return to the page without a result into a cancel result.
 */
package com.dortemex.paysdk.pay.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.dortemex.paysdk.R;
import com.dortemex.paysdk.bus.PayMethodStatusMessageEvent;
import com.dortemex.paysdk.model.PayInfo;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.pay.callback.PayResponse;
import com.dortemex.paysdk.ui.adhesionprogress.DotLoadingView;
import com.dortemex.paysdk.utils.GsonUtils;
import com.dortemex.paysdk.utils.WLStrUtil;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 银联调起封装聚合支付
 */
public class UnionAliMiniPayActivity extends Activity implements PayResponse {
    /**
     * Passed as the result code of setResult, not as a request code.
     */
    public static final int REQUEST_CODE_UNION_ALI_MINI_PAY = 1041;
    private UnionAliMiniPay aliMiniPay;

    /**
     * Loading animation, shown only when the page is entered from the order confirm page.
     */
    private DotLoadingView processLoading;//订单确认页

    private String enterType;//进入页面
    private String orderStr;
    private String outBizNum;
    private boolean isH5;
    /**
     * False until the first onResume; any later resume means the user has come back to this page.
     */
    private boolean isFirstShowPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmb_one_pay_manager);
        getBundleData();
        // No enterType means the activity was opened by the return link rather than by the SDK
        // launcher.
        if (TextUtils.isEmpty(enterType)) {
            if (null != getIntent()) {//外部回调
                Uri uri = getIntent().getData();
                boolean isExcuteThaliMiniapp = null != uri && "thaliminipay".equals(uri.getScheme());
                String rmo = null;
                if (null != uri) {
                    rmo = uri.getEncodedSchemeSpecificPart();
                }
                if (isExcuteThaliMiniapp && !TextUtils.isEmpty(rmo)) {
                    // In the expected form the scheme-specific part starts with // and has a ?
                    // before the query. Dropping the first and turning the second into & gives a
                    // plain key=value list for parseQueryParams: for example,
                    // //pay?errCode=0000&errStr=ok becomes pay&errCode=0000&errStr=ok.
                    rmo = rmo.replaceFirst("//", "").replaceFirst("\\?", "&");
                    try {
                        Map<String, String> params = WLStrUtil.parseQueryParams(rmo);
                        String errCode = params.get("errCode");
                        String errStr = params.get("errStr");
                        int resultCode;
                        // Same mapping as UnionAliMiniPay.onNewIntent: 0000 gives 1 for success,
                        // 1000 gives -2 for a user cancel, and anything else gives -1. The result
                        // is posted under the CMB_ONE_NET tag.
                        if (TextUtils.equals(errCode, "0000")) {
                            resultCode = 1;//成功
                        } else if (TextUtils.equals(errCode, "1000")) {
                            resultCode = -2;//用户取消
                        } else {
                            resultCode = -1;//失败
                        }
                        PayMethodStatusMessageEvent cmbOneNetEvent = new PayMethodStatusMessageEvent(
                            "CMB_ONE_NET", resultCode, errStr);
                        EventBus.getDefault().post(cmbOneNetEvent);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // Finishes whether or not the link could be parsed.
            finish();
        } else {//调起支付
            initView();
            initData();
        }
    }

    /**
     * Missing extras leave the fields at their defaults, so enterType stays null and onCreate
     * takes the external-link path.
     */
    private void getBundleData() {
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }

        if (bundle != null) {
            enterType = bundle.getString("enterType", "");
            orderStr = bundle.getString("orderStr", "");
            outBizNum = bundle.getString("outBizNum", "");
            isH5 = bundle.getBoolean("isH5", false);
        }
    }

    /**
     * Wraps the order string in a PayInfo with an empty PayReq and outBizNum, then starts
     * UnionAliMiniPay under the ALIPAY_APP pay type with this activity as its callback.
     */
    private void initData() {
        PayType type = new PayType("ALIPAY_APP");
        PayReq payReq = new PayReq();
        PayInfo payInfo = new PayInfo(orderStr);
        payInfo.payReq = payReq;
        payInfo.outBizNum = outBizNum;
        aliMiniPay = new UnionAliMiniPay(type, this);
        aliMiniPay.pay(this, payInfo, isH5);
    }

    private void initView() {
        processLoading = findViewById(R.id.processLoading);
        processLoading.setVisibility(
            TextUtils.equals(enterType, "orderConfirm") ? View.VISIBLE : View.GONE);
    }

    /**
     * Only sets the result; callers finish the activity themselves.
     */
    private void onAliResult(PayType payType, PayResultInfo resultInfo) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("PayTypeInfoJsonStr", GsonUtils.toJson(payType));
        bundle.putString("PayResultInfoJsonStr", GsonUtils.toJson(resultInfo));
        intent.putExtras(bundle);
        setResult(REQUEST_CODE_UNION_ALI_MINI_PAY, intent);
    }

    /**
     * Builds the same cancel shape that UnionAliMiniPay uses: code -2, status 8, description
     * cancel.
     */
    private void onAliCancelResult() {
        PayType payType = new PayType("ALIPAY_APP", -2);
        PayResultInfo payResultInfo = new PayResultInfo(String.valueOf(8), "cancel",
            payType.name, outBizNum);
        onAliResult(payType, payResultInfo);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives the cancel extras.
        onAliCancelResult();
        super.onBackPressed();
    }

    /**
     * 支付成功返回
     */
    @Override
    public void onSuccess(PayType payType, boolean isH5Callback) {
        // 不使用此回调
    }

    @Override
    public void onSuccess(PayType payType, boolean isH5Callback, PayResultInfo resultInfo) {
        onAliResult(payType, resultInfo);
        finish();
    }

    /**
     * 支付失败返回
     */
    @Override
    public void onFailure(PayType payType, boolean isH5Callback) {
        // 不使用此回调
    }

    @Override
    public void onFailure(PayType payType, boolean isH5Callback, PayResultInfo resultInfo) {
        onAliResult(payType, resultInfo);
        finish();
    }

    /**
     * Forwards the returning Intent only after a payment has started; before initData, aliMiniPay
     * is null and the Intent is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (aliMiniPay != null) {
            aliMiniPay.onNewIntent(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A second resume closes the page. Only entry from the order layer reports a cancel first;
        // every other entry type finishes without setting a result here.
        if (isFirstShowPage) {//===>> 第二次进入
            if (TextUtils.equals(enterType, "orderLayer")) {//订单弹层进入
                onAliCancelResult();
            }
            finish();
        }
        isFirstShowPage = true;
    }
}
