/*
 * Mediates between the member-task screen and MemberTaskModelImpl. Each action calls the model,
 * and the model's callback value becomes a call on MemberTaskView, such as showing the list, an
 * award dialog or a toast. Binding runs in two steps: the authorization success stores the open id
 * in Constants.weChatCode, and the model then checks the binding using that stored value.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.task;

import android.widget.Toast;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;
import cn.DorteMex.util.CheckAppExistUtils;
import cn.DorteMex.util.Constants;
import app.auth.AuthCallback;
import app.auth.AuthResult;
import app.auth.QQAuthManager;
import cn.DorteMex.util.share.CommonShareManager;
import cn.DorteMex.util.share.listener.CommonShareListener;
import cn.DorteMex.util.WeChatUtil;

import java.util.List;

public class MemberTaskPresenterImpl implements MemberTaskPresenter {

    private BaseRxActivity activity;
    private MemberTaskView view;
    private MemberTaskModel model;

    public MemberTaskPresenterImpl(BaseRxActivity activity, MemberTaskView view) {
        this.activity = activity;
        this.view = view;
        // The model is built from the same activity the presenter holds, so both share one
        // lifecycle.
        model = new MemberTaskModelImpl(activity);
    }

    /**
     * receiveSuccess is unboxed here. This holds because receiveAward in the model always passes a
     * non-null Boolean built from a boolean expression.
     */
    private void onAwardReceived(MemberTask task, Boolean receiveSuccess) {
        if (receiveSuccess) {
            view.showAwardDialog(task.getAwardImg());
        } else {
            view.showToastMsg("领取失败");
        }
    }

    private void handleTaskList(List<MemberTaskData> dataList){
        // A null list (a failed request) and an empty list both show the error state; only a
        // non-empty list is displayed.
        if(dataList == null || dataList.isEmpty())
            view.requestListError();
        else
            view.showTaskList(dataList);
    }

    /**
     * 绑定微信
     */
    @Override
    public void bindWeChat() {
        // The install check comes first, so authorization is never started while the client is
        // missing.
        if(!CheckAppExistUtils.isWeChatInstalled(activity)) {
            Toast.makeText(activity, "未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        CommonShareManager.getInstance().setShareListener((CommonShareListener) null);
        QQAuthManager.authorize(activity, 3, new AuthCallback() {
            @Override
            public void onCancel() {
                Toast.makeText(activity,"取消绑定微信",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Exception e) {
                Toast.makeText(activity,"绑定失败",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(AuthResult loginInfo) {
                String openId = loginInfo.getCredentials().getOpenId();
                // The open id is stored even when it is null or empty, replacing any earlier
                // value. Only a non-empty id goes on to the binding check.
                Constants.weChatCode = openId;
                if (openId != null && (!"".equals(openId))) {
                    // view.bindWeChatSuccess only ever receives true, because the model calls back
                    // solely when the flag is 1.
                    model.queryWeChatBinding(b -> view.bindWeChatSuccess(b));
                }
            }
        }, false);
    }

    @Override
    public void activateTask(String taskId) {
        model.activateTask(taskId);
    }

    @Override
    public void loadTaskList() {
        model.loadTaskList(list -> handleTaskList(list));
    }

    /**
     * 打开微信
     */
    @Override
    public void openWeChat() {
        if (WeChatUtil.isWeChatInstalled(activity)) {
            try {
                // An IllegalStateException is only logged, so the user sees no message in that
                // case.
                WeChatUtil.api.openWXApp();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        } else {
            view.showToastMsg("未安装微信客户端");
        }
    }

    @Override
    public void finishLocationTask(String taskId) {
        // Same model call as finishPushTask; only the view method that receives the result
        // differs.
        model.finishTask(taskId, b -> view.locationTaskSuccess(b));
    }

    @Override
    public void receiveAward(MemberTask task) {
        // The task object is captured so that its award image can be shown once the result
        // arrives.
        model.receiveAward(task.getTaskId(), b -> onAwardReceived(task, b));
    }

    @Override
    public void finishPushTask(String taskId) {
        model.finishTask(taskId, b -> view.enablePushSuccess(b));
    }
}
