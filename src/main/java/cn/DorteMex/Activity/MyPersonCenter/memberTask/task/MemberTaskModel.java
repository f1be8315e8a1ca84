/*
 * Declares the asynchronous member-task operations. Each result arrives through a ValueCallback2
 * rather than a return value, except activateTask, which reports nothing back to its caller.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.task;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.ValueCallback2;

import java.util.List;

public interface MemberTaskModel {

    void activateTask(String taskId);

    void loadTaskList(ValueCallback2<List<MemberTaskData>> callback);

    void receiveAward(String taskId, ValueCallback2<Boolean> callback);

    void finishTask(String taskId, ValueCallback2<Boolean> callback);

    void queryWeChatBinding(ValueCallback2<Boolean> callback);
}
