/*
 * Runs when a general A/B fetch ends, or immediately if already ended.
 */
package com.dortemex.ab;

public interface EndCallback {
    void end();
}
