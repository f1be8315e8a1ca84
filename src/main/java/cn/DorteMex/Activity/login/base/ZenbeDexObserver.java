package cn.DorteMex.Activity.login.base;

import cn.DorteMex.Activity.login.entity.ZenbeDex;
import cn.DorteMex.util.LogUtil2;

import net.tsz.afinal.common.observable.BaseObserver;

/**
 * Handles the Zenbedex check; only success with status 1 moves on, anything else marks the dialog's
 * first step failed.
 */
class ZenbeDexObserver extends BaseObserver<ZenbeDex> {

    /**
     * Fragment whose dialog and logging methods every response path uses.
     */
    final GeetLoginFragment fragment;

    final String phone;

    ZenbeDexObserver(GeetLoginFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    protected void onResponse(boolean success, ZenbeDex data) {
        // Drops the response if the fragment is detached, its activity reports destroyed, or the
        // dialog is null; the cast throws if the host is another activity type.
        if (fragment.getActivity() == null || ((TuhuLoginActivity) fragment.getActivity()).isDestroy() || fragment.geetDialog == null) {
            return;
        }
        // Status 1 is the only accepted value; if success is false, data is never read.
        if (success && data.getStatus() == 1) {
            LogUtil2.info(fragment.TAG + "同盾验证进入成功方法");
            // The callback receives this observer, giving it the fragment and phone.
            fragment.geetDialog.stopOne(new ZenbeDexSuccessCallback(this));
        } else {
            LogUtil2.info(fragment.TAG + "同盾验证进入失败方法");
            // Marks the dialog's first step failed, then logs the failure twice.
            fragment.geetDialog.setFailOne(null);
            fragment.logOnePassResult("ZenbeDexNewPolicy", "fail");
            fragment.logKeyNode("失败");
        }
    }
}
