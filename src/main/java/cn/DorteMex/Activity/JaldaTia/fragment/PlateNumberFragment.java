/*
 * Turns a typed licence plate into a car in the user's garage, with a camera-scan fallback. Plate
 * text from LicensePlateView is stored in plateNumber and sent to the plate-recognition service. A
 * single match goes straight to mergeCar; any other result opens ConfirmCarInfoDialog. The merge
 * status either saves the car and leaves, through finishWithCar or the fill-in page, or opens
 * ConfirmRepeatCarDialog. setUpData fixes source and jumpCompleteCar, which decide at every
 * success point whether to finish or open the fill-in page. Scan results come back through
 * onActivityResult, where request codes 1003, 1004 and 1005 chain one screen to the next until a
 * car model is returned.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaDataUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.bean.AddOrUpdateCarBean;
import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.Activity.JaldaTia.bean.MergeCarDetailInfo;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.JaldaTia.dialog.ConfirmCarInfoDialog;
import cn.DorteMex.Activity.JaldaTia.dialog.ConfirmRepeatCarDialog;
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.JaldaTia.EventTracker;
import cn.DorteMex.Activity.JaldaTia.keynode.KeyNodeTracker;
import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateEditText;
import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateView;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.util.permission.PermissionCallback2;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.DialogUtil2;
import cn.DorteMex.view.WeizhangCheckKeyboard;
import cn.DorteMex.view.carcard.CarCardView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.kf.R;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;

import com.android.tuhukefu.callback.StringCallback;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import event.CarInfoRefreshEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;


/**
 * Hosted fragment; a host that wants the plate handed back for manual selection must call
 * setCallback, otherwise those paths do nothing.
 */
public class PlateNumberFragment extends Base4Fragment {

    /**
     * Request code for the login screen opened from onIdentifyClick.
     */
    public static final int LOGIN_REQUEST = 0;
    /**
     * Request code for the fill-in page; onActivityResult finishes with the car that page returns.
     */
    private static final int REQUEST_FILL_IN_CAR = 1200;

    private LicensePlateView plateView;
    private WeizhangCheckKeyboard keyboard;
    private CarCardView carCardView;
    private TextView identifyView;
    private LicensePlateEditText plateEditText;
    private THDesignButtonView otherWaysButton;
    /**
     * Written by onPasswordChanged only when the input is valid, so it keeps the last valid plate
     * after later edits make the input invalid; read by recognition, toCarModel and the host
     * callback.
     */
    private String plateNumber;
    /**
     * May stay null; every use is null-checked, so without it the "other ways" and
     * manual-selection paths only hide the keyboard.
     */
    private StringCallback<String> callback;
    /**
     * Created in setUpView only while the activity is alive; showLoading and dismissLoading both
     * tolerate null.
     */
    private Dialog loadingDialog;
    //是否需要跳到完善车辆信息页面
    private boolean jumpCompleteCar;
    /**
     * Each show method dismisses the other dialog's last instance first, so the confirm and repeat
     * dialogs are not stacked.
     */
    private ConfirmCarInfoDialog confirmCarInfoDialog;
    private ConfirmRepeatCarDialog confirmRepeatCarDialog;
    /**
     * Taken from the "source" argument, defaulting to an empty string; passed into every tracking
     * bean and compared in setUpData.
     */
    private String source;
    /**
     * Vehicle list from the latest recognition response; may be null, empty or hold several
     * entries when the confirm dialog gets it.
     */
    private List<ConfirmCarModelBean.VehiclesBean> vehicles;

    /**
     * Copies each field of a recognised vehicle into the garage model. The car number comes from
     * the plateNumber field, not from the bean, so plateNumber must still hold the plate that was
     * recognised.
     */
    private PriviRaDetailModel toCarModel(ConfirmCarModelBean.VehiclesBean bean) {
        PriviRaDetailModel model = new PriviRaDetailModel();
        model.setCarBrand(bean.getBrandName());
        model.setCarName(bean.getModelName());
        model.setPaiLiang(bean.getDisplacement());
        model.setTID(bean.getTid());
        model.setNian(bean.getVinProductYear());
        model.setLiYangName(bean.getSalesName());
        model.setVehicleLogin(bean.getBrandLogo());
        model.setVehicleName(bean.getModelFullName());
        model.setBrand(bean.getBrandFullName());
        model.setVehicleID(bean.getModelCode());
        model.setModelDisplayName(bean.getModelDisplayName());
        model.setModelPicture(bean.getDefaultCarPicture());
        model.setCarNumber(plateNumber);
        return model;
    }

