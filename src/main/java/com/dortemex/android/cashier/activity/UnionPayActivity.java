package com.dortemex.android.cashier.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.unionpay.UPPayAssistEx;

/**
 * Starts the UnionPay app payment for the order string in the "orderStr" extra and hands the
 * payment result ("pay_result": success / fail / cancel) back to the cashier. When the payment
 * plugin cannot be started, the result is "fail" at once.
 */
public class UnionPayActivity extends Activity {

    /** UnionPay server mode: production. */
    private static final String SERVER_MODE = "00";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return;
        }
        String orderStr = getIntent().getStringExtra("orderStr");
        int ret = UPPayAssistEx.startPay(this, null, null, orderStr, SERVER_MODE);
        if (ret == UPPayAssistEx.PLUGIN_NOT_FOUND) {
            finishWithResult("fail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String payResult = data != null && data.getExtras() != null ? data.getExtras().getString("pay_result") : null;
        finishWithResult(payResult != null ? payResult : "cancel");
    }

    private void finishWithResult(String payResult) {
        Intent result = new Intent();
        result.putExtra("pay_result", payResult);
        setResult(RESULT_OK, result);
        finish();
    }
}
