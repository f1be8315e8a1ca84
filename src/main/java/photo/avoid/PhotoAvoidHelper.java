/*
 * Starts activities for a result through a PhotoAvoidFragment attached to the activity under a
 * fixed tag, and returns the result as an Observable. Both constructors resolve an activity, then
 * reuse the fragment already tagged there or add a new one. Later startForResult calls go through
 * that fragment.
 */
package photo.avoid;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.PhotoCamera.Fragment.PhotoAvoidFragment;

import io.reactivex.Observable;

import activity.result.PhotoResult;

/**
 * 避免Activity Result 使用模版，状态丢失
 */
public class PhotoAvoidHelper {
    /**
     * The same tag is used to find the fragment and to add it. Because it is a mutable static,
     * changing it stops existing fragments from being found.
     */
    public static String fragmentTag = "FragmentAvoidResult";
    public PhotoAvoidFragment avoidFragment;

    public PhotoAvoidHelper(Fragment fragment) {
        // The fragment must be attached so that getActivity() supplies the host, and that host
        // must be a FragmentActivity for the casts below.
        this(fragment.getActivity());
    }

    public PhotoAvoidHelper(Activity activity) {
        avoidFragment = getOrAddFragment(activity);
    }

    public final PhotoAvoidFragment findFragment(Activity activity) {
        return (PhotoAvoidFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(fragmentTag);
    }

    public final PhotoAvoidFragment getOrAddFragment(Activity activity) {
        PhotoAvoidFragment fragment = findFragment(activity);
        if (fragment == null) {
            fragment = new PhotoAvoidFragment();
            FragmentManager fragmentManager = ((FragmentActivity) activity).getSupportFragmentManager();
            // commitAllowingStateLoss lets the add go through even after state has been saved.
            // executePendingTransactions applies it at once, so the next findFragment on this
            // activity sees it rather than adding a second fragment.
            fragmentManager.beginTransaction().add(fragment, fragmentTag).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        return fragment;
    }

    public Observable<PhotoResult> startForResult(Intent intent, int requestCode2) {
        return avoidFragment.startForResult(intent, requestCode2);
    }
}
