/*
 * Runs a three-step sign-in before the chat screen opens. It reads KeFuParams from the launching
 * intent and calls KeFuClient.login to get IM credentials. It then requests a customer-service
 * session with the returned IM username, logs into the IM server through KeFuManager, and starts
 * TuHuKeFuActivity. One lazily created ProgressDialog is shared by all steps, and its message is
 * replaced at each stage. Every failure branch ends in showFailure, which dismisses the dialog,
 * shows a toast and finishes the activity, so the screen never stays open after an error.
 */
package com.android.tuhukefu.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.android.tuhukefu.KeFuClient;
import com.android.tuhukefu.KeFuManager;
import com.android.tuhukefu.bean.ApiResponseBean;
import com.android.tuhukefu.bean.ErrorBean;
import com.android.tuhukefu.bean.KeFuInfo;
import com.android.tuhukefu.bean.KeFuParams;
import com.android.tuhukefu.bean.ImUserInfo;
import listeners.ApiCallback;
import listeners.LoginCallback;
import com.android.tuhukefu.utils.KeFuUtils;
import com.android.tuhukefu.widget.keFuLifecycleProgressDialog;

public class TuHuKeFuLoginActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private KeFuParams params;
    private String userId;
    private String userName;
    private String phoneNo;
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults(); // 设置默认
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // Calling getResources here applies the same reset when the font size changes while the
        // activity is running.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params extra is required, because every later request reads from it; without it the
        // activity closes at once and makes no request.
        params = (KeFuParams) getIntent().getSerializableExtra("params");
        if (params == null) {
            finish();
            return;
        }
        userId = params.getUserId();
        userName = params.getUserName();
        phoneNo = params.getPhoneNo();
        createRandomAccountThenLoginChatServer();
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    private void createRandomAccountThenLoginChatServer() {
        // First step, which also creates the shared dialog on first use.
        progressDialog = getProgressDialog();
        progressDialog.setMessage("正在获取登录信息，请稍等...");
        progressDialog.show();
        KeFuClient.getInstance().login(userId, userName, phoneNo, new ApiCallback<ApiResponseBean<ImUserInfo>>() {
            @Override
            public void onFailure(final Exception e) {
                e.printStackTrace();
                showFailure("服务器异常，请稍后再试");
            }

            @Override
            public void onSuccess(ApiResponseBean<ImUserInfo> response) {
                // The request can finish after the user has left; returning here stops the chain
                // from opening further dialogs or screens on a finishing activity.
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    showFailure("服务器异常，请稍后再试");
                } else if (response.isSuccess() && response.getResult() != null) {
                    getKeFuInfo(response.getResult());
                } else {
                    showFailure(response.getError());
                }
            }
        });
    }

    // 获取客服信息
    private void getKeFuInfo(final ImUserInfo loginInfo) {
        // The dialog is usually still showing from the login step, so it is shown only if it is
        // not.
        progressDialog = getProgressDialog();
        progressDialog.setMessage("正在获取客服信息，请稍等...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        KeFuClient.getInstance().requestKeFuSession(params, loginInfo.getImUsername(), new ApiCallback<ApiResponseBean<KeFuInfo>>() {
            @Override
            public void onFailure(Exception e) {
                e.printStackTrace();
                showFailure("服务器异常，请稍后再试");
            }

            @Override
            public void onSuccess(ApiResponseBean<KeFuInfo> response) {
                if (isFinishing()) {
                    return;
                }
                if (response == null) {
                    showFailure("服务器异常，请稍后再试");
                } else {
                    // An error message in the session response is not treated as a failure: it is
                    // kept as the no-agent hint in params, and the chain still goes on to the IM
                    // login, possibly with a null KeFuInfo.
                    if (response.getError() != null && !TextUtils.isEmpty(response.getError().getMessage())) {
                        params.setNoKeFuHint(response.getError().getMessage());
                    }
                    login(loginInfo.getImUsername(), loginInfo.getImPassword(), response.getResult());
                }
            }
        });
    }

    /**
     * Returns the single shared dialog, creating it once; the cancel listener does nothing, so
     * cancelling the dialog does not stop the pending requests.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new keFuLifecycleProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                }
            });
        }
        return progressDialog;
    }

    private void login(String accountId, String token, final KeFuInfo keFuInfo) {
        progressDialog = getProgressDialog();
        progressDialog.setMessage("正在登录聊天服务器，请稍等...");
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        // Empty IM credentials end the flow before KeFuManager is called.
        if (TextUtils.isEmpty(accountId) || TextUtils.isEmpty(token)) {
            showFailure("聊天服务器登录失败,请稍后再试");
            return;
        }
        // The failure branch posts to the UI thread before touching the dialog. The success branch
        // binds the chat listener first and then calls toChatActivity, which posts to the UI
        // thread itself.
        KeFuManager.getInstance().loginIm(this, accountId, token, new LoginCallback() {
            @Override
            public void onSuccess() {
                KeFuManager.getInstance().bindChatListener();
                toChatActivity(keFuInfo);
            }

            @Override
            public void onFailure() {
                TuHuKeFuLoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showFailure("聊天服务器登录失败,请稍后再试");
                    }
                });
            }
        });
    }

    private void showFailure(ErrorBean errorBean) {
        // A null error, or one with an empty message, falls back to the generic server-error text.
        String msg = (errorBean != null && !TextUtils.isEmpty(errorBean.getMessage()))
                ? errorBean.getMessage() : "服务器异常，请稍后再试";
        showFailure(msg);
    }

    private void showFailure(String msg) {
        // Every failure closes the activity; an empty message only skips the toast.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(msg)) {
            KeFuUtils.showToast(this, msg);
        }
        finish();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 跳转至聊天页面
     */
    private void toChatActivity(final KeFuInfo keFuInfo) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The check runs inside the posted runnable because the activity may have started
                // finishing between posting and running.
                if (isFinishing()) {
                    return;
                }
                dismissProgressDialog();
                Intent intent = new Intent(TuHuKeFuLoginActivity.this, TuHuKeFuActivity.class);
                intent.putExtra("keFuInfo", keFuInfo);
                // The session's group id is copied into params as the skills group before params
                // are forwarded; with a null KeFuInfo, params go on unchanged.
                if (keFuInfo != null) {
                    params.setSkillsGroupId(keFuInfo.getGroupId());
                }
                intent.putExtra("params", params);
                startActivity(intent);
                finish();
            }
        });

    }
}
