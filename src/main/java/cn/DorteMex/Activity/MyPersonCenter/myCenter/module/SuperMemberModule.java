/*
 * Shows the member-entrance block of the personal center as one SuperMemberCell inside a single
 * container, driven by CMS data and login state. initModule registers the cell types, builds the
 * container and observes the CMS entity stored under this module's key. Each entity with a new
 * hash is turned into a fresh cell that carries the deserialized item list. onResume compares the
 * current login state with the one seen last time, pushes the plus flag and asks the view model to
 * reload sign, background, member and entrance data. It refreshes the container only when that
 * state changed, and a sticky EventBus event can rerun the same resume logic.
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
import app.membercenter.MemberCenterRepository;
import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.SuperMemberCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.SuperMemberView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.vm.SuperMemberViewModel;
import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseMVVMModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.support.ClickService;

import com.google.gson.reflect.TypeToken;

import style.CellStyleFactory;

import org.greenrobot.eventbus.EventBus;

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import styles.PaddingStyles;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SuperMemberModule
        extends BaseMVVMModule<SuperMemberViewModel> {

    public static final String CELL_TYPE_BLACK_CARD = "BlackCardCell";

    private BaseContainer mMainContainer;

    /**
     * The cell most recently built by the CMS observer; onResume clears its one-off bind flag, and
     * it stays null until the first CMS data arrives.
     */
    private BaseCell mSuperMemberCell;
    /**
     * String form of the last applied CMS hash, used to skip rebuilding the cell when the same
     * data is delivered again.
     */
    private String mModuleDataHash;

    /**
     * Login state seen at the previous resume; the changed flag below starts true so the first
     * resume always counts as a change.
     */
    private boolean mLoginState;
    private boolean mLoginStateChanged = true;

    private PlaceListingExposeTracker moduleExpose;

    private ClickPlaceListingTracker clickModuleExpose;

    public SuperMemberModule(Context context, @NonNull ModuleBridge bridge,
            @NonNull ModuleConfig moduleConfig) {
        super(context, bridge, moduleConfig);
    }

    @Override
    public Class<SuperMemberViewModel> onBindViewModel() {
        return SuperMemberViewModel.class;
    }

    @Override
    public <T extends ViewModel> T onCreateViewModel(Class<T> modelClazz) {
        // Builds the view model only for SuperMemberViewModel or a subclass of it, wiring a
        // MemberCenterRepository and this page's data center; any other class gets null.
        if (SuperMemberViewModel.class.isAssignableFrom(modelClazz)) {
            return (T) new SuperMemberViewModel(getApplication(), new MemberCenterRepository(getApplication()), getDataCenter());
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
        // Unregisters from the default EventBus, which is what delivers netStatusChanged events to
        // this module.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        //每次 onResume 都把该属性重置为false
        if (mSuperMemberCell != null){
            mSuperMemberCell.setOneOffBind(false);
        }

        boolean isUserLoggedIn = UserUtil.getInstance().isLoggedIn();


        // Same as mLoginState != isUserLoggedIn, since the negation binds before ==: stored false
        // and now true gives !false == true, so an update; stored true and now true gives false ==
        // true, so none.
        boolean shouldUpdate =
                mLoginStateChanged || !mLoginState == isUserLoggedIn;
        mLoginState = isUserLoggedIn;
        if (shouldUpdate) {
            if (isUserLoggedIn) {
                // Publishes the result of MyCenterUtil.isUserLoggedIn() as the plus flag, once per
                // login change while logged in.
                setLiveData("SuperMemberViewModel_isPlus", Boolean.class, MyCenterUtil.isUserLoggedIn());
                //获取用户中心的签到信息
                mViewModel.getSign();
            }
            mLoginStateChanged = false;
        }

        if (isUserLoggedIn) {
            // Unlike the block above, this runs on every logged-in resume, but it can only set the
            // flag to true, never back to false.
            if (MyCenterUtil.isUserLoggedIn()) {
                setLiveData("SuperMemberViewModel_isPlus", Boolean.class, true);
            }
            //黑卡背景图
            mViewModel.getBgImg();
            mViewModel.getMemberInfo();
        }

        //刷新会员入口信息
        mViewModel.getMemberEntranceInfo();

        // The container is refreshed only on a login change; otherwise only the view model
        // requests above run.
        if (shouldUpdate) {
            updateContainer(mMainContainer);
        }
    }

    /**
     * 超级会员入口的CMSList
     * @param jsonArray json
     * @return List<CmsItemsInfo>
     */
    public List<CmsItemsInfo> resetItemList(JsonArray jsonArray){
        // Starts as an empty list so a parse failure returns an empty list rather than null.
        List<CmsItemsInfo> cmsItemsInfoList = new ArrayList<>();
        try {
            Type type = new TypeToken<List<CmsItemsInfo>>() {}.getType();
            cmsItemsInfoList = new Gson().fromJson(jsonArray, type);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            e.printStackTrace();
        }
        return cmsItemsInfoList;
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        setJsonDataParserParamKey(new CmsDataParser());
        //-----------------注册 ViewType------------------
        //超级会员
        cellRegistry
                .registerCellType("SuperMemberCell", SuperMemberCell.class,
                        SuperMemberView.class);


        //黑卡
        cellRegistry
                .registerCellType(CELL_TYPE_BLACK_CARD, BaseCMSCell.class, View.class);

        //曝光
        moduleExpose = new PlaceListingExposeTracker(this);
        // The request id is filled in later, each time CMS data arrives.
        clickModuleExpose = new ClickPlaceListingTracker(this.getDataCenter().getPageUrl(), null);


        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder(
                "container-single", this, "1");
        // Zero margins here; a container rebuilt in the observer takes its bottom margin from the
        // CMS entity instead.
        BackgroundStyle.DefaultStyleBuilder styleBuilder = PaddingStyles.margin(0, 0, 0, 0);
        containerBuilder.setStyle(CellStyleFactory.commonStyle(styleBuilder, styleBuilder));
        mMainContainer = containerBuilder.build();

        addContainer(mMainContainer, true);


        // Fires whenever the CMS entity stored under this module's key changes; a null entity only
        // updates the click tracker's request id.
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, new Observer<CMSModuleEntity>() {
            @Override
            public void onChanged(CMSModuleEntity cmsModuleEntity) {
                clickModuleExpose.setRequestId(getDataCenter().getRequestId());

                if (cmsModuleEntity == null) {
                    return;
                }
                String hashCode = cmsModuleEntity.getHashCode();
                // Track id, bottom margin and the parsed item list are computed before the hash
                // check, so the track id is updated even when the data turns out unchanged.
                moduleExpose.setTrackId(cmsModuleEntity.getTrackId());
                int bottomMargin = TextUtil.parseIntegerSafe(cmsModuleEntity.getBottomMargin());
                List<CmsItemsInfo> cmsItemsInfoList = resetItemList(cmsModuleEntity.getItems());
                // Appending an empty string turns a null hash into the text "null"; e.g. a first
                // entity with hash 42 compares "42" against null and goes on, and a second
                // delivery with 42 returns here.
                if (TextUtils.equals(hashCode + "", mModuleDataHash)) {
                    return;
                }
                mModuleDataHash = hashCode + "";
                // Builds the container here if it is missing, this time with the entity's bottom
                // margin.
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder(
                            "container-single", SuperMemberModule.this, "1");
                    BackgroundStyle.DefaultStyleBuilder styleBuilder =
                            PaddingStyles.margin(0, 0, 0, bottomMargin);
                    containerBuilder.setStyle(CellStyleFactory.commonStyle(styleBuilder, styleBuilder));
                    mMainContainer = containerBuilder.build();
                    addContainer(mMainContainer, true);
                }

                // The JSON holds only the parser's cell-type key set to SuperMemberCell, so the
                // parser creates a cell of that registered type with no other data.
                JsonObject json = new JsonObject();
                json.addProperty(getJsonDataParserParamKey().getCellType(), "SuperMemberCell");
                BaseCell baseCell = parseCellFromJson(json, null, true);
                if (baseCell instanceof SuperMemberCell) {
                    SuperMemberCell cell = (SuperMemberCell) baseCell;
                    // The black card background is cleared; only the CMS item list is carried into
                    // the cell.
                    cell.setBlackCardBgImg(null);
                    cell.setSuperMemberCmsList(cmsItemsInfoList);
                }
                mSuperMemberCell = baseCell;
                // The container's cells are replaced by this single new cell.
                mMainContainer.updateCells(Collections.singletonList(baseCell));
            }
        });


        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int type) {
                // Taps on cells without a click URL are ignored.
                if (!TextUtils.isEmpty(baseCell.getClickUrl())) {
                    AppRouter.openUrl(getActivity(), baseCell.getClickUrl());
                }

            }
        });

    }


    /**
     * Sticky, so the last posted TypedLabel is also delivered on registration; it runs on the main
     * thread because it re-enters onResume.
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
