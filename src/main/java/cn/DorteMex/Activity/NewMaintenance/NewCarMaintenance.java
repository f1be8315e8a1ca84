/*
 * Hosts two interchangeable maintenance flows, a package flow ("easy") and an "optional" flow, as
 * fragments stacked on the content view and switched by hiding one and showing the other in a
 * single transaction. onCreate registers three A/B test callbacks that copy results into HomeState
 * flags, picks the starting flow from intent extras, rewires fragments restored after recreation,
 * and then shows the chosen flow. Back press either leaves at once or offers a dialog that
 * switches to the other flow through switchToOtherProcess. That method compares the car against a
 * stored copy, so an existing fragment is only handed the car when it changed. The intent's extras
 * serve as the arguments of every newly created fragment.
 */
package cn.DorteMex.Activity.NewMaintenance;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper;
import cn.DorteMex.Activity.NewMaintenance.fragment.EasyMaintenanceFragment;
import cn.DorteMex.Activity.NewMaintenance.fragment.EasyMaintenanceFragmentNew;
import cn.DorteMex.Activity.NewMaintenance.fragment.MaintenanceFragment;
import cn.DorteMex.Activity.NewMaintenance.process.ProcessSwitchListener;
import cn.DorteMex.abtest.ABTestCallback;
import cn.DorteMex.abtest.ABTestManager;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.ui.HomeState;
import cn.DorteMex.util.DeepCopier;
import cn.DorteMex.util.TrackingHelper;
import cn.DorteMex.widget.CommonAlertDialog;
import cn.dortemex.annotation.lib_router_annotation.Router;
import cn.dortemex.router.api.newapi.CommonParamsAnnotation;

import com.dortemex.android.maintenance.R;

import java.lang.reflect.InvocationTargetException;

@Router(value = "/maintenance",
        stringParams = {"floorId", "easyPackageId", "enterProcess"},
        transfer = {"type=>baoyangType", "aid=>activityID", "productIds=>pid_from_details", "productActivityId=>actId_from_details"}, intParams = "isPricingActivity",
        interceptors = {"carLevel", "maintenanceabtest"},
        booleanParams = "isTestAdapt")
@CommonParamsAnnotation(carLevel = 5)
public class NewCarMaintenance extends BaseRxActivity implements ProcessSwitchListener {

    // Typed as the base Fragment because it holds either EasyMaintenanceFragment or
    // EasyMaintenanceFragmentNew, so every use checks the concrete type first.
    Fragment easyMaintenanceFragment;
    MaintenanceFragment maintenanceFragment;
    // Either "easy" or "optional"; showFragmentByProcessType and onBackPressed treat any value
    // other than "easy" as the optional flow.
    String processType;

  @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNeedHead(false);
        setStatusBar(getResources().getColor(R.color.head_colors));
        // For each of the three experiments, a result of 1 sets the matching flag true and any
        // other result sets it false.
        ABTestManager.getInstance(this).notifyResult("maintenancevideo", new ABTestCallback() {
            @Override
            public void onResult(String s, int i) {
                if (i == 1) {
                    HomeState.isCarInfoChecked = true;
                } else {
                    HomeState.isCarInfoChecked = false;
                }
            }
        });
        ABTestManager.getInstance(this).notifyResult("bundledetail", new ABTestCallback() {
            @Override
            public void onResult(String s, int i) {
                if (i == 1) {
                    HomeState.isHomeRefreshing = true;
                } else {
                    HomeState.isHomeRefreshing = false;
                }
            }
        });

        // This flag later decides which package fragment gets created: EasyMaintenanceFragmentNew
        // when true, EasyMaintenanceFragment otherwise.
        ABTestManager.getInstance(this).notifyResult("packageprocess", new ABTestCallback() {
            @Override
            public void onResult(String s, int i) {
                if (i == 1) {
                    HomeState.isOrderPending = true;
                } else {
                    HomeState.isOrderPending = false;
                }
            }
        });

        String pidFromDetails = getIntent().getStringExtra("pid_from_details");
        String actidFromDetails = getIntent().getStringExtra("actId_from_details");
        String activityId = getIntent().getStringExtra("activityID");
        String shopId = getIntent().getStringExtra("shopId");

        String type = getIntent().getStringExtra("baoyangType");
        String floorId = getIntent().getStringExtra("floorId");
        String easyPackageId = getIntent().getStringExtra("easyPackageId");
        String enterProcess = getIntent().getStringExtra("enterProcess");