    /**
     * Standard factory: the bundle becomes the fragment arguments, read later by setUpData,
     * finishWithCar and openFillInVehicle.
     */
    public static PlateNumberFragment newInstance(Bundle bundle) {
        PlateNumberFragment fragment = new PlateNumberFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Asks for camera and storage permissions with request code 353, the same code
     * onRequestPermissionsResult checks. Once the helper reports them ready, it opens the VIN
     * scanner (result code 1003) if TuHuStateManager.vinOcrEnabled is set, otherwise the licence
     * scanner (1004). Cancelling does nothing.
     */
    private void requestScanPermission() {
        PermissionHelper.of(this)
                .setRequestCode(353)
                .setPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"})
                .setCallbackWithRationale(new PermissionCallback2() {
                    @Override
                    public void permissionReady(String[] strings) {
                        JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean(""));
                        if (TuHuStateManager.vinOcrEnabled) {
                            CarArchivesTracker.getInstance().startVinScanFromFragment(PlateNumberFragment.this, "", 1003);
                        } else {
                            CarArchivesTracker.getInstance().startScanFromFragment(PlateNumberFragment.this, "", 1004);
                        }
                    }

                    @Override
                    public void onCancel(String[] strings) {

                    }
                }, getResources().getString(R.string.permissions_up_photo_hint))
                .request();
    }

    /**
     * Reports a plate-add tracking step; the level is fixed at "5" and the source comes from the
     * arguments.
     */
    private void trackPlateAdd(String step) {
        TrackForCarAddBean bean = new TrackForCarAddBean("5", step, "", source);
        bean.mType = "";
        JaldaTiaDataUtil.trackCarAdd(bean);
    }

    /**
     * Same as trackPlateAdd, but also records how many vehicles recognition offered.
     */
    private void trackPlateAddResult(String step, int result) {
        TrackForCarAddBean bean = new TrackForCarAddBean("5", step, "", source);
        bean.mType = "";
        bean.mResultCount = result;
        JaldaTiaDataUtil.trackCarAdd(bean);
    }

    /**
     * Creates the candidate as a new car when the user chooses to keep adding despite a similar
     * existing car. A null success bean only dismisses the loading dialog. A failure dismisses it
     * and shows a retry toast.
     */
    private void addCarToServer(PriviRaDetailModel model) {
        showLoading();
        new AddOrUpdateCarDao(activity)
                .addCar(model, new DataCallback<AddOrUpdateCarBean>() {
                    @Override
                    public void onFailure(String s) {
                        dismissLoading();
                        NotifyMsgHelper.showToast(activity, "哎呀，加车失败了，等会儿再试试？", false);
                    }

                    @Override
                    public void onSuccess(AddOrUpdateCarBean bean) {
                        dismissLoading();
                        if (bean != null) {
                            // Keeps an existing server id. Only a model with no PKID takes the new
                            // car id and gets the current epoch milliseconds, as a string, as its
                            // update time.
                            if (TextUtils.isEmpty(model.getPKID())) {
                                model.setPKID(bean.getCarId());
                                model.setLastUpDateTime(System.currentTimeMillis() + "");
                            }
                            // The added car is always stored locally as the default before the
                            // flow continues.
                            model.setIsDefaultCar(true);
                            JaldaTiaDataUtil.saveCar(model, true);
                            if (jumpCompleteCar) {
                                openFillInVehicle(model);
                            } else {
                                finishWithCar(model);
                            }
                            // Refresh events go out after the open or finish call has been made,
                            // so garage screens reload in both branches.
                            EventBus.getDefault().postSticky(new RefreshCarEvent());
                            EventBus.getDefault().post(new CarInfoRefreshEvent(true));
                        }
                    }
                });
    }

