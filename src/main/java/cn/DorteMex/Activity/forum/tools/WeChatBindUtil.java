/*
 * Links the signed-in user's account to WeChat. bindWeChat checks that WeChat is installed, then
 * startWeChatLogin runs the WeChat authorization, stores the returned open ID in
 * Constants.wxOpenId and asks MyCenterDao to bind it to the current user ID. The outcome reaches
 * the OnBindWXListener given to setBindListener, which must be set before binding for the result
 * to be heard. Instances come either from the public constructor or from the lazily created shared
 * getInstance.
 */
package cn.DorteMex.Activity.forum.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import cn.DorteMex.Activity.Found.impl.IGetTwo;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.dao.MyCenterDao;
import cn.DorteMex.util.Constants;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.WXProxy;
import app.auth.AuthCallback;
import app.auth.AuthResult;
import app.auth.QQAuthManager;
import cn.DorteMex.util.share.CommonShareManager;
import cn.DorteMex.util.share.listener.CommonShareListener;

/**
 * 绑定微信相关
 */

public class WeChatBindUtil {


    public interface OnBindWXListener {
        /**
         * bindResult is true only when the server state is 1, and then msg carries the head URL;
         * failures pass an empty message.
         */
        void onBindResult(boolean bindResult, String msg);
    }

    private OnBindWXListener bindListener;
    Context context;
    private Dialog dialog;

    public WeChatBindUtil(Context context) {
        this.context = context;
    }

    /**
     * Dismisses only a dialog that exists and is showing, so it can be called whether or not one
     * is up.
     */
    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the passed context, not the stored one; without WeChat a toast is shown and the
     * listener is not called.
     */
    public void bindWeChat(Context context) {
        if (WXProxy.isWeChatInstalled(context)) {
            startWeChatLogin(context);
        } else {
            NotifyMsgHelper.show(context, "未安装微信客户端", false);
        }
    }

    private static WeChatBindUtil instance = null;

    /**
     * Double-checked locking creates one shared instance on first use; that instance is built
     * without a context.
     */
    public static WeChatBindUtil getInstance() {
        if (instance == null) {
            synchronized (WeChatBindUtil.class) {
                if (instance == null) {
                    instance = new WeChatBindUtil();
                }
            }
        }
        return instance;
    }

    private WeChatBindUtil() {
    }

    private static void showToast(final Context context, final String message) {

        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing()) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        NotifyMsgHelper.show(context, "" + message, true);
                    }
                });
            }
        }

    }


    public OnBindWXListener getBindListener() {
        return bindListener;
    }

    private void startWeChatLogin(Context context) {
        CommonShareManager.getInstance().setShareListener((CommonShareListener) null);
        QQAuthManager.authorize(context, 3, new AuthCallback() {
            @Override
            public void onSuccess(AuthResult result) {
                Constants.wxOpenId = result.getCredentials().getOpenId();
                // Success with a null or empty open ID ends with no bind request and no listener
                // call.
                if (Constants.wxOpenId != null
                        && !"".equals(Constants.wxOpenId)) {
                    MyCenterDao dao = new MyCenterDao(context);
                    dao.bindWeChat(Constants.wxOpenId, UserUtil.getInstance().getUserId(context), new IGetTwo() {
                        @Override
                        public void onResult(int resultState, String headUrl) {
                            // State 1 is success and also dismisses the dialog; any other state
                            // reports failure.
                            switch (resultState) {
                                case 1:
                                    if (bindListener != null) {
                                        bindListener.onBindResult(true, headUrl);
                                    }
                                    dismissDialog();
                                    break;
                                default:
                                    if (bindListener != null) {
                                        bindListener.onBindResult(false, "");
                                    }
                                    break;
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Exception e) {
                if (bindListener != null) {
                    bindListener.onBindResult(false, "");
                }
                NotifyMsgHelper.show(context, "微信授权失败", false);
            }

            @Override
            public void onCancel() {
                // A cancel only shows a toast; the listener is not told.
                NotifyMsgHelper.show(context, "已取消微信登录", false);
            }
        }, false);
    }

    public void setBindListener(OnBindWXListener bindListener) {
        this.bindListener = bindListener;
    }

}
