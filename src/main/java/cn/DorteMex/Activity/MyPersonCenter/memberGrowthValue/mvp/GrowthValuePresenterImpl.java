/*
 * Connects the growth value screen (IGrowthValueView) to GrowthValueModelImpl. Each presenter call
 * starts one model request, and its callback maps the result onto a view method. bindWeChat runs
 * an authorization step first and stores the returned access token in the shared
 * Constants.weChatCode. Only then does it ask the model for the bind status, which reads that
 * field. A missing app or a failed or cancelled authorization is shown as a toast.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp;

import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.util.Constants;
import cn.DorteMex.util.WXProxy;
import app.auth.AuthCallback;
import app.auth.AuthResult;
import app.auth.QQAuthManager;
import cn.DorteMex.util.share.CommonShareManager;
import cn.DorteMex.util.share.listener.CommonShareListener;

public class GrowthValuePresenterImpl implements IGrowthValuePresenter {
    private static final String TAG = "";

    private BaseRxActivity activity;
    private IGrowthValueView view;
    private GrowthValueModelImpl model;

    public GrowthValuePresenterImpl(BaseRxActivity activity, IGrowthValueView view) {
        this.activity = activity;
        this.view = view;
        // The model is built from the same activity, so its requests share that activity's
        // lifecycle.
        this.model = new GrowthValueModelImpl(activity);
    }


    @Override
    public void loadGrowthValue() {
        model.loadGrowthValue(integer -> {
            if (integer == null) return;
            view.showGrowthValue(integer);
        });
    }

    @Override
    public void loadTaskList() {
        model.loadMemberTasks(taskList -> {
            // An empty list is handled like null, which is what the model passes on a network
            // error; both show the list error.
            if (taskList == null || taskList.isEmpty()) {
                view.requestListError();
                return;
            }
            view.showTaskList(taskList);
        });
    }

    @Override
    public void bindWeChat() {
        //先判断微信是否安装
        if (!WXProxy.isWeChatInstalled(activity)) {
            //微信未安装，给出提示语
            Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            return;
        }
        // The cast to CommonShareListener picks that setShareListener overload for the null
        // argument.
        CommonShareManager.getInstance().setShareListener((CommonShareListener) null);
        QQAuthManager.authorize(activity, 3, new AuthCallback() {
            @Override
            public void onSuccess(AuthResult loginResult) {
                // The token is stored in the shared field because loadWeChatBindStatus reads it
                // from there rather than taking a parameter.
                Constants.weChatCode = loginResult.getCredentials().getAccessToken();
                String code = Constants.weChatCode;
                // A null or empty token skips the bind check, and the view then gets no callback.
                if (code != null && !"".equals(code)) {
                    // The model calls back only when isBind is 1, so bindWeChatSuccess is reached
                    // only with true.
                    model.loadWeChatBindStatus(isBind -> view.bindWeChatSuccess(isBind));
                }
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {
                Toast.makeText(activity, "", Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    /**
     * 打开微信
     */
    @Override
    public void openWeChatApp() {
        if (WXProxy.isWeChatInstalled(activity)) {
            try {
                // An IllegalStateException from openWXApp is logged and swallowed, so the call
                // simply does nothing.
                WXProxy.api.openWXApp();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            //微信未安装，给出提示语
            view.showToastMsg("");
        }
    }

    @Override
    public void receiveAward(MemberTask task) {
        // The model passes false for both a null and an unsuccessful response, so the else branch
        // covers both cases.
        model.receiveAward(task.getTaskId(), isSuccess -> {
            if (isSuccess) {
                view.showAwardDialog(task.getAwardImg());
            } else {
                view.showToastMsg("");
            }
        });
    }

    @Override
    public void activateUser(String taskId) {
        // No result reaches the view, because the model discards the response.
        model.activateUserTask(taskId);
    }

}
