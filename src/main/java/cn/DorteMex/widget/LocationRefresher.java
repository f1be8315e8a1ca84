/*
 * Shows at most one city-switch prompt at a time through a single static dialog field. When the
 * user picks the switch button, it writes the new province, city and district to the location
 * store, clears the stored ids and the cached home address, calls the caller back and posts a
 * ChangeStoreLocation event. One prompt switches to a given PoiInfo and the other to the current
 * position from LocationHelper. Each prompt installs a dismiss listener that clears the field,
 * which lets the next prompt appear.
 */
package cn.DorteMex.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;

import cn.DorteMex.domain.PoiInfo;
import cn.DorteMex.domain.store.ChangeStoreLocation;
import cn.DorteMex.location.LocationUtil2;
import app.location.LocationPrefs;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.HomeState;
import cn.dortemex.baseutility.util.LocationHelper;

public class LocationRefresher {
    /**
     * Created lazily under the class lock; the object holds no state of its own, and the shared
     * state is in currentDialog.
     */
    private static LocationRefresher instance;
    /**
     * Shared by both prompts and by showLocationSwitchDialog; it is set under the class lock but
     * read without it in isDialogShowing.
     */
    public static CommonAlertDialog currentDialog = null;

    private LocationRefresher() {

    }

    public static LocationRefresher getInstance() {
        if (instance == null) {
            synchronized (LocationRefresher.class) {
                if (instance == null) {
                    instance = new LocationRefresher();
                }
            }
        }
        return instance;
    }

    public static boolean isDialogShowing() {
        return currentDialog != null && currentDialog.isShowing();
    }

    /**
     * Only a showing dialog is dismissed and released; a dialog that is not showing keeps its
     * reference.
     */
    public void dismissDialog(){
        synchronized (LocationRefresher.class) {
            if(currentDialog!=null && currentDialog.isShowing()){
                currentDialog.dismiss();
                currentDialog = null;
            }
        }
    }
    /**
     * The caller's listener is set after the prompt has set its own. If a dialog was already
     * showing, the prompt returns early and the listener is set on that existing dialog. No
     * callback is passed, so only the stored values and the event report a switch.
     */
    public void showLocationSwitchDialog(Activity activity,DialogInterface.OnDismissListener onDismissListener) {
        promptLocationSwitch(activity, null);
        if (currentDialog!=null){
            currentDialog.setOnDismissListener(onDismissListener);
        }
    }

    /**
     * 城市切换提示弹窗
     * @param activity 界面Activity上下文
     */
    public void promptPoiSwitch(@NonNull final Activity activity , PoiInfo poiInfo, final LocationRefreshCallback callback) {
            // For a finishing activity nothing is shown and currentDialog is left as it was.
            if (activity.isFinishing()) {
                return;
            }
        synchronized (LocationRefresher.class) {
            //上次切换城市的弹窗还未关闭，不再弹出切换城市弹窗
            if ((currentDialog != null) && currentDialog.isShowing()) {
                return;
            }

            final Context applicationContext = activity.getApplicationContext();
            currentDialog = new CommonAlertDialog.Builder(activity)
                    .setType(2)//类型
                    .setContent("你当前选择的城市是" + poiInfo.getCity() + "，是否切换到" + poiInfo.getCity())
                    .setCancelText("切换")
                    .setCancelColor("#df3348")//按钮颜色
                    .setCancelListener(dialog -> {
                            //切换后相关的业务状态处理
                            String province = poiInfo.getProvince();
                            String city = poiInfo.getCity();
                            String char5 = poiInfo.getDistrict();
                            // The city is stored both as the location and as the city value, the
                            // city and province ids are emptied, and the district is stored.
                            LocationUtil2.setLocation(applicationContext, city);
                            LocationUtil2.setPp(applicationContext, province);
                            LocationUtil2.setPc(applicationContext, city);
                            LocationUtil2.setCityId(applicationContext, "");
                            LocationUtil2.setProvinceId(applicationContext, "");
                            LocationUtil2.setPd(applicationContext, char5);
                            // Title city rule: the district is used only when it is non-empty and
                            // ends with one of the three suffix characters checked here; otherwise
                            // the city is used, so an empty district always falls back to the
                            // city.
                            LocationUtil2.setTitleCity(applicationContext, (!TextUtils.isEmpty(char5) && (TextUtils.isEmpty(char5) || char5.endsWith("县") || char5.endsWith("市") || char5.endsWith("旗"))) ? char5 : city);
                            // Clears the cached home address so it is not reused after the switch.
                            HomeState.poiAddressInfo = null;
                            if (callback != null) {
                                callback.onCityChanged();
                            }
                            // Posted after the callback returns, so the callback runs before the
                            // event is sent.
                            EventBus.getDefault().post(new ChangeStoreLocation(city, char5, true, true));
                            dialog.dismiss();
                    })//点击左按钮回调
                    .setConfirmText("不切换")
                    .setConfirmColor("#666666")
                    .setConfirmListener(DialogInterface::dismiss)//点击右按钮回调
                    .create();

            if (!currentDialog.isShowing()) {
                currentDialog.show();
            }
            // A tap outside also dismisses, and the dismiss listener then frees currentDialog for
            // the next prompt.
            currentDialog.setCanceledOnTouchOutside(true);
            currentDialog.setOnDismissListener(dialog -> currentDialog = null);

        }
    }





