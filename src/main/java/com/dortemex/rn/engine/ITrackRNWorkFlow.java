/*
 * Exception handler that also tracks bundle initialization and the checks made before a bundle
 * loads.
 */
package com.dortemex.rn.engine;

public interface ITrackRNWorkFlow extends IExceptionHandler {

    void bundleInit(boolean isFirst, String bundleName);

    void bundlePreCheck(boolean loaded, String bundle, String bundleUrl);

}
