/*
 * Turns startActivityForResult into an Observable. startForResult returns a subject that, on
 * subscription, is stored under its request code before the intent is launched. onActivityResult
 * later takes the subject back out by the returned code, emits one PhotoResult and completes it.
 * The map is the only state the two paths share.
 */
package cn.DorteMex.PhotoCamera.Fragment;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.dortemex.kf.R;

import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

import activity.result.PhotoResult;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * PhotoAvoidFragment类
 */

public class PhotoAvoidFragment extends Fragment {
    /**
     * Holds one pending subject per request code; starting a second request with the same code
     * replaces the earlier subject, which then never emits.
     */
    private Map<Integer, PublishSubject<PhotoResult>> mSubjects = new HashMap<>();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Removing the subject before emitting means each request gets at most one result, and
        // codes with no entry are ignored.
        PublishSubject<PhotoResult> subject = mSubjects.remove(requestCode);
        if (subject != null) {
            subject.onNext(new PhotoResult(resultCode, data));
            subject.onComplete();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across activity recreation also keeps the pending subjects in the
        // map.
        setRetainInstance(true);
    }

    public Observable<PhotoResult> startForResult(Intent intent, int requestCode) {
        PublishSubject<PhotoResult> subject = PublishSubject.create();
        return subject
                .doOnSubscribe(disposable -> {
                    // If the fragment is detached at subscription time, nothing is launched or
                    // stored, so the subscriber never receives a value. The launch sits in
                    // doOnSubscribe, so each new subscription starts the activity again.
                    if (getActivity() != null && isAdded()) {
                        mSubjects.put(requestCode, subject);
                        startActivityForResult(intent, requestCode);
                        getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
