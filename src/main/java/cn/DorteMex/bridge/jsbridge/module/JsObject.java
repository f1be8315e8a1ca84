/*
 * Lets an object produce its own string for the JS side through convertJS.
 */
package cn.DorteMex.bridge.jsbridge.module;

public interface JsObject {
    String convertJS();
}
