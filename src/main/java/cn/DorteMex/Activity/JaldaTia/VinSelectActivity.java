/*
 * Shows the vehicle models matched to one VIN and turns the chosen model into a car record that is
 * handed back to the calling screen. The VIN comes either straight from VIN recognition or from a
 * scanned vehicle licence. setUpData relies on the views bound in setUpView: it reads the intent,
 * builds the adapter and requests matches for the VIN. setVehicleInfos then either fills the list
 * or shows the empty block with a countdown that closes the screen. Picking an item builds a
 * PriviRaDetailModel, which savePriviRaDetailModel stores locally, and also remotely when logged
 * in, before setResult finishes with RESULT_OK.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseCommonActivity;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.adapter.VehicleInfoAdapter;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleInfoModel;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListBean;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.JaldaTia.presenter.VinSelectPresenterImpl;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.VehicleIdentificationHelper;
import cn.DorteMex.util.TextStyleUtils;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.util.Util;

import com.android.tuhukefu.callback.OnItemClickListener;
import com.core.android.widget.TitleBar;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Function;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import cn.DorteMex.Activity.JaldaTia.certification.VinSelectContract;

/**
 * vin扫描后的车型清单列表
 * */
public class VinSelectActivity extends BaseCommonActivity<VinSelectContract.VinSelectPresenter> implements VinSelectContract.VinSelectView{
    private TextView tvVin;
    private TextView tvPromptInfo;
    private TextView tvBuffet;
    private TextView tvGo;
    private RecyclerView recyclerView;
    private VehicleInfoAdapter adapter;
    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list. Its size is also reported in every
     * tracking event.
     */
    private List<VehicleInfoModel> vehicleInfoModelList;
    /**
     * Stays null on the VIN-recognition path, and the item click uses that null to decide whether
     * plate, engine number and registration date can be copied.
     */
    private OCRFrontInfoData scanResult;
    private String vinSource;
    /**
     * Tracking label for the input path. It is set on every path that gets past the empty-VIN
     * check in setUpData.
     */
    private String scanSource;
    private String vin;
    private LinearLayout llEmpty; // 兜底选车

    /**
     * Filled asynchronously by the upload callback, so it may still be null while the list is
     * already showing.
     */
    private String imageUrl;

    @Override
    protected void setUpContentView() {
        setContentView(R.layout.activity_vin_select,R.string.select_vehicle, TitleBar.TitleBarColorMode.RED);
    }

