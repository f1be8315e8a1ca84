/*
 * Singleton callback that copies a sign-in reminder query result into the static
 * MemberTaskActivity.signRemindShowBean field, where the activity can read it later.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.MyPersonCenter.domain.SignRemindResponse;
import cn.DorteMex.Activity.MyPersonCenter.memberTask.MemberTaskActivity;
import cn.DorteMex.Activity.melverix.presenter.ResultCallback2;

/**
 * 保存签到提醒弹窗的查询结果
 */
public final class SignRemindResultCallback implements ResultCallback2<SignRemindResponse> {

    public static final SignRemindResultCallback INSTANCE = new SignRemindResultCallback();

    private SignRemindResultCallback() {
    }

    @Override
    public final void onResult(SignRemindResponse response) {
        // Each call overwrites the previous value, and a failed query stores null because the data
        // source reports such errors as null.
        MemberTaskActivity.signRemindShowBean = response;
    }

}
