/*
 * Builds a "my center" forum section from three containers: a main single container holding one
 * ForumCell, a title container, and an auto-scrolling banner container for content cards. CMS data
 * arrives as live data under the module key, and a change whose hash matches the previous one is
 * skipped; otherwise the main container is created or restyled and refilled. onResume runs after
 * the first CMS render, on resume and on sticky network events, and it checks login and the
 * current car before requesting Q&A info. The response is published under QA_INFO or
 * QA_INFO_BANNER depending on its group code, and the banner observer fills the title and banner
 * containers from it. Clicks and exposures are reported through trackers and EventTracker JSON
 * payloads.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.viewpager.widget.ViewPager;

import app.model.TypedLabel;

import cn.DorteMex.Activity.Base.BaseActivity;
import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ContentCardsBannerCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ContentCardsTitleCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ForumCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.ContentCardsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ContentCardsBannerView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ContentCardsTitleView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.ForumView;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.annotation.KeepNotProguard;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.ObjectRegistrar;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.TrackUtil;
import cn.DorteMex.util.router.AppRouter;

import com.dortemex.ui.component.binding.CellRegistry;

import com.dortemex.ui.component.json.CustomCellDataParser;

import app.ui.layout.BannerGroup;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;

import app.router3.Router2;

import listeners.OnItemClickListener;

import style.BackgroundBuilder;
import style.CellStyleFactory;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;
import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.MyCenterService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import style.ContainerStyler;

/**
 * 论坛模块
 */
public class ForumModule extends BaseModule {

    /**
     * Click-listing tracker built in initModule from the page URL. Each CMS change gives it the
     * current request id and the module's trackId, and initModule registers it through
     * addClickExposeSupport.
     */
    private ClickPlaceListingTracker clickModuleExpose;

    /**
     * Index of the banner page currently shown. It is -1 until banner data arrives or a Q&A
     * request resets it to 0. sensorData reports it as itemIndex, and onPageSelected uses it to
     * avoid reporting the same page twice.
     */
    private int currentPosition = -1;
    /**
     * Taken from QaInfo only when circle info is present. The title cell's "more" click navigates
     * to it and does nothing while it is empty.
     */
    private String moreContentAppJumpUrl;
    /**
     * 配置 Container 主样式的标识。
     */
    private BaseContainer mMainContainer;
    /**
     * 模块的标题。
     */
    private BaseContainer titleContainer;
    /**
     * 模块的Banner。
     */
    private BaseContainer mBannerContainer;

    /**
     * 判断登录
     */
    private boolean mLoginState;
    /**
     * 判断登录状态是否更改
     */
    private boolean mLoginStateChanged = true;
    /**
     * 模块刷新的标识。
     */
    private String mModuleDataHash;
    /** 爱车问答模块数据 key */
    public static final String QA_INFO = "ForumModule_QAInfo";
    /** 爱车问答 Banner 模块数据 key */
    public static final String QA_INFO_BANNER = "ForumModule_QAInfo_banner";
    private static final String TAG = "ForumModule";

    /**
     * 是否加载过爱车问答的数据
     */
    private boolean hasLoadedQa = false;