    @Override
    protected void setUpData() {
        // Any value other than the two handled here leaves vin null, and the screen then closes at
        // the empty check below.
        vinSource = getIntent().getStringExtra("vinSource");// vinRecognition,scanVehicleLicense
        if (TextUtils.equals(vinSource,"vinRecognition")){
            vin = getIntent().getStringExtra("vin");
            scanSource = "VIN码扫描";
        } else if (TextUtils.equals(vinSource,"scanVehicleLicense")){
            scanResult = (OCRFrontInfoData) getIntent().getSerializableExtra("scanResult");
            if (scanResult != null){
                vin = scanResult.getVin();
                // The uploaded URL only lands in imageUrl, and nothing below waits for it;
                // onCancel leaves the field untouched.
                VehicleIdentificationHelper.uploadVehicleImage(this, scanResult.getOriImagePath(), new VehicleIdentificationHelper.UploadRegistrationImgCallback() {
                    @Override
                    public void setResult(String url) {
                        imageUrl = url;
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                scanSource = "行驶证扫描";
            }
        }
        // One check covers a missing VIN extra, a missing scan result and a scan that read no VIN,
        // so every later step can assume vin is non-empty.
        if (TextUtils.isEmpty(vin)) {
            NotifyMsgHelper.showToast(this, "图片识别失败，请重新拍照识别");
            finish();
            return;
        }
        vehicleInfoModelList = new ArrayList<>();
        // The adapter receives the same list object that setVehicleInfos later refills, which is
        // why the list must be created first.
        adapter = new VehicleInfoAdapter(context,vehicleInfoModelList);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(new OnItemClickListener<VehicleInfoModel>() {
            @Override
            public void onItemClick(VehicleInfoModel object) {
                if (object == null) {
                    return;
                }
                // Tracking runs before the record is built, using the list as it stood when the
                // item was tapped.
                buryingPoint("selectFromMatch",object.getModelCode());
                // Joins full name and sales name with a space, e.g. "ModelA" and "2.0T Deluxe"
                // give "ModelA 2.0T Deluxe".
                String confirmResult = object.getModelFullName()+" "+object.getSalesName();
                JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean("选择适配车型",confirmResult,vehicleInfoModelList.size(),vin,scanSource));
                PriviRaDetailModel carModel = new PriviRaDetailModel();
                carModel.setBrand(object.getBrandFullName());
                carModel.setVehicleName(object.getModelFullName());
                carModel.setVehicleID(object.getModelCode());
                carModel.setPaiLiang(object.getDisplacement());
                carModel.setNian(object.getVinProductYear());
                carModel.setTID(object.getTid());
                carModel.setLiYangName(object.getSalesName());
                carModel.setVehicleLogin(object.getBrandLogo());
                carModel.setCarBrand(object.getFactory());
                carModel.setCarName(object.getModelName());
                // The chosen model becomes the default car, and the scanned VIN is stored as its
                // classno.
                carModel.setIsDefaultCar(true);
                carModel.setClassno(vin);
                carModel.setPeltaVikForSingle(object.getDefaultPeltaVik());
                carModel.setSpecialPeltaVikForSingle(object.getDefaultPeltaVikSpecial());
                if (scanResult != null){// 有行驶证扫描结果，补齐车牌号、发动机号、上牌日期
                    if (!TextUtils.isEmpty(scanResult.getPlateNo())){
                        carModel.setCarNumber(scanResult.getPlateNo());
                    }
                    if (!TextUtils.isEmpty(scanResult.getEngineNo())){
                        carModel.setEngineno(scanResult.getEngineNo());
                    }
                    if (!TextUtils.isEmpty(scanResult.getRegisterDate())){
                        carModel.setOnRegistrationTime(scanResult.getRegisterDate());
                    }
                }
                if (!TextUtils.isEmpty(carModel.getCarNumber())){// 车牌号非空时自动填充省份
                    // No save happens in this branch; saving is left to autoSetProvince, which
                    // forwards a non-null model to savePriviRaDetailModel.
                    presenter.autoFillProvince(VinSelectActivity.this, carModel);
                } else {// 车牌号为空时不填充省份
                    savePriviRaDetailModel(carModel);
                }
            }
        });
        // Builds the prompt sentence with the VIN itself drawn in the highlight colour.
        tvVin.setText( TextStyleUtils.highlightTextWithColor(this,"VIN码" + vin + "适配出以下车型，请选择",vin,cn.dortemex.kf.R.color.colorF57C33));
        // The request starts only after the list, adapter and click listener are ready, so results
        // can be shown as soon as they arrive.
        getVehicleInfoByVin(vin);
    }

    @Override
    protected void setUpView() {
        tvVin = findViewById(R.id.tv_vin);
        tvPromptInfo = findViewById(R.id.tv_prompt_info);
        recyclerView = findViewById(com.dortemex.ab.R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        tvBuffet = findViewById(R.id.tv_buffet);
        // Only the trailing self-select phrase is coloured.
        tvBuffet.setText(TextStyleUtils.highlightTextWithColor(this,"车辆识别有误？自助选车","自助选车",cn.dortemex.kf.R.color.colorF57C33));
        tvBuffet.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Going back sets no result, so the caller gets no car and can offer manual
                // selection itself.
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        llEmpty = findViewById(cn.dortemex.kf.R.id.ll_empty);
        tvGo = findViewById(R.id.tv_go_select_car);
    }

    @Override
    protected VinSelectContract.VinSelectPresenter createPresenter() {
        return new VinSelectPresenterImpl();
    }


    /**
     * A null or empty list switches to the empty block showing promptInfo and starts the countdown
     * that finishes the screen. A non-empty list hides that block and replaces the list contents.
     */
    public void setVehicleInfos(List<VehicleInfoModel> vehicleInfos,String promptInfo){
        if (vehicleInfos != null && vehicleInfos.size() > 0){
            tvVin.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            tvBuffet.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            vehicleInfoModelList.clear();
            vehicleInfoModelList.addAll(vehicleInfos);
            adapter.notifyDataSetChanged();
            // Passes an empty model code because no model has been chosen yet.
            buryingPoint("scanResult","");
            JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean("扫描结果",getContentList(),vehicleInfoModelList.size(),vin,scanSource));
        } else {
            tvVin.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
            tvBuffet.setVisibility(View.GONE);
            llEmpty.setVisibility(View.VISIBLE);
            tvPromptInfo.setText(promptInfo);
            startCountDownTimer();
        }
    }

    private void buryingPoint(String actionType,String modelCode) {
        // Sends the previous screen's class name, the VIN and the joined ids of the current list
        // to tracking.
        JaldaTiaJumpUtil.getInstance().trackVehicleAddByScan(BaseActivity.PreviousClassName,actionType,vin, JaldaTiaDataUtil.joinVehicleIds(vehicleInfoModelList),modelCode,context);
    }

    /**
     * Builds the tracking summary from at most the first ten models, skipping null entries. Each
     * entry ends in a comma, e.g. two models give "A X,B Y,".
     */
    private String getContentList() {
        if (vehicleInfoModelList == null || vehicleInfoModelList.size() == 0) {
            return "";
        }
        // Example: with 25 matches only indices 0 to 9 are read.
        int size = vehicleInfoModelList.size() > 10 ? 10 : vehicleInfoModelList.size();
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < size; i++) {
            VehicleInfoModel model = vehicleInfoModelList.get(i);
            if (model == null) {
                continue;
            }
            stringBuilder.append(model.getModelFullName() + " " + model.getSalesName()).append(",");
        }
        return stringBuilder.toString();
    }

    @SuppressLint("AutoDispose")
    private void getVehicleInfoByVin(String vin){
        // showDialog has no body in this class, so both calls to it change nothing on screen.
        showDialog(true);
        Map<String, String> map = new HashMap<>();
        map.put("vin", vin);
        // Sends a JSON object whose single key is vin.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
                .vinRecognition(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<VehicleListBean>>() {
                    @Override
                    protected void onResponse(boolean isCache, Response<VehicleListBean> response) {
                        showDialog(false);
                        // A failed or data-less response falls back to the empty state; a call
                        // error (isCache false) is left to onError.
                        if (response !=null && response.isSuccessful() && response.getData() != null) {
                            // If the response's vehicle list is null or empty, setVehicleInfos
                            // still falls back to the empty block with no prompt text.
                            setVehicleInfos(response.getData().getVehicles(),"");
                        } else if (isCache) {
                            setVehicleInfos(null,"");
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        showDialog(false);
                        // The exception message becomes the prompt text shown in the empty block.
                        setVehicleInfos(null,e.getMessage());
                    }
                });
    }

    @SuppressLint("AutoDispose")
    private void startCountDownTimer() {
        // Runs a countdown of about three seconds. interval emits 0 to 3 at once and then once a
        // second; map turns these into 3, 2, 1, 0, and take(4) completes after the 0.
        // bindUntilEvent stops the stream if the activity is destroyed first.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(CommonViewEvent.DESTROY))
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(@androidx.annotation.NonNull Long aLong) {
                        return 3 - aLong;
                    }
                })
                .take(4)
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @SuppressLint("DefaultLocale")
                    @Override
                    public void onNext(Long aLong) {
                        if (tvGo == null || aLong == null) {
                            return;
                        }
                        // The labels read "(3s)", "(2s)", "(1s)", and at zero the plain text
                        // without a count.
                        if (aLong == 0) {
                            tvGo.setText("自助选车");
                        } else {
                            tvGo.setText(String.format("自助选车(%ds)",aLong));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Completion closes the screen only if the activity is still valid, so a
                        // destroyed activity is not finished a second time.
                        if (!Util.isActivityInvalid(VinSelectActivity.this)) {
                            finish();
                        }
                    }
                });
    }

    /** 车辆信息保存到carManager和db*/
    private void savePriviRaDetailModel(final PriviRaDetailModel model) {
        // The default car and the local store are updated before any network call, so these stay
        // in place even when the remote save fails.
        ModelsManager.getInstance().updateDefaultCar(model);
        PriviRaDetailModel.saveOrUpdateCar(model);
        if (UserUtil.getInstance().isLogin(this)) {
            // Passes "scanVinCode" as the source tag. On onFailure nothing happens and the screen
            // stays open.
            new AddOrUpdateCarDao(this).addOrUpdateCar(model, "scanVinCode", new DataCallback<AddOrUpdateCarBean>() {

                @Override
                public void onSuccess(AddOrUpdateCarBean bean) {
                    // Drops the callback if the activity has gone away while the request was
                    // running.
                    if (Util.isActivityInvalid(VinSelectActivity.this)) {
                        return;
                    }
                    if (bean != null) {
                        // Only a record without a PKID takes the server car id and a millisecond
                        // timestamp string; an existing PKID is kept.
                        if (TextUtils.isEmpty(model.getPKID())) {
                            model.setPKID(bean.getCarId());
                            model.setLastUpDateTime(System.currentTimeMillis() + "");
                        }
                        JaldaTiaDataUtil.saveCar(model, true);
                        // A null bean skips both the save and setResult, so the screen stays open.
                        setResult(model);
                    }
                }

                @Override
                public void onFailure(String msg) {
                }
            });
        } else {
            // Logged-out users skip the remote call; the car is saved with false in place of true
            // and returned at once.
            JaldaTiaDataUtil.saveCar(model, false);
            setResult(model);
        }
    }

    private void setResult(PriviRaDetailModel model){
        // Uses the model's vehicle name and sales name, matching the text tracked when the item
        // was chosen.
        String confirmResult = model.getVehicleName()+" "+model.getLiYangName();
        JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean("完成",confirmResult,vehicleInfoModelList.size(),vin,scanSource));
        Intent intent = new Intent();
        // The caller reads the car under the "car" key.
        intent.putExtra("car", model);
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    public void showDialog(boolean isShow) {

    }


    @Override
    public void autoSetProvince(PriviRaDetailModel model) {
        // A null model is dropped and nothing is saved, so the screen stays open.
        if (model == null){
            return;
        }
        savePriviRaDetailModel(model);
    }
}
