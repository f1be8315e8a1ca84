/*
 * Builds a home-page CMS module that shows a header container above a horizontally scrolling list
 * of recommended shops. When the module config changes, header cells are parsed from the CMS items
 * and the shop list container is created or restyled. If a default car exists, loadData then
 * requests shops for that car and the current location. The result is written to the
 * RECOMMEND_SHOP_LIST live data key, and the observer registered in initModule turns it into shop
 * cells and shows or hides both containers together. Exposure tracking is bound to the shop list's
 * RecyclerView, checked on resume and on attach, and uploaded on pause.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.common.helper.util.BundleHelper;

import cn.DorteMex.Activity.cms.base.CmsDataParser;
import cn.DorteMex.Activity.cms.entity.CMSModuleConfig;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsRecommendShopCell;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsRecommendShopHeadCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularRecommendShopHeadView;
import cn.DorteMex.Activity.home.cms.view.CmsModularRecommendShopView;
import cn.DorteMex.Activity.home.entity.ProductInShop;
import cn.DorteMex.Activity.home.entity.RecommendShopInfo;
import cn.DorteMex.Activity.home.entity.RecommendShopResponse;
import cn.DorteMex.Activity.anywhere.ActivityJumpHelper;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.home.HomeCmsRecommendShopReq;
import cn.DorteMex.location.LocationUtil;
import cn.DorteMex.ui.TuHuApplication;
import app.util.ClickThrottle;
import cn.dortemex.util.Logger;
import cn.DorteMex.util.NetworkUtil;
import cn.DorteMex.util.StringUtils;
import cn.dortemex.baseutility.util.LocationHelper;

import com.android.tuhukefu.utils.JsonUtils;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.RecyclerContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.Style;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.tsz.afinal.common.service.HomeService;
import net.tsz.afinal.http.RetrofitManager;

import tracking.tool.ItemExposeCmsModuleOneTimeTracker;

/**
 * 首页推荐的门店金刚区
 */
public class HomeCmsRecommendShopModule extends BaseModule {
    /**
     * Live data key made of the class simple name plus a suffix. loadData writes to it and the
     * observer in initModule reads from it, so both must use this same constant.
     */
    public static final String RECOMMEND_SHOP_LIST = BundleHelper.concat(HomeCmsRecommendShopModule.class.getSimpleName(), "_RECOMMEND_SHOP_LIST");
    public static final int RECOMMEND_ITEM_CLICK = 1;
    public static final String TAG = "HomeCmsRecommendShopModule";
    int bottomMargin = 0;
    /**
     * Header cells parsed in onModuleConfigChanged. loadData copies the uri of the cell at index i
     * onto the shop at index i, so shops and header cells are paired by position.
     */
    List<BaseCell> baseCells;
    /**
     * Created in the constructor and bound to the shop RecyclerView in initChildRv. It collects
     * item exposures that logExpose checks or uploads.
     */
    ItemExposeCmsModuleOneTimeTracker exposeRightTrackBinder;
    private BaseContainer shopListContainer;
    RecyclerView rv;
    /**
     * Runs an exposure check each time the shop RecyclerView is attached to the window. Detaching
     * does nothing.
     */
    View.OnAttachStateChangeListener rvOnAttachStateChangeListener = new View.OnAttachStateChangeListener() {

        @Override
        public void onViewAttachedToWindow(View v) {
            logExpose(false);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };
    private BaseContainer baseHeadContainer;
    private String mModuleDataHash;

    public HomeCmsRecommendShopModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
        exposeRightTrackBinder = new ItemExposeCmsModuleOneTimeTracker();
    }

    /**
     * Does nothing until onModuleConfigChanged has built shopListContainer, which happens before
     * any shop data arrives. The cast assumes the "container-horizon-scroll" container is a
     * RecyclerContainer.
     */
    private void initChildRv() {
        if (shopListContainer == null) {
            return;
        }
        if (((RecyclerContainer) shopListContainer).getRecyclerView() != null) {
            rv = ((RecyclerContainer) shopListContainer).getRecyclerView();
            exposeRightTrackBinder.bindRecyclerView(rv);
            getLifecycle().addObserver(exposeRightTrackBinder);
            // initChildRv runs on every logExpose call, so the listener is removed before it is
            // added again. This keeps at most one registration on the RecyclerView.
            rv.removeOnAttachStateChangeListener(rvOnAttachStateChangeListener);
            rv.addOnAttachStateChangeListener(rvOnAttachStateChangeListener);
        }
    }

