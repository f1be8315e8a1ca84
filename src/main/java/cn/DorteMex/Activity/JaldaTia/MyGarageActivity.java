/*
 * Shows the user's cars in a pull-to-refresh list and lets them set a default car, delete a car or
 * add one. getData starts the spinner and asks MyGaragePresenter for the list, and the presenter's
 * results come back through the overridden view callbacks (setCarList, checkAddCarLimit,
 * setDefaultCarCallBack, deleteCarCallBack). The shared isChange flag records any change, so that
 * leaving the screen returns a result or opens MyJaldaTiaActivity instead of a plain back. A
 * car-change broadcast, registered in onCreate and unregistered in onDestroy, reloads the list
 * while the screen is in the foreground.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.model.ExpandedFlag;
import app.vehicle.VehicleRepository;
import app.monitor.KeyNodeReporter;
import events.EventDispatcher;
import car.CarListContract;
import receiver.CarChangeBroadcast;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.adapter.MyGarageAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean;
import cn.DorteMex.Activity.home.view.BlackVipPresenter;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.dortemex.android.models.ModelsManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import car.history.MyGaragePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Routed at "/carProfile/cars" behind the "login" interceptor, with isFromMyJaldaTiaActivity
 * declared as a boolean parameter; initView reads that same extra.
 */
@Router(value = "/carProfile/cars",
        booleanParams = "isFromMyJaldaTiaActivity",
        interceptors = "login")
