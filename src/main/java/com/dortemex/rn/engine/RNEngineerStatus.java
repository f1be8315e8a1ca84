/*
 * Lifecycle states of an engine. isError treats ERROR and UNAVAILABLE as unusable.
 */
package com.dortemex.rn.engine;

public enum RNEngineerStatus {

    UNAVAILABLE,
    READY,
    RUNNING,
    ERROR,

}
