/*
 * Shows the personal-center user-info header as one wrapper cell whose children come from CMS
 * module data. initModule registers cell types, builds a single container and subscribes to the
 * module's LiveData list; each new list is filtered to entities with type id 149 and deduplicated
 * by hash, then the container is refilled with one user-info cell. onResume decides from login
 * state and AppState flags which view-model requests to issue and whether to refresh the
 * container. A sticky main-thread EventBus label can rerun that resume path.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;

import com.dortemex.ui.component.binding.CellRegistry;
import org.greenrobot.eventbus.EventBus;
import styles.PaddingStyles;
import app.model.TypedLabel;
import cn.DorteMex.Activity.cms.base.CmsDataParser;
import com.google.gson.reflect.TypeToken;
import style.CellStyleFactory;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.UserInfoCellNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.UserInfoViewNew;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.UserInfoViewModelNew;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.router.AppRouter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.membercenter.PersonalCenterRepository;

public class UserInfoModuleNew extends BaseMVVMModule<UserInfoViewModelNew> {
    /**
     * Starts true so the first onResume is always treated as a login change; it is set back to
     * false once that pass has run.
     */
    private boolean mLoginStateChanged = true;
    /**
     * Login state seen at the previous onResume, compared with the current one to detect a switch.
     */
    private boolean mLoginState;
    public static final String CELL_TYPE_TOP_CONFIG = "TopConfigCell";
    public static final String CELL_TYPE_BLACK_CARD = "BlackCardCell";
    public static final String CELL_TYPE_BEAUTY_WEATHER = "BeautyWeatherCell";

    private BaseContainer mMainContainer;
    /**
     * Wrapper cell from the latest data build, kept so onResume can reset its one-off-bind flag.
     */
    private BaseCell mUserInfoCell;

    private PlaceListingExposeTracker moduleExpose; // 坑位曝光上报
    private ClickPlaceListingTracker clickModuleExpose; // 坑位点击上报

    /**
     * Concatenated hashes of the matching entities from the last build; an emission with the same
     * concatenation is ignored.
     */
    private String mModuleDataHash; // module数据缓存

    public UserInfoModuleNew(Context context, @NonNull ModuleBridge listener, @NonNull ModuleConfig config) {
        super(context, listener, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        // Must run before the observer below, which reads its cell-type key to build the wrapper
        // cell's JSON.
        setJsonDataParserParamKey(new CmsDataParser());
        registry.registerCellType("UserInfoCellNew", UserInfoCellNew.class, UserInfoViewNew.class);
        registry.registerCellType(CELL_TYPE_TOP_CONFIG, BaseCMSCell.class, View.class);
        registry.registerCellType(CELL_TYPE_BLACK_CARD, BaseCMSCell.class, View.class);
        registry.registerCellType(CELL_TYPE_BEAUTY_WEATHER, BaseCMSCell.class, View.class);

        moduleExpose = new PlaceListingExposeTracker(this);
        // Built without a request id; the observer sets the current one on each emission.
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageInfo(), null);

        BaseContainer.ContainerBuilder containerBuilder =
                new BaseContainer.ContainerBuilder("container-single", this, "1");
        BackgroundStyle.DefaultStyleBuilder insets = PaddingStyles.margin(0, 0, 0, 0);
        containerBuilder.container.style = CellStyleFactory.create(insets, insets);
        mMainContainer = containerBuilder.build();
        addContainer(mMainContainer, true);

        // Runs on every list emitted for this module's key; items that are not CMSModuleEntity are
        // skipped.
        observeLiveData(mModuleConfig.getModuleKey(), List.class, new Observer<List>() {
            @Override
            public void onChanged(List list) {
                clickModuleExpose.setRequestId(getDataCenter().getRequestId());

                ArrayList<BaseCell> cellList = new ArrayList<>();
                List<CmsItemsInfo> itemsAll = null;
                StringBuilder hashCode = new StringBuilder();
                if (list != null && list.size() > 0) {
                    for (Object item : list) {
                        if (item instanceof CMSModuleEntity) {
                            CMSModuleEntity moduleEntity = (CMSModuleEntity) item;
                            // Cells from every matching entity accumulate in cellList, but
                            // itemsAll keeps only the last matching entity's parsed items.
                            if (moduleEntity.getModuleTypeId() == 149) { // 149 模块类型id
                                hashCode.append(moduleEntity.getHashCode());
                                moduleExpose.setTrackId(moduleEntity.getTrackId());
                                cellList.addAll(parseCellListFromJson(moduleEntity.getItems(), CELL_TYPE_TOP_CONFIG));
                                itemsAll = resetItemList(moduleEntity.getItems());
                            }
                        }
                    }
                }

                // Compares against the previous build; e.g. two emissions whose matching entities
                // report the same hashes in the same order rebuild nothing the second time.
                if (TextUtils.equals(hashCode.toString(), mModuleDataHash)) return;
                mModuleDataHash = hashCode.toString();
                // Recreates the container with the same builder and zero margins as initModule if
                // the reference is missing.
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder builder =
                            new BaseContainer.ContainerBuilder("container-single", UserInfoModuleNew.this, "1");
                    BackgroundStyle.DefaultStyleBuilder containerInsets = PaddingStyles.margin(0, 0, 0, 0);
                    builder.container.style = CellStyleFactory.create(containerInsets, containerInsets);
                    mMainContainer = builder.build();
                    addContainer(mMainContainer, true);
                }
                JsonObject userInfoCellObj = new JsonObject();
                userInfoCellObj.addProperty(getJsonDataParserParamKey().getCellType(), "UserInfoCellNew");
                // Builds the wrapper cell from a JSON object holding only its type, then attaches
                // the CMS cells as children.
                BaseCell userInfoCell = parseCellFromJson(userInfoCellObj, null, true);
                userInfoCell.setChildCellList(cellList);
                // Clears the black-card background image and hands over the raw CMS item list;
                // these are applied only if the parser returned the registered UserInfoCellNew
                // class.
                if (userInfoCell instanceof UserInfoCellNew) { // 清空黑卡背景图并设置CMS列表
                    ((UserInfoCellNew) userInfoCell).setBlackCardBgImg(null);
                    ((UserInfoCellNew) userInfoCell).setUserInfoCmsList(itemsAll);
                }
                mUserInfoCell = userInfoCell;
                // Replaces the container contents with exactly one cell, the wrapper.
                mMainContainer.setCells(Collections.singletonList(userInfoCell));
            }
        });
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Cells without a click URL do nothing when tapped.
                if (!TextUtils.isEmpty(cell.getClickUrl())) {
                    AppRouter.openUrl(getActivity(), cell.getClickUrl());
                }
            }
        });
        addClickExposeSupport(clickModuleExpose); // 点击曝光上报
        moduleExpose.setPageInstanceId(getDataCenter().getExtra("pageInstanceId"));
        addExposeSupport(moduleExpose); // 曝光上报
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel label) {
        // Only labels whose isBasicType is true trigger the resume logic, which re-evaluates login
        // and reissues the data requests.
        if (label == null) return;
        if (label.isBasicType()) {
            onResume();
        }
    }

    @Override
    public Class<UserInfoViewModelNew> onBindViewModel() {
        return UserInfoViewModelNew.class;
    }

    @Override
    public <T extends ViewModel> T onCreateViewModel(Class<T> clazz) {
        // Any other requested class gets null.
        if (UserInfoViewModelNew.class.isAssignableFrom(clazz)) {
            //noinspection unchecked
            return (T) new UserInfoViewModelNew(getApplication(),
                    new PersonalCenterRepository(getApplication()),
                    getDataCenter());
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
        // Detaches from the default EventBus so sticky labels stop reaching netStatusChanged after
        // destruction.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mUserInfoCell != null) {
            // Cleared on every resume, before any container update below.
            mUserInfoCell.setOneOffBind(false);
        }

        boolean isLoggedIn = UserUtil.getInstance().isLoggedIn();
        boolean loginStateChanged = mLoginStateChanged;
        // Example: logged out at the last resume and logged in now gives true, so the plus flag
        // and sign-in info are loaded below and the container is updated.
        if (!loginStateChanged) loginStateChanged = (mLoginState != isLoggedIn);
        mLoginState = isLoggedIn;

        if (loginStateChanged) {
            // On a switch to logged out, no requests are made here; only the flag is reset and the
            // container refreshed.
            if (isLoggedIn) {
                //是否是plus会员
                setLiveData("UserInfoViewModel_isPlus", Boolean.class, MyCenterUtil.isSuperMember());
                //加载签到信息
                mViewModel.getSign();
            }
            mLoginStateChanged = false;
        }

        //权限有没改变过
        boolean hasPermissionChanged = AppState.isPermissionGranted
                //是否第一次运行
                || AppState.isFirstRun
                //当前tab为2且已登录
                || (AppState.tabIndex == 2 && isLoggedIn);
        // Consumes the permission flag so it triggers one refresh; the first-run and tab-2
        // conditions are not cleared and keep this true on later resumes while they hold.
        if (hasPermissionChanged) AppState.isPermissionGranted = false;

        //获取用户相关信息的代码
        if (isLoggedIn) {
            // The plus flag is only ever set to true here; clearing it is left to the login-change
            // branch above.
            if (MyCenterUtil.isSuperMember()) {
                setLiveData("UserInfoViewModel_isPlus", Boolean.class, true);
            }
            //个人中心等级信息
            mViewModel.getPersonCenterGradeInfo();
            //Plus信息
            mViewModel.getPlusInfo();
            //背景图
            mViewModel.getBgImg();
            //当前用户信息
            mViewModel.getCurrentUserInfo();
        }

        // Refreshes the container only after a login switch or one of the flag conditions, not on
        // every resume.
        if (loginStateChanged || hasPermissionChanged) {
            //通知复用的数据，更新处理
            updateContainer(mMainContainer);
        }

    }

    /**
     * Converts a CMS item array into typed entries with Gson; on any exception the error is
     * reported and the empty list created at the start is returned instead.
     */
    public List<CmsItemsInfo> resetItemList(JsonArray jsonArray) {
        List<CmsItemsInfo> itemList = new ArrayList<>();
        try {
            Type beanType = new TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            itemList = new Gson().fromJson(jsonArray, beanType);

        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return itemList;
    }
}
