/*
 * Screen callbacks the growth value presenter invokes to show the growth value, bind status, task
 * list, list errors, award images and messages.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.MemberTaskData;

import java.util.List;

public interface IGrowthValueView {

    void showGrowthValue(int growthValue);

    void bindWeChatSuccess(boolean isBind);

    void showTaskList(List<MemberTaskData> list);

    void requestListError();

    void showAwardDialog(String imgUrl);

    void showToastMsg(String msg);
}