    /**
     * true (from onPause) uploads the collected exposures under "/home". false (resume, attach,
     * new data) rechecks the items now visible. Rebinding first keeps the tracker on the current
     * RecyclerView.
     */
    private void logExpose(boolean isHidden) {
        if (exposeRightTrackBinder == null) {
            return;
        }
        initChildRv();
        if (isHidden) {
            exposeRightTrackBinder.uploadExpose("/home");
        } else {
            exposeRightTrackBinder.checkExpose(true);
        }
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        setJsonDataParserParamKey(new CmsDataParser());
        // These keys must match the type strings passed to parseCellListFromJson and
        // parseCellListFromT later in this class.
        cellRegistry.registerCell("HomeCmsRecommendShopHead", HomeCmsRecommendShopHeadCell.class, CmsModularRecommendShopHeadView.class);
        cellRegistry.registerCell("HomeCmsRecommendShopCell", HomeCmsRecommendShopCell.class, CmsModularRecommendShopView.class);
        // The header container is built and added only once. It stays hidden until the observer
        // receives a non-empty shop list.
        if (baseHeadContainer == null) {
            BaseContainer.ContainerBuilder baseBuilder = new BaseContainer.ContainerBuilder("container-single", this, "110");
            baseHeadContainer = BundleHelper.buildContainer(
                    ((Style.StyleBuilder) BundleHelper.newStyleBuilder("#ffffff"))
                            .setMargin(12, 0, 12, 0).setCornerRadius(8, 8, 0, 0),
                    baseBuilder
            );
            addContainer(baseHeadContainer, true);
        }
        baseHeadContainer.setVisible(false);
        // A non-empty list shows both containers and replaces the shop cells; null or empty hides
        // both, so the header never shows without shops. shopListContainer is dereferenced here,
        // which relies on loadData being reached only after onModuleConfigChanged has created it.
        observeLiveData(RECOMMEND_SHOP_LIST, List.class, productInShopList -> {
            if (productInShopList != null && !productInShopList.isEmpty()) {
                shopListContainer.setVisible(true);
                baseHeadContainer.setVisible(true);
                List<HomeCmsRecommendShopCell> baseCells1 = parseCellListFromT(new CustomCellDataParser<>(this), productInShopList, "HomeCmsRecommendShopCell");
                shopListContainer.setCells(baseCells1);
                initChildRv();
                logExpose(false);
            } else {
                shopListContainer.setVisible(false);
                baseHeadContainer.setVisible(false);
            }
        });
        // Only a HomeCmsRecommendShopCell holding a RecommendShopInfo with at least one product
        // reacts. Fast repeated clicks are dropped by ClickThrottle. The jump is tracked with the
        // expose uri that loadData stamped onto the shop.
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int eventType) {
                if (cell instanceof HomeCmsRecommendShopCell && cell.getT() instanceof RecommendShopInfo) {
                    RecommendShopInfo recommendShopInfo = (RecommendShopInfo) cell.getT();
                    if (!ClickThrottle.isFastClick() && recommendShopInfo != null && recommendShopInfo.getProducts() != null && !recommendShopInfo.getProducts().isEmpty()) {
                        ProductInShop productInShop = recommendShopInfo.getLocalProduct();
                        ActivityJumpHelper.getInstance().trackAndJumpUrl((Activity) getContext(), recommendShopInfo.getExposeUri(), productInShop.getJumpUrl());
                    }
                }
            }
        });
    }

    @SuppressLint({"CheckResult", "AutoDispose"})
    public void loadData() {
        // With no network it returns silently, and the containers keep whatever they showed
        // before.
        if (!NetworkUtil.isNetworkAvailable(getActivity())) return;
        String vid = "";
        PriviRaDetailModel priviRaDetailModel = ModelsManager.getInstance().getDefaultCar();
        String provinceName = "";
        String cityName = "";
        String cityCode = "";
        String provinceCode = "";
        String countryCode = "";
        if (priviRaDetailModel != null) {
            vid = priviRaDetailModel.getVehicleID();
        }
        provinceName = LocationUtil.getProvinceName(TuHuApplication.getInstance(), "");
        cityName = LocationUtil.getCityName(TuHuApplication.getInstance(), "");
        cityCode = LocationUtil.getCityCode(TuHuApplication.getInstance(), "");
        provinceCode = LocationUtil.getProvinceCode(TuHuApplication.getInstance(), "");
        countryCode = LocationUtil.getCountryCode(TuHuApplication.getInstance(), "");
        // Province and city codes are read as strings and parsed to ints for the request's area
        // info.
        AreaInfo2 address = new AreaInfo2(provinceName, StringUtils.parseInt(provinceCode), cityName, StringUtils.parseInt(cityCode), countryCode);
        // The request needs a vehicle ID and both coordinates. Otherwise nothing is posted to live
        // data, so the previous state remains.
        if (StringUtils.isEmpty(vid) || StringUtils.isEmpty(LocationHelper.getLongitude()) || StringUtils.isEmpty(LocationHelper.getLatitude())) return;
        double longitude = StringUtils.parseDouble(LocationHelper.getLongitude());
        double latitude = StringUtils.parseDouble(LocationHelper.getLatitude());
        HomeCmsRecommendShopReq homeCmsRecommendShopReq = new HomeCmsRecommendShopReq(vid, address, latitude, longitude);
        // The call runs on the io scheduler and is observed on the main thread, because the live
        // data observer changes view visibility and cells.
        RetrofitManager.getInstance(9)
                .createService(HomeService.class).getHomeCmsRecommendShopList(JsonUtils.toRequestBody(homeCmsRecommendShopReq))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (response != null && response.getData() != null) {
                        // A missing response, missing data or null result all post null, which
                        // hides both containers.
                        if (((RecommendShopResponse) response.getData()).getResult() == null) {
                            setLiveData(RECOMMEND_SHOP_LIST, List.class, null);
                        } else {
                            List<RecommendShopInfo> dataList = ((RecommendShopResponse) response.getData()).getResult();
                            // If there are fewer header cells than shops, baseCells.get(i) throws
                            // and the catch ends the loop. For example, with 3 header cells and 5
                            // shops, shops 0 to 2 get a uri, index 3 throws, and shops 3 and 4
                            // keep their existing value. The list is still published.
                            try {
                                for (int i = 0; i < dataList.size(); i++) {
                                    if (baseCells != null && baseCells.get(i) != null) {
                                        dataList.get(i).setExposeUri(StringUtils.toSafeString(baseCells.get(i).getUri()));//写入uri
                                    }
                                }
                            } catch (Exception e) {
                                Logger.log("set uri error");
                            }
                            setLiveData(RECOMMEND_SHOP_LIST, List.class, dataList);
                        }
                    } else {
                        setLiveData(RECOMMEND_SHOP_LIST, List.class, null);
                    }

                }, throwable -> {
                    Logger.log(TAG + "没有数据");
                });
    }


    @Override
    public void onCreated() {
        super.onCreated();
    }

    @Override
    public void onModuleConfigChanged(boolean isFirst) {
        super.onModuleConfigChanged(isFirst);
        CMSModuleConfig cmsModuleConfig = null;
        if (mModuleConfig != null && mModuleConfig instanceof CMSModuleConfig) {
            cmsModuleConfig = (CMSModuleConfig) mModuleConfig;
        }
        CMSModuleEntity cmsModuleEntity = null;
        if (cmsModuleConfig != null) {
            cmsModuleEntity = cmsModuleConfig.getModuleEntity();
        }
        if (cmsModuleEntity != null) {
            // Header cells are replaced on every config change. They also become the uri source
            // used by loadData.
            baseCells = parseCellListFromJson(cmsModuleEntity.getItems(), "HomeCmsRecommendShopHead");
            baseHeadContainer.setCells(baseCells);
            // The configured bottom margin applies only to the shop list. With the header's
            // top-rounded corners and the list's bottom-rounded corners, the two form one white
            // card.
            int bottomMarginD = StringUtils.parseInt(cmsModuleEntity.getBottomMargin());
            if (shopListContainer == null) {
                BaseContainer.ContainerBuilder builderShopList = new BaseContainer.ContainerBuilder("container-horizon-scroll", this, "9");
                shopListContainer = BundleHelper.buildContainer(
                        ((Style.StyleBuilder) BundleHelper.newStyleBuilder("#ffffff"))
                                .setMargin(12, 0, 12, bottomMarginD)
                                .setCornerRadius(0, 0, 8, 8),
                        builderShopList
                );
            } else {
                shopListContainer.setStyle(((Style.StyleBuilder) BundleHelper.newStyleBuilder("#ffffff"))
                        .setMargin(12, 0, 12, bottomMarginD).setCornerRadius(0, 0, 8, 8).build());
            }
            addContainer(shopListContainer, true);
            // Without a default car, both containers are emptied and hidden instead of loading.
            if (ModelsManager.getInstance().getDefaultCar() == null) {
                baseHeadContainer.clearCells();
                shopListContainer.clearCells();
                shopListContainer.setVisible(false);
                baseHeadContainer.setVisible(false);
            } else {
                loadData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page uploads the exposures gathered so far.
        logExpose(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to the page rechecks which shop items are visible.
        logExpose(false);
    }


}
