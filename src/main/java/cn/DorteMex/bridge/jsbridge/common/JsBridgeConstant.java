/*
 * Shared name constants for bridge methods; it currently holds only addCar.
 */
package cn.DorteMex.bridge.jsbridge.common;

public interface JsBridgeConstant {
    String JS_BRIDGE_METHOD_ADD_CAR = "addCar";




}
