/*
 * Contract for fetching a share id, delivered to a MaybeObserver callback.
 */
package app.share2;

import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

/**
 * ShareId API contract.
 */
public interface ShareIdApi {
    void requestShareId(MaybeObserver<Response<String>> callback);
}
