/*
 * Keeps one RxJava PublishSubject per bundle name. sendDownLoadStatus pushes download statuses
 * into it, and getDownLoadObservable exposes it for observing.
 */
package cn.DorteMex.rn.excludebundle;

import com.dortemex.rn.bundle.RNPackageDownLoadStatus;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Per-bundle download status streams. The map is a plain HashMap guarded by the class lock, so
 * callers may use any thread.
 */
public class RNFileDownLoadListen {

    private static Map<String, PublishSubject<RNPackageDownLoadStatus>> rnPackageInfoSubjectMap = new HashMap<>();


    public static synchronized Observable<RNPackageDownLoadStatus> getDownLoadObservable(String bundleName){

        // This returns null until a first status has been sent for the bundle, because subjects
        // are created only in sendDownLoadStatus. A PublishSubject does not replay, so subscribers
        // see only statuses emitted after they subscribe.
        return rnPackageInfoSubjectMap.get(bundleName);
    }


    public static void sendDownLoadStatus(String bundleName,RNPackageDownLoadStatus status){
        PublishSubject<RNPackageDownLoadStatus> rnPackageDownLoadStatusPublishSubject;
        synchronized (RNFileDownLoadListen.class) {
        if(rnPackageInfoSubjectMap.containsKey(bundleName) && rnPackageInfoSubjectMap.get(bundleName) != null) {
            rnPackageDownLoadStatusPublishSubject = rnPackageInfoSubjectMap.get(bundleName);
        }else{
            rnPackageDownLoadStatusPublishSubject = PublishSubject.create();
            rnPackageInfoSubjectMap.put(bundleName,rnPackageDownLoadStatusPublishSubject);
        }
        }
        // onNext runs after the lock is released, on the caller's thread, so subscribers are
        // called on whichever thread reports the status.
        rnPackageDownLoadStatusPublishSubject.onNext(status);
    }


}