    /**
     * Makes an existing car, picked in the repeat dialog, the default. A car that is already
     * default skips the server and only updates local storage. Otherwise the local save and
     * navigation happen only when the server answers true; false or a failure leaves the screen as
     * it is.
     */
    private void setDefaultCar(PriviRaDetailModel model) {
        if (!model.isDefaultCar()) {
            new AddOrUpdateCarDao(activity).setDefault(model, new DataCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (aBoolean) {
                        model.setIsDefaultCar(true);
                        JaldaTiaDataUtil.saveCar(model, true);
                        // The local list is updated after saveCar, so the chosen car is stored
                        // both as default and in the local garage copy.
                        new AddOrUpdateCarDao(activity).updateLocalCar(model, false);
                        if (jumpCompleteCar) {
                            openFillInVehicle(model);
                        } else {
                            finishWithCar(model);
                        }
                    }
                }

                @Override
                public void onFailure(String s) {

                }
            });
        } else {
            JaldaTiaDataUtil.saveCar(model, true);
            new AddOrUpdateCarDao(activity).updateLocalCar(model, false);
            if (jumpCompleteCar) {
                openFillInVehicle(model);
            } else {
                finishWithCar(model);
            }
        }
    }

    /**
     * Ends the flow with a chosen car; a null model does nothing. Completion tracking always
     * fires. The refresh events and the activity result are skipped when the activity is gone or
     * finishing.
     */
    private void finishWithCar(PriviRaDetailModel model) {
        if (model != null) {
            TrackForCarAddBean bean = new TrackForCarAddBean("5", "", "", source);
            bean.mLevelFinished = "5";
            bean.mContent = JaldaTiaDataUtil.toTrackingJson(model);
            bean.mCarBrand = model.getCarBrand();
            bean.mCarSeries = model.getCarName();
            bean.mVehicleId = model.getVehicleID();
            bean.mTid = model.getTID();
            bean.mType = "";
            JaldaTiaDataUtil.trackCarAdd(bean);
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            EventBus.getDefault().postSticky(new RefreshCarEvent());
            EventBus.getDefault().post(new CarInfoRefreshEvent(true));
            Intent intent = new Intent();
            // The caller's original arguments travel back with the result, so the launching screen
            // gets its own extras back next to the model.
            if (getArguments() != null) {
                intent.putExtras(getArguments());
            }
            intent.putExtra("", model);
            getActivity().setResult(RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Shown when recognition returned anything other than exactly one vehicle. Picking item i
     * merges that vehicle and tracks the list size; the scan option starts the permission request.
     */
    private void showConfirmCarDialog(List<ConfirmCarModelBean.VehiclesBean> vehicles) {
        if (null != confirmRepeatCarDialog) {//提前关闭已经打开的可能存在的对话框
            confirmRepeatCarDialog.dismiss();
        }
        confirmCarInfoDialog = new ConfirmCarInfoDialog();
        confirmCarInfoDialog.setOnItemClickListener(new ConfirmCarInfoDialog.VehicleSelectionListener() {
            @Override
            public void onItemClick(int i) {
                mergeCar(toCarModel(vehicles.get(i)));
                trackPlateAddResult("", vehicles.size());
            }

            @Override
            public void onScanAddCarClick() {
                requestScanPermission();
            }
        });
        Bundle bundle = new Bundle();
        confirmCarInfoDialog.setArguments(bundle);
        confirmCarInfoDialog.setData(vehicles);
        if (getActivity() != null) {
            // The dialog is shown only while attached to an activity; otherwise it is built but
            // never appears.
            confirmCarInfoDialog.show(getActivity().getSupportFragmentManager(), "ConfirmCarInfoDialog");
        }
    }

    /**
     * Shows only an existing dialog that is not already showing, so repeated calls are harmless.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Used when mergeCar reports status 2. The candidate is passed in the arguments with isManual
     * set to false. "Continue" adds it as a new car, picking an existing car makes that one the
     * default, and closing only reports a click.
     */
    private void showRepeatCarDialog(PriviRaDetailModel priviRa) {
        if (null != confirmCarInfoDialog) {//提前关闭已经打开的可能存在的对话框
            confirmCarInfoDialog.dismiss();
        }
        confirmRepeatCarDialog = new ConfirmRepeatCarDialog();
        confirmRepeatCarDialog.setOnConfirmClickListener(new ConfirmRepeatCarDialog.OnConfirmClickListener() {
            @Override
            public void onContinueAddClick() {
                addCarToServer(priviRa);
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType", "add", "license", null);
            }

            @Override
            public void onCarSelected(PriviRaDetailModel model) {
                // A null selection is ignored before any tracking, so no click is reported for it.
                if (model == null) {
                    return;
                }
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType", "update", "license", null);
                setDefaultCar(model);
            }

            @Override
            public void onCloseClick() {
                EventTracker.reportClickDetail("a1.b647.c712.clickElement", "carAdd_similarCarType", "close", "license", null);

            }
        });
        Bundle bundle = new Bundle();
        bundle.putBoolean("isManual", false);
        bundle.putSerializable("", priviRa);
        confirmRepeatCarDialog.setArguments(bundle);
        if (getActivity() != null) {
            confirmRepeatCarDialog.show(activity.getSupportFragmentManager(), "ConfirmRepeatCarDialog");
        }
        // The exposure event is reported after the show call.
        EventTracker.reportShowModuleClass("a1.b647.c712.showElement", "carAdd_similarCarType", "license", null);
    }

    /**
     * Dismisses only when showing; also called from onDestroy, so it must tolerate a dialog that
     * was never created.
     */
    private void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Once the province mapping loads, fills the plate input with the short name from
     * JaldaTiaUtil. A failure leaves the input unchanged. plateEditText must already be bound,
     * which setUpView does before initPlateView.
     */
    private void loadProvinceText() {
        new AddOrUpdateCarDao(getActivity())
                .loadProvinceMapping(new DataCallback<List<ProvinceMappingBean>>() {
                    @Override
                    public void onSuccess(List<ProvinceMappingBean> list) {
                        plateEditText.setText(JaldaTiaUtil.getProvinceSimpleName(getActivity()));
                    }

                    @Override
                    public void onFailure(String s) {

                    }
                });
    }

    /**
     * Posts the JSON body {"plateNo": plateNumber} to the recognition service. The call runs on
     * the IO scheduler and results arrive on the main thread. bindUntilEvent ends the stream at
     * DESTROY, so no callback touches views after the fragment is destroyed.
     */
    @SuppressLint("AutoDispose")
    private void recognizePlateNo() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("plateNo", plateNumber);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .getPlateNoRecognition(body)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ConfirmCarModelBean>>() {
                    @Override
                    protected void onResponse(boolean b, Response<ConfirmCarModelBean> carModelBeanResponse) {
                        dismissLoading();
                        // b is the observer's success flag; a false flag takes the generic "no
                        // model recognised" branch.
                        if (b) {
                            if (null != carModelBeanResponse && carModelBeanResponse.getData() != null) {
                                vehicles = carModelBeanResponse.getData().getVehicles();
                                // Exactly one vehicle is merged without asking. A null list, an
                                // empty list and several vehicles all open the confirm dialog.
                                if (vehicles != null && vehicles.size() == 1) {
                                    ConfirmCarModelBean.VehiclesBean bean = vehicles.get(0);
                                    mergeCar(toCarModel(bean));
                                } else {
                                    showConfirmCarDialog(vehicles);
                                    KeyNodeTracker.reportKeyNode("",
                                            "", "");
                                }
                            } else {
                                // 请求过于频繁，提示手动选车
                                if (null != carModelBeanResponse && carModelBeanResponse.getCode() == 23005) {
                                    // The dialog appears only while the activity is alive. Its
                                    // confirm button hides the keyboard and hands the plate to the
                                    // host callback for manual selection. The return skips the
                                    // generic failure handling below even when no dialog was
                                    // shown.
                                    if (getActivity() != null && !getActivity().isFinishing()) {
                                        new CommonAlertDialog.Builder(getActivity())
                                                .setType(5)
                                                .setTitle("")
                                                .setContent("操作有点频繁，试试手动选车吧")
                                                .setCancelText("")
                                                .setConfirmText("")
                                                .setConfirmListener(dialog -> {
                                                    dialog.dismiss();
                                                    hideKeyboard();
                                                    if (callback != null) {
                                                        callback.onResult(plateNumber);
                                                    }
                                                    KeyNodeTracker.reportManualAddCar("");
                                                })
                                                .create()
                                                .show();
                                    }
                                    KeyNodeTracker.reportKeyNode("",
                                            "", "");
                                    return;
                                }
                                // No data and no special code: show the other ways to add a car
                                // and disable recognition. It is enabled again only when
                                // onPasswordChanged sees a valid plate.
                                otherWaysButton.setVisibility(View.VISIBLE);
                                identifyView.setEnabled(false);
                                NotifyMsgHelper.showToast(getContext(), "车牌未识别到车型，可使用其他加车方式", true);
                                trackPlateAdd("");
                                KeyNodeTracker.reportKeyNode("",
                                        "", "");
                            }
                        } else {
                            // A failed response gets the same treatment as one with no data.
                            otherWaysButton.setVisibility(View.VISIBLE);
                            identifyView.setEnabled(false);
                            NotifyMsgHelper.showToast(getContext(), "车牌未识别到车型，可使用其他加车方式", true);
                            trackPlateAdd("");
                            KeyNodeTracker.reportKeyNode("",
                                    "", "");
                        }
                    }

                    // Transport errors keep the identify button enabled so the user can retry the
                    // same plate, and also reveal the other ways to add a car.
                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        dismissLoading();
                        otherWaysButton.setVisibility(View.VISIBLE);
                        identifyView.setEnabled(true);
                        NotifyMsgHelper.showToast(getContext(), "", true);
                    }
                });
    }

    /**
     * Order matters: initKeyboard must create keyboard and carCardView before the listener below
     * uses them.
     */
    private void initPlateView() {
        loadProvinceText();
        initKeyboard();
        plateView.togglePasswordVisibility();
        plateView.setOnPasswordChangedListener(new LicensePlateView.OnPasswordChangedListener() {
            @Override
            public void onPasswordChanged(String s) {
                // A plate is accepted only when it is longer than six characters with no spaces.
                // For example, "AB12345" (7 characters) enables recognition and becomes
                // plateNumber, while "AB1234" (6 characters) or any text with a gap disables it.
                if (TextUtils.isEmpty(s) || s.length() <= 6 || s.contains(" ")) {
                    identifyView.setEnabled(false);
                } else {
                    identifyView.setEnabled(true);
                    plateNumber = s.replaceAll(" ", "");
                    // Tracking fires on every valid change, not once per plate.
                    trackPlateAdd("");
                }
            }

            @Override
            public void onPasswordComplete(String s) {
                hideKeyboard();
            }

            /**
             * 监听键盘点击事件
             *
             * @param i 点击Item ID
             * @return 是否拦截
             */
            @Override
            public boolean onKeyClick(int i) {
                // Key 0 filters the city card by the current input text; any other key opens the
                // custom keyboard. Both return true, so the click is always consumed here.
                switch (i) {
                    case 0:
                        carCardView.filterCities(plateEditText.getText().toString());
                        return true;
                    default:
                        if (keyboard != null) {
                            keyboard.show();
                        }
                        return true;
                }
            }
        });
    }

    /**
     * Hides only a keyboard that exists and is showing, so it is safe before initKeyboard or when
     * already hidden.
     */
    private void hideKeyboard() {
        if (keyboard != null && keyboard.isShowing()) {
            keyboard.hide();
        }
    }

    /**
     * The keyboard is bound to one throwaway EditText, not to the visible input. Typed keys reach
     * plateView only through onKeyInput and onKeyDelete. The city card writes the picked prefix
     * into plateEditText through onCarCardInput.
     */
    private void initKeyboard() {
        keyboard = new WeizhangCheckKeyboard(context);
        keyboard.setOnDismissListener(() -> {
        });
        ArrayList<EditText> editTexts = new ArrayList<>();
        int code = 0;
        editTexts.add(code, new EditText(context));
        keyboard.setEditTexts(editTexts);
        keyboard.setOnKeyInputListener(key -> onKeyInput(key));
        keyboard.setOnDeleteListener(this::onKeyDelete);
        carCardView = new CarCardView(context, plate -> onCarCardInput(plate));
        carCardView.bindKeyboard(keyboard);
    }

    @SuppressLint("AutoDispose")
    private void mergeCar(PriviRaDetailModel priviRa) {
        if (priviRa == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("userId", UserUtil.getInstance().getUserId(TuHuApplication.getInstance()));
        params.put("", priviRa.getTID());
        params.put("salesName", priviRa.getLiYangName());
        params.put("productionYear", priviRa.getNian());
        params.put("modelCode", priviRa.getVehicleID());
        params.put("displacement", priviRa.getPaiLiang());
        params.put("plateNo", priviRa.getCarNumber());
        params.put("source", "");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params));
        RetrofitManager
                .getInstance(9)
                .createService(JaldaTiaService.class)
                .mergeUserCarInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response<MergeCarDetailInfo>>() {
                    // Status 1: the car is stored under the returned car id as the default, then
                    // the flow finishes or opens the fill-in page. Status 2: a similar car exists,
                    // so the repeat dialog decides. Other statuses and failed responses leave the
                    // screen unchanged.
                    @Override
                    protected void onResponse(boolean success, Response<MergeCarDetailInfo> bean) {
                        if (success && bean.getData() != null) {
                            if (bean.getData().getStatus() == 1) {
                                priviRa.setPKID(bean.getData().getCarId());
                                priviRa.setIsDefaultCar(true);
                                JaldaTiaDataUtil.saveCar(priviRa, true);
                                if (jumpCompleteCar) {
                                    openFillInVehicle(priviRa);
                                } else {
                                    finishWithCar(priviRa);
                                }
                            } else if (bean.getData().getStatus() == 2) {
                                showRepeatCarDialog(priviRa);
                            }
                        }
                    }
                });
    }

    /**
     * Opens the fill-in page with the fragment arguments plus the car, using REQUEST_FILL_IN_CAR
     * so its result reaches onActivityResult. It stops if the activity is gone or finishing.
     */
    private void openFillInVehicle(PriviRaDetailModel priviRa) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putAll(getArguments());
        bundle.putSerializable("", priviRa);
        RouterBuilder.build(FilterRouterAtivityEnums.fillInVehicleCondition.getFormat()).setExtras(bundle).setRequestCode(REQUEST_FILL_IN_CAR).navigate(PlateNumberFragment.this);
    }

    /**
     * Filters keystrokes before they reach plateView. When plateView reports position 1, a key
     * that fails the pattern is rejected with a toast. Two specific keys are rejected at any
     * position. Everything else is appended.
     */
    private void onKeyInput(String key) {
        if (plateView.getPosition() == 1) {
            if (!key.matches("")) {
                NotifyMsgHelper.showToast(getContext(), "", true);
                return;
            }
        }
        if ("".equals(key) || "".equals(key)) {
            NotifyMsgHelper.showToast(getContext(), "", true);
            return;
        }
        plateView.appendPassword(key);
    }

    /**
     * Delete removes the last character from plateView; the keyboard itself edits nothing.
     */
    private void onKeyDelete() {
        plateView.deletePassword();
    }

    /**
     * Writes the card's value only when it differs, so an unchanged value is not set again.
     */
    private void onCarCardInput(String plate) {
        if (!plateEditText.getText().toString().equals(plate)) {
            plateEditText.setText(plate);
        }
    }

    /**
     * Reads the arguments, then forces jumpCompleteCar on when the source is the garage or the
     * other listed activity. For example, source equal to MyGarageActivity's format with the flag
     * false gives true; any other source keeps the argument value.
     */
    @Override
    protected void setUpData() {
        if (getArguments() != null) {
            source = getArguments().getString("source", "");
            jumpCompleteCar = getArguments().getBoolean("jumpCompleteCar");
        }
        jumpCompleteCar = FilterRouterAtivityEnums.MyGarageActivity.getFormat().equals(source) ||
                FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat().equals(source)
                || jumpCompleteCar;
        trackPlateAdd("");
    }

    /**
     * Binds the views and hides "other ways" until recognition fails. The loading dialog is built
     * before initPlateView, so later show and dismiss calls can find it.
     */
    @Override
    protected void setUpView() {
        plateView = rootView.findViewById(cn.DorteMex.android.R.id.activity_lpv);
        identifyView = rootView.findViewById(cn.DorteMex.android.R.id.tv_identify);
        plateEditText = plateView.findViewById(cn.DorteMex.android.R.id.inputView);
        otherWaysButton = rootView.findViewById(cn.DorteMex.android.R.id.other_add_car_ways);
        otherWaysButton.setVisibility(View.GONE);
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog = DialogUtil2.createLoadingDialog(getActivity());
        }
        initPlateView();

        identifyView.setOnClickListener(view -> onIdentifyClick(view));

        otherWaysButton.setOnClickListener(view -> onOtherWaysClick(view));
    }

    @SensorsDataInstrumented
    private void onIdentifyClick(View view) {
        hideKeyboard();
        if (ClickUtil.isFastClick()) {
            return;
        }
        trackPlateAdd("");
        if (!UserUtil.getInstance().isLogin()) {//跳转到登录页面
            RouterBuilder.build(FilterRouterAtivityEnums.login.getFormat()).setRequestCode(LOGIN_REQUEST).navigate(PlateNumberFragment.this);
            return;
        }
        recognizePlateNo();
    }

    @SensorsDataInstrumented
    private void onOtherWaysClick(View view) {
        hideKeyboard();
        if (callback != null) {
            callback.onResult(plateNumber);
        }
    }

    /**
     * Must be set by the host for the manual and other-ways paths to reach it.
     */
    public void setCallback(StringCallback<String> callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 1003) {//可能需要OCR，需要打开相机去拍摄
            if (data == null) return;
            String resultType = data.getStringExtra("resultType");
            if (TextUtils.equals(resultType, "scanVehicleLicense")) {
                CarArchivesTracker.getInstance().startScanFromFragment(this, "", 1004);
            } else if (TextUtils.equals(resultType, "vinRecognition")) {
                String vin = data.getStringExtra("");
                if (TextUtils.isEmpty(vin)) {
                    NotifyMsgHelper.showToastWithGravity(context, "", true, Gravity.CENTER);
                } else {
                    CarArchivesTracker.getInstance().openVinSelectFromVinFragment(this, vin, 1005);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == 1004) {//ORC成功后，持有系统返回的车辆信息，根据车信息获取型号信息
            OCRFrontInfoData ocrFrontInfoData = JaldaTiaUtil.getOcrFrontResult(data);
            if (ocrFrontInfoData == null || TextUtils.isEmpty(ocrFrontInfoData.getVin())) {
                NotifyMsgHelper.showToastWithGravity(context, "", true, Gravity.CENTER);
            } else {
                CarArchivesTracker.getInstance().openVinSelectFromLicenseFragment(this, ocrFrontInfoData, 1005);
            }
        } else if (resultCode == RESULT_OK && requestCode == 1005) {
            // The car model is present only when the extra exists and deserialises to non-null;
            // otherwise the result is dropped.
            if (data != null && data.hasExtra("")) {
                PriviRaDetailModel carModel = (PriviRaDetailModel) data.getSerializableExtra("");

                if (carModel == null) {
                    return;
                }

                finishWithCar(carModel);
            }
        } else if (resultCode == RESULT_OK && requestCode == REQUEST_FILL_IN_CAR) {
            if (data != null) {
                if (data.hasExtra("")) {
                    PriviRaDetailModel carModel = (PriviRaDetailModel) data.getSerializableExtra("");

                    if (carModel == null) {
                        return;
                    }

                    finishWithCar(carModel);
                }
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null && getActivity().getWindow() != null) {
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(cn.DorteMex.android.R.layout.fragment_perfect_plate_number,
                container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoading();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper.dispatchResult(activity, requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int i) {
                if (i == 353) {
                    JaldaTiaDataUtil.trackScanAddCar(new TrackForScanAddCarBean(""));
                    CarArchivesTracker.getInstance().startScanFromFragment(PlateNumberFragment.this, "", 1004);
                }
            }

            @Override
            public void onFailed(int i) {
                if (i == 353) {
                    PermissionHelper.showSettingsDialog(context, "", getString(R.string.permissions_up_photo_type4_name));
                }
            }
        });
    }
}
