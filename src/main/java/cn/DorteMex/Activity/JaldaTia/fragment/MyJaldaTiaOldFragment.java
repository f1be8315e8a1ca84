/*
 * Drives a car-profile screen: a swipeable gallery of the user's cars, followed by cards for car
 * status, basic vehicle data, plate, engine and chassis numbers with a violation lookup, an
 * insurance reminder and a link grid. onViewCreated builds the presenter, the views and the
 * floating keyboards, then asks for the card layout. A one-second timer falls back to a fixed card
 * order, and both paths then request the car list. The presenter answers through the Callback
 * methods, and bindCar fills every card from currentCar. User edits go into currentCar and are
 * stored with presenter.saveCar, while cacheMap and statusBarMap keep per-car answers keyed by
 * PKID.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import cn.DorteMex.event.CarListChangeEvent;
import cn.DorteMex.Dao.TuHuDaoUtil;
import cn.DorteMex.Dao.Base.Iresponse;

import cn.DorteMex.android.R;
import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker;
import cn.DorteMex.Activity.JaldaTia.MyGarageActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.JaldaTia.adapter.FloatPropertyAdapter;
import cn.DorteMex.Activity.JaldaTia.adapter.JaldaTiaLinkAdapter;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaCacheModel;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.JaldaTia.carstatus.NoMtProjectStrategy;
import cn.DorteMex.Activity.JaldaTia.carstatus.TripDistanceStrategy;
import cn.DorteMex.Activity.JaldaTia.carstatus.CarStatusView;
import cn.DorteMex.Activity.JaldaTia.carstatus.CompleteCarStatus;
import cn.DorteMex.Activity.JaldaTia.carstatus.EmptyCarStatus;
import cn.DorteMex.Activity.JaldaTia.carstatus.JaldaTiaHealthStatusView;
import cn.DorteMex.Activity.JaldaTia.carstatus.JaldaTiaMtStatusView;
import cn.DorteMex.Activity.JaldaTia.floating.YesOrNoFloating;
import cn.DorteMex.Activity.JaldaTia.presenter.JaldaTiaPresent;
import cn.DorteMex.Activity.JaldaTia.certification.JaldaTiaContract;
import cn.DorteMex.Activity.JaldaTia.widget.AnimEditText;
import cn.DorteMex.Activity.JaldaTia.widget.JaldaTiaCardGalleryView;
import cn.DorteMex.Activity.Maintenance.domain.PropertyList;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean;
import cn.DorteMex.Activity.NewMaintenance.been.PropertyBeen;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.CarExamineRecordBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TuHuChirldCity;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.domain.citys;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DateUtil;
import cn.DorteMex.util.StringUtils;
import cn.DorteMex.util.TextMeasureUtils;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.EventBusHelper;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.layout.KeyboardUtil;
import cn.DorteMex.util.layout.SoftKeyboardListener;
import cn.DorteMex.util.permission.PermissionResultListener;
import cn.DorteMex.util.permission.PermissionRequest2;
import cn.DorteMex.util.router.RouterUtil;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.util.PreferenceUtil2;
import cn.DorteMex.view.Floatinglayer.DateDickerAndKeyBoardFloating;
import cn.dortemex.view.NewDateDickerDialog;
import cn.DorteMex.view.WeizhangCheckKeyboard;
import cn.DorteMex.view.carcard.CarCardView;
import cn.DorteMex.view.BottomView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.DorteMex.widget.ScrollGridView;
import cn.DorteMex.widget.dialogfragment.ChooseCarPartsDialogFragment;
import cn.DorteMex.widget.dialogfragment.HowToChooseDialogFragment;
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment;
import cn.DorteMex.widget.wheel.OnWheelChangedListener;
import cn.DorteMex.widget.wheel.WheelView;
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter;
import cn.dortemex.baseutility.bean.Response;
import cn.dortemex.router.api.newapi.RouterNavigator;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's Callback and as the listener for clicks, plate-province picks, field
 * focus and text taps on its own views. Presenter answers and user input therefore both land on
 * the same currentCar, which is why most handlers begin with a null check on it.
 */
public class MyJaldaTiaOldFragment extends BaseRxFragment implements JaldaTiaContract.Callback, View.OnClickListener, CarCardView.CityCheckListener, AnimEditText.FocusedLayoutListener, TextMeasureUtils.TextClickListener {

    /**
     * Request code for the garage screen. onActivityResult treats it like 10002, 10003 and 10004:
     * on RESULT_OK it reloads the car list or switches to a returned card position.
     */
    private static final int REQUEST_CODE_GARAGE = 1001;

    /**
     * Request code used when a condition-record link from the link grid is opened for a result.
     */
    private static final int REQUEST_CODE_ROUTER = 1002;

    /**
     * Shown instead of notNullLayout when the car list fails to load, together with hiding the
     * garage button.
     */
    private LinearLayout nullLayout;

    /**
     * Container for the detached card views. showLinkCards adds them in server order and
     * showDefaultCards in a fixed order; it holds nothing until one of them runs.
     */
    private LinearLayout notNullLayout;

    private TextView rightTextView;

    /**
     * Card holding the car gallery. It is inflated without a parent so it can be added to
     * notNullLayout later by either layout builder.
     */
    private View cardView;

    private JaldaTiaCardGalleryView cardGallery;
    private NestedScrollView scrollView;

    /**
     * Backing list shared with linkAdapter. onLinksLoaded replaces its contents in place, so the
     * adapter keeps the same list reference and only needs a notify.
     */
    private List<JaldaTiaLinkModel> linkModels;
    private JaldaTiaLinkAdapter linkAdapter;

    private View basicView;

    private ImageView basicImage;

    private LinearLayout basicContainer;

    private LinearLayout twoLayout;

    /**
     * Both fields sit inside twoLayout, which showPlAndYearFields shows or hides as one group.
     */
    private AnimEditText plEdit;
    private AnimEditText yearEdit;


    /**
     * showKxFields toggles kxLayout and fills kxEdit from the car; timeEdit and mileageEdit are
     * filled in both of its branches.
     */
    private AnimEditText kxEdit;
    private AnimEditText timeEdit;
    private AnimEditText mileageEdit;
    private AnimEditText registerEdit;
    private LinearLayout kxLayout;

    /**
     * Shown only when the car's property list parses to at least one entry. The grid then uses two
     * columns for more than one entry and one column otherwise.
     */
    private LinearLayout propertyLayout;
    private ScrollGridView propertyGrid;
    private FloatPropertyAdapter propertyAdapter;
    private List<JaldaTiaMaintenanceModel> maintenanceList;

    /**
     * Strategy whose view is currently drawn in statusContainer. showCarStatusStrategy replaces
     * it, onRequestPermissionsResult forwards permission results to it, and onDestroy releases it.
     */
    private CarStatusView carStatusStrategy;

    private View violationView;
    private ImageView violationImage;
    private LinearLayout violationContainer;

    /**
     * The plate is split across two views: plateProvinceView holds its first character and
     * plateNumberEdit the rest. Every save path joins them again before writing the car number.
     */
    private TextView plateProvinceView;
    private TextView plateHintView;
    private EditText plateNumberEdit;
    private AnimEditText cityLayout;
    private AnimEditText engineLayout;
    private EditText engineEdit;
    private AnimEditText chassisLayout;
    private EditText chassisEdit;

    /**
     * Violation result area. showWeiZhangResult sets its visibility and texts from the type code
     * it receives.
     */
    private LinearLayout weiZhangContainer;

    private TextView noWeiZhangView;
    private TextView noWeiZhangReasonView;
    private TextView weiZhangOperationView;

    private LinearLayout hasWeiZhangLayout;
    private TextView deductionView;
    private TextView weizhangView;
    private TextView fakuanView;

    private View insuranceView;
    private ImageView insuranceImage;
    private LinearLayout insuranceContainer;
    private AnimEditText insuranceCompanyLayout;
    private AnimEditText insuranceTimeLayout;
    private TextView nameHintView;
    private EditText ownerNameEdit;
    private AnimEditText ownerCardLayout;
    private EditText ownerCardEdit;
    private AnimEditText insuranceCityLayout;
    private AnimEditText guaranteeLayout;

    /**
     * Reminder strip under the insurance fields. refreshInsuranceInfo shows it only when the day
     * count it computes ends up negative.
     */
    private LinearLayout insuranceLayout;
    private TextView insuranceCompanyView;
    private TextView insuranceTimeView;

    private View linkView;
    private ImageView basicLinkImage;

    private View statusView;
    private LinearLayout statusContainer;

    private JaldaTiaPresent presenter;
    /**
     * Car that every edit and callback acts on. It is replaced on a card swipe, a list load, the
     * parts chooser and request 126, and it is null before the first list load, hence the many
     * null guards.
     */
    private PriviRaDetailModel currentCar;
    /**
     * Local copy of the list given to cardGallery. bindCar writes the bound car back into it at
     * the gallery's current index.
     */
    private List<PriviRaDetailModel> carList;
    /**
     * Set by the CarListChangeEvent subscriber and consumed in onResume, which reloads the list
     * and then clears it.
     */
    private boolean carListChanged;
    /**
     * Makes the card layout get built once. Whichever comes first, the position "5" link answer or
     * the one-second timer, sets this flag, and the other then returns without building.
     */
    private boolean requestedFlag;
    /**
     * True when the current car's certification status is 1. It locks the plate and chassis, and
     * the engine number and registration date once filled, behind the re-certification dialog, and
     * it stops keyboard text from being stored.
     */
    private boolean certified;

    private NewDateDickerDialog dateDialog;

    private WeizhangCheckKeyboard weizhangKeyboard;
    /**
     * Field that last reported focus through setFocusedLayout. hideFocusedKeyBoard hides its
     * keyboard and then forgets it.
     */
    private AnimEditText focusedLayout;
    private DateDickerAndKeyBoardFloating dateKeyboard;
    private YesOrNoFloating yesNoFloating;
    /**
     * Reset to 0 by refreshPropertyFields, set to 2 when the twoLayout group is hidden and set to
     * 1 when the kxLayout group is hidden.
     */
    private int insuranceState;
    /**
     * Gallery index to select once setCarList receives data; -1 leaves the gallery's own choice.
     * It comes from the position argument, from a returned edit result or from onResume.
     */
    private int pendingPosition = -1;
    /**
     * Set just before presenter.refreshCarState by the status-card callbacks. onDefaultCarSet
     * clears it and opens the car's smart-check route when the cached status bar has one.
     */
    private boolean pendingDefaultCheck;
    /**
     * Optional argument forwarded to the model selector when a new car is added.
     */
    private String pvUrl;
    /**
     * Caller name from the arguments, attached to the tracking events.
     */
    private String previousClassName;

    private Map<String,JaldaTiaCacheModel> cacheMap = new HashMap<>();//本地缓存车型的基本信息
    /**
     * Set when the year edit page is opened. The next onCarListLoaded checks the on-road month
     * against the newly saved year and then clears it.
     */
    private boolean pendingYearRequest;

    /**
     * Provinces received from the presenter. They are kept so that opening the city picker again
     * skips another load.
     */
    private List<TuHuCity> provinceList;
    /**
     * Wheel data built by loadProvinces: provinceNames holds the province wheel items and cityMap
     * maps each province name to its city wheel items.
     */
    private String[] provinceNames;
    private Map<String, String[]> cityMap = new HashMap<>();
    /**
     * City used for the violation query. While it is null, queryWeiZhang asks the presenter to
     * resolve it from the car before querying.
     */
    private citys currentCity;
    /**
     * The selected values and indexes follow the wheels as they turn. The saved ones are committed
     * by the picker's OK button, and refreshCityWheel uses them to restore the wheels on the next
     * opening.
     */
    private String selectedProvince = "", selectedCity = "";
    private String savedProvince = "", savedCity = "";
    private int provinceIndex;
    private int savedProvinceIndex;
    private int cityIndex;
    private int savedCityIndex;
    /**
     * Bottom sheet for the insurance city. It is rebuilt on each click of the city field.
     */
    private BottomView cityPopup;
    private WheelView provinceWheel;
    private WheelView cityWheel;

    /**
     * Province-character picker for the plate. It reports the chosen character through
     * onCheckCity.
     */
    private CarCardView carCardView;

    // 车辆对应的当前状态
    private Map<String, CarStatusBarBean> statusBarMap = new HashMap<>();
    /**
     * True only while bindCar refreshes the fields. During that window queryWeiZhang and
     * refreshPropertyFields may reuse cacheMap entries instead of asking the presenter again.
     */
    private boolean fromCache;

