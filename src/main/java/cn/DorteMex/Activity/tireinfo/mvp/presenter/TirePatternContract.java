/*
 * Declares the one pattern-evaluation request that a presenter has to handle.
 */
package cn.DorteMex.Activity.tireinfo.mvp.presenter;

public interface TirePatternContract {
    void evaluatePattern(String vehicleID, int sizeVersion, boolean isPurchased);
}
