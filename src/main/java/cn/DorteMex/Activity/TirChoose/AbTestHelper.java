package cn.DorteMex.Activity.TirChoose;

import android.text.TextUtils;

import cn.DorteMex.domain.tireList.AbTestInfo;

import java.util.List;

/**
 * Reads the A/B tests that come with a tire list answer.
 */
public class AbTestHelper {

    /**
     * True when the list holds the test code with a group above 0 (the group the test is shown
     * to), as the purchase dialog's hasAbTest reads it.
     */
    public static boolean isTestHit(String abTestCode, List<AbTestInfo> abTestInfoList) {
        if (abTestInfoList != null) {
            for (AbTestInfo info : abTestInfoList) {
                if (info != null && TextUtils.equals(abTestCode, info.getAbTestCode())
                        && info.getAbTestGroup() != null && info.getAbTestGroup().intValue() > 0) {
                    return true;
                }
            }
        }
        return false;
    }
}
