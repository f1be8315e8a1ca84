/*
 * Contract for a result holder: a readiness signal, delivery of a request, and a stream of
 * results.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Intent;

import io.reactivex.Observable;

interface IActivityObservable {
    Observable<ActivityResult> observeResults();
    Observable<Boolean> observeReady();
    void deliverResult(Intent request);
}
