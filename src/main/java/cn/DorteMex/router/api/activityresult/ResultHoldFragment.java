/*
 * Headless fragment that launches an Intent for result and republishes the outcome through RxJava
 * subjects. attachTo adds it to a FragmentManager, and onAttach then pushes true into the
 * visibility BehaviorSubject, which callers wait on before calling launch. onActivityResult emits
 * one ActivityResultData, completes the result subject and removes the fragment, so each instance
 * serves a single request. holderFor adapts the same flow to another interface. The remaining
 * lifecycle overrides only forward to the analytics auto-track helper.
 */
package cn.dortemex.router.api.activityresult;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

public class ResultHoldFragment extends Fragment implements ResultHost{

    public static final String TAG = ResultHoldFragment.class.getName();

    /**
     * PublishSubject has no replay. A subscriber added after onActivityResult misses the result
     * and sees only completion.
     */
    public final PublishSubject<ActivityResultData> resultSubject = PublishSubject.create();

    /**
     * Emits true on attach without replay, so only subscribers present at that moment receive it.
     */
    public final PublishSubject<Boolean> visibleSubject =  PublishSubject.create();

    /**
     * BehaviorSubject replays its latest value, so subscribing after onAttach still receives true
     * at once. A subscriber that arrives before attach waits for it.
     */
    private final BehaviorSubject<Boolean> visibleState = BehaviorSubject.create();

    private ActivityResultData result;

    public static ResultHoldFragment attachTo(FragmentManager fm) {
        ResultHoldFragment fragment = new ResultHoldFragment();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(fragment, TAG);
        // commitAllowingStateLoss avoids the exception that commit throws after the activity has
        // saved its state. The commit is asynchronous, so onAttach and the visibility signal come
        // later.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * RxActivityResult's form: attaches a new holder and exposes it as an IActivityObservable.
     */
    static IActivityObservable holderFor(FragmentManager fm) {
        final ResultHoldFragment fragment = attachTo(fm);
        return new IActivityObservable() {
            @Override
            public Observable<ActivityResult> observeResults() {
                return fragment.resultStream().map(data -> new ActivityResult(data.getResultCode(), data.getData()));
            }

            @Override
            public Observable<Boolean> observeReady() {
                return fragment.visibilityStream();
            }

            @Override
            public void deliverResult(Intent request) {
                fragment.launch(request);
            }
        };
    }

    private void notifyAttached(Context context) {
        visibleState.onNext(true);
        visibleSubject.onNext(true);
    }


    @Override
    public Observable<Boolean> visibilityStream() {
        return visibleState;
    }

    @Override
    public void launch(Intent intent) {
        // addFlags keeps every flag already set on the caller's intent and adds this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The request code is fixed, and onActivityResult does not check it. Any result delivered
        // to this fragment is therefore taken as the answer.
        startActivityForResult(intent, 1000);
    }

    @Override
    public Observable<ActivityResultData> resultStream() {
        return resultSubject;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        result = new ActivityResultData(resultCode,data);

        if (result != null) {
            // Emit, then complete. Completion ends flatMap's inner stream, and because
            // startOnVisible already took its one item, the caller's Observable completes after
            // this single result.
            resultSubject.onNext(result);
            result = null;
            resultSubject.onComplete();

            // Removing itself keeps finished holders from piling up. The next request attaches a
            // new fragment.
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attachment is the readiness signal: startOnVisible launches only after it.
        notifyAttached(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the same subjects and subscribers across configuration
        // changes, so a result returning after rotation still reaches the caller. The repeated
        // onAttach emission is ignored thanks to take(1).
        setRetainInstance(true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Calls the analytics helper after super, as the other instrumented overrides below do.
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this,hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this,view,savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this,isVisibleToUser);
    }
}
