/*
 * Error categories carried by ExceptionMessage; THRNErrorMonitor flags only ENGINE_ERROR and
 * RUNTIME_ERROR.
 */
package com.dortemex.rn.error;

public enum RNErrorType {
    ENGINE_ERROR,
    PACKAGE_UNZIP,
    PACKAGE_LOAD,
    RUNTIME_ERROR,
    RUNTIME_EXCEPTION,
    BRIDGE_EXCEPTION,
    JS_ERROR,
    JS_UNKNOWN_TAG_ERROR
}
