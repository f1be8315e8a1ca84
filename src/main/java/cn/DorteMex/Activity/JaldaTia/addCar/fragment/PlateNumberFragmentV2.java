/*
 * Lets a user add a vehicle in one of three ways: typing a license plate on a custom or system
 * keyboard, running an external certification flow, or handing off to manual entry or license
 * scanning. A typed plate is sent to a recognition request. One match is merged into the user's
 * cars, several matches open a selection dialog, and some error codes route to manual entry, a
 * blocking dialog or a VIN dialog. The certification path runs startAuthorization,
 * onActivityResult, submitCertInfo, queryVehicleByRecordId, getVehicleInfoByVin and
 * setCertificationInfo in that order, and the steps share bizInfoNo and mLicenseVehicleData. The
 * success paths end in setResult, which hands the car back to the calling activity and finishes
 * it, or first go through jumpToUpdateActivity when jumpCompleteCar is set. A retain dialog built
 * from a preloaded image can be shown at most once per calendar day, when the host calls
 * tryShowRetainDialog.
 */
package cn.DorteMex.Activity.JaldaTia.addCar.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.model.ExpandedFlag;
import app.router3.Router2;
import app.tracking2.KeyNodeTrackerKt;
import app.monitor.KeyNodeReporter;
import app.vehicle.VehicleRepository;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.EventTracker;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.AuthorizationInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.Activity.JaldaTia.bean.LicenseVehicleInfoBean;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean;
import cn.DorteMex.Activity.JaldaTia.bean.MergeCarDetailInfo;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.JaldaTia.bean.RNCertificationBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.bean.VinVehicleListBean;
import cn.DorteMex.Activity.JaldaTia.dialog.ConfirmCarInfoDialog;
import cn.DorteMex.Activity.JaldaTia.dialog.ConfirmRepeatCarDialog;
import cn.DorteMex.Activity.JaldaTia.dialog.SelectLicenseVehicleDialogFragment;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.abtest.ABTestCode;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.vehicle.VehicleModel;
import cn.DorteMex.ui.APIConfigEnum;
import cn.DorteMex.ui.ApiConfigCache;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.ImageLoader2;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.ResultListener;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.weidget.BottomInputWithKeyboardDialog;
import cn.DorteMex.weidget.THDesignAlertDialog;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignCheckBox;
import cn.DorteMex.weidget.THDesignKeyboardView;
import cn.DorteMex.weidget.THDesignLicensePlateView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.Util;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.ab.ABTuhuManager;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.rn.bridge.JSMessageListener;
import com.dortemex.rn.bridge.JSMessageManager;

import callback.ResultCallback2;

import com.bumptech.glide.request.transition.Transition;

import cn.DorteMex.ImageTarget;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import app.scheduler.MainScheduler;
import schedulers.RxSchedulers;

/**
 * The click handler is the fragment itself, and the base class delivers clicks to the onClick
 * below. setUpData and setUpView read the arguments and bind the views.
 */
public class PlateNumberFragmentV2 extends Base4Fragment {

    /**
     * Request code for the car-completion page opened by jumpToUpdateActivity. onActivityResult
     * matches on it to receive the completed car and pass it to setResult.
     */
    private static final int REQUEST_CODE_UPDATE_CAR = 1200;
    /**
     * SharedPreferences file that holds only the day the retain dialog was last shown.
     */
    private static final String PREF_RETAIN_DIALOG = "retain_dialog_prefs";
    /**
     * Holds a yyyy-MM-dd string written by recordShowDate and compared by isFirstShowToday.
     */
    private static final String KEY_LAST_SHOW_DATE = "retain_dialog_last_show_date";


    /**
     * Entry rows for manual add, certification and license scanning. jumpToManualPage disables the
     * manual and scan rows for two seconds while its toast is shown.
     */
    private LinearLayout manualAddCar, licenseVehicleView, scanLicenseView;
    /**
     * Identify button. Its state is set to 0 when a usable plate is present and to 1 when the
     * plate is cleared, incomplete, or not recognised.
     */
    private THDesignButtonView mTvIdentify;

    /**
     * Sent with recognition and merge requests and mapped to sourceWay. In the shown code it is
     * set only to 1, when the user switches to the system keyboard, and is otherwise left at its
     * default of 0.
     */
    private int plateNoType;
    /**
     * carNum is the plate submitted for recognition. It is null until the plate listener accepts
     * an input longer than six characters. inputPlateNo is the raw text last reported by the plate
     * view or the system keyboard.
     */
    private String source, carNum,inputPlateNo, addCarLimitReason;
    /**
     * When true, a merged or selected car is first sent to the completion page instead of being
     * returned right away.
     */
    private boolean jumpCompleteCar;
    /**
     * Callback used to hand the remembered plate and its type to the host's manual-add flow.
     */
    private ResultListener onSavePlateNoListener;
    /**
     * Vehicles from the last successful recognition response.
     */
    private List<ConfirmCarModelBean.VehiclesBean> vehiclesBeanList;
    private Dialog mLoadingDialog;
    /**
     * Plate remembered for the manual-add and scan hand-offs and copied into mapped models. Any
     * edit in the plate view or system keyboard clears it, and recognition sets it again from
     * carNum.
     */
    private String memoryCarNumber;
    /**
     * Only one of the repeat, confirm and license dialogs is meant to be open at a time. Each show
     * method dismisses the other two before it shows its own.
     */
    private ConfirmRepeatCarDialog repeatDialog;
    private ConfirmCarInfoDialog confirmCarInfoDialog;
    private SelectLicenseVehicleDialogFragment licenseVehicleDialog;
    private THDesignKeyboardView mKeyboardView;
    private THDesignLicensePlateView mLicensePlateView;
    private THDesignCheckBox checkBoxAgreement;
    private THDesignTextView tvAgreementFile;
    /**
     * Created lazily by jumpToManualPage. onDestroy clears its pending callbacks so the delayed
     * hand-off cannot run after the fragment is gone.
     */
    private Handler handler;
    private boolean needShowAddCarWayByVin,useNewSearchApi;
    /**
     * Set by startAuthorization and required by submitCertInfo, which returns early if it is
     * blank.
     */
    private String bizInfoNo; // 电子授权认证，授权成功后的订单号
    /**
     * License record picked in the certification flow. getVehicleInfoByVin copies its plate,
     * engine number and registration date onto the VIN results, and setCertificationInfo sends it
     * as the scan result.
     */
    private OCRFrontInfoData mLicenseVehicleData;
    /**
     * Car produced by the certification page. It is replaced when the vehicleCertificationEnd
     * message carries a non-empty payload, and it is also sent as the current car in
     * setCertificationInfo.
     */
    private PriviRaDetailModel priviRaDetailModel;

    private ImageView imgRights;
    /**
     * The retain dialog's image URL and load flag are filled by getBannerData.
     * shouldShowRetainDialog requires both before the dialog may appear.
     */
    private THDesignAlertDialog retainDialog;
    private String retainImageUrl;
    private boolean isRetainImageLoaded=false;

