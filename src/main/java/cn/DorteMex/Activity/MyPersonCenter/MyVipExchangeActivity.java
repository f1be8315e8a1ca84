/*
 * Lets a signed-in user enter a VIP invite code and either redeem it or check it, and shows the
 * redemption rules on request. initView enables both action buttons only once the code field holds
 * at least 12 characters. onClick dispatches every click: it builds the shared result dialog on
 * the first redeem or check tap, then calls doExchangeOrVerifyCode with a different endpoint for
 * each button. A successful response's Title and Content fill that dialog, and its "我知道了" button
 * closes it. The static getters at the bottom give the anonymous listeners access to the
 * activity's views.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.json2.JsonResponse;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.view.dialog.DialogBase;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonHelper;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import net.tsz.afinal.http.AjaxParams;

/**
 * 类描述：VIP邀请码兑换

 */
@Router(value = "/promoteCode/VIP", interceptors = "login")
public class MyVipExchangeActivity extends BaseActivity implements View.OnClickListener {

    private Button btnTopLeft;

    private TextView textTopRight, textTopCenter;
    private EditText etInviteCode;
    private TextView tvDoExchange, tvTestDate;

    /**
     * Stays null until the first redeem or check click, because initDoExchangeDialog runs only
     * from onClick; the response callback and the dismiss case both rely on that order.
     */
    private DialogBase exchangDialogBase;
    private TextView textDialogTitle;//弹框标题
    private TextView textDialogTip;//提示
    private TextView textDialogKnown;//我知道了
    /**
     * Guards initDoExchangeDialog so the dialog and its child views are built only once per
     * activity instance.
     */
    private boolean isInitExchangeDialog = false;

    /**
     * Posts the user id and the typed code to the given path with a loading indicator. Both
     * buttons share this method and differ only by URL, so each result lands in the same dialog.
     */
    private void doExchangeOrVerifyCode(String url) {

        ResponseHandler agent = new ResponseHandler(this);
        AjaxParams p = new AjaxParams();
        // The user id may be an empty string rather than null; the router's "login" interceptor is
        // what normally ensures a user exists here.
        p.put("UserID", UserUtil.getInstance().getUserIdOrEmpty(MyVipExchangeActivity.this));
        // The code is read when the request is built, so later edits to the field do not affect a
        // request already in flight.
        p.put("Code", etInviteCode.getText().toString());
        agent.setUsePost(true);
        agent.params = p;
        agent.url = url;

        agent.setShowLoading(true);
        agent.jsonCallback = new ResponseHandler.JsonCallback() {

            @Override
            public void onJsonResult(JsonResponse response) {

                // A null or unsuccessful response leaves the screen unchanged; this callback shows
                // no error of its own.
                if (response != null && response.isSuccess()) {
                    String title = response.getStringValue("Title");
                    String content = response.getStringValue("Content");

                    // The dialog appears only when both Title and Content are present; a success
                    // missing either one shows nothing.
                    if (title != null && content != null) {
                        //弹框
                        getDialogTitleView(MyVipExchangeActivity.this).setText(title);
                        getDialogTipView(MyVipExchangeActivity.this).setText(content);
                        getExchangeDialog(MyVipExchangeActivity.this).show();
                    }
                }
            }
        };
        agent.requestLd();
    }

    /**
     * 兑换规则
     */
    private void getExchangeRule() {

        // Loads the rule text with Type "2". Unlike the redeem request, this one does not call
        // setUsePost(true).
        ResponseHandler assetsRequestAgent = new ResponseHandler(this);
        AjaxParams p = new AjaxParams();
        p.put("Type", "2");
        assetsRequestAgent.params = p;
        assetsRequestAgent.url = "/active/SelectVipExChangeRule";

        //设置loading
        assetsRequestAgent.setShowLoading(true);

        assetsRequestAgent.jsonCallback = new ResponseHandler.JsonCallback() {

            @Override
            public void onJsonResult(JsonResponse response) {

                // Starts empty so the rule dialog still opens, with a blank body, when the server
                // sends no usable text.
                String content = "";

                if (response != null && response.isSuccess()) {

                    // A missing VipExChangeRule object still opens the rule dialog, with empty
                    // content, instead of showing nothing.
                    if (response.getJsonObject("VipExChangeRule") == null) {
                        MyCenterUtil.createIntegralRuleDialog(MyVipExchangeActivity.this, "兑换规则", "").show();
                        return;
                    }

                    JsonHelper jsonHelper = new JsonHelper(response.getJsonObject("VipExChangeRule"));
                    String goodsRuleContent = jsonHelper.getString("Content");

                    // Also filters the literal string "null", so a JSON null that came through as
                    // text is shown as an empty body.
                    if (goodsRuleContent != null && !goodsRuleContent.equals("null")) {
                        content = goodsRuleContent;
                    }
                    MyCenterUtil.createIntegralRuleDialog(MyVipExchangeActivity.this, "兑换规则", content).show();
                }

            }
        };
        assetsRequestAgent.requestLd();
    }

    private void initDoExchangeDialog() {

        exchangDialogBase = new DialogBase(this, R.layout.dialog_integral_exchange_result);
        Window w = exchangDialogBase.getWindow();
        WindowManager.LayoutParams lp = w.getAttributes();
        // Sets the dialog width to three quarters of the screen width using integer math, e.g.
        // 1080 * 3 / 4 = 810 pixels.
        lp.width = AppState.screenWidth * 3 / 4;
        w.setAttributes(lp);

        View mDialogView = exchangDialogBase.getView();
        textDialogTitle = mDialogView.findViewById(R.id.textDialogTitle);
        textDialogTip = mDialogView.findViewById(R.id.textDialogTip);
        textDialogKnown = mDialogView.findViewById(R.id.textDialogKnown);
        // The activity is the listener, so this button's click goes through onClick's
        // textDialogKnown case, which dismisses the dialog.
        textDialogKnown.setOnClickListener(this);


        // Touches outside do not close the result, so the user must press the acknowledge button.
        exchangDialogBase.setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vip_exchange);

