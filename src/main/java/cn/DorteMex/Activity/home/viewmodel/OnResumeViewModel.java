/*
 * Copies the saved SY_BY_NUM_TYPE preference into the state manager's shared syByNumType field; an
 * empty or missing value leaves that field as it was.
 */
package cn.DorteMex.Activity.home.viewmodel;

import android.text.TextUtils;

import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.PreferenceUtil;

public class OnResumeViewModel extends BaseViewModel<Integer> {


    public void restoreSyByNumType() {
        String type = PreferenceUtil.getString(TuHuApplication.getInstance(), "SY_BY_NUM_TYPE", "", PreferenceUtil.SP_KEY.TH_TABLE);
        if (type != null && !TextUtils.isEmpty(type)) {
            TuHuStateManager.syByNumType = type;
        }
    }

}
