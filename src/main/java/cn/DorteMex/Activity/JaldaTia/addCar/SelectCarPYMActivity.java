/*
 * Lets the user pick a vehicle's exact model after the brand and series are known. Cars go through
 * a model list (SelectPMFragmentV2) and then a production-year list (SelectYearFragment);
 * motorcycles use one CompleteMotorcycleFragment. onCreate calls initView and then bindData, which
 * reads the car and step settings from the intent and shows the first fragment. A selection either
 * goes straight back to the caller, or goes through setDefaultCar, which saves the car remotely or
 * caches it. From there it either opens the vehicle-completion page or returns the car through
 * chooseCarCallBack. The car, levelStartAt and isSaveIng fields are shared by every step and
 * callback.
 */
package cn.DorteMex.Activity.JaldaTia.addCar;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.monitor.KeyNodeReporter;
import app.router3.Router2;
import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.fragment.CompleteMotorcycleFragment;
import cn.DorteMex.Activity.JaldaTia.addCar.fragment.SelectPMFragmentV2;
import cn.DorteMex.Activity.JaldaTia.addCar.fragment.SelectYearFragment;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.MotorcycleInfoModel;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.viewUtil.CarSelectedIndicatorView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ResultCallback2;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.dialogfragment.HowToChooseDialogFragment;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;

import listeners.OnItemClickListener;

