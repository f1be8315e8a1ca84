/*
 * Runs a single POST_NOTIFICATIONS request inside a headless fragment added under a fixed tag.
 * request either adds the fragment or joins the callback list of one already added, and onStart
 * sends the request once. The result comes back through PermissionRequest2's callback or through
 * onRequestPermissionsResult. complete or completeCancelled then passes the outcome to every
 * queued callback once and removes the fragment, while onDetach handles teardown that happens
 * before any result.
 */
package cn.DorteMex.notification;

import android.Manifest;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.permission.PermissionRequest2;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultListener;

import com.core.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 透明权限请求宿主。
 *
 * <p>请求进行中再次发起的请求会追加到callback列表；系统权限结果或取消结果
 * 一次性分发给全部callback。</p>
 */
public class NotificationPermissionRequestFragment extends Fragment {

    private static final String TAG = "NotificationPermissionRequestFragment";
    /**
     * Filters onRequestPermissionsResult down to the request made here.
     */
    private static final int REQUEST_CODE = 20048;

    private final List<NotificationPermissionManager.PermissionCallback> callbacks =
            new ArrayList<>();
    /**
     * requested stops onStart from asking again when the fragment restarts. completed guards the
     * dispatch, so the outcome is delivered once even if several paths report it.
     */
    private boolean requested;
    private boolean completed;

    public static void request(
            FragmentActivity activity,
            NotificationPermissionManager.PermissionCallback callback
    ) {
        // Below API 33 there is no runtime dialog, so the caller gets an ordinary denial.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            NotificationPermissionManager.notifyDenied(callback);
            return;
        }
        try {
            FragmentManager fragmentManager = activity.getSupportFragmentManager();
            Fragment existing = fragmentManager.findFragmentByTag(TAG);
            // A request already in progress is joined rather than repeated, so both callers get
            // the same outcome.
            if (existing instanceof NotificationPermissionRequestFragment) {
                ((NotificationPermissionRequestFragment) existing).addCallback(callback);
                return;
            }
            // Committing a transaction after state is saved throws IllegalStateException, so this
            // check runs before the commit.
            if (fragmentManager.isStateSaved()) {
                // 状态已保存，无法提交Fragment，按未授权处理。
                NotificationPermissionManager.notifyDenied(callback);
                return;
            }
            NotificationPermissionRequestFragment fragment =
                    new NotificationPermissionRequestFragment();
            fragment.addCallback(callback);
            // commitNow attaches the fragment synchronously, so a request that arrives right after
            // finds it by tag.
            fragmentManager.beginTransaction()
                    .add(fragment, TAG)
                    .commitNow();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            NotificationPermissionManager.notifyDenied(callback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (requested) {
            return;
        }
        requested = true;
        try {
            PermissionRequest2 permissionRequest2 = new PermissionRequest2(this);
            permissionRequest2.requestCode = REQUEST_CODE;
            permissionRequest2.permissions = new String[]{Manifest.permission.POST_NOTIFICATIONS};
            // Both routes of this callback end in complete or completeCancelled, so the completed
            // guard covers them as well.
            permissionRequest2.callback = new PermissionCallback2() {
                @Override
                public void permissionReady(String[] allGranted) {
                    complete(true);
                }

                @Override
                public void onCancel(String[] notGrantedPermissions) {
                    completeCancelled();
                }
            };
            permissionRequest2.rationaleMessage = getString(R.string.permissions_notification);
            permissionRequest2.request();
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            // A failure to start the request is treated as a cancellation, so queued callbacks are
            // not left waiting.
            completeCancelled();
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        FragmentActivity activity = getActivity();
        // Without an activity, the result cannot be dispatched and the requested flag cannot be
        // stored, so it counts as cancelled.
        if (activity == null) {
            completeCancelled();
            return;
        }
        PermissionRequest2.dispatchResult(activity, requestCode, permissions, grantResults,
                new PermissionResultListener() {
                    @Override
                    public void onSuccess(int requestCode) {
                        complete(true);
                    }

                    @Override
                    public void onFailed(int requestCode) {
                        complete(false);
                    }
                });
    }

    @Override
    public void onDetach() {
        // If the fragment detaches before any result, the queued callbacks still receive a denial.
        if (!completed) {
            completeCancelled();
        }
        super.onDetach();
    }

    private void addCallback(
            NotificationPermissionManager.PermissionCallback callback
    ) {
        if (callback != null) {
            callbacks.add(callback);
        }
    }

    /**
     * Each callback goes through handlePermissionResult, which also stores the requested flag and
     * tracks the status. With no callbacks, it is called once with null so the flag and tracking
     * still happen.
     */
    private void complete(boolean granted) {
        if (completed) {
            return;
        }
        completed = true;
        FragmentActivity activity = getActivity();
        for (NotificationPermissionManager.PermissionCallback callback : callbacks) {
            NotificationPermissionManager.handlePermissionResult(activity, granted, callback);
        }
        if (callbacks.isEmpty()) {
            NotificationPermissionManager.handlePermissionResult(activity, granted, null);
        }
        callbacks.clear();
        removeSelfSafely();
    }

    /**
     * The cancellation path uses notifyDenied, which leaves the requested flag as it was. Example:
     * a first request cancelled before any result leaves the flag false, so the next check can ask
     * again.
     */
    private void completeCancelled() {
        if (completed) {
            return;
        }
        completed = true;
        for (NotificationPermissionManager.PermissionCallback callback : callbacks) {
            NotificationPermissionManager.notifyDenied(callback);
        }
        if (callbacks.isEmpty()) {
            NotificationPermissionManager.notifyDenied(null);
        }
        callbacks.clear();
        removeSelfSafely();
    }

    /**
     * commitAllowingStateLoss lets removal go ahead even after state is saved. A failure here is
     * only reported.
     */
    private void removeSelfSafely() {
        try {
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction()
                        .remove(this)
                        .commitAllowingStateLoss();
            }
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
        }
    }
}
