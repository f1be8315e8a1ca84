/*
 * Lets the user add a maintenance record for a car, or edit or delete an existing one, from the
 * intent extras "car", "MaintenanceRecords" and "maintenceaddtype". onCreate reads the extras,
 * initView wires the views and analytics tags, and initData loads the selectable maintenance
 * projects into CarMaintenanceAddListAdapter and pre-fills date and mileage from an existing
 * record. The date picker and the mileage keyboard write mByTime and tripDistance through the
 * DateSelectListener and KeyBoardListener callbacks. The save button checks those values and the
 * checked types, then calls MaintenanceDao to add or update. A reply with code 2 opens a confirm
 * dialog that refreshes the car list through DistanceUpdateCallback, which then closes the screen.
 */
package cn.DorteMex.Activity.Maintenance;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.CarMaintenanceAddListAdapter;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.Maintenance.domain.MaintenanceProjects;
import cn.DorteMex.network.dao.MaintenanceDao;
import cn.DorteMex.network.callback.RequestCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceRecords;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.KeyBoardDialog;
import cn.DorteMex.view.dialog.DialogBase;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.textview.TuhuBoldTextView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.bean.ApiResponse;
import cn.dortemex.kf.R;
import cn.DorteMex.util.LogUtil;
import cn.dortemex.view.NewDateDickerDialog;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.LinkedHashMap;
import java.util.List;

import net.tsz.afinal.http.AjaxParams;

import org.json.JSONObject;

