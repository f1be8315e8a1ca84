/*
 * Shows a maintenance reminder card for the user's default car on the home page, and the user can
 * dismiss it. bindData hides the card and checks the stored per-car close times through
 * shouldRemind. It then asks MyHomeDao for the reminder text, and the callback passes the result
 * to showReminder, which fills the texts and keeps the maintenance types for the detail click.
 * Closing the card through onClick records the current time for that car via saveCloseTime, and
 * shouldRemind then keeps the card hidden for thirty days. The requesting flag allows one request
 * in flight at a time, and binding, closing and jumping all share carModel.
 */
package cn.DorteMex.Activity.home.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.DorteMex.Activity.Found.adapter.ViewHolder.Base.BaseViewHolder;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper;
import cn.DorteMex.Activity.home.MyHomeJumpUtil;
import cn.DorteMex.Activity.home.business.track.HomeTrackUtil;
import cn.DorteMex.Activity.home.entity.HomePageModuleConfigModelsBean;
import cn.DorteMex.Activity.home.entity.HomeRemindBeen;
import cn.DorteMex.Activity.home.view.SpliteLineView;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.Home.MyHomeDao;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.util.PreferenceUtil;
import cn.dortemex.baseutility.bean.Response;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

public class HomeRemindViewHolder extends BaseViewHolder implements View.OnClickListener {

    /**
     * Set before the request and cleared on every callback path and on the empty-JSON return, so
     * binds that overlap do not start a second request.
     */
    private boolean requesting = false;
    private boolean shouldShow = false;
    private SpliteLineView splitLine;
    private LinearLayout hideLayout, detailLayout;
    private TextView reminderTextView, reminderTypeView;
    /**
     * Default car read at bind time; the close area stores its close time and the detail area
     * passes it to the maintenance page.
     */
    private PriviRaDetailModel carModel;
    private String userId;
    /**
     * Joined maintenance types from the last reminder that was shown, passed on when the detail
     * area is tapped; it stays null until a reminder has been shown.
     */
    private String maintenanceType;

    public HomeRemindViewHolder(View itemView) {
        super(itemView);
        splitLine = (SpliteLineView) getView(R.id.splitelines);
        hideLayout = (LinearLayout) getView(R.id.homeremind_layout1);
        hideLayout.setOnClickListener(this);
        reminderTextView = (TextView) getView(R.id.homeremind_text1);
        reminderTypeView = (TextView) getView(R.id.homeremind_text2);
        detailLayout = (LinearLayout) getView(R.id.homeremind_layout2);
        detailLayout.setOnClickListener(this);
        // The card starts hidden; only a successful reminder response makes it visible.
        setVisible(false);
    }