        setStatusBar(getResources().getColor(cn.dortemex.kf.R.color.gray));

        //初始时隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        initHead();
        initView();
    }

    private void initHead() {
        btnTopLeft = findViewById(R.id.btnTopLeft);
        textTopRight = findViewById(R.id.textTopRight);
        textTopCenter = findViewById(R.id.textTopCenter);

        textTopCenter.setText("VIP邀请码兑换");

        textTopRight.setText("兑换规则");
        btnTopLeft.setOnClickListener(this);
        textTopRight.setOnClickListener(this);
    }

    private void initView() {
        etInviteCode = findViewById(R.id.etInviteCode);
        tvDoExchange = findViewById(R.id.tvDoExchange);
        tvTestDate = findViewById(R.id.tvTestDate);

        // Both buttons start disabled and only become enabled from the text watcher once the
        // length threshold is reached.
        tvDoExchange.setEnabled(false);
        tvTestDate.setEnabled(false);
        etInviteCode.clearFocus();
        // The cursor stays hidden until the first touch or until text is entered.
        etInviteCode.setCursorVisible(false);//初始化时光标是隐藏的
        etInviteCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 设置EditText光标可见
                getEtInviteCode(MyVipExchangeActivity.this).setCursorVisible(true);

                // Returning false lets the EditText still handle the touch normally, for focus,
                // cursor placement and the keyboard.
                return false;
            }
        });
        etInviteCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The length is recomputed on every change, so pasting or deleting text updates
                // the buttons immediately.
                int len = s.length();

                //当文本输入框内容长度≥12时兑换码和验证码按钮可点击
                if (len >= 12) {
                    getDoExchangeView(MyVipExchangeActivity.this).setBackgroundResource(R.drawable.bg_vipexchange_btn_red);
                    getTestDateView(MyVipExchangeActivity.this).setBackgroundResource(R.drawable.bg_vipexchange_btn_orange);
                    getDoExchangeView(MyVipExchangeActivity.this).setEnabled(true);
                    getTestDateView(MyVipExchangeActivity.this).setEnabled(true);
                    getEtInviteCode(MyVipExchangeActivity.this).setCursorVisible(true);
                } else {
                    getDoExchangeView(MyVipExchangeActivity.this).setBackgroundResource(R.drawable.bg_vipexchange_btn_gray);
                    getTestDateView(MyVipExchangeActivity.this).setBackgroundResource(R.drawable.bg_vipexchange_btn_gray);
                    getDoExchangeView(MyVipExchangeActivity.this).setEnabled(false);
                    getTestDateView(MyVipExchangeActivity.this).setEnabled(false);
                    // Any nonempty text below the threshold still shows the cursor; only an empty
                    // field hides it again.
                    getEtInviteCode(MyVipExchangeActivity.this).setCursorVisible(true);
                    if (len == 0)//当文本输入框内容长度=0时，光标隐藏
                        getEtInviteCode(MyVipExchangeActivity.this).setCursorVisible(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvDoExchange.setOnClickListener(this);
        tvTestDate.setOnClickListener(this);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Routes clicks from the header, both action buttons and the dialog's acknowledge button,
        // since the activity is their shared listener.
        switch (v.getId()) {
            case R.id.btnTopLeft:
                finish();
                break;

            case R.id.textDialogKnown://我知道了

                getExchangeDialog(this).dismiss();

                break;
            case R.id.textTopRight://规则
                getExchangeRule();

                break;
            case R.id.tvDoExchange://兑换码

                //初始化兑换码兑换结果dialog
                if (!isInitExchangeDialog) {
                    // Flips the flag from false to true, so later clicks on either button skip
                    // building the dialog again.
                    isInitExchangeDialog = !isInitExchangeDialog;
                    initDoExchangeDialog();
                }
                // The redeem and check cases differ only in the endpoint; both build the dialog
                // first so the response callback can fill it.
                doExchangeOrVerifyCode("/active/ExchangeVIPAuthorization");

                break;
            case R.id.tvTestDate:

                //初始化兑换码兑换结果dialog
                if (!isInitExchangeDialog) {
                    isInitExchangeDialog = !isInitExchangeDialog;
                    initDoExchangeDialog();
                }
                doExchangeOrVerifyCode("/active/VerificationExchangeVIPAuthorization");

                break;
            default:
                break;
        }
        // Runs after every branch, including unmatched ids, so each click passes through the
        // analytics tracker.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * These static accessors let the anonymous listener and callback classes reach the activity's
     * private views through an explicit activity reference.
     */
    public static EditText getEtInviteCode(MyVipExchangeActivity activity){
        return activity.etInviteCode;
    }

    public static DialogBase getExchangeDialog(MyVipExchangeActivity activity){
        return activity.exchangDialogBase;
    }

    public static TextView getDialogTipView(MyVipExchangeActivity activity){
        return activity.textDialogTip;
    }

    public static TextView getDialogTitleView(MyVipExchangeActivity activity){
        return activity.textDialogTitle;
    }

    public static TextView getDoExchangeView(MyVipExchangeActivity activity){
        return activity.tvDoExchange;
    }

    public static TextView getTestDateView(MyVipExchangeActivity activity){
        return activity.tvTestDate;
    }
}
