/*
 * Shows a home-page reminder banner with two clickable areas. The first hides the banner and
 * records a per-car close time, and the second opens the reminder details and logs the reminder
 * type. setHomeReminder fills the texts and remind_type. setPriviRaDetailModel supplies the car
 * used by both click paths, so it must be called before a click for the close time to be saved.
 * Close times live in preferences as a Gson-encoded list of HomeRemindBeen, one entry per car.
 */
package cn.DorteMex.Activity.MyHome.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.MyHome.HomeEventLogger;
import cn.DorteMex.Activity.MyHome.homeModel.entity.HomeRemindBeen;
import cn.DorteMex.Activity.NewMaintenance.MaintenanceUtil;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.PreferenceUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class HomeRemindView extends BaseRelativeLayout implements View.OnClickListener {

    private LinearLayout homeremind_layout1;
    private TextView homeremind_text1;
    private TextView homeremind_text2;
    private LinearLayout homeremind_layout2;
    private PriviRaDetailModel priviRaDetailModel;
    private String remind_type;

    public HomeRemindView(Context context) {
        super(context);
    }

    public HomeRemindView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HomeRemindView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HomeRemindView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.item_homeremind;
    }

    /**
     * Registers this view as the listener for both areas, and onClick tells them apart by view id.
     */
    @Override
    protected void initView() {
        homeremind_layout1 = (LinearLayout) getView(R.id.homeremind_layout1);
        homeremind_layout1.setOnClickListener(this);
        homeremind_text1 = (TextView) getView(R.id.homeremind_text1);
        homeremind_text2 = (TextView) getView(R.id.homeremind_text2);
        homeremind_layout2 = (LinearLayout) getView(R.id.homeremind_layout2);
        homeremind_layout2.setOnClickListener(this);
    }

    public void setPriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
        this.priviRaDetailModel = priviRaDetailModel;
    }

    /**
     * The banner is shown when noShow is true and hidden when it is false. remind_type and the
     * texts are updated only on the shown path, so a call that hides the banner keeps the previous
     * values.
     */
    public void setHomeReminder(boolean noShow,String info1, String info2, List<String> remindIDs) {
        if (!noShow) {
            setVisibility(View.GONE);
        } else {
            HomeEventLogger.logEvent((Context) getActivity(), "");
            setVisibility(View.VISIBLE);
            homeremind_text1.setText(info1);
            homeremind_text2.setText(info2);
            // This comma-joined string is what the second area passes to openRemind and
            // logRemindType.
            remind_type = MaintenanceUtil.joinWithComma(remindIDs);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.homeremind_layout1:
                HomeEventLogger.logEvent((Context) getActivity(), "");
                HomeEventLogger.logClickEvent((Context) getActivity(), "");
                // Without a model the banner still hides, but no close time is stored.
                if (priviRaDetailModel != null) {
                    saveCloseTime(priviRaDetailModel);
                }
                setVisibility(View.GONE);
                break;
            case R.id.homeremind_layout2:
                HomeEventLogger.logRemindClick((Context) getActivity());
                HomeEventLogger.getInstance().openRemind(getActivity(), priviRaDetailModel, remind_type);
                HomeEventLogger.getInstance().logRemindType(getActivity(), remind_type);
                break;
            default:
                break;
        }
    }

    // Stores the time the reminder was closed for this car, adding the car if it is not yet listed
    private void saveCloseTime(PriviRaDetailModel priviRaDetailModel) {
        // Reads the stored list, updates or appends the entry for this car, and writes the whole
        // list back.
        List<HomeRemindBeen> newRemindList = null;
        String lastRemindTime = PreferenceUtil.getString(getActivity(), "lastremindtime", "", "home_lastremindtime");
        Gson gson = new Gson();
        List<HomeRemindBeen> remindList = gson.fromJson(lastRemindTime, new
                TypeToken<List<HomeRemindBeen>>() {
                }.getType());
        // A missing or empty stored list starts a new list holding only this car.
        if (remindList == null || remindList.isEmpty()) {
            newRemindList = new ArrayList<>();
            HomeRemindBeen carBeen = new HomeRemindBeen();
            carBeen.setCarID(priviRaDetailModel.getPKID());
            carBeen.setLastCloseTime(System.currentTimeMillis());
            newRemindList.add(carBeen);
        } else {
            newRemindList = remindList;
            boolean findCar = false;
            // Matches by car ID with TextUtils.equals and updates only the first match. Example:
            // with stored [{A,t1},{B,t2}], closing for B gives [{A,t1},{B,now}].
            for (int i = 0; i < newRemindList.size(); i++) {
                if (TextUtils.equals(newRemindList.get(i).getCarID(), priviRaDetailModel.getPKID())) {
                    findCar = true;
                    newRemindList.get(i).setLastCloseTime(System.currentTimeMillis());
                    break;
                }
            }
            // For a car not yet listed, such as C in the example above, {C,now} is appended. This
            // code never removes entries.
            if (!findCar) {
                HomeRemindBeen carBeen = new HomeRemindBeen();
                carBeen.setCarID(priviRaDetailModel.getPKID());
                carBeen.setLastCloseTime(System.currentTimeMillis());
                newRemindList.add(carBeen);
            }
        }
        // Overwrites the previous value with the full updated list under the same key and file
        // name used for reading.
        PreferenceUtil.putString(getActivity(), "lastremindtime", gson.toJson(newRemindList), "home_lastremindtime");

    }
}
