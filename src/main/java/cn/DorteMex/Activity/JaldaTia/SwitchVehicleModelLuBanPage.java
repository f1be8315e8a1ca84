/*
 * Implements a vehicle-switching overlay page whose layout comes from a server response. onCreate
 * snapshots the current default car, reads route arguments, registers four modules, binds two
 * event observers and requests the module configuration. applyModuleConfigs hands each module's
 * content to the modules through data-center LiveData keys and sizes the overlay from the content.
 * Picking or editing a car either sets the default car directly or opens a complement or archive
 * page with a request code, and onActivityResult compares the returned or stored default car
 * against the snapshot. The carChanged and userAction fields collect that outcome until
 * finishWithResult either opens redirectRouter or returns the car to the caller.
 */
package cn.DorteMex.Activity.JaldaTia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.DorteMex.Activity.Address.DoubleEntryMapFactory;
import cn.DorteMex.Activity.JaldaTia.bean.VehicleListLuBanBean;
import cn.DorteMex.Activity.JaldaTia.dao.AddOrUpdateCarDao;
import cn.DorteMex.Activity.JaldaTia.kotlin.VehicleLicenseHelper;
import cn.DorteMex.Activity.JaldaTia.retrofitservice.JaldaTiaService;
import cn.DorteMex.Activity.JaldaTia.switchCar.module.SwitchVehicleBottomTipModule;
import cn.DorteMex.Activity.JaldaTia.switchCar.module.SwitchVehicleButtonModule;
import cn.DorteMex.Activity.JaldaTia.switchCar.module.SwitchVehicleListModule;
import cn.DorteMex.Activity.JaldaTia.switchCar.module.SwitchVehicleTitleModule;
import cn.DorteMex.Activity.NewMaintenance.callback.DataCallback;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.EditCarResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.vehicle.UserVehicleModel;
import cn.DorteMex.rn.bridge.CarInfoSyncBridge;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ClickUtil;
import cn.DorteMex.util.DialogUtil2;
import cn.DorteMex.util.ScreenUtil;
import cn.DorteMex.util.StringUtils;
import app.monitor.KeyNodeReporter;
import app.track2.ElementTracker;
import cn.DorteMex.util.router.Router2;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.router.api.FilterRouterAtivityEnums;
import cn.dortemex.router.api.newapi.RouterBuilder;
import cn.dortemex.util.Util;
import cn.DorteMex.util.DensityUtil;

import com.facebook.react.bridge.JavaOnlyMap;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.bean.ModuleConfigGroup;
import com.dortemex.ui.component.core.BasePage;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

/**
 * 切车浮层页面实现类
 */
public class SwitchVehicleModelLuBanPage extends BasePage {
    /**
     * Module codes used both to register module classes and to build the module list.
     * applyModuleConfigs matches the first three by string literal and only the button code by
     * this field, so a changed value here must also be changed there.
     */
    public static String topBarModuleCode = "vehicle_topBarModule";
    public static String vehicleListModuleCode = "vehicle_vehicleListModule";
    public static String bottomButtonModuleCode = "vehicle_bottomButtonModule";
    public static String bottomTipModuleCode = "vehicle_bottomTipModule";

    /**
     * Keys under which the page and its modules exchange data through the data center: live_key
     * entries carry module data posted in applyModuleConfigs, and event_key entries carry user
     * actions observed in bindDataObservers.
     */
    public static String topBarDataKey = "live_key_top_bar_data";
    public static String topBarContainerStyleKey = "live_key_top_bar_container_style";
    public static String vehicleListDataKey = "live_key_vehicle_list_data";
    public static String bottomTipDataKey = "live_key_bottom_tips_data";
    public static String setDefaultCarEventKey = "event_key_set_default_car";
    public static String editCarEventKey = "event_key_edit_car";
    public static String bottomButtonDataKey = "live_key_bottom_button_data";

    /**
     * Container that the page's modules are laid out into, returned by getContainerView.
     */
    private RecyclerView recyclerView;
    /**
     * Overlay whose height updateContentHeight sets from the computed content height.
     */
    private LinearLayout quickSwitchLayout;

