package com.dortemex.paysdk.pay.cmbone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.dortemex.paysdk.R;
import com.dortemex.paysdk.model.PayResultInfo;
import com.dortemex.paysdk.pay.PayType;
import com.dortemex.paysdk.ui.adhesionprogress.DotLoadingView;
import com.dortemex.paysdk.utils.GsonUtils;

/**
 * 招行一网通（CMB_ONE_NET）支付页。招行的支付 SDK 不在本构建中，所以调起支付时直接以
 * “支付失败”返回给收银台（resultCode 1031，PayTypeInfoJsonStr / PayResultInfoJsonStr），
 * 从不报告支付成功。
 */
public class CmbOnePayManagerActivity extends Activity {
    public static final int REQUEST_CODE_CMB_ONE_PAY = 1031;
    private static final String PAY_WAY = "CMB_ONE_NET";

    private DotLoadingView processLoading;

    private String enterType;
    private String appId;
    private String orderStr;
    private String outBizNum;
    private boolean isH5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cmb_one_pay_manager);
        getBundleData();
        processLoading = findViewById(R.id.processLoading);
        processLoading.setVisibility(
            TextUtils.equals(enterType, "orderConfirm") ? View.VISIBLE : View.GONE);
        onPayUnavailable();
    }

    private void getBundleData() {
        Bundle bundle = null;
        if (getIntent() != null) {
            bundle = getIntent().getExtras();
        }
        if (bundle != null) {
            enterType = bundle.getString("enterType", "");
            appId = bundle.getString("appId", "");
            orderStr = bundle.getString("orderStr", "");
            outBizNum = bundle.getString("outBizNum", "");
            isH5 = bundle.getBoolean("isH5", false);
        }
    }

    /**
     * The CMB SDK is not part of this build: the payment fails and the cashier is told so.
     */
    private void onPayUnavailable() {
        PayType payType = new PayType(PAY_WAY, -1);
        PayResultInfo payResultInfo = new PayResultInfo(String.valueOf(-1),
            getResources().getString(R.string.result_fail), PAY_WAY, outBizNum);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("PayTypeInfoJsonStr", GsonUtils.toJson(payType));
        bundle.putString("PayResultInfoJsonStr", GsonUtils.toJson(payResultInfo));
        intent.putExtras(bundle);
        setResult(REQUEST_CODE_CMB_ONE_PAY, intent);
        finish();
    }
}
