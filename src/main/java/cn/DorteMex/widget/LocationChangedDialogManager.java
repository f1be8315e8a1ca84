/*
 * Shows one app-wide dialog that offers to switch the selected location to the one the location
 * model last detected. Confirming copies the city, province and district from LocationModelIF into
 * TuhuLocationSenario, notifies the registered listener and posts a sticky ChangeStoreLocation
 * event; declining only dismisses. The dialog field is guarded by the class lock and cleared on
 * dismiss, so only one dialog is tracked and a later call can show a new one.
 */
package cn.DorteMex.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.dortemex.baseutility.util.LocationModelIF;

import de.greenrobot.event.EventBus;

/**
 * @describe 定位信息改变提示框
 */

public class LocationChangedDialogManager {

    /**
     * Created on the first getInstance; the second check inside the lock stops two racing first
     * callers from each building one.
     */
    private static LocationChangedDialogManager instance;

    private CommonAlertDialog dialog;

    /**
     * A single listener; each set call replaces the one before.
     */
    private ChangeLocationListener locationChangedListener;

    private LocationChangedDialogManager() {

    }

    public static LocationChangedDialogManager getInstance() {

        if (instance == null) {
            synchronized (LocationChangedDialogManager.class) {
                if (instance == null) {
                    instance = new LocationChangedDialogManager();
                }
            }
        }
        return instance;
    }

    public void dismissDialog() {
        synchronized (LocationChangedDialogManager.class) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    public void setChangeLocationListener(ChangeLocationListener changeLocationListener) {
        this.locationChangedListener = changeLocationListener;
    }

    public void showDialog(@NonNull Activity activity) {
        if (activity.isFinishing()) return;
        synchronized (LocationChangedDialogManager.class) {
            // While a dialog is already visible, further calls are ignored.
            if (dialog != null && dialog.isShowing()) return;

            // The confirm handler writes the location through the application context, not through
            // the activity.
            Context applicationContext = activity.getApplicationContext();
            dialog = new CommonAlertDialog.Builder(activity)

                    .setStyle(2)

                    //标题内容
                    .setContent("你当前城市是" + LocationModelIF.getCity() + "，是否切换到当前位置")

                    //正向按钮
                    .setConfirmText("切换")
                    .setConfirmColor("#df3448")
                    .setConfirmListener((CommonAlertDialog.ConfirmListener) dialogInterface -> {
                        String district = LocationModelIF.getDistrict();
                        String city = LocationModelIF.getCity();
                        String province = LocationModelIF.getProvince();
                        TuhuLocationSenario.setLocation(applicationContext, city);
                        TuhuLocationSenario.setProvince(applicationContext, province);
                        TuhuLocationSenario.setCity(applicationContext, city);
                        // The ids are set to empty strings; only the names are copied over.
                        TuhuLocationSenario.setCityId(applicationContext, "");
                        TuhuLocationSenario.setProvinceId(applicationContext, "");
                        TuhuLocationSenario.setDistrict(applicationContext, district);
                        // The title city is the district when it ends in 县, 市 or 旗, and the city
                        // otherwise; an empty district also falls back to the city. Example:
                        // district "X市" with city "Y" gives "X市", while district "X区" gives "Y".
                        TuhuLocationSenario.setTitleCity(applicationContext, TextUtils.isEmpty(district) ? city : !TextUtils.isEmpty(district) && (district.endsWith("县") || district.endsWith("市") || district.endsWith("旗")) ? district : city);
                        if (locationChangedListener != null) {
                            locationChangedListener.onLocationChanged();
                        }
                        // Sticky, so a subscriber that registers after this post still receives
                        // the latest ChangeStoreLocation.
                        EventBus.getDefault().postSticky(new ChangeStoreLocation(city, true));
                        dialogInterface.dismiss();
                    })

                    //副向按钮
                    .setCancelText("不切换")
                    .setCancelColor("#666666")
                    .setCancelListener((CommonAlertDialog.CancelListener) dialogInterface -> dialogInterface.dismiss())

                    .create();
            if (!dialog.isShowing()) {
                dialog.show();
            }
            dialog.setCanceledOnTouchOutside(true);
            // Clears the field on any dismissal, whether by a button, back or an outside tap, so
            // the next showDialog builds a fresh dialog; the lambda parameter shadows the field,
            // hence the qualified reference.
            dialog.setOnDismissListener(dialog -> {
                LocationChangedDialogManager.this.dialog = null;
            });
        }
    }

    public interface ChangeLocationListener {
        void onLocationChanged();
    }
}