    /**
     * Factory that stores the given bundle as the fragment arguments. setUpData later reads source
     * and jumpCompleteCar from them, and setResult and jumpToUpdateActivity forward them.
     */
    public static PlateNumberFragmentV2 newInstance(Bundle bundle) {

        PlateNumberFragmentV2 fragment = new PlateNumberFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setOnSaveParameterCallback(ResultListener onSavePlateNoListener) {

        this.onSavePlateNoListener = onSavePlateNoListener;
    }

    /**
     * A non-empty reason makes onClick block every entry. Each tap then shows the reason as a
     * toast instead of acting.
     */
    public void setCarLimitReason(String addCarLimitReason) {

        this.addCarLimitReason = addCarLimitReason;
    }

      /**
       * jumpCompleteCar ends up true if the argument asks for it, or if source equals the format
       * of MyGarageActivity or MyJaldaTiaActivity. The certification switch is requested here, and
       * its callback touches licenseVehicleView, which setUpView assigns.
       */
      @Override
    public void setUpData() {

        if (getArguments() != null) {
            source = getArguments().getString("source", "");
            jumpCompleteCar = getArguments().getBoolean("jumpCompleteCar");
        }
        jumpCompleteCar = FilterRouterAtivityEnums.MyGarageActivity.getFormat().equals(source)
                || FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat().equals(source) || jumpCompleteCar;
        getPortableCertificationSwitch();
    }

    /**
     * Reads two config flags where only the value "1" counts as on; the default "0" is off. It
     * then sizes the header images, starts the banner request, binds the click listeners, and ends
     * by setting up the plate view and keyboard.
     */
    @Override
    public void setUpView() {

        needShowAddCarWayByVin = TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.showAddCarWayByVin, "0"));
        useNewSearchApi = TextUtils.equals("1", ApiConfigCache.getInstance().getValueOrDefault(APIConfigEnum.useNewSearchVehicleApi, "0"));
        // The header height and the step margin scale with AppState.launchCount, and the
        // multiplication runs before the integer division. With a value of 1080 the height is
        // 1080*306/375 = 881 and the margin is 1080*83/375 = 239.
        ImageView PlateBg = (ImageView) rootView.findViewById(R.id.img_plate_bg);
        imgRights = (ImageView) rootView.findViewById(R.id.img_rights);
        imgRights.setVisibility(View.GONE);
        mLicensePlateView = rootView.findViewById(R.id.activity_lpv);
        mTvIdentify = (THDesignButtonView) rootView.findViewById(R.id.tv_identify_car);
        ImageLoader2.createForContext(context).loadSimple("", PlateBg);
        FrameLayout.LayoutParams plateParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, AppState.launchCount * 306 / 375);
        PlateBg.setLayoutParams(plateParams);
        ImageView imgStep = (ImageView) rootView.findViewById(R.id.img_step);
        ImageLoader2.createForFragment(this).loadSimple("", imgStep);
        LinearLayout.LayoutParams stepParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, DisplayUtil.dpToPx(context, 16.0F));
        stepParams.topMargin = AppState.launchCount * 83 / 375;
        imgStep.setLayoutParams(stepParams);

        // Starts the request for the corner image and the retain image. Its callbacks use
        // imgRights, which has just been bound and hidden.
        getBannerData();

        manualAddCar = (LinearLayout) rootView.findViewById(R.id.add_car_by_manual_choose);
        licenseVehicleView = (LinearLayout) rootView.findViewById(R.id.add_car_by_portable_certify);
        scanLicenseView = (LinearLayout) rootView.findViewById(R.id.add_car_by_scan_license);

        TextView title = (THDesignTextView) rootView.findViewById(R.id.tv_scan_license_title);
        if (title != null){
            if (ABTuhuManager.getInstance().isInGroup(ABTestCode.OcrName)){
                title.setText("");
            }else {
                title.setText("");
            }
        }

        checkBoxAgreement = (THDesignCheckBox) rootView.findViewById(R.id.check_box_agreement);
        tvAgreementFile = (THDesignTextView) rootView.findViewById(R.id.tv_agreement_file);

        // The loading dialog exists only when the activity was alive at setup. showLoadingDialog
        // and dismissLoadingDialog do nothing while it is null.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mLoadingDialog = LoadingDialogs.createLoadingDialog(getActivity()
            );
        }
        manualAddCar.setOnClickListener(this);
        scanLicenseView.setOnClickListener(this);
        licenseVehicleView.setOnClickListener(this);
        mTvIdentify.setOnClickListener(this);
        tvAgreementFile.setOnClickListener(this);
        imgRights.setOnClickListener(this);
        // Runs after the views are bound, because handlePlateView needs mLicensePlateView and
        // mTvIdentify.
        handlePlateView();
    }

    @Override
    public void onCreate(@Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the system soft keyboard hidden on entry, since plate input goes through the
        // custom keyboard view created in initKeyboard.
        if (getActivity() != null && getActivity().getWindow() != null){
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_plate_number_identify_car, container, false);
    }

    /**
     * A set addCarLimitReason takes over every click: it shows the reason as a toast, reports it,
     * and returns before the switch. The auto-track call runs on every exit path, including the
     * early returns.
     */
    @Override
    public void onClick(View view) {
        if (!TextUtils.isEmpty(addCarLimitReason)) {
            NotifyMsgHelper.showToast(context, addCarLimitReason);
            KeyNodeReporter.reportInfo("" + addCarLimitReason, FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.add_car_by_manual_choose: // 手动加车
                hideKeyBoard();
                quickAddCarTrack("进入手动加车");
                if (onSavePlateNoListener != null) {
                    onSavePlateNoListener.onResult(memoryCarNumber, plateNoType);
                }
                break;
            // Certification entry. The fast-click guard keeps a double tap from starting two
            // authorization requests.
            case R.id.add_car_by_portable_certify:
                if (ClickUtil.isFastClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                hideKeyBoard();
                quickAddCarTrack("");
                startAuthorization();
                break;
            case R.id.add_car_by_scan_license:  // 行驶证识别
                quickAddCarTrack("");
                hideKeyBoard();
                jumpToRecognition(needShowAddCarWayByVin);
                break;
            // Identify button. It hides the keyboard, ignores fast repeat taps, reports, and then
            // sends the plate for recognition.
            case R.id.tv_identify_car: // 去识别
                hideKeyBoard();
                if (ClickUtil.isFastClick()){
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // The checkbox state is reported before the next line forces it to checked. A user
                // who tapped without agreeing is logged as "0" and then shown as agreed.
                EventTracker.reportClickSource("a1.b647.c2476.clickElement", "", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), source, "同意授权并识别", checkBoxAgreement.isChecked() ? "1" : "0");
                checkBoxAgreement.setStatus(THDesignCheckBox.CheckBoxStatus.CHECK);
                TrackForCarAddBean bean = new TrackForCarAddBean("5", "", "", source);
                bean.mType = "";
                // The tracking content depends on whether the plate has eight characters rather
                // than seven.
                if (!TextUtils.isEmpty(carNum) && carNum.length() == 8) {
                    bean.mContent = "";
                } else {
                    bean.mContent = "";
                }
                JaldaTiaUtil.trackCarAddEvent(bean);
                // Plates entered through the system keyboard (type 1) get an extra key-node report
                // carrying the plate.
                if (plateNoType == 1) {
                    EventTracker.reportKeyNode("" + carNum,
                            "", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
                }
                handleIdentifyData();
                break;
            case R.id.tv_agreement_file:
                Router2.fromUrl("").startFragment(PlateNumberFragmentV2.this);
                EventTracker.reportClickSourceContent("a1.b647.c2476.clickElement", "", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), source, "");
                break;
            case R.id.img_rights:
                EventTracker.reportClickSourceContent("a1.b647.c2476.clickElement", "", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), source, "");
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Posts carNum and plateNoType as a JSON body. The network call runs on the IO scheduler,
     * results come back on the main thread, and the subscription is tied to the fragment's DESTROY
     * event.
     */
    @SuppressLint("AutoDispose")
    private void handleIdentifyData() {
        showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("plateNo", carNum);
        map.put("plateNoType", plateNoType);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class)
                .getPlateNoRecognition(body)
                .subscribeOn(RxSchedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(MainScheduler.mainThread())
                .subscribe(new BaseObserver<Response<ConfirmCarModelBean>>() {
                    // The loading dialog is dismissed before the destroyed check so it never stays
                    // on screen. The rest of the handler is skipped if the activity is gone.
                    @Override
                    public void onResponse(boolean success, Response<ConfirmCarModelBean> response) {
                        dismissLoadingDialog();
                        if (Util.isActivityDestroyed(getActivity())) {
                            return;
                        }
                        // Success requires a non-empty vehicles list. A successful response with
                        // an empty list goes to the failure branches below.
                        if (success && response != null && response.getData() != null
                                && response.getData().getVehicles() != null && !response.getData().getVehicles().isEmpty()) {
                            vehiclesBeanList = response.getData().getVehicles();

                            // Remember the plate so mapToPriviRaDetailModel can copy it, with its
                            // type, onto the model that is built.
                            memoryCarNumber = carNum;
                            // Exactly one match skips the selection dialog and goes straight to
                            // the duplicate check. Two or more matches let the user pick in
                            // showConfirmCarDialog.
                            if (vehiclesBeanList != null && vehiclesBeanList.size() == 1) {
                                ConfirmCarModelBean.VehiclesBean vehiclesBean = vehiclesBeanList.get(0);
                                isCarRepeat(mapToPriviRaDetailModel(vehiclesBean));
                                quickAddCarTrack("");
                            } else {
                                showConfirmCarDialog(vehiclesBeanList);
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                            }
                        } else {
                            // The failure branches are chosen by response code: 23005 goes to
                            // manual add, 23007 to the blocking dialog, 23008 to the VIN dialog
                            // only inside its AB group, 23009 to a toast only, and anything else
                            // to manual add.
                            mTvIdentify.setState(1);
                            if (response != null && response.getCode() == 23005) {
                                KeyNodeTrackerKt.logAddCarManual("");
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                                jumpToManualPage(response.getMessage());
                            } else if (response != null && response.getCode() == 23007) {
                                showForbiddenAddCarDialog(response.getMessage());
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                            } else if (response != null && response.getCode() == 23008 && ABTuhuManager.getInstance().isInGroup(ABTestCode.CarManualVinTestCode)) {
                                memoryCarNumber = carNum;
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                                showAddCarByVinDialog(response.getMessage());
                            } else if (response != null && response.getCode() == 23009) {
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                                if (!TextUtils.isEmpty(response.getMessage())) {
                                    NotifyMsgHelper.showToast(getContext(), response.getMessage());
                                }
                            } else { // 兜底跳转手动加车
                                // Unlike the 23005 branch, this branch passes a fixed non-empty
                                // message, so jumpToManualPage always schedules the hand-off here.
                                memoryCarNumber = carNum;
                                quickAddCarTrack("");
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                                jumpToManualPage("未识别出车型，将为您跳转手动加车");
                            }
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoadingDialog();
                        // A network error restores state 0, so the user can retry with the same
                        // plate.
                        mTvIdentify.setState(0);
                        NotifyMsgHelper.showToast(getContext(), "");
                    }
                });
    }

    private void quickAddCarTrack(String content) {

        TrackForCarAddBean bean = new TrackForCarAddBean("5", content, "", source);
        bean.mType = "";
        JaldaTiaUtil.trackCarAddEvent(bean);
    }

    /**
     * Same event as the one-argument overload, plus the number of candidates offered.
     */
    private void quickAddCarTrack(String content, int resultCount) {

        TrackForCarAddBean bean = new TrackForCarAddBean("5", content, "", source);
        bean.mType = "";
        bean.mResultCount = resultCount;
        JaldaTiaUtil.trackCarAddEvent(bean);
    }

    /**
     * The isShowing checks make show and dismiss safe to call repeatedly, because several flows
     * nest them, such as submitCertInfo leading into queryVehicleByRecordId.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog != null && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    private void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Opens license scanning for request code 1020. The remembered plate and its type are passed
     * only when a plate is remembered; the result is handled in onActivityResult.
     */
    private void jumpToRecognition(boolean showNavigation) {

        Bundle bundle = new Bundle();
        bundle.putBoolean("showNavigation", showNavigation);
        bundle.putString("source", StringUtils.nullToEmpty(source));
        if (!TextUtils.isEmpty(memoryCarNumber)) {
            bundle.putString("memoryCarNumber", memoryCarNumber);
            bundle.putInt("plateNoType", plateNoType);
        }
        Router2.fromUrl(FilterRouterAtivityEnums.scanLicense.getFormat())
                .withExtras(bundle)
                .forResult(1020)
                .startFragment(this);
    }

    /**
     * Sends the merged car to the completion page with all fragment arguments, the model, its PKID
     * and a vehicle JSON. The result returns under REQUEST_CODE_UPDATE_CAR and ends in setResult.
     */
    private void jumpToUpdateActivity(PriviRaDetailModel priviRaDetailModel) {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (priviRaDetailModel == null) return;
        Bundle bundle = new Bundle();
        bundle.putAll(getArguments());
        bundle.putSerializable("", priviRaDetailModel);
        bundle.putSerializable("", priviRaDetailModel.getPKID());
        bundle.putString("vehicleInfo", JsonUtil.toJson(JaldaTiaUtil.toVehicleModel(priviRaDetailModel)));

        bundle.putInt("viewStyle", 1);

        Router2.fromUrl(FilterRouterAtivityEnums.fillInVehicleCondition.getFormat())
                .withExtras(bundle)
                .forResult(REQUEST_CODE_UPDATE_CAR)
                .startFragment(PlateNumberFragmentV2.this);
    }

    /**
     * An empty message cancels the hand-off completely. Callers such as the 23005 branch then
     * leave the user on this page.
     */
    private void jumpToManualPage(String message) {
        if (getActivity() == null || getActivity().isFinishing())
            return;
        if (TextUtils.isEmpty(message))
            return;
        if (handler == null) {
            handler = new Handler();
        }
        // The hand-off to manual add is delayed by 2000 ms so the toast can be read first. The two
        // rows are re-enabled inside the delayed task, and only when a listener is set.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (onSavePlateNoListener != null) {
                    onSavePlateNoListener.onResult(memoryCarNumber, plateNoType);
                    manualAddCar.setClickable(true);
                    scanLicenseView.setClickable(true);
                }
            }
        }, 2000);
        NotifyMsgHelper.showToast(getActivity(), message);
        // Disabling the rows during the delay keeps a tap from starting a second flow before the
        // hand-off runs.
        manualAddCar.setClickable(false);
        scanLicenseView.setClickable(false);
    }

    // 加车成功关闭当前页面
    private void setResult(PriviRaDetailModel priviRaDetailModel) {
        // Reports completion with the car's brand, series, vehicle ID and TID. It then broadcasts
        // a refresh and a sticky expand flag, returns the car both as a serializable extra and as
        // JSON alongside the original arguments, and finishes the host activity.
        if (priviRaDetailModel == null) return;
        TrackForCarAddBean bean = new TrackForCarAddBean("5", "", "", source);
        bean.mLevelFinished = "5";
        bean.mContent = JaldaTiaUtil.getDisPlayName(priviRaDetailModel);
        bean.mCarBrand = priviRaDetailModel.getCarBrand();
        bean.mCarSeries = priviRaDetailModel.getCarName();
        bean.mVehicleId = priviRaDetailModel.getVehicleID();
        bean.mTid = priviRaDetailModel.getTID();
        bean.mType = "";
        JaldaTiaUtil.trackCarAddEvent(bean);
        // The broadcast, the result and finish run only while the activity is alive. Tracking has
        // already run before this check.
        if (getActivity() != null && !getActivity().isFinishing()) {
            EventBus.getDefault().post(new RefreshCarEvent());
            EventBus.getDefault().postSticky(new ExpandedFlag(true));
            Intent intent = new Intent();
            if (getArguments() != null) {
                intent.putExtras(getArguments());
            }
            intent.putExtra("", priviRaDetailModel);
            intent.putExtra("rnVehicle", JsonUtil.toJson(JaldaTiaUtil.toUserVehicleModel(priviRaDetailModel)));
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Asks the server to merge the chosen model into the user's cars. Status 1 means it was added:
     * the returned carId becomes the PKID and the car becomes the default. Status 2 opens the
     * repeat dialog. Any other status or a failed response does nothing.
     */
    @SuppressLint("AutoDispose")
    private void isCarRepeat(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null) {
            KeyNodeReporter.reportInfo("", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        map.put("", priviRaDetailModel.getTID());
        map.put("salesName", priviRaDetailModel.getLiYangName());
        map.put("productionYear", priviRaDetailModel.getNian());
        map.put("modelCode", priviRaDetailModel.getVehicleID());
        map.put("displacement", priviRaDetailModel.getPaiLiang());
        map.put("plateNo", priviRaDetailModel.getCarNumber());
        map.put("plateNoType", priviRaDetailModel.getPlateNoType());
        map.put("source", "");
        // The same mapping from plateNoType to sourceWay is used by showRepeatDialog and
        // savePriviRaDetailModel.
        map.put("sourceWay", plateNoType == 1 ? "specialPlateNo"
                : "plateNo");
        // The special single value, when present, takes precedence over the regular one.
        if (!TextUtils.isEmpty(priviRaDetailModel.getSpecialPeltaVikForSingle())) {
            map.put("peltaVik", priviRaDetailModel.getSpecialPeltaVikForSingle());
        } else if (!TextUtils.isEmpty(priviRaDetailModel.getPeltaVikForSingle())) {
            map.put("peltaVik", priviRaDetailModel.getPeltaVikForSingle());
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(map));
        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .mergeUserCarInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(context))
                .subscribe(new BaseObserver<Response<MergeCarDetailInfo>>() {
                    @Override
                    public void onResponse(boolean success, Response<MergeCarDetailInfo> response) {
                        if (success && response.getData() != null) {
                            // The car is cached as the default before the routing, so both the
                            // completion page and the caller of setResult see it as the default.
                            if (response.getData().getStatus() == 1) {
                                priviRaDetailModel.setPKID(response.getData().getCarId());
                                priviRaDetailModel.setIsDefaultCar(true);
                                JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
                                if (jumpCompleteCar) {
                                    jumpToUpdateActivity(priviRaDetailModel);
                                } else {
                                    setResult(priviRaDetailModel);
                                }
                            } else if (response.getData().getStatus() == 2) {
                                showRepeatDialog(priviRaDetailModel);
                            }
                        }
                    }
                });
    }

    /**
     * Copies the recognition fields into a new model. The remembered plate is set first, and a
     * plate carried by the vehicle itself, such as one filled in from a license record, overrides
     * it. The plate type comes only from the remembered plate.
     */
    private PriviRaDetailModel mapToPriviRaDetailModel(ConfirmCarModelBean.VehiclesBean vehiclesBean) {
        PriviRaDetailModel priviRaDetailModel = new PriviRaDetailModel();
        priviRaDetailModel.setCarBrand(vehiclesBean.getBrandName());
        priviRaDetailModel.setCarName(vehiclesBean.getModelName());
        priviRaDetailModel.setPaiLiang(vehiclesBean.getDisplacement());
        priviRaDetailModel.setTID(vehiclesBean.getTid());
        priviRaDetailModel.setNian(vehiclesBean.getVinProductYear());
        priviRaDetailModel.setLiYangName(vehiclesBean.getSalesName());
        priviRaDetailModel.setVehicleLogin(vehiclesBean.getBrandLogo());
        priviRaDetailModel.setVehicleName(vehiclesBean.getModelFullName());
        priviRaDetailModel.setBrand(vehiclesBean.getBrandFullName());
        priviRaDetailModel.setVehicleID(vehiclesBean.getModelCode());
        priviRaDetailModel.setModelDisplayName(vehiclesBean.getModelDisplayName());
        priviRaDetailModel.setModelPicture(vehiclesBean.getDefaultCarPicture());
        priviRaDetailModel.setPeltaVikForSingle(vehiclesBean.getDefaultPeltaVik());
        priviRaDetailModel.setSpecialPeltaVikForSingle(vehiclesBean.getDefaultPeltaVikSpecial());
        if (!TextUtils.isEmpty(memoryCarNumber)) {
            priviRaDetailModel.setCarNumber(memoryCarNumber);
            priviRaDetailModel.setPlateNoType(plateNoType);
        }
        if (!TextUtils.isEmpty(vehiclesBean.getCarNumber())) {
            priviRaDetailModel.setCarNumber(vehiclesBean.getCarNumber());
        }
        // The VIN, engine number and registration time are set only when non-empty, so blank
        // values do not overwrite the model's defaults.
        if (!TextUtils.isEmpty(vehiclesBean.getVinCode())) {
            priviRaDetailModel.setClassno(vehiclesBean.getVinCode());
        }
        if (!TextUtils.isEmpty(vehiclesBean.getEngineNo())) {
            priviRaDetailModel.setEngineno(vehiclesBean.getEngineNo());
        }
        if (!TextUtils.isEmpty(vehiclesBean.getOnRegistrationTime())) {
            priviRaDetailModel.setOnRegistrationTime(vehiclesBean.getOnRegistrationTime());
        }
        return priviRaDetailModel;
    }

    /**
     * Places focus after any text already typed. Focus at index 0 is used when the input is empty,
     * and a two-character input puts it at index 2, so typing continues at the end.
     */
    public void showKeyBoard() {
        if (mLicensePlateView == null) return;
        if (TextUtils.isEmpty(inputPlateNo)) {
            mLicensePlateView.setFocusPosition(0);
        } else {
            mLicensePlateView.setFocusPosition(inputPlateNo.length());
        }
    }

    /**
     * Clears focus only when the custom keyboard is showing, so calling this repeatedly has no
     * effect.
     */
    private void hideKeyBoard() {
        if (mKeyboardView != null && mKeyboardView.isShowing()) {
            mKeyboardView.hideKeyboard();
            mLicensePlateView.clearFocus();
        }
    }

    /**
     * Creates the keyboard before registering the plate listener, because the focus callback
     * switches keyboard layouts on mKeyboardView.
     */
    private void handlePlateView() {
        initKeyboard();
        mLicensePlateView.setOnPlateNumberChangedListener(new THDesignLicensePlateView.PlateNumberListener() {
            @Override
            public void onPlateNumberChanged(String plateNumber, String operate) {
                // Any edit clears the remembered plate, so a plate from an earlier recognition is
                // not handed to manual add or scan.
                memoryCarNumber = null;
                inputPlateNo = plateNumber;
                // A plate is usable only with a non-empty operate, more than six characters and no
                // blanks. Seven characters enable identify; six set carNum to null and switch the
                // button to state 1.
                if (!TextUtils.isEmpty(operate) && !TextUtils.isEmpty(plateNumber) && plateNumber.length() > 6 && !plateNumber.contains(" ")) {
                    carNum = plateNumber.replaceAll(" ", "");
                    mTvIdentify.setState(0);
                } else {
                    carNum = null;
                    mTvIdentify.setState(1);
                }
            }

            @Override
            public void onPlateNumberComplete(String complete) {
                hideKeyBoard();
            }

            @Override
            public void onPositionFocused(int position, boolean focus) {
                // With the new search API on, focusing a slot opens the system input dialog
                // instead of the custom keyboard.
                if (focus && useNewSearchApi) {
                    showSystemKeyboardDialog(inputPlateNo);
                    return;
                }
                // 按输入位置切换键盘类型
                if (position == 0) {
                    // Slot 0 gets the province keyboard, slot 1 and slot 6 each get their own
                    // option set, slots 2 to 5 and 7 share one, and any other slot gets the plain
                    // letter keyboard.
                    mKeyboardView.showProvinceKeyboard();
                } else if (position == 1) {
                    mKeyboardView.showLetterKeyboardWithOptions(false, false, false, true);
                } else if (position == 2 || position == 3 || position == 4 || position == 5 || position == 7) {
                    mKeyboardView.showLetterKeyboardWithOptions(false, true, false, false);
                } else if (position == 6) {
                    mKeyboardView.showLetterKeyboardWithOptions(true, true, false, false);
                } else {
                    mKeyboardView.showLetterKeyboard();
                }

            }
        });
        // Runs after the listener is registered, so the province prefill in keyboardStatus passes
        // through the listener.
        keyboardStatus();
    }

    /**
     * The province keyboard is filled from JaldaTiaUtil.provinces, skipping entries that are null
     * or lack a short name. When that list is empty, the keyboard's own data is kept.
     */
    private void initKeyboard() {
        mKeyboardView = new THDesignKeyboardView(activity);
        if (useNewSearchApi) {
            mKeyboardView.showSwitchButton();
        }
        if (JaldaTiaUtil.provinces != null && !JaldaTiaUtil.provinces.isEmpty()) {
            List<String> shortProvinceNames = new ArrayList<>();
            for (ProvinceMappingBean provinceMappingBean : JaldaTiaUtil.provinces) {
                if (provinceMappingBean != null && !TextUtils.isEmpty(provinceMappingBean.getSimpleName())) {
                    shortProvinceNames.add(provinceMappingBean.getSimpleName());
                }
            }
            mKeyboardView.setProvinceKeyboardData(shortProvinceNames);
        }
        // Key events are forwarded to the plate view, which appends or deletes characters and
        // reports each change back through the plate listener.
        mKeyboardView.setOnKeyBoardEventListener(new THDesignKeyboardView.KeyBoardEventListener() {
            @Override
            public void onClickContentKey(String key, int position) {
                mLicensePlateView.appendPassword(key);
            }

            @Override
            public void onClickDeleteKey() {
                mLicensePlateView.deletePassword();
            }

            @Override
            public void onClickConfirmKey(int position) {
                hideKeyBoard();
            }

            @Override
            public void onClickCloseKey() {
                mLicensePlateView.clearFocus();
            }

            // Switching to system input sets plateNoType to 1, so later recognition, merge and
            // save requests use the special-plate source way.
            @Override
            public void onChangeSystemMode() {
                EventTracker.reportElementEvent("a1.b647.c2759.clickElement", "plateNo_use_system_keyboard", null, null, null);
                mLicensePlateView.switchInputMode(true);
                mLicensePlateView.clearFocus();
                hideKeyBoard();
                plateNoType = 1;
                showSystemKeyboardDialog(inputPlateNo);
            }
        });
        // Reported once per setup, marking that the custom keyboard was offered.
        EventTracker.reportShowType("a1.b647.c2759.showElement", "plateNo_use_system_keyboard", "customized");
    }

    /**
     * Prefills the province short name for the current context. Focus is skipped only when the
     * user arrived from login and a current car already exists, which leaves the keyboard hidden.
     */
    private void keyboardStatus() {
        mLicensePlateView.appendPassword(JaldaTiaUtil.getProvinceSimpleName(context));
        if (getArguments() != null && getArguments().getBoolean("isFromLogin", false)
                && ModelsManager.getInstance().getCurrentCar() != null) {
            hideKeyBoard();
        } else {
            showKeyBoard();
        }
    }

    /**
     * 调用创建加车二弹窗
     */
    private void showConfirmCarDialog(List<ConfirmCarModelBean.VehiclesBean> vehiclesBean) {
        // Closes the repeat and license dialogs so only this dialog is on screen. A new dialog
        // instance is created on each call.
        if (repeatDialog != null) {
            repeatDialog.dismiss();
        }
        if (licenseVehicleDialog != null){
            licenseVehicleDialog.dismiss();
        }
        confirmCarInfoDialog = new ConfirmCarInfoDialog();
        confirmCarInfoDialog.setOnItemClickListener(new ConfirmCarInfoDialog.VehicleSelectionListener() {
            @Override
            public void onItemClick(int position) {
                // The picked index maps into the list that was passed in, and the result goes
                // through the same duplicate check as a single match.
                PriviRaDetailModel priviRaDetailModel = mapToPriviRaDetailModel(vehiclesBean.get(position));
                isCarRepeat(priviRaDetailModel);
                quickAddCarTrack("", vehiclesBean.size());
            }

            @Override
            public void onScanAddCarClick() {

            }
        });
        // Hides the scan shortcut inside the dialog. Its scan callback is left empty here.
        Bundle bundle = new Bundle();
        bundle.putBoolean("hiddenScanView", true);
        confirmCarInfoDialog.setArguments(bundle);
        confirmCarInfoDialog.setData(vehiclesBean);
        if (getActivity() != null) {
            confirmCarInfoDialog.show(getActivity().getSupportFragmentManager(), "ConfirmCarInfoDialog");
        }
        // The candidate count is reported both when the dialog opens and again on selection.
        quickAddCarTrack("", vehiclesBean.size());
    }

    /**
     * An empty list is only reported, and no dialog opens. The license dialog instance is reused
     * across calls, while the other two dialogs are recreated.
     */
    private void showLicenseVehicleInfoDialog(List<OCRFrontInfoData> licenseVehicleInfo) {
        if (licenseVehicleInfo == null || licenseVehicleInfo.isEmpty()) {
            KeyNodeReporter.reportInfo("身份证认证：查询的车辆信息为空", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        if (repeatDialog != null) {
            repeatDialog.dismiss();
        }
        if (confirmCarInfoDialog != null){
            confirmCarInfoDialog.dismiss();
        }
        if (licenseVehicleDialog == null) {
            licenseVehicleDialog = new SelectLicenseVehicleDialogFragment();
        }
        // A pick stores the record before the VIN lookup, because getVehicleInfoByVin copies the
        // record's plate, engine number and date onto the results.
        licenseVehicleDialog.setOnItemClickListener(new cn.DorteMex.util.ResultCallback2<OCRFrontInfoData>() {
            @Override
            public void onResult(OCRFrontInfoData ocrFrontInfoData) {
                if (ocrFrontInfoData != null) {
                    mLicenseVehicleData = ocrFrontInfoData;
                    getVehicleInfoByVin(ocrFrontInfoData.getVin());
                }
            }
        });
        licenseVehicleDialog.setData(licenseVehicleInfo);
        if (getActivity() != null) {
            licenseVehicleDialog.show(getActivity().getSupportFragmentManager(), "SelectLicenseVehicleDialogFragment");
        }
        quickAddCarTrack("", licenseVehicleInfo.size());
    }

    /**
     * Offered when the merge reports status 2. Picking an existing car makes it the default,
     * continuing adds the new model anyway, and closing only reports.
     */
    private void showRepeatDialog(PriviRaDetailModel priviRaDetailModel) {
        if (confirmCarInfoDialog != null){
            confirmCarInfoDialog.dismiss();
        }
        if (licenseVehicleDialog != null){
            licenseVehicleDialog.dismiss();
        }
        repeatDialog = new ConfirmRepeatCarDialog();
        repeatDialog.setOnConfirmClickListener(new ConfirmRepeatCarDialog.OnConfirmClickListener() {
            @Override
            public void onCarSelected(PriviRaDetailModel priviRaDetailModel) {
                if (priviRaDetailModel == null) {
                    return;
                }
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType",
                        "update", "license",
                        null);
                setDefaultCar(priviRaDetailModel);
            }

            @Override
            public void onContinueAddClick() {
                savePriviRaDetailModel(priviRaDetailModel);
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType",
                        "add", "license",
                        null);
            }

            @Override
            public void onCloseClick() {
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType",
                        "close", "license",
                        null);
            }

        });
        // The dialog receives the new model and the source way. Its show call casts context to
        // FragmentActivity after checking getActivity.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isManual", false);
        bundle.putString("sourceWay", plateNoType == 1 ? "specialPlateNo"
                : "plateNo");
        bundle.putSerializable("", priviRaDetailModel);
        repeatDialog.setArguments(bundle);
        if (getActivity() != null) {
            repeatDialog.show(((FragmentActivity) context).getSupportFragmentManager(),
                    "ConfirmRepeatCarDialog");
        }
        EventTracker.reportShowModuleClass("a1.b647.c712.showElement", "carAdd_similarCarType",
                "license", null);
    }

    /**
     * An already-default car skips the network call and goes straight to caching, mileage fetch
     * and routing. Otherwise routing waits for the repository to return true; false or a failure
     * leaves the user on the dialog.
     */
    private void setDefaultCar(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null) {
            KeyNodeReporter.reportInfo("", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        if (!priviRaDetailModel.isDefaultCar()) {
            new VehicleRepository(context).setDefaultCarByModel(priviRaDetailModel, new ResultCallback2<Boolean>() {
                @Override
                public void onSuccess(Boolean data) {
                    if (data) {
                        priviRaDetailModel.setIsDefaultCar(true);
                        JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
                        new VehicleRepository(context).fetchEstimateMileage(priviRaDetailModel, false);
                        if (jumpCompleteCar) {
                            jumpToUpdateActivity(priviRaDetailModel);
                        } else {
                            setResult(priviRaDetailModel);
                        }
                    }
                }

                @Override
                public void onFailure(String message) {

                }
            });
        } else {
            JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
            new VehicleRepository(context).fetchEstimateMileage(priviRaDetailModel, false);
            if (jumpCompleteCar) {
                jumpToUpdateActivity(priviRaDetailModel);
            } else {
                setResult(priviRaDetailModel);
            }
        }
    }

    /**
     * Adds the model through the repository. The server carId is used as the PKID only when the
     * model has none, and in that case the update time is set to the current epoch millis as a
     * string.
     */
    private void savePriviRaDetailModel(PriviRaDetailModel priviRaDetailModel) {
        showLoadingDialog();
        String plateType = plateNoType == 1 ? "specialPlateNo" : "plateNo";
        new VehicleRepository(context).addOrUpdateCarFromHistory(priviRaDetailModel, plateType, new ResultCallback2<AddOrUpdateCarBean>() {
            @Override
            public void onSuccess(AddOrUpdateCarBean bean) {
                dismissLoadingDialog();
                if (bean == null) {
                    return;
                }
                if (TextUtils.isEmpty(priviRaDetailModel.getPKID())) { // 无 pkid 时使用接口返回的 carId
                    priviRaDetailModel.setPKID(bean.getCarId());
                    priviRaDetailModel.setLastUpDateTime(System.currentTimeMillis() + "");
                }
                // Marked and cached as the default before routing, matching the merge and
                // set-default paths.
                priviRaDetailModel.setIsDefaultCar(true);
                JaldaTiaUtil.cacheDefaultCarIfDefault(priviRaDetailModel, true);
                if (jumpCompleteCar) {
                    jumpToUpdateActivity(priviRaDetailModel);
                } else {
                    setResult(priviRaDetailModel);
                }
                // Posted after routing. On the setResult path, setResult has already posted the
                // same events before finishing.
                EventBus.getDefault().post(new RefreshCarEvent());
                EventBus.getDefault().postSticky(new ExpandedFlag(true));
            }

            @Override
            public void onFailure(String message) {
                // Falls back to a built-in message when the server gives none.
                dismissLoadingDialog();
                NotifyMsgHelper.showToast(context, TextUtils.isEmpty(message) ? "哎呀，加车失败了，等会儿再试试？" : message);
            }
        });
    }

    /**
     * Shows the certification entry only when the repository reports true. A failure hides it; the
     * destroyed-activity check guards both branches.
     */
    private void getPortableCertificationSwitch() {
        new VehicleRepository(activity).getPortableCertificateSwitch(new ResultCallback2<Boolean>() {
            @Override
            public void onSuccess(Boolean showCertificate) {
                if (Util.isActivityDestroyed(activity)) {
                    return;
                }
                licenseVehicleView.setVisibility(showCertificate ? View.VISIBLE : View.GONE);
                if (showCertificate) {
                    EventTracker.reportShowElement("a1.b647.c2122.showElement", "carAdd_ID_card_authentication");
                }
            }

            @Override
            public void onFailure(String message) {
                if (Util.isActivityDestroyed(activity)) {
                    return;
                }
                licenseVehicleView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Handles code 23008. Without a message it only reports. Otherwise the cancel button opens
     * license scanning with navigation and the positive button hands the plate to manual add.
     */
    private void showAddCarByVinDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            KeyNodeReporter.reportInfo("错误code=23008,但无message", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        hideKeyBoard();
        EventTracker.reportShowElement("a1.b647.c2710.showElement", "carAdd_plateNo_restrictions");
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(getActivity());
        builder.title = "无法识别车型信息";
        builder.message = message;
        builder.cancelText = "";
        builder.cancelListener = dialog -> {
            EventTracker.reportClickContent("a1.b647.c2710.clickElement", "carAdd_plateNo_restrictions", "");
            jumpToRecognition(true);
            dialog.dismiss();
        };
        builder.addPositiveButton( "", dialog -> {
            EventTracker.reportClickContent("a1.b647.c2710.clickElement", "carAdd_plateNo_restrictions", "");
            if (onSavePlateNoListener != null) {
                onSavePlateNoListener.onResult(memoryCarNumber, plateNoType);
            }
            dialog.dismiss();
        },true);
        THDesignAlertDialog alertDialog = builder.build();
        // Only the buttons can close this dialog, so a tap outside cannot skip the choice. The
        // forbidden dialog below does the same.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * Handles code 23007. Cancel only closes the dialog, and the positive button opens license
     * scanning without navigation.
     */
    private void showForbiddenAddCarDialog(String message) {
        if (TextUtils.isEmpty(message)) {
            KeyNodeReporter.reportInfo("错误code=23007,但无message", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        hideKeyBoard();
        EventTracker.reportShowElement("a1.b647.c2532.showElement", "carAdd_plateNo_restrictions");
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(getActivity());
        builder.title = "无法添加车辆";
        builder.message = message;
        builder.cancelText = "";
        builder.cancelListener = dialog -> {
            EventTracker.reportClickContent("a1.b647.c2532.clickElement", "carAdd_plateNo_restrictions", "");
            dialog.dismiss();
        };
        builder.addPositiveButton("", dialog -> {
            EventTracker.reportClickContent("a1.b647.c2532.clickElement", "carAdd_plateNo_restrictions", "");
            jumpToRecognition(false);
            dialog.dismiss();
        }, true);
        THDesignAlertDialog alertDialog = builder.build();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * First step of certification. It stores bizInfoNo and opens the returned URL for request code
     * 1022. A null bean or a blank URL ends the flow silently after the loader is hidden.
     */
    private void startAuthorization() {
        showLoadingDialog();
        new VehicleRepository(activity).startAuthorization2(new ResultCallback2<AuthorizationInfoBean>() {
            @Override
            public void onSuccess(AuthorizationInfoBean startAuthorizationInfoBean) {
                if (Util.isActivityDestroyed(activity)) {
                    return;
                }
                dismissLoadingDialog();
                if (startAuthorizationInfoBean == null || StringUtils.isBlankText(startAuthorizationInfoBean.getCertJumpUrl())) {
                    return;
                }
                bizInfoNo = startAuthorizationInfoBean.getBizInfoNo();
                Router2.fromUrl(startAuthorizationInfoBean.getCertJumpUrl())
                        .forResult(1022)
                        .startFragment(PlateNumberFragmentV2.this);
            }

            @Override
            public void onFailure(String message) {
                if (Util.isActivityDestroyed(activity)) {
                    return;
                }
                dismissLoadingDialog();
                if (!StringUtils.isBlankText(message)) {
                    NotifyMsgHelper.showToast(activity, message);
                }
            }
        });
    }

    /**
     * Needs the two values returned by the certification page and the stored bizInfoNo. If any of
     * them is blank it only reports. On success the returned appBizNo drives the vehicle query.
     */
    private void submitCertInfo(String ksgCode, String ksgCodeTxNo) {
        if (StringUtils.isBlankText(ksgCodeTxNo) || StringUtils.isBlankText(bizInfoNo) || StringUtils.isBlankText(ksgCode)) {
            KeyNodeReporter.reportInfo("", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        showLoadingDialog();
        new VehicleRepository(activity).submitCertInfo2(bizInfoNo, ksgCodeTxNo, ksgCode,
                new ResultCallback2<AuthorizationInfoBean>() {
                    @Override
                    public void onSuccess(AuthorizationInfoBean data) {
                        if (Util.isActivityDestroyed(activity)) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (data == null || StringUtils.isBlankText(data.getAppBizNo())) {
                            return;
                        }
                        // The loader was dismissed just above, and queryVehicleByRecordId shows it
                        // again for its own request.
                        queryVehicleByRecordId(data.getAppBizNo());
                    }

                    @Override
                    public void onFailure(String message) {
                        if (Util.isActivityDestroyed(activity)) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (!StringUtils.isBlankText(message)) {
                            NotifyMsgHelper.showToast(activity, message);
                        }
                    }
                });
    }

    /**
     * Lists the vehicles bound to the certified identity. An empty result shows a toast, one
     * vehicle goes straight to the VIN lookup, and several open the license selection dialog.
     */
    private void queryVehicleByRecordId(String appBizNo) {
        showLoadingDialog();
        new VehicleRepository(activity).queryVehicleByAppBizNo2(appBizNo, new ResultCallback2<LicenseVehicleInfoBean>() {
            @Override
            public void onSuccess(LicenseVehicleInfoBean licenseVehicleInfoBean) {
                if (Util.isActivityDestroyed(activity)) {
                    return;
                }
                dismissLoadingDialog();
                if (licenseVehicleInfoBean == null || licenseVehicleInfoBean.getLicenseVehicleInfo() == null || licenseVehicleInfoBean.getLicenseVehicleInfo().isEmpty()) {
                    NotifyMsgHelper.showToast(activity, "未查询到该身份信息下绑定的车辆，您可以选择其他方式加车");
                    return;
                }
                // A null single entry stops the flow without a toast.
                if (licenseVehicleInfoBean.getLicenseVehicleInfo().size() == 1) { // 如果只有一辆车则直接获取车型信息
                    if (licenseVehicleInfoBean.getLicenseVehicleInfo().get(0) != null) {
                        mLicenseVehicleData = licenseVehicleInfoBean.getLicenseVehicleInfo().get(0);
                        getVehicleInfoByVin(mLicenseVehicleData.getVin());
                    }
                } else {
                    showLicenseVehicleInfoDialog(licenseVehicleInfoBean.getLicenseVehicleInfo());
                }
            }

            @Override
            public void onFailure(String message) {
                if (Util.isActivityDestroyed(activity)) {
                    return;
                }
                dismissLoadingDialog();
                if (!StringUtils.isBlankText(message)) {
                    NotifyMsgHelper.showToast(activity, message);
                }
            }
        });
    }

    /**
     * 依据车架号识别车型信息，并设置认证信息
     */
    private void getVehicleInfoByVin(String vineNo) {
        // Looks up models for the VIN with the "licenseScan" source. A null list or an empty list
        // both still open the certification page, with no models in the empty-list case.
        if (TextUtils.isEmpty(vineNo)) {
            KeyNodeReporter.reportInfo("", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        showLoadingDialog();
        new VehicleRepository(activity).vinRecognitionResult2(vineNo, "licenseScan",
                new ResultCallback2<VinVehicleListBean>() {
                    @Override
                    public void onSuccess(VinVehicleListBean vinVehicleListBean) {
                        if (Util.isActivityDestroyed(activity)) {
                            return;
                        }
                        dismissLoadingDialog();
                        if (vinVehicleListBean == null) {
                            return;
                        }
                        List<ConfirmCarModelBean.VehiclesBean> newModels = vinVehicleListBean.getVehicles();
                        // Empty results and request failures both call setCertificationInfo with
                        // null, so the certification page opens in either case.
                        if (newModels == null || newModels.isEmpty()) {
                            setCertificationInfo(null);
                            return;
                        }
                        // Each returned model gets the VIN, and also the record's non-empty plate,
                        // engine number and registration date, so the certification page receives
                        // complete candidates.
                        for (ConfirmCarModelBean.VehiclesBean vehiclesBean : newModels) {
                            vehiclesBean.setVinCode(vineNo);
                            if (mLicenseVehicleData != null) {
                                if (!TextUtils.isEmpty(mLicenseVehicleData.getPlateNo())) {
                                    vehiclesBean.setCarNumber(mLicenseVehicleData.getPlateNo());
                                }
                                if (!TextUtils.isEmpty(mLicenseVehicleData.getEngineNo())) {
                                    vehiclesBean.setEngineNo(mLicenseVehicleData.getEngineNo());
                                }
                                if (!TextUtils.isEmpty(mLicenseVehicleData.getRegisterDate())) {
                                    vehiclesBean.setOnRegistrationTime(mLicenseVehicleData.getRegisterDate());
                                }
                            }
                        }
                        setCertificationInfo(newModels);
                    }

                    @Override
                    public void onFailure(String message) {
                        if (Util.isActivityDestroyed(activity)) {
                            return;
                        }
                        dismissLoadingDialog();
                        setCertificationInfo(null);
                    }
                });
    }

    /**
     * Registers the vehicleCertificationEnd listener before opening the certification page, so its
     * reply can reach this fragment. The reply's car replaces priviRaDetailModel when non-empty
     * and then goes to setResult, which ignores a null model. onDestroy removes the listener.
     */
    private void setCertificationInfo(List<ConfirmCarModelBean.VehiclesBean> newModels) {
        JSMessageManager.getInstance().observe(PlateNumberFragmentV2.this, "vehicleCertificationEnd", new JSMessageListener() {
            @Override
            public void handleMessage(Object event) {
                if (Util.isActivityDestroyed(activity)) {
                    KeyNodeReporter.reportInfoWithBundle("RN消息通知vehicleCertificationEnd：页面已销毁", FilterRouterAtivityEnums.CarBrandActivity.getFormat(),
                            getArguments(), "");
                    return;
                }
                if (event != null) {
                    String certifiedCar = (String) event;
                    if (!TextUtils.isEmpty(certifiedCar)) {
                        priviRaDetailModel = JaldaTiaUtil.parsePriviRa(certifiedCar);
                    }
                }
                setResult(priviRaDetailModel);
            }
        });
        // The current car comes from the priviRaDetailModel field, which may still be null before
        // any certification reply.
        RNCertificationBean rnCertificationBean = new RNCertificationBean();
        rnCertificationBean.setCurrentCar(JaldaTiaUtil.toUserVehicleModel(priviRaDetailModel));
        rnCertificationBean.setScanResult(mLicenseVehicleData);
        rnCertificationBean.setNewModels(newModels);
        rnCertificationBean.setSpecialStatus(1);
        Bundle bundle = new Bundle();
        bundle.putString("data", JsonUtil.toJson(rnCertificationBean));
        Router2.fromUrl(FilterRouterAtivityEnums.rnCertification.getFormat()).withExtras(bundle).startFragment(PlateNumberFragmentV2.this);
    }

    /**
     * Handles three RESULT_OK request codes: the completion page, license scanning (1020) and
     * certification (1022). Other codes and non-OK results are ignored. It returns early with a
     * report if the activity is gone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() == null || getActivity().isFinishing()) {
            KeyNodeReporter.reportInfo("车牌页onActivityResult：页面已销毁", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
            return;
        }
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_UPDATE_CAR) { // 完善车辆信息
            // The completion page may return either a serialized model or a JSON vehicle under
            // "data"; the serialized model is checked first.
            if (data != null && data.hasExtra("")) {
                PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("");
                if (priviRaDetailModel == null) {
                    return;
                }
                setResult(priviRaDetailModel);
            } else if (data != null && data.hasExtra("data")) {
                String rnVehicleStr = data.getStringExtra("data");
                if (!TextUtils.isEmpty(rnVehicleStr)) {
                    try {
                        // Malformed JSON throws from Gson. The catch reports it, and no result is
                        // set.
                        VehicleModel vehicleModel = new Gson().fromJson(rnVehicleStr, VehicleModel.class);
                        if (vehicleModel != null) {
                            setResult(JaldaTiaUtil.fromVehicleModel(vehicleModel));
                        }
                    } catch (Exception e) {
                        DTReportAPI.reportException(e, null);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1020) { // 行驶证识别完成
            // A scan result without identifyVinAction is returned directly. With it, SUCCESS
            // routes like a merged car, UPDATE makes the existing car the default, ADD saves a new
            // car, and any other value is ignored.
            if (data != null && data.hasExtra("")) {
                PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("");
                if (priviRaDetailModel == null) {
                    return;
                }
                if (!data.hasExtra("identifyVinAction")) {
                    setResult(priviRaDetailModel);
                    return;
                }
                EventTracker.reportClick("a1.b920.c2734.clickElement", "carAdd_certify",
                        data.getStringExtra("type"));
                String vinAction = data.getStringExtra("identifyVinAction");
                if (vinAction == null) {
                    return;
                }
                switch (vinAction) {
                    case "identifyVinAction_SUCCESS": // 加车
                        if (jumpCompleteCar) {
                            jumpToUpdateActivity(priviRaDetailModel);
                        } else {
                            setResult(priviRaDetailModel);
                        }
                        break;
                    case "identifyVinAction_UPDATE": // 设为默认车
                        setDefaultCar(priviRaDetailModel);
                        break;
                    case "identifyVinAction_ADD": // 新增车
                        savePriviRaDetailModel(priviRaDetailModel);
                        break;
                    default:
                        break;
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1022) { // 提交身份证拍摄信息
            // The second value is read from the "did" extra and passed on as the transaction
            // number for submitCertInfo.
            if (data != null && data.hasExtra("")) {
                String ksgCode = data.getStringExtra("");
                String ksgCodeTxNo = data.getStringExtra("did");
                submitCertInfo(ksgCode, ksgCodeTxNo);
            }
        }
    }

    /**
     * Cancels any pending toast so it does not stay on screen after leaving the page.
     */
    @Override
    public void onPause() {
        super.onPause();
        NotifyMsgHelper.cancelToast();
    }

    /**
     * Cleans up after the fragment. It drops the delayed manual hand-off, stops listening for the
     * certification reply, and closes the loading and retain dialogs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        JSMessageManager.getInstance().removeListener(PlateNumberFragmentV2.this, "vehicleCertificationEnd");
        dismissLoadingDialog();
        dismissRetainDialog();
    }

    /**
     * Opens a bottom input dialog pre-filled with the current text. A confirmed input must be
     * exactly 7 or 8 characters: 6 or 9 characters are ignored, while 7 fills the plate view and
     * enables identify.
     */
    private void showSystemKeyboardDialog(@Nullable String initialText) {
        EventTracker.reportShowType("a1.b647.c2759.showElement", "plateNo_use_system_keyboard", "system");
        new BottomInputWithKeyboardDialog(context, new BottomInputWithKeyboardDialog.InputListener() {
            @Override
            public void onConfirm(@NonNull String input) {
                EventTracker.reportKeyNode("" + input, "", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), "");
                if (mLicensePlateView == null) {
                    return;
                }
                if (TextUtils.isEmpty(input) || !(input.length() == 7 || input.length() == 8)) {
                    return;
                }
                // Unlike the plate listener, this path sets carNum directly without checking for
                // blanks.
                memoryCarNumber = null;
                inputPlateNo = input;
                carNum = input;
                mTvIdentify.setState(0);
                mLicensePlateView.fillPlateNumber(input);
            }

            // Closing the input dialog always clears plate focus, whether or not anything was
            // confirmed.
            @Override
            public void onDismiss() {
                if (mLicensePlateView == null) {
                    return;
                }
                mLicensePlateView.clearFocus();
            }
        },initialText, "").show();
    }

    /**
     * One request supplies two images. The retain image is only preloaded to set
     * isRetainImageLoaded. The corner image is shown in imgRights, or a fallback image is loaded
     * there if loading fails.
     */
    private void getBannerData() {
        new VehicleRepository(context).getAddCarWeather(new ResultCallback2<JaldaTiaWeatherBean>() {
            @Override
            public void onSuccess(JaldaTiaWeatherBean weather) {
                // The URL is recorded before loading, so shouldShowRetainDialog still returns
                // false until the load succeeds.
                retainImageUrl = weather != null ? weather.getRetainImageUrl() : null;
                if (!TextUtils.isEmpty(retainImageUrl) && !Util.isActivityDestroyed(getActivity())) {
                    ImageLoader2.createForActivity(getActivity())
                            .setLowQualityMode(true)
                            .loadDrawableWithCallback(retainImageUrl, false, new ImageTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                    isRetainImageLoaded = true;
                                }

                                @Override
                                public void onLoadCleared(@Nullable Drawable drawable) {
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable drawable) {
                                    isRetainImageLoaded = false;
                                }
                            });
                }
                String imageUrl = weather != null ? weather.getImageUrl() : null;
                if (TextUtils.isEmpty(imageUrl) || Util.isActivityDestroyed(getActivity())) return;
                List<String> tags = new ArrayList<>();
                tags.add("");
                ImageLoader2.createForActivity(getActivity())
                        .setLowQualityMode(true)
                        .loadDrawableWithCallback(imageUrl, false, new ImageTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                                imgRights.setVisibility(View.VISIBLE);
                                imgRights.setImageDrawable(drawable);
                                EventTracker.reportShowContents("a1.b647.c2476.showElement", "", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), source, tags);
                            }

                            @Override
                            public void onLoadCleared(@Nullable Drawable drawable) {
                            }

                            // A failed load still shows imgRights with a fallback and reports the
                            // same show event.
                            @Override
                            public void onLoadFailed(@Nullable Drawable drawable) {

                                imgRights.setVisibility(View.VISIBLE);
                                ImageLoader2.withActivity(getActivity()).loadSimple("", imgRights);
                                EventTracker.reportShowContents("a1.b647.c2476.showElement", "", FilterRouterAtivityEnums.CarBrandActivity.getFormat(), source, tags);
                            }
                        });
            }

            @Override
            public void onFailure(String message) {
            }
        });
    }

    /**
     * Returns whether the dialog was shown, so the caller knows it took over.
     */
    public boolean tryShowRetainDialog() {
        if (shouldShowRetainDialog()) {
            showRetainDialog();
            return true;
        }
        return false;
    }

    /**
     * Needs a retain URL, a finished preload, and no earlier showing on the current day.
     */
    public boolean shouldShowRetainDialog() {
        if (TextUtils.isEmpty(retainImageUrl)) {
            return false;
        }
        if (!isRetainImageLoaded) {
            return false;
        }
        return isFirstShowToday();
    }

    /**
     * The show date is recorded before the dialog opens, so any later check on the same day
     * returns false. The negative button closes the dialog and then triggers the activity's back
     * press.
     */
    private void showRetainDialog() {
        if (Util.isActivityDestroyed(getActivity())) return;
        hideKeyBoard();
        recordShowDate();
        EventTracker.reportShowElement("a1.b647.c2951.showElement", "add_car_retain_dialog");
        THDesignAlertDialog.Builder builder = new THDesignAlertDialog.Builder(getActivity());
        builder.showContentImage = true;
        builder.contentBinder = view -> ImageLoader2.withActivity(getActivity()).loadSimple(retainImageUrl, view);
        retainDialog = builder
                .addPositiveButton("", dialog -> {
                    EventTracker.reportClickContent("a1.b647.c2951.clickElement", "add_car_retain_dialog", "");
                    dismissRetainDialog();
                }, true)
                .addNegativeButton("", dialog -> {
                    EventTracker.reportClickContent("a1.b647.c2951.clickElement", "add_car_retain_dialog", "");
                    dismissRetainDialog();
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                })
                .build();
        // Neither the back key nor an outside tap can close it; only its two buttons can.
        retainDialog.setCancelable(false);
        retainDialog.setCanceledOnTouchOutside(false);
        retainDialog.show();
    }

    /**
     * Clears the reference only when the dialog was showing.
     */
    private void dismissRetainDialog() {
        if (this.retainDialog != null && retainDialog.isShowing()) {
            retainDialog.dismiss();
            retainDialog = null;
        }
    }

    /**
     * Compares today's yyyy-MM-dd string in the default locale with the stored one. An empty
     * stored value counts as not yet shown, and any exception yields false, which suppresses the
     * dialog.
     */
    private boolean isFirstShowToday() {
        boolean result = false;
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_RETAIN_DIALOG, Context.MODE_PRIVATE);
            String lastShowDate = preferences.getString(KEY_LAST_SHOW_DATE, "");
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            result = !today.equals(lastShowDate);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Stores today's yyyy-MM-dd string asynchronously with apply. Exceptions are swallowed, and in
     * that case the dialog may show again the same day.
     */
    private void recordShowDate() {
        try {
            SharedPreferences preferences = context.getSharedPreferences(PREF_RETAIN_DIALOG, Context.MODE_PRIVATE);
            String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
            preferences.edit().putString(KEY_LAST_SHOW_DATE, today).apply();
        } catch (Exception e) {
        }
    }
}
