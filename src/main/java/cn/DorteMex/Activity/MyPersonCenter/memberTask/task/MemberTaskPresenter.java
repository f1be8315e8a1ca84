/*
 * Declares the actions the member-task screen can request. Each one is forwarded to the model or
 * the platform, and its outcome is reported back through the view.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.task;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;

public interface MemberTaskPresenter {

    void bindWeChat();

    void activateTask(String taskId);

    void loadTaskList();

    void openWeChat();

    void finishLocationTask(String taskId);

    void receiveAward(MemberTask task);

    void finishPushTask(String taskId);

}
