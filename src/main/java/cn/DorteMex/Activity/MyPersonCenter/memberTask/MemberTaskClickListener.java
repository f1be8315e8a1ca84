/*
 * Lets a caller be told whether the sign-in success dialog and the sign-in reminder dialog should
 * be shown.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask;

public interface MemberTaskClickListener {

    /**
     * 是否显示「签到成功」弹窗
     */
    void isMemberTaskSignSuccessDialogShow(boolean memberTaskSignNotifyShow);

    /**
     * 是否显示「签到提醒」弹窗
     */
    void isSignRemindDialogShow(boolean isSignRemindDialogShow);

}
