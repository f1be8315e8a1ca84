/*
 * Deferred action whose invoke runs the work and returns an untyped result.
 */
package com.telriren.android.shell.inter;

public interface InvokeHandler {
    Object invoke();
}
