/*
 * Requests microphone permission from inside a retained fragment and delivers the result once to a
 * caller-supplied listener. requestRecordAudioPermission stores the listener and hands the request
 * to PermissionHelper with a fixed request code. The outcome can arrive through the helper's
 * callback (via dispatchGranted or dispatchDenied) or through onRequestPermissionsResult. Both
 * paths end in notifyGranted or notifyDenied, which clear the listener before invoking it. The
 * remaining lifecycle overrides only forward events to FragmentTrackHelper.
 */
package cn.DorteMex.SafeWebViewBridge.jsbridge.jsmodule;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class KeFuAudioRecognizePermissionFragment extends Fragment {

    public static final String TAG = "KeFuAudioRecognizePermissionFragment";

    /**
     * Only results carrying this code are handled in onRequestPermissionsResult; any other code
     * falls through to the empty default branch.
     */
    private static final int REQUEST_CODE_RECORD_AUDIO = 41021;

    public interface PermissionResultListener {

        void onGranted();

        void onDenied();
    }

    @Nullable
    private PermissionResultListener permissionResultListener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeping the instance across configuration changes preserves the stored listener while
        // the system permission prompt is on screen.
        setRetainInstance(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_RECORD_AUDIO:
                // Only the first entry is checked because the request holds a single permission;
                // an empty array, such as from an interrupted request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    notifyGranted();
                } else {
                    notifyDenied();
                    // The listener is told about the denial before the settings dialog appears, so
                    // the caller is not kept waiting on it. The SDK check restricts this to
                    // platforms with runtime permissions.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && getActivity() != null
                            // 用户禁止之后不再弹出权限申请框
                            && !ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                            Manifest.permission.RECORD_AUDIO)) {
                        PermissionHelper.showSettingsDialog(getActivity(), "当前操作",
                                getString(R.string.permissions_up_audio));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 请求录音权限
     *
     * @param listener 获得授予权限结果的回调
     */
    public void requestRecordAudioPermission(PermissionResultListener listener) {
        permissionResultListener = listener;
        Context context = getContext();
        // Without an attached context the request cannot be made, so the caller receives an
        // immediate denial instead of no answer.
        if (context == null) {
            notifyDenied();
            return;
        }
        // 申请麦克风权限
        PermissionHelper permissionHelper = new PermissionHelper(this);
        permissionHelper.requestCode = REQUEST_CODE_RECORD_AUDIO;
        permissionHelper.permissions = new String[]{Manifest.permission.RECORD_AUDIO};
        PermissionCallback2 callback = new PermissionCallback2() {
            @Override
            public void onCancel(final String[] permissions) {
                // A cancelled request through the helper is reported to the listener the same way
                // as a denial.
                dispatchDenied(KeFuAudioRecognizePermissionFragment.this);
            }

            @Override
            public void permissionReady(final String[] permissions) {
                dispatchGranted(KeFuAudioRecognizePermissionFragment.this);
            }
        };
        permissionHelper.callback = callback;
        permissionHelper.rationaleMessage = getString(R.string.permissions_common_record_audio);
        permissionHelper.request();
    }

    private void notifyDenied() {
        // Reading and then nulling the field means each listener gets at most one callback, even
        // if both the helper callback and onRequestPermissionsResult report for the same request.
        PermissionResultListener listener = permissionResultListener;
        permissionResultListener = null;
        if (listener != null) {
            listener.onDenied();
        }
    }

    private void notifyGranted() {
        PermissionResultListener listener = permissionResultListener;
        permissionResultListener = null;
        if (listener != null) {
            listener.onGranted();
        }
    }

    /**
     * These static entry points let the anonymous PermissionCallback2 reach the private notify
     * methods.
     */
    public static void dispatchDenied(KeFuAudioRecognizePermissionFragment self) {
        self.notifyDenied();
    }

    public static void dispatchGranted(KeFuAudioRecognizePermissionFragment self) {
        self.notifyGranted();
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