@Router(interceptors = {"login", "carLevel"}, value = "/carProfile/maintenanceRecords/add")
public class CarMaintenanceAddListActivity extends BaseActivity implements View.OnClickListener,
    NewDateDickerDialog.DateSelectListener, KeyBoardDialog.KeyBoardListener {
	 private LinearLayout mMc_left_back;
     private TextView mMc_title;
     private List<MaintenanceProjects> mByType;
     private ListView addby_type_list;
     private TuhuBoldTextView addby_btn;
     private CarMaintenanceAddListAdapter mCheckBy;
     private TextView addby_time, addby_lc;
     private MaintenanceDao mAddbyDao;
    // An empty string means nothing has been chosen yet. The save handler rejects an empty value
    // for either field, and it also rejects a tripDistance of "0".
    private String tripDistance = "", mByTime = "";
    private LinearLayout page_right_delete;
    // Read from the "maintenceaddtype" extra, with a default of 0. Only the value 1 shows the
    // delete icon.
    private int intoType;
    // The record being edited. When it is null, the screen adds a new record; this choice sets the
    // title, the save path and the analytics property.
    private MaintenanceRecords Main;
    private KeyBoardDialog keyBoardDialog;//里程
    private NewDateDickerDialog dateDickerDialog;
    // open1 becomes true once the date picker has been opened and is never reset. open2 is true
    // after the keyboard opens or after an unchanged date pick. onDateSelected uses both flags to
    // decide whether to open the keyboard next.
    private boolean open1 = false;//日期
    private boolean open2 = false;
    // Package-private so DistanceUpdateCallback can dismiss it. It is created at the end of
    // onCreate, before any confirm dialog can be shown.
    Dialog loadingDialog;//修改里程后的加载框
    /**
     * 车辆的信息的，最新的车牌号，购车日期，VehicleID等
     */
    PriviRaDetailModel car;
    // Set from the record's distance just before an update request and sent as the old mileage.
    private String olddis = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_carmaintenanceaddlist);
        setStatusBar(getResources().getColor(R.color.gray));
        // The extras are read before initView and initData because the title, the delete icon and
        // the pre-filled fields depend on Main and intoType. The save handler calls car.getPKID()
        // without a null check, so the "car" extra is expected to be present.
        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        Main = (MaintenanceRecords) getIntent().getSerializableExtra("MaintenanceRecords");
        intoType = getIntent().getIntExtra("maintenceaddtype", 0);
        initView();
        initData();

        loadingDialog = DialogUtil.createLoadingDialog(this);
    }

    private void initData() {
        mCheckBy = new CarMaintenanceAddListAdapter(this);
        addby_type_list.setAdapter(mCheckBy);
        mAddbyDao = new MaintenanceDao(this);

        // The project list arrives asynchronously; the edit pre-fill below runs at once without
        // waiting for it.
        mAddbyDao.getMaintenanceProjects(new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse result) {

                // result is used without a null check. A reply without this key leaves the adapter
                // unchanged.
                if (result.has("MaintenanceProjects")) {
                    mByType = result.getList("MaintenanceProjects",new MaintenanceProjects());
                    // The LinkedHashMap keeps the server's order, keyed by package type. Two
                    // projects with the same package type keep the first one's position but take
                    // the later one's name.
                    LinkedHashMap<String, String> map = new LinkedHashMap<>();
                    for (MaintenanceProjects projects : mByType) {
                        map.put(projects.getPackageType(), projects.getZhName());
                    }
                    mCheckBy.setmByType(map);
                    mCheckBy.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure() {
            }
        });
        if (Main != null) {
            // String concatenation turns the numeric distance into text. A saved distance of 0
            // becomes "0", which the save handler rejects until a new mileage is entered.
            tripDistance = Main.getDistance() + "";
            mByTime = cn.DorteMex.util.DateUtil.formatDate(Main.getBaoYangDateTime());
            addby_lc.setText(tripDistance + " km");
            addby_time.setText(mByTime);
            addby_lc.setText(tripDistance + "km");
            mCheckBy.setnewmByType(Main.getBaoYangTypes());
        } else {
            addby_lc.setHint("请选择保养时的里程");
            addby_time.setHint("请选择做保养的时间");
        }
    }

    private void initView() {
        mMc_left_back = (LinearLayout) findViewById(R.id.page_left_back);
        page_right_delete = (LinearLayout) findViewById(R.id.page_right_delete);
        page_right_delete.setOnClickListener(this);
        mMc_title = (TextView) findViewById(R.id.page_title);
        mMc_title.setText((Main == null ? "添加" : "编辑") + "保养记录");
        addby_time = (TextView) findViewById(cn.DorteMex.android.R.id.addby_time);
        addby_lc = (TextView) findViewById(cn.DorteMex.android.R.id.addby_lc);
        addby_type_list = (ListView) findViewById(cn.DorteMex.android.R.id.addby_type_list);
        addby_btn = (TuhuBoldTextView) findViewById(cn.DorteMex.android.R.id.addby_btn);
        mMc_left_back.setOnClickListener(this);
        addby_btn.setOnClickListener(this);
        addby_time.setOnClickListener(this);
        addby_lc.setOnClickListener(this);
        // The delete icon depends only on intoType being 1, not on whether Main is set.
        if (intoType == 1) {// 编辑状态显示删除图标
            page_right_delete.setVisibility(View.VISIBLE);
        } else {
            page_right_delete.setVisibility(View.GONE);
        }
        // Tags the save button for Sensors Analytics with sourceElement "add" or "edit", depending
        // on Main. The catch is needed because JSONObject.put declares JSONException.
        SensorsDataAPI.sharedInstance().setViewID(addby_btn,"maintenanceRecords_add_save");
        try {
            JSONObject properties = new JSONObject();
            properties.put("sourceElement", Main == null ? "add" : "edit");
            SensorsDataAPI.sharedInstance().setViewProperties(addby_btn, properties);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断车辆 是编辑还是添加方法
     * 调用接口前判断
     * pkid 如果为空，就走添加的方法
     * 如果不为空就走编辑的方法
     */
    private boolean isEditOrAddMethod(PriviRaDetailModel car) {
        // Returns true for a non-empty PKID and false for a null or empty one. The emptiness check
        // is logged first.
        boolean is_ = false;

        String pkid = car.getPKID();
        LogUtil.e("TextUtils.isEmpty(pkid):" + TextUtils.isEmpty(pkid));
        if (!TextUtils.isEmpty(pkid)) {
            is_ = true;
        } else {
            is_ = false;
        }
        return is_;
    }

    /**
     * @param isEdit 编辑的方法 true 是编辑 false 是添加
     * @Function 设置参数
     */
    @SuppressWarnings("unused")
    private AjaxParams setParams(PriviRaDetailModel car, boolean isEdit) {
        // Fills AjaxParams from the car's fields. The liYang ID is put under both "liYangID" and
        // "LIYANGID", which are separate keys.
        AjaxParams params = new AjaxParams();
        params.put("CarID", car.getPKID());
        params.put("ProductID", car.getVehicleID()); // 车辆ID

        params.put("paiLiang", car.getPaiLiang()); // 排量
        params.put("nian", car.getNian()); // 年
        params.put("liYangID", car.getLiYangID()); // liyangID

        params.put("TotalMileage", car.getTripDistance()); // 行驶里程
        params.put("SalesName", car.getLiYangName());// liyangname
        params.put("PeltaVikForSingle", car.getPeltaVikForSingle());
        params.put("TID", car.getTID());
        params.put("LIYANGID", car.getLiYangID());// liyangid
        params.put("CarNumber", car.getCarNumber()); // 车牌号
        if (car.getOnRoadMonth() != null) {// 购车日期
            // A value such as "A-B" gives BuyYear "A" and BuyMonth "B". A value without "-" adds
            // neither. With nothing after the dash, split drops the trailing empty part and index
            // 1 throws; the exception is caught after BuyYear has already been added.
            if (car.getOnRoadMonth().contains("-")) {
                try {
                    params.put("BuyYear", car.getOnRoadMonth().split("-")[0]);// 购车年份
                    params.put("BuyMonth", car.getOnRoadMonth().split("-")[1]);// 购车月份
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        params.put("userID", UserUtil.getInstance().getUserId(this)); // userID

        // Sent as "true" for every car.
        params.put("isDefaultCar", "true");
        return params;
    }

    /**
     * 显示里程修改的提示框，确认后刷新车辆信息
     */
    private void showChangeDistanceDialog(String msg) {
        // Shown when a save gets code 2. Confirming opens the loading dialog and refreshes the car
        // list; the refresh callback then closes the screen.
        new CommonAlertDialog.Builder(this)
                .setStyle(8)
                .setContent(msg)
                .setConfirmListener(dialog -> {
                    loadingDialog.show();
                    mAddbyDao.refreshCarList(this, new DistanceUpdateCallback(this));
                })
                .create()
                .show();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The ids are matched against two R classes, cn.DorteMex.android.R and cn.dortemex.kf.R.
        int id = v.getId();
        if (id == R.id.page_left_back) {
            onBackPressed();
        } else if (id == cn.DorteMex.android.R.id.addby_time) {
            EditOnRoad();
        } else if (id == cn.DorteMex.android.R.id.addby_lc) {
            EditDistance();
        } else if (id == R.id.page_right_delete) {
            showDeleteDialog();
        } else if (id == cn.DorteMex.android.R.id.addby_btn) {
            // Checks run in this order: date, distance, non-zero distance, checked types. The
            // first failure shows a toast and returns, and the click is tracked before each return
            // so every path records it once.
            final String mendTypes = mCheckBy.getCheckType();//保养项目
            if ("".equals(mByTime)) {
                NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "请选择保养时间", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if ("".equals(tripDistance)) {
                NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "请选择行驶里程", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if ("0".equals(tripDistance)) {
                NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "行驶里程不能为0", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            if ("".equals(mendTypes)) {
                NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "请选择保养项目", false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            String pkid = car.getPKID();

            // When the car has no PKID, the default car's PKID from ModelsManager is used. If
            // there is no default car, pkid stays null or empty and is sent that way.
            if ("".equals(pkid) || pkid == null) {
                PriviRaDetailModel defaultCar = ModelsManager.getInstance().getDefaultCar();
                if (defaultCar != null) {
                    pkid = defaultCar.getPKID();
                }
            }
            // 车辆id
            String carID = car.getVehicleID();
            // The update sends the record's original date and distance together with the new date,
            // distance and types.
            if (null != Main) {// 修改保养的记录
                String dis = Main.getDistance() + "";// 老的里程
                olddis = dis;
                String oldtime = Main.getBaoYangDateTime();// 老的 时间
                mAddbyDao.updateMaintenanceRecord(oldtime, pkid, carID, mendTypes, mByTime, tripDistance, olddis, new RequestCallback() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        if (result.isSuccessful()) {
                            NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "修改保养记录成功", false);
                            // The screen closes with RESULT_OK only when the server reports
                            // success.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // Code 2 asks the user to confirm a mileage change. Other failures
                            // show a toast.
                            if (result.getCode() == 2) {
                                showChangeDistanceDialog(result.getMessage());
                            } else {
                                // An empty server message falls back to the fixed failure text.
                                NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, TextUtils.isEmpty(result.getMessage()) ? "修改保养记录失败" : result.getMessage(), false);
                            }
                        }
                    }
                    @Override
                    public void onFailure() {
                        NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "修改保养记录失败", false);
                    }
                });
            } else {// 添加保养记录
                // The add path handles code 2 the same way as the update path, but it sends no old
                // values.
                mAddbyDao.addMaintenanceRecord(pkid, carID, mendTypes, mByTime, tripDistance, new RequestCallback() {
                    @Override
                    public void onSuccess(ApiResponse result) {
                        if (result.isSuccessful()) {
                            NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "添加保养记录成功", false);
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            if (result.getCode() == 2) {
                                showChangeDistanceDialog(result.getMessage());
                            } else {
                                NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, TextUtils.isEmpty(result.getMessage()) ? "添加保养记录失败" : result.getMessage(), false);
                            }
                        }
                    }
                    @Override
                    public void onFailure() {
                        NotifyMsgHelper.showToast(CarMaintenanceAddListActivity.this, "添加保养记录失败", false);
                    }
                });
            }
        }
        // Tracks every click that reaches this point, including back, picker, keyboard and delete
        // taps.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onDateSelected(String dateTime) {
        LogUtil.e("--------dateTime" + dateTime);
        // A changed date is stored and clears open2. Because open1 is already true after the
        // picker opened, the mileage keyboard opens next. Picking the same date sets open2, and
        // nothing else opens.
        if (!dateTime.equals( mByTime)) {
            addby_time.setText(dateTime);
            mByTime = dateTime;
            open2 = false;
            LogUtil.e("--------dateTime" + dateTime + "mByTime" + mByTime);
        }else {
            open2 = true;
        }

        // dateDickerDialog is not null here, because only the picker built in EditOnRoad calls
        // back.
        dateDickerDialog.dismiss();

        if (open1 && open2) {
            return;
        }
        if (open1 && !open2) {
            EditDistance();
        }
    }

    /**
     * 删除保养记录的对话框
     *
     */
    private void showDeleteDialog() {

        // Both buttons close the dialog first; only the confirm button then calls deleteRecord.
        final DialogBase dialog = new DialogBase(this, cn.DorteMex.android.R.layout.dialog_delete_record);
        //取消 不删除
        dialog.getView().findViewById(cn.DorteMex.android.R.id.bt_delete_no_slect).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.closewindow();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //删除
        dialog.getView().findViewById(cn.DorteMex.android.R.id.bt_delete_go_choose).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                dialog.closewindow();
                deleteRecord();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        dialog.show();
    }

    /**
     * 删除保养项目
     *
     */
    private void deleteRecord() {
        // Delete is keyed by vehicle ID and the original date and distance. It is reachable only
        // with intoType 1 and assumes Main is non-null.
        String mPkid = car.getVehicleID();

        String time = Main.getBaoYangDateTime();// 保养时间

        // Only a successful reply closes the screen. An unsuccessful reply or a failure leaves it
        // open with no message.
        mAddbyDao.deleteMaintenanceRecord(mPkid, time, Main.getDistance() + "", new RequestCallback() {
            @Override
            public void onSuccess(ApiResponse result) {
                if (result != null && result.isSuccessful()) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
            @Override
            public void onFailure() {
            }
        });

    }

    /**
     * 输入里程的键盘
     */
    private void EditDistance() {
        // Setting open2 stops onDateSelected from reopening the keyboard unless a new date resets
        // the flag. The date picker is dismissed so only one bottom sheet is shown.
        open2 = true;
        if (dateDickerDialog != null) {
            dateDickerDialog.dismiss();
        }
        // The keyboard dialog is built once and reused. Bottom gravity and full width are set only
        // when it is first built; each call refreshes the car and the current mileage.
        if (keyBoardDialog != null) {
            keyBoardDialog.setCar(car);
            keyBoardDialog.setCarLC(tripDistance);
            keyBoardDialog.show();
        }else {
            keyBoardDialog = new KeyBoardDialog(this, R.style.myDialogTheme21, this);
            keyBoardDialog.setCar(car);
            keyBoardDialog.setCarLC(tripDistance);
            Window window = keyBoardDialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            keyBoardDialog.show();
            // The full width is written to the window's attributes after show().
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
        }

    }

    /**
     * 输入道路时间的dialog
     */
    private void EditOnRoad() {
        // open1 is set here and never cleared, so every later date change leads on to the mileage
        // keyboard. Any open keyboard is dismissed first.
        open1 = true;
        if (keyBoardDialog != null) {
            keyBoardDialog.dismiss();
        }
        // A new picker is built on every tap and is given the current mByTime; the previous
        // instance is dropped.
        dateDickerDialog = null;
        dateDickerDialog = new NewDateDickerDialog(this, R.style.myDialogTheme21, mByTime, false, false, true);
        dateDickerDialog.setIClick(this);
        dateDickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dateDickerDialog.setCanceledOnTouchOutside(true);
        Window window = dateDickerDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dateDickerDialog.show();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    @Override
    public void keyBoardEnsure(String mileage) {
        // An empty entry clears the label but keeps the previous tripDistance, so an earlier value
        // is still the one saved.
        if (!TextUtils.isEmpty(mileage)) {
            addby_lc.setText(mileage + " km");
            tripDistance = mileage;
        } else {
            addby_lc.setText("");
            addby_lc.setHint(" 请选择保养时的里程");
        }
        keyBoardDialog.dismiss();
        if (open1) {
        }

    }

    @Override
    public void keyBoardEnsure2(String mileage) {
        // Unlike keyBoardEnsure, this sets tripDistance to the entry as given, even "" or "0", and
        // leaves the dialog open. The label shows only a non-empty, non-zero value; entering "0"
        // blanks it and the save handler shows the zero-mileage toast.
        if (!TextUtils.isEmpty(mileage) && !TextUtils.equals("0", mileage)) {
            addby_lc.setText(mileage + " km");
        } else {
            addby_lc.setText("");
            addby_lc.setHint(" 请选择保养时的里程");
        }
        tripDistance = mileage;
    }
}
