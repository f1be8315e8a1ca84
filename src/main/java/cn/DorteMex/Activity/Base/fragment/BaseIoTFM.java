/*
 * Base for pages hosted by a BaseIoTBugooAct, which it keeps a reference to from attach. The page
 * root consumes every touch, so touches do not reach views underneath. requestBluetoothPermission
 * starts a request through PermissionHelper. Its immediate outcome and any later system result
 * arriving in onRequestPermissionsResult both report to the one callback set by
 * setRequestPermissionCallback. A failure is reported with true when the helper cancels and with
 * false when the system result is a denial.
 */
package cn.DorteMex.Activity.Base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.tuhuIoT.IoTPermissionCallback;
import cn.DorteMex.Activity.tuhuIoT.act.BaseIoTBugooAct;
import cn.DorteMex.util.permission.BluetoothPermissions;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionResultListener;

public abstract class BaseIoTFM extends BaseBBSViewPagerFM implements View.OnTouchListener {
    protected BaseIoTBugooAct bugooActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity of any other type makes this cast throw ClassCastException.
        bugooActivity = (BaseIoTBugooAct) activity;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setOnTouchListener(this);//屏蔽底层touch事件
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Consumes every touch on the root, including touches that no child handled.
        return true;
    }

    /**
     * The single receiver for both result paths below; while it is null, results are dropped.
     */
    private IoTPermissionCallback permissionCallback;

    /** The page that receives the results of requestBluetoothPermission. */
    public void setRequestPermissionCallback(IoTPermissionCallback callback) {
        this.permissionCallback = callback;
    }

    /**
     * Asks for the Bluetooth permissions (with the scan ones when scan is true); the result goes to
     * the callback set with setRequestPermissionCallback, under the given request code.
     */
    public void requestBluetoothPermission(final int requestCode, boolean scan) {
        PermissionHelper helper = new PermissionHelper(this);
        helper.requestCode = requestCode;
        helper.permissions = BluetoothPermissions.getBluetoothPermissions(scan);
        // permissionReady reports success for the request code, and onCancel reports failure with
        // the flag set to true.
        helper.callback = new PermissionCallback2() {
            @Override
            public void permissionReady(String[] permissions) {
                if (permissionCallback != null) {
                    permissionCallback.permissionSuccess(requestCode);
                }
            }

            @Override
            public void onCancel(String[] permissions) {
                if (permissionCallback != null) {
                    permissionCallback.permissionFailed(requestCode, true);
                }
            }
        };
        // The rationale text comes from the Bluetooth permissions string resource.
        helper.rationaleMessage = getResources().getString(cn.dortemex.kf.R.string.permissions_bluetooth);
        helper.request();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // With no attached activity, the result is dropped and the callback is never called.
        if (getActivity() == null) {
            return;
        }
        // dispatchResult turns the raw grant results into onSuccess or onFailed for the code; a
        // failure here passes false as the second argument.
        PermissionHelper.dispatchResult(getActivity(), requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int code) {
                if (permissionCallback != null) {
                    permissionCallback.permissionSuccess(code);
                }
            }

            @Override
            public void onFailed(int code) {
                if (permissionCallback != null) {
                    permissionCallback.permissionFailed(code, false);
                }
            }
        });
    }

    /**
     * The page's back key: a page that handles it itself overrides this. Returns whether the back
     * press was consumed; by default it is not.
     */
    public boolean onBackClick() {
        return false;
    }
}
