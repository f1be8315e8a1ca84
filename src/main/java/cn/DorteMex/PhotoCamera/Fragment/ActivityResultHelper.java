/*
 * Lets an Activity or Fragment start another activity and get its result back as an Observable. A
 * UI-less PhotoAvoidFragment is attached under a fixed tag, or an existing one is reused, and each
 * request is forwarded to it. Each reply is mapped into an ActivityResult.
 */
package cn.DorteMex.PhotoCamera.Fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.DorteMex.PhotoCamera.Fragment.result.ActivityResult;

import io.reactivex.Observable;

public class ActivityResultHelper {
    private static String fragmentTag = "FragmentAvoidResult";
    private PhotoAvoidFragment fragment;

    /**
     * The fragment must already be attached, because the helper works through its host activity.
     */
    public ActivityResultHelper(Fragment fragment) {
        this(fragment.getActivity());
    }

    public ActivityResultHelper(Activity activity) {
        fragment = getOrAddFragment(activity);
    }

    private PhotoAvoidFragment findFragment(Activity activity) {
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException.
        return (PhotoAvoidFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    private PhotoAvoidFragment getOrAddFragment(Activity activity) {
        PhotoAvoidFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = new PhotoAvoidFragment();
            ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                    .add(fragment, fragmentTag).commitAllowingStateLoss();
            ((FragmentActivity) activity).getSupportFragmentManager().executePendingTransactions();
        }
        return fragment;
    }

    public Observable<ActivityResult> requestResult(final Intent intent, final int code) {
        // Each result from the fragment is copied into a new ActivityResult with the same code and
        // data.
        return fragment.startForResult(intent, code)
                .map(result -> new ActivityResult(result.getResultCode(), result.getData()));
    }
}
