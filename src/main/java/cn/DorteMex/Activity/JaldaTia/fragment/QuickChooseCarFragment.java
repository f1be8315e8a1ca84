/*
 * Lets the user type a licence plate, or scan a document, and turns the result into a chosen car
 * model that is handed back to the host activity. A custom keyboard feeds characters into the
 * plate view, and its change listener keeps plateNo current. The identify button posts plateNo to
 * the recognition service. A single matching vehicle goes straight to the result page; otherwise a
 * cascading picker walks brand, series, displacement, year and vehicle, and each step filters the
 * next list from fields set by the step before it. Results from the result page and the scan
 * screens arrive in onActivityResult, which either finishes the host through handlePriviRa, defers
 * to the callback, or reopens the picker.
 */
package cn.DorteMex.Activity.JaldaTia.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Address.BundleFactory;
import cn.DorteMex.Activity.Base.Base4Fragment;
import cn.DorteMex.Activity.JaldaTia.bean.ChooseCarFlowBean;
import cn.DorteMex.Activity.JaldaTia.bean.ConfirmCarModelBean;
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForCarAddBean;
import cn.DorteMex.Activity.JaldaTia.model.TrackForScanAddCarBean;
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao;
import cn.DorteMex.Activity.JaldaTia.dialog.CarChoosePickerDialog;
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil;
import cn.DorteMex.Activity.JaldaTia.CarArchivesTracker;
import cn.DorteMex.Activity.JaldaTia.service.CarChooseService;
import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateEditText;
import cn.DorteMex.Activity.JaldaTia.widget.LicensePlateView;
import cn.DorteMex.Activity.NewMaintenance.callback.ApiResCallback;
import cn.DorteMex.android.R;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.OCRFrontInfoData;
import cn.DorteMex.domain.RefreshCarEvent;
import cn.DorteMex.domain.Response;
import cn.DorteMex.ui.AppFeatureFlags;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.TuhuPermissionRationalListner;
import cn.DorteMex.util.permission.TuhuPermissionResultListerner;
import cn.DorteMex.util.permission.TuhuPermission;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.view.WeizhangCheckKeyboard;
import cn.DorteMex.view.carcard.CarCardView;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.baseutility.util.GsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import listener.CarPickerListener;
import app.tracking2.KeyNodeTrackerKt;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

import event.CarInfoRefreshEvent;

/**
 * 车型添加
 */
@Deprecated
public class QuickChooseCarFragment extends Base4Fragment{

    /**
     * Plate display that holds the typed characters; the keyboard's input and delete listeners
     * append and remove characters through it.
     */
    private LicensePlateView plateView;
    private LicensePlateEditText plateInput;
    /** 车牌识别 */
    private TextView identifyText;
    /**
     * Custom plate keyboard created in initKeyboard; hideKeyboard tolerates it being null or
     * already hidden.
     */
    private WeizhangCheckKeyboard keyboard;
    /**
     * Receives the keyboard and reports text changes back through onPlateTextChanged.
     */
    private CarCardView carCard;
    /**
     * Created lazily by showCarPicker and cleared to null by dismissPicker, so the next
     * showCarPicker builds a new dialog with a new listener.
     */
    private CarChoosePickerDialog picker;
    /**
     * Supplied by the host through setCallback; every use checks it for null, so a missing
     * callback just skips the hand-off.
     */
    private CarPickerListener.Callback callback;

    /** 车牌识别传输的车牌号码 */
    private String plateNo;

    /**
     * Read from the arguments in setUpData and attached to every tracking bean built in this
     * class.
     */
    private String source;

    /**
     * Request code for the result page started from the picker or from a single recognised
     * vehicle; onActivityResult handles its three kinds of reply.
     */
    private static final int REQUEST_CHOOSE_CAR = 1006;

    /**
     * Request code for the fallback result page opened when recognition fails.
     */
    public static final int REQUEST_CAR_RESULT_FALLBACK = 1007;

    /**
     * Not started by this class; onActivityResult still handles a reply that carries it.
     */
    public static final int REQUEST_HISTORY_CAR = 1008;

    /**
     * Recognition tree kept from the last showCarPicker call, so the picker can be reopened when
     * the result page returns without a final model.
     */
    private List<ConfirmCarModelBean.ChooseTableBean> chooseTables;
    private List<ConfirmCarModelBean.ChooseTableBean.ModelsBean> models;
    private List<ConfirmCarModelBean.ChooseTableBean.ModelsBean.DisplacementsBean> displacements;
    private List<ConfirmCarModelBean.ChooseTableBean.ModelsBean.DisplacementsBean.ProductYearsBean> productYears;
    /**
     * Vehicles from the last recognition response; the year step and the vehicle step look up
     * display names and tids in this list.
     */
    private List<ConfirmCarModelBean.VehiclesBean> vehicles;

    /**
     * picked* values are the selection in the open picker session, and they are passed to the
     * picker as preselected tags.
     */
    protected String pickedBrand;//品牌
    protected String pickedModel;//车系
    protected String pickedDisplacement;//排量
    protected String pickedProductYear;//年代款
    protected String pickedTid;//车型

