/*
 * No-op holder whose streams both complete at once without emitting and whose deliverResult
 * ignores the intent, so a request made through it ends empty.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Intent;

import io.reactivex.Observable;

public class ResultHoldEmpty implements IActivityObservable {
    @Override
    public Observable<ActivityResult> observeResults() {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> observeReady() {
        return Observable.empty();
    }

    @Override
    public void deliverResult(Intent request) {
    }
}
