/*
 * Fallback host for contexts that cannot hold a fragment. Its streams complete empty, so nothing
 * launches and no result arrives.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Intent;

import io.reactivex.Observable;

public class EmptyResultHost implements ResultHost{

    @Override
    public Observable<Boolean> visibilityStream() {
        return Observable.empty();
    }

    @Override
    public void launch(Intent intent) {

    }

    @Override
    public Observable<ActivityResultData> resultStream() {
        return Observable.empty();
    }
}
