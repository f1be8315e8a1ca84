/*
 * Shows a car's maintenance records in a list that can be switched between all records, records
 * flagged by isIsTuhuRecord, and the rest. initView takes the car from the "car" intent extra or
 * the default car, sets up the list and asks MaintenancePresenter to load records. The presenter
 * answers through setMaintenanceRecordData, which splits the records into three lists and shows
 * the full one via setRecordType. Adding or editing a record opens CarMaintenanceAddListActivity
 * for a result, and a successful result reloads the list one second later.
 */
package cn.DorteMex.Activity.Maintenance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.CarInfoUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceRecordAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRemindBeen;
import cn.DorteMex.Activity.NewMaintenance.presenter.MaintenancePresenter;
import cn.DorteMex.Activity.NewMaintenance.view.MaintenanceView;
import cn.DorteMex.Activity.NewMaintenance.viewHolder.MaintenanceRecordViewHolder;
import cn.DorteMex.Activity.NewMaintenance.maintenanceView.FullyLinearLayoutManager;
import cn.DorteMex.Activity.NewMaintenance.widget.SelectMaintenanceRecordPop;
import cn.DorteMex.Activity.stores.detail.widget.HorizontalDividerItemDecoration;
import cn.DorteMex.Activity.util.OrderNavigator;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.MaintenanceRecords;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.ImageLoader;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@Router(value = {"/carProfile/maintenanceRecords"}, interceptors = {"login",
        "carLevel", "maintRecordAbTest"})
