package cn.dortemex.gohttp.callback;

import cn.dortemex.gohttp.e.GoHttpCallback;

/**
 * Result of one GoRequest, delivered on the main thread: exactly one of onSuccess or onFailure.
 */
public abstract class ResultCallback<T> implements GoHttpCallback<T> {
}
