/*
 * Shows the user's cars in a pull-to-refresh list, lets the user pick one as the default car, and
 * hands the resulting current car back to the caller, either as an activity result or by opening
 * the redirectRouter path. getData sends two independent requests through AddOrUpdateCarDao: one
 * refills listCar, which the adapter shares, and one decides whether the add-car entry shows.
 * Tapping a car either starts the completion flow under request code 10002 when a field is
 * missing, or sets that car as default. Results from completion or the garage screen come back
 * through onActivityResult, where mCarModel and defaultCarIsChange record whether the default car
 * moved; finish and onBackPressed read that flag.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsHelper;
import cn.DorteMex.Activity.AutomotiveProducts.flagship.FlagshipBundles;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.adapter.ChangeModelsAdapter;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.abtest.ABTestClient;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.CheckAddCarLimitBean;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.kf.R;

import com.alibaba.fastjson.JSONObject;
import com.android.tuhukefu.callback.StringCallback;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import java.util.ArrayList;
import java.util.List;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import cn.DorteMex.util.TuHuLog;

/**
 * 爱车列表
 */
public class ChangeModelsActivity extends BaseActivity implements
        View.OnClickListener {

    private TextView tv_management_models;
    private LinearLayout llAddCar;
    private LinearLayout llNull;
    private TextView tvAddCarHint;
    private SmartRefreshLayout refreshLayout;
    private List<PriviRaDetailModel> listCar;
    private ChangeModelsAdapter adapter;
    private final int car_history_size = 5;
    /**
     * Request code for the garage screen. It must differ from 10002, which the add and completion
     * flows use, so onActivityResult can tell the two returns apart.
     */
    private final int REQUEST_CODE_MY_GARAGE = 1;

    /**
     * Set when the garage or completion screen returns and the current car no longer matches
     * mCarModel. When true, finish always attaches the current car as a result, and back press
     * follows redirectRouter.
     */
    private boolean defaultCarIsChange;
    private String source;
    /**
     * Read from the intent with a default of 5. initView stores a passed 4 as 5.
     */
    private int carLevel;
    private String redirectRouter;
    /**
     * Snapshot of the current car taken just before the garage screen opens, compared with the
     * current car when it returns.
     */
    private PriviRaDetailModel mCarModel;

    /**
     * A null or empty list shows the empty layout, hides the manage entry and clears the default
     * car in ModelsManager by passing null.
     */
    private void AiCheNull() {
        boolean hasCars = listCar != null && listCar.size() > 0;
        llNull.setVisibility(hasCars ? View.GONE : View.VISIBLE);
        tv_management_models.setVisibility(hasCars ? View.VISIBLE : View.GONE);
        if (!hasCars) {
            ModelsManager.getInstance().updateDefaultCar(null);
        }
    }

    /**
     * 完善爱车信息
     */
    private void completionCar(PriviRaDetailModel priviRaDetailModel, int index) {
        // Passes 10002 as the request code, so the completed car arrives in the first branch of
        // onActivityResult.
        ModelsManager.getInstance().complementCarWithItem(this, priviRaDetailModel, source,
                carLevel, index, 10002);
    }

    @SuppressLint("AutoDispose")
    private void getData() {
        // The refresh animation starts only if none is running. When this is called from
        // onRefresh, the layout is already refreshing.
        if (!refreshLayout.isRefreshing())
            refreshLayout.autoRefresh();
        AddOrUpdateCarDao addOrUpdateCarDao = new AddOrUpdateCarDao(this);
        addOrUpdateCarDao
                .getUserVehicles(new DataCallback<List<UserVehicleModel>>() {
                    @Override
                    public void onFailure(String error) {
                        refreshLayout.finishRefresh();
                        // On failure listCar keeps its previous contents, so a failed reload after
                        // a good one leaves the old list on screen.
                        llNull.setVisibility(listCar.isEmpty() ? View.VISIBLE : View.GONE);
                        tv_management_models.setVisibility(listCar.isEmpty() ? View.GONE : View.VISIBLE);
                        refreshLayout.setVisibility(listCar.isEmpty() ? View.GONE : View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(List<UserVehicleModel> data) {
                        refreshLayout.finishRefresh();
                        // An empty or null response clears listCar: the empty state shows and the
                        // list is hidden.
                        if (data != null && !data.isEmpty()) {
                            // Clearing before addAll makes a reload replace the list instead of
                            // appending to it.
                            if (listCar != null) {
                                listCar.clear();
                            }
                            List<PriviRaDetailModel> priviRaDetailModels = JaldaTiaUtil.toPriviRaList(data);
                            if (priviRaDetailModels != null && !priviRaDetailModels.isEmpty()) {
                                listCar.addAll(priviRaDetailModels);
                                refreshLayout.setVisibility(View.VISIBLE);
                            } else {
                                // If no vehicle converts, listCar stays empty after the clear, and
                                // AiCheNull below shows the empty state.
                                refreshLayout.setVisibility(View.GONE);
                            }

                            // The default car is looked up in the refreshed list, then cached and
                            // synced, so ModelsManager reflects the server's choice.
                            PriviRaDetailModel defaultCarModel = JaldaTiaUtil.findDefaultCar(listCar);
                            JaldaTiaUtil.cacheDefaultCarIfDefault(defaultCarModel,true);
                            new AddOrUpdateCarDao(context).syncCar(defaultCarModel,false);

                            adapter.notifyDataSetChanged();
                            AiCheNull();
                        } else {
                            // A null or empty response empties the shared list in place, so the
                            // adapter and AiCheNull both see zero cars.
                            listCar.clear();
                            adapter.notifyDataSetChanged();
                            AiCheNull();
                            refreshLayout.setVisibility(View.GONE);
                        }
                    }
                });
        addOrUpdateCarDao
                .checkAddCarLimit(new DataCallback<CheckAddCarLimitBean>() {
                    @Override
                    public void onFailure(String error) {
                        llAddCar.setVisibility(View.VISIBLE);
                        tvAddCarHint.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(CheckAddCarLimitBean data) {
                        // Limit reached: the add entry is hidden, and the reason text is shown
                        // only when it is non-empty. With no limit, a null bean or a failure, the
                        // add entry shows and the hint hides.
                        if (data != null && data.getAddCarLimit()) {
                            llAddCar.setVisibility(View.GONE);
                            if (!TextUtils.isEmpty(data.getAddCarLimitReason())) {
                                tvAddCarHint.setVisibility(View.VISIBLE);
                                tvAddCarHint.setText(data.getAddCarLimitReason());
                            } else {
                                tvAddCarHint.setVisibility(View.GONE);
                            }
                        } else {
                            llAddCar.setVisibility(View.VISIBLE);
                            tvAddCarHint.setVisibility(View.GONE);
                        }
                    }
                });
    }

    private void initView() {
        redirectRouter = getIntent().getStringExtra("redirectRouter");
        source = getIntent().getStringExtra("source");
        // A missing extra gives 5, and a passed 4 is stored as 5.
        carLevel = getIntent().getIntExtra("carLevel", 5);
        if (carLevel == 4) {
            carLevel = 5;
        }

        listCar = new ArrayList<>();

        findViewById(R.id.iv_back).setOnClickListener(this);
        refreshLayout = findViewById(R.id.swipeRefreshLayout);
        tv_management_models = findViewById(R.id.tv_management_models);
        tv_management_models.setOnClickListener(this);
        llAddCar = findViewById(R.id.llAddCar);
        llAddCar.setOnClickListener(this);
        tvAddCarHint = findViewById(R.id.addCarHint);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getData();
            }
        });
        llNull = findViewById(R.id.null_layout);
        RecyclerView recyclerView = findViewById(com.dortemex.ab.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds the same listCar instance. getData changes it in place and calls
        // notifyDataSetChanged, so listCar must not be reassigned after this point.
        recyclerView.setAdapter(adapter = new ChangeModelsAdapter(this, listCar));
        adapter.setClickCallback(new StringCallback<PriviRaDetailModel>() {
            @Override
            public void onResult(PriviRaDetailModel model) {
                JSONObject properties = StringUtils.jsonObjectOf(
                        "actionPage", "SwitchDefaultCar");
                TuHuLog.logEvent("car_archives_set_default", properties.toJSONString());

                // -1 means no field is missing. Any other value is the index of the missing field,
                // which is forwarded to the completion screen.
                int index = ModelsManager.getInstance().getMissingFieldIndex(model);

                // Example: with carLevel 5 and index 2 the car goes to completion. With carLevel 3
                // and any index it is set as default straight away.
                if (index != -1) {
                    // 车本身有信息的栏目 需要跳转完善车辆信息
                    if (carLevel == 5) {
                        completionCar(model, index);
                    } else if (carLevel == 4 && (index == 0 || index == 1)) {
                        completionCar(model, index);
                    } else {
                        setDefaultCar(model);
                    }
                } else {
                    setDefaultCar(model);
                }
            }
        });
        getData();
    }

    /**
     * 设为默认车
     */
    private void setDefaultCar(final PriviRaDetailModel model) {
        // A car that is already default needs no request; the result is returned at once.
        if (model.isDefaultCar()) {
            setResult();
        } else {
            AddOrUpdateCarDao addOrUpdateCarDao = new AddOrUpdateCarDao(this);
            addOrUpdateCarDao.setDefaultCar(model,
                    new DataCallback<Boolean>() {
                        @Override
                        public void onFailure(String s) {
                        }

                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            // If the request fails or returns false, nothing changes and the
                            // screen stays open.
                            if (aBoolean) {
                                model.setIsDefaultCar(true);
                                JaldaTiaUtil.cacheDefaultCarIfDefault(model,true);
                                new AddOrUpdateCarDao(context).syncCar(model,false);
                                setResult();
                            }
                        }
                    });
        }
    }

    /**
     * 设置切换车型结果
     */

    private void setResult() {
        // With a redirectRouter the path is opened and this activity is not finished here. Without
        // one, RESULT_OK with the current car is set and the activity finishes.
        if (!TextUtils.isEmpty(redirectRouter)) {
            AppRouter.open(this, redirectRouter, ModelsManager.getInstance().getCurrentCar());
        } else {
            Intent intent = new Intent();
            intent.putExtra("car", ModelsManager.getInstance().getCurrentCar());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void finish() {
        // Runs on every finish, including the one from setResult(). When the list is empty or the
        // default changed, it replaces any earlier result with the current car plus carLevel.
        if (listCar == null || listCar.size() == 0 || defaultCarIsChange) {
            Intent intent = new Intent();
            intent.putExtra("car", ModelsManager.getInstance().getCurrentCar());
            intent.putExtra("carLevel", carLevel);
            setResult(RESULT_OK, intent);
        }
        super.finish();
        // The exit animation runs after super.finish so it applies to this activity's closing
        // transition.
        overridePendingTransition(0, cn.DorteMex.android.R.anim.umeng_socialize_slide_out_from_bottom);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);

        // Completion returned a car, so that car becomes the default. The flag is reset because
        // setDefaultCar reports the outcome itself.
        if (resultCode == RESULT_OK && requestCode == 10002) {
            defaultCarIsChange = false;
            if (intent != null && intent.hasExtra("car")) {
                PriviRaDetailModel model = (PriviRaDetailModel) intent
                        .getSerializableExtra("car");
                setDefaultCar(model);
            }
        } else if (requestCode == REQUEST_CODE_MY_GARAGE
                || requestCode == 10002) {

            // Reached for any garage return, and for a 10002 return that is not RESULT_OK.
            // Example: PKIDs equal but TIDs differ gives true, as does a null current car or no
            // snapshot.
            PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();

            // 判断是否跟原来的默认车一样
            defaultCarIsChange = currentCar == null
                    || mCarModel == null
                    || currentCar.getPKID() == null
                    || !currentCar.getPKID().equals(mCarModel.getPKID())
                    || !currentCar.getTID().equals(mCarModel.getTID());
            // The garage screen may have added, removed or changed cars, so the list is reloaded.
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        // An unchanged, non-empty list goes back normally. Otherwise a redirectRouter is opened
        // instead, without finishing this activity.
        if (listCar != null && !listCar.isEmpty() && !defaultCarIsChange) {
            super.onBackPressed();
        } else {
            if (TextUtils.isEmpty(redirectRouter)) {
                super.onBackPressed();
            } else {
                AppRouter.open(this, redirectRouter, ModelsManager.getInstance().getCurrentCar());
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.llAddCar) {//添加新车入口
            JSONObject properties = StringUtils.jsonObjectOf(
                    "actionPage", "SwitchDefaultCar");
            // The flow is then chosen by source. "/shop", or "/maintenance" with the AddCarProcess
            // test enabled, uses "/selectCar" at level 5; any other source passes its own source
            // and carLevel. Both use request code 10002.
            TuHuLog.logEvent("car_archives_add", properties.toJSONString());

            // 跳转到添加车辆页面
            if (((ABTestClient.getInstance().isEnabled(ABTestCode.AddCarProcess) && TextUtils.equals(source, "/maintenance"))
                    || TextUtils.equals(source, "/shop")))
                ModelsManager.getInstance().addOrUpdateCar(this, getCommonBundle("/selectCar", 5), 10002);
            else
                ModelsManager.getInstance().addOrUpdateCar(this, getCommonBundle(source, carLevel), 10002);
        } else if (id == R.id.tv_management_models) {
            Intent mIntent = new Intent(this, MyGarageActivity.class);
            // The current car is captured before the garage opens, so onActivityResult can detect
            // a change of default.
            mCarModel = ModelsManager.getInstance().getCurrentCar();
            mIntent.putExtra("isSuperMembers", getIntent().getBooleanExtra("isSuperMembers", false));
            startActivityForResult(mIntent, REQUEST_CODE_MY_GARAGE);
        }
        // Click tracking runs for every view this listener handles.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The bundle carries source and carLevel, marks the add as coming from here with isBYAdd, and
     * forwards the caller's isSuperMembers flag.
     */
    private Bundle getCommonBundle(String source, int carLevel) {
        Bundle bundle = FlagshipBundles.createBundle("source", source, "carLevel", carLevel);
        bundle.putBoolean("isBYAdd", true);
        bundle.putBoolean("isSuperMembers", getIntent().getBooleanExtra("isSuperMembers", false));
        return bundle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setNeedHead(false);
        setFinishDh(false);
        setContentView(R.layout.activity_change_models);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this);
        // initView looks up views, so it must follow setContentView. It also starts the first
        // load.
        initView();
    }
}