    public ForumModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    /**
     *  注册 cell 以及 view。
     * @param cellRegistry cell 注册器
     */
    @Override
    public void initModule(CellRegistry cellRegistry) {
        // These type names must match the strings later passed to parseCellListFromJson,
        // parseCellFromJson and parseCellFromT, or those cells cannot be built.
        cellRegistry.registerCellType("ForumCell", ForumCell.class, ForumView.class);
        cellRegistry.registerCellType("ContentCardsTitleCell", ContentCardsTitleCell.class, ContentCardsTitleView.class);
        cellRegistry.registerCellType("ContentCardsBannerCell", ContentCardsBannerCell.class, ContentCardsBannerView.class);
        // The moduleExpose field is declared further down. It is created here, and it gets its
        // trackId on each CMS change and its pageInstanceId just before addExposeSupport at the
        // end of this method.
        moduleExpose = new PlaceListingExposeTracker(this);
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageUrl(), null);
        // The title and banner containers are built only when null, so a repeated initModule keeps
        // the existing instances. They are added to the module only later, on the first CMS
        // change.
        if (titleContainer == null) {
            BaseContainer.ContainerBuilder titleBuilder = new BaseContainer.ContainerBuilder("container-single", this, "2");
            BackgroundStyle.DefaultStyleBuilder titleStyleDefBuilder = BackgroundBuilder.withColor("#FFFFFF").margin(0, 0, 0, 0);
            titleBuilder.setStyle(CellStyleFactory.create(titleStyleDefBuilder, titleStyleDefBuilder));
            titleContainer = titleBuilder.build();
        }
        if (mBannerContainer == null) {
            BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-banner", this, "3");
            // 默认样式
            BannerGroup.BannerStyle.BannerStyleBuilder bannerStyleBuilder = new BannerGroup.BannerStyle.BannerStyleBuilder();
            // Banner defaults are an item ratio of 0.9, auto-scroll with an interval of 8000, and
            // looping pages. A white background, zero margin and zero radius are applied below.
            bannerStyleBuilder.itemRatio = 0.9f;
            bannerStyleBuilder.autoScroll = true;
            bannerStyleBuilder.scrollInterval = 8000;
            bannerStyleBuilder.loop = true;
            // The chained color, margin and radius calls are cast back to BannerStyleBuilder
            // before the builder is wrapped in a BannerStyle.
            BannerGroup.BannerStyle.BannerStyleBuilder styledBuilder = (BannerGroup.BannerStyle.BannerStyleBuilder) bannerStyleBuilder
                    .color("#FFFFFF")
                    .margin(0, 0, 0, 0)
                    .radius(0, 0, 0, 0);
            BannerGroup.BannerStyle style = new BannerGroup.BannerStyle(styledBuilder);
            builder.setStyle(style);
            mBannerContainer = builder.build();
        }
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, new Observer<CMSModuleEntity>() {
            @Override
            public void onChanged(final CMSModuleEntity cmsModuleEntity) {
                // The request id is refreshed on every change, including the ones that return
                // early below because the hash is unchanged.
                clickModuleExpose.setRequestId(getDataCenter().getRequestId());
                final ArrayList<BaseCell> list = new ArrayList<>();
                int bottomMargin = 0;
                List<CmsItemsInfo> carCmsList = null;
                if (cmsModuleEntity != null) {
                    //数据未变化，跳过
                    if (TextUtils.equals(cmsModuleEntity.getHashCode(), mModuleDataHash)) {
                        return;
                    } else {
                        mModuleDataHash = cmsModuleEntity.getHashCode();
                    }
                    // The bottom margin from CMS applies only to the main container's style,
                    // either at creation or in the restyle branch below.
                    bottomMargin=TextUtil.parseIntegerSafe(cmsModuleEntity.getBottomMargin());
                    //设置埋点 trackId
                    moduleExpose.setTrackId(cmsModuleEntity.getTrackId());
                    clickModuleExpose.setTrackId(cmsModuleEntity.getTrackId());
                    // Only module type 153 yields child ForumCells. For other types the child list
                    // stays empty, but carCmsList is still parsed from the same items.
                    if (cmsModuleEntity.getModuleTypeId() == 153) {
                        list.addAll(parseCellListFromJson(cmsModuleEntity.getItems(), "ForumCell"));
                    }
                    carCmsList = resetItemList(cmsModuleEntity.getItems());
                } else {
                    // A null entity clears the stored hash, so the next entity with a non-null
                    // hash is rendered even if it repeats an earlier one.
                    mModuleDataHash = null;
                }
                // The first change creates the main container and adds all three containers in the
                // order main, title, banner. Until then none of them is added, and onResume
                // returns early.
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-single", ForumModule.this, "1");
                    BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.withColor("#ffffff")
                            .setBorderWidth(0)
                            .margin(0, 0, 0, bottomMargin);
                    builder.setStyle(CellStyleFactory.create(styleBuilder, styleBuilder));
                    mMainContainer = builder.build();
                    addContainer(mMainContainer, true);
                    addContainer(titleContainer, true);
                    addContainer(mBannerContainer,true);
                } else {
                    // Later changes keep the same main container and only reapply its style, so a
                    // new bottom margin takes effect.
                    BackgroundStyle.DefaultStyleBuilder styleBuilder = BackgroundBuilder.withColor("#ffffff")
                            .setBorderWidth(0)
                            .margin(0, 0, 0, bottomMargin);
                    ContainerStyler.applyStyle(styleBuilder, styleBuilder, mMainContainer);
                }
                // A fresh ForumCell is built from an empty JSON object on every change. It wraps
                // the parsed cells as children and carries the CMS item list for its own items.
                BaseCell moduleTitleCell = parseCellFromJson(new JsonObject(), "ForumCell");
                moduleTitleCell.setChildCellList(list);
                if (moduleTitleCell instanceof ForumCell) {
                    ForumCell forumCell = ((ForumCell) moduleTitleCell);
                    forumCell.setCarCmsList(carCmsList);
                    forumCell.setItemClickListener(new OnItemClickListener<CarCmsBean>() {
                        @Override
                        public void onItemClick(CarCmsBean cms) {
                            // A jump URL equal to the text "车型不完整" is a marker rather than a link.
                            // Instead of routing, the current car's missing field for code 5 is
                            // looked up and the car-completion flow is started from "/my" with 5,
                            // that field and 10002. If there is no current car, nothing happens.
                            if (TextUtils.equals("车型不完整", cms.getJumpUrl())) {
                                PriviRaDetailModel currentCar = ModelsManager.getInstance().getCurrentCar();
                                if (currentCar != null) {
                                    int field = ModelsManager.getInstance().getMissingFieldCode(currentCar, 5);
                                    ModelsManager.getInstance().complementCarWithItem(getActivity(), currentCar, "/my", 5, field, 10002);
                                }
                            } else {
                                AppRouter.openUrl(mContext, cms.getJumpUrl());
                            }
                            // The click is tracked after either branch. track_id gets the
                            // ".clickPlaceListing" suffix, or is empty when there is no entity or
                            // trackId, and request_id and pageInstanceId are added only when they
                            // are non-empty.
                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("pageUrl", "/my");
                                jsonObject.put("placeIdStr", TextUtil.nullToEmpty(cms.getUri()));
                                jsonObject.put("clickUrl", TextUtil.nullToEmpty(cms.getJumpUrl()));
                                jsonObject.put("track_id", cmsModuleEntity != null && cmsModuleEntity.getTrackId() != null ? cmsModuleEntity.getTrackId() + ".clickPlaceListing" : "");
                                jsonObject.put("isNRTU", true);
                                if (!TextUtils.isEmpty(getDataCenter().getRequestId())) {
                                    jsonObject.put("request_id", getDataCenter().getRequestId());
                                }
                                if (!TextUtils.isEmpty(getDataCenter().getExtra("pageInstanceId"))) {
                                   jsonObject.put("pageInstanceId", getDataCenter().getExtra("pageInstanceId"));
                                }
                                EventTracker.getInstance().track2("clickPlaceListing",jsonObject);
                            } catch (JSONException e) {
                                DTReportAPI.reportException(e, null);
                                e.printStackTrace();
                            }
                        }
                    });
                }
                // The main container always ends up with exactly this one cell, which replaces
                // whatever the previous change put there.
                mMainContainer.updateCells(Collections.singletonList(moduleTitleCell));

