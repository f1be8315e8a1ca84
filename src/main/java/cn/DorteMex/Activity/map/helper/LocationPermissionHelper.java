/*
 * Gets a device location in steps: checks that the location service is on, asks for fine-location
 * permission, then starts a position fix. Results and failures go to an
 * ExpressChildScrollListener. When the service is off, a dialog offers to open the system location
 * settings. A flag remembers that the user was sent there, so locateIfEnabled can resume once the
 * user comes back. The host comes from the constructor's Context, and both the dialog and the
 * permission request need it to be an Activity.
 */
package cn.DorteMex.Activity.map.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.map.callback.ExpressChildScrollListener;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionHelper2;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.LocationHelper;
import cn.dortemex.baseutility.util.LocationUtil;

public class LocationPermissionHelper {

    private CommonAlertDialog dialog;
    /**
     * Set true when the settings screen is opened and cleared after a successful fix.
     * locateIfEnabled only acts while it is true.
     */
    private boolean awaitingSettings;
    /**
     * Passed to locate once permission is granted; when false, granting permission starts no fix.
     */
    private boolean autoLocate = true;
    private Object host;
    private ExpressChildScrollListener callback;

    public LocationPermissionHelper(Context context, ExpressChildScrollListener listener) {
        this.host = context;
        this.callback = listener;
    }

    /**
     * Does nothing unless the host is an Activity, because no permission helper is built
     * otherwise. Once permission is granted, the service is checked again before locating, since
     * it may have been switched off in the meantime.
     */
    private void requestLocation() {
        if (host == null || callback == null) return;

        PermissionHelper2 helper2 = null;

        if (host instanceof Activity) {
            helper2 = PermissionHelper2.withActivity((Activity) host);
        }

        if (host instanceof Fragment) {
            helper2 = PermissionHelper2.withFragment((Fragment) host);
        }

        if (helper2 != null) {
            helper2.setRequestCode(0)
                    .setForceShow(true)
                    .setPermissions(new String[]{
                            Manifest.permission.ACCESS_FINE_LOCATION
                    })
                    .setCallback(new PermissionCallback2() {
                        @Override
                        public void onCancel(String[] permissions) {
                            callback.onPermissionError();
                        }

                        @Override
                        public void permissionReady(String[] permissions) {
                            // 判断定位是否开启
                            if (!isLocationEnabled()) {
                                showLocationDisabledDialog();
                            } else {
                                locate(autoLocate);
                            }
                        }
                    }, resolveContext(host).getResources().getString(R.string.permissions_get_city_hint)).request();
        }

    }

    /**
     * Keeps the dialog reference when no context can be resolved. Otherwise it closes the dialog
     * and drops the reference.
     */
    private void dismissDialog() {
        if (this.resolveContext(this.host) == null) return;
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
    }

    /**
     * Returns null for a host that is neither an Activity nor a Fragment, for example an
     * application context.
     */
    private Context resolveContext(Object host) {
        Context mContext = null;
        if (host != null) {
            if (host instanceof Activity) {
                mContext = (Context) host;
            }
            if (host instanceof Fragment) {
                mContext = ((Fragment) host).getContext();
            }
        }
        return mContext;
    }

    private void onDialogDismissed(DialogInterface dialog) {
        this.dismissDialog();
    }

    /**
     * The flag is set before the settings screen opens, so a later locateIfEnabled knows it may
     * resume.
     */
    private void openLocationSettings(DialogInterface dialog) {
        this.awaitingSettings = true;
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this.resolveContext(this.host).startActivity(intent);
        this.dismissDialog();
    }

    /**
     * The callback gets latitude and longitude parsed from the stored strings, then city, district
     * and address, each replaced by an empty string when blank.
     */
    public void locate(boolean autoLocate) {
        if (callback == null) return;
        if (autoLocate) {
            LocationModel.createSimple(resolveContext(host), new LocationUtil.LocationCallback2() {
                @Override
                public void onLocationError() {
                    callback.onLocationError();
                }

                @Override
                public void onLocationOK(String province, String city, String district) {
                    awaitingSettings = false;
                    callback.onLocation(TextUtil.parseDoubleSafe(LocationHelper.getLatitude()),
                            TextUtil.parseDoubleSafe(LocationHelper.getLongitude()),
                            StringUtil.emptyIfBlank(LocationHelper.getCity()),
                            StringUtil.emptyIfBlank(LocationHelper.getDistrict()),
                            StringUtil.emptyIfBlank(LocationHelper.getAddress()));
                }
            }).locate();
        }
    }

    /**
     * Any earlier dialog is dismissed first, so only one is held at a time. Touching outside the
     * dialog does not close it, so the user has to pick 去设置 or 取消.
     */
    public void showLocationDisabledDialog() {
        this.dismissDialog();
        this.dialog = new CommonAlertDialog.Builder((Activity) this.resolveContext(this.host)).setType(1)
                .setContent("手机未开启位置服务\n请在 设置-位置信息 (将位置服务打开)")
                .setConfirmText("去设置")
                .setCancelText("取消")
                .setCancelListener(dialogInterface -> dismissDialog())
                .setConfirmListener(dialogInterface -> openLocationSettings(dialogInterface))
                .create();
        if (this.resolveContext(this.host) != null) {
            this.dialog.show();
            this.dialog.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Reads the secure setting location_mode, where 0 means off. Returns false if there is no host
     * or the setting does not exist.
     */
    public boolean isLocationEnabled() {
        if (this.host == null) {
            return false;
        }
        try {
            int mode = Settings.Secure.getInt(
                    this.resolveContext(this.host).getContentResolver(), "location_mode");
            return mode != 0;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Locates only if the user was sent to settings and the service is now on; otherwise it does
     * nothing.
     */
    public void locateIfEnabled(boolean autoLocate) {
        if (isLocationEnabled() && this.awaitingSettings) {
            locate(autoLocate);
        }
    }

    /**
     * Entry point: it shows the dialog when the service is off, and asks for permission only when
     * the service is on.
     */
    public void checkAndLocate() {
        if (!isLocationEnabled()) {
            showLocationDisabledDialog();
            return;
        }
        requestLocation();
    }

    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }
}
