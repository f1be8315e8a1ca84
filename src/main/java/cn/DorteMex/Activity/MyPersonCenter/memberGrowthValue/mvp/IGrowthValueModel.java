/*
 * Contract for the growth value data source. Each load reports through an INetResultCallBack,
 * while activateUserTask takes no callback and returns nothing to its caller.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;

import java.util.List;

public interface IGrowthValueModel {

    void loadMemberTasks(INetResultCallBack<List<MemberTaskData>> callBack);

    void activateUserTask(String taskId);

    void receiveAward(String taskId, INetResultCallBack<Boolean> callBack);

    void loadGrowthValue(INetResultCallBack<Integer> callBack);

    void loadWeChatBindStatus(INetResultCallBack<Boolean> callBack);

}
