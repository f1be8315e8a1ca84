package app.router2;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.router3.Router2;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

/**
 * Headless fragment that starts one activity (by intent or by route) for result and hands the
 * result to ActivityResultRouter through Rx subjects.
 */
public class ResultHoldFragment extends Fragment implements ActivityResultHost {

    public static final String TAG = "app.router2.ResultHoldFragment";

    private static final int REQUEST_CODE = 1000;

    private final PublishSubject<ActivityResultInfo> resultSubject = PublishSubject.create();

    /**
     * Replays the last attach state, so a launch subscribed after attachment still starts.
     */
    private final BehaviorSubject<Boolean> attachedSubject = BehaviorSubject.createDefault(false);

    /**
     * Adds a new hold fragment to the given manager; each launch gets its own fragment.
     */
    public static ResultHoldFragment getHoldFragment(FragmentManager fm) {
        ResultHoldFragment fragment = new ResultHoldFragment();
        fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        attachedSubject.onNext(true);
    }

    @Override
    public void onDetach() {
        attachedSubject.onNext(false);
        super.onDetach();
    }

    @Override
    public Observable<ActivityResultInfo> getResultObservable() {
        return resultSubject;
    }

    @Override
    public Observable<Boolean> getAttachedObservable() {
        return attachedSubject;
    }

    @Override
    public void startIntent(Intent intent) {
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void startActivityByRouter(String route) {
        Router2.fromUrl(route).withRequestCode(REQUEST_CODE).startFragment(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        resultSubject.onNext(new ActivityResultInfo(resultCode, data));
        resultSubject.onComplete();
        FragmentManager fm = getFragmentManager();
        if (fm != null) {
            fm.beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
