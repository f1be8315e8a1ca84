package app.share2;

import cn.DorteMex.domain.Response;

import m10.t_2;

/**
 * ShareId API contract.
 */
public interface ShareIdApi {
    /**
     * The callback gets the response wrapper holding the share id string.
     */
    void requestShareId(t_2<Response<String>> callback);
}