@Router(value = "/carParameters", stringParams = {"searchChannel", "onlyAddModels"}, booleanParams = {"useVehicle", "jumpCompleteCar"}, intParams = {"CurrentItem", "carLevel", "viewStyle"}, objectParams = {"car@cn.DorteMex.domain.PriviRaDetailModel"}, interceptors = {"SELECT_CAR_PYM_AB"})
public class SelectCarPYMActivity extends BaseActivity {
    // Request code for the completion page opened by jumpToUpdateActivity; onActivityResult
    // matches on it and forwards the car that page returns to chooseCarCallBack.
    private static final int REQUEST_CODE_UPDATE_CAR = 1200;
    // Created anew by each replaceFragment call; onBackPressed checks whether it is visible to
    // decide whether back returns to the model list.
    private SelectYearFragment mSelectYearFragment;
    // The vehicle being completed: loaded in bindData, changed by the motorcycle callback and
    // setDefaultCar, and replaced by the result for request 10002.
    private PriviRaDetailModel car;
    // Read from the "carLevel" extra with a default of 5; bindData turns 4 into 5, and the value
    // is sent with each tracking call.
    private int carLevel;
    private ImageView ivCarBrand;
    private TextView tvCarBrand;
    private CarSelectedIndicatorView mSelectedIndicator;
    private THDesignTextView tvLeftTitle;
    private THDesignTextView tvRightTitle;
    private IconFontTextView tvBack;
    private TextView tvTitle;
    private RelativeLayout subheadContainer;
    private LinearLayout viewHowToChoose;
    private SelectPMFragmentV2 selectPMFragment;
    private CompleteMotorcycleFragment motoCycleFragment;
    // When true and the user is logged in, setDefaultCar saves the car through VehicleRepository;
    // otherwise the car is only written to the ModelsManager cache.
    private boolean isBYAdd = true;
    // Guards setDefaultCar against a second save from repeated taps; every exit path (success,
    // failure, local cache) clears it again.
    private boolean isSaveIng;
    private boolean isFromSearch = false;
    // Read from the "onlyAddModels" extra; when true a selection skips saving and goes straight to
    // chooseCarCallBack.
    private boolean onlyAddModel;
    // Read from the "CurrentItem" extra, remapped in bindData and then used only to derive
    // levelStartAt.
    private int currentItem;
    // 等级起点
    private int levelStartAt;
    // The value "addCar" stops the start and finish tracking events and makes levelStartAt 1, or 3
    // when isFromSearch is set.
    private String from;
    // 渠道
    private String source;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_car_pym);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.setLightStatusBar(this);
        // initView must run first, because bindData writes text, images and listeners into the
        // views it looks up.
        initView();
        bindData();
    }

    /**
     * @initView 初始化UI
     */
    private void initView() {
        tvTitle = findViewById(R.id.love_car_common_center_title);
        ivCarBrand = findViewById(R.id.iv_brand_logo);
        tvCarBrand = findViewById(R.id.tv_brand_name);
        subheadContainer = findViewById(R.id.subhead_container);
        tvRightTitle = findViewById(R.id.tv_right_title);
        tvLeftTitle = findViewById(R.id.tv_left_title);
        tvBack = findViewById(R.id.love_car_common_left_back);
        mSelectedIndicator = findViewById(R.id.car_selected_indicator);
        viewHowToChoose = findViewById(R.id.view_how_to_choose);
    }

    /**
     * @bindData 绑定View
     */
    @SuppressLint("SetTextI18n")
    private void bindData() {
        // Without an intent there is no car to show, so the page reports the case and closes.
        if (getIntent() == null) {
            NotifyMsgHelper.showToast(this, "请先选择车型", false);
            KeyNodeReporter.reportInfo("页面初始化：intent为空", FilterRouterAtivityEnums.carParameters.getFormat(), "加车链路");
            this.finish();
            return;
        }
        // Any exception while reading extras resets carLevel, isBYAdd and currentItem to their
        // defaults; the other fields keep what was already read, and car may still be null here.
        try {
            // With "useVehicle" set, the car comes from the JSON string extra "rnVehicle";
            // otherwise it is the serialized "car" extra.
            if (getIntent().hasExtra("useVehicle") && getIntent().getExtras()
                    .getBoolean("useVehicle")) {
                car = JaldaTiaUtil.parsePriviRa(getIntent().getStringExtra("rnVehicle"));
            } else {
                car = (PriviRaDetailModel) getIntent().getSerializableExtra("car");
            }
            carLevel = getIntent().getIntExtra("carLevel", 5);
            isBYAdd = getIntent().getBooleanExtra("isBYAdd", true);
            currentItem = getIntent().getIntExtra("CurrentItem", 0);
            source = getIntent().getStringExtra("source");
            from = getIntent().getStringExtra("from");
            isFromSearch = getIntent().getBooleanExtra("isFromSearch", false);
            onlyAddModel = getIntent().getBooleanExtra("onlyAddModels", false);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            // 到这里来的等级强制为首个
            carLevel = 5;
            isBYAdd = true;
            currentItem = 0;
        }
        // Fallback when the intent carried no car: look it up in ModelsManager by
        // pageVehicleClass.
        if (car == null) {
            car = ModelsManager.getInstance().getCarById(pageVehicleClass);
        }
        // The page cannot work without a car, so it shows a toast, reports the intent extras and
        // closes.
        if (car == null) {
            NotifyMsgHelper.showToast(this, "请先选择车型", false);
            KeyNodeReporter.reportInfoWithBundle("页面初始化：未获取到车型信息", FilterRouterAtivityEnums.carParameters.getFormat(), getIntent().getExtras(), "加车链路");
            this.finish();
            return;
        }
        // Level 4 becomes 5 and is written back into the intent, so the bundles built later from
        // getIntent().getExtras(), and the result intent that copies them, carry 5 as well.
        if (carLevel == 4){
            carLevel = 5;
            getIntent().putExtra("carLevel", 5);
        }
        // Indexes 1 and 2 are swapped. For example, CurrentItem 1 becomes 2, which gives
        // levelStartAt 5 and opens the year list at once.
        if (currentItem == 1) {
            currentItem = 2;
        } else if (currentItem == 2) {
            currentItem = 1;
        }
        // Above 2, the first field the car lacks picks the step: no displacement gives 0, no TID
        // gives 1, no year gives 2. If all three are present the index stays above 2, and
        // levelStartAt keeps its default of 0 unless from is "addCar".
        if (currentItem > 2) {
            if (TextUtils.isEmpty(car.getPaiLiang())) {
                currentItem = 0;
            } else if (TextUtils.isEmpty(car.getTID())) {
                currentItem = 1;
            } else if (TextUtils.isEmpty(car.getNian())) {
                currentItem = 2;
            }
        }
        // Maps the step index to the starting level: 0 to 3, 1 to 4, 2 to 5. levelStartAt 1 shows
        // the full indicator, and 5 skips straight to the year list.
        if (currentItem == 0) {
            levelStartAt = 3;
        } else if (currentItem == 1) {
            levelStartAt = 4;
        } else if (currentItem == 2) {
            levelStartAt = 5;
        }
        // An "addCar" flow overrides the level (3 from search, 1 otherwise) and logs no start
        // event; every other flow logs a manual-selection start event with the car's brand, series
        // and ids.
        if (TextUtils.equals(from, "addCar") && isFromSearch) {
            levelStartAt = 3;
        } else if (TextUtils.equals(from, "addCar")) {
            levelStartAt = 1;
        } else {
            TrackForCarAddBean bean = new TrackForCarAddBean(carLevel + "", levelStartAt + "", "开始", car.getPKID(), source);
            bean.mCarBrand = TextUtil.nullToEmpty(car.getBrand()).trim();
            bean.mCarSeries = car.getCarName();
            bean.mVehicleId = car.getVehicleID();
            bean.vehicleClass = car.getVehicleClass();
            bean.mType = "手动选车";
            JaldaTiaUtil.trackCarAddEvent(bean);
        }
        tvTitle.setText("选择车型");
        tvLeftTitle.setText("排量");
        tvRightTitle.setText("款型");
        tvRightTitle.setVisibility(View.VISIBLE);
        GlideImageLoader.with(this).loadImage(car.getVehicleLogin(), ivCarBrand);
        tvCarBrand.setText(ModelsManager.getInstance().getDisplayName(car));
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        viewHowToChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HowToChooseDialogFragment.newInstance(1).show(getSupportFragmentManager());
            }
        });
        // Motorcycles use the single motorcycle picker; every other vehicle class gets the
        // two-step model and then year flow.
        if (JaldaTiaUtil.isMotorcycleType(car.getVehicleClass())) {
            motorcycleFragment();
        } else {
            // The fragment receives a copy of the intent extras with the resolved car added under
            // "car", so a null extras bundle is replaced with an empty one first.
            Bundle bundle = getIntent().getExtras();
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putSerializable("car", car);
            // selectPMFragment is assigned inside the add call, so the show call and the listener
            // below already see the new instance.
            getSupportFragmentManager().beginTransaction().add(R.id.select_detail_vehicle_info,
                    selectPMFragment = SelectPMFragmentV2.newInstance(bundle)).show(selectPMFragment).commitAllowingStateLoss();
            // Choosing a model opens the year list for that model at once.
            selectPMFragment.setOnItemClickListener(new OnItemClickListener<PriviRaDetailModel>() {
                @Override
                public void onItemClick(PriviRaDetailModel model) {
                    JaldaTiaUtil.trackCarAdd(car, carLevel, levelStartAt + "", 2, source);
                    // 选择车型后，马上跳转到选择年份的界面，这个跳转逻辑名字是为的选款型；
                    replaceFragment(model);
                }
            });
            // levelStartAt 5 opens the year list straight away with the incoming car, and
            // replaceFragment sets the indicator itself; otherwise the indicator starts at step 3
            // of 4, or at levelStartAt when that is 1.
            if (levelStartAt == 1) {
                mSelectedIndicator.setIndicator(levelStartAt, 4, 3);
            } else if (levelStartAt == 5) {
                replaceFragment(car);
            } else {
                mSelectedIndicator.setIndicator(3, 4, 3);
            }
        }
        // When levelStartAt is below 2 and an index below 3 is tapped, the page returns RESULT_OK
        // with "indicatorIndex" so the caller can reopen that earlier step; any other tap acts as
        // back. Example: levelStartAt 1, tap 2 gives a result with indicatorIndex 2.
        mSelectedIndicator.setOnItemClickListener(new OnItemClickListener<Integer>() {
            @Override
            public void onItemClick(Integer integer) {
                boolean normal = levelStartAt < 2;
                if (normal && integer < 3) {
                    // Stops a second result from being set while the activity is already closing.
                    if (isFinishing()) {
                        return;
                    }
                    Intent data = new Intent();
                    data.putExtras(getIntent());
                    data.putExtra("indicatorIndex", integer);
                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    onBackPressed();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // If the year list is shown over the model list, back removes it and restores the
        // model-list titles, brand name and indicator instead of leaving the page.
        if (selectPMFragment != null && mSelectYearFragment != null && mSelectYearFragment.isVisible()) {
            getSupportFragmentManager().beginTransaction().remove(mSelectYearFragment).show(selectPMFragment).commitAllowingStateLoss();
            tvTitle.setText("选择车型");
            tvCarBrand.setText(ModelsManager.getInstance().getDisplayName(car));
            tvLeftTitle.setText("排量");
            tvRightTitle.setText("款型");
            tvRightTitle.setVisibility(View.VISIBLE);
            if (levelStartAt == 1) {
                mSelectedIndicator.setIndicator(levelStartAt, 4, 3);
            } else {
                mSelectedIndicator.setIndicator(3, 4, 3);
            }
        } else {
            super.onBackPressed();
            // Turns off the exit animation when the page really closes.
            overridePendingTransition(0, 0);
        }
    }

    // The motorcycle picker is a single step, so the subhead is hidden; the indicator appears only
    // when levelStartAt is 1, as 3 steps.
    public void motorcycleFragment() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("car", car);
        if (levelStartAt == 1) {
            mSelectedIndicator.setVisibility(View.VISIBLE);
            mSelectedIndicator.setIndicator(levelStartAt, 3, 3);
        } else {
            mSelectedIndicator.setVisibility(View.GONE);
        }
        getSupportFragmentManager().beginTransaction().add(R.id.select_detail_vehicle_info,
                motoCycleFragment = CompleteMotorcycleFragment.newInstance(bundle)).show(motoCycleFragment).commitAllowingStateLoss();
        tvTitle.setText("选择车型");
        tvCarBrand.setText(ModelsManager.getInstance().getDisplayName(car));
        subheadContainer.setVisibility(View.GONE);
        motoCycleFragment.setOnItemClickListener(new ResultCallback2<MotorcycleInfoModel>() {
            @Override
            public void onResult(MotorcycleInfoModel motorcycleInfo) {
                // A null result is ignored. Otherwise displacement, year, TID, name and both
                // default values are copied onto the shared car and its property list is cleared
                // before tracking.
                if (motorcycleInfo != null) {
                    car.setPaiLiang(motorcycleInfo.getDisplacement());
                    car.setNian(motorcycleInfo.getProductYear());
                    car.setTID(motorcycleInfo.getTid());
                    car.setLiYangName(motorcycleInfo.getDisplayName());
                    car.setPeltaVikForSingle(motorcycleInfo.getDefaultPeltaVik());
                    car.setSpecialPeltaVikForSingle(motorcycleInfo.getDefaultPeltaVikSpecial());
                    //清理扩展参数
                    car.setPropertyList("");
                    JaldaTiaUtil.trackCarAdd(car, carLevel, levelStartAt + "", 2, source);

                    // Same split as for cars: onlyAddModel returns the car at once, and every
                    // other case goes through saving.
                    if (onlyAddModel) {
                        chooseCarCallBack(car);
                    } else {
                        setDefaultCar(car);
                    }
                }
            }
        });
    }

    /**
     * @replaceFragment 切换Fragment
     */
    @SuppressLint("SetTextI18n")
    public void replaceFragment(PriviRaDetailModel model) {
        // A null model is reported and ignored, so the current fragment stays on screen.
        if (model == null) {
            KeyNodeReporter.reportInfo("切换Fragment：车型为空", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "加车链路");
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("car", model);
        // Moves the indicator to step 4 of 4 while keeping the same start point as the model list.
        if (levelStartAt == 1) {
            mSelectedIndicator.setIndicator(levelStartAt, 4, 4);
        } else {
            mSelectedIndicator.setIndicator(3, 4, 4);
        }
        // Adds a fresh year fragment and hides the model list; onBackPressed later removes this
        // fragment and shows the list again.
        getSupportFragmentManager().beginTransaction().add(R.id.select_detail_vehicle_info, mSelectYearFragment = SelectYearFragment.newInstance(bundle))
                .hide(selectPMFragment)
                .show(mSelectYearFragment)
                .commitAllowingStateLoss();

        tvTitle.setText("选择年产");
        tvLeftTitle.setText("生产年份");
        tvRightTitle.setVisibility(View.GONE);
        // The header shows the display name followed by the chosen model's LiYangName.
        tvCarBrand.setText(ModelsManager.getInstance().getDisplayName(model) + " " + model.getLiYangName());
        mSelectYearFragment.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(String year) {
                // The picked year is written into the model before it is tracked and returned, so
                // both see the complete selection.
                model.setNian(year);
                JaldaTiaUtil.trackCarAdd(model, carLevel, levelStartAt + "", 1, source);
                if (onlyAddModel) {
                    //清理扩展参数
                    model.setPropertyList("");
                    chooseCarCallBack(model);
                } else {
                    setDefaultCar(model);
                }
            }
        });
    }

    // Saves the picked car, or only caches it, and then moves on to the completion page or the
    // result. The isSaveIng flag makes extra calls return while a save is running.
    private void setDefaultCar(PriviRaDetailModel car) {
        if (isSaveIng) {
            return;
        }
        isSaveIng = true;
        // 非摩托车且未保存过的车型设为默认车
        if (!JaldaTiaUtil.isMotorcycleType(car.getVehicleClass())) {
            // Only a car that is not a motorcycle and has no PKID yet (never saved) is marked as
            // the default car.
            if (TextUtils.isEmpty(car.getPKID())) {
                car.setIsDefaultCar(true);
            }
        }
        //清理扩展参数
        car.setPropertyList("");
        // The remote save runs only when isBYAdd is set and checkLoggedIn returns true; otherwise
        // the car is only cached locally.
        if (isBYAdd && UserUtil.getInstance()
                .checkLoggedIn(this)) {
            new VehicleRepository(this).addOrUpdateCarFromHistory(car, "selectVehicle", new callback.ResultCallback2<AddOrUpdateCarBean>() {

                @Override
                public void onSuccess(AddOrUpdateCarBean bean) {
                    // The flag is cleared first, so the user can select again whatever happens
                    // next.
                    isSaveIng = false;
                    if (bean != null) {
                        // A newly added car takes the server's id and the current time in
                        // milliseconds, as a string, for its last update time; the cache is then
                        // refreshed from the updated car.
                        if (TextUtils.isEmpty(car.getPKID())) {
                            car.setPKID(bean.getCarId());
                            car.setLastUpDateTime(System.currentTimeMillis() + "");
                        }
                        //本地化 priviRa
                        ModelsManager.getInstance().updateCachedVehicle(JaldaTiaUtil.toVehicleModel(car));

                        //加车成功，跳转到车辆信息完善页面
                        if (FilterRouterAtivityEnums.MyGarageActivity.getFormat().equals(source)
                                || FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat().equals(source)
                                || getIntent().getBooleanExtra("jumpCompleteCar", false)) {
                            // Garage sources, or the "jumpCompleteCar" extra, open the completion
                            // page, and the result comes back through onActivityResult; all other
                            // sources return the car now.
                            jumpToUpdateActivity(car);
                        } else {
                            chooseCarCallBack(car);
                        }
                    }
                }

                @Override
                public void onFailure(String errorMsg) {
                    // On failure the page stays open; a message is shown only when the error text
                    // is not empty.
                    isSaveIng = false;
                    if (!TextUtils.isEmpty(errorMsg)) {
                        NotifyMsgHelper.showMessage(SelectCarPYMActivity.this, errorMsg);
                    }
                }
            });
        } else {
            //本地化 priviRa
            isSaveIng = false;
            // Local path: the cache is updated and the car is returned without any network call.
            ModelsManager.getInstance().updateCachedVehicle(JaldaTiaUtil.toVehicleModel(car));

            chooseCarCallBack(car);
        }
    }

    // Final step of every selection path: it logs a finish event (except for "addCar") and returns
    // the original extras plus the car, both serialized and as "rnVehicle" JSON.
    private void chooseCarCallBack(PriviRaDetailModel car) {
        if (car == null) {
            KeyNodeReporter.reportInfo("页面回调：车型为空", FilterRouterAtivityEnums.carParameters.getFormat(), "加车链路");
            return;
        }

        if (!TextUtils.equals(from, "addCar")) {
            TrackForCarAddBean bean = new TrackForCarAddBean(carLevel + "", levelStartAt + "", "完成", car.getPKID(), source);
            // The finished level is reported as "2" when the car has only two levels, otherwise as
            // carLevel.
            bean.mLevelFinished = car.isOnlyHasTwo() ? "2" : (carLevel + "");
            bean.mContent = JaldaTiaUtil.getDisPlayName(car);
            bean.mCarBrand = car.getCarBrand();
            bean.mCarSeries = car.getCarName();
            bean.mVehicleId = car.getVehicleID();
            bean.mTid = car.getTID();
            bean.vehicleClass = car.getVehicleClass();
            bean.mType = "手动选车";
            JaldaTiaUtil.trackCarAddEvent(bean);
        }

        // Stops a second setResult and finish when another path has already closed the page.
        if (isFinishing()) {
            return;
        }
        Intent data = new Intent();
        data.putExtras(getIntent());
        data.putExtra("car", car);
        data.putExtra("rnVehicle", JsonUtil.toJson(JaldaTiaUtil.toUserVehicleModel(car)));
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * 跳转到车型选完后的页面
     */
    private void jumpToUpdateActivity(PriviRaDetailModel car) {
        if (car == null) {
            return;
        }
        // The completion page gets every intent extra plus the car, its VehicleModel JSON, its
        // PKID as "carId" and viewStyle 1; it is opened for a result with REQUEST_CODE_UPDATE_CAR.
        final Bundle bundle = new Bundle();
        bundle.putAll(getIntent().getExtras());
        bundle.putSerializable("car", car);
        bundle.putString("vehicleInfo", JsonUtil.toJson(JaldaTiaUtil.toVehicleModel(car)));
        bundle.putSerializable("carId", car.getPKID());
        bundle.putInt("viewStyle", 1);
        Router2.fromUrl(FilterRouterAtivityEnums.fillInVehicleCondition.getFormat()).withBundle(bundle).requestCode(REQUEST_CODE_UPDATE_CAR).navigate(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The completion page's result is read from a serialized "car" first, then from a "data"
        // VehicleModel JSON. If neither is present, or the JSON fails to parse (reported), the
        // current car is used.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_UPDATE_CAR) {
            // 完善车辆信息页面
            if (data == null) {
                return;
            }
            PriviRaDetailModel currentCar = car;
            if (data.hasExtra("car")) {
                currentCar = (PriviRaDetailModel) data.getSerializableExtra("car");
            }else if (data.hasExtra("data")) {
                String stringExtra = data.getStringExtra("data");
                if (!TextUtils.isEmpty(stringExtra)) {
                    try {
                        VehicleModel vehicleModel = new Gson().fromJson(stringExtra, VehicleModel.class);
                        if (vehicleModel != null) {
                            currentCar = JaldaTiaUtil.fromVehicleModel(vehicleModel);
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                    }
                }
            }
            // The result can still be null, for example when the "car" extra held null. Then the
            // PKID of the page's own car is cleared and the case reported, and the page stays
            // open.
            if (currentCar == null) {
                this.car.setPKID("");
                KeyNodeReporter.reportInfo("页面回调：加车完成页返回时车型为空", FilterRouterAtivityEnums.carParameters.getFormat(), "加车链路");
            } else {
                chooseCarCallBack(currentCar);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1011) {
            if (data == null) {
                return;
            }
            PriviRaDetailModel carCar = (PriviRaDetailModel) data.getSerializableExtra("car");
            chooseCarCallBack(carCar);
        } else if (data != null && requestCode == 10002 && resultCode == RESULT_OK) {
            PriviRaDetailModel getCarResult = (PriviRaDetailModel) data.getSerializableExtra("car");
            if (getCarResult != null) {
                car = getCarResult;
                GlideImageLoader.with(this).loadImage(car.getVehicleLogin(), ivCarBrand);
                tvCarBrand.setText(ModelsManager.getInstance().getDisplayName(car));
                if (selectPMFragment != null) {
                    selectPMFragment.getGroupData(car);
                } else {
                    this.finish();
                }
            }
        }
    }
}
