package com.dortemex.rn.engine;

/**
 * Callback for the end of a bundle load and for React Native runtime errors.
 */
public interface IBundleLoadedListener {


    /**
     * bundle加载结束
     * @param loadSuccess
     */
    void bundleLoadedEnd(boolean loadSuccess);

    /**
     * rn运行异常
     * @param exception
     */
    void onRNError(Exception exception);

}