    /**
     * Completion callback of the maintenance status card. It flags the next onDefaultCarSet to
     * open the smart-check route, then asks the presenter to refresh the car's state.
     */
    private void requestCarCheck() {
        pendingDefaultCheck = true;
        presenter.refreshCarState(currentCar);
    }
    /**
     * Next-maintenance listener of the no-maintenance card. It hands the chosen status to the
     * presenter together with the current car.
     */
    private void showCarStatusDetail(String carStatus) {
        presenter.saveNextMaintenance(getContext(), carStatus, currentCar);
    }

    /**
     * Cancel action of the failed-mileage dialog. It puts the stored trip distance back into the
     * field with its "km" suffix, replacing the value typed on the numeric keyboard.
     */
    private void restoreMileageText(DialogInterface dialog) {
        mileageEdit.setEditText(currentCar.getTripDistance() + "km");
    }

    /**
     * Handles request 125. The chosen city object is stored even when no car is bound, so a later
     * queryWeiZhang can still use it.
     */
    private void applyCityResult(Intent intent) {
        currentCity = (citys) intent.getSerializableExtra("citys");
        // 城市选择回调
        if (currentCar == null) {
            return;
        }
        if (currentCity != null) {
            // The global city and province win when both are set. Otherwise the car's own pair,
            // when complete, is copied into the globals, so the two stay in step.
            if (!TextUtils.isEmpty(cn.DorteMex.ui.UiConstants.currentCity) && !TextUtils.isEmpty(cn.DorteMex.ui.UiConstants.currentProvince)) {
                currentCar.setCarno_City("" + cn.DorteMex.ui.UiConstants.currentCity);//市
                currentCar.setCarno_Province("" + cn.DorteMex.ui.UiConstants.currentProvince);//省份
            }
            if (!TextUtils.isEmpty(currentCar.getCarno_City()) && !TextUtils.isEmpty(
                    currentCar.getCarno_Province())) {
                cn.DorteMex.ui.UiConstants.currentCity = currentCar.getCarno_City();//市
                cn.DorteMex.ui.UiConstants.currentProvince = currentCar.getCarno_Province();//省份
            }
            // Saves first and then refreshes the fields, which also reruns the violation query
            // with the new city.
            presenter.saveCar(currentCar);
            refreshFieldsAndWeiZhang(currentCar);
        }
    }

    /**
     * Saves and redraws the gallery card only when the number differs, so repeated keyboard
     * callbacks with the same text cause no extra save.
     */
    private void updatePlateNumber(String number) {
        if (!TextUtils.equals(number, currentCar.getCarNumber())) {
            currentCar.setCarNumber(number);
            presenter.saveCar(currentCar);
            cardGallery.refreshData(currentCar);
        }
    }

    /**
     * Same change-only rule as updatePlateNumber, without a gallery refresh because the card does
     * not show this number.
     */
    private void updateChassisNumber(String number) {
        if (!TextUtils.equals(number, currentCar.getClassno())) {
            currentCar.setClassno(number);
            presenter.saveCar(currentCar);
        }
    }

    private void updateEngineNumber(String number) {
        if (!TextUtils.equals(number, currentCar.getEngineno())) {
            currentCar.setEngineno(number);
            presenter.saveCar(currentCar);
        }
    }

    /**
     * Applies a scanned licence result, request 155. Chassis number, engine number and
     * registration date are overwritten even when the scan left them out, and a missing date
     * becomes an empty string.
     */
    private void applyScannedLicense(Intent data) {
        if (currentCar == null) {
            return;
        }
        String licensePlate = data.getStringExtra("PlateNo");    //车牌号
        String vin = data.getStringExtra("Vin");//车架号
        String engineNo = data.getStringExtra("EngineNo");//发动机号
        String registrationTime = "";//登记日期
        if (!TextUtils.isEmpty(data.getStringExtra("RegisterDate"))) {
            registrationTime = data.getStringExtra("RegisterDate");
        }

        // The plate is replaced only when the scan found one, with spaces stripped: "沪A 12345"
        // becomes "沪A12345".
        if (!TextUtils.isEmpty(licensePlate))
            currentCar.setCarNumber(licensePlate.replace(" ", ""));
        currentCar.setClassno(vin);
        currentCar.setEngineno(engineNo);
        currentCar.setOnRegistrationTime(registrationTime);
        presenter.saveCar(currentCar);
        cardGallery.refreshData(currentCar);
        // registerEdit must be refreshed here, since refreshFieldsAndWeiZhang does not touch the
        // registration date.
        refreshRegisterTime();
        // A plate longer than 6 characters is resolved to a city first, and onCityChosen then
        // refreshes the fields. Shorter plates are refreshed at once, which ends in a hidden
        // violation card.
        if (!TextUtils.isEmpty(currentCar.getCarNumber()) && currentCar.getCarNumber().length() > 6)
            presenter.loadCityByCarNum(currentCar.getCarNumber());
        else
            refreshFieldsAndWeiZhang(currentCar);
    }

    /**
     * Scrolls so that at least 300dp of screen stays below the field's top, room for the floating
     * keyboards. Example: screen 2000px, field top at 1600px, 300dp = 900px. That gives 900 - 400
     * = 500, so the view scrolls 500px down. A field at 1000px gives -100, and nothing scrolls.
     */
    private void scrollViewToField(View field) {
        if (Util.isContextUnusable(getActivity())) {
            return;
        }
        int[] location = new int[2];
        field.getLocationOnScreen(location);
        int fieldX = location[0];
        int fieldY = location[1];
        int dragShift = DensityUtil2.dpToPx(getActivity().getApplicationContext(), 300.0F);
        int screenOffset = DensityUtil2.getScreenHeight(getActivity()) - fieldY;
        int scrollShift = dragShift - screenOffset;
        if (scrollShift > 0) {
            scrollView.smoothScrollTo(0, scrollView.getScrollY() + scrollShift);
        }
    }

