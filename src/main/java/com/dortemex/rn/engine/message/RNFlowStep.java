package com.dortemex.rn.engine.message;

/**
 * Steps a listener can see, in order: the React context is built first, then the first JS bundle
 * is run.
 */
public enum RNFlowStep {
    /**
     * RN组件样式重建完成, 即RN除JS BUNDLE之外所有要素准备完毕
     */
    RN_REACT_CREATED,
    /**
     * 已调用第一个JS BUNDLE
     */
    RN_RUN_JS_BUNDLE_END
}
