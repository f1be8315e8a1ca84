/*
 * Two-step task runner: init binds an Action and returns a ToExcute, then run starts it with a
 * timeout and schedulers.
 */
package com.dortemex.paysdk.support;

import android.content.Context;

import com.dortemex.paysdk.model.BaseToModel;
import com.dortemex.paysdk.support.timeout.ToExcute;

import io.reactivex.Scheduler;

public interface IExcute<T extends BaseToModel> {

    ToExcute<T> init(Context context, Action action);

    void run(int timerOut, Scheduler subScribeScheduler, Scheduler notifyScheduler);
}
