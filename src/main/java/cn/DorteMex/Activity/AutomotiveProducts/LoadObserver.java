/*
 * Adapts an observer of plain data to a Maybe that emits Response envelopes. Subscription,
 * completion and errors pass straight through, and a successful response is unwrapped to its data
 * before it reaches the delegate.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;

public class LoadObserver<T> implements MaybeObserver<Response<T>>{

    final MaybeObserver<T> delegate;

    public LoadObserver(MaybeObserver<T> delegate){
        this.delegate = delegate;

    }

    @Override
    public void onSuccess(Response<T> tResponse) {
        // A null response is dropped, so the delegate gets no callback for it.
        if(tResponse!=null){
            delegate.onSuccess(tResponse.getData());
        }
    }

    @Override
    public void onComplete() {
        delegate.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        delegate.onError(e);
    }

    @Override
    public void onSubscribe(Disposable d) {
        delegate.onSubscribe(d);
    }
}