        // Optional is chosen only when easyPackageId is empty and enterProcess is not "easy". For
        // example, an empty id with enterProcess "easy" gives easy, and a set id with a null
        // enterProcess also gives easy. The defaultMainLine extra is written before any fragment
        // copies the extras, so it reaches their arguments.
        if (TextUtils.isEmpty(easyPackageId) && !TextUtils.equals(enterProcess, "easy")) {
            //自选
            processType = "optional";
            getIntent().putExtra("defaultMainLine", "normal");
        } else {
            //套餐
            processType = "easy";
            getIntent().putExtra("defaultMainLine", "easy");
        }

        // After recreation, the fragment manager already holds the restored fragments. They are
        // reused rather than added again, and their listeners are set again. Whichever one is
        // visible overrides the processType derived from the intent.
        if (savedInstanceState != null) {
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof MaintenanceFragment) {
                    maintenanceFragment = (MaintenanceFragment) f;
                    maintenanceFragment.setProcessSwitcher(this);
                    if (!f.isHidden()) {
                        processType = "optional";
                    }
                } else if (f instanceof EasyMaintenanceFragmentNew) {
                    easyMaintenanceFragment = f;
                    ((EasyMaintenanceFragmentNew) f).setOptionalListener(this);
                    if (!f.isHidden()) {
                        processType = "easy";
                    }
                } else if (f instanceof EasyMaintenanceFragment) {
                    easyMaintenanceFragment = f;
                    ((EasyMaintenanceFragment) f).setProcessListener(this);
                    if (!f.isHidden()) {
                        processType = "easy";
                    }
                }
            }
        }

        // The first display passes no car and carChanged false, so no car is pushed into a
        // fragment.
        showFragmentByProcessType(processType, false, null);
    }

    // Makes pType current, hides the other flow's fragment if it is showing, creates the target
    // fragment lazily, adds it to android.R.id.content when not yet added, and shows it in the
    // same commit. A newly created fragment receives the car through its arguments. An existing
    // fragment receives the car only when carChanged is true and newCar is not null.
    private void showFragmentByProcessType(String pType, boolean carChanged, PriviRaDetailModel newCar) {
        processType = pType;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (TextUtils.equals(pType, "easy")) {
            if (maintenanceFragment != null && maintenanceFragment.isAdded() && maintenanceFragment.isVisible()) {
                transaction.hide(maintenanceFragment);
            }
            if (easyMaintenanceFragment == null) {
                if (HomeState.isOrderPending) {
                    easyMaintenanceFragment = new EasyMaintenanceFragmentNew();
                    ((EasyMaintenanceFragmentNew) easyMaintenanceFragment).setOptionalListener(this);
                } else {
                    easyMaintenanceFragment = new EasyMaintenanceFragment();
                    ((EasyMaintenanceFragment) easyMaintenanceFragment).setProcessListener(this);
                }
                // Writing the car into the intent also affects any fragment created later, since
                // each new fragment takes a copy of the current extras.
                if (getIntent() != null) {
                    if (newCar != null) {
                        // 如果切换车型后再跳过来的，车型为更新后的车
                        getIntent().putExtra("car", newCar);
                    }
                    getIntent().putExtra("isFirstAppearRequest", isFirstAppear);
                    easyMaintenanceFragment.setArguments(getIntent().getExtras());
                }
                // A fresh fragment already got the car through its arguments, so clearing the flag
                // keeps the car from being delivered a second time below.
                carChanged = false;
            }
            if (!easyMaintenanceFragment.isAdded()) {
                transaction.add(android.R.id.content, easyMaintenanceFragment);
            }
            transaction.show(easyMaintenanceFragment).commit();

            // The two package fragment types take the new car through different methods, so the
            // call is dispatched by type after the commit.
            if (carChanged && newCar != null) {
                if (easyMaintenanceFragment instanceof EasyMaintenanceFragment) {
                    ((EasyMaintenanceFragment) easyMaintenanceFragment).onProcessSwitched(newCar);
                } else if (easyMaintenanceFragment instanceof EasyMaintenanceFragmentNew) {
                    ((EasyMaintenanceFragmentNew) easyMaintenanceFragment).onCarChanged(newCar);
                }
            }

        } else {
            if (easyMaintenanceFragment != null && easyMaintenanceFragment.isAdded() && easyMaintenanceFragment.isVisible()) {
                transaction.hide(easyMaintenanceFragment);
            }
            if (maintenanceFragment == null) {
                maintenanceFragment = new MaintenanceFragment();
                maintenanceFragment.setProcessSwitcher(this);
                if (getIntent() != null) {
                    if (newCar != null) {
                        // 如果切换车型后再跳过来的，车型为更新后的车
                        getIntent().putExtra("car", newCar);
                    }
                    getIntent().putExtra("isFirstAppearRequest", isFirstAppear);
                    maintenanceFragment.setArguments(getIntent().getExtras());
                }
                carChanged = false;
            }
            if (!maintenanceFragment.isAdded()) {
                transaction.add(android.R.id.content, maintenanceFragment);
            }
            transaction.show(maintenanceFragment).commit();

            // Only an optional fragment that already existed reaches this point with carChanged
            // still true.
            if (carChanged && newCar != null) {
                maintenanceFragment.setCarModel(newCar);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // HomeState.isSplashShown is a class-level flag set by the dialog's leave button. Once the
        // user has chosen to leave, later back presses in the process skip the dialog.
        if (HomeState.isSplashShown) {
            super.onBackPressed();
            return;
        }
        PriviRaDetailModel car = null;
        String goCommentTrackId;
        String pairCarTrackId;
        String alertTrackId;
        String title ;
        String buttonText = "";
        String typeString ;
        // The dialog offers the opposite flow: typeString is the flow to switch to. The car is
        // read from the current fragment so the switch keeps the same vehicle, and it stays null
        // if that fragment does not exist.
        if (TextUtils.equals(processType, "easy")) {
            typeString = "optional";
            if (easyMaintenanceFragment != null){
                if (easyMaintenanceFragment instanceof EasyMaintenanceFragment){
                    car = ((EasyMaintenanceFragment) easyMaintenanceFragment).getCar();
                }else if (easyMaintenanceFragment instanceof EasyMaintenanceFragmentNew){
                    car = ((EasyMaintenanceFragmentNew) easyMaintenanceFragment).getCar();
                }
            }

            pairCarTrackId = "maintenance_mainlineEasy_detain_alert_leave_btn";
            goCommentTrackId = "maintenance_mainlineEasy_detain_alert_goNormal_btn";
            title = "没找到合适的套餐？去自选列表个性化选择保养项目";
            buttonText = "去专业自选";

            alertTrackId = "maintenance_mainlineEasy_detain_alert";
        }else{
            typeString = "easy";
            if (maintenanceFragment != null){
                car = maintenanceFragment.getCar();
            }
            pairCarTrackId = "maintenance_mainlineNormal_detain_alert_leave_btn";
            goCommentTrackId = "maintenance_mainlineNormal_detain_alert_goEasy_btn";
            title = "不知道怎么选？去试试超值套餐";
            buttonText = "去超值套餐";

            alertTrackId = "maintenance_mainlineNormal_detain_alert";
        }

        // The anonymous listener needs an effectively final copy, because car is reassigned above.
        PriviRaDetailModel finalCar = car;
        CommonAlertDialog builderComment = new CommonAlertDialog.Builder(this)
                .setType(1)
                .setTitle(title)
                .setCancelText("残忍离开")
                .setCancelColor("#666666")
                .setCancelListener(new CommonAlertDialog.CancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        TrackingHelper.trackClick(pairCarTrackId);
                        // The flag is set before leaving so that later back presses go straight
                        // out.
                        HomeState.isSplashShown = true;
                        dialog.dismiss();
                        // This calls the base implementation directly, bypassing this override so
                        // the dialog does not open again.
                        NewCarMaintenance.super.onBackPressed();
                    }
                })
                .setConfirmText(buttonText)
                .setConfirmColor("#DF3348")
                .setConfirmListener(new CommonAlertDialog.ConfirmListener() {
                    // In this interface the confirm callback is also named onCancel; it tracks the
                    // click and then switches flows with the car captured above.
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        TrackingHelper.trackClick(goCommentTrackId);
                        switchToOtherProcess(typeString, finalCar);
                    }
                })
                .create();
        builderComment.show();
        TrackingHelper.trackShow(alertTrackId);

    }

    // Compares car with the copy stored at the previous switch through
    // VehicleDataHelper.isCarChanged, then replaces that copy with one from DeepCopier.deepCopy.
    // If copying throws, the stack trace is printed, tempCar keeps its old value, and the switch
    // still proceeds.
    @Override
    public void switchToOtherProcess(String pType, PriviRaDetailModel car) {
        boolean carChanged = VehicleDataHelper.isCarChanged(tempCar, car);
        try {
            tempCar = (PriviRaDetailModel) DeepCopier.deepCopy(car);
        } catch (IllegalAccessException | InstantiationException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        showFragmentByProcessType(pType, carChanged, car);

    }

    // Copy of the car from the last switchToOtherProcess call; null until the first switch, and it
    // serves as the baseline for detecting a car change.
    PriviRaDetailModel tempCar;
}