    /**
     * Number of vehicles in the last list response, reset to 0 on every applyModuleConfigs call.
     */
    private int vehicleCount = 0;
    private String redirectRouter;
    private String source;
    /**
     * True when the content was capped at 80% of the screen height; posted to the top bar under
     * topBarContainerStyleKey.
     */
    private boolean isFullHeight = false;

    /**
     * 当前车型（用以比对更换车时传递的数据,是为了判断是否更换了车型,以及是否正常回传）
     */
    private PriviRaDetailModel currentCar;
    /**
     * Created in onCreate, shown at the start of each load and dismissed on response, error or
     * destroy.
     */
    private Dialog loadingDialog;

    //鲁班请求到的高度数据
    private int contentHeight;
    /**
     * 车型等级，默认为5
     */
    private int carLevel;

    /**
     * TextUtils.equals accepts null, so a missing source route argument simply makes this false.
     */
    private boolean isHomeSource(){
        return TextUtils.equals(source, FilterRouterAtivityEnums.home.getFormat());
    }

    public SwitchVehicleModelLuBanPage(FragmentActivity fragmentActivity, Bundle bundle) {
        super(fragmentActivity, bundle);
    }

    @Override
    public View onCreateView(ViewGroup viewGroup) {
        // Inflated with attachToRoot false so the base page can attach the returned view itself.
        return LayoutInflater.from(activity).inflate(cn.DorteMex.android.R.layout.layout_recycler_view_common_page, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view) {
        this.hashCode();
        // recyclerView and quickSwitchLayout are only assigned here, so getContainerView and
        // updateContentHeight depend on this callback having run.
        recyclerView = view.findViewById(com.dortemex.ab.R.id.recyclerView);
        quickSwitchLayout = view.findViewById(cn.DorteMex.android.R.id.ll_quick_switch_dialog);
        // Tapping the gray background outside the overlay dismisses the page.
        view.findViewById(cn.DorteMex.android.R.id.bg_gray).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                if (!Util.isActivityDestroyed(getActivity())) {
                    // userAction is set before closePage so that, if a car change was already
                    // recorded, finishWithResult reports "close" as the action.
                    userAction = "close";
                    ElementTracker.trackClickElement("a1.b576.clickElement", "carProfile_quickSelectCar", "取消",
                            getDataCenter().getPageUrl(), source);
                    closePage();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Once a car change has been recorded, closing must go through finishWithResult so the caller
     * still receives the new car. Otherwise the base page closes with no result.
     */
    @Override
    public void closePage() {
        if (carChanged) {
            finishWithResult();
        } else {
            super.closePage();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result of the complement page that openCarEditorPage opens with request code 10002. A
        // returned car is made the default, which then finishes the page.
        if (resultCode == Activity.RESULT_OK && requestCode == 10002 && data != null && data.hasExtra("car")) {
            if (data != null && data.hasExtra("car")) {
                carChanged = true;
                userAction = "switch_default_car";
                PriviRaDetailModel mUserVehicle = (PriviRaDetailModel) data.getSerializableExtra("car");
                setDefaultVehicle(mUserVehicle);
            }
        } else if (requestCode == 10009) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getBooleanExtra("isChange", false)) {
                carChanged = true;
                if (ModelsManager.getInstance().getDefaultCar() != null) {
                    userAction = "switch_default_car";
                    finishWithResult();
                } else {
                    //主动调用鲁班服务来获取最新数据
                    userAction = "delete_default_car";
                    KeyNodeReporter.report("从我的车库返回后，车型信息为空", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
                    loadUserVehicleData(true);
                }
            } else {
                // Without an OK result and isChange, the stored default is still compared with the
                // snapshot from onCreate. A missing car or PKID, a different PKID, or a differing
                // non-empty TID counts as a change. For example, a stored TID of "" against a
                // snapshot TID of "x" with the same PKID is not a change.
                PriviRaDetailModel history = ModelsManager.getInstance().getDefaultCar();
                if (history == null
                        || currentCar == null
                        || history.getPKID() == null
                        || !history.getPKID().equals(currentCar.getPKID())
                        || !StringUtils.isNullOrEmpty(history.getTID()) && !history.getTID().equals(currentCar.getTID())) {
                    // 当前默认车型已变更
                    carChanged = true;
                    userAction = "switch_default_car";
                    finishWithResult();
                }
            }
        } else if (requestCode == 10002) {
            // A 10002 result with no car extra, such as a cancelled complement page, is checked
            // against the snapshot by PKID only. TID is not compared here.
            PriviRaDetailModel history = ModelsManager.getInstance().getDefaultCar();

            if (history == null
                    || currentCar == null
                    || history.getPKID() == null
                    || !history.getPKID().equals(currentCar.getPKID())) {
                KeyNodeReporter.report("加车或补全-非正常返回&车型变更", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
                carChanged = true;
                userAction = "switch_default_car";
                finishWithResult();
            }
        } else if (10014 == requestCode) {
            if (data != null && data.hasExtra("data")) {
                String json = data.getStringExtra("data");
                try {
                    EditCarResponseBean bean = new Gson().fromJson(json, EditCarResponseBean.class);
                    if (bean != null) {
                        boolean hasChange = false;
                        UserVehicleModel rnVehicle = bean.getRnVehicle();
                        if (bean.isEltaNo()) {
                            if (rnVehicle == null) {
                                //返回车辆不存在，需要刷新车辆
                                userAction = "delete_default_car";
                                hasChange = true;
                            } else if (rnVehicle.isDefaultCar()) {
                                //返回的vehicle是默认车辆的时候，需要判断车辆是不是和当前车辆相同
                                PriviRaDetailModel model = currentCar;
                                // Car ids are compared case-insensitively against the snapshot's
                                // PKID, while TIDs must match exactly. Any null id is treated as a
                                // change.
                                if (model == null || model.getPKID() == null ||
                                        rnVehicle.getCarId() == null ||
                                        !TextUtils.equals(rnVehicle.getCarId().toLowerCase(), currentCar.getPKID().toLowerCase()) || !TextUtils.equals(rnVehicle.getTid(), currentCar.getTID())) {
                                    //与当前车辆不同
                                    hasChange = true;
                                }
                                // backWay 3 is reported as a deletion even when the returned car
                                // is the default. Otherwise the action records whether the id or
                                // TID differed or only other fields did.
                                if (bean.getBackWay() == 3) {
                                    userAction = "delete_default_car";
                                } else {
                                    if (hasChange) {
                                        userAction = "change_default_car_tid";
                                    } else {
                                        userAction = "change_default_car_other";
                                    }
                                }
                            }
                            if (hasChange) {
                                carChanged = true;
                            }
                            // The list is reloaded whenever isEltaNo is set. The page is closed
                            // with a result only when hasChange is true. A returned car that is
                            // not the default leaves hasChange false, so it only refreshes.
                            loadUserVehicleData(hasChange);
                        }
                    }
                } catch (Exception e) {
                    // Parse or processing failures are reported and swallowed, so the page stays
                    // open unchanged.
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps a showing loading dialog from outliving the host activity.
        dismissLoadingDialog();
    }

    @Override
    public ViewGroup getContainerView() {
        return recyclerView;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // currentCar must be taken before anything can change the default, because every later
        // comparison uses it. Modules are registered and listed before the load starts, so the
        // response finds its modules in place.
        loadingDialog = DialogUtil2.createLoadingDialog(getActivity());
        //传入的当前车型
        currentCar = ModelsManager.getInstance().getDefaultCar();
        //读取路由参数
        readRouteParams();
        //注册组件类型
        registerModules();
        //绑定处理业务逻辑
        bindDataObservers();
        //加载接口数据并开始布局
        loadUserVehicleData(false);
    }
    /**
     * 根据内容高度设置浮层高度
     */
    private void updateContentHeight() {
        // Height is capped at 80% of the screen. With a 2000px screen, a 1800px content gets
        // 1600px and isFullHeight true, while 1200px keeps 1200px and false.
        if (contentHeight > ScreenUtil.screenHeight * 0.8) {
            quickSwitchLayout.getLayoutParams().height = (int) (ScreenUtil.screenHeight * 0.8);
            isFullHeight = true;
        } else {
            quickSwitchLayout.getLayoutParams().height = contentHeight;
            isFullHeight = false;
        }
        // The top bar module observes this flag to style itself for the capped or uncapped
        // overlay.
        getDataCenter().getLiveData(topBarContainerStyleKey, Boolean.class).postValue(isFullHeight);
    }

    /**
     * 隐藏弹窗
     */
    private void dismissLoadingDialog() {
        // Checking isShowing makes repeated dismiss calls harmless, since response, error and
        // onDestroy can each reach here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }


    /**
     * 构建模块列表，为注册组件到页面布局做准备
     */
    private ArrayList<ModuleConfig> buildModuleConfigs() {
        // Supplies the same four codes that registerModules binds to classes. The response later
        // supplies their content.
        ArrayList<ModuleConfig> configs = new ArrayList<>();
        configs.add(new ModuleConfig(topBarModuleCode, "3", 1));
        configs.add(new ModuleConfig(vehicleListModuleCode, "1", 2));
        configs.add(new ModuleConfig(bottomTipModuleCode, "2", 3));
        configs.add(new ModuleConfig(bottomButtonModuleCode, "4", 4));
        return configs;
    }

    /**
     * 加载用户车辆配置列表
     */
    private void loadUserVehicleData(boolean isDefaultEltaNo) {
        showLoadingDialog();
        //请求鲁班SDK接口
        HashMap<String, Object> params = new HashMap<>();
        // The request names the business channel and scene, the carLevel from the route (default
        // 5) and the source path, serialized as a JSON body.
        params.put("bizMarkType", DoubleEntryMapFactory.create("businessChannel", "commonChooseVehicle", "businessScene", "vehicleData"));

        HashMap<String, Object> vehicleAttr = new HashMap<>();
        vehicleAttr.put("carLevel", carLevel);
        params.put("vehicleQueryAttr", vehicleAttr);
        params.put("sourcePath", source);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
        //请求鲁班接口加载布局数据
        RetrofitManager.getInstance(9)
                .createService(JaldaTiaService.class)
                .getUserVehicleData(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(BaseObserverSchedulers.applySchedulers(activity))
                .subscribe(new BaseObserver<Response<ModuleConfigGroup>>() {
                    @Override
                    protected void onResponse(boolean isSuccess, Response<ModuleConfigGroup> response) {
                        // The activity is checked before touching the dialog or page, because the
                        // response can arrive after the host has been destroyed.
                        if (Util.isActivityDestroyed(getActivity())) {
                            KeyNodeReporter.report("鲁班接口成功返回时，Activity已被销毁", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
                            return;
                        }
                        dismissLoadingDialog();
                        // Unsuccessful or empty responses close the overlay, which still returns a
                        // result if a car change was already recorded.
                        if (isSuccess && response.getData() != null) {
                            ModuleConfigGroup dataBean = response.getData();
                            applyModuleConfigs(dataBean.getModuleInfos(), isDefaultEltaNo);
                        } else {
                            KeyNodeReporter.report("鲁班接口调用正常，但data为空", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
                            closePage();
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        // The base observer handles the error first. Then the page closes in the
                        // same way as an empty response.
                        super.onError(e);
                        if (Util.isActivityDestroyed(getActivity())) {
                            KeyNodeReporter.report("鲁班接口返回错误，Activity已被销毁", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
                            return;
                        }
                        dismissLoadingDialog();
                        KeyNodeReporter.report("鲁班接口失败", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
                        closePage();
                    }
                });
    }

    private void readRouteParams() {
        // Missing string arguments read as null. An absent carLevel falls back to 5, which drives
        // both the request and the editor rules in the set-default observer.
        redirectRouter = getDataCenter().getArguments().getString("redirectRouter");
        source = getDataCenter().getArguments().getString("source");
        carLevel = getDataCenter().getArguments().getInt("carLevel", 5);
    }

    /**
     * 注册各个模块的处理器
     */
    private void registerModules() {
        // Each code gets its module class. setModuleList then lays out the four configured modules
        // before any data arrives.
        registerModuleWithName(topBarModuleCode, SwitchVehicleTitleModule.class);
        registerModuleWithName(vehicleListModuleCode, SwitchVehicleListModule.class);
        registerModuleWithName(bottomButtonModuleCode, SwitchVehicleButtonModule.class);
        registerModuleWithName(bottomTipModuleCode, SwitchVehicleBottomTipModule.class);
        //启动页面
        setModuleList(buildModuleConfigs());
    }

    /**
     * 注册观察者，进行具体的业务处理
     */
    private void bindDataObservers() {

        // Fires when a car is chosen in the list. The choice sets the default directly or first
        // opens the complement page on the first missing field.
        getDataCenter().getOrCreateEvent(setDefaultCarEventKey, PriviRaDetailModel.class).observe(getLifecycleOwner(), new Observer<PriviRaDetailModel>() {
            @Override
            public void onChanged(PriviRaDetailModel mUserVehicle) {
                userAction = "switch_default_car";
                //该车在本地车辆中的位置，-1表示本地不存在
                // The index of the first missing model field (displacement 0, year 1, TID 2), -1 when complete: the complement page opens on that field.
                int localIndex = ModelsManager.getInstance().getMissingFieldIndex(mUserVehicle);
                //若是首页跳转进来的，一律走切换默认车型逻辑
                if (isHomeSource()){
                    setDefaultVehicle(mUserVehicle);
                }else{
                    if (localIndex != -1) {
                        // At carLevel 5 any missing field opens the editor. At carLevel 4 only
                        // displacement or year does, so a missing TID (index 2) sets the default
                        // directly, and any other level never opens the editor.
                        if (carLevel == 5) {
                            openCarEditorPage(mUserVehicle, localIndex);
                        } else if (carLevel == 4 && (localIndex == 0 || localIndex == 1)) {
                            openCarEditorPage(mUserVehicle, localIndex);
                        } else {
                            setDefaultVehicle(mUserVehicle);
                        }
                    } else {
                        setDefaultVehicle(mUserVehicle);
                    }
                }
                ElementTracker.trackClickElement("a1.b576.clickElement", "carProfile_quickSelectCar", "切换车",
                        getDataCenter().getPageUrl(), source);
            }
        });

        // Fires when the edit action is used on a car. The archive page opened here answers with
        // request code 10014.
        getDataCenter().getOrCreateEvent(editCarEventKey, PriviRaDetailModel.class).observe(getLifecycleOwner(), new Observer<PriviRaDetailModel>() {
            @Override
            public void onChanged(PriviRaDetailModel model) {
                // Fast repeated clicks, a destroyed activity and a null car are ignored, so at
                // most one archive page opens per tap.
                if (ClickUtil.isFastClick() || Util.isActivityDestroyed(activity) || model == null) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("carId", model.getPKID());
                String jump;
                // A car without a plate number or with an incomplete archive goes to
                // PerfectArchives under "carInfo". Otherwise it goes to WatchArchives under "car",
                // along with its three completion flags.
                if (TextUtils.isEmpty(model.getCarNumber()) || !VehicleLicenseHelper.isArchiveComplete(model)) {
                    bundle.putSerializable("carInfo", model);
                    jump = FilterRouterAtivityEnums.PerfectArchives.getFormat();
                } else {
                    bundle.putSerializable("car", model);
                    bundle.putBoolean("insureCompleted", model.isInsureCompleted());
                    bundle.putBoolean("drivingLicenseCompleted", model.isDrivingLicenseCompleted());
                    bundle.putBoolean("baseInfoCompleted", model.isBaseInfoCompleted());
                    jump = FilterRouterAtivityEnums.WatchArchives.getFormat();
                }
                RouterBuilder.build(jump)
                        .setExtras(bundle)
                        .setRequestCode(10014)
                        .navigate(activity);
                ElementTracker.trackClickElement("a1.b576.clickElement", "carProfile_quickSelectCar", "编辑",
                        getDataCenter().getPageUrl(), source);
            }
        });
    }

    /**
     * 编辑车辆
     */
    private void openCarEditorPage(PriviRaDetailModel bean, int saveLocal) {
        // saveLocal is the missing-field index from getMissingFieldIndex. Request code 10002
        // routes the result back to onActivityResult.
        ModelsManager.getInstance().complementCarWithItem(getActivity(),bean,source, carLevel,saveLocal,10002);

    }

    /**
     * 设置默认车型
     */
    private void setDefaultVehicle(PriviRaDetailModel mUserVehicle) {
        // Selecting the car that is already the default finishes at once, using the userAction the
        // caller set.
        if (mUserVehicle.isDefaultCar()) {
            //已经是默认车辆，不需要再设置
            finishWithResult();
        } else {
            AddOrUpdateCarDao addOrUpdateCarDao = new AddOrUpdateCarDao(activity);
            addOrUpdateCarDao.setDefaultCar(mUserVehicle, new cn.DorteMex.Activity.NewMaintenance.callback.DataCallback<Boolean>() {
                @Override
                public void onFailure(String error) {
                    // On failure userAction is cleared and the page stays open, so a later close
                    // reports "close".
                    userAction = "";
                    KeyNodeReporter.report("设置默认车失败", getDataCenter().getPageUrl(), "切车浮层");
                }

                @Override
                public void onSuccess(Boolean success) {
                    // Only a true result updates the car locally and finishes the page. A false
                    // result leaves the page open with no report.
                    if (success) {
                        // The flag is set before caching and saving so that the cache and local
                        // store record the car as the default.
                        mUserVehicle.setIsDefaultCar(true);
                        JaldaTiaUtil.cacheDefaultCarIfDefault(mUserVehicle, true);
                        new AddOrUpdateCarDao(activity).saveCar(mUserVehicle, false);
                        finishWithResult();
                    }
                }
            });
        }
    }

    /**
     * 更新落地页面相关参数配置
     *
     * @param moduleList        组件列表
     * @param isDefaultEltaNo 默认车辆是不是改变了
     */
    private void applyModuleConfigs(List<ModuleConfig> moduleList, boolean isDefaultEltaNo) {
        // A response with no modules closes the overlay instead of showing an empty page.
        if (moduleList == null || moduleList.isEmpty()) {
            KeyNodeReporter.report("鲁班接口配置数据为空", FilterRouterAtivityEnums.FastAddCarBrandActivity.getFormat(), "切车浮层");
            closePage();
            return;
        }
        /** 车辆布局高度相关参数 */
        VehicleListLuBanBean listLuBanBean = new VehicleListLuBanBean();
        // The count is reset and the bottom tip cleared before the loop, so a reload that drops
        // the tip module hides the old tip.
        vehicleCount = 0;
        getDataCenter().getLiveData(bottomTipDataKey, VehicleListLuBanBean.BottomTipInfo.class).postValue(null);
        // 弹窗基础高度22dp
        contentHeight = DensityUtil.dp2px(activity, 22f);
        for (ModuleConfig module : moduleList) {
            if (module == null) {
                continue;
            }
            // When a module has no content, the bean parsed for the previous module, or the
            // initial empty bean, is used for it.
            if (module.getContent() != null) {
                listLuBanBean = JsonUtil.fromJson(module.getContent().toString(), VehicleListLuBanBean.class);
            }
            if (listLuBanBean == null) {
                listLuBanBean = new VehicleListLuBanBean();
            }
            if ("vehicle_topBarModule".equals(module.getModuleCode())) {   //TopBar模块
                getDataCenter().getLiveData(topBarDataKey, VehicleListLuBanBean.TopBarInfo.class).postValue(listLuBanBean.getTopBarInfo());
                //顶部栏的高度
                contentHeight += DensityUtil.dp2px(activity, 52f);
            } else if ("vehicle_vehicleListModule".equals(module.getModuleCode())) {  //车辆列表模块 91dp * count
                if (listLuBanBean.getVehicleListInfo() != null && listLuBanBean.getVehicleListInfo().getVehicleInfos() != null) {
                    vehicleCount = listLuBanBean.getVehicleListInfo().getVehicleInfos().size();
                    contentHeight += DensityUtil.dp2px(activity, 91f) * vehicleCount;
                }
                // The list data is posted even when null, so the list module is always told about
                // the reload.
                getDataCenter().getLiveData(vehicleListDataKey, VehicleListLuBanBean.VehicleListInfo.class).postValue(listLuBanBean.getVehicleListInfo());
            } else if ("vehicle_bottomTipModule".equals(module.getModuleCode())) { //底部文字描述栏
                getDataCenter().getLiveData(bottomTipDataKey, VehicleListLuBanBean.BottomTipInfo.class).postValue(listLuBanBean.getBottomTipInfo());
                if (listLuBanBean.getBottomTipInfo() != null && !TextUtils.isEmpty(listLuBanBean.getBottomTipInfo().getDescription())) {
                    contentHeight += DensityUtil.dp2px(activity, 41f);
                }
            } else if (bottomButtonModuleCode.equals(module.getModuleCode())) { //底部按钮栏
                getDataCenter().getLiveData(bottomButtonDataKey, VehicleListLuBanBean.ButtonInfo.class).postValue(listLuBanBean.getBottomButtonInfo());
                if (listLuBanBean.getBottomButtonInfo() != null && listLuBanBean.getBottomButtonInfo().getButtonInfoTypes() != null &&
                        !listLuBanBean.getBottomButtonInfo().getButtonInfoTypes().isEmpty()) {
                    contentHeight += DensityUtil.dp2px(activity, 75f);
                }
            }
        }
        // The height is applied only after every module has added its share.
        updateContentHeight();
        if (isDefaultEltaNo) {
            //如果默认车辆改变了，需要回调给主页面，通知车辆改变
            finishWithResult();
        }
    }

    /**
     * 展示Loading对话框
     */
    private void showLoadingDialog() {
        // Checking isShowing keeps back-to-back loads from showing the dialog twice.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * 车型是否被改变（车型改变，需要在关闭界面返回）
     */
    public boolean carChanged = false;
    /**
     * Sent back as the "userAction" extra, with "close" used when it is null or empty.
     */
    public String userAction;
    /**
     * 数据返回原生
     */
    private void finishWithResult() {
        // With a redirect route, the default car is passed to that route and no result is set on
        // the activity. In both cases the activity finishes.
        if (!TextUtils.isEmpty(redirectRouter)) {//存在重定向路由时直接打开该页面
            Router2.openRouter(getActivity(), redirectRouter, ModelsManager.getInstance().getDefaultCar());
            KeyNodeReporter.report("回调时指定开启某页面redirectRouter=" + redirectRouter, getDataCenter().getPageUrl(), "切车浮层");
        } else {
            Intent intent = new Intent();
            // The returned car is whatever ModelsManager now holds as default, not the snapshot
            // from onCreate.
            intent.putExtra("car", ModelsManager.getInstance().getDefaultCar());
            intent.putExtra("userAction", TextUtils.isEmpty(userAction) ? "close" : userAction);
            JavaOnlyMap message = new JavaOnlyMap();
            // "rnVehicle" carries the bridge's synchronous answer to an empty message, alongside
            // the native car.
            intent.putExtra("rnVehicle", new CarInfoSyncBridge().syncCall(getActivity(), message));
            getActivity().setResult(Activity.RESULT_OK, intent);
        }
        getActivity().finish();
    }
}
