/*
 * Actions the growth value screen can trigger; results come back through IGrowthValueView rather
 * than as return values.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTask;

public interface IGrowthValuePresenter {

    void loadTaskList();

    void receiveAward(MemberTask task);

    void activateUser(String taskId);

    void bindWeChat();

    /**
     * 打开微信
     */
    void openWeChatApp();

    void loadGrowthValue();
}
