/*
 * Activity that sets no content view. It takes an order number and user ID from its intent, posts
 * them to the server for payment order info, and passes that info to the com.bestpay PaymentTask.
 * onActivityResult reports the outcome through the callback held by PayCallbackHolder when one is
 * set. Otherwise it reports the outcome as this activity's own result and then finishes.
 */
package cn.DorteMex.util.bestpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bestpay.app.PaymentTask;

import app.api.ApiUrls;
import cn.DorteMex.util.logger.AppLogger;

import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.OkHttpWrapper;
import net.tsz.afinal.http.OkhttpReqAgent;

/**
 * 翼支付适配Activity
 */
public class BestPayEmptyActivity extends Activity {

    private String orderNO;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIntentData();
        initData();
    }

    public void getIntentData() {
        orderNO = getIntent().getStringExtra("orderNO");
        userId = getIntent().getStringExtra("userId");
    }

    public void initData() {
        // With a missing or empty order number no request is made, and nothing here finishes the
        // activity.
        if (!TextUtils.isEmpty(orderNO)) {
            new PayInfoTask(this, orderNO, userId)
                    .execute();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent reports nothing and leaves the activity open.
        if (data != null) {
            String result = data.getStringExtra("result");
            // A registered callback takes priority; the activity's own result is set only when
            // there is no callback.
            if (PayCallbackHolder.getInstance() != null && PayCallbackHolder.getCallback() != null) {
                if (resultCode == Activity.RESULT_OK) {
                    PayCallbackHolder.getCallback().onSuccess();
                } else if (resultCode != 512) {
                    PayCallbackHolder.getCallback().onFail(result);
                }
            } else {
                getIntentResult(resultCode, result);
            }
            finish();
        }
    }

    public void getIntentResult(int resultCode, String result) {
        Intent intent = new Intent();
        intent.putExtra("orderNO", orderNO);
        intent.putExtra("Message", result);
        // RESULT_OK maps to result code 11 and any other code except 512 maps to 12. For 512,
        // setResult is never called.
        if (resultCode == Activity.RESULT_OK) {
            setResult(11, intent);
        } else if (resultCode != 512) {
            setResult(12, intent);
        }
    }

    /**
     * 查询翼支付订单信息并发起支付
     */
    private class PayInfoTask extends AsyncTask<Void, Void, Object> {

        private String orderNo;
        private String userId;
        private Context context;

        public PayInfoTask(Context context, String orderNo, String userId) {
            super();
            this.context = context;
            this.orderNo = orderNo;
            this.userId = userId;
        }

        @Override
        protected Object doInBackground(Void... params) {
            String url = String.format(ApiUrls.apiHost + "/payinfo/GetBestPayOrderResult");
            AjaxParams ajaxParams = new AjaxParams();
            ajaxParams.put("userId", userId);
            ajaxParams.put("orderNo", orderNo);
            // A blocking post, run on this worker thread, whose response becomes the argument to
            // onPostExecute.
            return new OkhttpReqAgent(OkHttpWrapper.getInstance()).postSync(url, ajaxParams);
        }

        @Override
        protected void onPostExecute(Object result) {
            // A null response does nothing, and the activity stays open.
            if (result != null) {
                try {
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(result.toString());
                    AppLogger.log("YZF:  " + jsonObject);
                    // Payment starts only when Code is "1" and OrderInfo is present. The OrderInfo
                    // string is passed unchanged to PaymentTask.pay.
                    if (jsonObject.getString("Code").equals("1") && jsonObject.containsKey("OrderInfo")) {
                        PaymentTask paymentTask = new PaymentTask(BestPayEmptyActivity.this);
                        paymentTask.pay(jsonObject.getString("OrderInfo"));
                    } else {
                        // Other codes show the server Message, if one exists, without finishing
                        // the activity.
                        if (jsonObject.containsKey("Message"))
                            Toast.makeText(context, jsonObject.getString("Message"), Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    AppLogger.log("YZF:  " + e);
                    if (PayCallbackHolder.getInstance() != null && PayCallbackHolder.getCallback() != null) {
                        PayCallbackHolder.getCallback().onFail(e.getMessage());
                    } else {
                        getIntentResult(0, e.getMessage());
                    }
                    finish();
                }
            }
        }

    }

}
