/*
 * Drives getting the device position: it checks that system location services are on, asks for
 * fine location permission, then starts a location fix and reports the outcome to a
 * LocationPermissionListener. When services are off it shows a dialog that can send the user to
 * the system location settings; that sets locationChecked, and retryLocate later locates only if
 * services are now on and that flag is set. The stored context may be an Activity or a Fragment,
 * and getContext resolves it to an Android Context for each use.
 */
package cn.DorteMex.Activity.Orderlogistics.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

import cn.DorteMex.Activity.Orderlogistics.Listener.LocationPermissionListener;
import cn.DorteMex.android.R;
import cn.DorteMex.location.LocationModel;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.LocationModelIF;

public class LocationPermission {

    /**
     * True after the user chose to open location settings from the dialog and until a location
     * succeeds; retryLocate requires it.
     */
    private boolean locationChecked;
    private Object context;
    private LocationPermissionListener listener;
    /**
     * Passed to locate once permission is granted; when false, the permission flow ends without a
     * fix.
     */
    private boolean autoLocate = true;
    /**
     * Set by the host page when it resumes; callers check it before acting on a location result.
     */
    private boolean resumed;
    private CommonAlertDialog dialog;

    public LocationPermission(Context context, LocationPermissionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void requestPermission() {
        if (context != null && listener != null) {
            TuhuPermission tuhuPermission = null;
            // The permission helper is built from the Activity or the Fragment; with neither, no
            // request is made.
            if (context instanceof Activity) {
                tuhuPermission = TuhuPermission.with((Activity) context);
            }
            if(context instanceof Fragment){
                tuhuPermission = TuhuPermission.with((Fragment) context);
            }
            if (tuhuPermission != null) {
                tuhuPermission.setRequestCode(0)
                        .setPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"})
                        .setRationale(new TuhuPermissionRationalListner() {
                            @Override
                            public void onCancel(String[] permissions) {
                                // Declining the permission rationale reports onPermissionError.
                                listener.onPermissionError();
                            }

                            @Override
                            public void permissionReady(String[] permissions) {
                                // After the grant, services are checked again: if off, the
                                // settings dialog is shown; if on, locating starts with
                                // autoLocate.
                                if (!isLocationEnabled()) {
                                    showLocationDialog();
                                } else {
                                    locate(autoLocate);
                                }
                            }
                        }, getContext(context).getResources().getString(R.string.permissions_get_city_hint)).requestPermissions2();
            }
        }
    }

    private void dismissDialog() {
        if (getContext(context) != null) {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void checkAndRequest() {
        // Services are checked before permission, so with location off the user sees the settings
        // dialog and no permission prompt.
        if (!isLocationEnabled()) {
            showLocationDialog();
        } else {
            requestPermission();
        }
    }

    public boolean isLocationEnabled() {
        if (context == null) {
            return false;
        }
        final int currentapiVersion = Build.VERSION.SDK_INT;
        int locationMode = 0;
        try {
            // Any mode other than LOCATION_MODE_OFF counts as enabled; a missing setting is
            // treated as disabled.
            locationMode = Settings.Secure.getInt(getContext(context).getContentResolver(), Settings.Secure.LOCATION_MODE);
            if (locationMode != Settings.Secure.LOCATION_MODE_OFF) {
                return true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    private Context getContext(Object context) {
        Context activity = null;
        if (context != null) {
            if (context instanceof Activity) {
                activity = (Activity) context;
            }
            if (context instanceof Fragment) {
                activity = ((Fragment) context).getContext();
            }
        }
        return activity;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public void setAutoLocate(boolean autoLocate) {
        this.autoLocate = autoLocate;
    }

    public void showLocationDialog() {
        dismissDialog();
        // The cancel button opens the settings, and the confirm button only closes the dialog.
        dialog = new CommonAlertDialog.Builder((Activity) getContext(context))
                .setType(1)
                .setContent("手机未开启位置服务\n请在 设置-位置信息 (将位置服务打开)")
                .setCancelText("去设置")
                .setConfirmText("取消")
                .setConfirmListener(dialog -> dismissDialog())
                .setCancelListener(dialog -> {
                    // Marks that the user went to settings, so a retryLocate call on return will
                    // try again.
                    locationChecked = true;
                    Intent intentSettings = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getContext(context).startActivity(intentSettings);
                    dismissDialog();
                }).create();
        // The dialog is shown only while a context can be resolved, and it cannot be closed by
        // touching outside it.
        if (getContext(context) != null) {
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    public void retryLocate(boolean needLocation) {
        if (isLocationEnabled() && locationChecked) {
            locate(needLocation);
        }
    }

    public void locate(boolean needLocation) {
        if (listener == null || !needLocation) {
            return;
        }
        LocationModel.create(getContext(context), new LocationModelIF.LocationFinishListener() {
            @Override
            public void onLocationError() {
                listener.onLocationError();
            }

            @Override
            public void onLocationOK(String citycode, String cityname, String address) {
                // A successful fix clears locationChecked, so later retryLocate calls do nothing
                // until the settings dialog sets it again.
                locationChecked = false;
                // The values come from LocationModelIF's static getters rather than the callback
                // arguments; coordinates are parsed with parseDoubleSafe and place names are
                // passed through emptyIfBlank.
                listener.onLocation(StringUtil.parseDoubleSafe(LocationModelIF.getLatitude()),
                        StringUtil.parseDoubleSafe(LocationModelIF.getLongitude()), StringUtil.emptyIfBlank(LocationModelIF.getDistrict()),
                        StringUtil.emptyIfBlank(LocationModelIF.getCity()), StringUtil.emptyIfBlank(LocationModelIF.getProvince()));
            }
        }).startLocation();
    }
}