    /**
     * *Value fields are defaults carried between picker sessions. They are copied into picked* at
     * the start of showCarPicker, written when a vehicle is chosen or the result page returns, and
     * cleared when a new recognition yields more than one vehicle.
     */
    protected String brandValue;//首次选默认品牌
    protected String modelValue;//默认车系
    protected String displacementValue;//默认排量
    protected String productYearValue;//默认年代款

    protected String tidValue;//默认车型


    /**
     * Counts onBrandSelected calls since the last showCarPicker. The first call keeps the
     * prefilled picks; any later call is a real brand change and clears them.
     */
    private int counter = 0;
    /**
     * While true, each picker step preselects the stored pick. It turns false after the vehicle
     * list is built or after a second brand selection, so later steps open unselected.
     */
    private boolean prefillEnabled;

    /**
     * Tracking event for the moment the picker is shown; resultCount carries how many vehicles the
     * recognition returned, or 0 if none.
     */
    private void trackCarAddResult(String result, int resultCount) {
        TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(
                "5",
                result, "", source);
        trackForCarAddBean.mType = "";
        trackForCarAddBean.mResultCount = resultCount;
        JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
    }

    /**
     * Final step of every path that yields a full car model: it tracks the choice, tells other
     * screens to refresh, and returns the model to the host activity.
     */
    private void handlePriviRa(PriviRaDetailModel priviRaDetailModel) {
        if (priviRaDetailModel == null)
            return;
        TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(
                "5",
                "", "", source);
        trackForCarAddBean.mLevelFinished = "5";
        trackForCarAddBean.mContent = JaldaTiaUtil.getDisPlayName(priviRaDetailModel);
        trackForCarAddBean.mCarBrand = priviRaDetailModel.getCarBrand();
        trackForCarAddBean.mCarSeries = priviRaDetailModel.getCarName();
        trackForCarAddBean.mVehicleId = priviRaDetailModel.getVehicleID();
        trackForCarAddBean.mTid = priviRaDetailModel.getTID();
        trackForCarAddBean.mType = "";
        JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
        // The refresh events and the activity result are only sent while the host is alive; on a
        // finishing host the method ends after tracking.
        if (getActivity() != null && !getActivity().isFinishing()) {
            //刷新列表数据
            EventBus.getDefault().postSticky(new RefreshCarEvent());
            //刷新编辑页面数据
            EventBus.getDefault().post(new CarInfoRefreshEvent(true));

            // The fragment's arguments are copied into the result so the caller gets back whatever
            // it passed in, next to the chosen model.
            Intent intent = new Intent();
            if (getArguments() != null) {
                intent.putExtras(getArguments());
            }
            intent.putExtra("", priviRaDetailModel);
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().finish();
        }
    }

    /**
     * Created in setUpView only if the host is alive; showLoading and hideLoading do nothing while
     * it is null.
     */
    Dialog loadingDialog;