    /**
     * Reads the stored JSON list of per-car close records and decides whether the reminder may
     * show for carModel. No car means no reminder. No list, an empty list or no record for this
     * car means show. Otherwise it shows only when the close time is unset or at least thirty days
     * old; example: a car closed 29 days ago gives 2,505,600,000 ms, below the 2,592,000,000 ms
     * limit, so the result is false.
     */
    private boolean shouldRemind() {
        if (carModel == null) {
            return false;
        }
        Gson gson = new Gson();
        String reminderData = PreferenceUtil.getString(getActivity(), "lastremindtime", "", PreferenceUtil.SP_KEY.TH_HOME);
        List<HomeRemindBeen> datas = gson.fromJson(reminderData, new TypeToken<List<HomeRemindBeen>>() {
        }.getType());
        if (datas == null || datas.isEmpty()) {
            return true;
        } else {
            boolean isExists = false;
            long lastCloseTime = 0;
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getCarID(), carModel.getPKID())) {
                    isExists = true;
                    lastCloseTime = datas.get(i).getLastCloseTime();
                    break;
                }
            }
            if (!isExists) {
                return true;
            } else {
                // The 30d literal makes the product a double: 2,592,000,000 ms is more than an int
                // can hold, so integer arithmetic would overflow.
                return lastCloseTime <= 0
                        || (System.currentTimeMillis() - lastCloseTime) >= 30d * 24 * 60 * 60 * 1000;
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The close area saves this car's close time and hides the card; the detail area opens the
        // maintenance page with the car and the types kept by showReminder. Both branches send
        // tracking events around their action.
        switch (v.getId()) {
            case R.id.homeremind_layout1:
                HomeTrackUtil.trackMaintenanceReminder((Context) getActivity(), "隐藏");
                HomeTrackUtil.trackMaintenanceReminderClick((Context) getActivity(), "关闭");
                if (carModel != null) {
                    saveCloseTime(carModel);
                }
                setVisible(false);
                HomeTrackUtil.trackHomeEntryDetail("保养提醒关闭", null, "false");
                break;
            case R.id.homeremind_layout2:
                HomeTrackUtil.trackMaintenanceEntry(getActivity());
                MyHomeJumpUtil.getInstance().jumpToMaintenance(getActivity(), carModel, maintenanceType);
                HomeTrackUtil.trackMaintenanceReminder(getActivity(), "保养提醒");
                HomeTrackUtil.trackHomeEntryDetail("保养提醒进入保养列表", null, "false");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the card, then runs the checks in order: reminder window, default car, logged-in user
     * ID, no request in flight, non-empty vehicle JSON. Any failed check leaves the card hidden;
     * otherwise the DAO response decides the outcome through showReminder.
     */
    public void bindData(HomePageModuleConfigModelsBean module) {
        setVisible(false);
        carModel = ModelsManager.getInstance().getDefaultCar();
        shouldShow = shouldRemind();
        if (!shouldShow) {
            return;
        }
        // Re-reads the default car after the window check; a null car stops the bind here.
        carModel = ModelsManager.getInstance().getDefaultCar();
        if (carModel == null) return;

        userId = UserUtil.getInstance().getUserId((Context) getActivity());
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        // A bind during a request returns at once and leaves the card hidden until the earlier
        // callback shows it.
        if (requesting) return;
        requesting = true;
        MyHomeDao dao = new MyHomeDao(getActivity());
        String json = carModel != null ? MaintenanceDataProcessHelper.buildVehicleParamsJson(carModel) : "";
        // An empty car JSON clears the flag and returns here, so a later bind can try again.
        if (TextUtils.isEmpty(json)) {
            requesting = false;
            return;
        }
        dao.getMaintenanceRemind(userId, json, new Iresponse() {
            @Override
            public void error() {
                requesting = false;
                showReminder(module, false, "", "", null);
            }

            @Override
            public void getRes(Response response) {
                // The reminder shows only when the response succeeds and has both keys, non-empty
                // reminderText and reminderZhType, and a non-empty maintenanceType list. Every
                // other case goes through error(), which clears the flag and hides the card.
                if (response.isSuccessful()) {
                    requesting = false;
                    if (response.containsKey("reminderText") && response.containsKey("maintenanceType")) {
                        if (TextUtils.isEmpty(response.getString("reminderText"))
                                || TextUtils.isEmpty(response.getString("reminderZhType"))
                                || response.getStringList("maintenanceType") == null
                                || response.getStringList("maintenanceType").isEmpty()) {
                            error();
                        } else {
                            showReminder(module, true, response.getString("reminderText"), response.getString("reminderZhType"),
                                    response.getStringList("maintenanceType"));
                        }
                    } else {
                        error();
                    }
                } else {
                    error();
                }
            }
        });
    }

    /**
     * With isShow false it only hides the card. Otherwise it returns unchanged when the activity
     * is gone or finishing; else it shows the card, applies the module's split line, tracks the
     * display, sets both texts and stores the joined types for the detail click.
     */
    public void showReminder(HomePageModuleConfigModelsBean module, boolean isShow, String reminderText,
                             String reminderTypeText, List<String> maintenanceType) {
        if (!isShow) {
            setVisible(false);
        } else {
            if (getActivity() == null || getActivity().isFinishing()) return;
            setVisible(true);
            if (module != null) {
                splitLine.setBindUI(module.getSpliteLine(), module.getMargin());
            }
            HomeTrackUtil.trackMaintenanceReminder((Context) getActivity(), "显示");
            if (!getActivity().isFinishing()) {
                reminderTextView.setText(reminderText);
                reminderTypeView.setText(reminderTypeText);
            }
            this.maintenanceType = MaintenanceDataProcessHelper.joinWithSemicolon(maintenanceType);
        }
    }

    /**
     * Loads the stored close records and sets the current time on this car's record. It appends a
     * new record when the list is empty or has none for the car, then writes the list back under
     * the preference key that shouldRemind reads.
     */
    private void saveCloseTime(PriviRaDetailModel model) {
        Gson gson = new Gson();
        String reminderData = PreferenceUtil.getString(getActivity(), "lastremindtime", "", PreferenceUtil.SP_KEY.TH_HOME);
        List<HomeRemindBeen> datas = gson.fromJson(reminderData, new TypeToken<List<HomeRemindBeen>>() {
        }.getType());
        if (datas == null || datas.isEmpty()) {
            datas = new ArrayList<>();
            HomeRemindBeen hremind = new HomeRemindBeen();
            hremind.setCarID(model.getPKID());
            hremind.setLastCloseTime(System.currentTimeMillis());
            datas.add(hremind);
        } else {
            boolean isExists = false;
            for (int i = 0; i < datas.size(); i++) {
                if (TextUtils.equals(datas.get(i).getCarID(), model.getPKID())) {
                    isExists = true;
                    datas.get(i).setLastCloseTime(System.currentTimeMillis());
                    break;
                }
            }
            if (!isExists) {
                HomeRemindBeen hremind = new HomeRemindBeen();
                hremind.setCarID(model.getPKID());
                hremind.setLastCloseTime(System.currentTimeMillis());
                datas.add(hremind);
            }
        }
        PreferenceUtil.putString(getActivity(), "lastremindtime", datas.toString(), PreferenceUtil.SP_KEY.TH_HOME);
    }
}
