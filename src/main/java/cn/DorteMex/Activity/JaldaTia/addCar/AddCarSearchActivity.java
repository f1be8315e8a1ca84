/*
 * Lets the user find a vehicle model by typing a keyword, then hands the chosen model back to the
 * caller or on to a model-completion screen. Typed text is debounced and sent as page 1 of a paged
 * search. Scrolling to the bottom of the list asks for the next page, and a per-request key drops
 * any reply that does not belong to the latest request. Tapping a result builds a
 * PriviRaDetailModel. Depending on onlyAddModel, login state and carLevel, the model is checked
 * against the user's vehicles for a duplicate, saved, sent to the completion screen under request
 * code 1002, or returned directly. Hot keywords fetched at start fill the search box when tapped
 * and are shown only while the box is empty.
 */
package cn.DorteMex.Activity.JaldaTia.addCar;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.DorteMex.Activity.Adapter.StringBuilderTextUtil;
import cn.DorteMex.Activity.Address.SingleEntryMapFactory;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.addCar.adaptor.SearchBrandResultAdaptor;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.dialog.ConfirmRepeatCarDialog;
import cn.DorteMex.Activity.JaldaTia.EventTracker;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.SearchVehicleForPageBean;
import cn.DorteMex.domain.VehicleSearch;
import cn.DorteMex.domain.VehicleSearchListBean;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.StatusBarUtil;
import cn.DorteMex.view.FlowLayout;
import cn.DorteMex.view.textview.IconFontTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.Util;
import cn.dortemex.util.DisplayUtil;

import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.android.models.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.address.RetrofitServiceHelper;
import app.monitor.KeyNodeReporter;
import app.vehicle.VehicleRepository;

import vehicle.classes.PriviRaDetailLookup;

import callback.ResultCallback2;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.CustomFunction;
import net.tsz.afinal.common.service.CarService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import app.scheduler.MainScheduler;

import schedulers.RxSchedulers;

/**
 * Search paging state (currentPageNum, hasNext, isLoading, latestRequestKey) lives in fields
 * shared by the text watcher, the scroll listener and the network callbacks, which all run on the
 * main thread.
 */
public class AddCarSearchActivity extends BaseRxActivity {

    private IconFontTextView iconTopBack;
    private TextView tvTopTitle;

    private LinearLayout llHotBrand;
    private FlowLayout flowHotBrand;

    private ClearEditText searchBox;
    private LinearLayout llEmptyResult;
    private TextView tvNoResultHint;
    private ListView searchResult;
    private SearchBrandResultAdaptor searchResultAdapter;

    /**
     * Filled once by getHotBrand; setHotVehicle reads it to decide whether the hot keyword block
     * is visible, so the block stays hidden if that request brings nothing back.
     */
    private List<String> hotBrands;
    /**
     * Defaults to 5 when the caller passes none; any value above 2 sends the chosen model to the
     * completion screen instead of returning or saving it at once.
     */
    private int carLevel;
    /**
     * Passed only into the tracking beans built on search and on selection.
     */
    private String source;
    /**
     * When non-empty, it is copied together with plateNoType onto the model the user picks.
     */
    private String carNum;
    private int plateNoType;
    /**
     * Read from the extra "onlyAddModels"; when true, a tapped result skips the duplicate check
     * and saving.
     */
    private boolean onlyAddModel;
    /**
     * Page number of the last successful reply; the scroll listener asks for this plus one.
     */
    private int currentPageNum;

    /**
     * Replaced by each searchModelForPage call; a reply whose own key differs is ignored, so an
     * older, slower request cannot overwrite newer results.
     */
    private String latestRequestKey;
    /**
     * Trimmed box text from the last non-empty change, reused by the scroll listener when it asks
     * for the next page.
     */
    private String currentSearchStr;
    /**
     * True from the moment a search request starts until its reply or error arrives; while true,
     * scroll paging does nothing.
     */
    private boolean isLoading;
    /**
     * Cleared at the start of every page-1 search and set from each reply that carries results.
     */
    private boolean hasNext;
    /**
     * Created lazily and reused; its listener and arguments are replaced every time it is shown.
     */
    private ConfirmRepeatCarDialog repeatDialog;
    private TextView tvSearchHint;
    /**
     * Falls back to "all"; sent with both the hot keyword and the paged search requests.
     */
    private String searchChannel;
    private String vehicleClass;

