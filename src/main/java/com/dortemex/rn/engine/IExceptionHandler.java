/*
 * Receives an exception raised while React Native is running.
 */
package com.dortemex.rn.engine;

public interface IExceptionHandler {

    void onRNError(Exception exception);

}
