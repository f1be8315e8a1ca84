/*
 * Forwards each ResponseCallback event to a delegate fixed at construction, and does nothing for
 * any event when that delegate is null.
 */
package net.melsatia;

import okhttp3.Call;

/**
 * ============================================================
 * 统一的委托回调管理器，
 * 它可将 onSuccess / onError / onFinish / onStart 方法安全地委托给外部 ResponseCallback 实例。
 * 委托前都进行了空值检查，以确保在委托回调为空的情况下程序不会崩溃。
 * 该类实现了 ResponseCallback 接口，因此可以在任何期望 ResponseCallback 对象的地方使用。
 * ============================================================
 */
public class DelegatingCallback<T> implements ResponseCallback<T> {
    /**
     * Raw type, so the delegate's own type argument is never checked against T.
     */
    public final ResponseCallback delegate;

    /**
     * 构造函数，允许外部传入 delegate，但允许
     * delegate 为 null —— 如果为 null，则后续的回调调用将无操作
     */
    public DelegatingCallback(ResponseCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(T response) {
        if (delegate == null) return;
        delegate.onSuccess(response);
    }

    @Override
    public void onStart(Call call) {
        if (delegate == null) return;
        delegate.onStart(call);
    }

    @Override
    public void onFinish(Call call) {
        if (delegate == null) return;
        delegate.onFinish(call);
    }

    @Override
    public void onError(Exception e) {
        if (delegate == null) return;
        delegate.onError(e);
    }

    /**
     * The success flag is ignored: a result goes to the delegate's onSuccess even when success is
     * false, and the delegate's onResult is never called.
     */
    @Override
    public void onResult(T response, boolean success) {
        onSuccess(response);
    }
}
