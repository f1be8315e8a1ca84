/*
 * Contract for a host that reports activity results and its attachment state, and starts
 * activities by Intent or route.
 */
package app.router2;

import android.content.Intent;

import io.reactivex.Observable;

public interface ActivityResultHost {
    Observable<ActivityResultInfo> getResultObservable();

    Observable<Boolean> getAttachedObservable();

    void startIntent(Intent intent);

    void startActivityByRouter(String route);
}
