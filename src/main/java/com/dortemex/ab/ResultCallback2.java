/*
 * Receives the A/B group id, or -1 when the fetch failed.
 */
package com.dortemex.ab;

public interface ResultCallback2 {
    void onResult(int groupId);
}
