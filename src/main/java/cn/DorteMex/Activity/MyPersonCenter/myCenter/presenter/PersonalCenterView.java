package cn.DorteMex.Activity.MyPersonCenter.myCenter.presenter;

import cn.DorteMex.Activity.MyPersonCenter.domain.TaskSuccessData;

/**
 * View side of {@link PersonalCenterPresenterImpl}: receives the result of claiming an integral
 * task.
 */
public interface PersonalCenterView {

    void isSuccessfullyAddTask(TaskSuccessData result);
}
