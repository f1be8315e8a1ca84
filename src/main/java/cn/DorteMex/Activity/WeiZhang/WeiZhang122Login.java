/*
 * Shows a login form for the traffic-management site with account, password and captcha fields,
 * and sends the entries to CaptchaService.login. The captcha is an image loaded by URL when the
 * views are bound, again on the refresh button, and again after a failed login. A successful login
 * with Code 1 sets result code 122 and closes the screen; back and register also just close it.
 * Each onResume logs a page view with channel "122".
 */
package cn.DorteMex.Activity.WeiZhang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.api.ApiUrls;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.b.CaptchaService;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.domain.citys;
import cn.dortemex.baseutility.bean.Response;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.ImageLoader;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

/**
 * 122交管登录页
 */
public class WeiZhang122Login extends BaseActivity implements View.OnClickListener {

    private EditText yhzh_edt;
    private EditText yhmm_edt;
    private EditText yzm_edt;

    private ImageView yzm_img;
    private View yzm_exchange;

    /**
     * City passed in as the "mcitys" extra; its getParameter() value goes into both the captcha
     * URL and the login call.
     */
    private citys mcitys;

    /**
     * Loads the captcha URL into yzm_img.
     */
    private ImageLoader imgLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.weizhang_122_login);
        super.onCreate(savedInstanceState);
        // May be null; the captcha URL and the login request then send an empty city.
        mcitys = (citys) getIntent().getSerializableExtra("mcitys");
        imgLoader = ImageLoader.getInstance(context);
        initHead();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so coming back from another screen logs the page
        // again.
        result122Login("122");
    }


    /**
     * Sends the page name, path and the JSON string {"channel":"122"} to the logger, together with
     * PreviousClassName from the base class.
     */
    private void result122Login(String channel){
        JSONObject data = new JSONObject();
        data.put("channel", channel);
        TuHuLog.getInstance().logPage(context,PreviousClassName,"weizhang_122_login","/carProfile/trafficViolation/122Login",JSON.toJSONString(data));
    }

    private void initHead() {
        top_left_button.setOnClickListener(this);

        top_center_text.setText("登录交管网");
        top_center_text.setVisibility(View.VISIBLE);

    }

    private void initView(){
        yhzh_edt = (EditText) findView(R.id.yhzh_edt);
        yhmm_edt = (EditText) findView(R.id.yhmm_edt);
        yzm_edt = (EditText) findView(R.id.yzm_edt);
        yzm_img = (ImageView) findView(R.id.yzm_img);
        yzm_exchange = findView(R.id.yzm_exchange);

        yzm_exchange.setOnClickListener(this);
        findView(R.id.btn_confirm).setOnClickListener(this);
        findView(R.id.register).setOnClickListener(this);

        // The first captcha is requested only after yzm_img has been found, since Getcaptcha
        // displays into it.
        Getcaptcha();
    }

    /**
     * Builds apiHost + "/Peccancy/Getcaptcha?UserID=…&Type=1&time=…&city=…" and displays that
     * image.
     */
    private void Getcaptcha(){
        StringBuilder builder = new StringBuilder(ApiUrls.apiHost);
        builder.append("/Peccancy/Getcaptcha?");
        builder.append("UserID=").append(UserUtil.getInstance().getUserId(context));
        builder.append("&Type=").append("1");
        // The current time in milliseconds makes each request URL different, even for the same
        // user and city.
        builder.append("&time=").append(System.currentTimeMillis());
        // Falls back to "" when either the city or its parameter is null.
        builder.append("&city=").append(mcitys != null ? mcitys.getParameter() != null ? mcitys.getParameter() : "" : "");
        imgLoader.display(builder.toString(),yzm_img);
    }

    private void Peccancy_login(){
        yhmm_edt.getText();
        yzm_edt.getText();
        // Fields are checked in the order account, password, captcha; the first empty one shows
        // its toast and stops the login.
        if(TextUtils.isEmpty(yhzh_edt.getText().toString())){
            showToast("请输入用户账号");
            return ;
        }
        if(TextUtils.isEmpty(yhmm_edt.getText().toString())){
            showToast("请输入用户密码");
            return ;
        }
        if(TextUtils.isEmpty(yzm_edt.getText().toString())){
            showToast("请输入验证码");
            return ;
        }
        // Arguments go in the order captcha, account, password, city, callback.
        CaptchaService.login(this,yzm_edt.getText().toString(),yhzh_edt.getText().toString(),
                yhmm_edt.getText().toString(),mcitys != null ? mcitys.getParameter() : "", new Iresponse() {
                    @Override
                    public void getRes(Response res) {
                        // Closing needs all three: a non-null response, isSuccess(), and Code
                        // equal to 1. A successful response with any other Code leaves the screen
                        // open with the same captcha.
                        if(res != null && res.isSuccess()){
                            if(res.containsKey("Code") && res.getInt("Code") == 1){
                                setResult(122,new Intent(WeiZhang122Login.this,WeiZhangListActivity.class));
                                finish();
                            }
                        }
                        // A failed response loads a new captcha for the next attempt. A null
                        // response or a call to error() changes nothing.
                        if(res != null && !res.isSuccess()){
                            Getcaptcha();
                        }
                    }
                    @Override
                    public void error() {

                    }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_top_left:
                finish();
                break;
            case R.id.btn_confirm:
                //登录
                Peccancy_login();
                break;
            case R.id.yzm_exchange:
                //更换验证码
                Getcaptcha();
                break;
            // Register does not open anything; it closes the screen the same way back does.
            case R.id.register:
                //注册
                finish();
                break;
        }
    }

}
