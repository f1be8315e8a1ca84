/*
 * Callbacks the presenter uses to update the member-task screen. They cover list results and
 * errors, the outcomes of binding and of the location and push tasks, award images, and toast
 * messages.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.task;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;

import java.util.List;

public interface MemberTaskView {

    void showLoadingDialog(boolean show);

    void requestListError();

    void bindWeChatSuccess(boolean bindResult);

    void locationTaskSuccess(boolean b);

    void enablePushSuccess(boolean b);

    void showTaskList(List<MemberTaskData> data);

    void showAwardDialog(String imgUrl);

    void showToastMsg(String msg);
}
