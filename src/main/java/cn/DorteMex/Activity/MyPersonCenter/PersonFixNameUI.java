/*
 * Edits one profile field chosen by the "code" extra: 1 is the nickname and the default, 2 is the
 * real name, and 3 is the signature. onCreate reads the code and the starting name first. initHead
 * and initView then set the title and the visible layout from that code, and for code 3
 * getUserSignature loads the current signature from preferences or the server. The confirm button
 * either sends the name through UserInfoUpdater and returns it with result 101, or posts the
 * signature and finishes. For real names, the TextWatcher callbacks share cursorPos,
 * inputTextBefore and resetText so they can undo any insertion that contains disallowed
 * characters.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.ResponseHandler;
import cn.dortemex.kf.R;
import app.json2.JsonResponse;
import callback.ResultCallback2;
import profile.UserInfoUpdater;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.tsz.afinal.http.AjaxParams;

/**
 * 用于我的资料的修改昵称与真实姓名的界面
 *
 */
public class PersonFixNameUI extends BaseActivity implements
        View.OnClickListener {

    /**
     * 清除输入框
     */
    private ImageView delete_all;

    /**
     * 完成修改
     */
    private Button fix;
    /**
     * 显示上个界面传过来的昵称或者真实姓名,用于修改
     */
    private EditText nickName;
    /**
     * Containers for the name editor and the signature editor; initView shows the signature one
     * for code 3 and the name one otherwise.
     */
    private LinearLayout layoutFixName,layoutFixSignature;
    /**
     * Hints under the name field: the nickname hint for code 1, the real-name hint for code 2, and
     * both hidden for code 3.
     */
    private TextView nickname_tishi, realname_tishi;
    /**
     * 获取上个界面传过来的昵称或者真实姓名
     */
    private String name;
    /**
     * 填写修改昵称与真实姓名,code为1表示填写昵称，为2表示填写真实姓名
     */
    private int code;


    /**
     * 个性签名
     * */
    private EditText etFixSignature;
    /**
     * 个性签名
     * */
    private String signatureContent;


    private boolean containsLimitChar(String text) {
        for (int i = 0; i < text.length(); i++) {
            String s = String.valueOf(text.charAt(i));
            Pattern pNumInt = Pattern.compile("[a-zA-Z]");
            Matcher matNumInt = pNumInt.matcher(s);

            Pattern pChinese = Pattern.compile("[\u4e00-\u9fa5]");
            Matcher matChinese = pChinese.matcher(s);

            if (!matNumInt.matches() && !matChinese.matches() && !s.equals(" ")) {
                return true;
            }
        }
        return false;

    }

    /**
     * Set just before the activity itself replaces nickName's text, so the watcher lets that one
     * change through unfiltered; onTextChanged clears the flag again in its else branch.
     */
    private boolean resetText;

    /**
     * Selection end recorded in beforeTextChanged; the characters between it and the new selection
     * end are the ones just inserted.
     */
    private int cursorPos;

    /**
     * Whole text before the current edit, restored when the inserted characters are rejected.
     */
    private String inputTextBefore;

    @SuppressLint("AutoDispose")
    private void doChangeName() {

        // The trimmed text is stored back into name, and the success callback reads it through
        // getName3 for the preference and the result extras.
        name = nickName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            return;
        }
        PersonalInfoBean personalInfoBean = new PersonalInfoBean();
        // Any code other than 1 is treated as a real name here; code 3 never reaches this method
        // because onClick sends it to saveSignature.
        if (code == 1) {
            personalInfoBean.setNickName(name);
        } else {
            personalInfoBean.setUserName(name);
        }
        UserInfoUpdater userInfoUpdater = new UserInfoUpdater(this);
        userInfoUpdater.updatePersonalInfo(personalInfoBean, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

                // Only a true result saves and returns; a false result or onFailure leaves this
                // screen open with nothing further done.
                if (data) {
                    Intent intent = new Intent(PersonFixNameUI.this, PersonalInfoEditUI.class);
                    intent.putExtra("code", getCode(PersonFixNameUI.this));
                    if (getCode(PersonFixNameUI.this) == 1) {
                        // The new name is cached under "username" for a nickname or "RealName" for
                        // a real name. The same value goes into the result intent with result code
                        // 101 for the caller to read.
                        PreferenceUtil.setString(PersonFixNameUI.this, "username", getName3(PersonFixNameUI.this), PreferenceUtil.SP_KEY.TH_TABLE);
                        intent.putExtra("NickName", getName3(PersonFixNameUI.this));
                    } else {
                        PreferenceUtil.setString(PersonFixNameUI.this, "RealName", getName3(PersonFixNameUI.this), PreferenceUtil.SP_KEY.TH_TABLE);
                        intent.putExtra("RealName", getName3(PersonFixNameUI.this));
                    }
                    setResult(101, intent);
                    finish();
                }
            }

            @Override
            public void onFailure(String error) {

            }
        });

    }

    /**
     * 探索-个人信息页面-获取用户信息接口
     */
    private void getUserSignature() {
        // A cached signature takes priority: it is shown with the cursor at its end, and no
        // request is made.
        String userSign = UserUtil.getInstance().getUserPref(this, "signature");
        if (!TextUtils.isEmpty(userSign)) {
            signatureContent = userSign;
            etFixSignature.setText(userSign);
            etFixSignature.setSelection(signatureContent.length());
            return;
        }
        // Otherwise the signature is fetched by POST with the user id, with the loading display
        // turned off.
        ResponseHandler requestAgent = new ResponseHandler(this);
        AjaxParams params = new AjaxParams();
        params.put("userId", UserUtil.INSTANCE.getUserId(this));
        requestAgent.params = params;
        requestAgent.url = "/User/SelectUserInfoForDiscovery";
        requestAgent.setShowLoading(false);
        requestAgent.setUsePost(true);
        requestAgent.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonResponse) {
                if (jsonResponse != null && jsonResponse.isSuccess()) {
                    JsonResponse jsonData = jsonResponse.getWrapped("Data");
                    if (jsonData == null) return;
                    String userSign = jsonData.getStringValue("UserSign");
                    // signatureContent is set even when the server value is empty, because
                    // saveSignature compares against it; only a non-empty value is cached and
                    // shown.
                    setSignatureContent(PersonFixNameUI.this, userSign);
                    if (!MyCenterUtil.isEmptyString(getSignatureContent(PersonFixNameUI.this))) {
                        UserUtil.getInstance()
                                .setUserPref(PersonFixNameUI.this,  "signature", getSignatureContent(PersonFixNameUI.this));
                        getEtFixSignature(PersonFixNameUI.this).setText(getSignatureContent(PersonFixNameUI.this));
                        getEtFixSignature(PersonFixNameUI.this).setSelection(getSignatureContent(PersonFixNameUI.this).length());
                    }
                }
            }
        };
        requestAgent.requestLd();

    }

    private void initHead() {
        TextView tv_title = (TextView) findViewById(R.id.auto_top_center);
        // Codes other than 1, 2 and 3 leave the layout's title text unchanged, but the title is
        // still made visible.
        if (code == 1) {
            tv_title.setText("修改昵称");
        } else if(code==2){
            tv_title.setText("修改真实姓名");
        }else if(code==3){
            tv_title.setText("修改个性签名");
        }
        tv_title.setVisibility(View.VISIBLE);
        top_left_button.setOnClickListener(new View.OnClickListener() {

            @Override
             @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void initView() {

        layoutFixName=(LinearLayout)findViewById(cn.DorteMex.android.R.id.phone_frame);
        nickName = (EditText) findViewById(cn.DorteMex.android.R.id.fix_name_name);
        nickname_tishi = (TextView) findViewById(cn.DorteMex.android.R.id.nicknmae_tishi);
        realname_tishi = (TextView) findViewById(cn.DorteMex.android.R.id.realknmae_tishi);

        layoutFixSignature=(LinearLayout)findViewById(cn.DorteMex.android.R.id.layoutFixSignature);
        etFixSignature =(EditText)findViewById(cn.DorteMex.android.R.id.etFixtSignature);
        // Code 3 shows only the signature editor and hides both name hints; the other codes show
        // the name editor with the hint that matches the code.
        if (code == 3){
            layoutFixName.setVisibility(View.GONE);
            layoutFixSignature.setVisibility(View.VISIBLE);
            realname_tishi.setVisibility(View.GONE);
            nickname_tishi.setVisibility(View.GONE);
        }else{
            layoutFixName.setVisibility(View.VISIBLE);
            layoutFixSignature.setVisibility(View.GONE);
            if (code == 1) {
                nickname_tishi.setVisibility(View.VISIBLE);
                realname_tishi.setVisibility(View.GONE);
            } else if(code==2){
                realname_tishi.setVisibility(View.VISIBLE);
                nickname_tishi.setVisibility(View.GONE);
            }
        }
        delete_all = (ImageView) findViewById(cn.DorteMex.android.R.id.fixname_delete);
        delete_all.setOnClickListener(this);
        fix = (Button) findViewById(cn.DorteMex.android.R.id.btn_fix);
        fix.setOnClickListener(this);
        nickName.addTextChangedListener(new TextWatcher() {

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Real-name filter. If the field holds "Li Ming" with the cursor at 7 and the user
                // types "7", the inserted text is "7". That character is not allowed, so the field
                // goes back to "Li Ming" and the cursor moves to the end.
                if (code == 2) {
                    // A selection end beyond the recorded cursor means characters were inserted;
                    // deletions and the activity's own setText calls fall through to the else
                    // branch.
                    if (!resetText && nickName.getSelectionEnd() > cursorPos) {
                        try {
                            CharSequence inputStr = s.subSequence(cursorPos,
                                    nickName.getSelectionEnd());
                            if (containsLimitChar(inputStr.toString())) {
                                resetText = true;
                                // Reverting fires this watcher again. Because resetText is true,
                                // beforeTextChanged skips recording and onTextChanged takes the
                                // else branch, which clears the flag.
                                nickName.setText(inputTextBefore);
                                CharSequence text = nickName.getText();
                                if (text instanceof Spannable) {
                                    Spannable spanText = (Spannable) text;
                                    Selection.setSelection(spanText,
                                            text.length());
                                }
                            }
                        } catch (Exception e) {
                            // Failures in the substring or the revert are reported instead of
                            // escaping the watcher.
                            DTReportAPI.reportException(e,null);
                            e.printStackTrace();
                        }
                    } else {
                        resetText = false;
                    }
                }
                // For every code, the clear button is visible only while the field has text.
                if (nickName.getText().toString().isEmpty()) {
                    delete_all.setVisibility(View.GONE);
                } else {
                    delete_all.setVisibility(View.VISIBLE);

                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                // Only real-name editing records state, and never during the activity's own
                // reverting setText.
                if (code == 2 && !resetText) {
                    cursorPos = nickName.getSelectionEnd();
                    // 记录修改之前的字符
                    inputTextBefore = s.toString();
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });
        nickName.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            public void onFocusChange(View v, boolean hasFocus) {
                // With an empty field, focus changes leave the clear button alone, since
                // onTextChanged has already hidden it.
                if (nickName.getText().toString().length() > 0) {
                    if (!hasFocus) {
                        delete_all.setVisibility(View.GONE);
                    } else {
                        delete_all.setVisibility(View.VISIBLE);
                    }
                }

            }
        });
        // Setting resetText first lets the initial name bypass the real-name filter; for code 3,
        // name is still null here.
        resetText = true;
        nickName.setText(name);
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInputFromInputMethod(
                nickName.getWindowToken(), 0);


        //限制输入长度
        etFixSignature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
                int editStart = getEtFixSignature(PersonFixNameUI.this).getSelectionStart();
                int editEnd = getEtFixSignature(PersonFixNameUI.this).getSelectionEnd();
                // Over 30 characters, the character just before the cursor is removed and the text
                // is set again. For example, 31 characters with the cursor at 31 become the first
                // 30, with the cursor placed at 30. The repeated setText re-enters this method at
                // 30 characters and changes nothing.
                if (s.length() > 30) {
                    showToast("您最多可以输入30个字符");
                    s.delete(editStart - 1, editEnd);
                    getEtFixSignature(PersonFixNameUI.this).setText(s);
                    getEtFixSignature(PersonFixNameUI.this).setSelection(30);
                }

            }
        });

    }

    private void saveSignature() {
        String input = etFixSignature.getText().toString();
        //过滤掉回车
        Matcher m = Pattern.compile("\t|\r|\n").matcher(input);
        String sign = m.replaceAll("");
        // Input made only of spaces is rejected and cleared; empty input does not match this check
        // because it contains no space.
        if (sign.trim().equals("") && sign.contains(" ")){
            PersonFixNameUI.this.showToast("不要只输入空格噢~");
            etFixSignature.setText("");
            return;
        }
        // Text equal to the loaded signature, ignoring case, closes the screen without a request.
        if (sign.equalsIgnoreCase(signatureContent)){
            finish();
            return;
        }
        ResponseHandler requestAgent = new ResponseHandler(this);
        AjaxParams params = new AjaxParams();
        params.put("sign", sign);
        requestAgent.params = params;
        requestAgent.url = "/User/UpdatePersonSign";
        requestAgent.setUsePost(true);
        requestAgent.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse jsonList) {
                // Responses that arrive after the screen is closing are ignored.
                if (isFinishing()) return;
                if (jsonList != null) {
                    // Success needs both the response's success flag and a Code of 1. The screen
                    // closes either way, but only on success is the new signature cached for
                    // getUserSignature to reuse. A null response leaves the screen open.
                    if (jsonList.isSuccess() && jsonList.getInt("Code") == 1) {
                        NotifyMsgHelper.showMessage(PersonFixNameUI.this, "保存成功", true);
                        UserUtil.getInstance().setUserPref(PersonFixNameUI.this, "signature", sign);
                        finish();
                    }else{
                        NotifyMsgHelper.showMessage(PersonFixNameUI.this, "服务器忙", true);
                        finish();
                    }
                }
            }
        };
        requestAgent.requestLd();

    }

    @Override
     @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        // Clearing passes the real-name filter because no characters are inserted.
        if (id == cn.DorteMex.android.R.id.fixname_delete) {
            nickName.setText("");
        } else if (id == cn.DorteMex.android.R.id.btn_fix) {
            // Confirm saves the signature for code 3 and the name for every other code.
            if(code ==3){
                saveSignature();
            }else{
                doChangeName();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_person_fix_name_ui);
        // A missing code extra means nickname editing; the code must be read before initHead and
        // initView, which both branch on it.
        code = getIntent().getIntExtra("code", 1);
        if (code == 1) {
            // name comes from the extra that matches the code and stays null for code 3.
            name = getIntent().getStringExtra("NickName");

        } else if(code==2){
            name = getIntent().getStringExtra("RealName");
        }
        initHead();
        initView();
        // The signature load runs after initView because it writes into etFixSignature.
        if (code == 3){
            getUserSignature();
        }

    }

    /**
     * Static accessors on a given instance; the callbacks above read code, name, the signature and
     * its field through them.
     */
    public static int getCode(PersonFixNameUI activity) {
        return activity.code;
    }

    public static void setCursorPos(PersonFixNameUI activity, int cursorPos) {
        activity.cursorPos = cursorPos;
    }

    public static int getCursorPos(PersonFixNameUI activity) {
        return activity.cursorPos;
    }

    public static void setInputTextBefore(PersonFixNameUI activity, String inputTextBefore) {
        activity.inputTextBefore = inputTextBefore;
    }

    public static boolean isResetText(PersonFixNameUI activity) {
        return activity.resetText;
    }

    public static void setResetText(PersonFixNameUI activity, boolean resetText) {
        activity.resetText = resetText;
    }

    public static String getInputTextBefore(PersonFixNameUI activity) {
        return activity.inputTextBefore;
    }

    public static EditText getNickName(PersonFixNameUI activity) {
        return activity.nickName;
    }

    public static boolean hasLimitChar(PersonFixNameUI activity, String text) {
        return activity.containsLimitChar(text);
    }

    public static ImageView getDeleteAll(PersonFixNameUI activity) {
        return activity.delete_all;
    }

    public static String getName3(PersonFixNameUI activity) {
        return activity.name;
    }

    public static String getSignatureContent(PersonFixNameUI activity) {
        return activity.signatureContent;
    }

    public static void setSignatureContent(PersonFixNameUI activity, String signatureContent) {
        activity.signatureContent = signatureContent;
    }

    public static EditText getEtFixSignature(PersonFixNameUI activity) {
        return activity.etFixSignature;
    }
}
