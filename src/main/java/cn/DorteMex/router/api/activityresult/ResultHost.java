/*
 * Contract between ActivityResultRouter and a host: signal readiness, launch the Intent, then
 * deliver results.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Intent;

import io.reactivex.Observable;

interface ResultHost{

    Observable<Boolean> visibilityStream();

    void launch(Intent intent);

    Observable<ActivityResultData> resultStream();

}
