/*
 * Shows the page given in the "url" extra inside a BridgeWebView, with a progress bar that hides
 * once loading completes. When the page calls the "actityBridge" handler, it gets back the user id
 * stored in preferences. onCreate runs initView, initData and initListener in that order, because
 * the later two use the views found first. The header button logs a click event, then opens the
 * points center if a user id is stored and the login screen if not. onDestroy detaches the web
 * view from its parent and destroys it.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.MyPersonCenter.IntegralCenter.MyIntegralCenterActivity;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.android.R;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.PreferenceUtil;

import com.alibaba.fastjson.JSONObject;

@Deprecated
public class ShareMakeMoneyActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private Button mBtnVipCenter;
    private View mBorderView;
    private ProgressBar mProgressBar;
    private BridgeWebView mBridgeWebView;
    private String mUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_make_money);

        // A missing extra leaves this null, and initData then loads nothing.
        mUrl = getIntent().getStringExtra("url");

        initView();

        initData();

        initListener();
    }

    private void initView() {
        mIvBack = (ImageView) findViewById(R.id.iv_activity_share_make_money_back);
        mBtnVipCenter = (Button) findViewById(R.id.btn_activity_share_make_money_center);
        mBorderView = findViewById(R.id.view_activity_share_make_money);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_activity_share_make_money);
        mBridgeWebView = (BridgeWebView) findViewById(R.id.bwv_activity_share_make_money);
    }

    private void initData() {
        WebSettings webSettings = mBridgeWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        mBridgeWebView.requestFocus();
        // The page is always fetched from the network, never from the web view's cache.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (mUrl != null){
            mBridgeWebView.loadUrl(mUrl);
        }
    }

    private void initListener() {
        mIvBack.setOnClickListener(this);
        mBtnVipCenter.setOnClickListener(this);
        mBridgeWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                mProgressBar.setProgress(newProgress);
                // Values below 100 only move the bar. At 100 the border view appears and the bar
                // is removed from the layout.
                if (100 == newProgress) {
                    mBorderView.setVisibility(View.VISIBLE);
                    mProgressBar.setVisibility(View.GONE);
                }
            }
        });

        mBridgeWebView.registerHandler("actityBridge", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The default is an empty string. When no id is stored no callback is made, so the
                // page gets no reply.
                String userId = PreferenceUtil.getString(ShareMakeMoneyActivity.this, "userid", "", "tuhu_table");
                if (!TextUtils.isEmpty(userId)) {
                    function.onCallBack(userId);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_share_make_money_back:
                finish();
                break;
            case R.id.btn_activity_share_make_money_center:
                // 进入积分中心
                doLogShare("积分中心");
                // Here the default is null; TextUtils.isEmpty treats null and "" the same way.
                String UserID = PreferenceUtil.getString(
                        this, "userid", null, "tuhu_table");
                Intent intent;
                if (!TextUtils.isEmpty(UserID) && !"".equals(UserID)) {
                    intent = new Intent(this, MyIntegralCenterActivity.class);
                } else {
                    intent = new Intent(this, LoginActivity.class);
                }
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        if (mBridgeWebView != null) {
            // The web view is removed from its parent before destroy is called on it.
            ViewGroup parent = (ViewGroup) mBridgeWebView.getParent();
            if (parent != null) {
                parent.removeView(mBridgeWebView);
            }
            mBridgeWebView.removeAllViews();
            mBridgeWebView.destroy();
        }
        super.onDestroy();
    }

    private void doLogShare(String type) {
        // Any failure while building or sending the log event is printed and swallowed, so
        // navigation still goes ahead.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("click", type);
            // The payload is the JSON text of a single "click" key, for example {"click":"积分中心"}
            // for the points-center button.
            TuHuLog.getInstance().logEvent(null, "", "Share", "share_earn_commission_click", com.alibaba.fastjson.JSON.toJSONString(jsonObject));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