                // The first CMS render calls onResume so that the Q&A request starts as soon as
                // the main container exists. Earlier onResume calls returned early because it was
                // still null.
                if (!hasLoadedQa) {
                    onResume();
                }
            }
        });

        // Receives Q&A info that getQaInfo published for group code 1, or null when the request
        // failed, there is no car, or the user is logged out.
        observeLiveData(QA_INFO_BANNER, QaInfo.class, new Observer<QaInfo>() {
            @Override
            public void onChanged(final QaInfo qaInfo) {
                // Both containers are emptied first, so every branch below that finds no data
                // leaves them empty as well as hidden.
                titleContainer.clearCells();
                mBannerContainer.clearCells();
                // Title and banner are shown only for group code 1 with a logged-in user. A user
                // who has logged out by the time data arrives still sees them hidden.
                if (qaInfo != null && qaInfo.getAbGroupCode() == 1
                        && UserUtil.getInstance().isLoggedIn()) {
                    if (qaInfo.getCircleInfo() != null) {
                        // The circle id is stored so that sensorData can report it as
                        // riderCircleId with every card event.
                        riderCircleId = qaInfo.getCircleInfo().getCircleId();
                        moreContentAppJumpUrl = qaInfo.getMoreContentAppJumpUrl();
                        // title

                        if (!TextUtils.isEmpty(qaInfo.getCircleInfo().getCircleName())) {
                            // The title cell is built only when the circle name is non-empty, and
                            // the show event for the "more" element is reported together with it.
                            BaseCell cell = parseCellFromT(new CustomCellDataParser(ForumModule.this), qaInfo.getCircleInfo(), "ContentCardsTitleCell");
                            titleContainer.addCell(cell);
                            titleContainer.setVisible(true);
                            TrackUtil.reportShowTrackElement("a1.b8.c775.d295.showElement", "my_car_circle_more");
                        } else {
                            titleContainer.setVisible(false);
                        }

                        // banner
                        if (qaInfo.getAllContentResp() != null) {
                            // One banner cell is built from each content item, using the
                            // "ContentCardsBannerCell" type registered in initModule.
                            List<BaseCell> bannerCellList = parseCellListFromT(new CustomCellDataParser<ContentCardsBean>(ForumModule.this),
                                    qaInfo.getAllContentResp(), "ContentCardsBannerCell");

                            mBannerContainer.updateCells(bannerCellList);
                            mBannerContainer.setVisible(true);
                            // When the banner is a BannerGroup, it jumps back to the first page
                            // and reports the show event for the first card. An empty content list
                            // reports nothing.
                            if (mBannerContainer instanceof BannerGroup) {
                                currentPosition = 0;
                                ((BannerGroup) mBannerContainer).setCurrentItem(currentPosition);
                                if (qaInfo.getAllContentResp() != null && !qaInfo.getAllContentResp().isEmpty()) {
                                    showCards(qaInfo.getAllContentResp().get(currentPosition));
                                }
                            }

                            // The main container's margin goes to zero here. Every other branch
                            // does the same through updateMainContainer, so this observer always
                            // drops the CMS bottom margin.
                            if (mMainContainer != null) {
                                BackgroundStyle.DefaultStyleBuilder styleDefBuilder = BackgroundBuilder.withColor("#ffffff")
                                        .radius(0, 0, 0, 0)
                                        .margin(0, 0, 0, 0);
                                ContainerStyler.applyStyle(styleDefBuilder, styleDefBuilder, mMainContainer);
                            }
                        } else {
                            updateMainContainer();
                            // 没有爱车知识，不展示 banner
                            mBannerContainer.setVisible(false);
                        }

                    } else {
                        updateMainContainer();
                        titleContainer.setVisible(false);
                        mBannerContainer.setVisible(false);
                    }
                } else {
                    updateMainContainer();
                    titleContainer.setVisible(false);
                    mBannerContainer.setVisible(false);
                }
                // Runs after every branch, so emptied or refilled banner cells are pushed to the
                // view in each case.
                mBannerContainer.notifyContainerChanged();

                // The listener is replaced on every change and captures the latest qaInfo, so page
                // changes report cards from the current data only.
                if (mBannerContainer instanceof BannerGroup) {
                    ((BannerGroup) mBannerContainer).setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        }

                        @Override
                        public void onPageSelected(int pageIndex) {
                            // Repeated or negative indices are ignored. For example, moving from
                            // page 0 to page 2 sets currentPosition to 2 and reports the show
                            // event for item 2.
                            if (currentPosition != pageIndex && pageIndex >= 0) {
                                currentPosition = pageIndex;
                                if (qaInfo != null && qaInfo.getAllContentResp() != null) {
                                    showCards(qaInfo.getAllContentResp().get(currentPosition));
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int pageIndex) {
                        }
                    });
                }
            }
        });
        // 点击操作
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int action) {
                // For banner cells, the action code picks which sub-card's URL to open: the
                // article card, the big-data card or the comment publish URL. clickCards is
                // reported for every action, including codes outside this switch.
                if (cell instanceof ContentCardsBannerCell && cell.getT() instanceof ContentCardsBean) {
                    ContentCardsBean contentCardsBean = (ContentCardsBean) cell.getT();
                    switch (action) {
                        case LOVE_CAR_CLICK_CONTENT_CARD:// 点击内容卡片
                            Router2.fromUrl(contentCardsBean.getArticleCard().getJumpUrl()).withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(mContext);
                            break;
                        case LOVE_CAR_CLICK_PUBLISH_COMMENT:// 点击发布点评卡片
                            Router2.fromUrl(contentCardsBean.getBigDataCard().getJumpUrl()).withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(mContext);
                            break;
                        case LOVE_CAR_CLICK_UNPUBLISHED_COMMENT:// 点击更新点评卡片
                            Router2.fromUrl(contentCardsBean.getCommentCard().getPublishJumpUrl()).withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(mContext);
                            break;
                    }
                    clickCards(contentCardsBean);
                } else if (cell instanceof ContentCardsTitleCell) {
                    // Title cells react only to action 1, and they navigate and report only when a
                    // more-content URL was received.
                    if (action == LOVE_CAR_CLICK_MORE_INFO) {// 点击文案（查看更多）、箭头
                        if (!TextUtils.isEmpty(moreContentAppJumpUrl)) {
                            Router2.fromUrl(moreContentAppJumpUrl).withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(mContext);
                            TrackUtil.reportClickTrackElement("a1.b8.c775.d295.clickElement", "my_car_circle_more");
                        }
                    }
                }
            }
        });
        // The page instance id is set before the exposure tracker is registered.
        addClickExposeSupport(clickModuleExpose);
        moduleExpose.setPageInstanceId(getDataCenter().getExtra("pageInstanceId"));
        addExposeSupport(moduleExpose);
    }

    /**
     * Page-listing exposure tracker created in initModule. Its trackId follows each CMS entity.
     */
    private PlaceListingExposeTracker moduleExpose;

    // 网络状态变化时刷新
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    @KeepNotProguard
    public void netStatusChanged(TypedLabel typedLabel) {
        // This is a sticky main-thread subscriber, so a label posted before registration can still
        // be delivered. Only labels whose isBasicType is true trigger onResume.
        if (typedLabel == null) {
            return;
        }
        if (typedLabel.isBasicType()) {
            onResume();
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The login state and car recorded here are the baselines that onResume compares against
        // on its next pass.
        ObjectRegistrar.registerIfAbsent(this);
        mLoginState = UserUtil.getInstance().isLoggedIn();
        car = ModelsManager.getInstance().getCurrentCar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters this module from the default EventBus when it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing happens until the first CMS change has built the main container, which also
        // means the title and banner containers have been added.
        if (mMainContainer == null) {
            return;
        }
        boolean newLoginState = UserUtil.getInstance().isLoggedIn();

        // The flag starts true, so the first pass always loads. Once it is false, it turns true
        // only when the login state differs from the last recorded one. Once true, it stays true
        // until a pass reaches the end of this method.
        if (!mLoginStateChanged) {
            mLoginStateChanged = mLoginState != newLoginState;
        }
        mLoginState = newLoginState;

        // Logging out hides all three containers and clears hasLoadedQa, so logging back in always
        // triggers a new request.
        if (!newLoginState) {
            mMainContainer.setVisible(false);
            titleContainer.setVisible(false);
            mBannerContainer.setVisible(false);
            mLoginStateChanged = false;
            hasLoadedQa = false;
            return;
        }

        // The request is skipped only when the login state is stable, Q&A has loaded, and the
        // current car has the same PKID as the car used for the last request.
        if (!mLoginStateChanged && hasLoadedQa && car != null
                && ModelsManager.getInstance().getCurrentCar() != null
                && TextUtils.equals(car.getPKID(), ModelsManager.getInstance().getCurrentCar().getPKID())) {
            // 如果当前有车，这次刷新的车与上次刷新的车相同，且登录状态稳定，则不作处理。
            return;
        }

        // hasLoadedQa is cleared before the request and set back to true only by a successful
        // response. A failure therefore lets the next onResume retry.
        hasLoadedQa = false;

        if (UserUtil.Companion.isNotLoggedIn()) {
            // 未登录
            mMainContainer.setVisible(false);
            setLiveData(QA_INFO, QaInfo.class, null);
            setLiveData(QA_INFO_BANNER, QaInfo.class, null);
        } else {
            // 已登录
            mMainContainer.setVisible(true);
            // The car baseline is refreshed before the request. With no car, both keys are cleared
            // so the banner observer hides the title and banner.
            car = ModelsManager.getInstance().getCurrentCar();
            if (car != null) {
                getQaInfo(car);
            } else {
                setLiveData(QA_INFO, QaInfo.class, null);
                setLiveData(QA_INFO_BANNER, QaInfo.class, null);
            }
        }
        // The flag is reset only after a load decision, which arms the change detection for the
        // next pass.
        mLoginStateChanged = false;
    }

    /**
     * The car used for the last Q&A request, compared by PKID in onResume to detect a car switch.
     */
    private PriviRaDetailModel car;

    @SuppressLint("AutoDispose")
    private void getQaInfo(PriviRaDetailModel priviRaDetailModel) {
        // Without a vehicle id there is no request, so hasLoadedQa stays false and the live data
        // keeps its previous values.
        if (priviRaDetailModel == null || priviRaDetailModel.getVehicleID() == null) {
            return;
        }
        JsonObject requestJson = new JsonObject();
        // The body always has vehicleId and source, and it gets tid only when TID parses to a
        // positive integer. For example, TID "12" adds tid 12, while "0" or an empty TID omits it.
        requestJson.addProperty("vehicleId", TextUtil.nullToEmpty(priviRaDetailModel.getVehicleID()));
        requestJson.addProperty("source", "Android");
        if (!TextUtils.isEmpty(priviRaDetailModel.getTID()) &&
                Integer.parseInt(priviRaDetailModel.getTID()) > 0) {
            requestJson.addProperty("tid", Integer.parseInt(priviRaDetailModel.getTID()));
        }
        RequestBody body = RequestBody.Companion.create(JsonUtil.toJson(requestJson), MediaType.parse("application/json; charset=utf-8"));
        // The banner is rewound to page 0 before the request, and currentPosition is reset with it
        // so item indices stay aligned.
        if (mBannerContainer instanceof BannerGroup) {
            currentPosition = 0;
            ((BannerGroup) mBannerContainer).setCurrentItem(currentPosition);
        }
        // Schedulers are applied with the current activity before subscribing, and the result
        // arrives in the callbacks below.
        RetrofitManager.getInstance(9).createService(MyCenterService.class)
                .getQaModule(body)
                .compose(BaseObserverSchedulers.applySchedulers(getActivity()))
                .subscribe(new BaseObserver<Response<QaInfo>>() {
                    @Override
                    public void onResponse(boolean isSuccessful, Response<QaInfo> response) {
                        // An unsuccessful or empty response clears both keys. The banner observer
                        // then hides the title and banner, and the next onResume retries.
                        if (!isSuccessful || response == null || response.getData() == null) {
                            hasLoadedQa = false;
                            setLiveData(QA_INFO, QaInfo.class, null);
                            setLiveData(QA_INFO_BANNER, QaInfo.class, null);
                            return;
                        }
                        hasLoadedQa = true;
                        // Exactly one key receives the data, and the other one is set to null.
                        // Group code 1 goes to the banner key and every other code goes to
                        // QA_INFO.
                        if (response.getData().getAbGroupCode() == 1) {
                            setLiveData(QA_INFO, QaInfo.class, null);
                            setLiveData(QA_INFO_BANNER, QaInfo.class, response.getData());
                        } else {
                            setLiveData(QA_INFO, QaInfo.class, response.getData());
                            setLiveData(QA_INFO_BANNER, QaInfo.class, null);
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {
                        super.onError(e);
                        hasLoadedQa = false;
                        setLiveData(QA_INFO, QaInfo.class, null);
                        setLiveData(QA_INFO_BANNER, QaInfo.class, null);
                    }
                });
    }

    /**
     * 点击操作的标识判断
     */
    public static final int LOVE_CAR_CLICK_MORE_INFO = 1;// 点击文案（查看更多）、箭头
    /**
     * Action codes compared in the click service. Codes 1000 to 1002 pick which sub-card's URL a
     * banner cell click opens.
     */
    public static final int LOVE_CAR_CLICK_CONTENT_CARD = 1000; // 点击内容卡片
    public static final int LOVE_CAR_CLICK_PUBLISH_COMMENT = 1001; // 点击发布点评卡片
    public static final int LOVE_CAR_CLICK_UNPUBLISHED_COMMENT = 1002; // 点击更新点评卡片

    /**
     * 更改页面样式。
     */
    private void updateMainContainer() {
        // Sets the main container's margin, including the CMS bottom margin, back to zero. It does
        // nothing before the container exists.
        if (mMainContainer != null) {
            BackgroundStyle.DefaultStyleBuilder styleDefBuilder = BackgroundBuilder.withColor("#ffffff").setBorderWidth(0).margin(0, 0, 0, 0);
            ContainerStyler.applyStyle(styleDefBuilder, styleDefBuilder, mMainContainer);
        }
    }

    /**
     * CMS响应实体类转换
     *
     * @param json 返回的json串
     * @return CmsItemsInfo
     */
    public List<CmsItemsInfo> resetItemList(JsonElement json) {
        // The empty list created first is returned when Gson throws, so a parse failure yields an
        // empty item list after the exception is reported.
        List<CmsItemsInfo> moduleItems = new ArrayList<>();
        try {
            Type itemType = new TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            Gson gson = new Gson();
            moduleItems = gson.fromJson(json, itemType);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return moduleItems;
    }

    /**
     * 内容卡片-点击
     */
    public void clickCards(ContentCardsBean cardsBean) {
        // A null card sends no event. Otherwise the payload from sensorData is sent as
        // clickElement with its own track id.
        if (cardsBean == null) {
            return;
        }
        try {
            JSONObject jsonObject = sensorData(cardsBean);
            jsonObject.put("track_id", "a1.b8.c2247.clickElement");
            EventTracker.getInstance().track2("clickElement",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * 内容卡片-展示
     */
    public void showCards(ContentCardsBean cardsBean) {
        // This mirrors clickCards but sends showElement. It is called for the first card when the
        // banner fills and again on each page change.
        if (cardsBean == null) {
            return;
        }
        try {
            JSONObject jsonObject = sensorData(cardsBean);
            jsonObject.put("track_id", "a1.b8.c2247.showElement");
            EventTracker.getInstance().track2("showElement",jsonObject);
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
    }

    /**
     * Circle id from the last Q&A banner data. It stays 0 until circle info arrives, and every
     * card payload reports it.
     */
    private int riderCircleId = 0;

    /**
     * Fills the payload from the card type. Type 1 is an article whose subtype 1 to 5 maps to a
     * label, type 2 is the big-data card and type 3 is the comment card. Unmatched types leave
     * moduleType and clickUrl empty and topicId 0. For example, a type-3 card with a comment card
     * gives its publish URL, "发点评" and topicId 0.
     */
    public JSONObject sensorData(ContentCardsBean cardsBean) {
        JSONObject jsonObject = new JSONObject();
        if (cardsBean == null){
            return jsonObject;
        }
        String moduleType = null;
        String clickUrl = null;
        int topicId = 0;
        try {
            if (cardsBean.getCardType() == 1 && cardsBean.getArticleCard() != null) {
                clickUrl = cardsBean.getArticleCard().getJumpUrl();
                topicId = cardsBean.getArticleCard().getId();
                switch (cardsBean.getArticleCard().getType()) {
                    case 1:
                        moduleType = "普通帖子";
                        break;
                    case 2:
                        moduleType = "问答帖子";
                        break;
                    case 3:
                        moduleType = "投票帖";
                        break;
                    case 4:
                        moduleType = "种草帖";
                        break;
                    case 5:
                        moduleType = "点评帖";
                        break;
                }
            } else if (cardsBean.getCardType() == 2 && cardsBean.getBigDataCard() != null) {
                clickUrl = cardsBean.getBigDataCard().getJumpUrl();
                moduleType = "点评大数据";
            } else if (cardsBean.getCardType() == 3 && cardsBean.getCommentCard() != null) {
                clickUrl = cardsBean.getCommentCard().getPublishJumpUrl();
                moduleType = "发点评";
            }
            jsonObject.put("riderCircleId", riderCircleId);
            jsonObject.put("topicId", topicId);
            jsonObject.put("moduleType", TextUtil.nullToEmpty(moduleType));
            jsonObject.put("clickUrl", TextUtil.nullToEmpty(clickUrl));
            jsonObject.put("itemIndex", currentPosition);
            jsonObject.put("elementId", "my_car_circle");
        } catch (JSONException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return jsonObject;
    }
}