    /**
     * Reset at the start of getCarList and set when a duplicate is found, so onSuccess does not
     * also continue the add.
     */
    private boolean isRepeatCarCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_love_car_search_brand);
        setStatusBar(getResources().getColor(R.color.white));
        StatusBarUtil.applyStatusBarStyle(this);
        // Extras are read before initView because getHotBrand and the search requests use
        // searchChannel and vehicleClass.
        initIntentParams();
        initView();
    }

    private void initIntentParams() {
        carLevel = getIntent().getIntExtra("carLevel", 5);
        source = getIntent().getStringExtra("source");
        // Read from the extras Bundle directly so "all" can serve as the default when the key is
        // absent.
        searchChannel = getIntent().getExtras().getString("searchChannel", "all");
        carNum = getIntent().getStringExtra("carNum");
        plateNoType = getIntent().getIntExtra("plateNoType", 0);
        onlyAddModel = getIntent().getBooleanExtra("onlyAddModels", false);
        vehicleClass = getIntent().getStringExtra("currentVehicleClass");
    }

    private void initView() {
        iconTopBack = findViewById(R.id.love_car_common_left_back);
        tvTopTitle = findViewById(R.id.love_car_common_center_title);
        searchBox = findViewById(R.id.et_search_box);
        tvSearchHint = findViewById(R.id.search_similar_result_hint);
        llHotBrand = findViewById(R.id.hot_brand_layout);
        flowHotBrand = findViewById(R.id.flow_layout_hot_brand);
        llEmptyResult = findViewById(R.id.search_result_empty_layout);
        tvNoResultHint = findViewById(R.id.tv_empty_hint);
        searchResult = findViewById(R.id.search_brand_result_list);

        iconTopBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvTopTitle.setText("车系搜索");
        // Starts the hot keyword request; its reply is delivered on the main thread after onCreate
        // returns, when all views used by setHotVehicle and showSearchHotBrand are already found.
        getHotBrand();
        setSearchResultAdapter();
        setSearchBox();
        requestFocus();
    }

    /**
     * Gives the search box focus so typing can start at once; the focus listener set in
     * setSearchBox then keeps the soft keyboard visible.
     */
    private void requestFocus() {
        if (searchBox == null) return;
        searchBox.setFocusable(true);
        searchBox.setFocusableInTouchMode(true);
        searchBox.requestFocus();
        searchBox.findFocus();
    }

    @SuppressLint({"AutoDispose", "UseCompatLoadingForDrawables"})
    private void setSearchBox() {
        searchBox.setClearDrawable(getResources().getDrawable(R.drawable.btn_delete_search_words));
        searchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Runs on every focus change, whether focus is gained or lost, and each time sets
                // the window to keep the soft keyboard visible.
                getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            }
        });
        //搜索
        RxTextView.afterTextChangeEvents(searchBox)
                .debounce(300, TimeUnit.MILLISECONDS)
                .observeOn(MainScheduler.mainThread())
                .subscribe(new Observer<TextViewAfterTextChangeEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(TextViewAfterTextChangeEvent event) {
                        // Runs 300 ms after typing stops, on the main thread. Each change first
                        // clears the row selection and re-checks the hot keyword block, which
                        // shows only while the box is empty.
                        if (searchResultAdapter != null) {
                            searchResultAdapter.setSelectPosition(-1);
                        }
                        setHotVehicle();
                        // Non-empty text starts a fresh page-1 search on the trimmed text; for
                        // example "  abc " searches "abc". Text of only spaces passes this check
                        // but trims to empty, which searchModelForPage ignores, so the previous
                        // results stay on screen.
                        if (!TextUtils.isEmpty(event.editable())) {
                            currentSearchStr = event.editable().toString().trim();
                            searchModelForPage(currentSearchStr, 1);
                        } else {
                            // An emptied box hides the list, the synonym hint and the empty-result
                            // block, leaving only the hot keywords.
                            searchResult.setVisibility(View.GONE);
                            tvSearchHint.setVisibility(View.GONE);
                            llEmptyResult.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        searchResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Loads more only when scrolling stops with the last row visible, more pages exist
                // and no request is in flight. For example, after page 2 succeeds currentPageNum
                // is 2, so this asks for page 3.
                if (i == SCROLL_STATE_IDLE) {
                    if (hasNext && !isLoading && absListView.getLastVisiblePosition() == (absListView.getCount() - 1)) {
                        searchModelForPage(currentSearchStr, currentPageNum + 1);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
    }

    /**
     * Binds the result list to its adapter and turns a tapped row into a model that follows one of
     * the add paths.
     */
    private void setSearchResultAdapter() {
        searchResultAdapter = new SearchBrandResultAdaptor(this);
        searchResult.setAdapter(searchResultAdapter);
        searchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Hides the keyboard and marks the tapped row before the model is built.
                closeInputMethod();
                searchResultAdapter.setSelectPosition(position);
                // Copies the search row into a PriviRaDetailModel; the single image URL fills both
                // the logo field and the image field.
                VehicleSearch item = (VehicleSearch) adapterView.getItemAtPosition(position);
                PriviRaDetailModel carModel = new PriviRaDetailModel();
                carModel.setBrand(item.getBrand());
                carModel.setCarBrand(item.getBrandType());
                carModel.setCarName(item.getCarName());
                carModel.setVehicleName(item.getVehicleName());
                carModel.setVehicleID(item.getVehicleId());
                carModel.setVehicleLogin(item.getImageUrl());
                carModel.setVehicleImage(item.getImageUrl());
                carModel.setStandardPeltaVik(item.getTires());
                carModel.setSpecialPeltaVik(item.getTiresSpecial());
                carModel.setModelDisplayName(item.getDisplayName());
                carModel.setModelPicture(item.getDefaultPicture());
                carModel.setVehicleClass(item.getVehicleClass());
                // The plate number and plate type are attached only when the caller passed a plate
                // number.
                if (!TextUtils.isEmpty(carNum)) {
                    carModel.setCarNumber(carNum);
                    carModel.setPlateNoType(plateNoType);
                }

                // 埋点
                TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(
                        carLevel
                                + "",
                        "选择搜索结果",
                        "",
                        source);
                // Records the selection with the picked vehicle name and class, tagged as a manual
                // pick.
                trackForCarAddBean.mContent = item.getVehicleName();
                trackForCarAddBean.vehicleClass = item.getVehicleClass();
                trackForCarAddBean.mType = "手动选车";
                JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);

                //仅添加车型
                if (onlyAddModel) {
                    // With onlyAddModel, a model above level 2 goes to the completion screen, and
                    // lower levels return straight to the caller without saving or a duplicate
                    // check.
                    if (carLevel > 2) {
                        selectCarInfo(carModel);
                    } else {
                        setResult(carModel);
                    }
                } else {
                    //当前是否登陆
                    if (UserUtil.getInstance().isLoggedIn()) {
                        getCarList(carModel);
                    } else {
                        continueToAddCar(carModel);
                    }
                }
            }
        });
    }

    /**
     * 根据车型等级进入车型信息补全页面或直接保存
     */
    private void continueToAddCar(PriviRaDetailModel model) {
        // Models above level 2 still need details filled in on the completion screen; the rest are
        // saved and returned at once.
        if (carLevel > 2) {
            selectCarInfo(model);
        } else {
            savePriviRaDetailModel(model);
        }
    }

    /**
     * 设置车辆属性，进入车型信息补全页面
     */
    private void selectCarInfo(PriviRaDetailModel model) {
        if (model == null) return;
        // Reuses the caller's own extras so the completion screen sees them too, then adds the
        // model and the from and isFromSearch flags. The reply comes back through onActivityResult
        // under request code 1002.
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putSerializable("car", model);
        bundle.putString("from", "addCar");
        bundle.putBoolean("isFromSearch", true);
        ModelsManager.getInstance().complementCar(AddCarSearchActivity.this, bundle, 1002);
    }

    /**
     * 校验所选车型是否已在爱车列表中
     */
    public void getCarList(PriviRaDetailModel model) {
        // Reset first so a duplicate found by an earlier call does not block this one.
        isRepeatCarCode = false;
        VehicleRepository repository = new VehicleRepository(this);
        // Loads the user's vehicles for the model's vehicle class. On a vehicleID match the
        // duplicate dialog is shown and the flow waits for the user; with no match the add
        // continues.
        repository.loadUserVehicles(model.getVehicleClass(), false,
                new ResultCallback2<List<VehicleModel>>() {
                    @Override
                    public void onSuccess(List<VehicleModel> list) {
                        if (list != null) {
                            List<PriviRaDetailModel> priviRaDetailModels = JaldaTiaUtil.fromVehicleModelList(list);
                            if (!(priviRaDetailModels == null || priviRaDetailModels.isEmpty())) {
                                // A chosen model with an empty vehicleID never matches, so it is
                                // never treated as a duplicate.
                                for (int i = 0; i < priviRaDetailModels.size(); i++) {
                                    //按 vehicleID 逐个比对
                                    if (!TextUtils.isEmpty(model.getVehicleID()) && model.getVehicleID().equals(priviRaDetailModels.get(i).getVehicleID())) {
                                        showRepeatDialog(model);
                                        isRepeatCarCode = true;
                                        break;
                                    }
                                }
                            }
                        }
                        if (!isRepeatCarCode) {
                            continueToAddCar(model);
                        }
                    }

                    @Override
                    public void onFailure(String tips) {
                        // A failed lookup is not treated as a duplicate; the add goes ahead.
                        continueToAddCar(model);
                    }
                });
    }

    /**
     * Offers three paths: continue adding this model, close, or pick one of the user's existing
     * cars, which then becomes the default through setDefaultCar.
     */
    private void showRepeatDialog(PriviRaDetailModel carModel) {
        if (repeatDialog == null) {
            repeatDialog = new ConfirmRepeatCarDialog();
        }
        // Set again on every show so the callbacks use the carModel of this tap rather than an
        // earlier one.
        repeatDialog.setOnConfirmClickListener(new ConfirmRepeatCarDialog.OnConfirmClickListener() {
            @Override
            public void onContinueAddClick() {
                // 点击添加车型事件
                continueToAddCar(carModel);
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType",
                        "continue", "normal", vehicleClass);
            }

            @Override
            public void onCloseClick() {
                //关闭
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType",
                        "close", "normal", vehicleClass);
            }

            @Override
            public void onCarSelected(PriviRaDetailModel carModel) {
                if (carModel == null) return;
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType",
                        "exist", "normal", vehicleClass);
                setDefaultCar(carModel);
            }
        });
        // Arguments tell the dialog the pick was manual and carry the chosen model for it to
        // display.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isManual", true);
        bundle.putString("sourceWay", "selectVehicle");
        bundle.putSerializable("car", carModel);
        repeatDialog.setArguments(bundle);
        repeatDialog.show(getSupportFragmentManager(), "ConfirmRepeatCarDialog");
        // Reports the dialog's exposure with the same element and vehicle class as its click
        // events.
        EventTracker.reportShowModuleClass("a1.b647.c712.showElement", "carAdd_similarCarType",
                "normal", vehicleClass);
    }

    /**
     * Called on row taps so the keyboard does not cover the result the user chose.
     */
    private void closeInputMethod() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // isActive() without a view asks whether an input method is active at all; hiding uses the
        // search box's window token.
        boolean isOpen = imm.isActive();
        if (isOpen) {
            imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
        }
        searchBox.clearFocus();
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish so the screen leaves with the downward animation and the
        // screen below gets no entry animation.
        overridePendingTransition(BaseActivity.NOT_ANIMATION, BaseActivity.ANIMATION_DOWN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful reply from the completion screen under request 1002 is handled; other
        // results leave this screen open.
        if (resultCode == RESULT_OK && requestCode == 1002) {//add success
            if (data == null || !data.hasExtra("car")) return;
            PriviRaDetailModel car = (PriviRaDetailModel) data.getSerializableExtra("car");
            // A reply without a usable car is reported and the screen stays open.
            if (car == null){
                KeyNodeReporter.reportInfo("搜索页onActivityResult：获取车型为空",
                        FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "加车链路");
                return;
            }
            // The result reuses this screen's incoming intent, so the caller gets its own extras
            // back plus the completed car.
            Intent i = getIntent();
            i.putExtra("car", car);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    /**
     * 设置默认车型信息
     */
    private void setDefaultCar(PriviRaDetailModel model) {
        // A null pick from the dialog is only reported; nothing else happens.
        if (model == null) {
            KeyNodeReporter.reportInfo("搜索页设置默认车型：车型为空",
                    FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "加车链路");
            return;
        }
        // A server call is made for passenger cars or for a model not yet marked default. A
        // non-passenger model already marked default skips the call and is only cached locally.
        if (JaldaTiaUtil.isPassengerCar(vehicleClass) || !model.isDefaultCar()) {
            VehicleRepository vehicleRepository = new VehicleRepository(this);
            vehicleRepository.setDefaultCarByModel(model, new ResultCallback2<Boolean>() {
                @Override
                public void onSuccess(Boolean isSuccess) {
                    // When the server returns false or the call fails, nothing happens and the
                    // screen stays open.
                    if (isSuccess) {
                        // Non-passenger models are flagged default before the cached copy is
                        // updated.
                        if (!JaldaTiaUtil.isPassengerCar(vehicleClass)) {
                            model.setIsDefaultCar(true);
                        }
                        ModelsManager.getInstance().updateCachedVehicle(
                                JaldaTiaUtil.toVehicleModel(model));
                        VehicleRepository vehicleRepository = new VehicleRepository(AddCarSearchActivity.this);
                        vehicleRepository.fetchEstimateMileage(model, false);
                        // A model above level 2 with an empty getPaiLiang value still goes to the
                        // completion screen; any other model is returned.
                        if (carLevel > 2 && TextUtils.isEmpty(model.getPaiLiang())) {
                            selectCarInfo(model);
                        } else {
                            setResult(model);
                        }
                    }
                }

                @Override
                public void onFailure(String tips) {

                }
            });
        } else {
            // The local-only branch caches the model and requests the mileage estimate, then takes
            // the same completion or return choice as the server branch.
            JaldaTiaUtil.cacheDefaultCarIfDefault(model, true);
            VehicleRepository vehicleRepository = new VehicleRepository(AddCarSearchActivity.this);
            vehicleRepository.fetchEstimateMileage(model, false);
            if (carLevel > 2 && TextUtils.isEmpty(model.getPaiLiang())) {
                selectCarInfo(model);
            } else {
                setResult(model);
            }
        }
    }

    /**
     * 设置返回结果
     */
    private void setResult(PriviRaDetailModel priviRaDetailModel) {
        // Copies the incoming extras into a new intent and adds the car, so the caller receives
        // its own parameters back. Non-passenger models are always returned flagged default.
        Intent i = new Intent();
        if (getIntent() != null) {
            i.putExtras(getIntent());
        }
        if (!JaldaTiaUtil.isPassengerCar(priviRaDetailModel.getVehicleClass())) {
            priviRaDetailModel.setIsDefaultCar(true);
        }
        i.putExtra("car", priviRaDetailModel);
        setResult(Activity.RESULT_OK, i);
        finish();
    }


    private void savePriviRaDetailModel(PriviRaDetailModel model) {
        // Non-passenger models are marked default before saving.
        boolean noPassenger = !JaldaTiaUtil.isPassengerCar(model.getVehicleClass());
        if (noPassenger) {
            model.setIsDefaultCar(true);
        }
        // When checkLogin returns true, the model is saved on the server; otherwise it is only
        // written to the local cache and returned.
        if (UserUtil.getInstance().checkLogin(this)) {
            VehicleRepository vehicleRepository = new VehicleRepository(this);
            vehicleRepository.addOrUpdateCarFromHistory(model, "selectVehicle", new ResultCallback2<AddOrUpdateCarBean>() {
                @Override
                public void onSuccess(AddOrUpdateCarBean bean) {
                    if (bean != null) {
                        // A model without a PKID takes the server's car id and the current time in
                        // milliseconds as its last update time.
                        if (TextUtils.isEmpty(model.getPKID())) {
                            model.setPKID(bean.getCarId());
                            model.setLastUpDateTime(System.currentTimeMillis() + "");
                        }
                        JaldaTiaUtil.cacheDefaultCarIfDefault(model, true);
                        setResult(model);
                    }
                }

                @Override
                public void onFailure(String tips) {
                    // A failure shows the server's message, if any, and keeps the screen open so
                    // the user can pick again.
                    if (!TextUtils.isEmpty(tips)) {
                        NotifyMsgHelper.showMessage(AddCarSearchActivity.this, tips);
                    }
                }
            });
        } else {
            ModelsManager.getInstance().updateCachedVehicle(
                    JaldaTiaUtil.toVehicleModel(model));
            setResult(model);
        }
    }

    @SuppressLint("AutoDispose")
    private void getHotBrand() {
        // Recreated before the request so setHotVehicle sees an empty list, and hides the block,
        // until the reply arrives.
        hotBrands = new ArrayList<>();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("searchChannel", TextUtil.nullToEmpty(searchChannel));
        // The request is bound to the activity's DESTROY event, and its reply is handled on the
        // main thread.
        RetrofitServiceHelper
                .createServiceWith(hashMap, PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass, 9, CarService.class)
                .getHotModels(hashMap)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<List<String>>>() {
                    @Override
                    public void onResponse(boolean success, Response<List<String>> response) {
                        // Only a successful, non-empty reply fills the list; otherwise the hot
                        // block stays hidden.
                        if (response != null && response.isSuccessful()
                                && response.getData() != null
                                && response.getData().size() > 0) {
                            hotBrands.addAll(response.getData());
                            // Re-checked here because the user may have typed before the reply
                            // came, in which case the block stays hidden.
                            setHotVehicle();
                            showSearchHotBrand(hotBrands);
                        }
                    }
                });
    }

    /**
     * 设置热门车系搜索词
     */
    private void showSearchHotBrand(List<String> keywords) {
        // Old chips are removed first, so calling this again replaces the chips rather than
        // appending to them.
        flowHotBrand.removeAllViews();
        if (keywords == null || keywords.size() <= 0) {
            return;
        }
        for (int i = 0; i < keywords.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_search_hot_brand_words, null);
            TextView tvWords = view.findViewById(R.id.tv_search_hot_brand_keywords);
            final String keyword = keywords.get(i);
            tvWords.setText(keyword);
            //设置item间距
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each chip gets 12 dp of left margin and 16 dp of top margin, converted to pixels for
            // this screen.
            param.setMargins(DisplayUtil.dpToPx(context, 12.0F), DisplayUtil.dpToPx(context, 16.0F),
                            0, 0);
            view.setLayoutParams(param);

            tvWords.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Puts the keyword in the box with the caret at its end; the text watcher then
                    // runs the search after its 300 ms debounce.
                    if (!TextUtils.isEmpty(keyword)) {
                        searchBox.setText(keyword);
                        searchBox.setSelection(keyword.length());
                    }
                }
            });
            flowHotBrand.addView(view);
        }
    }

    private void setHotVehicle() {
        // The block shows only when the box is empty and at least one hot keyword has been loaded.
        if (TextUtils.isEmpty(searchBox.getText().toString()) && hotBrands != null && hotBrands.size() > 0) {
            llHotBrand.setVisibility(View.VISIBLE);
        } else {
            llHotBrand.setVisibility(View.GONE);
        }
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("AutoDispose")
    private void searchModelForPage(String keyword, int currentPage) {
        // An empty keyword sends nothing and leaves all paging state untouched.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        //只处理最新一次请求的结果
        String uuid = currentSearchStr + "_" + UUID.randomUUID().toString();
        // The key joins the current text and a random UUID, for example "abc_" followed by a UUID,
        // so every call gets its own key, even for the same text or the next page.
        latestRequestKey = uuid;
        // A new search forgets whether more pages existed, so scrolling cannot page until page 1
        // answers.
        if (currentPage == 1) {
            hasNext = false;
        }
        isLoading = true;
        // The request sends the keyword, channel, page number and vehicle class as a JSON body.
        HashMap params = SingleEntryMapFactory.create("text", keyword);
        params.put("searchChannel", TextUtil.nullToEmpty(searchChannel));
        params.put("pageNum", currentPage);
        params.put(PriviRaDetailLookup.VEHICLE_CLASS_KEY, vehicleClass);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        RetrofitManager.getInstance(9).createService(CarService.class)
                .searchModelForPage(body)
                .subscribeOn(RxSchedulers.io())
                .replay(new CustomFunction(this))
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<SearchVehicleForPageBean>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onResponse(boolean success, Response<SearchVehicleForPageBean> response) {
                        // isLoading is cleared before the context and key checks, so even a
                        // dropped reply lets paging resume.
                        isLoading = false;
                        if (Util.isContextInvalid(AddCarSearchActivity.this)) return;
                        // Replies to any request other than the latest are dropped here, before
                        // any view changes.
                        if (!uuid.equals(latestRequestKey)) return;
                        if (currentPage == 1) {
                            tvSearchHint.setVisibility(View.GONE);
                        }
                        List<VehicleSearch> results = new ArrayList<>();
                        if (response != null && response.isSuccessful() && response.getData() != null) {
                            if (response.getData().getResults() != null && !response.getData().getResults().isEmpty()) {
                                // Only the first group in the results is read.
                                VehicleSearchListBean searchListBean = response.getData().getResults().get(0);
                                if (searchResult != null) {
                                    List<VehicleSearch> vehicleSearches = searchListBean.getList();
                                    if (!(vehicleSearches == null || vehicleSearches.isEmpty())) {
                                        results.addAll(vehicleSearches);
                                        searchResult.setVisibility(View.VISIBLE);
                                        llEmptyResult.setVisibility(View.GONE);
                                        // The page number is passed to the adapter along with the
                                        // rows; an empty or missing page leaves the current list
                                        // as it is.
                                        searchResultAdapter.updateListViewData(results, currentPage);
                                    }
                                    if (currentPage == 1) {
                                        // On page 1 the list scrolls back to the top after layout,
                                        // and a synonym hint appears when the server reports a
                                        // synonym match with a target word.
                                        searchResult.post(() -> searchResult.setSelection(0));
                                        //显示反馈同义词提示
                                        if (searchListBean.isSynonymFetch() && !TextUtils.isEmpty(searchListBean.getTargetWord())) {
                                            tvSearchHint.setText(
                                                    new StringBuilder("识别到同义词，已为您显示“")
                                                            .append(searchListBean.getTargetWord()).append("”相关的车系")
                                                            .toString());
                                            tvSearchHint.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                                // Set only when the reply carries at least one group; otherwise it
                                // keeps its earlier value.
                                hasNext = response.getData().isHasNext();
                            }
                        }
                        // Only page 1 shows the no-result block; an empty later page changes
                        // nothing on screen.
                        if (currentPage == 1 && results.isEmpty()) {
                            llEmptyResult.setVisibility(View.VISIBLE);
                            searchResult.setVisibility(View.GONE);
                            //显示没有搜索到
                            StringBuilderTextUtil.appendTwoAndSet(
                                    new StringBuilder("没有找到带有 “"),
                                    keyword,
                                    "” 的车系",
                                    tvNoResultHint
                            );
                        }
                        // Updated on a successful reply, even when the page comes back empty, so
                        // the next scroll asks for the page after this one.
                        if (response != null && response.isSuccessful()) {
                            currentPageNum = currentPage;
                        }

                        // 埋点
                        TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(
                                carLevel + "",
                                "搜索",
                                "",
                                source);
                        // The tracked count is the number of rows in this page only, not the total
                        // so far.
                        trackForCarAddBean.mKeyword = keyword;
                        trackForCarAddBean.mResultCount = results.size();
                        trackForCarAddBean.mType = "手动选车";
                        trackForCarAddBean.vehicleClass = vehicleClass;
                        JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error path also clears isLoading. Only a failed page 1 replaces the
                        // list with the failure message; a failed later page leaves the rows and
                        // currentPageNum unchanged, so the next scroll retries the same page.
                        super.onError(e);
                        isLoading = false;
                        if (Util.isContextInvalid(AddCarSearchActivity.this)) return;
                        if (!uuid.equals(latestRequestKey)) return;
                        if (currentPage == 1) {
                            llEmptyResult.setVisibility(View.VISIBLE);
                            searchResult.setVisibility(View.GONE);
                            //显示加载失败
                            tvNoResultHint.setText("加载失败，请稍后重试");
                        }
                    }
                });
    }
}
