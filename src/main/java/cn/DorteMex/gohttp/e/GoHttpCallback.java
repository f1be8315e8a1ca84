/*
 * Success delivers the call, response and converted value; failure delivers a GoHttpException.
 */
package cn.dortemex.gohttp.e;

import cn.dortemex.gohttp.exception.GoHttpException;

import okhttp3.Call;
import okhttp3.Response;

public interface GoHttpCallback<T> {

    void onSuccess(Call call, Response response, T t);

    void onFailure(GoHttpException exception);
}
