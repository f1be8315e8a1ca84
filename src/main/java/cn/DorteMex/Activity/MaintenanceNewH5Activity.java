/*
 * Shows a maintenance-package page from the "URL" extra in a bridge WebView and turns the page's
 * package data into an order. The page pushes that data through the "toBaoYangTaoCan" handler into
 * the Data field; each push replaces the last one. There are three bottom buttons: share the page,
 * dial the service line after a confirm dialog, and order. Ordering parses Data, sends a user with
 * no saved userid to login, and otherwise opens OrderConfirmUI with goods, service types, a
 * formatted price and quanType. The header back button and the hardware back key both step back
 * through web history before closing the screen.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.GoodsInfo;
import cn.DorteMex.domain.MaintenanceTypeMode;
import cn.DorteMex.util.CustomAlertDialog;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ShareUtil;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.logger.Logger;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceNewH5Activity extends BaseActivity implements View.OnClickListener {

    private BridgeWebView mWebView;
    private ProgressBar maintenanceh5_pb;
    private LinearLayout mText1;
    private LinearLayout mText2;
    private Button mText3;
    /**
     * Both the page that is loaded and the link handed to ShareUtil when sharing.
     */
    private String URL;
    /**
     * Raw JSON from the most recent bridge message, or null until the page sends one; getShop
     * refuses to order while it is empty.
     */
    private String Data;
    private List<GoodsInfo> goodsInfo;
    private String bytcbannerurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_maintenance_new_h5);
        super.onCreate(savedInstanceState);
        URL = getIntent().getStringExtra("URL");
        bytcbannerurl= getIntent().getStringExtra("bytcbannerurl");
        initHead();
        initView();
    }

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Steps back through pages opened inside the WebView first, and closes only when
                // there is no history left.
                if (mWebView.canGoBack()) {
                    mWebView.goBack();
                } else {
                    finish();
                }
            }
        });
        top_center_text.setText(getString(R.string.car_maintenance));
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // The back key is consumed while web history remains; otherwise the default handling runs,
        // which for back closes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }
    private void initView() {
        maintenanceh5_pb = (ProgressBar) findViewById(R.id.maintenanceh5_pb);
        mText1 = (LinearLayout) findViewById(R.id.maintenanceh5_btn1);
        mText2 = (LinearLayout) findViewById(R.id.maintenanceh5_btn2);
        mText3 = (Button) findViewById(R.id.maintenanceh5_btn3);
        mText1.setOnClickListener(this);
        mText2.setOnClickListener(this);
        mText3.setOnClickListener(this);


        mWebView = (BridgeWebView) findViewById(R.id.maintenanceh5_webview);

        mWebView.getSettings().setDisplayZoomControls(false);

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(URL);
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                maintenanceh5_pb.setProgress(newProgress);

                if(newProgress==100){
                    maintenanceh5_pb.setVisibility(View.GONE);
                }
            }
        });
        // Only stores the message; the page gets no callback reply, and the order is built later
        // when btn3 is pressed.
        mWebView.registerHandler("toBaoYangTaoCan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction call) {
                Logger.debug("MaintenanceH5Activity_toBaoYangTaoCan:" + data);
                Data=data;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.maintenanceh5_btn1://分享


                share();
                break;
            case R.id.maintenanceh5_btn2://拨打客服电话
                // A new dialog is built on each press. Confirming opens the dialer with the number
                // filled in, while ACTION_DIAL leaves placing the call to the user. Cancelling
                // does nothing.
                CustomAlertDialog alertDialogHelper_service=new CustomAlertDialog(this);
                alertDialogHelper_service.reset();
                alertDialogHelper_service.setMessage("确认拨打佳驰客服热线？");
                alertDialogHelper_service.show();
                alertDialogHelper_service.setConfirmListener(new CustomAlertDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm() {
                        Intent mIntent = new Intent();
                        mIntent.setAction(Intent.ACTION_DIAL);
                        mIntent.setData(Uri.parse("tel:4000000000"));
                        startActivity(mIntent);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                break;
            case R.id.maintenanceh5_btn3:
                // Uses whatever Data holds at the moment of the press, so a click before the page
                // has sent anything shows the "no package" message.
                getShop(Data);
                break;


        }
    }

    private void share(){
        String title = "佳驰保养套餐，比4S省一半钱";
        String content = "佳驰保养套餐，比4S省一半钱，源自上汽，原厂品质，手快有，手慢无，快去抢购吧~";

        String url =URL;
        // Title, content, banner URL and page URL go to ShareUtil unchanged, together with the
        // fixed value 2.
        ShareUtil.share(this, title, content, bytcbannerurl, url, 2);

    }


    /**
     * Flow: reject empty data, rewrite "!" to "/", parse, check login, then need a non-empty
     * "Goods" list before opening OrderConfirmUI. A JSONException is only printed, so a bad
     * message shows the user nothing.
     */
    private void getShop(String data) {

        if (TextUtils.isEmpty(data)) {
            showAppMsg("没有该保养套餐");
            return;
        }

        try {
            Logger.debug("下单数据替换之前:"+data);
            // Same "!" for "/" convention as MaintenanceNewActivity, e.g. "x!y" becomes "x/y",
            // applied to the whole JSON text before parsing.
            data=data.replace("!","/");
            JSONObject object = new JSONObject(data);
            Logger.debug("下单数据替换之后:"+object);
            Response result = new Response(object);
            result.parse();
            // A null userid means no saved login. This activity finishes before LoginActivity
            // opens, so its Data is dropped and the user has to come back through the page to
            // order.
            String userid = PreferenceUtil.getString(this, "userid", null, "tuhu_table");
            if (userid == null) {
                // 没登录

                this.finish();
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("ChanId", 1);
                startActivity(intent);
                MaintenanceNewH5Activity.this.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                return;
            }

            Intent intent = new Intent(this, OrderConfirmUI.class);
            List<GoodsInfo> list = result.getList("Goods", new GoodsInfo());
            HashMap<String, List<GoodsInfo>> map = new HashMap<String, List<GoodsInfo>>();
            // The service types are copied into a HashSet below, so entries equal under
            // MaintenanceTypeMode's equals and hashCode are passed on only once.
            List<MaintenanceTypeMode> listmode = result.getList("typeService", new MaintenanceTypeMode());
            Set<MaintenanceTypeMode> setmode = new HashSet<MaintenanceTypeMode>();

            String PackPrice = result.getString("PackPrice");
            // A literal "null" price becomes Java null; parseDouble below then throws and the null
            // is passed on as is.
            PackPrice = "null".equals(PackPrice) ? null : PackPrice;
            // -1 is what is passed when "quanType" is absent.
            int quanType = result.getIntOrDefault("quanType", -1);
            if (list != null && !list.isEmpty()) {
                map.put("Goods", list);
                for (int i = 0; i < listmode.size(); i++) {
                    setmode.add(listmode.get(i));
                }
                intent.putExtra("Goods", map);
                intent.putExtra("orderType", "BaoYang");
                intent.putExtra("typeService", (Serializable) setmode);


                try {
                    // Two fixed decimals, e.g. "199" gives "199.00" and "88.5" gives "88.50". Text
                    // that does not parse as a number throws, the exception is ignored, and the
                    // price is passed on unformatted.
                    DecimalFormat formater = new DecimalFormat("0.00");
                    PackPrice = formater.format(Double.parseDouble(PackPrice));
                } catch (Exception e) {

                }
                intent.putExtra("PackPrice", PackPrice);
                intent.putExtra("quanType", quanType);
                // Always false for orders from this screen.
                intent.putExtra("IsNeedAzYf", false);

                startActivity(intent);
                MaintenanceNewH5Activity.this.overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
            } else {
                showAppMsg("该保养不存在，无法下单");
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
