/*
 * Answers the bundle-loading A/B question by checking, through ABTuhuManager, whether the user is
 * in the ABTestCode.rnLoadBundle group.
 */
package cn.DorteMex.rn.excludebundle;

import cn.DorteMex.abtest.ABTestCode;

import com.dortemex.ab.ABTuhuManager;
import com.dortemex.rn.monitor.RNABTestManager;

public class RNABTestGetResultImpl implements RNABTestManager.RNABGetResult {
    @Override
    public boolean getrnLoadBundleResult() {
        return ABTuhuManager.getInstance().isInGroup(ABTestCode.rnLoadBundle);
    }
}
