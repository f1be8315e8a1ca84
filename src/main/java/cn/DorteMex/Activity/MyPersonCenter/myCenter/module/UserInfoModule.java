/*
 * Builds the user-info block at the top of the personal center as one UserInfoCell whose children
 * come from several CMS modules. initModule registers the info cell and three CMS child cell
 * types, creates a single container with a bottom margin of 8, and attaches click, click-exposure
 * and exposure tracking. The observer on this module's key walks a list of CMS entities and turns
 * modules of type 25, 26 and 32 into child cells. It rebuilds the info cell only when the combined
 * hash of those modules changes. onResume updates the plus flag on login changes, reloads grade,
 * plus, background, member and user data while logged in, and refreshes the container on every
 * resume.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import app.model.TypedLabel;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;
import app.membercenter.PersonalCenterRepository;
import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.UserInfoCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.UserInfoView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.UserInfoViewModel;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.router.AppRouter;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.support.ClickService;

import style.CellStyleFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import styles.PaddingStyles;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserInfoModule
        extends
        BaseMVVMModule<cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.UserInfoViewModel> {

    /**
     * Cell type names for the CMS children; each is registered with BaseCMSCell and a plain View
     * and passed to parseCellListFromJson for the matching module.
     */
    public static final String CELL_TYPE_TOP_CONFIG = "TopConfigCell";
    public static final String CELL_TYPE_BLACK_CARD = "BlackCardCell";
    public static final String CELL_TYPE_BEAUTY_WEATHER = "BeautyWeatherCell";

    private BaseContainer mMainContainer;

    /**
     * The info cell built from the last accepted CMS list; null until one arrives.
     */
    private BaseCell mUserInfoCell;
    /**
     * Concatenated hashes of the modules used for the last build.
     */
    private String mModuleDataHash;

    /**
     * Login state from the previous resume; the changed flag starts true so the first resume is
     * treated as a change.
     */
    private boolean mLoginState;
    private boolean mLoginStateChanged = true;

    private PlaceListingExposeTracker moduleExpose;

    private ClickPlaceListingTracker clickModuleExpose;

    public UserInfoModule(Context context, @NonNull  ModuleBridge bridge,
            @NonNull ModuleConfig moduleConfig) {
        super(context, bridge, moduleConfig);
    }

    @Override
    public Class<cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.UserInfoViewModel> onBindViewModel() {
        return cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.UserInfoViewModel.class;
    }

    @Override
    public <T extends ViewModel> T onCreateViewModel(Class<T> modelClazz) {
        // Only UserInfoViewModel or its subclasses are built, with a PersonalCenterRepository and
        // this page's data center; other classes get null.
        if (UserInfoViewModel.class.isAssignableFrom(modelClazz)) {
            return (T) new UserInfoViewModel(getApplication(), new PersonalCenterRepository(getApplication()), getDataCenter());
        }
        return null;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        ObjectRegistrar.registerIfAbsent(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次 onResume 都把该属性重置为false
        if (mUserInfoCell != null){
            mUserInfoCell.setOneOffBind(false);
        }

        boolean isUserLoggedIn = UserUtil.getInstance().isLoggedIn();


        // True on the first resume and whenever the login state has flipped since the last one.
        boolean shouldTransform =
                mLoginStateChanged || mLoginState != isUserLoggedIn;
        mLoginState = isUserLoggedIn;
        if (shouldTransform) {
            if (isUserLoggedIn) {
                // Here the plus flag comes from MyCenterUtil.isSuperMember(), so it may be set to
                // false; further down it is only ever set to true.
                setLiveData("UserInfoViewModel_isPlus", Boolean.class, MyCenterUtil.isSuperMember());
                //获取用户中心的签到信息
                mViewModel.getSign();
            }
            mLoginStateChanged = false;
        }

        // && binds tighter than ||, so this reads isPermissionGranted || isFirstRun || (tabIndex
        // == 2 && isUserLoggedIn); e.g. a first run with the user logged out still reaches the
        // assignment, while tab 2 needs a logged-in user.
        if (AppState.isPermissionGranted || AppState.isFirstRun ||
                AppState.tabIndex == 2 && isUserLoggedIn) {
            AppState.isPermissionGranted = false;
        }

        if (isUserLoggedIn) {
            // Set on every resume of a plus member, not only when the login state changes.
            if (MyCenterUtil.isSuperMember()) {
                setLiveData("UserInfoViewModel_isPlus", Boolean.class, true);
            }
            //获取用户中心的等级
            mViewModel.getPersonCenterGradeInfo();
            //PLUS信息
            mViewModel.getPlusInfo();
            //黑卡背景图
            mViewModel.getBgImg();
            mViewModel.getMemberInfo();
            //获取当前用户信息
            mViewModel.getCurrentUserInfo();
        }

        //刷新会员入口信息
        mViewModel.getMemberEntranceInfo();

        // Unlike the login-dependent work above, the container is refreshed on every resume.
        updateContainer(mMainContainer);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        setJsonDataParserParamKey(new CmsDataParser());
        //-----------------注册 ViewType------------------
        //会员信息
        cellRegistry
                .registerCellType("UserInfoCell", UserInfoCell.class,
                        UserInfoView.class);



        //顶部配置
        cellRegistry
                .registerCellType(CELL_TYPE_TOP_CONFIG, BaseCMSCell.class, View.class);


        //黑卡
        cellRegistry
                .registerCellType(CELL_TYPE_BLACK_CARD, BaseCMSCell.class, View.class);

        //美容天气
        cellRegistry
                .registerCellType(CELL_TYPE_BEAUTY_WEATHER, BaseCMSCell.class, View.class);

        //曝光
        moduleExpose = new PlaceListingExposeTracker(this);
        // The request id is set each time the CMS list arrives; this tracker gets its track id
        // from the type 26 module.
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageUrl(), null);

        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder(
                "container-single", this, "1");
        // Bottom margin of 8, the same value used if the observer has to rebuild the container.
        BackgroundStyle.DefaultStyleBuilder styleBuilder = PaddingStyles.margin(0, 0, 0, 8);
        containerBuilder.setStyle(CellStyleFactory.commonStyle(styleBuilder, styleBuilder));
        mMainContainer = containerBuilder.build();

        addContainer(mMainContainer, true);


        // The value under this module's key is a raw List; entries that are not CMSModuleEntity,
        // or whose type id is not 25, 26 or 32, are skipped.
        observeLiveData(mModuleConfig.getModuleKey(), List.class, new Observer<List>() {
            @Override
            public void onChanged(List list) {

                clickModuleExpose.setRequestId(getDataCenter().getRequestId());
                ArrayList<BaseCell> baseCellArrayList = new ArrayList<>();
                // Collects each used module's hash in list order, e.g. type 25 with hash 7 then
                // type 26 with hash 9 gives "79"; the same modules in another order give a
                // different key and force a rebuild.
                StringBuilder sb = new StringBuilder();
                // Stays null unless a type 26 module is present; with several, the background of
                // the last one wins.
                String blackBgImg = null;
                if (list != null && list.size() > 0) {
                    for (Object object : list) {
                        if (object instanceof CMSModuleEntity) {

                            CMSModuleEntity cmsModuleEntity = (CMSModuleEntity) object;
                            if (cmsModuleEntity.getModuleTypeId() == 25) {
                                sb.append(cmsModuleEntity.getHashCode());
                                // The exposure tracker's track id comes from the type 25 module,
                                // the click tracker's from type 26.
                                moduleExpose.setTrackId(cmsModuleEntity.getTrackId());
                                //顶部banner
                                baseCellArrayList.addAll(parseCellListFromJson(cmsModuleEntity.getItems(),
                                        CELL_TYPE_TOP_CONFIG));
                            } else if (cmsModuleEntity.getModuleTypeId() == 26) {
                                sb.append(cmsModuleEntity.getHashCode());
                                blackBgImg = cmsModuleEntity.getBgImgUrl();
                                clickModuleExpose.setTrackId(cmsModuleEntity.getTrackId());
                                //黑卡
                                baseCellArrayList.addAll(parseCellListFromJson(cmsModuleEntity.getItems(),
                                        CELL_TYPE_BLACK_CARD));

                            }else if (cmsModuleEntity.getModuleTypeId() == 32){
                                //美容天气的引流信息
                                sb.append(cmsModuleEntity.getHashCode());
                                baseCellArrayList.addAll(parseCellListFromJson(cmsModuleEntity.getItems(),
                                        CELL_TYPE_BEAUTY_WEATHER));
                            }
                        }
                    }
                }

                // A null or empty list yields an empty key: the first time it differs from the
                // initial null and builds an info cell with no children, and later deliveries
                // return here.
                if (TextUtils.equals(sb.toString(), mModuleDataHash)) {
                    return;
                }
                mModuleDataHash = sb.toString();
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder(
                            "container-single", UserInfoModule.this, "1");
                    BackgroundStyle.DefaultStyleBuilder styleBuilder =
                            PaddingStyles.margin(0, 0, 0, 8);
                    containerBuilder.setStyle(CellStyleFactory.commonStyle(styleBuilder, styleBuilder));
                    mMainContainer = containerBuilder.build();
                    addContainer(mMainContainer, true);
                }

                // A JSON object holding only the cell-type key set to UserInfoCell makes the
                // parser create the registered info cell, which then receives every parsed child.
                JsonObject json = new JsonObject();
                json.addProperty(getJsonDataParserParamKey().getCellType(), "UserInfoCell");
                BaseCell infoCell = parseCellFromJson(json, null, true);
                infoCell.setChildCellList(baseCellArrayList);

                if (infoCell instanceof UserInfoCell) {
                    UserInfoCell cell = (UserInfoCell) infoCell;
                    // Passes the type 26 background URL, or null when that module was absent.
                    cell.setBlackCardBgImg(blackBgImg);
                }

                mUserInfoCell = infoCell;
                // Replaces the container's content with just the info cell; the children render
                // through it.
                mMainContainer.updateCells(Collections.singletonList(mUserInfoCell));
            }
        });


        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int type) {
                if (!TextUtils.isEmpty(baseCell.getClickUrl())) {
                    // Taps on cells without a click URL do nothing.
                    AppRouter.openUrl(getActivity(), baseCell.getClickUrl());
                }

            }
        });

        // Click exposure uses the tracker whose request and track ids the observer keeps current;
        // the exposure tracker also gets the page instance id from the page arguments.
        addClickExposeSupport(clickModuleExpose);
        moduleExpose.setPageInstanceId(getDataCenter().getArguments().getString("pageInstanceId"));
        addExposeSupport(moduleExpose);

    }


    /**
     * Sticky main-thread subscription: the last posted TypedLabel is also delivered on
     * registration, and a basic-type event reruns onResume, including its unconditional container
     * refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel event) {
        if (event == null) {
            return;
        }
        if (event.isBasicType()) {
            //网络环境的改变，重新加载
            onResume();
        }
    }
}
