/*
 * Copies the saved SY_BY_NUM_TYPE string from the TH_TABLE preferences into the static
 * HomeState.pushTitle, leaving pushTitle unchanged when the stored value is missing or empty.
 */
package cn.DorteMex.Activity.viewmodel;

import android.text.TextUtils;

import cn.DorteMex.ui.HomeState;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.PreferenceUtil;

public class SyNumTypeRestorer extends BaseViewModel2<Integer> {


    public void restoreSyNumType() {
        String syNumType = PreferenceUtil.getString2(TuHuApplication.getInstance(), "SY_BY_NUM_TYPE", "",  PreferenceUtil.SP_KEY.TH_TABLE);
        if (syNumType != null && !TextUtils.isEmpty(syNumType)) {
            HomeState.pushTitle = syNumType;
        }
    }
}
