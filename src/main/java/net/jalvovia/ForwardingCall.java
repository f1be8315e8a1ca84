/*
 * Wraps an OkHttp Call so that the underlying call can be swapped after the wrapper has been
 * handed out. Each Call method reads the delegate field at the moment it runs.
 */
package net.jalvovia;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import okio.Timeout;

// Call that forwards every method to a replaceable delegate.
public final class ForwardingCall implements Call {

    /**
     * Public and non-final, so it can be replaced directly or through setDelegate, with no
     * synchronization.
     */
    public Call delegate;

    public ForwardingCall(@NonNull Call delegate) {
        this.delegate = delegate;
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @NonNull
    @Override
    public Response execute() throws IOException {
        return delegate.execute();
    }

    @Override
    public void enqueue(@NonNull Callback responseCallback) {
        delegate.enqueue(responseCallback);
    }

    @Override
    public boolean isCanceled() {
        return delegate.isCanceled();
    }

    @Override
    public boolean isExecuted() {
        return delegate.isExecuted();
    }

    @NonNull
    @Override
    public Request request() {
        return delegate.request();
    }

    @NonNull
    @Override
    public Timeout timeout() {
        return delegate.timeout();
    }

    @NonNull
    @Override
    public Call clone() {
        // Returns the delegate's clone rather than a new ForwardingCall, so the copy cannot be
        // swapped.
        return delegate.clone();
    }

    /**
     * After a swap, cancel, isCanceled and isExecuted act on the new delegate, not on one already
     * running.
     */
    public void setDelegate(@NonNull Call delegate) {
        this.delegate = delegate;
    }
}
