/*
 * Drives a vehicle-license confirmation form. It shows a certification model's plate, owner, use
 * character, VIN, engine number, registration date and license image, lets the user edit them, and
 * then either submits them for certification or passes them to an appeal flow. Data comes in
 * through bindData, or through handleScanResult, which copies OCR fields into the model, uploads
 * the scanned image and then redraws the form with fillData. Edits end in updateSubmitState, which
 * gates the submit button. The constructor builds the custom keyboard before the car-card view
 * binds to it, and the date picker and submit read the model that bindData sets.
 */
package cn.DorteMex.Activity.JaldaTia.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import cn.DorteMex.util.UseCharacterOptions;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.model.CertificationInfoModel;
import cn.DorteMex.Activity.JaldaTia.dialog.CarCertificationResultDialog;
import cn.DorteMex.Activity.JaldaTia.dialog.SelectUseCharacterDialog;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.tireinfo.holder.BaseCarHolder;
import cn.DorteMex.android.R;
import cn.DorteMex.authoriztion.bean.AuthorPathLinks;
import cn.DorteMex.authoriztion.parameters.UploadParameters;
import cn.DorteMex.authoriztion.tool.ImageUploader;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.ResultBean;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.PermissionUtil;
import cn.DorteMex.util.DialogUtil2;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.view.WeizhangCheckKeyboard;
import cn.DorteMex.view.carcard.CarCardView;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;
import cn.DorteMex.widget.ClearEditText;
import cn.DorteMex.widget.IOSAlertDialog;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;
import cn.dortemex.view.NewDateDickerDialog;
import cn.dortemex.baseutility.util.JsonUtil;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import cn.DorteMex.Activity.Found.impl.IgetOneInt;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import upload.UploadCallback;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Form holder for one CertificationInfoModel. The view is inflated in createView and the widgets
 * below are bound by ButterKnife, and the inherited activity field is the host used for dialogs,
 * toasts, navigation and uploads.
 */
public class ConfirmationHolder extends BaseCarHolder<CertificationInfoModel> {