    /**
     * Maps a status key to a strategy, records a show event with its label, and swaps the
     * strategy's view into statusContainer. An empty key or an unusable activity leaves the card
     * unchanged.
     */
    private void showCarStatusStrategy(String carStatus) {
        if (Util.isContextUnusable(getActivity()) || TextUtils.isEmpty(carStatus)) {
            return;
        }
        // Label sent in the tracking event. Each case sets it alongside the strategy it chooses.
        String key = "";
        CarStatusBarBean carStatusBarBean = statusBarMap.get(currentCar.getPKID());
        switch (carStatus) {
            case "completeCar":
                carStatusStrategy = new CompleteCarStatus(getActivity(), currentCar, cardGallery.getmCurrentItem());
                key = "车型信息不完整";
                break;
            case "hasMtProject"://有保养项目
                if (carStatusBarBean != null) {
                    carStatusStrategy = new JaldaTiaMtStatusView(
                            getContext(), carStatusBarBean, currentCar);
                    carStatusStrategy.setCompleteListener(this::requestCarCheck);
                }
                key = "有需保养项目";
                break;
            case "hasException"://有检测异常部件
                if (carStatusBarBean != null) {
                    carStatusStrategy = new JaldaTiaHealthStatusView(
                            getContext(), carStatusBarBean, currentCar);
                    carStatusStrategy.setCompleteListener(this::requestCarCheckRetry);
                }
                key = "有检测异常部件";
                break;
            case "noMtProject"://无保养项目
                if (carStatusBarBean != null) {
                    carStatusStrategy = new NoMtProjectStrategy(getActivity(), carStatusBarBean, currentCar);
                    ((NoMtProjectStrategy)carStatusStrategy).setNextMtTimeListener(this::showCarStatusDetail);
                }
                key = "无需保养项目";
                break;
            case "empty":
                carStatusStrategy = new EmptyCarStatus(getContext());
                key = "无适配项目";
                break;
            case "tripDistance":
                // The mileage card wires four callbacks: scrolling to its input, reloading the
                // status bar, sending a typed trip distance, and the completion check.
                carStatusStrategy = new TripDistanceStrategy(getActivity(), currentCar);
                ((TripDistanceStrategy) carStatusStrategy).setChildViewListener(this::scrollViewToField);
                carStatusStrategy.setAutoCheckListener(this::refreshCarList);
                ((TripDistanceStrategy) carStatusStrategy).setTripDistanceListener(this::updateTripDistance);
                carStatusStrategy.setCompleteListener(this::requestCarCheckAgain);
                key = "无里程信息";
                break;
        }
        // Falls back to the empty card when no strategy exists yet, for example on a first call
        // whose status bean is missing.
        if (carStatusStrategy == null) {
            carStatusStrategy = new EmptyCarStatus(getContext());
            key = "无适配项目";
        }

        JSONObject properties = new JSONObject();
        try {
            properties.put("status", key);
            properties.put("carID", currentCar.getPKID());
            TrackingHelper.sendShowElement("carProfile_car_status", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The old view is removed first so that only the new strategy's view is shown.
        statusContainer.removeAllViews();
        View root = carStatusStrategy.createView();
        statusContainer.addView(root);
    }

    /**
     * Shows and sizes a banner for a link model. A null model or an empty image URL returns before
     * the image is made visible, which is how showDefaultCards ends up with no banners.
     */
    private void loadLinkBanner(final ImageView imageView, final JaldaTiaLinkModel linkModel){
        if (linkModel == null || TextUtils.isEmpty(linkModel.getBgImageUrl())) {
            return;
        }
        imageView.setVisibility(View.VISIBLE);
        // Sizing needs the measured width, so the work waits for a layout pass.
        imageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                int height = 0;
                // 图片链接中可以获取到图片的宽高属性
                Matcher matcher = Pattern.compile("(_w)([0-9]+)(_h)([0-9]+)").matcher(linkModel.getBgImageUrl());

                int viewWidth = imageView.getMeasuredWidth();
                // The height comes from the _w/_h pair in the URL, scaled to the view width.
                // "_w750_h200" with a 1080px view gives 200 * 1080 / 750 = 288px.
                if (matcher.find() && matcher.groupCount() >= 4) {
                    int width = CarTextUtils.parseIntegerSafe(matcher.group(2));
                    height = CarTextUtils.parseIntegerSafe(matcher.group(4)) * viewWidth / width;
                }
                // With no size in the URL, the height is 26% of the width: a 1080px view gives
                // 280px.
                if(height == 0) {
                    height = (int) (viewWidth * 0.26);
                }

                GlideImageLoader.with(getContext())
                        .loadSized(linkModel.getBgImageUrl(), imageView,
                                4, viewWidth, height);

                // The listener stays while the height is 0, i.e. the width is not measured yet, so
                // a later layout pass retries. Removing it throws when the observer is no longer
                // alive, and that exception is ignored.
                if (height > 0) {
                    try {
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } catch (IllegalStateException ignored) { }
                }
            }
        });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the link with whichever car is current at click time, not the car shown
                // when the banner was bound.
                if (currentCar != null && !TextUtils.isEmpty(linkModel.getLinkUrl())) {
                    RouterUtil.openWithModel(getContext(), RouterUtil.resolveUrl(
                            null, linkModel.getLinkUrl()), currentCar);
                }
            }
        });
    }

    /**
     * Shows the reminder strip only when company and expiry date are both set and the computed day
     * count ends up negative. Missing data hides the strip.
     */
    private void refreshInsuranceInfo() {
        if (currentCar == null) {
            return;
        }

        if (TextUtils.isEmpty(currentCar.getInsuranceCompany())
                || TextUtils.isEmpty(currentCar.getInsureExpireDate())) {
            insuranceLayout.setVisibility(View.GONE);
            insuranceContainer.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_4);
            return;
        }

        int diff = DateUtil.getDaysSince(currentCar.getInsureExpireDate(), "yyyy-MM-dd");
        // A non-positive result for a date other than today is moved one further down, so -5
        // becomes -6 and shows "6天". An expiry equal to today with a result of 0 stays 0, and the
        // strip stays hidden.
        if (diff <= 0 && !TextUtils.equals(DateUtil.today(), currentCar.getInsureExpireDate())) {
            diff--;
        }
        if (diff < 0) {
            insuranceCompanyView.setText(currentCar.getInsuranceCompany());
            String temp1 = Math.abs(diff) + "天";
            int color = Color.parseColor("#A48F71");
            insuranceTimeView.setText(TextMeasureUtils.buildColorSpan(temp1, "天", 10.0F, color));
            CarArchivesTracker.getInstance().trackCarArchivesEvent("type", "车险提醒", previousClassName,
                    "car_archives_show", "MyJaldaTiaActivity", getContext());
            insuranceLayout.setVisibility(View.VISIBLE);
            // The bottom-radius background is used when the strip is attached below; the
            // full-radius one otherwise.
            insuranceContainer.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_4);
        } else {
            insuranceLayout.setVisibility(View.GONE);
            insuranceContainer.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_4);
        }

    }

    /**
     * Builds the fallback layout in a fixed order. removeAllViews comes first because
     * showLinkCards may have added some cards before failing, and a view that already has a parent
     * cannot be added again.
     */
    private synchronized void showDefaultCards() {
        notNullLayout.removeAllViews();
        notNullLayout.addView(cardView);

        notNullLayout.addView(statusView);//车辆状态
        notNullLayout.addView(basicView);//基本信息
        notNullLayout.addView(violationView);//违章查询
        // Null models make loadLinkBanner return at once, so this layout shows no banner images.
        loadLinkBanner(violationImage, null);
        notNullLayout.addView(insuranceView);//车险提醒
        loadLinkBanner(insuranceImage, null);
        notNullLayout.addView(linkView);//车辆配置
        loadLinkBanner(basicLinkImage, null);
        // Like showLinkCards, it ends by loading the cars and then the link grid for position "2".
        presenter.getCarList();
        presenter.loadWaterfallFlow("2");
    }

    /**
     * Hides whichever of the three floating panels are open and returns true if at least one was.
     * goBack uses this to consume the back press.
     */
    private boolean dismissKeyboards() {
        int dismissCount = 0;
        if (weizhangKeyboard.isShowing()) {
            weizhangKeyboard.hide();
            ++dismissCount;
        }
        if (dateKeyboard.isShow()) {
            dateKeyboard.hide();
            ++dismissCount;
        }
        if (yesNoFloating.isShow()) {
            yesNoFloating.hide();
            ++dismissCount;
        }
        boolean isDismissEnough = dismissCount > 0;
        return isDismissEnough;
    }

    /**
     * Adds cards in server order by appChannel, skipping null models and unknown channels. A
     * repeated channel would add a view that already has a parent and throw. Any exception falls
     * back to showDefaultCards, which clears the container first.
     */
    private void showLinkCards(List<JaldaTiaLinkModel> linkModels) {
        try {
            notNullLayout.addView(cardView);

            for (int index = 0; index < linkModels.size(); index++) {
                JaldaTiaLinkModel model = linkModels.get(index);
                if (model == null) {
                    continue;
                }
                switch (model.getAppChannel()) {
                    case 1://基本信息
                        notNullLayout.addView(basicView);
                        loadLinkBanner(basicImage, model);
                        break;
                    case 2://违章查询
                        notNullLayout.addView(violationView);
                        loadLinkBanner(violationImage, model);
                        break;
                    case 3://车险提醒
                        notNullLayout.addView(this.insuranceView);
                        loadLinkBanner(insuranceImage, model);
                        break;
                    case 4://车辆配置
                        notNullLayout.addView(linkView);
                        loadLinkBanner(basicLinkImage, model);
                        break;
                    case 5://车辆状态卡片
                        notNullLayout.addView(statusView);
                        break;
                }
            }

            presenter.getCarList();
            presenter.loadWaterfallFlow("2");
        } catch (Exception e) {
            e.printStackTrace();
            showDefaultCards();
        }
    }

    /**
     * Hides the field keyboard reported by setFocusedLayout and forgets the field, so a second
     * call does nothing.
     */
    private void hideFocusedKeyBoard() {
        if (focusedLayout != null) {
            focusedLayout.hideKeyBoard();
            focusedLayout = null;
        }
    }

    /**
     * An empty registration date clears the field and hides its keyboard, so no stale text from
     * the previous car remains.
     */
    private void refreshRegisterTime() {
        if (!TextUtils.isEmpty(currentCar.getOnRegistrationTime())) {
            registerEdit.setEditText(currentCar.getOnRegistrationTime());
        } else {
            registerEdit.setEditText("");
            registerEdit.hideKeyBoard();
        }
    }

    /**
     * Decides the violation card for the given car. Both the field and the parameter must be
     * non-null.
     */
    private void queryWeiZhang(PriviRaDetailModel currentCar) {
        if (this.currentCar == null || currentCar == null) {
            return;
        }
        // Type -1 hides the card unless the plate is longer than 6 characters and its part after
        // the first character passes the plate check, and unless city, province, a valid engine
        // number and a valid VIN are all present.
        if (!TextUtils.isEmpty(currentCar.getCarNumber())
                && currentCar.getCarNumber().length() > 6
                && CarTextUtils.isLicensePlateWithoutProvince(currentCar.getCarNumber().substring(1))
                && !TextUtils.isEmpty(currentCar.getCarno_City())
                && !TextUtils.isEmpty(currentCar.getCarno_Province())
                && !TextUtils.isEmpty(currentCar.getEngineno())
                && StringUtils.isValidEngineNo(currentCar.getEngineno())
                && !TextUtils.isEmpty(currentCar.getClassno())
                && CarTextUtils.isValidVin(currentCar.getClassno())) {
            // Without a resolved city the presenter looks it up. onCityLookup stores the city and
            // calls back here, or shows type 1 on failure.
            if (currentCity != null) {
                // Api query "122" shows type 0, and values other than the two named here show type
                // 1. Both types display the city-not-supported text.
                if ("122".equals(currentCity.getApiQuery())) {
                    showWeiZhangResult(null,
                            null, null, 0);
                } else if ("chexinyi".equals(currentCity.getApiQuery())) {
                    // A cached result is reused only during bindCar and only when its type is not
                    // -2. Otherwise the presenter loads it and answers through showWeiZhangResult,
                    // which refreshes the cache.
                    if (cacheMap.get(currentCar.getPKID()) != null && cacheMap.get(currentCar.getPKID()).getWeiZhangType() != -2 && fromCache) {
                        showWeiZhangResult(cacheMap.get(currentCar.getPKID()).getTotalFraction(), cacheMap.get(currentCar.getPKID()).getTotalMoney(), cacheMap.get(currentCar.getPKID()).getTotalNumber(), cacheMap.get(currentCar.getPKID()).getWeiZhangType());
                    } else {
                        presenter.loadViolationInfo(currentCar, currentCity);
                    }
                } else {
                    showWeiZhangResult(null, null, null, 1);
                }
            } else {
                presenter.loadCityInfo(currentCar);
            }
        } else {
            showWeiZhangResult(null,
                    null, null, -1);
        }
    }

    /**
     * Opens the model edit page with request 10002. fromLevel is 0, 1 or 2, passed by the three
     * edit fields in onClick. onActivityResult reloads the list when the page returns OK.
     */
    private void openCarEditPage(int fromLevel) {
        if (currentCar == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt("carLevel", 5);
        args.putString("intoType", "MyJaldaTiaActivity");
        args.putSerializable("car", currentCar);
        args.putSerializable("position", cardGallery.getmCurrentItem());
        args.putSerializable("CurrentItem", fromLevel);
        args.putSerializable("isChange", true);
        ModelsManager.getInstance().complementFromFragment(this, args, 10002);
    }

    /**
     * Date dialog for requestCode 0, the registration date, or 1, the insurance expiry. It opens
     * at the stored date.
     */
    private void showDatePicker(final int requestCode) {
        if (currentCar == null || Util.isContextUnusable(getActivity())) {
            return;
        }
        String dateStr = (requestCode == 0 ? currentCar.getOnRegistrationTime() : currentCar.getInsureExpireDate());
        final String dateStrSource = dateStr;
        dateDialog = new NewDateDickerDialog(getActivity(), R.style.myDialogTheme21, dateStr, true, requestCode == 0, false);
        dateDialog.setIClick(new NewDateDickerDialog.DateSelectListener() {
            @Override
            public void onDateSelected(String date) {
                // An unchanged date only dismisses the dialog, so no save happens.
                if (TextUtils.equals(dateStrSource, date)) {
                    dateDialog.dismiss();
                } else {
                    if (requestCode == 0) {
                        // A registration date after today shows a toast and keeps the dialog open
                        // for another pick.
                        if (DateUtil.isAfterToday(date)) {
                            NotifyMsgHelper.showToast(getContext(), "注册时间不能大于当前时间",false);
                            return;
                        } else {
                            currentCar.setOnRegistrationTime(date);
                            refreshPropertyFields(currentCar);
                        }
                    } else {
                        currentCar.setInsureExpireDate(date);
                        refreshInfoFields(currentCar);
                    }
                    // The car is saved only after the matching fields are refreshed, then the
                    // dialog closes.
                    presenter.saveCar(currentCar);
                    dateDialog.dismiss();
                }
            }
        });
        dateDialog.requestWindowFeature(1);
        dateDialog.setCanceledOnTouchOutside(true);
        Window window = dateDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dateDialog.show();
        // The width is set after show(), once the dialog window exists, so the dialog spans the
        // screen at the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * Opens the parts chooser for a property. The chooser returns a car that replaces currentCar
     * before the fields are refreshed and the car is saved.
     */
    private void showPropertyDialog(PropertyBeen propertyBeen) {
        if (propertyBeen == null) {
            NotifyMsgHelper.showToast(getContext(), "该车属性已不存在", false);
        } else {
            ChooseCarPartsDialogFragment parts = ChooseCarPartsDialogFragment.newInstance(propertyBeen, currentCar);
            parts.setChooseCarPartsCallBack(chooseCar -> {
                currentCar = chooseCar;
                refreshPropertyFields(currentCar);
                presenter.saveCar(currentCar);
            });
            if (Util.isContextUnusable(getActivity())) {
                return;
            }
            parts.show(getActivity().getSupportFragmentManager());

        }
    }

    /**
     * Opens the numeric keyboard for the mileage. Its callback strips a "km" suffix, so "12000km"
     * becomes "12000" and the field shows "12000km". Empty input clears the field and hides its
     * keyboard.
     */
    private void showMileageKeyboard(AnimEditText mileageEdit) {
        if (Util.isContextUnusable(getActivity())) {
            return;
        }
        CarArchivesTracker.getInstance().trackMyJaldaTiaClick("点击内容", "编辑里程", getContext());
        mileageEdit.showKeyBoard();
        scrollViewToField(mileageEdit);
        NumKeyboardDialogFragment keyboard = NumKeyboardDialogFragment.newInstance(mileageEdit.getEditString());
        keyboard.setListener((trip, confirmed) -> {
            if (TextUtils.isEmpty(trip)) {
                trip = "";
            } else if (trip.endsWith("km")) {
                trip = trip.replace("km", "");
            }
            if (!TextUtils.isEmpty(trip)) {
                String temp = trip + "km";
                if (TextUtils.isEmpty(this.mileageEdit.getEditString())) {
                    this.mileageEdit.setEditText(temp);
                } else {
                    this.mileageEdit.setEditText(temp);
                }
            } else {

                this.mileageEdit.setEditText("");
                this.mileageEdit.hideKeyBoard();
            }
            if (currentCar == null) {
                return;
            }
            // Only a confirmed value that differs from the stored trip is sent.
            // setUpdateMileageResult applies it once the server accepts it.
            if (confirmed && !TextUtils.equals(currentCar.getTripDistance(), trip)) {
                presenter.updateMileage(getContext(), trip, currentCar.getPKID());
            }
        });
        keyboard.show(getActivity().getSupportFragmentManager());
    }

    /**
     * Asks whether to re-certify before a certified car's data is changed. Confirming starts the
     * appeal flow for the current card position.
     */
    private void showReauthDialog() {
        if (Util.isContextUnusable(getActivity())) {
            return;
        }
        new CommonAlertDialog.Builder(getActivity()).setType(2).setContent("修改认证车型的数据需要重新认证，去重新认证吗？")
                .setConfirmText("重新认证").setCancelText("返回").setCancelListener(dialog -> dialog.dismiss())
                .setConfirmListener(dialog -> {
                    dialog.dismiss();
                    // 跳转去重新认证
                    CarArchivesTracker.getInstance().startCertificationAppeal(
                            getActivity(), currentCar, "重新认证", cardGallery.getmCurrentItem());
                })
                .create().show();
    }

    /**
     * Picks a target in this order: the car's insurance router, then its Android key/value pair,
     * then a presenter request.
     */
    private void openInsuranceQuote() {
        if (currentCar == null || Util.isContextUnusable(getActivity())) {
            return;
        }

        if (!TextUtils.isEmpty(currentCar.getInsuranceRouter())) {
            RouterUtil.open(getContext(), currentCar.getInsuranceRouter());
        } else if (!TextUtils.isEmpty(currentCar.getAndroidKey()) && !TextUtils.isEmpty(
                currentCar.getAndroidValue())) {
            CarArchivesTracker.getInstance().applyCarAndroidParam((BaseActivity) getActivity(), currentCar);
        } else {
            presenter.loadDefaultCar();
        }
    }

    /**
     * Refills the city wheel for the new province, resets it to the first city and updates
     * selectedCity. A province with no city array gets one blank item so the wheel is not empty.
     */
    private void onProvinceChanged() {
        provinceIndex = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[provinceIndex];
        String[] cities = cityMap.get(selectedProvince);
        String[] cityStrings = cities == null ? new String[]{""} : cities;
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), cityStrings));
        cityWheel.setCurrentItem(0);
        onCityChanged();
    }

    /**
     * Reads the city from cityMap at the wheel index. With no selected province, selectedCity
     * keeps its old value.
     */
    private void onCityChanged() {
        cityIndex = cityWheel.getCurrentItem();
        if (!TextUtils.isEmpty(selectedProvince)) {
            selectedCity = cityMap.get(selectedProvince)[cityIndex];
        }
    }

    /**
     * The trip distance is set before refreshPropertyFields so the mileage field shows the new
     * value. The odometer timestamp is set afterward.
     */
    private void applyMileage(String mileage) {

        currentCar.setTripDistance(mileage);
        refreshPropertyFields(currentCar);
        currentCar.setOdometerUpdatedTime(DateUtil.now());
    }

    /**
     * Requests the position "5" layout and starts a one-second fallback timer, which is disposed
     * on DESTROY. If the timer fires before the answer, showDefaultCards builds the layout and the
     * late answer is ignored.
     */
    @SuppressLint("AutoDispose")
    private void scheduleInitialCards() {
        presenter.loadWaterfallFlow("5");
        Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable disposable) {

                    }

                    @Override
                    public void onNext(Long aLong) {
                        if (requestedFlag) {
                            return;
                        }
                        if (Util.isContextUnusable(getActivity()) || getActivity().isFinishing()) {
                            return;
                        }
                        requestedFlag = true;
                        showDefaultCards();
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Needs a trip distance, since refreshCarStatus shows the mileage card first when it is
     * missing. Priority: an exception, then packages, then suggested categories, then empty.
     */
    private void showStatusBar(CarStatusBarBean bean) {
        if (TextUtils.isEmpty(currentCar.getTripDistance()) || bean == null) {
            return;
        }

        // hasException 有检测异常部件
        // hasMtProject 有需要保养项目
        // noMtProject 无需保养项目
        // empty 无适配项目
        String key = bean.isHasException() ? "hasException" :
                (bean.getPackages() != null && bean.getPackages().size() > 0 ? "hasMtProject" :
                        (bean.getSuggestCategorys() != null && bean.getSuggestCategorys().size() > 0 ? "noMtProject" :
                                "empty"));
        showCarStatusStrategy(key);
    }

    /**
     * Copies the insurance fields from the car. Empty values clear the field and hide its
     * keyboard. It ends by recomputing the reminder strip.
     */
    private void refreshInfoFields(PriviRaDetailModel currentCar) {
        if (!TextUtils.isEmpty(currentCar.getInsuranceCompany())) {
            insuranceCompanyLayout.setEditText(currentCar.getInsuranceCompany());
        } else {
            insuranceCompanyLayout.setEditText("");
            insuranceCompanyLayout.hideKeyBoard();
        }
        if (!TextUtils.isEmpty(currentCar.getInsureExpireDate())) {
            insuranceTimeLayout.setEditText(currentCar.getInsureExpireDate());
        } else {
            insuranceTimeLayout.setEditText("");
            insuranceTimeLayout.hideKeyBoard();
        }
        // The owner name uses a plain EditText: with a value its label is shown, and without one
        // the hint takes the label's place.
        if (!TextUtils.isEmpty(currentCar.getMasterName())) {
            nameHintView.setVisibility(View.VISIBLE);
            ownerNameEdit.setText(currentCar.getMasterName());
            ownerNameEdit.setVisibility(View.VISIBLE);
        } else {
            ownerNameEdit.setText("");
            ownerNameEdit.setHint("车主姓名");
            nameHintView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(currentCar.getMasterID())) {
            ownerCardLayout.setEditText(currentCar.getMasterID());
            // Puts the cursor at the start of the ID number.
            ownerCardEdit.setSelection(0);
        } else {
            ownerCardLayout.setEditText("");
            ownerCardLayout.hideKeyBoard();
        }
        if (!TextUtils.isEmpty(currentCar.getTbCity())) {
            insuranceCityLayout.setEditText(currentCar.getTbCity());
        } else {
            insuranceCityLayout.setEditText("");
            insuranceCityLayout.hideKeyBoard();
        }
        if (currentCar.isOneYearGH()) {
            guaranteeLayout.setEditText("是");
        } else {
            guaranteeLayout.setEditText("否");
        }

        // 车险提醒
        refreshInsuranceInfo();
    }

    /**
     * Fills the basic-info card. Each group is decided in order: the car has the value; then a
     * cached flag during bindCar; then a presenter check, whose answer comes through
     * showPlAndYearFields or showKxFields and is cached there.
     */
    private void refreshPropertyFields(PriviRaDetailModel currentCar) {
        if (this.currentCar == null) {
            return;
        }

        // Reset before the group checks, which may set it to 1 or 2.
        insuranceState = 0;

        if (!TextUtils.isEmpty(currentCar.getPaiLiang()) || !TextUtils.isEmpty(currentCar.getNian())) {
            showPlAndYearFields(true);
        } else if (cacheMap.get(currentCar.getPKID()) != null && cacheMap.get(currentCar.getPKID()).getHasPLAndNian() != null && fromCache) {
            showPlAndYearFields(cacheMap.get(currentCar.getPKID()).getHasPLAndNian());
        } else {
            presenter.checkDisplacements(currentCar);
        }
        if (!TextUtils.isEmpty(currentCar.getLiYangName())) {
            showKxFields(true);
        } else if (cacheMap.get(currentCar.getPKID()) != null && cacheMap.get(currentCar.getPKID()).getHasKX() != null && fromCache) {
            showKxFields(cacheMap.get(currentCar.getPKID()).getHasKX());
        } else {
            presenter.checkSalesInfo(currentCar);
        }
        // Property grid: two columns for two or more entries, one column for a single entry,
        // hidden when nothing parses.
        List<PropertyList> propertyList = VehicleDataHelper.parsePropertyList(currentCar.getPropertyList());
        if (propertyList != null && !propertyList.isEmpty()) {
            if (propertyList.size() > 1) {
                propertyGrid.setNumColumns(2);
            } else {
                propertyGrid.setNumColumns(1);
            }
            propertyLayout.setVisibility(View.VISIBLE);
            propertyAdapter.setData(propertyList);
            propertyAdapter.notifyDataSetChanged();
        } else {
            propertyLayout.setVisibility(View.GONE);
        }
        refreshRegisterTime();
    }

    /**
     * Binds to weizhangKeyboard, so initFloatingViews must call initWeizhangKeyboard first.
     */
    private void initCarCard() {
        carCardView = new CarCardView(getContext(), this);
        carCardView.bindKeyboard(weizhangKeyboard);
        carCardView.showProvinces();
    }

    /**
     * Binds a newly selected car: hides the plate keyboard, stores the car in the local list and
     * refreshes every card. fromCache is true only across the refresh calls, so cached answers
     * apply to this switch and not to later edits.
     */
    private void bindCar(PriviRaDetailModel car) {
        if (weizhangKeyboard != null && weizhangKeyboard.isShowing()) {
            weizhangKeyboard.hide();
        }
        if (car == null) {
            return;
        }
        // Certification is read from currentCar. Every caller sets currentCar to the car it passes
        // before calling.
        certified = currentCar.getCertificationStatus() == 1;
        // A negative gallery index leaves the list unchanged.
        if(cardGallery.getmCurrentItem()>=0) {
            carList.set(cardGallery.getmCurrentItem(), car);
        }
        fromCache = true;
        refreshPropertyFields(car);
        refreshFieldsAndWeiZhang(car);
        refreshInfoFields(car);
        presenter.loadExamineRecord(car);
        fromCache = false;

        // The status card is refreshed last, after the fields.
        refreshCarStatus();
    }

    /**
     * Splits the plate: "沪A12345" shows "沪" and "A12345", with the cursor at 6. Without a plate, a
     * fixed default province character and an empty field are shown.
     */
    private void refreshPlateFields() {
        if (currentCar == null) {
            return;
        }
        String carNumber = currentCar.getCarNumber();
        if (!TextUtils.isEmpty(carNumber)) {
            plateProvinceView.setText(carNumber.substring(0, 1));
            carNumber = carNumber.substring(1).trim();
            if (TextUtils.isEmpty(carNumber)) {
                plateHintView.setVisibility(View.GONE);
                plateNumberEdit.setText("");
            } else {
                plateHintView.setVisibility(View.VISIBLE);
                plateNumberEdit.setText(carNumber);
                if (!MyCenterUtil.isNullOrEmpty(plateNumberEdit.getText().toString())) {
                    int position = plateNumberEdit.getText().toString().length();
                    plateNumberEdit.setSelection(position);
                }
            }
        } else {
            plateProvinceView.setText("沪");
            plateHintView.setVisibility(View.GONE);
            plateNumberEdit.setText("");
        }
        // The plate field is not clickable for certified cars.
        plateNumberEdit.setClickable(!certified);
    }

    /**
     * Restores the wheels to the last committed province and city. It returns early until
     * loadProvinces has set the province adapter.
     */
    private void refreshCityWheel() {
        if (provinceWheel.getViewAdapter() == null) {
            return;
        }
        provinceWheel.setCurrentItem(savedProvinceIndex);
        String[] cities = cityMap.get(savedProvince);
        String[] cityStrings = cities == null ? new String[]{""} : cities;
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), cityStrings));
        cityWheel.setCurrentItem(savedCityIndex);
    }

    /**
     * Wires a freshly created picker view. Cancel only closes it; OK commits the selection as the
     * car's insurance city.
     */
    private void initCityPicker(View view) {
        provinceWheel = view.findViewById(R.id.wheel_province);
        cityWheel = view.findViewById(R.id.wheel_city);
        view.findViewById(R.id.wheel_cityzhi).setVisibility(View.GONE);
        provinceWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onProvinceChanged();
            }
        });
        cityWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                onCityChanged();
            }
        });
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        Button ok = view.findViewById(R.id.btn_select_city_ok);
        view.findViewById(R.id.btn_select_city_cancel).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cityPopup.dismiss();
                    }
                });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both wheels are stopped before the selection is copied to the saved fields.
                provinceWheel.stopScrolling();
                cityWheel.stopScrolling();
                savedProvince = selectedProvince;
                savedCity = selectedCity;
                savedProvinceIndex = provinceIndex;
                savedCityIndex = cityIndex;
                // The saved indexes are kept even with no car, so the next picker opens at them.
                if (currentCar == null) return;
                currentCar.setTbCity(savedCity);
                refreshInfoFields(currentCar);
                presenter.saveCar(currentCar);
                cityPopup.dismiss();
            }
        });
    }

    /**
     * Floating year-month picker for the on-road month. Only a date that differs from the stored
     * one is saved and redrawn.
     */
    private void initDateKeyboard() {
        dateKeyboard = new DateDickerAndKeyBoardFloating(
                getContext(), R.layout.datedicker_keyboard_floating_layout);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        dateKeyboard.init();
        dateKeyboard.getContentView().setLayoutParams(params);
        dateKeyboard.setCommitListener(new DateDickerAndKeyBoardFloating.CommitListener() {
            @Override
            public void CommitMileage(String mileage) {
            }

            @Override
            public void CommitDate(String date) {
                if (currentCar == null) {
                    return;
                }
                if (date != null && !date.equals(currentCar.getOnRoadMonth())) {
                    currentCar.setOnRoadMonth(date);
                    presenter.saveCar(currentCar);
                    refreshPropertyFields(currentCar);
                }
            }
        });
    }



    /**
     * Order matters: the plate keyboard needs the EditTexts found in initView, and the province
     * picker binds to that keyboard.
     */
    private void initFloatingViews() {
        initDateKeyboard();
        initWeizhangKeyboard();
        initCarCard();
        initYesNoFloating();
    }

    /**
     * Finds views, inflates the five detached card views and wires their listeners. The cards are
     * attached later by showLinkCards or showDefaultCards.
     */
    private void initView(View view) {
        nullLayout = view.findViewById(R.id.null_layout);
        notNullLayout = view.findViewById(R.id.not_null_layout);
        rightTextView = view.findViewById(R.id.tv_right_text);
        cardView = LayoutInflater.from(getContext()).inflate(R.layout.layout_love_car_card, null);
        basicView = LayoutInflater.from(getContext()).inflate(R.layout.layout_love_car_basic, null);
        basicImage = basicView.findViewById(R.id.iv_love_car_basic);
        violationView = LayoutInflater.from(getContext()).inflate(R.layout.layout_love_car_violation, null);
        violationImage = violationView.findViewById(R.id.iv_love_car_violation);
        insuranceView = LayoutInflater.from(getContext()).inflate(R.layout.layout_love_car_insurance, null);
        insuranceImage = insuranceView.findViewById(R.id.iv_love_car_insurance);
        linkView = LayoutInflater.from(getContext()).inflate(R.layout.layout_love_car_configuration, null);
        basicLinkImage = linkView.findViewById(R.id.iv_love_car_configuration);
        statusView = LayoutInflater.from(getContext()).inflate(R.layout.layout_love_car_status, null);
        statusContainer = statusView.findViewById(R.id.ll_love_car_status);

        view.findViewById(R.id.ll_add_car).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isContextUnusable(getActivity())) {
                    return;
                }
                CarArchivesTracker.getInstance().trackCarArchivesEvent("点击内容", "新增车型", previousClassName, "car_archives_click", "MyJaldaTiaActivity", getContext());
                CarArchivesTracker.getInstance().trackCarArchivesEvent("actionPage", "MyCar", previousClassName, "car_archives_add", "MyJaldaTiaActivity", getContext());
                // Opens the model selector for a new car, passing pvUrl.
                CarArchivesTracker.getInstance().openModelSelectorForCar((BaseActivity) getActivity(), pvUrl, true);
            }
        });

        scrollView = view.findViewById(com.dortemex.ui.R.id.scrollView);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });

        rightTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The garage result comes back with REQUEST_CODE_GARAGE; see onActivityResult.
                Intent intent = new Intent(getContext(), MyGarageActivity.class);
                intent.putExtra("isFromMyJaldaTiaActivity", true);
                startActivityForResult(intent, REQUEST_CODE_GARAGE);
            }
        });

        // 车辆卡片 左右滑动切换车辆
        carList = new ArrayList<>();
        cardGallery = cardView.findViewById(R.id.love_car_card);
        // Swiping cards makes the selected car current and rebinds every card.
        cardGallery.setOnChangeSelectedListener(car -> {
            currentCar = car;
            bindCar(currentCar);
        });
        // Setting a default car asks the presenter; onDefaultCarSet handles the answer.
        cardGallery.setSetDefaultCarListener(car -> {
            if (presenter != null) {
                CarArchivesTracker.getInstance().trackCarArchivesEvent("actionPage", "MyCar", previousClassName, "car_archives_set_default","MyJaldaTiaActivity", getContext());
                presenter.refreshCarState(car);
            }
        });
        cardGallery.setCertificationListener(car ->
                CarArchivesTracker.getInstance().startVehicleCertificationSimple(getActivity(), car, cardGallery.getmCurrentItem()));

        basicView.findViewById(R.id.editPL).setOnClickListener(this);
        basicView.findViewById(R.id.editYear).setOnClickListener(this);
        basicView.findViewById(R.id.editKX).setOnClickListener(this);
        basicView.findViewById(R.id.editLC).setOnClickListener(this);
        basicView.findViewById(R.id.questionPL).setOnClickListener(this);
        basicView.findViewById(R.id.questionYear).setOnClickListener(this);
        basicView.findViewById(R.id.editRegisteredTime).setOnClickListener(this);
        basicView.findViewById(R.id.questionRegisteredTime).setOnClickListener(this);
        basicContainer = basicView.findViewById(R.id.ll_love_car_basic);
        twoLayout = basicView.findViewById(R.id.llHasTwo);
        plEdit = basicView.findViewById(R.id.animEditPL);
        plEdit.setOnClickListener(this);
        yearEdit = basicView.findViewById(R.id.animEditYear);
        yearEdit.setOnClickListener(this);
        kxEdit = basicView.findViewById(R.id.animEditKX);
        kxEdit.setOnClickListener(this);
        timeEdit = basicView.findViewById(R.id.animEditTime);
        timeEdit.setOnClickListener(this);
        mileageEdit = basicView.findViewById(R.id.animEditLC);
        mileageEdit.setOnClickListener(this);
        registerEdit = basicView.findViewById(R.id.animEditRegisteredTime);
        registerEdit.setOnClickListener(this);
        kxLayout = basicView.findViewById(R.id.llHasKX);
        propertyLayout = basicView.findViewById(R.id.llProperty);
        propertyGrid = basicView.findViewById(R.id.propertyGridView);
        propertyAdapter = new FloatPropertyAdapter(getContext());
        propertyGrid.setAdapter(propertyAdapter);
        maintenanceList = new ArrayList<>();
        // Tapping a property fetches its allowed values for the current car and opens the chooser.
        // A failed call or an unsuccessful response shows the property-missing toast instead.
        propertyAdapter.setLayoutClick((position, p) -> {
            if (currentCar == null) {
                return;
            }
            String propertyKey = p.getPropertyKey() == null ? "" : p.getPropertyKey();
            // 保养属性选择
            TuHuDaoUtil.getAllPropertyValues(getContext(),VehicleDataHelper.toVehicleJsonDefault(currentCar),propertyKey,
                    new Iresponse() {
                        @Override
                        public void getRes(Response responseBean) {
                            if(responseBean != null && responseBean.isSuccessful()){
                                PropertyBeen propertyBeen = responseBean.getObject("Data", new PropertyBeen());
                                showPropertyDialog(propertyBeen);
                            } else {
                                NotifyMsgHelper.showToast(getContext(), "该车属性已不存在", false);
                            }
                        }

                        @Override
                        public void error() {
                            NotifyMsgHelper.showToast(getContext(), "该车属性已不存在", false);
                        }
                    });
        });

        violationView.findViewById(R.id.questionFDJ).setOnClickListener(this);
        violationView.findViewById(R.id.questionCJH).setOnClickListener(this);
        violationView.findViewById(R.id.scanXSZ).setOnClickListener(this);
        violationContainer = violationView.findViewById(R.id.ll_love_car_violation);
        plateProvinceView = violationView.findViewById(R.id.chePai);
        plateProvinceView.setOnClickListener(this);
        plateHintView = violationView.findViewById(R.id.chePaiHint);
        plateNumberEdit = violationView.findViewById(R.id.haoMa);
        cityLayout = violationView.findViewById(R.id.animEditCity);
        cityLayout.setOnClickListener(this);
        violationView.findViewById(R.id.editCity).setOnClickListener(this);
        engineLayout = violationView.findViewById(R.id.animEditFDJ);
        engineLayout.setOnClickListener(this);
        engineEdit = violationView.findViewById(R.id.etFDJ);
        chassisLayout = violationView.findViewById(R.id.animEditCJH);
        chassisLayout.setOnClickListener(this);
        chassisEdit = violationView.findViewById(R.id.etCJH);
        violationView.findViewById(R.id.refreshWeiZhangInfo).setOnClickListener(this);
        weiZhangContainer = violationView.findViewById(R.id.llWeiZhang);
        noWeiZhangView = violationView.findViewById(R.id.noWeiZhang);
        noWeiZhangReasonView = violationView.findViewById(R.id.noWeiZhangReason);
        weiZhangOperationView = violationView.findViewById(R.id.weiZhangOperation);
        weiZhangOperationView.setOnClickListener(this);
        hasWeiZhangLayout = violationView.findViewById(R.id.hasWeiZhang);
        deductionView = violationView.findViewById(R.id.koufen);
        weizhangView = violationView.findViewById(R.id.weizhang);
        fakuanView = violationView.findViewById(R.id.fakuan);

        insuranceView.findViewById(R.id.editBXCompany).setOnClickListener(this);
        insuranceView.findViewById(R.id.editBXTime).setOnClickListener(this);
        insuranceView.findViewById(R.id.editBXCity).setOnClickListener(this);
        insuranceView.findViewById(R.id.editGH).setOnClickListener(this);
        insuranceContainer = insuranceView.findViewById(R.id.ll_love_car_insurance);
        insuranceCompanyLayout = insuranceView.findViewById(R.id.animEditBXCompany);
        insuranceCompanyLayout.setOnClickListener(this);
        insuranceTimeLayout = insuranceView.findViewById(R.id.animEditBXTime);
        insuranceTimeLayout.setOnClickListener(this);
        nameHintView = insuranceView.findViewById(R.id.nameHint);
        insuranceView.findViewById(R.id.llName).setOnClickListener(this);
        ownerNameEdit = insuranceView.findViewById(com.dortemex.kefu.R.id.name);

        // When the soft keyboard closes, focus is taken from the owner name, which runs the save
        // in the focus listener below. llName clicks make the field focusable again.
        KeyboardUtil.addKeyboardListener(getActivity(), new SoftKeyboardListener() {
            @Override
            public void onVisibilityChanged(boolean visible) {
                if (!visible && ownerNameEdit.hasFocus()) {
                    ownerNameEdit.setFocusable(false);
                    ownerNameEdit.clearFocus();
                }
            }
        });
        // Gaining focus shows the keyboard and the label. Losing it restores the hint for empty
        // text and saves a changed name.
        ownerNameEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    KeyboardUtil.showKeyboard(ownerNameEdit, getContext());
                    nameHintView.setVisibility(View.VISIBLE);
                    ownerNameEdit.setHint("    ");
                } else {
                    if (TextUtils.isEmpty(ownerNameEdit.getText().toString())) {
                        ownerNameEdit.setText("");
                        ownerNameEdit.setHint("车主姓名");
                        nameHintView.setVisibility(View.GONE);
                    }
                    if (currentCar == null) {
                        return;
                    }
                    if (!ownerNameEdit.getText().toString().equals(currentCar.getMasterName())) {
                        currentCar.setMasterName(ownerNameEdit.getText().toString());
                        refreshInfoFields(currentCar);
                        presenter.saveCar(currentCar);
                    }
                }
            }
        });

        ownerCardLayout = insuranceView.findViewById(R.id.animEditCard);
        ownerCardEdit = insuranceView.findViewById(R.id.editCard);
        ownerCardLayout.setOnClickListener(this);
        insuranceCityLayout = insuranceView.findViewById(R.id.animEditBXCity);
        insuranceCityLayout.setOnClickListener(this);
        guaranteeLayout = insuranceView.findViewById(R.id.animEditGH);
        guaranteeLayout.setOnClickListener(this);
        insuranceLayout = insuranceView.findViewById(R.id.llBaoXian);
        insuranceView.findViewById(R.id.refreshBaoXianInfo).setOnClickListener(this);
        insuranceCompanyView = insuranceView.findViewById(R.id.baoXianCompany);
        insuranceTimeView = insuranceView.findViewById(R.id.baoXianTime);
        insuranceView.findViewById(R.id.lookInsurance).setOnClickListener(this);

        linkModels = new ArrayList<>();
        // Link grid clicks open the link with the current car. The two condition titles also
        // record a last-access time per car in preferences and open for a result. "车况档案" links get
        // the URL-encoded car id in place of carIdValue.
        linkAdapter = new JaldaTiaLinkAdapter(getContext(), linkModels, model -> {
            if (currentCar != null && model != null && !TextUtils.isEmpty(model.getLinkUrl())) {
                if (TextUtils.equals("车况提醒", model.getTitle()) || TextUtils.equals("车况档案", model.getTitle())) {
                    //车况提醒
                    PreferenceUtil2.putString(getContext(), "checkRecordLastAccessTimeBy_" + currentCar.getPKID(), DateUtil.now());
                    try {
                        String url = model.getLinkUrl();
                        // 需要车辆ID
                        if (TextUtils.equals("车况档案", model.getTitle())) {
                            url = model.getLinkUrl().replace("carIdValue", URLEncoder.encode(currentCar.getPKID(), "UTF-8"));
                        }
                        RouterUtil.openWithModelForResult(getContext(), RouterUtil.resolveUrl(null, url), currentCar, REQUEST_CODE_ROUTER);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    linkAdapter.notifyDataSetChanged();
                } else {
                    RouterUtil.openWithModel(getContext(), RouterUtil.resolveUrl(null, model.getLinkUrl()), currentCar);
                }
            }
        });
        ((ScrollGridView) linkView.findViewById(R.id.linkGridView)).setAdapter(linkAdapter);
    }

    /**
     * Copies into the fragment's own list so bindCar can write back into it. pendingPosition is
     * applied when it is in range and is left set for later loads.
     */
    private void setCarList(List<PriviRaDetailModel> carList) {
        this.carList.clear();
        this.carList.addAll(carList);
        cardGallery.setData(this.carList);
        if(pendingPosition != -1 && pendingPosition < carList.size()) {
            this.cardGallery.setCurrentItem(pendingPosition);
        }
    }

    /**
     * The presenter needs a BaseRxActivity host. With an unusable activity it stays null.
     */
    private void initPresenter() {
        if (Util.isContextUnusable(getActivity())) {
            return;
        }
        presenter = new JaldaTiaPresent((BaseRxActivity) getActivity(), this);
    }

    /**
     * Builds wheel data from provinceList. The province and city whose name matches currentCity
     * become both selected and saved; a match at province 3, city 5 sets both index pairs to 3 and
     * 5. With no match the previous selection is kept. Then the picker is shown; failures are only
     * logged.
     */
    private void loadProvinces(String currentCity) {
        try {
            cityMap.clear();
            provinceNames = new String[provinceList.size()];
            for (int i = 0; i < provinceList.size(); i++) {
                provinceNames[i] = provinceList.get(i).getProviceName();
                List<TuHuChirldCity> cities = provinceList.get(i).getCityList();
                String[] cityNames = new String[cities.size()];
                for (int j = 0; j < cities.size(); j++) {
                    cityNames[j] = cities.get(j).getCtiyName();
                    if (TextUtils.equals(cities.get(j).getCtiyName(), currentCity)) {
                        savedProvince = selectedProvince = provinceList.get(i).getProviceName();
                        savedCity = selectedCity = cities.get(j).getCtiyName();
                        savedProvinceIndex = provinceIndex = i;
                        savedCityIndex = cityIndex = j;
                    }
                }
                cityMap.put(provinceList.get(i).getProviceName(), cityNames);
            }
            provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(getContext(), provinceNames));
            refreshCityWheel();
            cityPopup.showDialog(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses the status card: an incomplete model first, then a missing trip distance, then a
     * cached status bar, else a presenter load that answers in onCarStatusLoaded.
     */
    private void refreshCarStatus() {
        if (currentCar == null) {
            return;
        }
        if (TextUtils.isEmpty(CarTextUtils.getModelName(currentCar))) {
            showCarStatusStrategy("completeCar");
        } else if (TextUtils.isEmpty(currentCar.getTripDistance())) {
            showCarStatusStrategy("tripDistance");
        } else if (statusBarMap.containsKey(currentCar.getPKID())) {
            showStatusBar(statusBarMap.get(currentCar.getPKID()));
        } else {
            presenter.loadCarStatusBar(currentCar);
        }
    }

    /**
     * Fills the plate, city, engine and chassis fields from the car, then reruns the violation
     * query.
     */
    private void refreshFieldsAndWeiZhang(PriviRaDetailModel priviRaDetailModel) {
        refreshPlateFields();

        if (!TextUtils.isEmpty(priviRaDetailModel.getCarno_City())) {
            // A city different from the one shown clears currentCity, so queryWeiZhang resolves
            // the new city before querying.
            if (!TextUtils.isEmpty(cityLayout.getEditString()) && !priviRaDetailModel.getCarno_City().equals(cityLayout.getEditString())) {
                currentCity = null;
            }
            cityLayout.setEditText(priviRaDetailModel.getCarno_City());
        } else {
            cityLayout.setEditText("");
            cityLayout.hideKeyBoard();
        }

        if (!TextUtils.isEmpty(priviRaDetailModel.getEngineno())) {
            engineLayout.setEditText(priviRaDetailModel.getEngineno());
            if(!MyCenterUtil.isNullOrEmpty(engineEdit.getText().toString())){
                int posit = engineEdit.getText().toString().length();
                engineEdit.setSelection(posit);
            }
        } else {
            engineLayout.setEditText("");
            engineEdit.setText("");
            engineLayout.hideKeyBoard();
        }
        if (!TextUtils.isEmpty(priviRaDetailModel.getClassno())) {
            chassisLayout.setEditText(priviRaDetailModel.getClassno());
            if(!MyCenterUtil.isNullOrEmpty(chassisEdit.getText().toString())){
                int posit = chassisEdit.getText().toString().length();
                chassisEdit.setSelection(posit);
            }
        } else {
            chassisLayout.setEditText("");
            chassisEdit.setText("");
            chassisLayout.hideKeyBoard();
        }

        // Engine and chassis fields are not clickable for certified cars.
        chassisEdit.setClickable(!certified);
        engineEdit.setClickable(!certified);

        queryWeiZhang(priviRaDetailModel);
    }

    /**
     * One plate keyboard serves four fields. The list order gives the positions used in onInput: 0
     * plate, 1 engine, 2 chassis, 3 owner ID.
     */
    private void initWeizhangKeyboard() {
        if (Util.isContextUnusable(getActivity())) {
            return;
        }
        weizhangKeyboard = new WeizhangCheckKeyboard(getActivity());
        weizhangKeyboard.setOnDismissListener(new WeizhangCheckKeyboard.OnKeyboardDismissListener() {
            @Override
            public void onDismiss() {
                hideFocusedKeyBoard();
            }
        });
        ArrayList<EditText> editTexts = new ArrayList<>();
        editTexts.add(0, plateNumberEdit);
        editTexts.add(1, engineEdit);
        editTexts.add(2, chassisEdit);
        editTexts.add(3, ownerCardEdit);
        // Typing into a locked field offers re-certification.
        weizhangKeyboard.setOnLockedListener(locked -> {
            if (locked) {
                showReauthDialog();
            }
        });
        weizhangKeyboard.setEditTexts(editTexts);
        weizhangKeyboard.setOnInputListener(new WeizhangCheckKeyboard.OnInputListener() {
            @Override
            public void onInput(int position, String string, boolean finished) {
                if (currentCar == null) {
                    return;
                }
                switch (position) {
                    case 0://车牌号
                        // Joins the province character and the typed rest. Whether it changed is
                        // taken before updatePlateNumber stores it.
                        String plateNumber = plateProvinceView.getText().toString() + string;
                        boolean plateChanged = !TextUtils.equals(plateNumber, currentCar.getCarNumber());
                        updatePlateNumber(plateNumber);
                        // Over 6 characters the plate's city is looked up. Shorter plates are
                        // refreshed only while typing continues and the value changed.
                        if (currentCar.getCarNumber().length() > 6) {
                            presenter.loadCityByCarNum(plateNumber);
                        } else if (!finished && plateChanged) {
                            refreshFieldsAndWeiZhang(currentCar);
                        }
                        break;
                    case 1://发动机号
                        boolean engineChanged = !TextUtils.equals(string, currentCar.getEngineno());
                        updateEngineNumber(string);
                        if (!finished && engineChanged) {
                            refreshFieldsAndWeiZhang(currentCar);
                        }
                        break;
                    case 2://车架号
                        boolean chassisChanged = !TextUtils.equals(string, currentCar.getClassno());
                        updateChassisNumber(string);
                        if (!finished && chassisChanged) {
                            refreshFieldsAndWeiZhang(currentCar);
                        }
                        break;
                    case 3:
                        if (TextUtils.equals(string, currentCar.getMasterID())) {
                            break;
                        }
                        currentCar.setMasterID(string);
                        presenter.saveCar(currentCar);
                        refreshInfoFields(currentCar);
                        break;
                }
            }
        });

        // When a field loses focus, its text is stored only if it passes that field's check.
        // Gaining focus and certified cars are ignored.
        weizhangKeyboard.setOnFocusChangeListener((focusedView, focused) -> {
            if (focused || currentCar == null || certified || focusedView == null) {
                return;
            }

            String filedValue = ((EditText) focusedView).getText().toString();
            switch (focusedView.getId()) {
                case R.id.haoMa:
                    if (CarTextUtils.isLicensePlateWithoutProvince(filedValue)) {
                        String plateNumber = plateProvinceView.getText().toString() + filedValue;
                        updatePlateNumber(plateNumber);
                    }
                    break;
                case R.id.etFDJ:
                    if (StringUtils.isValidEngineNo(filedValue)) {
                        updateEngineNumber(filedValue);
                    }
                    break;
                case R.id.etCJH:
                    if (CarTextUtils.isValidVin(filedValue)) {
                        updateChassisNumber(filedValue);
                    }
                    break;
            }
        });
    }

    /**
     * Yes/no panel for the one-year flag. Any choice other than "否" sets it true.
     */
    private void initYesNoFloating() {
        yesNoFloating = new YesOrNoFloating(getContext(), R.layout.float_yes_no);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        yesNoFloating.getContentView().setLayoutParams(params);
        yesNoFloating.init();
        yesNoFloating.setListener(choice -> {
            if (currentCar == null) {
                return;
            }
            if ("否".equals(choice)) {
                currentCar.setOneYearGH(false);
            } else {
                currentCar.setOneYearGH(true);
            }
            refreshInfoFields(currentCar);
            presenter.saveCar(currentCar);
        });
    }

    /**
     * After the year-conflict dialog closes, reopens the on-road month picker for the current car.
     */
    private void onDateOverflowCancel(DialogInterface dialog) {
        Intent intent = new Intent();
        intent.putExtra("car", currentCar);
        dateKeyboard.readIntent(intent);
        dateKeyboard.showYearMonth();
    }

    /**
     * Auto-check callback of the mileage card. It reloads the status bar, which is answered in
     * onCarStatusLoaded.
     */
    private void refreshCarList() {
        presenter.loadCarStatusBar(currentCar);
    }

    /**
     * Sends a trip distance typed in the mileage card; the answer comes to setUpdateMileageResult.
     */
    private void updateTripDistance(String tripDistance) {
        presenter.updateMileage(getContext(), tripDistance, currentCar.getPKID());
    }

    /**
     * Same steps as requestCarCheck, used as the mileage card's completion callback.
     */
    private void requestCarCheckAgain() {
        pendingDefaultCheck = true;
        presenter.refreshCarState(currentCar);
    }

    /**
     * Same steps as requestCarCheck, used as the health card's completion callback.
     */
    private void requestCarCheckRetry() {
        pendingDefaultCheck = true;
        presenter.refreshCarState(currentCar);
    }

    /**
     * Drops a record for a car that is no longer current, since a load can finish after a swipe.
     */
    @Override
    public void onExamineRecordLoaded(String carId, CarExamineRecordBean carExamineRecordBean) {
        if (!TextUtils.equals(carId, currentCar.getPKID()))
            return;
        if (linkAdapter != null) {
            linkAdapter.setCarExamineRecordBean(carExamineRecordBean);
            linkAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the current car as default and stores it. The posted event also reaches this
     * fragment's onCarListChange. A pending check then opens the car's smart-check Android route,
     * if one is cached.
     */
    @Override
    public void onDefaultCarSet(boolean result, PriviRaDetailModel priviRaDetailModel) {
        if (!result) {
            return;
        }
        EventBus.getDefault().post(new CarListChangeEvent(true));
        currentCar.setIsDefaultCar(true);
        cardGallery.refreshData(currentCar);
        VehicleDataHelper.saveCar(currentCar);
        if (pendingDefaultCheck) {
            pendingDefaultCheck = false;
            CarStatusBarBean statusBean = statusBarMap.get(currentCar.getPKID());
            if (statusBean != null && statusBean.getSmartCheckUrl() != null && !TextUtils.isEmpty(statusBean.getSmartCheckUrl().getAndroid())) {
                RouterNavigator.of(statusBean.getSmartCheckUrl().getAndroid()).startFrom(this);
            }
        }
    }

    @Override
    public void showDialog(boolean mark) {

    }

    /**
     * Back press: first closes any open floating panel. Only when none was open does it pass to
     * the activity.
     */
    public void goBack() {
        if (dismissKeyboards()) {
            return;
        }
        if (!Util.isContextUnusable(getActivity())) {
            ((BaseActivity) getActivity()).onBackPressed();
        }
    }

    /**
     * Position "5" defines the card layout and is used once. Other positions fill the link grid,
     * and null data is ignored.
     */
    @Override
    public void onLinksLoaded(String appPositionId, List<JaldaTiaLinkModel> data) {
        if ((TextUtils.equals("5", appPositionId))) {
            if (requestedFlag) {
                return;
            }
            requestedFlag = true;
            if (data == null || data.size() == 0) {
                showDefaultCards();
                return;
            }
            showLinkCards(data);
        } else {
            if (data != null) {
                linkModels.clear();
                linkModels.addAll(data);
                linkAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stores the cities, then opens the picker at the car's insurance city.
     */
    @Override
    public void onCitiesLoaded(List<TuHuCity> data) {
        this.provinceList = new ArrayList<>();
        this.provinceList.addAll(data);
        if (currentCar == null) {
            return;
        }
        loadProvinces(currentCar.getTbCity());
    }

    /**
     * Caches the result per car before showing it, so bindCar can reuse it. Type -1 hides the
     * card; 0 and 1 show the city-unsupported text; 2 shows counts, points and fine with "立即查看"; 3
     * shows the no-record text.
     */
    @Override
    public void showWeiZhangResult(String totalFraction, String totalMoney, String totalNumber, int type) {
        if (currentCar == null) {
            return;
        }
        if(cacheMap.get(currentCar.getPKID()) == null){
            JaldaTiaCacheModel cacheModel = new JaldaTiaCacheModel();
            cacheModel.setTotalFraction(totalFraction);
            cacheModel.setTotalMoney(totalMoney);
            cacheModel.setTotalNumber(totalNumber);
            cacheModel.setWeiZhangType(type);
            cacheMap.put(currentCar.getPKID(),cacheModel);
        } else {
            cacheMap.get(currentCar.getPKID()).setTotalFraction(totalFraction);
            cacheMap.get(currentCar.getPKID()).setTotalMoney(totalMoney);
            cacheMap.get(currentCar.getPKID()).setTotalNumber(totalNumber);
            cacheMap.get(currentCar.getPKID()).setWeiZhangType(type);
        }
        if (currentCar == null) {
            return;
        }
        switch (type) {
            case -1:
                weiZhangContainer.setVisibility(View.GONE);
                violationContainer.setBackgroundResource(R.drawable.bg_shape_white_solid_radius_4);
                break;
            case 0:
            case 1:
                weiZhangContainer.setVisibility(View.VISIBLE);
                violationContainer.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_4);
                noWeiZhangView.setVisibility(View.VISIBLE);
                noWeiZhangView.setText("暂不提供此城市的违章查询");
                noWeiZhangReasonView.setVisibility(View.VISIBLE);
                noWeiZhangReasonView.setText("更多违章查询城市正在开放中，\n敬请期待。");
                weiZhangOperationView.setVisibility(View.GONE);
                hasWeiZhangLayout.setVisibility(View.GONE);
                break;
            case 2:
                weiZhangContainer.setVisibility(View.VISIBLE);
                violationContainer.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_4);
                CarArchivesTracker.getInstance().trackCarArchivesEvent("type", "违章查询", previousClassName, "car_archives_show", "MyJaldaTiaActivity", getContext());

                noWeiZhangView.setVisibility(View.GONE);
                noWeiZhangReasonView.setVisibility(View.GONE);
                hasWeiZhangLayout.setVisibility(View.VISIBLE);
                int color = Color.parseColor("#A48F71");
                // The unit characters are drawn at size 10 in the shared colour: totalNumber "2"
                // gives "2次".
                weizhangView.setText(TextMeasureUtils.buildColorSpan(totalNumber + "次", "次", 10.0F, color));
                deductionView.setText(TextMeasureUtils.buildColorSpan(totalFraction + "分", "分", 10.0F, color));
                fakuanView.setText(TextMeasureUtils.buildColorSpan(totalMoney + "元", "元", 10.0F, color));
                weiZhangOperationView.setVisibility(View.VISIBLE);
                weiZhangOperationView.setText("立即查看");
                break;
            case 3:
                weiZhangContainer.setVisibility(View.VISIBLE);
                violationContainer.setBackgroundResource(R.drawable.bg_shape_white_solid_bottom_radius_4);
                CarArchivesTracker.getInstance().trackCarArchivesEvent("type", "违章查询", previousClassName, "car_archives_show", "MyJaldaTiaActivity", getContext());

                noWeiZhangView.setVisibility(View.VISIBLE);
                noWeiZhangView.setText("恭喜！未查到您有违章记录");
                noWeiZhangReasonView.setVisibility(View.VISIBLE);
                noWeiZhangReasonView.setText("由于当地流程不同，\n也有可能交管局尚未录入您的违章信息。");

                hasWeiZhangLayout.setVisibility(View.GONE);
                weiZhangOperationView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Caches whether the group is shown, then fills the two fields or hides the group.
     */
    @Override
    public void showPlAndYearFields(boolean flag) {
        if(currentCar == null){
            return;
        }
        if(cacheMap.get(currentCar.getPKID()) == null){
            JaldaTiaCacheModel cacheModel = new JaldaTiaCacheModel();
            cacheModel.setHasPLAndNian(flag);
            cacheMap.put(currentCar.getPKID(),cacheModel);
        } else {
            cacheMap.get(currentCar.getPKID()).setHasPLAndNian(flag);
        }

        if (flag) {
            if (!TextUtils.isEmpty(currentCar.getPaiLiang())) {
                plEdit.setEditText(currentCar.getPaiLiang());
            } else {
                plEdit.setEditText("");
                plEdit.hideKeyBoard();
            }
            if (!TextUtils.isEmpty(currentCar.getNian())) {
                yearEdit.setEditText(currentCar.getNian());
            } else {
                yearEdit.setEditText("");
                yearEdit.hideKeyBoard();
            }
            twoLayout.setVisibility(View.VISIBLE);
        } else {
            twoLayout.setVisibility(View.GONE);
            insuranceState = 2;
        }
    }

    /**
     * Caches the kx flag. The time and mileage fields are filled either way, the mileage with a
     * "km" suffix.
     */
    @Override
    public void showKxFields(boolean flag) {
        if(currentCar == null){
            return;
        }
        if(cacheMap.get(currentCar.getPKID()) == null){
            JaldaTiaCacheModel cacheModel = new JaldaTiaCacheModel();
            cacheModel.setHasKX(flag);
            cacheMap.put(currentCar.getPKID(),cacheModel);
        } else {
            cacheMap.get(currentCar.getPKID()).setHasKX(flag);
        }
        if (flag) {
            kxLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
                timeEdit.setEditText(currentCar.getOnRoadMonth());
            } else {
                timeEdit.setEditText("");
                timeEdit.hideKeyBoard();
            }
            if (!TextUtils.isEmpty(currentCar.getTripDistance())) {
                mileageEdit.setEditText(currentCar.getTripDistance() + "km");
            } else {
                mileageEdit.setEditText("");
                mileageEdit.hideKeyBoard();
            }
            if (!TextUtils.isEmpty(currentCar.getLiYangName())) {
                kxEdit.setEditText(currentCar.getLiYangName());
            } else {
                kxEdit.setEditText("");
                kxEdit.hideKeyBoard();
            }
        } else {
            kxLayout.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(currentCar.getOnRoadMonth())) {
                timeEdit.setEditText(currentCar.getOnRoadMonth());
            } else {
                timeEdit.setEditText("");
                timeEdit.hideKeyBoard();
            }
            if (!TextUtils.isEmpty(currentCar.getTripDistance())) {
                mileageEdit.setEditText(currentCar.getTripDistance() + "km");
            } else {
                mileageEdit.setEditText("");
                mileageEdit.hideKeyBoard();
            }
            insuranceState = 1;
        }
    }

    /**
     * Remembered so that hideFocusedKeyBoard can close it later.
     */
    @Override
    public void setFocusedLayout(AnimEditText animEditLayout) {
        focusedLayout = animEditLayout;
    }

    /**
     * On success, shows the cards, picks the default car and binds it. On failure, shows the empty
     * layout and clears the stored default car.
     */
    @Override
    public void onCarListLoaded(boolean success, List<PriviRaDetailModel> priviRaDetailModels) {
        if (success) {
            rightTextView.setVisibility(View.VISIBLE);
            nullLayout.setVisibility(View.GONE);
            notNullLayout.setVisibility(View.VISIBLE);
            currentCar = VehicleDataHelper.pickDefaultCar(priviRaDetailModels);
            if (currentCar == null) {
                return;
            }
            setCarList(priviRaDetailModels);
            bindCar(currentCar);
            if (currentCar.isDefaultCar()) {
                VehicleDataHelper.saveCar(currentCar);
            }
            if (pendingYearRequest) {
                // 生产年份晚于上路时间的年份时，清空上路时间并提示重新选择
                Date oldTime = DateUtil.parseDate(currentCar.getOnRoadMonth(), "yyyy-MM");
                if (oldTime != null) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(oldTime);
                    int currentYear = CarTextUtils.parseIntegerSafe(currentCar.getNian());
                    // Example: year "2020" with on-road "2019-05" gives 2020 > 2019, so the month
                    // is cleared and saved, and a dialog asks for a new one.
                    if (currentYear > calendar.get(Calendar.YEAR)) {
                        timeEdit.setEditText("");
                        currentCar.setOnRoadMonth("");
                        presenter.saveCar(currentCar);
                        new CommonAlertDialog.Builder(getActivity()).setType(8).setContent("生产年份变更\n请重新选择新车上路时间")
                                .setCancelListener(this::onDateOverflowCancel).create().show();
                    }
                }
            }
        } else {
            rightTextView.setVisibility(View.GONE);
            nullLayout.setVisibility(View.VISIBLE);
            notNullLayout.setVisibility(View.GONE);
            VehicleDataHelper.clearDefaultCar();
        }
        pendingYearRequest = false;
    }

    /**
     * Answer to the plate-city lookup. On success the globals are updated; if the pair is
     * unchanged it returns, otherwise the car is saved and the fields refreshed. On failure the
     * fields are refreshed.
     */
    @Override
    public void onCityChosen(boolean success, String province, String city) {
        if (currentCar == null) {
            return;
        }
        if (success) {
            cn.DorteMex.ui.UiConstants.currentCity = city;
            cn.DorteMex.ui.UiConstants.currentProvince = province;
            if (TextUtils.equals(province, currentCar.getCarno_Province())
                    && TextUtils.equals(city, currentCar.getCarno_City())) {
                return;
            }
            currentCar.setCarno_Province(province);
            currentCar.setCarno_City(city);
            presenter.saveCar(currentCar);
            refreshFieldsAndWeiZhang(currentCar);
        } else {
            refreshFieldsAndWeiZhang(currentCar);
        }
    }

    /**
     * Text tap in a keyboard field. It is acted on only while the keyboard shows and the car is
     * not certified, and the value must pass its field's check before it is stored.
     */
    @Override
    public void onTextClick(View v, String value) {
        if (currentCar == null || certified || v == null || TextUtils.isEmpty(value)
                || !weizhangKeyboard.isShowing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.haoMa:
                if (CarTextUtils.isLicensePlateWithoutProvince(value)) {
                    updatePlateNumber(plateProvinceView.getText().toString() + value);
                }
                break;
            case R.id.etFDJ:
                if (StringUtils.isValidEngineNo(value)) {
                    updateEngineNumber(value);
                }
                break;
            case R.id.etCJH:
                if (CarTextUtils.isValidVin(value)) {
                    updateChassisNumber(value);
                }
                break;
        }
    }

    /**
     * The first block reloads the list or switches cards after an OK result from the garage or
     * edit pages. The request-specific results below are applied whenever data and a car exist,
     * whatever the result code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if ((requestCode == REQUEST_CODE_GARAGE || requestCode == 10002
                || requestCode == 10004 || requestCode == 10003) && resultCode == Activity.RESULT_OK) {
            carListChanged = false;
            if (data != null && data.hasExtra("position")) {
                int overriddenPosition = data.getIntExtra("position", -1);
                // isChange reloads the list and selects the returned position once it loads.
                // Otherwise an in-range index different from the current one is selected at once.
                if (data.getBooleanExtra("isChange", false)) {
                    presenter.getCarList();
                    pendingPosition = overriddenPosition;
                } else {
                    // 切换到指定位置的车辆卡片
                    if (overriddenPosition >= 0 && overriddenPosition != cardGallery.getmCurrentItem() && overriddenPosition < carList.size()) {
                        cardGallery.setCurrentItem(overriddenPosition);
                    }
                }
            } else {
                // Without a position, the list is reloaded after a one-second delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getCarList();
                    }
                }, 1000L);
            }
        }
        if (data == null || currentCar == null) {
            return;
        }
        switch (requestCode) {
            case 88:// 保险公司回调
                String insuranceCompany = data.getStringExtra("companyName");
                if (!TextUtils.isEmpty(insuranceCompany) && !insuranceCompany.equals(currentCar.getInsuranceCompany())) {
                    currentCar.setInsuranceCompany(insuranceCompany);
                    presenter.saveCar(currentCar);
                    refreshInfoFields(currentCar);
                }
                break;
            case 155:
                applyScannedLicense(data);
                break;
            case 999:
                String region = data.getStringExtra("region");
                if (region != null) {
                    currentCar.setTbCity(region);
                    refreshInfoFields(currentCar);
                    presenter.saveCar(currentCar);
                }
                break;
            case 125:
                applyCityResult(data);
                break;
            case 126:
                currentCity = (citys) data.getSerializableExtra("citys");
                // Request 126 returns both a city and a car; the car becomes current and is
                // rebound.
                currentCar = (PriviRaDetailModel) data.getSerializableExtra("car");
                bindCar(currentCar);
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * EventBus callback on the main thread. It only flags the reload for onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @KeepNotProguard
    public void onCarListChange(CarListChangeEvent event) {
        carListChanged = event.needRefresh;
    }

    /**
     * Replaces the first plate character with the picked province: "京A12345" with "沪" gives
     * "沪A12345". An empty or one-character plate becomes the province alone. Picking the province
     * already shown is ignored.
     */
    @Override
    public void onCheckCity(String s) {
        if (currentCar == null) {
            return;
        }
        if (plateProvinceView.getText().toString().equals(s)) {
            return;
        }
        plateProvinceView.setText(s);
        if (!TextUtils.isEmpty(currentCar.getCarNumber()) && currentCar.getCarNumber().length() > 1) {
            s = s + currentCar.getCarNumber().substring(1, currentCar.getCarNumber().length());
        }
        currentCar.setCarNumber(s);
        presenter.saveCar(currentCar);
        cardGallery.refreshData(currentCar);
        if (currentCar.getCarNumber().length() > 6) {
            presenter.loadCityByCarNum(s);
        } else {
            refreshFieldsAndWeiZhang(currentCar);
        }
    }

    /**
     * Closes open keyboards first, then routes by view id. The analytics call runs on both exit
     * paths.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        hideFocusedKeyBoard();
        dismissKeyboards();
        if (currentCar == null || Util.isContextUnusable(getActivity())) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        switch (v.getId()) {
            case R.id.animEditBXCity:
            case R.id.editBXCity:
                scrollViewToField(insuranceCityLayout);
                cityPopup = new BottomView(
                        getContext(), R.style.BottomViewTheme_Defalut,
                        R.layout.popupwindow_select_city);
                initCityPicker(cityPopup.getContentView());
                cityPopup.setAnimStyle(R.style.BottomToTopAnim);
                if (provinceList != null && provinceList.size() != 0) {
                    loadProvinces(currentCar.getTbCity());
                } else {
                    presenter.loadProvinceList();
                }
                break;
            case R.id.animEditBXCompany:
            case R.id.editBXCompany:
                CarArchivesTracker.getInstance().openInsuranceCompany((BaseActivity) getActivity());
                break;
            case R.id.animEditBXTime:
            case R.id.editBXTime:
                scrollViewToField(insuranceTimeLayout);
                showDatePicker(1);
                break;
            case R.id.animEditCJH:
                // Certification locks the chassis field outright. The engine number and
                // registration date lock only when already filled.
                if (certified) {
                    showReauthDialog();
                    break;
                }
                scrollViewToField(chassisLayout);
                chassisLayout.showKeyBoard();
                chassisEdit.performClick();
                break;
            case R.id.animEditCard:
                scrollViewToField(ownerCardLayout);
                ownerCardLayout.showKeyBoard();
                ownerCardEdit.performClick();
                break;
            case R.id.animEditCity:
            case R.id.editCity:
                CarArchivesTracker.getInstance().openWeiZhangArea((BaseActivity) getActivity(), currentCar, 125);
                break;
            case R.id.animEditFDJ:
                if (certified && !TextUtils.isEmpty(currentCar.getEngineno())) {
                    showReauthDialog();
                    break;
                }
                scrollViewToField(engineLayout);
                engineLayout.showKeyBoard();
                engineEdit.performClick();
                break;
            case R.id.animEditGH:
            case R.id.editGH:
                yesNoFloating.show();
                break;
            case R.id.animEditKX:
            case R.id.editKX:
                openCarEditPage(2);
                break;
            case R.id.animEditLC:
            case R.id.editLC:
                showMileageKeyboard(mileageEdit);
                break;
            case R.id.animEditPL:
            case R.id.editPL:
                openCarEditPage(0);
                break;
            case R.id.animEditRegisteredTime:
            case R.id.editRegisteredTime:
                if (certified && !TextUtils.isEmpty(currentCar.getOnRegistrationTime())) {
                    showReauthDialog();
                    break;
                }
                scrollViewToField(registerEdit);
                showDatePicker(0);
                break;
            case R.id.animEditTime:
            // Opens the on-road month picker for the car. It scrolls only for the anim field.
            case R.id.editTime: {//选择上路时间
                Intent intent = new Intent();
                intent.putExtra("car", currentCar);
                dateKeyboard.readIntent(intent);
                dateKeyboard.showYearMonth();
                if (v.getId() == R.id.animEditTime) {
                    scrollViewToField(timeEdit);
                }
                break;
            }
            case R.id.animEditYear:
            case R.id.editYear:
                openCarEditPage(1);
                // Flagged after opening the year edit so that onCarListLoaded checks the on-road
                // month.
                pendingYearRequest = true;
                break;
            case R.id.chePai:
                if (certified) {
                    showReauthDialog();
                    break;
                }
                scrollViewToField(plateProvinceView);
                // The province picker is filtered by the current province character.
                carCardView.filterCities(plateProvinceView.getText().toString());
                break;
            case R.id.llName:
                scrollViewToField(ownerNameEdit);
                // Makes the name field focusable again, since the keyboard listener turned that
                // off.
                if (!ownerNameEdit.hasFocus()) {
                    ownerNameEdit.setFocusable(true);
                    ownerNameEdit.setFocusableInTouchMode(true);
                    ownerNameEdit.requestFocus();
                    ownerNameEdit.findFocus();
                    ownerNameEdit.setSelection(ownerNameEdit.getText().length());
                }
                break;
            case R.id.lookInsurance:
                CarArchivesTracker.getInstance().trackCarArchivesEvent("点击内容",
                        "车险提醒中“查看车险报价”", previousClassName,"car_archives_click", "MyJaldaTiaActivity", getContext());
                openInsuranceQuote();
                break;
            case R.id.questionCJH:
            case R.id.questionFDJ://输入表单问号
                HowToChooseDialogFragment.newInstance(2)
                        .show(getActivity().getSupportFragmentManager());
                break;
            case R.id.questionPL:
            case R.id.questionYear:
                HowToChooseDialogFragment.newInstance(1)
                        .show(getActivity().getSupportFragmentManager());
                break;
            case R.id.questionRegisteredTime:
                HowToChooseDialogFragment.newInstance(4)
                        .show(getActivity().getSupportFragmentManager());
                break;
            case R.id.refreshBaoXianInfo:
                refreshInsuranceInfo();
                break;
            case R.id.refreshWeiZhangInfo:
                queryWeiZhang(currentCar);
                break;
            case R.id.rlCPH:
                if (certified) {
                    showReauthDialog();
                    break;
                }
                scrollViewToField(plateNumberEdit);
                plateHintView.setVisibility(View.VISIBLE);
                plateNumberEdit.performClick();
                plateNumberEdit.setFocusable(true);
                break;
            case R.id.scanXSZ:
                if (certified) {
                    showReauthDialog();
                    break;
                }
                CarArchivesTracker.getInstance().trackCarArchivesEvent("点击内容", "扫描行驶证", previousClassName, "car_archives_click", "MyJaldaTiaActivity", getContext());
                CarArchivesTracker.getInstance().openRecogResultConfirm((BaseActivity) getActivity(), currentCar);
                break;
            case R.id.weiZhangOperation:
                // This text is set only by type 2 of showWeiZhangResult, which opens the violation
                // list. Otherwise the query page opens.
                if ("立即查看".equals(weiZhangOperationView.getText().toString())) {
                    CarArchivesTracker.getInstance().trackCarArchivesEvent("点击内容", "违章查询中“立即查看”", previousClassName, "car_archives_click", "MyJaldaTiaActivity", getContext());
                    CarArchivesTracker.getInstance().openWeiZhangList((BaseActivity) getActivity(), currentCar, currentCity);
                } else {
                    CarArchivesTracker.getInstance().openWeiZhangActivity(currentCity, currentCar, (BaseActivity) getActivity());
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Unregisters from EventBus and releases the status strategy.
     */
    @Override
    public void onDestroy() {
        try {
            EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
        if (carStatusStrategy != null) {
            carStatusStrategy.release();
        }
    }

    /**
     * Forwards results for request 101 to the status strategy. On failure a toast names the
     * calendar permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (Util.isContextUnusable(getActivity())) {
            return;
        }
        PermissionRequest2.dispatchResult(getActivity(), requestCode, permissions, grantResults, new PermissionResultListener() {
            @Override
            public void onSuccess(int requestCode) {
                if (requestCode == 101
                        && null != carStatusStrategy) {
                    carStatusStrategy.onPermissionResult(requestCode);
                }
            }

            @Override
            public void onFailed(int requestCode) {
                if (requestCode == 101) {
                    NotifyMsgHelper.showMessage(getContext(), "读取日历权限获取失败");
                    if (carStatusStrategy != null) {
                        carStatusStrategy.onPermissionDenied(requestCode);
                    }
                }
            }
        });
    }

    /**
     * Stores the server's last-update time. Default cars are also written to the default-car
     * storage.
     */
    @Override
    public void onLastUpdateSaved(boolean result, String lastUpdateTime) {
        if (!result) {
            return;
        }
        if (currentCar == null) {
            return;
        }
        currentCar.setLastUpDateTime(lastUpdateTime);
        if (currentCar.isDefaultCar()) {
            VehicleDataHelper.saveCar(currentCar);
        }
    }

    /**
     * A resolved city reruns the query; failure shows type 1.
     */
    @Override
    public void onCityLookup(boolean success, citys citys) {
        if (success) {
            currentCity = citys;
            queryWeiZhang(currentCar);
        } else {
            showWeiZhangResult(null, null, null, 1);
        }
    }

    /**
     * Stores the key/value pair on the car and applies it through the tracker.
     */
    @Override
    public void onAndroidKeyLoaded(String key, String value) {
        if (Util.isContextUnusable(getActivity()) || currentCar == null) {
            return;
        }

        currentCar.setAndroidKey(key);
        currentCar.setAndroidValue(value);
        CarArchivesTracker.getInstance().applyCarAndroidParam((BaseActivity) getActivity(), currentCar);
    }

    /**
     * Status 0 shows a failure dialog whose cancel restores the old mileage. Otherwise the mileage
     * is applied, the status card is rebuilt and the car is stored.
     */
    @Override
    public void setUpdateMileageResult(boolean result, String tripDistance, UpdateMileageResultBean updateMileageResultBean) {
        if (!result || updateMileageResultBean == null) {
            return;
        }

        if (Util.isContextUnusable(getActivity())) {
            return;
        }
        if (updateMileageResultBean.getStatus() == 0) {
            new CommonAlertDialog.Builder(getActivity()).setType(7).setTitle("更新失败").setContent(updateMileageResultBean.getDesc())
                    .setCancelListener(this::restoreMileageText).create().show();
        } else {
            applyMileage(tripDistance);
            refreshCarStatus();
            if (currentCar.isDefaultCar()) {
                VehicleDataHelper.saveCar(currentCar);
            } else {
                PriviRaDetailModel.saveOrUpdateCar(currentCar);
            }
        }
    }

    /**
     * Caches status bars per car id, so an answer for another car only fills the cache. A null
     * answer clears the auto-check URL, and showStatusBar then returns at once.
     */
    @Override
    public void onCarStatusLoaded(CarStatusBarBean statusBarBean, PriviRaDetailModel priviRaDetailModel) {
        // 缓存车辆对应的车况状态
        if (statusBarBean == null || priviRaDetailModel == null) {
            if (carStatusStrategy != null) {
                carStatusStrategy.setAutoCheckUrl("");
            }
        } else {
            statusBarMap.put(priviRaDetailModel.getPKID(), statusBarBean);
            if (currentCar == null || !TextUtils.equals(priviRaDetailModel.getPKID(), currentCar.getPKID())) {
                return;
            }
            if (carStatusStrategy != null && statusBarBean.getSmartCheckUrl() != null) {
                carStatusStrategy.setAutoCheckUrl(statusBarBean.getSmartCheckUrl().getAndroid());
            }
        }
        showStatusBar(statusBarBean);
    }

    @Override
    public void onMaintenanceLoaded(List<JaldaTiaMaintenanceModel> maintenanceModels, SpannableStringBuilder str, String carId) {

    }

    /**
     * Inflates the layout; the views are wired in onViewCreated.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_my_love_car, container, false);
    }

    /**
     * Reads optional arguments and registers for EventBus, then sets up in order: presenter,
     * views, floating panels (which need the views) and the initial card requests.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("position")) {
            pendingPosition = getArguments().getInt("position", -1);
        }
        if (getArguments() != null && getArguments().containsKey("pvUrl")) {
            pvUrl = getArguments().getString("pvUrl", "");
        }
        if (getArguments() != null && getArguments().containsKey("PreviousClassName")) {
            previousClassName = getArguments().getString("PreviousClassName","");
        }
        try {
            EventBusHelper.registerSafely(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initPresenter();
        initView(view);
        initFloatingViews();
        scheduleInitialCards();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads after a CarListChangeEvent, keeping the current card selected once the list
        // returns.
        if (carListChanged) {
            presenter.getCarList();
            pendingPosition = this.cardGallery.getmCurrentItem();
            carListChanged = false;
        }
    }

}
