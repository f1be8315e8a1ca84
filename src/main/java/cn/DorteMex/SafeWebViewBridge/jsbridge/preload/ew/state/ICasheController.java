/*
 * Four calls that switch a cache controller between its no-cache and cached states.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.state;

public interface ICasheController {
    void casherNO();
    void casherOK();
    void noUpDated();
    void hasUpDated();
}
