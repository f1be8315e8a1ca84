/*
 * Tracks whether the manager is currently creating an engine or has finished creating one.
 */
package com.dortemex.rn.engine;

public enum  RNEngineerCreateStatus {
    ENGINEER_CREATING,
    ENGINEER_CREATE_FINISH,
}
