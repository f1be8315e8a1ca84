/*
 * Contract for a timed task: excute emits a model, callback gets its state code, timeOut gets any
 * stream error.
 */
package com.dortemex.paysdk.support;

import com.dortemex.paysdk.model.BaseToModel;

import io.reactivex.ObservableEmitter;

public interface Action<T extends BaseToModel> {
    /**
     * 执行方法
     * */
    void excute(ObservableEmitter<T> emitter);

    /**
     * 执行结果
     * */
    void callback(int code, T model);

    /**
     * 执行超时
     * */
    void timeOut(Throwable exception);

}