public class CarMaintenanceListActivity extends BaseRxActivity
        implements MaintenanceView,
        View.OnClickListener, MaintenanceRecordViewHolder.OnItemClickListener {

    // Request code shared by the add and edit flows, so a successful result from either one leads
    // to the same delayed reload in onActivityResult.
    private static final int ADD_MAINTENANCE_RECORD = 1001;
    private RecyclerView recyclerView;
    private PriviRaDetailModel car;

    private MaintenancePresenter recordPresenter;
    private MaintenanceRecordAdapter adapter;
    // allList holds every loaded record, and tuhuList and otherList split it by isIsTuhuRecord;
    // adapters are built on these list objects, which are cleared and refilled in place rather
    // than replaced.
    private List<MaintenanceRecords> allList;
    private List<MaintenanceRecords> tuhuList;
    private List<MaintenanceRecords> otherList;

    private RelativeLayout rlEmpty;
    private RelativeLayout llCarInfo;
    private TextView tvTitle;
    private SelectMaintenanceRecordPop selectMaintenanceRecordPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setNeedHead(false);
        super.onCreate(savedInstanceState);
        setContentView(cn.DorteMex.android.R.layout.activity_new_maintenance_record);
        initView();

    }

    // Set by onItemClick before leaving for an edit or an order detail, and cleared in onResume,
    // so the reset to all records happens once per such trip.
    private boolean isEditAndOrder;

    /**
     * 编辑记录返回后，重新显示全部记录
     */
    @Override
    protected void onResume() {
        if (isEditAndOrder) {
            setRecordType("all");
            isEditAndOrder = false;
        }
        super.onResume();
    }

    private Date date;

    @Override
    public void setCarStatusData(CarStatusBean carStatusData) {

    }

    private void setData(MaintenanceRemindBeen bean,
                         List<MaintenanceRecords> recordsList) {
        rlEmpty.setVisibility(View.GONE);
        // The remind bean's date is read as yyyy-MM-dd, and the hour is set only when parseDate
        // returned a non-null Date.
        date = DateUtil.parseDate(bean.getBaoYangDateTime(), "yyyy-MM-dd");
        if (date != null) {
            date.setHours(12);
        }
        // All three lists are emptied before refilling so a reload does not duplicate entries; for
        // example, 3 records with one flagged give allList 3, tuhuList 1 and otherList 2.
        allList.clear();
        tuhuList.clear();
        otherList.clear();
        allList.addAll(recordsList);
        for (int i = 0; i < recordsList.size(); i++) {
            MaintenanceRecords maintenanceRecords = recordsList.get(i);
            if (maintenanceRecords.isIsTuhuRecord()) {
                tuhuList.add(maintenanceRecords);
            } else {
                otherList.add(maintenanceRecords);
            }
        }
        // Each load switches back to the full list, whatever filter was chosen before.
        setRecordType("all");
    }

    private void setEmpty() {
        llCarInfo.setVisibility(View.GONE);
        rlEmpty.setVisibility(View.VISIBLE);
    }

    public void getData() {
        recordPresenter.loadMaintenanceRecords(this, car);
    }

    @Override
    public void setMaintenanceRecordData(boolean isSuccess, MaintenanceRemindBeen annualRemindBeen,
                                         List<MaintenanceRecords> recordsList) {
        // The list's visibility depends only on the record count, not on isSuccess.
        recyclerView.setVisibility(recordsList == null || recordsList.size() <= 0
                ? View.GONE : View.VISIBLE);
        if (isSuccess) {
            setData(annualRemindBeen, recordsList);
        } else {
            // On failure the car header is hidden and the empty view shown, while the previously
            // loaded lists are left as they were.
            setEmpty();
        }
    }

    // Builds a new adapter over the chosen list and sets the matching title; "all", "tuhu" and
    // "other" are the type keys handled.
    private void setRecordType(String type) {
        if ("all".equals(type)) {
            adapter = new MaintenanceRecordAdapter(this, allList, type, this);
            tvTitle.setText("\u4fdd\u517b\u8bb0\u5f55");
        } else if ("tuhu".equals(type)) {
            adapter = new MaintenanceRecordAdapter(this, tuhuList, type, this);
            tvTitle.setText("\u5c0f\u9e7f\u4fdd\u517b\u8bb0\u5f55");
        } else if ("other".equals(type)) {
            adapter = new MaintenanceRecordAdapter(this, otherList, type, this);
            tvTitle.setText("\u624b\u52a8\u6dfb\u52a0\u7684\u8bb0\u5f55");
        }
        recyclerView.setAdapter(adapter);
        // Header and empty view follow the chosen list's count, so picking a filter with no
        // records shows the empty view even when other lists have records.
        llCarInfo.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        rlEmpty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void showSelectMaintenanceRecordPop() {
        // The popup is created once and reused; its listener passes the picked type to
        // setRecordType.
        if (selectMaintenanceRecordPop == null) {
            selectMaintenanceRecordPop = new SelectMaintenanceRecordPop(this, new SelectMaintenanceRecordPop.RecordSelectListener() {
                @Override
                public void select(String type) {
                    setRecordType(type);
                }
            });
        }

        selectMaintenanceRecordPop.getContentView().measure(0, 0);
        selectMaintenanceRecordPop.getContentView().getMeasuredWidth();
    }

    protected void initView() {
        allList = new ArrayList<>();
        tuhuList = new ArrayList<>();
        otherList = new ArrayList<>();
        recordPresenter = new MaintenancePresenter(this);

        car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
        // Falls back to ModelsManager's default car when no car extra was passed; if that is also
        // null, the header is not filled and no load starts, so the lists stay empty.
        if (car == null) car = ModelsManager.getInstance().getDefaultCar();
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.add).setOnClickListener(this);
        llCarInfo = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.llCarInfo);
        rlEmpty = (RelativeLayout) findViewById(cn.DorteMex.android.R.id.emptyView);
        ImageView carIcon = (ImageView) findViewById(R.id.car_brand_img);
        TextView carName = (TextView) findViewById(cn.DorteMex.android.R.id.car_brand_name);
        tvTitle = findViewById(xcrash.lib.R.id.title);
        tvTitle.setText("\u4fdd\u517b\u8bb0\u5f55");

        recyclerView = (RecyclerView) findViewById(cn.DorteMex.android.R.id.maintenance_record_recycler_view);
        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(this);
        manager.setSmoothScrollbarEnabled(true);
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(TuHuApplication.getInstance())
                .color(androidx.core.content.ContextCompat.getColor(TuHuApplication.getInstance(), R.color.colorF5F5F5)).sizeResId(R.dimen.margin_12).build());
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        if (car != null) {
            ImageLoader.getInstance(getApplicationContext()).loadImage(car.getVehicleLogin(), carIcon);
            carName.setText(CarInfoUtil.getCarDisplayName(car));
            // Loading starts only after the lists and views exist, because the presenter's
            // callback writes into both.
            getData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads, so a cancelled add or edit leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADD_MAINTENANCE_RECORD:
                    // The reload is posted to run 1000 ms later on the handler's looper, not
                    // called at once.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    }, 1000);
                    break;

            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The analytics call after the switch runs for every click, including ids the switch does
        // not handle.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.add:
                Intent intent = new Intent(CarMaintenanceListActivity.this, CarMaintenanceAddListActivity.class);
                intent.putExtra("car", car);
                startActivityForResult(intent, ADD_MAINTENANCE_RECORD);
                overridePendingTransition(BaseActivity.ANIMATION_UP, BaseActivity.NOT_ANIMATION);
                // The add tap is reported under the same element key as edit, told apart by the
                // second argument.
                TrackUtil.reportClickTrackElement("a1.b568.clickElement", "add");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    @Override
    public void onItemClick(View view, MaintenanceRecords records, String orderId) {
        // The flag is set before either branch, so onResume resets to all records whichever screen
        // is opened.
        isEditAndOrder = true;
        // Flagged records open the order detail by orderId; other records open the add screen with
        // the record, the car and maintenceaddtype 1, reusing ADD_MAINTENANCE_RECORD so a
        // successful save reloads the list.
        if (records.isIsTuhuRecord()) {
            OrderNavigator.openOrderDetail(CarMaintenanceListActivity.this, orderId, true, false, -1);
        } else {
            Intent intent = new Intent(CarMaintenanceListActivity.this, CarMaintenanceAddListActivity.class);
            intent.putExtra("MaintenanceRecords", records);
            intent.putExtra("car", car);
            intent.putExtra("maintenceaddtype", 1);
            startActivityForResult(intent, ADD_MAINTENANCE_RECORD);
            overridePendingTransition(R.anim.in_from_bottom, R.anim.hold);
        }
        TrackUtil.reportClickTrackElement("a1.b568.clickElement", "edit");
    }
}
