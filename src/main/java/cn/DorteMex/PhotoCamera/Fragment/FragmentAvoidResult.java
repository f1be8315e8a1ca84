/*
 * Starts an activity for a result through a headless PhotoAvoidFragment added to the host
 * FragmentActivity, and returns the outcome as an Observable. Construction finds the holder by its
 * tag or adds a new one, so instances built on one activity share it. requestResult then hands the
 * launch to the holder and pairs each result's data with the request code the caller passed.
 */
package cn.DorteMex.PhotoCamera.Fragment;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.PhotoCamera.Fragment.bean.ResultIntentData;

import io.reactivex.Observable;

public class FragmentAvoidResult {

    private static String TAG = "FragmentAvoidResult";

    private PhotoAvoidFragment avoidFragment;

    public FragmentAvoidResult(Activity activity) {
        avoidFragment = getOrAddFragment(activity);
    }

    public FragmentAvoidResult(Fragment fragment) {
        // The fragment must be attached, because the holder is placed on its host activity.
        this(fragment.getActivity());
    }

    private PhotoAvoidFragment findFragment(Activity activity) {
        return (PhotoAvoidFragment) (((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag(TAG));
    }

    private PhotoAvoidFragment getOrAddFragment(Activity activity) {
        PhotoAvoidFragment tHolderFragment = findFragment(activity);
        if (tHolderFragment == null) {
            tHolderFragment = new PhotoAvoidFragment();
            FragmentManager mFragmentManager = (((FragmentActivity) activity).getSupportFragmentManager());
            mFragmentManager.beginTransaction()
                    .add(tHolderFragment, TAG)
                    .commitAllowingStateLoss();
            // Running the pending add at once lets the next lookup by tag find this holder, so two
            // quick constructions do not add two holders.
            mFragmentManager.executePendingTransactions();
        }
        return tHolderFragment;
    }

    public Observable<ResultIntentData> requestResult(Intent intent, int requestCode) {
       // The holder reports the result code; callers get the request code with the data.
       return avoidFragment.startForResult(intent, requestCode)
               .map(result -> new ResultIntentData(requestCode, result.getData()));
    }
}
