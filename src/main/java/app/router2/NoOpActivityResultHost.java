/*
 * Host that does nothing: both observables complete empty, so launchWhenAttached never starts
 * anything and a launch completes with no results; the start methods ignore their arguments.
 */
package app.router2;

import android.content.Intent;

import io.reactivex.Observable;

public class NoOpActivityResultHost implements ActivityResultHost {
    @Override
    public Observable<ActivityResultInfo> getResultObservable() {
        return Observable.empty();
    }

    @Override
    public Observable<Boolean> getAttachedObservable() {
        return Observable.empty();

    }

    @Override
    public void startIntent(Intent intent) {

    }

    @Override
    public void startActivityByRouter(String route) {

    }
}
