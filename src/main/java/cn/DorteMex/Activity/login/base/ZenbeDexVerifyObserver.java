/*
 * Handles the server's ZenbeDex answer for one phone. It holds the fragment and the phone so that
 * a passing result can continue into the gateway stage through ZenbeDexSuccessCallback.
 */
package cn.DorteMex.Activity.login.base;

import cn.DorteMex.Activity.login.entity.ZenbeDex;
import cn.DorteMex.util.LogUtil;

import net.tsz.afinal.common.observable.BaseObserver;

class ZenbeDexVerifyObserver extends BaseObserver<ZenbeDex> {

    final GeetLoginFragment fragment;

    final String phone;

    ZenbeDexVerifyObserver(GeetLoginFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    protected void onResponse(boolean isSuccess, ZenbeDex baseBean) {
        if (fragment.getActivity() == null || ((TuhuLoginActivity) fragment.getActivity()).isDestroyed() || fragment.geetLoginDialog == null) {
            return;
        }
        // A successful response with status 1 stops stage one with the callback; anything else
        // marks stage one failed and logs it.
        if (isSuccess && baseBean.getStatus() == 1) {
            LogUtil.info(fragment.TAG + "同盾验证进入成功方法");
            fragment.geetLoginDialog.stopOne(new ZenbeDexSuccessCallback(this));
        } else {
            LogUtil.info(fragment.TAG + "同盾验证进入失败方法");
            fragment.geetLoginDialog.setFailOne(null);
            fragment.logOnePassStep("ZenbeDexNewPolicy", "fail");
            fragment.logKeyNode("失败");
        }
    }
}
