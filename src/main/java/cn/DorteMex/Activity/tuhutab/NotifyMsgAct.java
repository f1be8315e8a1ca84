/*
 * Dialog-style activity that shows a pushed notification with a title and text taken from the
 * launching intent, and offers two buttons: one dismisses it, the other opens the notification's
 * Url. Both buttons send a "pushalert_click" tracking event built from the logdata JSON when it is
 * present. The static TuHuTabActivity.isNotifyDialogShow flag is cleared on each button path and
 * again in onDestroy, so the flag ends up false however the screen closes.
 */
package cn.DorteMex.Activity.tuhutab;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsWebViewUI;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.android.R;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.router.RouterUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import tracking.TrackingManager;

public class NotifyMsgAct extends BaseRxActivity {

    /**
     * Target link from the intent extras; an empty value means the view button only closes the
     * dialog.
     */
    String Url;
    @BindView(R.id.btn_ok_tips_title)
    TextView btnOkTipsTitle;
    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_ok_tips)
    Button btnOkTips;
    @BindView(R.id.btn_cancel_tips)
    Button btnCancelTips;

    String title;
    String text;
    /**
     * Raw JSON text used as the base of the click tracking event; empty means no event is sent.
     */
    String logdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_estimate_exit_dialog);
        ButterKnife.bind(this);
        setFinishDh(false);
        // All four extras are read before initView and initData, which copy title and text into
        // the views ButterKnife bound just before.
        title = CarTextUtils.emptyIfBlank(getIntent().getStringExtra("title"));
        Url = CarTextUtils.emptyIfBlank(getIntent().getStringExtra("Url"));
        text = CarTextUtils.emptyIfBlank(getIntent().getStringExtra("text"));
        logdata = CarTextUtils.emptyIfBlank(getIntent().getStringExtra("logdata"));
        initView();
        initData();
    }

    private void initData() {
        btnOkTipsTitle.setText(title);
        tvTips.setText(text);
    }

    private void initView() {
        // The labels are crossed over from the view ids: btn_ok_tips reads "later" and dismisses,
        // while btn_cancel_tips reads "view now" and opens the link.
        btnOkTips.setText("以后再说");
        btnCancelTips.setText("现在查看");
    }

    @OnClick({R.id.btn_ok_tips, R.id.btn_cancel_tips})
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok_tips:
                if (!TextUtils.isEmpty(logdata)) {
                    // A new object is parsed on each click and tagged with clickName, so the same
                    // logdata yields a "cancel" or a "jump" event depending on the button.
                    JSONObject object = JSON.parseObject(logdata);
                    object.put("clickName", "cancel");
                    TrackingManager.getInstance().trackJsonEvent("pushalert_click", object);
                }
                TuHuTabActivity.isNotifyDialogShow = false;
                finish();
                break;
            case R.id.btn_cancel_tips:
                if (!TextUtils.isEmpty(logdata)) {
                    JSONObject object = JSON.parseObject(logdata);
                    object.put("clickName", "jump");
                    TrackingManager.getInstance().trackJsonEvent("pushalert_click", object);
                }
                // Routing depends on the parsed Url: a Tuhu scheme is opened as an ACTION_VIEW
                // intent, any other scheme is loaded in the web view screen, and a Url with no
                // scheme is handed to the router only when its path passes the filter list.
                if (!TextUtils.isEmpty(Url)) {
                    Uri uri = Uri.parse(Url);
                    String scheme = uri.getScheme();
                    String path = uri.getPath();
                    if (!TextUtils.isEmpty(scheme)) {
                        if (RouterUtil.isTuhuScheme(scheme)) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Url));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The tracking event is sent and the dialog finishes even when no
                                // activity can take the intent, because the exception is caught
                                // here.
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.getMessage();
                            }
                        } else {
                            android.content.Intent intent = new android.content.Intent();
                            intent.setClass(context, AutomotiveProductsWebViewUI.class);
                            intent.putExtra("Url", Url);
                            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(path)) {
                            // A scheme-less Url whose path is empty or not in the filter list
                            // opens nothing; the dialog still closes.
                            if (FilterRouterAtivityEnums.getFilterRouterUri(path)) {
                                RouterUtil.open(NotifyMsgAct.this, Url);
                            }
                        }
                    }
                }
                TuHuTabActivity.isNotifyDialogShow = false;
                finish();
                break;
        }
        // Called after the switch, so the click is recorded for either button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    protected void onDestroy() {
        // This covers exits that skip both buttons, such as the back key.
        TuHuTabActivity.isNotifyDialogShow = false;
        super.onDestroy();
    }

}