    @BindView(R.id.tv_car_city)
    TextView tv_car_city;
    @BindView(R.id.et_number)
    ClearEditText et_number;
    @BindView(R.id.tv_again_scan)
    TextView tv_again_scan;
    @BindView(R.id.tv_upload_card)
    THDesignTextView tvUploadCard;
    @BindView(R.id.icon_action_upload_card)
    THDesignIconFontTextView iconUploadCard;
    @BindView(R.id.btn_again_scan)
    THDesignButtonView btnAgainScan;
    @BindView(R.id.et_owner)
    ClearEditText et_owner;
    @BindView(R.id.et_use_character)
    TextView et_use_character;
    @BindView(R.id.et_vin)
    ClearEditText et_vin;
    @BindView(R.id.et_fdj)
    ClearEditText et_fdj;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.iv_license)
    ImageView iv_license;
    @BindView(R.id.tv_submit_certification)
    TextView tv_submit_certification;
    @BindView(R.id.icon_exclamatory_mark)
    THDesignIconFontTextView iconExclamatoryMark;
    /**
     * Model shown by the form, set in bindData and null until then. Typed text is copied into it
     * only on submit or appeal, while the date picker, use-character dialog and scan write to it
     * straight away.
     */
    private CertificationInfoModel certificationInfo;
    /**
     * Set while the certification request is in flight and cleared in both onResponse and onError,
     * so onSubmit skips a second request on a double tap.
     */
    private boolean submitting;
    /**
     * Vehicle record passed in by the host and forwarded to the result and appeal screens. It may
     * be null, which the click tracking and onAppeal allow for.
     */
    private PriviRaDetailModel priviRaDetail;
    private NewDateDickerDialog datePickerDialog;
    private WeizhangCheckKeyboard keyboard;
    private int sourceType;

    /**
     * True when the bound model already carries a reason. It switches the button label, skips
     * click tracking and sends submit to the appeal flow instead of the certification request.
     */
    private boolean hasReason;

    /**
     * Loading dialog for the image upload. It is created on first use and reused across scans.
     */
    private Dialog loadingDialog;

    private CarCardView carCardView;

    private SelectUseCharacterDialog useCharacterDialog;

    private PopupWindow tipPopup;

    /**
     * The handler and its single reusable dismissTask auto-close the tip popup; both are created
     * lazily in showTipPopup.
     */
    private Handler handler;
    private Runnable dismissTask;

    private IgetOneInt ocrCallback;

    private OCRFrontInfoData ocrFrontInfo;

    /**
     * The OCR callback is picked up only when the hosting activity implements IgetOneInt.
     * Otherwise the scan entry points do nothing when camera permission is already granted.
     */
    public ConfirmationHolder(AppCompatActivity context, PriviRaDetailModel priviRaDetailModel, int sourceType, OCRFrontInfoData ocrFrontInfo) {
        // The base class receives the activity first, so that the later steps can use it.
        super(context);
        this.priviRaDetail = priviRaDetailModel;
        this.sourceType = sourceType;
        this.ocrFrontInfo = ocrFrontInfo;
        // Any other host leaves ocrCallback null.
        if (context instanceof IgetOneInt) {
            ocrCallback = (IgetOneInt) context;
        }
        // Order matters: initInputWatchers creates the keyboard that initCarCard then binds.
        // Swapped, bindKeyboard would receive null.
        initInputWatchers();
        initCarCard();
    }

    /**
     * Greys out and disables the submit button unless a model is bound and plate number, VIN,
     * engine number, license image URL, registration date, owner and use character are all
     * non-empty. For example, a scanned form with every field filled but no registration date
     * stays disabled until a date is picked. Only emptiness is checked here; format checks wait
     * for onSubmit.
     */
    private void updateSubmitState() {
        if (certificationInfo == null
                || TextUtils.isEmpty(et_number.getText().toString())
                || TextUtils.isEmpty(et_vin.getText().toString())
                || TextUtils.isEmpty(et_fdj.getText().toString())
                || TextUtils.isEmpty(certificationInfo.getVehicleLicenseImgUrl())
                || TextUtils.isEmpty(certificationInfo.getRegistrationTime())
                || TextUtils.isEmpty(et_owner.getText().toString())
                || StringUtils.isTextEmpty(et_use_character)) {
            tv_submit_certification.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_d9d9d9_solid_radius_20);
            tv_submit_certification.setEnabled(false);
        } else {
            tv_submit_certification.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_red_radius_20);
            tv_submit_certification.setEnabled(true);
        }
    }

    @SensorsDataInstrumented
    @OnClick({2131369113, 2131364764, 2131370417, 2131368957, 2131369339, 2131363391, 2131363926, 2131370600,
            2131363871})
    public void onClick(View v) {
        // Dispatches the bound views. The four scan entry points share one branch, and every click
        // is reported to the analytics helper after the switch.
        switch (v.getId()) {
            case R.id.tv_again_scan:
            case R.id.iv_license:
            case R.id.icon_action_upload_card:
            case R.id.tv_upload_card:
                // With camera permission already granted, the scan is started through the host
                // callback with 0. Without it, openCameraForScan starts the license scan through
                // the jump utility.
                if (PermissionUtil.hasPermission(activity, "android.permission.CAMERA")) {
                    if (ocrCallback != null) {
                        ocrCallback.getOneInt(0);
                    }
                } else {
                    openCameraForScan();
                }
                break;
            case R.id.tv_car_city:
                // Hands the current province text to the car-card view, which filters its city
                // list by it and reports a choice back through the listener set in initCarCard.
                carCardView.filterCities(tv_car_city.getText().toString());
                break;
            case R.id.tv_date:
                // Reads the model directly, so the date picker needs bindData to have run first.
                showRegisterDatePicker(certificationInfo.getRegistrationTime());
                break;
            case R.id.tv_submit_certification:
                // The click event is tracked only on the direct-submit path. A JSON failure is
                // reported without blocking onSubmit, which always runs.
                if (!hasReason) {
                    try {
                        JSONObject para = new JSONObject();
                        para.put("elementId","carcertify_submit");
                        para.put("carID",priviRaDetail != null ? priviRaDetail.getPKID() : "");
                        EventTracker.getInstance().track("clickElement", para);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e,null);
                    }
                }
                onSubmit();
                break;
            case R.id.icon_exclamatory_mark:
                showTipPopup(iconExclamatoryMark);
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens a bottom date picker preset to the current registration date. An invalid or empty date
     * is passed as an empty string.
     */
    private void showRegisterDatePicker(String dateStr) {
        datePickerDialog = new NewDateDickerDialog(activity, cn.dortemex.kf.R.style.myDialogTheme21, DateUtil.isValidDate(dateStr) ? dateStr : "", true, true, false);
        datePickerDialog.setIClick(new NewDateDickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // Picking the same date only closes the picker. A date after today shows a toast
                // and returns before dismiss, so the picker stays open for another choice. Any
                // other date is stored in the model and the view, and the submit state is
                // recomputed.
                if (TextUtils.equals(dateStr, date)) {
                    // 选择的是同一个时间
                } else {
                    // 判断时间是否大于当前
                    if (DateUtil.isAfterToday(date)) {
                        NotifyMsgHelper.showToast(activity, "注册时间不能大于当前时间", false);
                        return;
                    }
                    certificationInfo.setRegistrationTime(date);
                    tv_date.setText(date);
                    updateSubmitState();
                }
                datePickerDialog.dismiss();
            }
        });

        // A window feature has to be requested before the dialog's content is shown, hence this
        // call comes before show().
        datePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        datePickerDialog.setCanceledOnTouchOutside(true);
        // 设置宽度为屏幕的宽度
        Window dialogWindow = datePickerDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        datePickerDialog.show();
        // The layout parameters are changed after show(), so the bottom sheet is stretched to the
        // full screen width.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
    }

    /**
     * Creates the province and city picker. A city is written back only when it differs from the
     * current text, which avoids a needless submit-state refresh. The picker starts on the
     * province list.
     */
    private void initCarCard() {
        carCardView = new CarCardView(activity, new CarCardView.CityCheckListener() {
            @Override
            public void onCheckCity(String city) {
                // Any change to the displayed prefix alters the plate that onSubmit and onAppeal
                // rebuild, since those prefix it to the number field.
                if (!tv_car_city.getText().toString().equals(city)) {
                    tv_car_city.setText(city);
                    updateSubmitState();
                }
            }
        });
        carCardView.bindKeyboard(keyboard);
        carCardView.showProvinces();
    }

    /**
     * Builds the custom keyboard for plate number, engine number and VIN in that index order; the
     * owner field is not handed to it. Each of the four text fields also gets a watcher that
     * recomputes the submit state after every change.
     */
    private void initInputWatchers() {
        keyboard = new WeizhangCheckKeyboard(activity);
        ArrayList<EditText> et = new ArrayList<>();
        et.add(0, et_number);
        et.add(1, et_fdj);
        et.add(2, et_vin);
        keyboard.setEditTexts(et);

        // Only afterTextChanged does work, so the button state follows the final text of each
        // edit, including programmatic setText calls from fillData.
        et_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        et_owner.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        et_vin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
        et_fdj.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void afterTextChanged(Editable s) {
                updateSubmitState();
            }
        });
    }

    /**
     * Null data is ignored, which keeps whatever model was bound before. The reason check must
     * come before fillData so the button label matches the route that onSubmit will take.
     */
    @Override
    public void bindData(CertificationInfoModel data) {
        if (data == null) {
            return;
        }
        certificationInfo = data;
        hasReason = !TextUtils.isEmpty(data.getReason());
        tv_submit_certification.setText(hasReason ? "下一步" : "提交认证");
        // Fake bold is set on each field's paint rather than through a typeface.
        tv_car_city.getPaint().setFakeBoldText(true);
        et_number.getPaint().setFakeBoldText(true);
        et_owner.getPaint().setFakeBoldText(true);
        et_use_character.getPaint().setFakeBoldText(true);
        et_vin.getPaint().setFakeBoldText(true);
        et_fdj.getPaint().setFakeBoldText(true);
        tv_date.getPaint().setFakeBoldText(true);
        fillData();
    }

    @Override
    protected View createView() {
        return View.inflate(activity, R.layout.layout_confirmation_vehicle_license, null);
    }

    /**
     * Nothing is released here. The popup, handler and dialogs are left as they are.
     */
    @Override
    public void release() {

    }

    private void dismissTipPopup() {
        tipPopup.dismiss();
    }

    /**
     * Returns true only when the custom keyboard was showing and has just been hidden, so a caller
     * can tell whether this call consumed the action.
     */
    public boolean hideKeyboard() {
        int code = 0;
        if (keyboard.isShowing()) {
            keyboard.hide();
            code++;
        }
        return code > 0;
    }

    /**
     * Sends the model's fields, not the form's text, as a JSON body. onSubmit copies the validated
     * form values into the model first, so this must be called only from there.
     */
    private void submitCertification() {
        submitting = true;
        Map<String, Object> params = new HashMap<>();
        params.put("carId", certificationInfo.getCarId());
        params.put("channel", certificationInfo.getChannel());
        params.put("drivingLicenseImg", certificationInfo.getVehicleLicenseImgUrl());
        params.put("engineNo", certificationInfo.getEngineNo());
        params.put("vinCode", certificationInfo.getVinCode());
        params.put("registerDate", certificationInfo.getRegistrationTime());
        params.put("useCharacter", certificationInfo.getUseCharacter());
        params.put("ownerName", certificationInfo.getOwnerName());
        params.put("plateNo", certificationInfo.getCarNo());
        params.put("status", certificationInfo.getStatus());
        // The map is serialised with JsonUtil and sent as a UTF-8 JSON request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        // The schedulers from BaseObserverSchedulers are applied with the activity before
        // subscribing, and the result comes back in onResponse or onError.
        RetrofitManager.getInstance(9).createService(JaldaTiaService.class).insertVehicleCertificationInfo(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity)).subscribe(new BaseObserver<Response<ResultBean>>() {

            @Override
            protected void onResponse(boolean success, Response<ResultBean> response) {
                // Cleared before any branch, so every response, including failures, re-allows
                // submitting.
                submitting = false;
                // A failed call or an empty or unsuccessful body stops here. Only status -3 gives
                // the user feedback: a dialog whose dismissal finishes the activity with
                // RESULT_OK, guarded against an already finishing activity.
                if (!success || response == null
                        || response.getData() == null
                        || !response.isSuccessful()) {
                    if (response != null && response.getData() != null && response.getData().getStatus() == -3) {
                        Dialog dialog = new IOSAlertDialog.Builder(activity).setMessage("您的车型不存在，需要返回重试。").create();
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                if (activity != null && !activity.isFinishing()) {
                                    activity.setResult(Activity.RESULT_OK);
                                    activity.finish();
                                }
                            }
                        });
                        dialog.show();
                    }
                    return;
                }
                // When the result is positive, the result screen opens and success is reported.
                // When it is negative, only statuses -1 and -2 show the result dialog and report a
                // failure, each passing the same reason text to both.
                if (response.getData().isResult()) {
                    JaldaTiaJumpUtil.getInstance().openCertificationResult(activity, priviRaDetail, sourceType, true);
                    reportCertifyResult("success", "");
                } else {
                    if (response.getData().getStatus() == -1) {
                        showCertifyResult("重复判断");
                        reportCertifyResult("fail", "重复判断");
                    } else if (response.getData().getStatus() == -2) {
                        showCertifyResult("命中规则");
                        reportCertifyResult("fail", "命中规则");
                    }
                }
            }

            @Override
            public void onError(@NotNull Throwable e) {
                super.onError(e);
                submitting = false;
            }

        });

    }

    /**
     * Copies the model into the views. The first character of the car number goes to the province
     * field and the rest to the number field, so "X12345" shows "X" and "12345". Empty model
     * fields leave their views as they are, except the date, which falls back to a grey
     * placeholder.
     */
    private void fillData() {
        if (!TextUtils.isEmpty(certificationInfo.getCarNo())) {
            tv_car_city.setText(certificationInfo.getCarNo().substring(0, 1));
            et_number.setText(certificationInfo.getCarNo().substring(1, certificationInfo.getCarNo().length()));
        }
        if (!TextUtils.isEmpty(certificationInfo.getOwnerName())) {
            et_owner.setText(certificationInfo.getOwnerName());
        }
        // A use character is shown as-is only when it is non-empty, is one of the
        // UseCharacterOptions entries and is not the fallback value. Otherwise the fallback is
        // written into both the view and the model, and the warning icon and rescan and upload
        // controls are shown. So this method can change the model as well as read it.
        if (!TextUtils.isEmpty(certificationInfo.getUseCharacter())
                && StringUtil.containsItem(UseCharacterOptions.useCharacters, certificationInfo.getUseCharacter())
                && !"其他".equals(certificationInfo.getUseCharacter())) {
            et_use_character.setText(certificationInfo.getUseCharacter());
            iconExclamatoryMark.setVisibility(View.GONE);
            tvUploadCard.setVisibility(View.GONE);
            iconUploadCard.setVisibility(View.GONE);
            btnAgainScan.setVisibility(View.GONE);
        } else {
            et_use_character.setText("其他");
            certificationInfo.setUseCharacter("其他");
            iconExclamatoryMark.setVisibility(View.VISIBLE);
            tvUploadCard.setVisibility(View.VISIBLE);
            iconUploadCard.setVisibility(View.VISIBLE);
            btnAgainScan.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(certificationInfo.getVinCode())) {
            et_vin.setText(certificationInfo.getVinCode());
        }
        if (!TextUtils.isEmpty(certificationInfo.getEngineNo())) {
            et_fdj.setText(certificationInfo.getEngineNo());
        }
        if (!TextUtils.isEmpty(certificationInfo.getRegistrationTime())) {
            tv_date.setText(certificationInfo.getRegistrationTime());
            tv_date.setTextColor(Color.parseColor("#333333"));
        } else {
            tv_date.setText("请选择注册日期");
            tv_date.setTextColor(Color.parseColor("#999999"));
        }
        if (!TextUtils.isEmpty(certificationInfo.getVehicleLicenseImgUrl())) {
            ImageLoader.with(activity).loadRoundedImage(certificationInfo.getVehicleLicenseImgUrl(), iv_license, 4);
        }
        // Recomputed last, after every field above has been set.
        updateSubmitState();
    }

    public void openCameraForScan() {
        JaldaTiaJumpUtil.getInstance().startLicenseScan(activity, 10006);
    }

    /**
     * Shared failure path for scan and upload. It closes the loading dialog if it is showing, then
     * tells the user to scan again.
     */
    private void showRecognizeFailed() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        NotifyMsgHelper.showToast(activity, "未能识别，请重新扫描", false);
    }

    /**
     * Shows the rejection dialog. Modify only closes it and leaves the form for editing. Appeal
     * copies the plate and VIN from the fields with spaces removed, and the engine number from the
     * model, into both the vehicle record and the model, stores the reason and opens the ID-card
     * appeal. That only happens when both objects are present.
     */
    private void showCertifyResult(String reason) {
        CarCertificationResultDialog carCertificationResultDialog = new CarCertificationResultDialog(activity);
        carCertificationResultDialog.setCertifyResultDialogInterface(new CarCertificationResultDialog.CertifyResultListener() {
            @Override
            public void onModify(@NotNull Dialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onAppeal(@NotNull Dialog dialog) {
                dialog.dismiss();
                if (priviRaDetail != null && certificationInfo != null) {
                    priviRaDetail.setEngineno(certificationInfo.getEngineNo());
                    String carNo = tv_car_city.getText().toString() + et_number.getText().toString().replace(" ", "");
                    String vin = et_vin.getText().toString().replace(" ", "");
                    priviRaDetail.setCarNumber(carNo);
                    priviRaDetail.setClassno(vin);
                    certificationInfo.setCarNo(carNo);
                    certificationInfo.setVinCode(vin);
                    certificationInfo.setReason(reason);
                    JaldaTiaJumpUtil.getInstance().startUploadIdCardAppeal(activity, priviRaDetail, certificationInfo, sourceType);
                }
            }
        });
        carCertificationResultDialog.show();
    }

    /**
     * Validates the form in order: plate, then VIN, then engine number, then owner. The first
     * failing check shows its toast and stops. Spaces are removed from all four values before
     * checking and storing.
     */
    private void onSubmit() {
        if (certificationInfo == null) {
            return;
        }
        String carNo = tv_car_city.getText().toString() + et_number.getText().toString().replace(" ", "");
        String vin = et_vin.getText().toString().replace(" ", "");
        String fdj = et_fdj.getText().toString().replace(" ", "");
        String owner = et_owner.getText().toString().replace(" ", "");

        // The plate is the province prefix plus the typed number, and it must be longer than six
        // characters. For example "X" + "AB 1234" becomes "XAB1234", seven characters, which
        // passes the length check, and then "AB1234" is checked by isValidPlateNumber. A
        // six-character plate is rejected here.
        if (TextUtils.isEmpty(carNo) || carNo.length() <= 6 || !StringUtils.isValidPlateNumber(carNo.substring(1))){
            NotifyMsgHelper.showToast(activity, "无效的车牌号\n请检查车牌号是否正确", false);
            return;
        }

        if (TextUtils.isEmpty(vin) || !StringUtils.isValidVin(vin)) {
            NotifyMsgHelper.showToast(activity, "无效的车架号\n请检查车架号是否正确", false);
            return;
        }

        if (TextUtils.isEmpty(fdj)) {
            NotifyMsgHelper.showToast(activity, "发动机号不能为空", false);
            return;
        }

        if (TextUtils.isEmpty(owner)) {
            NotifyMsgHelper.showToast(activity, "请输入正确的姓名格式", false);
            return;
        }

        // Only validated values reach the model, so a rejected submit leaves it unchanged.
        certificationInfo.setCarNo(carNo);
        certificationInfo.setVinCode(vin);
        certificationInfo.setEngineNo(fdj);
        certificationInfo.setOwnerName(owner);
        // This reads priviRaDetail without a null check, so priviRaDetail must be set before
        // a submit reaches this line.
        certificationInfo.setStatus(priviRaDetail.getCertificationStatus());

        // With a reason the form goes straight to the appeal flow and the submitting guard is not
        // consulted. Otherwise a request already in flight makes the tap a no-op.
        if (hasReason) {
            JaldaTiaJumpUtil.getInstance().startUploadIdCardAppeal(activity, priviRaDetail, certificationInfo, sourceType);
        } else {
            if (submitting) {
                return;
            }
            submitCertification();
        }

    }

    /**
     * Sends a carCertifyResult analytics event. Success passes an empty reason, and a JSON error
     * is reported and logged instead of thrown.
     */
    private void reportCertifyResult(String result, String reason) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("result", result);
            jsonObject.put("reason", reason);
            EventTracker.getInstance().track("carCertifyResult", jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e,null);
            e.printStackTrace();
        }
    }

    /**
     * Shows the blur warning under the anchor, 280dp wide and shifted left by 129dp and up by
     * 92dp. The popup is created once and reused. Any pending dismiss is removed before a new one
     * is posted, so a repeated tap restarts the three-second auto-close instead of closing early.
     */
    public void showTipPopup(View anchor) {

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_popover_bottom, null, false);
        THDesignTextView tvPopoverTip = contentView.findViewById(R.id.tv_popover_tips);
        tvPopoverTip.setText("由于图片模糊导致识别错误，请重新拍照上传，如多次重试失败可点提交认证走人工审核");
        if (tipPopup == null) {
            tipPopup = new PopupWindow(contentView, DensityUtil.dp2px(activity, 280f), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }

        tipPopup.setOutsideTouchable(true);
        tipPopup.showAsDropDown(anchor, -DensityUtil.dp2px(activity, 129f), -DensityUtil.dp2px(activity, 92f));

        if (handler == null) {
            // The no-argument Handler uses the calling thread's looper, here the UI thread that
            // handles the click.
            handler = new Handler();
        }
        handler.removeCallbacks(dismissTask);
        if (dismissTask == null) {
            dismissTask = () -> dismissTipPopup();
        }
        handler.postDelayed(dismissTask, 3000);

    }

    /**
     * Reuses one dialog instance and passes it the model's current use character as the
     * preselection. A confirmed choice, which may be null, is written to the view and the model
     * and the submit state is refreshed. This needs a bound model.
     */
    public void showUseCharacterDialog() {
        if (useCharacterDialog == null) {
            useCharacterDialog = new SelectUseCharacterDialog();
        }
        Bundle bundle = new Bundle();
        bundle.putString("useCharacter", certificationInfo.getUseCharacter());
        useCharacterDialog.setArguments(bundle);
        useCharacterDialog.setDialogInterface(new SelectUseCharacterDialog.UseCharacterListener() {
            @Override
            public void onConfirm(@Nullable String useCharacter) {
                et_use_character.setText(useCharacter);
                certificationInfo.setUseCharacter(useCharacter);
                updateSubmitState();
            }
        });
        useCharacterDialog.show(activity.getSupportFragmentManager(), "SelectUseCharacterDialog");
    }

    /**
     * Handles the scanner's result. A result without an original image path counts as a failure
     * and is tracked as one.
     */
    public void handleScanResult(Intent data) {
        OCRFrontInfoData param = JaldaTiaUtil.getOcrFrontResult(data);
        if (param != null && !TextUtils.isEmpty(param.getOriImagePath())) {
            JaldaTiaJumpUtil.getInstance().trackCarEvent("issuccess", "成功",
                    BaseActivity.PreviousClassName, "vehicle_license_scan_result", "VehicleCertificationActivity", activity);
            // OCR values go into the model right away but reach the views only through fillData
            // after a successful upload. If the upload fails, the model keeps the OCR values while
            // the form still shows the old ones.
            if (certificationInfo != null) {
                certificationInfo.setCarNo(param.getPlateNo());
                certificationInfo.setVinCode(param.getVin());
                certificationInfo.setEngineNo(param.getEngineNo());
                certificationInfo.setOwnerName(param.getOwner());
                certificationInfo.setUseCharacter(param.getUseCharacter());
                certificationInfo.setRegistrationTime(param.getRegisterDate());
            }

            if (loadingDialog == null) {
                loadingDialog = DialogUtil2.createLoadingDialog(activity);
            }
            // The uploader's own loading UI is turned off below, so this dialog is the only
            // progress indicator. Every upload outcome closes it, either directly or through
            // showRecognizeFailed.
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            UploadParameters parameters = new UploadParameters();
            parameters.setFieldId("vehicle");
            ImageUploader imageUploader = new ImageUploader();
            imageUploader.setShowLoading(false);
            ArrayList<String> filePaths = new ArrayList<>();
            filePaths.add(param.getOriImagePath());
            // Uploads only the original image. Progress events are ignored, and failure, cancel
            // and error all end in the recognize-failed toast.
            imageUploader.upload(activity, filePaths, parameters, false, new UploadCallback() {
                @Override
                public void onUploadProcess(int i) {

                }

                @Override
                public void onFailure() {
                    showRecognizeFailed();
                }

                @Override
                public void onSuccess(ArrayList<AuthorPathLinks> arrayLists) {

                    // Bails out before touching views when the activity is no longer usable.
                    if (Util.isInvalidContext(activity)) {
                        return;
                    }

                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // A missing list, an empty list or an empty first URL is treated as a failed
                    // recognition. Only the first uploaded link is used.
                    if (arrayLists == null || arrayLists.isEmpty() || TextUtils.isEmpty(arrayLists.get(0).getImgVideoUrl())) {
                        showRecognizeFailed();
                        return;
                    }

                    String url = arrayLists.get(0).getImgVideoUrl();

                    if (TextUtils.isEmpty(url)) {
                        showRecognizeFailed();
                        return;
                    }
                    if (certificationInfo == null) {
                        return;
                    }
                    NotifyMsgHelper.showToast(activity, "扫描成功", false);
                    // Storing the URL completes the license image requirement. fillData then
                    // redraws every field from the model, OCR values included, and recomputes the
                    // button state.
                    certificationInfo.setVehicleLicenseImgUrl(url);
                    fillData();

                }

                @Override
                public void onCancel() {
                    showRecognizeFailed();
                }

                @Override
                public void onError(String erroMsg) {
                    showRecognizeFailed();
                }
            }).start();
        } else {
            showRecognizeFailed();
            JaldaTiaJumpUtil.getInstance().trackCarEvent("issuccess", "失败",
                    BaseActivity.PreviousClassName, "vehicle_license_scan_result", "VehicleCertificationActivity", activity);
        }
    }

}
