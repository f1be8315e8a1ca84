package cn.DorteMex.bridge.jsbridge.module;

/**
 * Common type of the callbacks a web page hands to the app: the old bridge's
 * {@link cn.DorteMex.bridge.CallBackFunction} and the new bridge's {@link JBCallback}.
 * {@link WebModuleHelper#setCallback(TuHuJsCallback, cn.DorteMex.bridge.jsbridge.entity.JSApiResEntity)}
 * routes a response to whichever of the two it is.
 */
public interface TuHuJsCallback {
}
