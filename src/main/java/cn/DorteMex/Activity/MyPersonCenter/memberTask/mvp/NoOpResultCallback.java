/*
 * Shared callback that ignores its result, used where a report's reply is not needed, such as the
 * reminder dialog report.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberTask.mvp;

import cn.DorteMex.Activity.melverix.presenter.ResultCallback2;
import cn.DorteMex.domain.BaseBean;

/**
 * 空回调
 */
public final class NoOpResultCallback implements ResultCallback2<BaseBean> {

    public static final NoOpResultCallback INSTANCE = new NoOpResultCallback();

    private NoOpResultCallback() {
    }

    @Override
    public final void onResult(BaseBean baseBean) {
    }

}