    public interface LocationRefreshCallback {
        void onCityChanged();
    }

    /**
     * 城市切换提示弹窗
     * @param activity 界面Activity上下文
     */
    public void promptLocationSwitch(@NonNull final Activity activity, final LocationRefreshCallback callback) {

        if (activity.isFinishing()) {
            return;
        }
        synchronized (LocationRefresher.class) {
            //上次切换城市的弹窗还未关闭，不再弹出切换城市弹窗
            if ((currentDialog != null) && currentDialog.isShowing()) {
                return;
            }

            final Context applicationContext = activity.getApplicationContext();
            currentDialog = new CommonAlertDialog.Builder(activity)
                    .setType(2)//类型
                    .setContent("你当前城市是" + LocationHelper.getCity() + "，是否切换到当前位置")
                    .setCancelText("切换")
                    .setCancelColor("#df3348")//按钮颜色
                    .setCancelListener(dialog -> {

                            //切换后相关的业务状态处理
                            String province = LocationHelper.getProvince();
                            String city = LocationHelper.getCity();
                            // Here the stored district value comes from the current address, and
                            // the same title rule is applied to it.
                            String char5 = LocationHelper.getAddress();
                            LocationUtil2.setLocation(applicationContext, city);
                            LocationUtil2.setPp(applicationContext, province);
                            LocationUtil2.setPc(applicationContext, city);
                            LocationUtil2.setCityId(applicationContext, "");
                            LocationUtil2.setProvinceId(applicationContext, "");
                            LocationUtil2.setPd(applicationContext, char5);
                            LocationUtil2.setTitleCity(applicationContext, (!TextUtils.isEmpty(char5) && (TextUtils.isEmpty(char5) || char5.endsWith("县") || char5.endsWith("市") || char5.endsWith("旗"))) ? char5 : city);
                            HomeState.poiAddressInfo = null;
                            if (callback != null) {
                                callback.onCityChanged();
                            }
                            // Only this prompt reports the change through LocationPrefs before
                            // posting the event.
                            LocationPrefs.reportLocationChange(true, "定位", "");
                            EventBus.getDefault().post(new ChangeStoreLocation(city, char5, true, true));
                            dialog.dismiss();
                    })//点击左按钮回调
                    .setConfirmText("不切换")
                    .setConfirmColor("#666666")
                    .setConfirmListener(DialogInterface::dismiss)//点击右按钮回调
                    .create();
            if (!currentDialog.isShowing()) {
                currentDialog.show();
            }

            currentDialog.setCanceledOnTouchOutside(true);
            currentDialog.setOnDismissListener(dialog -> currentDialog = null);
        }
    }
}
