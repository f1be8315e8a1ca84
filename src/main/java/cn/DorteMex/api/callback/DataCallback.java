package cn.DorteMex.api.callback;

import cn.dortemex.baseutility.bean.ApiResponse;

/**
 * Answer of a {@link cn.DorteMex.api.ServiceApi} request: the reply read as an {@link ApiResponse},
 * or {@link #onFail()} when no reply came.
 */
public interface DataCallback {

    void onSuccess(ApiResponse json);

    void onFail();
}