public class MyGarageActivity extends BaseActivity implements CarListContract.CarListView, BlackVipPresenter {
    private SmartRefreshLayout pullRefreshLayout;
    private MyGarageAdapter adapter;
    private MyGaragePresenter myGaragePresent;
    private List<PriviRaDetailModel> priviRaDetailModelList;
    private LinearLayout llNull;
    private THDesignButtonView btnAddCar;
    private TextView tvAddCarHint;
    private static final String CHANGE_CAR_FROM = "MyGarage";
    /**
     * isShow is true only between onResume and onPause, which lets updatePriviRa ignore broadcasts
     * that arrive while the screen is hidden.
     */
    private boolean isChange, isFromMyJaldaTiaActivity, isShow;
    /**
     * Request code passed to addOrUpdateCar and matched again in onActivityResult.
     */
    private int Add_CAR = 1001;
    /**
     * Built with this activity as both context and listener, so its callbacks reach updatePriviRa.
     */
    private CarChangeBroadcast mEltaNoBroadcast = new CarChangeBroadcast(this, this);
    /**
     * Set only by onBackPressed, just before setResultOrIntent, so that method can tell a back
     * press from a default-car selection.
     */
    private boolean isBack = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setContentView(R.layout.activity_my_garage);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        initView();
        // Registered after initView because updatePriviRa calls getData, which needs
        // pullRefreshLayout to exist.
        this.mEltaNoBroadcast.register(this);
    }

    private void initView() {
        isFromMyJaldaTiaActivity = getIntent().getBooleanExtra("isFromMyJaldaTiaActivity", false);
        myGaragePresent = new MyGaragePresenter(this, this);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pullRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        pullRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        ListView listView = findViewById(R.id.listView);
        // The activity keeps its own copy of the cars; finish and the default-car caching search
        // this list, not the adapter.
        priviRaDetailModelList = new ArrayList<>();
        adapter = new MyGarageAdapter(this, myGaragePresent);
        listView.setAdapter(adapter);

        llNull = findViewById(R.id.null_layout);
        btnAddCar = findViewById(R.id.btn_add_car);
        tvAddCarHint = findViewById(R.id.addCarHint);
        btnAddCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ClickUtil.isFastDoubleClick()) {
                    addCar();
                }
            }
        });
        adapter.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A click position beyond the adapter's data is treated as stale: the list is
                // redrawn and nothing is selected.
                if (position >= adapter.getData().size()) {
                    adapter.notifyDataSetChanged();
                    return;
                }
                // Passes true as the last flag, the value that setDefaultCarCallBack's
                // backToResult branch uses to leave the screen.
                myGaragePresent.setDefaultCar(adapter.getData().get(position), position, true);

                CarArchivesTracker.getInstance().trackCarArchivesEvent("点击内容", "设置默认车型(" + adapter.getData().get(position).getPKID() + ")", PreviousClassName, "car_archives_click", "MyGarageActivity", MyGarageActivity.this);
                CarArchivesTracker.getInstance().trackCarArchivesEvent("actionPage", CHANGE_CAR_FROM, PreviousClassName, "car_archives_set_default", "MyGarageActivity", MyGarageActivity.this);
            }
        });
        // Unlike btnAddCar, this row calls addCar without the fast double-click check.
        findViewById(R.id.ll_add_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addCar();
            }
        });

        getData();
    }

    public void getData() {
        // Does nothing once the activity's context is no longer valid.
        if (Util.isContextInvalid(this)) return;
        // autoRefresh only when no refresh is running, so a pull-to-refresh already in progress is
        // not restarted.
        if (!pullRefreshLayout.isRefreshing())
            pullRefreshLayout.autoRefresh();
        myGaragePresent.getCarList();
    }

    @Override
    public void setCarList(List<PriviRaDetailModel> carList) {
        // The spinner is stopped first for both the empty and the filled result.
        pullRefreshLayout.finishRefresh();
        if (carList == null || carList.isEmpty()) {
            isChange = true;
            priviRaDetailModelList.clear();
            adapter.clear();
            adapter.notifyDataSetChanged();

            JaldaTiaUtil.cacheDefaultCarIfDefault(JaldaTiaUtil.findDefaultCar(priviRaDetailModelList), true);
            //无车辆
            llNull.setVisibility(View.VISIBLE);
            btnAddCar.setVisibility(View.GONE);
            tvAddCarHint.setVisibility(View.GONE);
            // An empty list closes the screen at once; because isChange was just set to true, the
            // back press goes through setResultOrIntent with isBack true, unless an adapter
            // animation is running.
            onBackPressed();
        } else {
            // Clear then addAll, so a repeated load replaces the cars instead of appending
            // duplicates.
            priviRaDetailModelList.clear();
            priviRaDetailModelList.addAll(carList);
            adapter.setData(priviRaDetailModelList);

            JaldaTiaUtil.cacheDefaultCarIfDefault(JaldaTiaUtil.findDefaultCar(priviRaDetailModelList), true);

            llNull.setVisibility(View.GONE);
        }
    }

    @Override
    public void checkAddCarLimit(CheckAddCarLimitBean bean) {
        // A null bean, or one without a limit, shows the add button; with a limit the button hides
        // and the hint appears only when a reason text is present.
        if (bean != null && bean.getAddCarLimit()) {
            btnAddCar.setVisibility(View.GONE);
            String addCarLimitReason = bean.getAddCarLimitReason();
            if (TextUtils.isEmpty(addCarLimitReason)) {
                tvAddCarHint.setVisibility(View.GONE);
            } else {
                tvAddCarHint.setVisibility(View.VISIBLE);
                tvAddCarHint.setText(addCarLimitReason);
            }
        } else {
            btnAddCar.setVisibility(View.VISIBLE);
            tvAddCarHint.setVisibility(View.GONE);
        }
    }

    //新增车辆
    private void addCar() {
        CarArchivesTracker.getInstance().trackCarArchivesEvent("点击内容", "新增车型", PreviousClassName, "car_archives_click", "MyGarageActivity", this);
        CarArchivesTracker.getInstance().trackCarArchivesEvent("actionPage", CHANGE_CAR_FROM, PreviousClassName, "car_archives_add", "MyGarageActivity", this);


        // The result of the add flow returns to onActivityResult under Add_CAR.
        ModelsManager.getInstance().addOrUpdateCar(this, getCommonBundle(), Add_CAR);
    }

    private Bundle getCommonBundle(){
        Bundle mBundle = new Bundle();
        mBundle.putString("source", getPvUrl());

        // Fixed options for the add flow; only source and isSuperMembers depend on this screen.
        mBundle.putInt("carLevel", 5);
        mBundle.putBoolean("isBYAdd", true);
        mBundle.putBoolean("jumpCompleteCar", true); //完善车辆信息
        mBundle.putInt("viewStyle",1);
        // Forwards the isSuperMembers flag from this screen's own intent, defaulting to false.
        mBundle.putBoolean("isSuperMembers", getIntent().getBooleanExtra("isSuperMembers", false));
        return mBundle;
    }
    @Override
    public void finish() {
        // finish is reached on every exit path, so listeners always receive isChange, and estimate
        // mileage is fetched for whatever default car the list holds now.
        EventDispatcher.getDefault().post(new ExpandedFlag(isChange));
        new VehicleRepository(context).fetchEstimateMileage(JaldaTiaUtil.findDefaultCar(priviRaDetailModelList), false);
        super.finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 10004 reloads whatever the result code is; 10002, 10003 and Add_CAR reload only
        // on RESULT_OK. Each reload waits 1000 ms and marks the list as changed.
        if (requestCode == 10004) {
            isChange = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    getData();
                }
            }, 1000);
            return;
        }
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == 10003 || requestCode == Add_CAR || requestCode == 10002) {
                    isChange = true;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getData();
                        }
                    }, 1000);
                }
                break;
        }

    }

    @Override
    public void setDefaultCarCallBack(boolean success, PriviRaDetailModel priviRaDetailModel,
                                      int position, boolean backToResult) {

        // A failed call changes nothing. On success, backToResult true leaves the screen, while
        // false only updates the adapter in place.
        if (success) {
            if (backToResult) {
                isChange = true;
                setResultOrIntent();
            } else {
                isChange = true;
                adapter.setDefaultItem();
            }
        }
    }

    @Override
    public void deleteCarCallBack(boolean success, DelUserCarResultBean resultBean, PriviRaDetailModel priviRaDetailModel) {
        if (success && resultBean != null) {
            // Status 1 means the deletion was accepted, so the local copy and the list row are
            // removed; any other status shows the returned description instead.
            if (resultBean.getStatus() == 1) {

                isChange = true;
                deleteDBCar(priviRaDetailModel);
                adapter.deleteItem();
            } else {
                NotifyMsgHelper.showMessage(this, resultBean.getDesc());
            }
        }
    }

    private void deleteDBCar(PriviRaDetailModel priviRaDetailModel) {
        // The local car is deleted only if a record with this vehicle ID exists, and the default
        // car is cleared only when the deleted car was the default.
        if (priviRaDetailModel == null) return;
        String vehicleID = priviRaDetailModel.getVehicleID();
        if (ModelsManager.getInstance().findCarByVehicleId(vehicleID) != null) {
            ModelsManager.getInstance().deleteCarByVehicleId(vehicleID);
        }
        if (priviRaDetailModel.isDefaultCar()) {
            ModelsManager.getInstance().updateDefaultCar(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isShow = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
    }

    private void setResultOrIntent() {
        Intent intent = new Intent();
        // The result always carries position 0, together with the current isChange value.
        intent.putExtra("position", 0);
        intent.putExtra("isChange", isChange);
        String sourceChannel = getIntent().getStringExtra("sourceChannel");
        if (!TextUtils.isEmpty(sourceChannel)) {
            intent.putExtra("sourceChannel", sourceChannel);
        }
        // Three exits: a caller that is MyJaldaTiaActivity gets the intent as a result; a back
        // press returns a result (with extras only for the quickSelectCar channel); otherwise, as
        // after setting a default car from the list, MyJaldaTiaActivity is started instead.
        if (isFromMyJaldaTiaActivity) {
            setResult(RESULT_OK, intent);
        } else if (isBack) {
            if ("quickSelectCar".equals(sourceChannel)) {
                setResult(RESULT_OK, intent);
            } else {
                setResult(RESULT_OK);
            }
        } else {
            intent.setClass(this, MyJaldaTiaActivity.class);
            startActivity(intent);
        }
        // The slide animation is set after the result is set or the activity is started, and
        // before finish.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    @Override
    public void onBackPressed() {
        // A back press during an adapter animation is ignored and reported, so the screen cannot
        // close in the middle of an animation.
        if (adapter != null && adapter.isAnimationIng()) {
            KeyNodeReporter.reportInfo("动画执行期间触发返回事件", FilterRouterAtivityEnums.MyGarageActivity.getFormat(), "我的车库");
            return;
        }
        // Without any change the ordinary back behaviour runs, and no result is set here.
        if (isChange) {
            isBack = true;
            setResultOrIntent();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mEltaNoBroadcast.unregister();
    }

    @Override
    public void updatePriviRa(Intent data) {
        // While the screen is hidden, broadcasts are dropped, and no reload happens when the
        // screen comes back.
        if (!isShow) return;
        if (data != null) {
            // A broadcast whose "from" extra equals CHANGE_CAR_FROM is skipped, and so is one with
            // a null intent; any other source reloads the list.
            if (!CHANGE_CAR_FROM.equals(data.getStringExtra("from"))) {
                getData();
            }
        }
    }


}
