/*
 * Shows a web page for the vehicle passed in the Intent extra "car", with the vehicle's fields
 * added to bytch5url as a URL-encoded query string. The page answers through the JavaScript bridge
 * handler "toBaoYangXiaDan" with URL-encoded JSON. That JSON is decoded and five of its fields are
 * copied into the vehicle model. The model then replaces every stored PriviRaDetailModel row in
 * FinalDb and is handed to ScreenManager. Last, MaintenanceNewH5Activity opens with the page's
 * "Url" field and the banner URL, which this activity only passes along.
 */
package cn.DorteMex.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.bridge.CallBackFunction;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeHandler;
import cn.DorteMex.SafeWebViewBridge.jsbridge.BridgeWebView;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.ScreenManager;
import cn.DorteMex.util.logger.Logger;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.tsz.afinal.FinalDb;

import org.json.JSONException;
import org.json.JSONObject;

public class MaintenanceNewActivity extends BaseActivity {
    private BridgeWebView mWebView;
    private ProgressBar maintenance_pb;
    private PriviRaDetailModel mPriviRaDetailModel;
    /**
     * Base page URL from the Intent; initView overwrites it with the same URL plus "?" and the
     * vehicle query string.
     */
    private String bytch5url;
    /**
     * Not read here; it is only forwarded to MaintenanceNewH5Activity as the "bytcbannerurl"
     * extra.
     */
    private String bytcbannerurl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so anything the base class does in onCreate
        // already sees this layout.
        setContentView(R.layout.activity_new_maintenance);
        super.onCreate(savedInstanceState);
        // May be null when the starter put no "car" extra; setParamasUrl then returns null.
        mPriviRaDetailModel = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        bytch5url = getIntent().getStringExtra("bytch5url");
        bytcbannerurl= getIntent().getStringExtra("bytcbannerurl");
        initHead();
        initView();
    }

    private void initHead() {
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        top_center_text.setText(getString(R.string.car_maintenance));
    }
    private void initView() {
        maintenance_pb= (ProgressBar) findViewById(R.id.maintenance_pb);
        mWebView = (BridgeWebView) findViewById(R.id.maintenance_webview);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setJavaScriptEnabled(true);
       // With base "page" this gives e.g. "page?Brand=...&VehicleID=...&...&TID=...", with the
       // nine fields in the order setParamasUrl appends them.
       bytch5url= bytch5url+"?"+setParamasUrl(mPriviRaDetailModel);
        Logger.debug("bytch5url:"+bytch5url);
        mWebView.loadUrl(bytch5url);

        // The bar follows load progress and is hidden at 100; nothing in this activity makes it
        // visible again.
        mWebView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                maintenance_pb.setProgress(newProgress);

                if(newProgress==100){
                    maintenance_pb.setVisibility(View.GONE);
                }
            }
        });
        // The page sends its choice here URL-encoded, so it is decoded before JSON parsing. Any
        // exception from decoding or the later steps is printed and dropped, and the callback is
        // never called, so the page gets no reply either way.
        mWebView.registerHandler("toBaoYangXiaDan", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction call) {
                try {

                    Logger.debug("toBaoYangXiaDan:" + data);
                    String newdata = URLDecoder.decode(data, "UTF-8");
                    setLocaLPriviRaDetailModel(newdata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * Reads the field mPriviRaDetailModel, not the argument; the only caller passes that same
     * field. Returns null when there is no model, else
     * "Brand=..&VehicleID=..&VehicleName=..&VehicleLogin=..&PaiLiang=..&Nian=..&LiYangName=..&LiYangID=..&TID=..".
     */
    private String setParamasUrl(PriviRaDetailModel priviRaDetailModel){
        StringBuilder paramasBuilder=null;
                if (mPriviRaDetailModel!=null){
                    paramasBuilder=new StringBuilder();
                    paramasBuilder.append("Brand=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getBrand()));
                    paramasBuilder.append("&VehicleID=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getVehicleID()));
                    paramasBuilder.append("&VehicleName=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getVehicleName()));
                    paramasBuilder.append("&VehicleLogin=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getVehicleLogin()));
                    paramasBuilder.append("&PaiLiang=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getPaiLiang()));
                    paramasBuilder.append("&Nian=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getNian()));
                    paramasBuilder.append("&LiYangName=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getLiYangName()));
                    paramasBuilder.append("&LiYangID=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getLiYangID()));
                    paramasBuilder.append("&TID=");
                    paramasBuilder.append(encodeParam(mPriviRaDetailModel.getTID()));
                }
        return  paramasBuilder!=null?paramasBuilder.toString():null;
    }

    /**
     * String.valueOf turns a null getter result into the text "null" before encoding. URLEncoder
     * gives "+" for spaces, so "A B" becomes "A+B" and then "A%20B". A literal "+" was already
     * escaped to "%2B" and is not touched.
     */
    private String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Keeps at most one stored vehicle: all PriviRaDetailModel rows are deleted before this one is
     * saved. The time stamp is epoch milliseconds as a string. A null argument changes neither the
     * database nor ScreenManager.
     */
    private void saveDefalutCarModle(PriviRaDetailModel defaultVehicle) {
        if (defaultVehicle!=null){
               FinalDb fb= FinalDb.create(this);
               fb.deleteAll(PriviRaDetailModel.class);
            defaultVehicle.setLastUpDateTime(System.currentTimeMillis()+"");
            fb.save(defaultVehicle);
            ScreenManager.getInstance().setPriviRaDetailModel(defaultVehicle);
        }
    }
    /**
     * All six keys must be present. JSONObject.getString throws JSONException on a missing key,
     * and then nothing is saved and no screen opens. A JSON null reads back as the text "null", so
     * both it and a literal "null" become Java null below.
     */
    private void setLocaLPriviRaDetailModel(String data) {
        if (!TextUtils.isEmpty(data) ) {

            try {
                JSONObject dataJson = new JSONObject(data);
                String PaiLiang=dataJson.getString("PaiLiang");
                PaiLiang= "null".equals(PaiLiang)?null:PaiLiang;
                String Nian = dataJson.getString("Nian");
                Nian= "null".equals(Nian)?null:Nian;
                String LiYangID = dataJson.getString("LiYangID");
                LiYangID= "null".equals(LiYangID)?null:LiYangID;
                String TID= dataJson.getString("TID");
                TID= "null".equals(TID)?null:TID;
                String LiYangName= dataJson.getString("LiYangName");
                LiYangName= "null".equals(LiYangName)?null:LiYangName;
                String newurl=dataJson.getString("Url");
                Logger.debug("Url替换之前:"+newurl);
                // The page sends "!" in place of "/", so "a!b!c" becomes "a/b/c".
                newurl=newurl.replace("!","/");
                Logger.debug("Url替换之后:"+newurl);
                // Updates the model from the Intent in place, so the saved record keeps Brand,
                // VehicleID, VehicleName and VehicleLogin from the launch and takes the other five
                // fields from the page.
                mPriviRaDetailModel.setPaiLiang(PaiLiang);
                mPriviRaDetailModel.setNian(Nian);
                mPriviRaDetailModel.setLiYangID(LiYangID);
                mPriviRaDetailModel.setTID(TID);
                mPriviRaDetailModel.setLiYangName(LiYangName);
                saveDefalutCarModle(mPriviRaDetailModel);
                // The extra keys "URL" and "bytcbannerurl" must match the names
                // MaintenanceNewH5Activity reads in its onCreate.
                startActivity(new Intent(MaintenanceNewActivity.this, MaintenanceNewH5Activity.class)
                        .putExtra("URL", newurl).putExtra("bytcbannerurl",bytcbannerurl));

                 } catch (JSONException e1) {
                        e1.printStackTrace();
                  }
        }
    }
}
