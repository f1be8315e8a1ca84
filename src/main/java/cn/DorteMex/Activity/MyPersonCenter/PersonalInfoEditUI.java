/*
 * Runs the screen where a logged-in user views and edits their profile: avatar, nickname, real
 * name, sex, birthday and member grade, plus whether WeChat and QQ are bound. The profile is
 * fetched from the server in onCreate and again in every onResume, and initUserInfo renders either
 * the returned bean or, on any failure, values stored in user prefs. An avatar change runs through
 * several steps: PhotoActivity picks an image, ClipImageActivity crops it, ImageCompressor shrinks
 * it, the presenter uploads it, and downloadAvatarImage hands the uploaded name to UploadHandler,
 * which stores it and shows the local bitmap. Sex and birthday are saved through UserInfoUpdater,
 * while names are edited in PersonFixNameUI and returned under request code 101. Binding first
 * authorizes through QQAuthManager and then posts forms through ResponseHandler; unbindtype,
 * isWeixin and the static StartupFlags.weixinAuthCode carry state between those steps, and several
 * exit paths set result 102.
 */
package cn.DorteMex.Activity.MyPersonCenter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.personalInfo.entity.PersonalInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.view.ScrollDatePickerDialog;
import cn.DorteMex.Activity.login.entity.UserData;
import cn.DorteMex.PhotoCamera.PhotoActivity;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigManager;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TuHuLog;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.DeviceInfoUtil;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ResponseHandler;
import cn.DorteMex.util.StartupFlags;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.WeChatUtil;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.CircularImage;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.router3.Router2;
import app.login.UserDataHelper;
import app.json2.JsonResponse;
import app.share4.ShareManager;
import callback.ResultCallback2;
import app.auth.AuthCallback;
import app.auth.AuthResult;
import app.auth.QQAuthManager;
import profile.UserInfoUpdater;
import presenter.PersonalInfoPresenterImpl;
import view.PersonalInfoView;
import cn.DorteMex.Activity.Found.photosPicker.compress.ImageCompressor;
import cn.DorteMex.Activity.Found.photosPicker.compress.CompressCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.AjaxParams;
import net.tsz.afinal.http.RetrofitManager;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人信息编辑
 */
@Router(value = "/personalInfo", interceptors = "login")
public class PersonalInfoEditUI extends BaseRxActivity implements View.OnClickListener, PersonalInfoView {
    public static final String TMP_PATH = "clip_temp.jpg";//图片文件名

    /**
     * 性别改变对话框
     */
    private Dialog sexdialog, dialog;

    /**
     * Each row layout is a click target that onClick dispatches on; the matching TextView or
     * ImageView fields show the current value or a review badge for that row.
     */
    private RelativeLayout qq_all;
    private RelativeLayout weixin_all;
    private RelativeLayout personal_truename_all;
    private RelativeLayout personal_icon_all;
    private RelativeLayout personal_nicname_all;
    private RelativeLayout personal_sex_all;
    private RelativeLayout layoutBirthday;
    private RelativeLayout layoutIntegerCenter;
    private CircularImage imgPersonalIcon;
    private CircularImage imgPersonalReviewIcon;
    private RelativeLayout personal_viplevel_all;
    private RelativeLayout rlAddInvoice;

    private ImageView personal_icon_right;
    private ImageView ivNicknameReview;
    private ImageView ivUserNameReview;
    private TextView personal_truename, qq_text, weixin_text, personal_nickname, personal_sex;
    private TextView tvBirthday;
    private TextView personal_level;

    /**
     * 加载等待转圈
     */
    private Dialog mdialog;
    /**
     * Records which account type the last bind or unbind tap was for: startWeixin sets 1 and
     * startQQ sets 2. weixinbind reads it when the server replies, to decide whether the WeChat or
     * the QQ label and pref get updated.
     */
    private int unbindtype = 0;

    /**
     * Request codes for startActivityForResult. Album and camera results share one branch in
     * onActivityResult, and the crop screen answers with CROP_RESULT_CODE. The name editor uses
     * the literal 101, so these values must stay different from 101 and from each other.
     */
    private final int START_ALBUM_REQUESTCODE = 0x1;
    private final int CAMERA_WITH_DATA = 0x2;
    private final int CROP_RESULT_CODE = 0x3;
    /**
     * Held as a field so that showEnsureDialog's confirm handler can close the picker once the
     * user confirms a new birthday.
     */
    private ScrollDatePickerDialog pickerDialog;
    /**
     * The picked source image, set in onActivityResult; UploadHandler deletes it after a
     * successful upload.
     */
    private File tempFile;
    /**
     * Starts as the crop output path and is then replaced by the compressed file's path before
     * upload. UploadHandler uses it to decode the new avatar bitmap and then deletes that file.
     */
    private String filePath;
    /**
     * True while no WeChat authorization is pending. startWeixin sets it to false before
     * authorizing and every AuthCallback branch sets it back, so extra taps while the first
     * request is pending start nothing.
     */
    private boolean isWeixin = true;
    /**
     * Rebuilt for every update, with only the field being changed filled in.
     */
    private PersonalInfoBean personalInfoBean;