    /**
     * The isShowing checks make repeated show or hide calls harmless, for example hideLoading in
     * onDestroy after the response already hid it.
     */
    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 加载默认省份
     */
    private void loadDefaultProvince() {
        // The loaded mappings are not read here; once loading succeeds, the plate field is
        // prefilled with the short province name from JaldaTiaUtil. On failure the field is left
        // as it is.
        ProvinceMappingDao provinceMappingDao = new ProvinceMappingDao(getActivity());
        provinceMappingDao.loadProvinceMappings(new ApiResCallback<List<ProvinceMappingBean>>() {
            @Override
            public void onSuccess(List<ProvinceMappingBean> result) {
                plateInput.setText(JaldaTiaUtil.getProvinceSimpleName(getActivity()));
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        });
    }

    /**
     * Called before leaving the plate field (identify click, plate complete, fragment hidden) so
     * the custom keyboard does not stay over other screens.
     */
    private void hideKeyboard() {
        if (keyboard != null && keyboard.isShowing()) {
            keyboard.hide();
        }
    }

    /**
     * 弹出一键选车
     */
    private void showCarPicker(List<ConfirmCarModelBean.ChooseTableBean> chooseTables) {
        // A null or empty tree opens nothing. The tree is stored for reuse and only its brand
        // names become the first picker column.
        if (chooseTables != null && chooseTables.size() != 0) {
            //品牌数据
            this.chooseTables = chooseTables;
            ArrayList<ChooseCarFlowBean> brands = new ArrayList<>();
            // This size and the chooseTables parameter are captured by the listener below. A
            // picker built for one tree keeps filtering that tree, which is why the recognition
            // path calls dismissPicker before showing a new tree.
            int sizeChooseTables = chooseTables.size();
            for (int i = 0; i < sizeChooseTables; i++) {
                String brand = chooseTables.get(i).getBrandName();
                ChooseCarFlowBean carFlowBean = new ChooseCarFlowBean();
                carFlowBean.setTagName(brand);
                brands.add(carFlowBean);
            }

            // Each session starts from the stored defaults; for a first recognition these are
            // empty after the reset in onIdentifyClick.
            pickedBrand = brandValue;
            pickedModel = modelValue;
            pickedDisplacement = displacementValue;
            pickedProductYear = productYearValue;
            pickedTid = tidValue;

            // Resetting here means the first brand callback of this session is treated as the
            // prefill, not as a user change.
            counter = 0;
            prefillEnabled = true;

            // The listener is attached only when a dialog is created. A reused dialog keeps its
            // earlier listener and its captured tree.
            if (picker == null) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    picker = new CarChoosePickerDialog(getActivity(),
                            R.style.MMThemeCancelDialog);
                } else {
                    return;
                }
                // Callbacks run in order brand, model, displacement, year, vehicle. Each one fills
                // the field the next one reads (models, displacements, productYears), so a later
                // step only finds entries after the earlier step ran.
                picker.setResetPickerDialogListener(new CarPickerListener() {

                    @Override
                    public void onBrandSelected(String brand) {

                        // Example: showCarPicker prefills brand A, so the first call has counter 0
                        // and the stored series stays as the preselection. If the user then taps
                        // brand B, counter is 1, all picks are cleared, and the series column
                        // opens with nothing selected.
                        if (counter >= 1) {
                            pickedBrand = "";
                            pickedModel = "";
                            pickedDisplacement = "";
                            pickedProductYear = "";
                            prefillEnabled = false;
                        }
                        counter = counter + 1;

                        // The brand name is matched exactly against each table entry; the models
                        // of the matching entry become the shared list for onModelSelected.
                        pickedBrand = brand;
                        ArrayList<ChooseCarFlowBean> models = new ArrayList<>();
                        // The series column is reset only when the captured tree has entries; with
                        // an empty tree the picker keeps its previous series column.
                        if (chooseTables != null && chooseTables.size() > 0) {
                            for (int i = 0; i < sizeChooseTables; i++) {
                                if (chooseTables.get(i).getBrandName().equals(brand)) {
                                    // Stored on the fragment, not in a local, because
                                    // onModelSelected reads it later.
                                    QuickChooseCarFragment.this.models = chooseTables.get(i).getModels();
                                    if (QuickChooseCarFragment.this.models != null && QuickChooseCarFragment.this.models.size() > 0) {
                                        for (ConfirmCarModelBean.ChooseTableBean.ModelsBean bean : QuickChooseCarFragment.this.models) {
                                            ChooseCarFlowBean carFlowBean = new ChooseCarFlowBean();
                                            carFlowBean.setTagName(bean.getModelName());
                                            models.add(carFlowBean);
                                        }
                                    }
                                }
                            }
                            // The stored series is preselected only during the prefill pass;
                            // otherwise the column opens without a selection.
                            picker.setResetModel(models, prefillEnabled ? pickedModel : "");
                        }
                    }

                    @Override
                    public void onModelSelected(String brand, String model) {

                        // Brand and series are taken from the picker arguments, so the picks stay
                        // in step with what the dialog shows even after the prefill ends.
                        pickedBrand = brand;
                        pickedModel = model;
                        ArrayList<ChooseCarFlowBean> displacements = new ArrayList<>();
                        // If no brand has set the models list yet, nothing is filtered and the
                        // displacement column is not reset.
                        if (QuickChooseCarFragment.this.models != null && QuickChooseCarFragment.this.models.size() > 0) {
                            int size = QuickChooseCarFragment.this.models.size();
                            for (int i = 0; i < size; i++) {
                                if (QuickChooseCarFragment.this.models.get(i).getModelName().equals(model)) {
                                    QuickChooseCarFragment.this.displacements = QuickChooseCarFragment.this.models.get(i).
                                            getDisplacements();
                                    if (QuickChooseCarFragment.this.displacements != null && QuickChooseCarFragment.this.displacements.size() > 0) {
                                        for (ConfirmCarModelBean.ChooseTableBean.ModelsBean.DisplacementsBean bean :
                                                QuickChooseCarFragment.this.displacements) {
                                            ChooseCarFlowBean carFlowBean = new ChooseCarFlowBean();
                                            carFlowBean.setTagName(bean.getDisplacement());
                                            displacements.add(carFlowBean);
                                        }
                                    }
                                }
                            }
                            // Preselects the stored displacement only while prefill is still on.
                            picker.setResetDisplacement(displacements, prefillEnabled ? pickedDisplacement : "");
                        }

                    }

                    @Override
                    public void onDisplacementSelected(String brand, String model, String displacement) {
                        pickedBrand = brand;
                        pickedModel = model;
                        pickedDisplacement = displacement;

                        ArrayList<ChooseCarFlowBean> yearProducts = new ArrayList<>();

                        // Uses the displacement list chosen in onModelSelected; productYears is
                        // stored for onProductYearSelected.
                        if (QuickChooseCarFragment.this.displacements != null && QuickChooseCarFragment.this.displacements.size() > 0) {
                            int size = QuickChooseCarFragment.this.displacements.size();
                            for (int i = 0; i < size; i++) {
                                if (QuickChooseCarFragment.this.displacements.get(i).getDisplacement().equals(displacement)) {
                                    productYears = QuickChooseCarFragment.this.displacements.get(i).getProductYears();
                                    if (productYears != null && productYears.size() > 0) {
                                        for (ConfirmCarModelBean.ChooseTableBean.ModelsBean.DisplacementsBean.ProductYearsBean bean : productYears) {
                                            ChooseCarFlowBean carFlowBean = new ChooseCarFlowBean();
                                            carFlowBean.setTagName(bean.getProductYear());
                                            yearProducts.add(carFlowBean);
                                        }
                                    }
                                }
                            }
                            // Preselects the stored year only while prefill is still on.
                            picker.setResetProductYear(yearProducts, prefillEnabled ? pickedProductYear : "");
                        }

                    }

                    @Override
                    public void onProductYearSelected(String brand, String model, String displacement, String productYear) {
                        pickedBrand = brand;
                        pickedModel = model;
                        pickedDisplacement = displacement;
                        pickedProductYear = productYear;

                        ArrayList<ChooseCarFlowBean> cars = new ArrayList<>();

                        // Each tid listed under the chosen year is looked up in vehicles, and
                        // every match adds that vehicle's display name as a tag. So the last
                        // column shows display names, and a tid with no matching vehicle adds
                        // nothing.
                        if (productYears != null && productYears.size() > 0) {
                            int size = productYears.size();

                            for (int i = 0; i < size; i++) {
                                if (productYears.get(i).getProductYear().equals(productYear)) {
                                    List<String> tids = productYears.get(i).getTids();
                                    if (tids != null && tids.size() > 0) {
                                        for (String tid : tids) {
                                            // Null vehicle entries are skipped. A tid equal to
                                            // several vehicles adds one tag per match.
                                            if (vehicles != null && vehicles.size() > 0) {
                                                for (ConfirmCarModelBean.VehiclesBean bean : vehicles) {
                                                    if (bean != null && bean.getTid().equals(tid)) {
                                                        ChooseCarFlowBean carFlowBean = new ChooseCarFlowBean();
                                                        carFlowBean.setTagName(bean.getVehicleDisplayName());
                                                        cars.add(carFlowBean);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The stored pick is offered as the preselected entry of the last column,
                        // then prefill ends for the rest of the session.
                        picker.setResetTid(cars, prefillEnabled ? pickedTid : "");
                        // After this line, any re-selection in the same session opens every column
                        // without preselection.
                        prefillEnabled = false;
                    }

                    @Override
                    public void onTidSelected(String brand, String model, String displacement, String productYear, String tid) {
                        // The choice becomes the default for the next session, so returning from
                        // the result page can reopen the picker at this vehicle.
                        brandValue = brand;
                        modelValue = model;
                        displacementValue = displacement;
                        productYearValue = productYear;
                        tidValue = tid;
                        pickedTid = tid;


                        // The dialog is dismissed but the field is kept, so a later showCarPicker
                        // reuses this dialog and its listener.
                        if (picker != null) {
                            picker.dismiss();
                        }

                        //跳转至车系确认页面
                        Bundle bundle = BundleFactory.create("brandValue",
                                brand, "modelValue", model);
                        // Brand, series, displacement and year always travel to the result page;
                        // the vehicle details below are added only if a vehicle matches.
                        bundle.putString("displacementValue", displacement);
                        bundle.putString("productYearValue", productYear);


                        // The tid argument is compared with display names, which are the tag
                        // strings the last column was filled with. The first match supplies the
                        // vehicle details and the loop stops.
                        if (vehicles != null && vehicles.size() > 0) {
                            for (ConfirmCarModelBean.VehiclesBean bean : vehicles) {
                                if (bean != null && bean.getVehicleDisplayName().equals(tid)) {

                                    bundle.putString("brandImg",bean.getBrandLogo());
                                    bundle.putString("brandFullName",bean.getBrandFullName());
                                    bundle.putString("vinProductYear",bean.getVinProductYear());
                                    bundle.putString("displacement",bean.getDisplacement());
                                    bundle.putString("vehicleDisplayName",bean.getVehicleDisplayName());

                                    bundle.putString("modelFullName",bean.getModelFullName());
                                    bundle.putString("modelCode",bean.getModelCode());
                                    bundle.putString("tidValue",bean.getTid());

                                    bundle.putString("", bean.getModelName());
                                    bundle.putString("brandName", bean.getBrandName());
                                    break;
                                }

                            }
                        }


                        bundle.putString("", plateNo);
                        bundle.putBoolean("", false);
                        // The result page reports back through onActivityResult under
                        // REQUEST_CHOOSE_CAR.
                        RouterBuilder.create(FilterRouterAtivityEnums.CarResultContentActivity.getFormat())
                                .withExtras(bundle).forResult(REQUEST_CHOOSE_CAR).start(QuickChooseCarFragment.this);
                    }

                    @Override
                    public void onClose() {
                        // Closing drops the dialog, so the next showCarPicker builds a fresh one.
                        dismissPicker();

                    }

                    @Override
                    public void onRevise() {
                        // Passes control back to the host through the callback; nothing happens if
                        // none was set.
                        if (callback != null) {
                            callback.onResult("");
                        }
                    }

                });
            }

            // The dialog is shown only if the first brand has a series and that series has a
            // displacement; otherwise the picker is prepared but not shown.
            if (!brands.isEmpty()) {
                List<ConfirmCarModelBean.ChooseTableBean.ModelsBean> models = chooseTables.get(0).getModels();
                if (models != null && !models.isEmpty()) {
                    List<ConfirmCarModelBean.ChooseTableBean.ModelsBean.DisplacementsBean> displacements =
                            models.get(0).getDisplacements();
                    if (displacements != null && !displacements.isEmpty()) {
                        List<ConfirmCarModelBean.ChooseTableBean.ModelsBean.DisplacementsBean.ProductYearsBean> products =
                                displacements.get(0).getProductYears();

                        // Picks along the single path of a one-brand tree, looking only at element
                        // 0 of each level. Example: one brand, one series and three displacements
                        // gives pickedBrand and pickedModel, so the picker opens at the
                        // displacement step. With more than one brand, the defaults copied above
                        // are kept.
                        if (chooseTables.size() == 1 && models.size() > 1) {
                            pickedBrand = chooseTables.get(0).getBrandName();
                        } else if (chooseTables.size() == 1 && models.size() == 1 && displacements.size() > 1) {
                            pickedBrand = chooseTables.get(0).getBrandName();
                            pickedModel = models.get(0).getModelName();
                        } else if (chooseTables.size() == 1 && models.size() == 1 && displacements.size() == 1 && products != null && products.size() > 1) {
                            pickedBrand = chooseTables.get(0).getBrandName();
                            pickedModel = models.get(0).getModelName();
                            pickedDisplacement = displacements.get(0).getDisplacement();
                        } else if (chooseTables.size() == 1 && models.size() == 1 && displacements.size() == 1
                                && products != null && products.size() == 1) {
                            pickedBrand = chooseTables.get(0).getBrandName();
                            pickedModel = models.get(0).getModelName();
                            pickedDisplacement = displacements.get(0).getDisplacement();
                            pickedProductYear = products.get(0).getProductYear();
                        }

                        // Setting the brand column is expected to fire onBrandSelected for the
                        // preselected brand, which is the call counter treats as the prefill.
                        picker.setResetBrand(brands, pickedBrand);
                        picker.show();

                        // Recorded once per display, with the number of recognised vehicles.
                        trackCarAddResult("",vehicles != null ? vehicles.size() : 0);

                    }
                }
            }
        }
    }

    /**
     * 初始化车牌输入键盘
     */
    private void initKeyboard() {
        // The dismiss listener has no body, so closing the keyboard triggers nothing here.
        keyboard = new WeizhangCheckKeyboard(context);
        keyboard.setOnDismissListener(() -> {

        });

        // The keyboard is given one EditText created here; typed keys reach plateView through the
        // listeners set below, not through this field.
        ArrayList<EditText> list = new ArrayList<>();
        EditText carrierEdit = new EditText(context);
        list.add(0, carrierEdit);
        keyboard.setEditTexts(list);

        // Key presses and deletes are routed to plateView, which fires onPasswordChanged and
        // updates the identify button.
        keyboard.setOnKeyInputListener(this::onKeyInput);
        keyboard.setOnDeleteListener(this::onKeyDelete);

        // Text changes reported by the card view are copied into plateInput through
        // onPlateTextChanged.
        carCard = new CarCardView(context, this::onPlateTextChanged);
        carCard.bindKeyboard(keyboard);
    }

    /**
     * 输入键
     */
    private void onKeyInput(String code) {
        // Keys that fail these checks show a warning and are not added to the plate.
        if (plateView.getPosition() == 1 && !code.matches("")) {
            NotifyMsgHelper.showWarning(getContext(), "", true);
            return;
        }

        if ("".equals(code) || "".equals(code)) {
            NotifyMsgHelper.showWarning(getContext(), "", true);
            return;
        }

        // An accepted key is appended at the plate view's current position.
        plateView.appendPassword(code);
    }

    /**
     * 删除键
     */
    private void onKeyDelete() {
        // Removes a character from the plate view, which then reports the shorter text through
        // onPasswordChanged.
        plateView.deletePassword();
    }

    /**
     * 车牌文本改变
     */
    private void onPlateTextChanged(String text) {
        // The text is only set when it differs, which avoids a redundant setText that would fire
        // the field's change handling again.
        if (!plateInput.getText().toString().equals(text)) {
            plateInput.setText(text);
        }
    }

    /**
     * 车牌识别
     */
    @SensorsDataInstrumented
    private void onIdentifyClick(View view) {
        hideKeyboard();
        // A fast double click still reports the click to tracking but sends no request.
        if (ClickUtil.isFastDoubleClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        trackCarAdd("");
        showLoading();
        // The body is a JSON object with the single key plateNo, built from the value kept by
        // onPasswordChanged.
        Map<String, Object> mapPlateNo = new HashMap<>();
        mapPlateNo.put("plateNo", plateNo);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                GsonUtil.toJson(mapPlateNo));
        // The request runs on the io scheduler and delivers on the main thread. bindUntilEvent
        // stops delivery once the fragment is destroyed, so the handler below never touches a
        // destroyed fragment.
        RetrofitManager.getInstance(9).
                createService(CarChooseService.class).getPlateNoRecognition(body)
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Response<ConfirmCarModelBean>>() {

                    @Override
                    protected void onResponse(boolean isSuccess, Response<ConfirmCarModelBean> response) {
                        // The loading dialog is hidden before any branch, so every outcome clears
                        // it.
                        hideLoading();
                        if (isSuccess) {
                            if (response != null && response.getData() != null) {
                                vehicles = response.getData().getVehicles();
                                // Exactly one vehicle skips the picker and opens the result page
                                // with that vehicle's full details; zero or several vehicles open
                                // the picker instead.
                                if (vehicles != null && vehicles.size() == 1) {
                                    ConfirmCarModelBean.VehiclesBean vehicle = vehicles.get(0);
                                    Bundle bundle = new Bundle();
                                    bundle.putString("brandValue", vehicle.getBrandName());
                                    bundle.putString("modelValue", vehicle.getModelName());
                                    bundle.putString("displacementValue", vehicle.getDisplacement());
                                    bundle.putString("productYearValue", vehicle.getVinProductYear());
                                    bundle.putString("tidValue", vehicle.getTid());

                                    bundle.putString("brandImg",vehicle.getBrandLogo());
                                    bundle.putString("", plateNo);

                                    bundle.putString("brandFullName",vehicle.getBrandFullName());
                                    bundle.putString("vinProductYear",vehicle.getVinProductYear());
                                    bundle.putString("displacement",vehicle.getDisplacement());
                                    bundle.putString("vehicleDisplayName",vehicle.getVehicleDisplayName());

                                    bundle.putString("modelFullName",vehicle.getModelFullName());
                                    bundle.putString("modelCode",vehicle.getModelCode());
                                    bundle.putString("", vehicle.getModelName());
                                    bundle.putString("brandName", vehicle.getBrandName());


                                    bundle.putBoolean("", true);
                                    RouterBuilder.create(FilterRouterAtivityEnums.CarResultContentActivity.getFormat())
                                            .withExtras(bundle).forResult(REQUEST_CHOOSE_CAR).start(QuickChooseCarFragment.this);


                                } else {
                                    // Defaults from an earlier session would not fit the new tree,
                                    // so they are cleared before the picker is rebuilt.
                                    brandValue = "";
                                    modelValue = "";
                                    displacementValue = "";
                                    productYearValue = "";
                                    tidValue = "";
                                    // The old dialog holds a listener bound to the old tree, so it
                                    // is dropped before showCarPicker builds a new one.
                                    dismissPicker();
                                    showCarPicker(response.getData().getChooseTable());
                                }

                                KeyNodeTrackerKt.logKeyNode("", "", "");
                            } else if (response.getCode() == 23005) {
                                // Reached when the response carries no data. Code 23005 shows a
                                // dialog, and confirming it hands control to the callback.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    new CommonAlertDialog.Builder(getActivity())
                                            .setType(5)
                                            .setTitle("")
                                            .setContent("操作有点频繁，试试手动选车吧")
                                            .setConfirmText("")
                                            .setCancelText("")
                                            .setConfirmListener(dialog -> {
                                                dialog.dismiss();
                                                if (callback != null) {
                                                    callback.onResult("");
                                                }
                                            })
                                            .create()
                                            .show();
                                }
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                            } else {
                                // Any other response without data opens the result page with the
                                // fragment's own arguments under REQUEST_CAR_RESULT_FALLBACK.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    RouterBuilder.create(FilterRouterAtivityEnums.CarResultContentActivity.getFormat())
                                            .forResult(REQUEST_CAR_RESULT_FALLBACK).withExtras(getArguments())
                                            .startWith(getActivity());
                                }
                                trackCarAdd("");
                                KeyNodeTrackerKt.logKeyNode("", "", "");
                            }
                        } else {
                            // A failed call takes the same fallback path as a response without
                            // data.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                RouterBuilder.create(FilterRouterAtivityEnums.CarResultContentActivity.getFormat())
                                        .forResult(REQUEST_CAR_RESULT_FALLBACK).withExtras(getArguments())
                                        .startWith(getActivity());
                            }
                            trackCarAdd("");
                            KeyNodeTrackerKt.logKeyNode("", "", "");
                        }
                    }
                });
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The bundle must not be null, because setUpData reads from getArguments() without a null
     * check.
     */
    public static QuickChooseCarFragment newInstance(Bundle bundle) {
        QuickChooseCarFragment fragment = new QuickChooseCarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setUpData() {
        // The source stays empty if the arguments lack it, and every later tracking event uses
        // this value.
        source = getArguments().getString("source", "");
        trackCarAdd("");
    }

    /**
     * 权限申请
     */
    private void requestScan() {
        // The scan needs camera and storage access; request code 353 is what
        // onRequestPermissionsResult checks for.
        TuhuPermission.with(this)
                .setRequestCode(353)
                .setPermissions(new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"})
                .setRationale(new TuhuPermissionRationalListner() {

                    @Override
                    public void permissionReady(String[] permissions) {
                        JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean(""));
                        // The feature flag decides the first screen: the VIN scan replies under
                        // 1003, the licence scan under 1004.
                        if (AppFeatureFlags.smartScanEnabled) {
                            CarArchivesTracker.getInstance().startVinScanFromFragment(QuickChooseCarFragment.this, "", 1003);
                        } else {
                            CarArchivesTracker.getInstance().startScanFromFragment(QuickChooseCarFragment.this, "", 1004);
                        }
                    }

                    @Override
                    public void onCancel(String[] permissions) {

                    }
                }, getResources().getString(cn.dortemex.kf.R.string.permissions_up_photo_hint)).requestPermissions2();
    }

    /**
     * [智能加车]点击事件监测
     */
    private void trackCarAdd(String type) {
        // Same event shape as trackCarAddResult, but without a result count; type carries the step
        // being tracked.
        TrackForCarAddBean trackForCarAddBean = new TrackForCarAddBean(
                "5",
                type, "", source);
        trackForCarAddBean.mType = "";
        JaldaTiaUtil.trackCarAddEvent(trackForCarAddBean);
    }

    @Override
    @SuppressLint("AutoDispose")
    protected void setUpView() {

        // rootView must already be inflated here, and plateInput is looked up inside plateView, so
        // plateView has to be found first.
        plateView = (LicensePlateView) rootView.findViewById(R.id.activity_lpv);
        identifyText = (TextView) rootView.findViewById(R.id.tv_identify);

        plateInput = (LicensePlateEditText) plateView.findViewById(R.id.lpv_edit);

        // Runs before the keyboard is set up, so the province prefill does not wait on keyboard
        // input.
        loadDefaultProvince();

        rootView.findViewById(cn.dortemex.kf.R.id.ll_scan).setOnClickListener(this);

        // Must run before the listeners below use keyboard and carCard.
        initKeyboard();

        // Called once at setup; the toggle decides how the typed characters are displayed.
        plateView.togglePasswordVisibility();
        plateView.setOnPasswordChangedListener(new LicensePlateView.OnPasswordChangedListener() {
            @Override
            public void onPasswordChanged(String password) {
                // The identify button is enabled only for more than six characters with no space.
                // Example: seven characters enable it and store plateNo; six disable it. plateNo
                // keeps its last accepted value while the button is disabled.
                if (!TextUtils.isEmpty(password)
                        && password.length() > 6 && !password.contains(" ")) {
                    identifyText.setEnabled(true);
                    // Each accepted change is also tracked, so typing past seven characters logs
                    // one event per change.
                    plateNo = password.replaceAll(" ", "");
                    trackCarAdd("");
                } else {
                    identifyText.setEnabled(false);
                }

            }

            @Override
            public void onPasswordComplete(String password) {
                hideKeyboard();
            }

            @Override
            public boolean onKeyClick(int actionId) {
                // IME_NULL filters the card view's cities by the current text; any other action
                // submits through the keyboard.
                if (actionId == EditorInfo.IME_NULL) {
                    carCard.filterCities(plateInput.getText().toString());
                } else {
                    if (keyboard != null) {
                        keyboard.submit();
                    }
                }
                // Returning true marks every action as handled by this listener.
                return true;
            }
        });
        // The loading dialog needs a live activity; if it is missing, showLoading and hideLoading
        // do nothing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            loadingDialog = DialogUtil.createLoadingDialog(getActivity());
        }
        // Identify clicks go through onIdentifyClick, which depends on plateNo set by the listener
        // above.
        identifyText.setOnClickListener(this::onIdentifyClick);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment stops being visible, for example when paged away, the custom keyboard
        // is closed so it does not cover the next page.
        if (!isVisibleToUser) {
            hideKeyboard();
        }
    }


    /**
     * Receives the host's callback, which runs when the user chooses to revise or when a reply
     * asks to continue elsewhere.
     */
    public void setCallback(CarPickerListener.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both dialogs are closed in onDestroy so no window stays attached to a destroyed
        // fragment.
        dismissPicker();
        hideLoading();
    }

    private void dismissPicker() {
        // The null check makes this safe to call from onClose, onDestroy and the recognition path
        // in any order.
        if (picker != null) {
            picker.dismiss();
            // Clearing the field makes the next showCarPicker create a dialog with a listener for
            // the current tree.
            picker = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK replies are handled; cancelled or failed scans and pages do nothing.
        // Replies chain 1003 to 1004 or 1005, 1004 to 1005, and 1005 to handlePriviRa.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {//扫证识别
            if (data != null) {
                String string = data.getStringExtra("resultType");
                // The VIN scan screen can send the user on to the licence scan, or return a VIN,
                // which opens VIN selection under 1005.
                if (TextUtils.equals(string, "scanVehicleLicense")) {//跳转到扫证
                    CarArchivesTracker.getInstance().startScanFromFragment(this, "", 1004);
                } else if (TextUtils.equals(string, "vinRecognition")) {//直接跳转vin
                    String vin = data.getStringExtra("");
                    // An empty VIN shows a centred warning and does not open VIN selection.
                    if (TextUtils.isEmpty(vin)) {
                        NotifyMsgHelper.showWarningAt(context, "", true, Gravity.CENTER);
                    } else {
                        CarArchivesTracker.getInstance().openVinSelectFromVinFragment(this, vin, 1005);
                    }
                }
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1004) {//扫证识别
            // A licence scan with no readable VIN shows a centred warning; otherwise the OCR data
            // opens VIN selection under 1005.
            OCRFrontInfoData ocrFrontInfoData = JaldaTiaUtil.getOcrFrontResult(data);
            if (ocrFrontInfoData == null || TextUtils.isEmpty(ocrFrontInfoData.getVin())) {
                NotifyMsgHelper.showWarningAt(context,"",true, Gravity.CENTER);
            } else {
                CarArchivesTracker.getInstance().openVinSelectFromLicenseFragment(this, ocrFrontInfoData, 1005);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 1005) {//vin识别
            // A reply without the model extra, or with a null model, is ignored.
            if (data != null && data.hasExtra("")) {
                PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.
                        getSerializableExtra("");
                if (priviRaDetailModel == null) return;
                handlePriviRa(priviRaDetailModel);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHOOSE_CAR) {//一键选车
            // Three outcomes: a full model finishes the host through handlePriviRa; resultCode 1
            // hands off to the callback; anything else restores the page's choices as defaults and
            // reopens the picker on the stored tree.
            if (data != null) {
                if (data.hasExtra("")) {
                    PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("");
                    if (priviRaDetailModel == null) return;
                    handlePriviRa(priviRaDetailModel);
                } else if (data.getIntExtra("resultCode", 0) == 1) {
                    if (callback != null) {
                        callback.onResult("");
                    }
                } else {
                    //返回车系选择
                    brandValue = data.getStringExtra("brandValue");
                    // Missing extras come back as null and become the new defaults as they are.
                    modelValue = data.getStringExtra("modelValue");
                    displacementValue = data.getStringExtra("displacementValue");
                    productYearValue = data.getStringExtra("productYearValue");
                    tidValue = data.getStringExtra("tidValue");

                    // Reopens the picker on the stored tree; if the dialog was only dismissed, it
                    // is reused with its earlier listener.
                    showCarPicker(chooseTables);

                }
            }

        } else if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_HISTORY_CAR) {
            // A returned model finishes the host; any other OK reply defers to the callback.
            if (data != null && data.hasExtra("")) {
                PriviRaDetailModel priviRaDetailModel = (PriviRaDetailModel) data.getSerializableExtra("");
                if (priviRaDetailModel == null) return;
                handlePriviRa(priviRaDetailModel);
            } else {
                if (callback != null) {
                    callback.onResult("");
                }
            }

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Only the scan row is handled here; every click, handled or not, is still reported to
        // tracking once.
        if (view.getId() == cn.dortemex.kf.R.id.ll_scan) {
            if (ClickUtil.isFastDoubleClick()) {
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                return;
            }
            requestScan();
        }
        // Also reached after requestScan, so each click on the scan row is tracked exactly once.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container, as required when the fragment returns the
        // view.
        View view = inflater.inflate(R.layout.fragment_quick_choose_car, container, false);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are passed to TuhuPermission, which calls back with the request code; only 353
        // is acted on.
        TuhuPermission.onRequestPermissionsResult(getActivity(), requestCode, permissions, grantResults, new TuhuPermissionResultListerner() {

            @Override
            public void onSuccess(int requestCode) {
                // When the permission is granted here, the licence scan is started under 1004
                // whatever the feature flag says.
                if (requestCode != 353) return;
                JaldaTiaUtil.trackScanAddCar(new TrackForScanAddCarBean(""));
                CarArchivesTracker.getInstance().startScanFromFragment(QuickChooseCarFragment.this, "", 1004);
            }
            @Override
            public void onFailed(int requestCode) {
                if (requestCode != 353) return;
                // A refusal shows the rationale dialog with the photo permission name instead of
                // starting a scan.
                TuhuPermission.showRationaleDialog(context, "", getString(cn.dortemex.kf.R.string.permissions_up_photo_type4_name));
            }
        });
    }
}
