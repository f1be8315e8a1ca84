/*
 * Shows a bottom-anchored dialog that asks for the car's mileage on two wheels, ten-thousands and
 * thousands. In two-step mode it then moves on to a maintenance-record step, which fetches config
 * from an activity-scoped view model and shows a last-maintenance month and a foldable item list.
 * Confirm, skip and cancel all pass through handleAction, which uses currentMode to pick one of
 * three strategies built by a factory. Strategy callbacks forward to the caller's callbacks and
 * then either dismiss the dialog or advance to the record step. The constructor must assign its
 * fields, inflate the views, build the strategies and fill the wheels, in that order, before ready
 * is set. Dismissal releases the dialog, so each instance serves one showing.
 */
package cn.DorteMex.Activity.NewMaintenance.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import cn.DorteMex.Activity.NewMaintenance.adapter.MaintenanceConfigAdapter;
import cn.DorteMex.Activity.NewMaintenance.been.MaintainConfigItemBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRecordConfigInfoBean;
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceOriginalTrackerKt;
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog.MaintenanceRecordDialogManagerParam;
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog.MileageDialogParam;
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog.MileageDialogStrategy;
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog.MileageDialogStrategyFactory;
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog.MileageDoubleStepDialogParam;
import cn.DorteMex.Activity.NewMaintenance.original.dialogmanager.mileagedialog.MileageSingleStepDialogParam;
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceViewModel;
import cn.DorteMex.Activity.NewMaintenance.widget.PickerView;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.ImageLoader;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.view.ExpansionFoldLayout;
import cn.DorteMex.view.dialog.LastMaintenanceRecordTimeDialog;
import cn.DorteMex.weidget.THDesignButtonView;
import cn.DorteMex.weidget.THDesignIconFontTextView;
import cn.DorteMex.weidget.THDesignTextView;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.maintenance.R;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public class MaintenanceDurationPicker implements View.OnClickListener {

    //═══════════════════════════════════════════════
    //  Context
    //═══════════════════════════════════════════════
    private AppCompatActivity activity;
    /**
     * Comes from ViewModelProviders on the activity, so every user in the same activity scope
     * shares one instance. It is handed to all three strategy params and also serves
     * loadRecordConfig.
     */
    private MaintenanceViewModel viewModel;

    //回调
    private MileageDialogStrategy.MileageResultCallback pickerCallback;
    /**
     * Told about the first step in two-step mode; after either of its calls the dialog advances to
     * the record step instead of closing.
     */
    private MileageDialogStrategy.MileageResultCallback doubleStepCallback;
    /**
     * Gets onSelect(Boolean.TRUE) when the record strategy reports a save, and onCancel when it
     * reports a skip.
     */
    private MileageDialogStrategy.MileageResultCallback recordCallback;
    /**
     * Its onRequest is called from onDismiss after release, whichever path closed the dialog.
     */
    private MileageDialogStrategy.SceneMarketingCallback dismissCallback;



    /**
     * The three strategies are created once in initStrategies and keyed by the same strings that
     * currentMode takes; handleAction returns early while the one for the current mode is null.
     */
    private MileageDialogStrategy singleStepStrategy;
    private MileageDialogStrategy doubleStepStrategy;
    private MileageDialogStrategy recordStrategy;

    //═══════════════════════════════════════════════
    //  UI—弹窗
    //═══════════════════════════════════════════════
    private Dialog dialog;

    //上次保养时间弹窗
    private LastMaintenanceRecordTimeDialog lastRecordTimeDialog;

    //═══════════════════════════════════════════════
    //  UI—Picker 模块
    //═══════════════════════════════════════════════
    private PickerView thousandPicker;
    /**
     * Picks the ten-thousands digit; the selected position is copied into wanIndex, and
     * thousandPicker feeds qianIndex the same way.
     */
    private PickerView tenThousandPicker;

    //═══════════════════════════════════════════════
    //  UI—共通头部
    //═══════════════════════════════════════════════
    private ImageView brandIcon;
    /**
     * Its text is set by updateStepUi to the one-step or two-step headline.
     */
    private THDesignTextView recordTitle;

    //═══════════════════════════════════════════════
    //  UI—步骤
    //═══════════════════════════════════════════════
    private THDesignTextView mileageText;
    /**
     * Hidden in single-step mode; it is restyled as the active step when openRecordStep runs.
     */
    private THDesignTextView recordText;
    private THDesignIconFontTextView mileageIcon;
    private THDesignIconFontTextView recordIcon;

    //═══════════════════════════════════════════════
    //  步骤分隔线
    //═══════════════════════════════════════════════
    private View headLine;

    //═══════════════════════════════════════════════
    //  底部按钮
    //═══════════════════════════════════════════════
    private THDesignTextView skipText;
    /**
     * Its label follows the mode ("下一步" or "查看推荐项目"), and a click sends ACTION_CONFIRM for
     * whichever mode is current.
     */
    private THDesignButtonView confirmButton;

    //═══════════════════════════════════════════════
    //  UI—保养记录模块
    //═══════════════════════════════════════════════

    private FrameLayout pickerContainer;

    /**
     * Stays hidden until openRecordStep swaps it in for pickerContainer.
     */
    private ScrollView recordScrollView;

    /**
     * A click opens the year-month dialog through showLastRecordTimeDialog.
     */
    private RelativeLayout recordTimeLine;

    /**
     * Shows either the chosen year and month in the darker colour, or a prompt in the lighter one.
     */
    private THDesignTextView recordTimeText;

    //可折叠列表
    private ExpansionFoldLayout productsFoldLayout;
    /**
     * Built anew on each fillConfigViews run over the full configItems list.
     */
    private MaintenanceConfigAdapter productAdapter;

    //═══════════════════════════════════════════════
    //  Picker 数据源与索引
    //═══════════════════════════════════════════════

    private final List<String> wanLabels = new ArrayList<>();
    /**
     * Holds the labels for the thousands wheel: ten entries, 0千 to 9千.
     */
    private final List<String> qianLabels = new ArrayList<>();
    /**
     * Kept parallel to wanLabels; index i holds i, so the wheel position equals the digit.
     */
    private List<Integer> wanValues = new ArrayList<>();
    private List<Integer> qianValues = new ArrayList<>();

    /**
     * Both indices start at 0, so confirming without scrolling yields a mileage of 0.
     */
    private int wanIndex;
    private int qianIndex;

    /**
     * This same list instance goes to the record strategy's param in initStrategies, before
     * fillConfigViews appends the flattened items of every category to it.
     */
    private List<MaintenanceRecordConfigInfoBean> configItems = new ArrayList<>();

    /**
     * Set from every response, including unsuccessful ones; fillConfigViews runs only when the
     * response succeeded and this is non-null.
     */
    private MaintenanceRecordConfigBean recordConfig;

    //═══════════════════════════════════════════════
    //  保养记录相关状态
    //═══════════════════════════════════════════════

    private int selectedYear;
    /**
     * Year and month stay 0 until a default config or a user pick sets them; they preset the
     * year-month dialog.
     */
    private int selectedMonth;
    /**
     * Uses the form year-zero-padded-month, for example year Y and month 5 give "Y-05". It is
     * passed to the record strategy on confirm and is null until set.
     */
    private String lastMaintTime;

    //═══════════════════════════════════════════════
    //  外部传入参数
    //═══════════════════════════════════════════════

    private PriviRaDetailModel currentCar;
    private List<String> couponGuids;
    /**
     * Picks the starting mode in updateStepUi: single step when true, otherwise the mileage step
     * of the two-step flow.
     */
    private boolean singleStep;
    /**
     * Only switches the single-step hint between the auto-estimate notice and "选择当前里程".
     */
    private boolean estimateAuto;

    /**
     * Holds one of "mileage_single_step", "mileage_double_step" or "maintenance_record", which are
     * the same keys passed to the strategy factory; handleAction switches on it.
     */
    private String currentMode = "mileage_single_step";
    /**
     * Set only after views and wheel data exist; setPickerScrollable, setCancelable,
     * setPickerTouchable and show do nothing until then, and also once release has cleared the
     * dialog.
     */
    private boolean ready;

    //═══════════════════════════════════════════════
    //  构造方法
    //═══════════════════════════════════════════════

    public MaintenanceDurationPicker(AppCompatActivity activity,
                                     MileageDialogStrategy.MileageResultCallback pickerCallback,
                                     MileageDialogStrategy.MileageResultCallback doubleStepCallback,
                                     MileageDialogStrategy.MileageResultCallback recordCallback,
                                     MileageDialogStrategy.SceneMarketingCallback dismissCallback,
                                     PriviRaDetailModel currentCar,
                                     List<String> couponGuids,
                                     boolean singleStep,
                                     boolean estimateAuto){

        // Every field must be assigned before initViews runs, because initViews reads currentCar
        // for the brand icon and its strategies capture these callbacks.
        this.activity = activity;
        this.pickerCallback = pickerCallback;
        this.doubleStepCallback = doubleStepCallback;
        this.recordCallback = recordCallback;
        this.dismissCallback = dismissCallback;
        this.currentCar = currentCar;
        this.couponGuids = couponGuids;
        this.singleStep = singleStep;
        this.estimateAuto = estimateAuto;

        // A null factory leaves the default one in use. The view model has to exist before
        // initViews, because initStrategies hands it to every param.
        viewModel =
                ViewModelProviders.of(activity, null).get(MaintenanceViewModel.class);

        // Inflates the dialog and builds the strategies. It must come before initPickerData, which
        // fills the wheels that initViews looks up.
        initViews();
        initPickerData();
        ready = true;

    }

    //═══════════════════════════════════════════════
    //  填充保养记录配置
    //═══════════════════════════════════════════════

    private void fillConfigViews() {
        // The default is expected as "year-month". For example "Y-07" gives selectedYear Y and
        // selectedMonth 7, since parseInt drops the leading zero. A part that is not numeric keeps
        // the earlier value.
        String defaultMaintTime = recordConfig.getDefaultMaintTime();
        if (defaultMaintTime != null){
            lastMaintTime = defaultMaintTime;
            if(StringUtil.isNumeric(defaultMaintTime.split("-")[0])){
                selectedYear = Integer.parseInt(defaultMaintTime.split("-")[0]);
            }
            if(StringUtil.isNumeric(defaultMaintTime.split("-")[1])){
                selectedMonth = Integer.parseInt(defaultMaintTime.split("-")[1]);
            }
            // Formats the label as year, 年, month, 月, for example "Y年7月".
            recordTimeText.setText(selectedYear + "年" + selectedMonth + "月");
            recordTimeText.setTextColor(activity.getResources().getColor(R.color.ued_blackblue9));
        }else{
            recordTimeText.setText("请选择上次保养时间");
            recordTimeText.setTextColor(activity.getResources().getColor(R.color.ued_blackblue6));
        }

        List<MaintainConfigItemBean> maintainConfigList = recordConfig.getMaintainConfigList();
        // With no categories the method returns before the list view is touched, so the adapter
        // and any earlier items stay as they were.
        if(maintainConfigList == null || maintainConfigList.isEmpty()){
            return;
        }
        for(int i = 0;i< maintainConfigList.size();i++){
            MaintainConfigItemBean configItemBean = maintainConfigList.get(i);

            // Skips null categories and categories without items, so a config with only empty
            // categories still reaches the adapter step, with nothing added.
            if(configItemBean == null || configItemBean.getMaintConfigInfoList() == null || configItemBean.getMaintConfigInfoList().isEmpty()){
                continue;
            }

            List<MaintenanceRecordConfigInfoBean> configInfoList = configItemBean.getMaintConfigInfoList();

            for (int j= 0; j<configInfoList.size();j++) {
                MaintenanceRecordConfigInfoBean configInfoBean = configInfoList.get(j);
                if(configInfoBean == null){
                    continue;
                }

                // Only items with config code "Oil" or "OilFilter" start checked; every other item
                // is unchecked, whatever flag the server sent.
                if(TextUtils.equals(configInfoBean.getConfigCode(),"Oil")|| TextUtils.equals(configInfoBean.getConfigCode(),"OilFilter")){
                    configInfoBean.setChecked(true);
                }else{
                    configInfoBean.setChecked(false);
                }
                // Copies the parent category's kind onto each item, because the flattened list
                // loses the grouping.
                configInfoBean.setCategoryKind(configItemBean.getConfigKind());
                configItems.add(configInfoBean);
            }

        }

        // Clears the fold layout's child views before a new adapter is attached.
        productsFoldLayout.removeAllViews();
        productAdapter = new MaintenanceConfigAdapter();
        productAdapter.setData(configItems);
        productsFoldLayout.setAdapter(productAdapter);
    }

    //═══════════════════════════════════════════════
    //  Strategy 初始化
    //═══════════════════════════════════════════════

    private void initStrategies() {

        // In single-step mode a picked value goes to pickerCallback.onSelect and the strategy's
        // onConfirm goes to pickerCallback.onCancel; both then close the dialog.
        MileageDialogParam singleStepParam =
                new MileageSingleStepDialogParam<>(
                        new MileageDialogStrategy.SingleStepCallback() {

                            @Override
                            public void onValueSelected(int value) {
                                if(pickerCallback != null){
                                    pickerCallback.onSelect(value);
                                }

                                dismissDialog();
                            }

                            @Override
                            public void onConfirm() {

                                if(pickerCallback != null){
                                    pickerCallback.onCancel();
                                }

                                dismissDialog();
                            }
                        });

        // Coupon GUIDs are set on the single-step and record params but not on the two-step param
        // below.
        singleStepParam.setContext(activity);
        singleStepParam.setViewModel(viewModel);
        singleStepParam.setCurrentCar(currentCar);
        singleStepParam.setCouponGUIDs(couponGuids);

        singleStepStrategy =
                MileageDialogStrategyFactory.create("mileage_single_step", singleStepParam);


        // Both two-step callbacks call openRecordStep rather than dismissing, so the dialog stays
        // open into the second step whichever way the mileage step ends.
        MileageDialogParam doubleParam =
                new MileageDoubleStepDialogParam<>(
                        new MileageDialogStrategy.DoubleStepCallback() {

                            @Override
                            public void onValueSelected(int value) {

                                if(doubleStepCallback != null){
                                    doubleStepCallback.onSelect(value);
                                }

                                openRecordStep();
                            }

                            @Override
                            public void onConfirm() {

                                if(doubleStepCallback != null){
                                    doubleStepCallback.onCancel();
                                }

                                openRecordStep();
                            }
                        });

        doubleParam.setContext(activity);
        doubleParam.setViewModel(viewModel);
        doubleParam.setCurrentCar(currentCar);

        doubleStepStrategy =
                MileageDialogStrategyFactory.create("mileage_double_step", doubleParam);


        // Takes the shared configItems list and the dialog's decor view, or null when there is no
        // window. The dialog must already exist, which is why initStrategies runs last in
        // initViews.
        MileageDialogParam recordParam =
                new MaintenanceRecordDialogManagerParam<>(
                        configItems,
                        dialog.getWindow() != null ? dialog.getWindow().getDecorView() : null,
                        new MileageDialogStrategy.MaintRecordCallback() {

                            @Override
                            public void onSaved() {
                                if(recordCallback != null){
                                    recordCallback.onSelect(Boolean.TRUE);
                                }
                                NotifyMsgHelper.show(activity, "您的专属保养项目已生成");
                                dismissDialog();
                            }

                            @Override
                            public void onSkip() {
                                if(recordCallback != null){
                                    recordCallback.onCancel();
                                }
                                dismissDialog();

                            }
                        });

        recordParam.setContext(activity);
        recordParam.setViewModel(viewModel);
        recordParam.setCurrentCar(currentCar);
        recordParam.setCouponGUIDs(couponGuids);

        recordStrategy =
                MileageDialogStrategyFactory.create("maintenance_record", recordParam);
    }

    //═══════════════════════════════════════════════
    //  初始化
    //═══════════════════════════════════════════════

    private void initViews() {

        dialog = new Dialog(activity, R.style.mileage_date_picker_dialog);
        // Android requires the no-title feature to be requested before setContentView adds the
        // content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_maintenance_duration_picker);

        Window window = dialog.getWindow();
        if(window != null){

            // Anchors the window to the bottom at full width and content height, so it shows as a
            // bottom sheet.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setAttributes(lp);
        }


        //Picker 模块
        thousandPicker = dialog.findViewById(R.id.dpv_mileage_thousand);
        tenThousandPicker = dialog.findViewById(R.id.dpv_mileage_ten_thousand);

        //共同模块
        brandIcon = dialog.findViewById(R.id.iv_car_brand_icon);
        recordTitle = dialog.findViewById(R.id.tv_mileage_record_title);

        //步骤模块
        mileageIcon = dialog.findViewById(R.id.icon_choose_mileage);
        mileageText = dialog.findViewById(R.id.tv_choose_mileage);
        recordIcon = dialog.findViewById(R.id.icon_choose_record);
        recordText = dialog.findViewById(R.id.tv_choose_record);

        //步骤分隔线
        headLine = dialog.findViewById(R.id.view_head_line);

        //按钮模块
        confirmButton = dialog.findViewById(R.id.tv_mileage_record_button);
        skipText = dialog.findViewById(R.id.tv_mileage_record_skip);

        //保养记录模块
        pickerContainer = dialog.findViewById(R.id.fl_mileage_picker);
        recordScrollView = dialog.findViewById(R.id.sv_record_choose);
        recordTimeLine = dialog.findViewById(R.id.rl_record_time_line);
        recordTimeText = dialog.findViewById(R.id.tv_record_time);
        productsFoldLayout = dialog.findViewById(R.id.el_record_products);


        PriviRaDetailModel priviRaDetailModel = this.currentCar;
        // Loads the car's brand logo when the model has a non-empty VehicleLogin, and otherwise
        // the bundled carmodel drawable.
        if(priviRaDetailModel != null && !StringUtil.isEmpty(priviRaDetailModel.getVehicleLogin())){
            ImageLoader.with(activity).load(currentCar.getVehicleLogin(),brandIcon);
        }else {
            ImageLoader.with(activity).load(R.drawable.carmodel,brandIcon);
        }


        // Sets currentMode and the step styling before any listener is attached, so the first
        // click is routed by the right mode.
        updateStepUi();

        // This object handles all three clicks; onClick dispatches on the view id.
        confirmButton.setOnClickListener(this);
        skipText.setOnClickListener(this);
        recordTimeLine.setOnClickListener(this);


        // Android's Dialog.cancel also dismisses, so a cancel runs onCancelDialog and afterwards
        // onDismiss.
        dialog.setOnDismissListener(dialog -> onDismiss(dialog));
        dialog.setOnCancelListener(dialog -> onCancelDialog(dialog));

        // The wheels only record the selected position here; the mileage value is computed in
        // handleAction at confirm time.
        thousandPicker.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                qianIndex = position;
            }

            @Override
            public void onItemScrolled(View view, String item) {

            }
        });

        tenThousandPicker.setOnItemSelectedListener(new PickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int position) {
                wanIndex = position;
            }

            @Override
            public void onItemScrolled(View view, String item) {

            }
        });


        // Must run after setContentView, because the record param reads the dialog's window.
        initStrategies();


    }

    //═══════════════════════════════════════════════
    //  弹窗关闭/销毁
    //═══════════════════════════════════════════════


    //统一销毁
    private void onDismiss(DialogInterface dialog) {
        // Release nulls the dialog, so after any dismissal show() and the setters do nothing for
        // this instance.
        release();
        if(dismissCallback != null){
            dismissCallback.onRequest();
        }
    }

    //取消时交给当前步骤的策略处理
    private void onCancelDialog(DialogInterface dialog) {
        // A back press or outside touch becomes ACTION_CANCEL for the strategy of the current
        // mode.
        handleAction(MileageDialogStrategy.MileageDialogAction.ACTION_CANCEL);
    }

    //═══════════════════════════════════════════════
    //  弹窗流转
    //═══════════════════════════════════════════════

    private void openRecordStep() {

        // Replaces the mileage wheels with the record section inside the same dialog instead of
        // opening a new window.
        pickerContainer.setVisibility(View.GONE);
        recordScrollView.setVisibility(View.VISIBLE);

        mileageIcon.setVisibility(View.GONE);
        recordIcon.setVisibility(View.VISIBLE);

        // The mileage label gets the inactive style (grey, 13sp, regular) and the record label the
        // active style (red, 14sp, bold), reversing updateStepUi's two-step styling.
        mileageText.setTextColor(activity.getResources().getColor(R.color.ued_blackblue6));
        mileageText.setTextSize(13);
        mileageText.setLineHeightDp(18);
        mileageText.setFontWeight(0);

        recordText.setTextColor(activity.getResources().getColor(R.color.ued_red6));
        recordText.setTextSize(14);
        recordText.setLineHeightDp(22);
        recordText.setFontWeight(1);

        confirmButton.setText("查看推荐项目");
        // From here on confirm goes to recordStrategy with lastMaintTime, and skip or cancel go to
        // the record strategy as well.
        currentMode = "maintenance_record";

        // The request is asynchronous; the time label and item list stay empty until a successful
        // response reaches fillConfigViews.
        loadRecordConfig();

        // Reports that the maintenance-record step was shown.
        MaintenanceOriginalTrackerKt.trackAlertShown("","","展示","保养记录");

    }

    //═══════════════════════════════════════════════
    //  切换保养上次保养时间
    //═══════════════════════════════════════════════

    private void showLastRecordTimeDialog() {

        // A new year-month dialog is built on each click and preset with selectedYear and
        // selectedMonth, which are 0 when neither a default nor a pick has set them.
        lastRecordTimeDialog =
                new LastMaintenanceRecordTimeDialog(activity, new LastMaintenanceRecordTimeDialog.Callback() {
                    @Override
                    public void onConfirm(String maintenanceYearMonth, int year, int month) {

                        recordTimeText.setText(maintenanceYearMonth);
                        recordTimeText.setTextColor(activity.getResources().getColor(R.color.ued_blackblue9));
                        // Pads single-digit months with a zero, so month 3 becomes "03" and month
                        // 11 stays "11".
                        lastMaintTime = year+"-"+(month>=10 ? month : "0"+month);
                        selectedYear = year;
                        selectedMonth = month;

                    }

                    @Override
                    public void onCancel() {

                        // Only this cancel path dismisses the year-month dialog from here; the
                        // main dialog stays open.
                        lastRecordTimeDialog.dismissDialog();

                    }

                },selectedYear,selectedMonth,false);

        lastRecordTimeDialog.setCancelable(true);
        lastRecordTimeDialog.setPickersEnabled(true);
        lastRecordTimeDialog.show();
    }

    private void cancelDialog(){
        // Cancelling goes through the cancel listener, so the current strategy's cancel runs
        // before the dismissal clean-up.
        if (dialog != null && dialog.isShowing()){
            dialog.cancel();
        }
    }

    private boolean isReady(){
        // Both conditions are checked because release nulls the dialog after construction has set
        // ready.
        return ready && dialog != null;
    }

    private void updateStepUi(){

        // Single-step mode hides the step icon, divider and record label, and clears the skip
        // text.
        if (singleStep){
            recordTitle.setText("轻松1步！获得专属项目推荐");

            mileageIcon.setVisibility(View.GONE);
            headLine.setVisibility(View.GONE);
            recordText.setVisibility(View.GONE);

            mileageText.setTextColor(activity.getResources().getColor(R.color.ued_blackblue6));
            mileageText.setTextSize(13);
            mileageText.setLineHeightDp(18);
            mileageText.setFontWeight(0);

            if(estimateAuto){
                mileageText.setText("系统已自动计算预估里程，请及时更新");
            }else {
                mileageText.setText("选择当前里程");
            }


            confirmButton.setText("查看推荐项目");

            // Single-step and two-step modes are set only here; openRecordStep later moves
            // two-step mode on to the record step.
            currentMode = "mileage_single_step";
            skipText.setText("");
        }else {
            // Two-step mode shows both step labels, styles the mileage step as active and offers
            // "跳过此步".
            recordTitle.setText("轻松2步！获得专属项目推荐");

            mileageIcon.setVisibility(View.VISIBLE);
            headLine.setVisibility(View.VISIBLE);
            recordText.setVisibility(View.VISIBLE);

            mileageText.setTextColor(activity.getResources().getColor(R.color.ued_red6));
            mileageText.setTextSize(14);
            mileageText.setLineHeightDp(22);
            mileageText.setFontWeight(1);

            confirmButton.setText("下一步");

            currentMode = "mileage_double_step";
            skipText.setText("跳过此步");
        }

    }

    private void dismissDialog(){
        // Dismissing fires the dismiss listener, which runs release and then dismissCallback.
        if (dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }
    }

    private void handleAction(MileageDialogStrategy.MileageDialogAction action) {

        // An action for a mode or strategy that does not match any case does nothing.
        switch (currentMode) {

            case "mileage_single_step":
                if (singleStepStrategy == null) {
                    return;
                }
                switch (action) {
                    case ACTION_CONFIRM:
                        // Each wheel index equals its digit, so mileage is wan*10000 + qian*1000.
                        // For example index 3 and index 5 give 30000 + 5000 = 35000; the maximum
                        // is 20*10000 + 9*1000 = 209000.
                        singleStepStrategy.confirm(wanValues.get(wanIndex) * 10000 + qianValues.get(qianIndex) * 1000);
                        break;
                    case ACTION_SKIP:
                        singleStepStrategy.skip();
                        break;
                    case ACTION_CANCEL:
                        singleStepStrategy.cancel();
                        break;
                }
                break;
            case "mileage_double_step":
                // Same computation as the single-step case; only the receiving strategy differs.
                if (doubleStepStrategy == null) {
                    return;
                }
                switch (action) {
                    case ACTION_CONFIRM:
                        doubleStepStrategy.confirm(wanValues.get(wanIndex) * 10000 + qianValues.get(qianIndex) * 1000);
                        break;
                    case ACTION_SKIP:
                        doubleStepStrategy.skip();
                        break;
                    case ACTION_CANCEL:
                        doubleStepStrategy.cancel();
                        break;
                }
                break;
            case "maintenance_record":
                if (recordStrategy == null) {
                    return;
                }
                switch (action) {
                    case ACTION_CONFIRM:
                        // Passes null when no default time arrived and the user picked no month.
                        recordStrategy.confirm(lastMaintTime);
                        break;
                    case ACTION_SKIP:
                        recordStrategy.skip();
                        break;
                    case ACTION_CANCEL:
                        recordStrategy.cancel();
                        break;
                }
                break;
        }

    }

    //═══════════════════════════════════════════════
    //  Picker 数据初始化
    //═══════════════════════════════════════════════


    private void initPickerData() {

        // Builds 21 ten-thousands entries, 0 to 20; values and labels share indices.
        for (int i = 0; i <= 20; i++) {
            wanLabels.add(i + "万");
            wanValues.add(i );
        }

        // Builds 10 thousands entries, 0 to 9.
        for (int j = 0; j <= 9; j++) {
            qianLabels.add(j + "千");
            qianValues.add(j );
        }

        thousandPicker.setData(qianLabels);
        // Both wheels are cyclic, so scrolling past the last entry wraps to the first.
        thousandPicker.setCyclic(true);


        tenThousandPicker.setData(wanLabels);
        tenThousandPicker.setCyclic(true);

    }

    //═══════════════════════════════════════════════
    //  获取保养记录且填充
    //═══════════════════════════════════════════════

    private void loadRecordConfig() {

        // The list of items is filled only from this response; nothing is shown before it arrives.
        viewModel.fetchRecordConfig(0).subscribe(
                new BaseObserver<Response<MaintenanceRecordConfigBean>>() {

                    @Override
                    protected void onResponse(boolean fromCache, Response<MaintenanceRecordConfigBean> response) {

                        // Stored before the success check, so a failed response still replaces the
                        // earlier config.
                        recordConfig = response.getData();

                        if (response.isSuccessful() && recordConfig != null) {

                            fillConfigViews();

                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Errors go only to the base observer, and the record section keeps
                        // whatever it showed before.
                        super.onError(throwable);

                    }
                }
        );

    }

    //═══════════════════════════════════════════════
    //  资源释放
    //═══════════════════════════════════════════════

    public void release() {

        // Everything is skipped when the dialog is already null, so a second call does nothing.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Nulling the dialog makes isReady false, which turns the public setters and show into
            // no-ops.
            dialog = null;

            tenThousandPicker.clear();
            thousandPicker.clear();

        }

    }

    //═══════════════════════════════════════════════
    //  对外 API 1
    //═══════════════════════════════════════════════

    public void setPickerScrollable(boolean scrollable){

        // Turns scrolling on or off for both wheels together.
        if (!isReady()) {
            return;
        }

        tenThousandPicker.setScrollable(scrollable);
        thousandPicker.setScrollable(scrollable);

    }

    //═══════════════════════════════════════════════
    //  对外 API 2
    //═══════════════════════════════════════════════

    public void setCancelable(boolean cancelable){

        if (!isReady()) {
            return;
        }

        // Controls whether back press and outside touch can cancel, which is the path to
        // ACTION_CANCEL.
        dialog.setCancelable(cancelable);

    }

    //═══════════════════════════════════════════════
    //  对外 API 3
    //═══════════════════════════════════════════════

    public void setSelection(int wanIdx, int qianIdx){

        // An index outside the list falls back to 0, for example wanIdx 25 with 21 entries becomes
        // 0. This method skips the isReady check and only guards against null pickers.
        if (wanIdx >= wanValues.size() || wanIdx < 0) {
            wanIdx = 0;
        }

        if (qianIdx >= qianValues.size() || qianIdx < 0) {
            qianIdx = 0;
        }

        if (tenThousandPicker != null) {

            // The wheel and the stored index are set together, because handleAction reads only the
            // stored index.
            tenThousandPicker.setSelectedIndex(wanIdx);
            wanIndex = wanIdx;

        }

        if (thousandPicker != null) {

            thousandPicker.setSelectedIndex(qianIdx);
            qianIndex = qianIdx;

        }

    }

    //═══════════════════════════════════════════════
    //  对外 API 4
    //═══════════════════════════════════════════════

    public void setPickerTouchable(boolean touchable) {

        if (!isReady()) {
            return;
        }

        // Turns touch input on or off for both wheels together.
        tenThousandPicker.setTouchable(touchable);
        thousandPicker.setTouchable(touchable);

    }

    //═══════════════════════════════════════════════
    //  对外 API 5
    //═══════════════════════════════════════════════

    public void show(){
        if (!isReady()) {
            return;
        }

        // Does nothing after release, because the dialog field is then null.
        dialog.show();
    }

    //═══════════════════════════════════════════════
    //  点击事件
    //═══════════════════════════════════════════════

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {

        // Routing goes by the clicked view's id, and the action is resolved against currentMode
        // inside handleAction.
        if (v.getId() == R.id.tv_mileage_record_button) {
            handleAction(MileageDialogStrategy.MileageDialogAction.ACTION_CONFIRM);
        }
        else if (v.getId() == R.id.tv_mileage_record_skip) {
            handleAction(MileageDialogStrategy.MileageDialogAction.ACTION_SKIP);
        }
        else if (v.getId() == R.id.rl_record_time_line) {
            showLastRecordTimeDialog();
        }
        // The click is reported to analytics for every view, matched or not.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

 }
