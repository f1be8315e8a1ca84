/*
 * Pairs an RNErrorType with the exception behind it; THReactNativeHost builds these, and
 * THRNErrorMonitor receives them through EventBus and routes on the type.
 */
package com.dortemex.rn.error;

import org.jetbrains.annotations.NotNull;

public class ExceptionMessage {
    private final RNErrorType mErrorType;
    private final Exception mException;

    public ExceptionMessage(@NotNull RNErrorType errorType, @NotNull Exception exception) {
        this.mErrorType = errorType;
        this.mException = exception;
    }

    public RNErrorType getErrorType() {
        return mErrorType;
    }

    public Exception getException() {
        return mException;
    }

}