    /**
     * Created lazily by getPersonalInfoPresenterImpl; read it through that getter, not directly.
     */
    private PersonalInfoPresenterImpl mPersonalInfoPresenterImpl;
    /**
     * Holds this activity only through a weak reference. onDestroy sets the field to null, so
     * every place that posts to it checks for null first.
     */
    private UploadHandler handler = new UploadHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Clears the shared WeChat token before the screen is built, so this screen starts with no
        // code from an earlier authorization that getweixininfo could pick up.
        StartupFlags.weixinAuthCode = "";
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_personal_info_edit);
        setStatusBar(getResources().getColor(R.color.white));
        // One loading dialog is created here and reused by both bind flows and dismissed by
        // dialogDissmiss or the bind responses.
        mdialog = createLoadingDialog(this, "正在加载");
        initHead();
        initView();
        // onResume also calls this, so the first display of the screen sends two profile requests;
        // initUserInfo may run twice with whichever reply arrives last.
        getCurrentUserInfo();
        AppState.isPermissionGranted = true;
    }

    @Override
    public void onDestroy() {
        // Drops any queued upload messages and nulls the field, so a result that arrives after
        // destruction is neither handled nor posted.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * 初始化头部
     */
    private void initHead() {
        TextView auto_top_center = (TextView) findViewById(R.id.auto_top_center);
        auto_top_center.setText("个人信息");
        auto_top_center.setVisibility(View.VISIBLE);

        // The title-bar back button reports result 102 before finishing. The same code is set by
        // onKeyDown, by a successful avatar upload and by a successful sex change, so the caller
        // receives it on each of these paths.
        top_left_button.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(102, intent);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        //个人头像
        personal_icon_all = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.personal_icon_all);
        // The whole avatar row, the avatar image and its arrow all register this activity as
        // listener; onClick maps all three to the same photo sheet.
        personal_icon_all.setOnClickListener(this);
        personal_icon_right = (ImageView) findViewById(cn.DorteMex.android.R.id.personal_icon_right);
        personal_icon_right.setOnClickListener(this);
        imgPersonalIcon = (CircularImage) findViewById(cn.DorteMex.android.R.id.personal_icon);
        imgPersonalIcon.setOnClickListener(this);
        imgPersonalReviewIcon = findViewById(cn.DorteMex.android.R.id.personal_review_icon);
        //性别
        personal_sex_all = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.personal_sex_all);
        personal_sex_all.setOnClickListener(this);
        personal_sex = (TextView) findViewById(cn.DorteMex.android.R.id.personal_sex);
        //昵称
        personal_nicname_all = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.personal_nicname_all);
        personal_nicname_all.setOnClickListener(this);
        personal_nickname = (TextView) findViewById(cn.DorteMex.android.R.id.personal_nickname);
        ivNicknameReview = findViewById(cn.DorteMex.android.R.id.iv_nickname_review);
        //真实姓名
        personal_truename_all = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.personal_truename_all);
        personal_truename_all.setOnClickListener(this);
        personal_truename = (TextView) findViewById(cn.DorteMex.android.R.id.personal_truename);
        ivUserNameReview = findViewById(cn.DorteMex.android.R.id.iv_user_name_review);
        // 生日
        layoutBirthday = findViewById(cn.DorteMex.android.R.id.layoutBirthday);
        tvBirthday = findViewById(cn.DorteMex.android.R.id.tvBirthday);
        // The birthday text is right-aligned here in code rather than in the layout.
        tvBirthday.setGravity(Gravity.RIGHT);
        layoutBirthday.setOnClickListener(this);
        // 我的积分
        layoutIntegerCenter = findViewById(cn.DorteMex.android.R.id.layoutIntegerCenter);
        layoutIntegerCenter.setOnClickListener(this);
        //QQ
        qq_all = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.qq_all);
        qq_all.setOnClickListener(this);
        qq_text = (TextView) findViewById(cn.DorteMex.android.R.id.qq_text);
        //weixin
        weixin_text = (TextView) findViewById(cn.DorteMex.android.R.id.weixin_text);
        weixin_all = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.weixin_all);
        weixin_all.setOnClickListener(this);
        rlAddInvoice = findViewById(cn.DorteMex.android.R.id.rl_add_invoice);
        rlAddInvoice.setOnClickListener(this);
        personal_level = findViewById(cn.DorteMex.android.R.id.personal_level);
        personal_viplevel_all = findViewById(cn.DorteMex.android.R.id.personal_viplevel_all);
        personal_viplevel_all.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //未登录界面不应该呈现出来，立即结束
        if (!UserUtil.getInstance().isLoggedIn()) {
            finish();
        }
        // An account counts as bound only when the stored openid is not null, not the literal text
        // "null" and not empty. For example, a pref holding "null" shows the bind prompt "去绑定"
        // instead of "解绑".
        String openid = UserUtil.getInstance().getUserPref(this, "openid");
        if (openid != null && !openid.equals("null") && !openid.equals("")) {
            weixin_text.setText("解绑");
        } else {
            weixin_text.setText("去绑定");
        }
        String qqopenid = UserUtil.getInstance().getUserPref(this, "QQOpenID");
        if (qqopenid != null && !qqopenid.equals("null") && !qqopenid.equals("")) {
            qq_text.setText("解绑");
        } else {
            qq_text.setText("去绑定");
        }
        //刷新用户信息
        getCurrentUserInfo();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (MyCenterUtil.isEmptyString(intent.getStringExtra("newPhone"))) {
            UserUtil.getInstance().getPhoneOrEmpty(PersonalInfoEditUI.this);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Handles both the screen rows and the buttons inside the two bottom sheets, because
        // ShowDialog and ShowSexDialog register this activity as their listener. That is why the
        // sheet cases dismiss the dialog or sexdialog field after acting.
        switch (v.getId()) {
            case cn.DorteMex.android.R.id.personal_icon_all:
            case cn.DorteMex.android.R.id.personal_icon:
            case cn.DorteMex.android.R.id.personal_icon_right:
                ShowDialog(this);
                break;
            case cn.DorteMex.android.R.id.personal_nicname_all:
                // Code 1 opens the editor for the nickname and code 2 for the real name;
                // PersonFixNameUI receives the code under the "code" extra.
                start2FixName(1);
                break;
            case cn.DorteMex.android.R.id.personal_truename_all:
                start2FixName(2);
                break;
            case cn.DorteMex.android.R.id.layoutBirthday:
                showBirthdayPickerDialog();
                break;
            case cn.DorteMex.android.R.id.layoutIntegerCenter:
                TuHuLog.getInstance().logClick(this, BaseActivity.PreviousClassName, "PersonalInfoEditUI", "personalcenter_information_click", "我的积分");
                startToIntegralCenter();
                break;
            case cn.DorteMex.android.R.id.personal_viplevel_all:
                TuHuLog.getInstance().logClick(this, BaseActivity.PreviousClassName, "PersonalInfoEditUI", "personalcenter_information_click", "会员等级");
                startToVip();
                break;
            case cn.DorteMex.android.R.id.personal_sex_all:
                // Ignores a rapid second tap, so two sex sheets are not built one after the other
                // with the second one overwriting the sexdialog field.
                if (ClickUtil.isFastDoubleClick()) {
                    break;
                }
                //性别改变
                ShowSexDialog(this);
                break;
            case cn.DorteMex.android.R.id.weixin_all://绑定微信
                // Clears any share callback left on the ShareManager singleton before this screen
                // starts its own authorization.
                ShareManager.getInstance().setShareCallback(null);
                TuHuLog.getInstance().logClick(this, BaseActivity.PreviousClassName, "PersonalInfoEditUI", "personalcenter_information_click", "微信绑定");
                startWeixin();
                break;
            case cn.DorteMex.android.R.id.qq_all://绑定QQ
                TuHuLog.getInstance().logClick(this, BaseActivity.PreviousClassName, "PersonalInfoEditUI", "personalcenter_information_click", "QQ绑定");
                ShareManager.getInstance().setShareCallback(null);
                startQQ();
                break;
            case cn.DorteMex.android.R.id.rl_add_invoice:
                startToAddInvoice();
                break;
            case cn.DorteMex.android.R.id.sex_man:
                // Sex 1 is male and 2 is female. The sheet closes at once while the update request
                // continues in the background.
                setSex(1);
                sexdialog.dismiss();
                break;
            case cn.DorteMex.android.R.id.sex_quxiao:
                sexdialog.dismiss();
                break;
            case cn.DorteMex.android.R.id.sex_woman:
                setSex(2);
                sexdialog.dismiss();
                break;
            //拍照
            case cn.DorteMex.android.R.id.btn_take_photo:
                startCapture();
                dialog.dismiss();
                break;
            //从相册选择
            case cn.DorteMex.android.R.id.btn_select_photo:
                startAlbum();
                dialog.dismiss();
                break;
            //取消的逻辑
            case R.id.btn_cancel:
                dialog.dismiss();
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void start2FixName(int code) {
        // Both names currently shown are passed, trimmed, so the editor can prefill them. When a
        // field is unset, the placeholder text "未填写" is passed as is. The reply comes back to
        // onActivityResult under code 101.
        Intent intent = new Intent(this, PersonFixNameUI.class);
        intent.putExtra("code", code);
        intent.putExtra("NickName", personal_nickname.getText().toString().trim());
        intent.putExtra("RealName", personal_truename.getText().toString().trim());
        startActivityForResult(intent, 101);
        overridePendingTransition(ANIMATION_UP, NOT_ANIMATION);
    }

    private void startQQ() {
        // Marks QQ as the target so that weixinbind updates the QQ label and the QQOpenID pref
        // when it succeeds.
        unbindtype = 2;
        String qqopenid = UserUtil.getInstance().getUserPref(this, "QQOpenID");
        String phone = UserUtil.getInstance().getPhoneOrEmpty(this);
        // A stored QQ openid leads to a confirm-to-unbind dialog; otherwise the QQ authorization
        // starts.
        if (qqopenid != null && !qqopenid.equals("null") && !qqopenid.equals("")) {
            final DialogBase dialogBase = new DialogBase(this, cn.DorteMex.android.R.layout.insertnewapk);
            ((TextView) dialogBase.getView().findViewById(cn.DorteMex.android.R.id.positiveButton)).setText("确定");
            ((TextView) dialogBase.getView().findViewById(R.id.message)).setText("确定要解除QQ绑定吗？");
            dialogBase.getView().findViewById(cn.DorteMex.android.R.id.ll_closeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    dialogBase.closewindow();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
            dialogBase.getView().findViewById(cn.DorteMex.android.R.id.ll_positiveButton).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    dialogBase.closewindow();
                    // Unbinds with the openid and phone read when the tap happened, not values
                    // read again when the user confirms.
                    weixinunbind(qqopenid, phone);
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                }

            });
            dialogBase.show();
        } else {
            // The loading dialog is shown before authorization and each callback closes it. On
            // success it closes right after weixinbind is called, so the spinner is gone before
            // the bind reply arrives.
            mdialog.show();
            // QQ 授权回调
            AuthCallback callback = new AuthCallback() {
                @Override
                public void onSuccess(AuthResult authResult) {
                    String qq = authResult.getCredentials().getOpenId(); // qq openID
                    final String phone = UserUtil.getInstance().getPhoneOrEmpty(PersonalInfoEditUI.this);
                    weixinbind(qq, phone);// 请求qq绑定
                    dialogDissmiss();
                }

                @Override
                public void onCancel() {
                    dialogDissmiss();
                    showToast("已取消QQ登录");
                }

                @Override
                public void onError(Exception e) {
                    dialogDissmiss();
                }
            };
            // Starts QQ authorization. The integer argument is 1 here and 3 in the WeChat flow;
            // the result comes back only through the callback above.
            QQAuthManager.authorize(this, 1, callback, false);
        }
    }

    private void dialogDissmiss() {
        // Dismisses only while the activity is still valid and the dialog is actually showing, so
        // a late callback does not act on a dialog of a finished activity.
        if (!Util.isContextInvalid(PersonalInfoEditUI.this)) {
            if (mdialog != null && mdialog.isShowing()) {
                mdialog.dismiss();
            }
        }
    }

    private void startToAddInvoice() {
        Bundle bundle = new Bundle();
        bundle.putInt("navHidden", 1);
        // Uses the configured invoice-center address, or the built-in default when the config has
        // no value, and hands it to the routed web view together with the navHidden flag.
        bundle.putString("Url", ApiConfigManager.getInstance().getValueOrDefault(APIConfigEnum.URL_INVOICE_CENTER, "https://m.autoservice.example/user/invoiceCenter?navHidden=1"));
        Router2.fromUrl(FilterRouterAtivityEnums.webView.getFormat()).setExtras(bundle).navigate(this);
    }

    /**
     * 微信操作
     */
    private void startWeixin() {
        unbindtype = 1;
        // unbindtype is already set to 1 when WeChat is missing; in that case only a message is
        // shown and no request is sent.
        if (!WeChatUtil.isWeChatInstalled(this)) {
            NotifyMsgHelper.showMessage(this, "未安装微信客户端", true);
        } else {
            String weixin = UserUtil.getInstance().getUserPref(this, "openid");
            String phone = UserUtil.getInstance().getPhoneOrEmpty(this);
            // Uses the same bound test as onResume: the value must not be null, "null" or empty.
            if (weixin != null && !weixin.equals("null") && !weixin.equals("")) {
                final DialogBase dialogBase = new DialogBase(this, cn.DorteMex.android.R.layout.insertnewapk);
                ((TextView) dialogBase.getView().findViewById(cn.DorteMex.android.R.id.positiveButton)).setText("确定");
                ((TextView) dialogBase.getView().findViewById(R.id.message)).setText("确定要解除微信绑定吗？");
                dialogBase.getView().findViewById(cn.DorteMex.android.R.id.ll_closeButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialogBase.closewindow();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialogBase.getView().findViewById(cn.DorteMex.android.R.id.ll_positiveButton).setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        dialogBase.closewindow();
                        // Unbinds WeChat through the newer endpoint, passing the stored openid.
                        weixinunbindNew(weixin, phone);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                dialogBase.show();
            } else {
                // Skips the tap while an earlier WeChat authorization is still pending.
                if (isWeixin) {
                    isWeixin = false;
                    mdialog.show();
                    ShareManager.getInstance().setShareCallback(null);
                    AuthCallback callback = new AuthCallback() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            // The access token is stored in the shared static field. getweixininfo
                            // reads it and sends it as "code", and weixinbindnew clears it after
                            // the response. The loading dialog is closed here even though the bind
                            // request is still running.
                            StartupFlags.weixinAuthCode = authResult.getCredentials().getAccessToken();
                            isWeixin = true;
                            getweixininfo();
                            dialogDissmiss();
                        }

                        @Override
                        public void onCancel() {
                            isWeixin = true;
                            dialogDissmiss();
                            showToast("已取消微信登录");
                        }

                        @Override
                        public void onError(Exception e) {
                            isWeixin = true;
                            dialogDissmiss();
                        }
                    };
                    QQAuthManager.authorize(this, 3, callback, false);
                }
            }
        }
    }

    /**
     * 根据获取的个人信息，初始化界面
     */
    private void initUserInfo(PersonalInfoBean bean) {
        // A null bean means the profile request failed, so the else branch fills the screen from
        // locally stored prefs instead.
        if (bean != null) {
            // For the avatar, nickname and real name, a status equal to 1 shows the value from the
            // matching getFraud getter together with a badge image. Any other status shows the
            // regular field and hides the badge.
            int faceStatus = bean.getFraudHeadImageStatus();
            int nickStatus = bean.getFraudNickNameStatus();
            int userNameStatus = bean.getFraudUserNameStatus();
            GlideImageLoader imageLoader = GlideImageLoader.withContext(context);
            if (faceStatus == 1) {
                imageLoader.loadCircleImage(R.drawable.icon_user_avatar_login, bean.getFraudHeadImage(), imgPersonalIcon);
                imgPersonalReviewIcon.setVisibility(View.VISIBLE);
                GlideImageLoader.createForContext(context).loadBackground("https://img3.autoservice.example/orgrimmar/8914/jnHp9Jnhbw1KggyiILa4nQ_w114_h114.png", imgPersonalReviewIcon);
            } else {
                imgPersonalReviewIcon.setVisibility(View.GONE);
                imageLoader.loadCircleImage(R.drawable.icon_user_avatar_login, bean.getHeadImage(), imgPersonalIcon);
            }
            if (nickStatus == 1) {
                GlideImageLoader.createForContext(context).loadBackground("https://img1.autoservice.example/orgrimmar/7189/xVFSfbKAv_Pkwv9ZWKLQxw_w93_h39.png", ivNicknameReview);
                ivNicknameReview.setVisibility(View.VISIBLE);
                String fraudNickName = bean.getFraudNickName();
                // An empty or null value shows the placeholder "未填写" (not filled in) rather than a
                // blank label.
                if (TextUtils.isEmpty(fraudNickName)) {
                    personal_nickname.setText("未填写");
                } else {
                    personal_nickname.setText(fraudNickName);
                }
            } else {
                ivNicknameReview.setVisibility(View.GONE);
                String userName = bean.getNickName();
                if (TextUtils.isEmpty(userName)) {
                    personal_nickname.setText("未填写");
                } else {
                    personal_nickname.setText(userName);
                }
            }

            if (userNameStatus == 1) {
                GlideImageLoader.createForContext(context).loadBackground("https://img1.autoservice.example/orgrimmar/7189/xVFSfbKAv_Pkwv9ZWKLQxw_w93_h39.png", ivUserNameReview);
                ivUserNameReview.setVisibility(View.VISIBLE);
                String fraudUserName = bean.getFraudUserName();
                if (fraudUserName != null && !TextUtils.isEmpty(fraudUserName)) {
                    personal_truename.setText(fraudUserName);
                } else {
                    personal_truename.setText("未填写");
                }
            } else {
                ivUserNameReview.setVisibility(View.GONE);
                String userName = bean.getUserName();
                if (userName != null && !TextUtils.isEmpty(userName)) {
                    personal_truename.setText(userName);
                } else {
                    personal_truename.setText("未填写");
                }
            }


        } else {
            // Fallback path: the avatar comes from UserUtil and the names from the "username" and
            // "RealName" prefs, each falling back to "未填写" when empty.
            UserUtil.getInstance().loadAvatar(this, imgPersonalIcon);
            String name = UserUtil.getInstance().getUserPref(this, "username");
            if (!MyCenterUtil.isEmptyString(name)) {
                personal_nickname.setText(name);
            } else {
                personal_nickname.setText("未填写");
            }
            String realName = UserUtil.getInstance().getUserPref(this, "RealName");
            if (!MyCenterUtil.isEmptyString(realName)) {
                personal_truename.setText(realName);
            } else {
                personal_truename.setText("未填写");
            }
        }
        // Sex is read from prefs in both branches. An empty pref leaves whatever the label already
        // shows.
        if (!TextUtils.isEmpty(UserUtil.getInstance().getUserPref(this, "sex"))) {
            personal_sex.setText(UserUtil.getInstance().getUserPref(this, "sex"));

        }
        // A null grade name shows an empty label rather than the text "null".
        String grade = MyCenterUtil.getNewGradeName();
        personal_level.setText(grade == null ? "" : grade);

        // A stored value such as "Y-MM-DD" is shown in the year/month/day format built by
        // formatBirthday. With no value, the label shows a hint that a birthday must be set before
        // the birthday gift pack can be claimed.
        String birthday = UserUtil.getInstance().getUserPref(this, "birthday");
        if (!TextUtils.isEmpty(birthday)) {
            tvBirthday.setText(formatBirthday(birthday));
        } else {
            tvBirthday.setText("设置后方可领取生日礼包哦");
        }
    }

    private void startToIntegralCenter() {
        MyCenterUtil.openWelfareExchange(this);
    }

    private void startToVip() {
    }

    /**
     * fileName only decides whether to proceed; the bitmap is always decoded from the local file
     * at financePath. try-with-resources closes the stream, and both exception types are reported
     * and leave the current avatar unchanged.
     */
    private void ChangeUserPic(String fileName, String financePath) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // 设置图片
        try {
            if (!TextUtils.isEmpty(financePath)) {
                try (FileInputStream in = new FileInputStream(financePath)) {
                    Bitmap face = BitmapFactory.decodeStream(in);
                    imgPersonalIcon.setImageBitmap(face);
                }
            }
        } catch (FileNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 上传
     */
    @Override
    public void downloadAvatarImage(String filename) {
        // Receives the uploaded avatar's file name. It wraps the name in a JSONObject and posts it
        // as message 101; a JSONException posts 100 instead, which UploadHandler treats as a
        // failure. It also sets result 102 and reloads the profile. A null name only shows the
        // upload-failed message.
        if (filename != null) {
            try {
                JSONObject remote_object = new JSONObject();
                remote_object.put("filename", filename);
                Message msg = Message.obtain();
                msg.what = 101;
                msg.obj = remote_object;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
                setResult(102, new Intent());
                getCurrentUserInfo();
            } catch (JSONException e) {
                Message msg = Message.obtain();
                msg.what = 100;
                if (handler != null) {
                    handler.sendMessage(msg);
                }
            }
        } else {
            NotifyMsgHelper.showMessage(this, "上传失败,请重试", false);
        }
    }

    /**
     * Handles upload results on the main thread. It ignores a message when the activity has been
     * collected or is finishing; message 101 applies the new avatar and any other code shows the
     * upload-failed message.
     */
    public class UploadHandler extends Handler {
        public WeakReference<PersonalInfoEditUI> activityRef;

        public UploadHandler(PersonalInfoEditUI activity) {
            activityRef = new WeakReference<PersonalInfoEditUI>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PersonalInfoEditUI theActivity = activityRef.get();
            if (theActivity == null || theActivity.isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 101: {
                    JSONObject obj = (JSONObject) msg.obj;
                    try {
                        String filein = obj.getString("filename");
                        // The remote name is stored as the "HeadImg" pref and as the forum avatar,
                        // but the picture shown comes from the local filePath, so no download is
                        // needed.
                        UserUtil.getInstance().setUserPref(theActivity, "HeadImg", filein);
                        MyCenterUtil.setForumAvatar(filein);
                        theActivity.ChangeUserPic(filein, theActivity.filePath);
                        try {
                            // Deletes both the picked source image and the compressed upload file.
                            // A null filePath throws inside this try and is reported instead of
                            // reaching the outer handler.
                            if (theActivity.tempFile != null && theActivity.tempFile.exists()) {// 图片
                                theActivity.tempFile.delete();
                            }
                            File file = new File(theActivity.filePath);
                            if (file.exists()) {
                                file.delete();
                            }
                        } catch (Exception e) {
                            DTReportAPI.reportException(e, null);
                            e.printStackTrace();
                        }
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                        e.getMessage();
                    }
                }
                break;
                default: {
                    theActivity.showAppMsg("头像上传失败，请重试");
                }
                break;
            }
        }
    }

    //网络获取用户信息
    @SuppressLint("AutoDispose")
    private void getCurrentUserInfo() {
        // Sends the device-info body, with schedulers bound to this activity. Only a successful
        // reply whose bean converts to UserData logs the user in again and renders the bean; every
        // other outcome, including network errors, renders from prefs with initUserInfo(null).
        RetrofitManager.getInstance(9)
                .createService(MyCenterService.class)
                .getCurrentUserInfo(DeviceInfoUtil.buildDeviceInfoBody()).compose(BaseObserverSchedulers.applySchedulers(this))
                .subscribe(new BaseObserver<Response<PersonalInfoBean>>() {
                    @Override
                    public void onResponse(boolean success, Response<PersonalInfoBean> response) {
                        if (success && response != null && response.isSuccessful()) {
                            PersonalInfoBean data = response.getData();
                            UserData userData = UserDataHelper.toUserData(PersonalInfoEditUI.this, data);
                            if (userData != null) {
                                UserDataHelper.login(PersonalInfoEditUI.this, userData);
                                initUserInfo(data);
                            } else {
                                initUserInfo(null);
                            }
                            return;
                        }
                        initUserInfo(null);
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        initUserInfo(null);
                    }
                });
    }

    /**
     * 获取微信头像性别
     */
    private void getweixininfo() {
        // Binding starts only when a token from the WeChat callback is present. An empty token
        // means there was no authorization and nothing is sent.
        String phone = UserUtil.getInstance().getPhoneOrEmpty(this);
        if (!TextUtils.isEmpty(StartupFlags.weixinAuthCode)) {
            weixinbindnew(StartupFlags.weixinAuthCode, phone);
        }
    }


    /**
     * 从相册选择图片
     */
    private void startAlbum() {
        // PhotoActivity serves both sources; "SAF" 0 asks for the album here and 1 asks for the
        // camera in startCapture. customTip carries the permission prompt text, and the picked
        // images come back as a Uri list under "pathList".
        final Intent customerAlbumActivity = new Intent(this, PhotoActivity.class);
        customerAlbumActivity.putExtra("SAF", 0);
        customerAlbumActivity.putExtra("customTip", getString(R.string.permissions_common_gallery));
        startActivityForResult(customerAlbumActivity, START_ALBUM_REQUESTCODE);
    }

    /**
     * 照相获取图片
     */
    private void startCapture() {
        final Intent cameraActivity = new Intent(this, PhotoActivity.class);
        cameraActivity.putExtra("SAF", 1);
        cameraActivity.putExtra("customTip", getString(R.string.permissions_common_camera));
        startActivityForResult(cameraActivity, CAMERA_WITH_DATA);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked. A cancelled pick is detected by null data, missing extras or
        // an empty list. Only the first Uri is used: it is remembered in tempFile for deletion
        // after upload and sent to the crop screen.
        switch (requestCode) {
            case START_ALBUM_REQUESTCODE:// 相册获取图片
            case CAMERA_WITH_DATA: {
                if (data == null) {
                    return;
                }
                if (data.getExtras() == null) {
                    return;
                }
                List<Uri> uriList = data.getExtras().getParcelableArrayList("pathList");
                String path = null;
                if (uriList != null && !uriList.isEmpty()) {
                    path = uriList.get(0).getPath();
                }
                if (!TextUtils.isEmpty(path)) {
                    tempFile = new File(path);
                    ClipImageActivity.startActivity(PersonalInfoEditUI.this, path, CROP_RESULT_CODE);
                    long size = tempFile.length() / 1024;
                }
            }
            break;
            case CROP_RESULT_CODE: {// 剪切图片返回
                if (data == null) {
                    return;
                }
                // The crop screen returns its output path in "crop_image". A null path shows a
                // message and stops the avatar flow.
                filePath = data.getStringExtra("crop_image");
                if (filePath == null) {
                    NotifyMsgHelper.showMessage(PersonalInfoEditUI.this, "没有找到文件路径", false);
                } else {
                    File file = new File(filePath);
                    // Compresses at level 3 and then uploads. onSuccess overwrites filePath with
                    // the compressed file, so that is the file UploadHandler later decodes and
                    // deletes, while the crop output is left in place.
                    ImageCompressor.with(this)
                            .load(file)
                            .setLevel(3)
                            .setCallback(new CompressCallback() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    long length = file.length() / 1024;
                                    filePath = file.getAbsolutePath();
                                    getPersonalInfoPresenterImpl().uploadAvatar(PersonalInfoEditUI.this, filePath);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    NotifyMsgHelper.showMessage(PersonalInfoEditUI.this, "上传失败,请重试", false);
                                }
                            }).launch();
                }
            }
            break;
            // Only non-empty names replace the labels. A name cleared in the editor leaves the old
            // text until the next profile refresh in onResume.
            case 101://从个人修改回到当前界面，显示获取的个人信息
                if (data != null) {
                    String newNickName = data.getStringExtra("NickName");
                    String newRealName = data.getStringExtra("RealName");
                    if (!TextUtils.isEmpty(newNickName)) {
                        // 更新昵称
                        personal_nickname.setText(newNickName);
                    }
                    if (!TextUtils.isEmpty(newRealName)) {
                        // 更新真实姓名
                        personal_truename.setText(newRealName);
                    }
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /***
     * 头像修改提示框
     */
    private void ShowDialog(final View.OnClickListener onClickListener) {
        // Builds a new photo-source sheet each time and keeps it in the dialog field so onClick
        // can close it. The very large minimum width makes the content span the full width of the
        // bottom-gravity window.
        dialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(cn.DorteMex.android.R.layout.bottom_alert, null);
        Button take_photo = (Button) layout.findViewById(cn.DorteMex.android.R.id.btn_take_photo);
        Button select_photo = (Button) layout.findViewById(cn.DorteMex.android.R.id.btn_select_photo);
        Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(onClickListener);
        take_photo.setOnClickListener(onClickListener);
        select_photo.setOnClickListener(onClickListener);
        layout.setMinimumWidth(10000);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        dialog.onWindowAttributesChanged(wl);
        dialog.setContentView(layout);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /**
     * 性别选择框
     */
    private void ShowSexDialog(final View.OnClickListener onClickListener) {
        // Same bottom-sheet setup as ShowDialog, but for the sex choice, stored in sexdialog so
        // onClick can dismiss it.
        sexdialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(cn.DorteMex.android.R.layout.sex_dialog, null);
        Button man = (Button) layout.findViewById(cn.DorteMex.android.R.id.sex_man);
        Button woman = (Button) layout.findViewById(cn.DorteMex.android.R.id.sex_woman);
        Button quxiao = (Button) layout.findViewById(cn.DorteMex.android.R.id.sex_quxiao);
        man.setOnClickListener(onClickListener);
        woman.setOnClickListener(onClickListener);
        quxiao.setOnClickListener(onClickListener);
        layout.setMinimumWidth(10000);

        Window window = sexdialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        wl.y = -1000;
        wl.gravity = Gravity.BOTTOM;
        sexdialog.onWindowAttributesChanged(wl);
        sexdialog.setContentView(layout);
        sexdialog.setCanceledOnTouchOutside(true);
        sexdialog.show();
    }

    @SuppressLint("AutoDispose")
    private void setSex(final int sex) {
        // Sends a bean carrying only the gender, as the text "1" or "2". Only onClick calls this,
        // with 1 or 2, so the "未填写" branch below is reached only if some other value is passed.
        personalInfoBean = new PersonalInfoBean();
        personalInfoBean.setGender(sex + "");
        new UserInfoUpdater(this).updatePersonalInfo(personalInfoBean, new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {

                // Skips the update when the activity is no longer valid by the time the reply
                // arrives.
                if (Util.isContextInvalid(PersonalInfoEditUI.this)) {
                    return;
                }
                // On a true result the pref and the label change together and result 102 is set. A
                // false result or onFailure leaves the old sex shown without any message.
                if (data) {
                    if (sex == 1) {
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "sex", "男");
                        personal_sex.setText("男");
                    } else if (sex == 2) {
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "sex", "女");
                        personal_sex.setText("女");
                    } else {
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "sex", "未填写");
                        personal_sex.setText("未填写");
                    }
                    Intent intent = new Intent();
                    setResult(102, intent);
                }

            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }

    /**
     * 微信/QQ解绑
     */
    private void weixinunbind(String openid, String phone) {
        // Used by the QQ flow. It posts the openid and phone as a form. On success it shows a
        // message, resets the QQ label and clears the QQOpenID pref; on failure it changes nothing
        // and shows nothing.
        ResponseHandler ra = new ResponseHandler(this);
        AjaxParams params = new AjaxParams();
        params.put("openid", openid);
        params.put("phone", phone);
        ra.params = params;
        ra.url = "/User/CancelWxBangding";
        ra.setUsePost(true);
        ra.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse root) {
                if (root != null && root.isSuccess()) {
                    NotifyMsgHelper.showMessage(PersonalInfoEditUI.this, "QQ已解绑", true);
                    qq_text.setText("去绑定");
                    UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "QQOpenID", "");
                }
            }
        };
        ra.requestLd();
    }

    /**
     * 微信/QQ解绑
     */
    private void weixinunbindNew(String code, String phone) {
        // Unbinds WeChat through the newer endpoint and, on success, clears the "openid" pref. The
        // shared auth token is cleared whatever the result.
        ResponseHandler ra = new ResponseHandler(this);
        AjaxParams params = new AjaxParams();
        params.put("openid", code);
        params.put("phone", phone);
        ra.params = params;
        ra.url = "/User/CancelWxBangdingNew";
        ra.setUsePost(true);
        ra.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse root) {
                if (root != null && root.isSuccess()) {
                    NotifyMsgHelper.showMessage(PersonalInfoEditUI.this, "解绑成功", true);
                    weixin_text.setText("去绑定");
                    UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "openid", "");
                }
                StartupFlags.weixinAuthCode = "";
            }
        };
        ra.requestLd();
    }

    /**
     * 微信/QQ绑定
     */
    private void weixinbind(final String openid, String phone) {
        // Called after QQ authorization succeeds. Only Status "1" counts as bound, and unbindtype
        // chooses whether the WeChat or the QQ label and pref are set to the new openid. The
        // loading dialog is dismissed after any response unless the activity is already invalid.
        ResponseHandler ra = new ResponseHandler(this);
        AjaxParams params = new AjaxParams();
        params.put("openid", openid);
        params.put("phone", phone);
        ra.params = params;
        ra.url = "/User/WxBangding";
        ra.setUsePost(true);
        ra.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse root) {

                if (Util.isContextInvalid(PersonalInfoEditUI.this)) {
                    return;
                }
                if (root != null && root.isSuccess()) {
                    String status = root.getStringValue("Status");
                    if (TextUtils.equals("1", status)) {
                        if (unbindtype == 1) {
                            NotifyMsgHelper.showMessage(PersonalInfoEditUI.this, "微信已绑定", true);
                            // 绑定
                            weixin_text.setText("解绑");
                            UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "openid", openid);
                        } else if (unbindtype == 2) {
                            NotifyMsgHelper.showMessage(PersonalInfoEditUI.this, "QQ已绑定", true);
                            qq_text.setText("解绑");
                            UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "QQOpenID", openid);
                        }
                    } else if (TextUtils.equals("-4", status)) {

                    } else if (TextUtils.equals("-3", status)) {
                    }
                }
                mdialog.dismiss();
            }
        };
        ra.requestLd();
    }

    /**
     * 微信/QQ绑定 new
     */
    private void weixinbindnew(final String code, String phone) {
        // Sends the WeChat token as "code". On Status "1" it copies OpenID, username, HeadImage
        // and Sex from the reply into prefs: username goes to both "WXnickname" and "username",
        // and HeadImage to both "WXheadimgurl" and "HeadImg". It then reads those prefs back to
        // refresh the sex, avatar and nickname.
        ResponseHandler ra = new ResponseHandler(this);
        AjaxParams params = new AjaxParams();
        params.put("code", code);
        params.put("phone", phone);
        ra.params = params;
        ra.url = "/User/WxBangdingNew";
        ra.setUsePost(true);
        ra.jsonCallback = new ResponseHandler.JsonCallback() {
            @Override
            public void onJsonResult(JsonResponse root) {
                if (Util.isContextInvalid(PersonalInfoEditUI.this)) {
                    return;
                }
                if (root != null && root.isSuccess()) {
                    String status = root.getStringValue("Status");
                    if (TextUtils.equals("1", status)) {
                        NotifyMsgHelper.showMessage(PersonalInfoEditUI.this, "绑定成功", true);
                        // 绑定
                        weixin_text.setText("解绑");
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "openid", root.getStringValue("OpenID"));
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "WXnickname", root.getStringValue("username"));
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "username", root.getStringValue("username"));
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "WXheadimgurl", root.getStringValue("HeadImage"));
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "HeadImg", root.getStringValue("HeadImage"));
                        UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "sex", root.getStringValue("Sex"));
                        if (!TextUtils.isEmpty(UserUtil.getInstance().getUserPref(PersonalInfoEditUI.this, "sex"))) {
                            personal_sex.setText(UserUtil.getInstance().getUserPref(PersonalInfoEditUI.this, "sex"));
                        }
                        if (!TextUtils.isEmpty(UserUtil.getInstance().getUserPref(PersonalInfoEditUI.this, "HeadImg"))) {
                            GlideImageLoader.withContext(context).loadWithPlaceholderRes(cn.DorteMex.android.R.drawable.person_hu, UserUtil.getInstance().getUserPref(PersonalInfoEditUI.this, "HeadImg"), imgPersonalIcon);
                        } else {
                            // With no HeadImg, the avatar URL is built by prefixing the stored
                            // "userAvatar" path with a fixed host.
                            GlideImageLoader.withContext(context).loadWithPlaceholderRes(cn.DorteMex.android.R.drawable.person_hu, "http://res.autoservice.example" + UserUtil.getInstance().getUserPref(PersonalInfoEditUI.this, "userAvatar"), imgPersonalIcon);
                        }
                        String name = UserUtil.getInstance().getUserPref(PersonalInfoEditUI.this, "username");
                        if (!MyCenterUtil.isEmptyString(name)) {
                            personal_nickname.setText(name);
                        } else {
                            personal_nickname.setText("未填写");
                        }
                    } else if (TextUtils.equals("-4", status)) {

                    } else if (TextUtils.equals("-3", status)) {
                    }
                }
                mdialog.dismiss();
                // The token is cleared after every response handled here; an early return for an
                // invalid activity leaves it set until the next onCreate.
                StartupFlags.weixinAuthCode = "";
            }
        };
        ra.requestLd();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any key press, not only back, sets result 102 before the default handling runs.
        Intent intent = new Intent();
        setResult(102, intent);
        return super.onKeyDown(keyCode, event);
    }

    public void copyUserInfo(View view) {
        UserUtil.getInstance().copyUserInfoToClipboard(this);
    }

    public PersonalInfoPresenterImpl getPersonalInfoPresenterImpl() {
        // Created on first use, normally the first avatar upload, and reused afterwards.
        if (mPersonalInfoPresenterImpl == null) {
            mPersonalInfoPresenterImpl = new PersonalInfoPresenterImpl(this);
        }
        return mPersonalInfoPresenterImpl;
    }

    private void showBirthdayPickerDialog() {
        // The default date is today moved back 18 years, keeping the same month and day; the MONTH
        // add of 0 changes nothing. The month stays zero-based, as Calendar gives it.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -18);
        c.add(Calendar.MONTH, 0);
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        // A valid stored birthday replaces the default; getBirthdayCalendarDate has already made
        // its month zero-based.
        int[] userBirthday = getBirthdayCalendarDate();
        if (userBirthday != null && userBirthday.length == 3) {
            year = userBirthday[0];
            month = userBirthday[1];
            day = userBirthday[2];
        }

        pickerDialog = new ScrollDatePickerDialog(this,
                new ScrollDatePickerDialog.DateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // Builds "year-MM-dd" with zero padding; for example, month 3 and day 7
                        // become "03" and "07". If the result equals the saved value, the picker
                        // closes without asking for confirmation or sending anything.
                        StringBuilder str = new StringBuilder();
                        if (month < 10) {
                            str.append("0");
                        } else {
                            str.append("");
                        }
                        str.append(month);
                        String birthday = year + "-" + str.toString() + "-" + (day < 10 ? ("0" + day) : ("" + day));

                        String savedBirthday = UserUtil.getInstance().getUserPref(PersonalInfoEditUI.this, "birthday");
                        if (!TextUtils.isEmpty(savedBirthday) && TextUtils.equals(birthday, savedBirthday)) {
                            pickerDialog.dismiss();
                            return;
                        }
                        showEnsureDialog(birthday);
                    }
                }, year, month, day);
        pickerDialog.setMaxAvailableDay();

        // The latest selectable day is the last day of the current month 18 years ago; for a
        // 30-day month that is the 30th, even when today is earlier in the month.
        Calendar maxCalendar = Calendar.getInstance();
        maxCalendar.add(Calendar.YEAR, -18);
        maxCalendar.add(Calendar.MONTH, 0);
        maxCalendar.set(Calendar.DAY_OF_MONTH, maxCalendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        pickerDialog.setStartEndTime(-1, maxCalendar.getTimeInMillis());
        pickerDialog.show();
    }

    /**
     * Splits the stored "Y-M-D" text and returns year, zero-based month and day. A value with
     * other than three parts leaves the array at zeros, and any part that fails the checks returns
     * null. For example, month "00" becomes -1 and is rejected.
     */
    private int[] getBirthdayCalendarDate() {
        String birthday = UserUtil.getInstance().getUserPref(this, "birthday");
        if (TextUtils.isEmpty(birthday) || !birthday.contains("-")) {
            return null;
        }
        int[] date = new int[3];
        String[] arr = birthday.split("-");
        if (arr.length == 3) {
            date[0] = TextUtil.parseIntegerSafe(arr[0]);
            date[1] = TextUtil.parseIntegerSafe(arr[1]) - 1;
            date[2] = TextUtil.parseIntegerSafe(arr[2]);
        }
        if (date[0] > 0 && date[1] >= 0 && date[2] > 0) {
            return date;
        }
        return null;
    }

    private void showEnsureDialog(String birthday) {
        // Asks the user to confirm because the birthday decides when the birthday gift pack is
        // issued. Cancelling leaves the picker open for another choice, while the confirm
        // listener, whose method is named onCancel, closes the picker and uploads.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(PersonalInfoEditUI.this);
        builder.style = 2;
        builder.setTitle("提示")
                .setContent("生日日期将影响您的生日特权礼包发放时间，是否确认已选择正确的生日日期？")
                .setCancelText("不，我要修改")
                .setConfirmText("确定选择")
                .setCancelListener(new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }
                })
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (pickerDialog != null && pickerDialog.isShowing()) {
                            pickerDialog.dismiss();
                        }
                        uploadBirthday(birthday);
                    }
                })
                .create()
                .show();
    }

    @SuppressLint("AutoDispose")
    private void uploadBirthday(final String birthday) {
        // Sends a bean carrying only the birthday. A true reply updates the label and the pref and
        // resets the count of birthday reminder dialogs to 0; a false reply or onFailure shows
        // "修改失败" (update failed) and keeps the old value.
        personalInfoBean = new PersonalInfoBean();
        personalInfoBean.setBirthday(birthday);
        new UserInfoUpdater(this).updatePersonalInfo(personalInfoBean, new ResultCallback2<Boolean>() {
            @Override
            public void onFailure(String msg) {
                showToast("修改失败");
            }

            @Override
            public void onSuccess(Boolean data) {
                if (Util.isContextInvalid(PersonalInfoEditUI.this)) {
                    return;
                }
                if (!data) {
                    showToast("修改失败");
                    return;
                }
                tvBirthday.setText(formatBirthday(birthday));
                UserUtil.getInstance().setUserPref(PersonalInfoEditUI.this, "birthday", birthday);
                MyCenterUtil.setBirthdayDialogShowTimes(PersonalInfoEditUI.this, 0);

            }
        });
    }

    /**
     * Turns "Y-MM-DD" into year, month and day followed by the Chinese suffixes 年, 月 and 日,
     * keeping any zero padding. Input that does not split into exactly three parts returns an
     * empty string.
     */
    private String formatBirthday(String birthday) {
        String birthdayText = "";
        String[] arr = birthday.split("-");
        if (arr.length == 3) {
            birthdayText = arr[0] + "年" + arr[1] + "月" + arr[2] + "日";
        }
        return birthdayText;
    }
}
