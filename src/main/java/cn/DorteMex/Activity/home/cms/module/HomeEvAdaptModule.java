/*
 * Shows a title cell followed by a fixed number of product cells in a grid. The products come from
 * live data published under "HOME_MIX_MODULE_RESULT", not from the module config. A config change
 * stores the CMS entity, whose module type id decides the column count, how many products are
 * needed and shown, the title flags and the tracking group label, and builds or restyles the one
 * grid container. The live-data observer does nothing until that entity and container exist, then
 * hides the grid or fills it. Clicks set a shared refresh flag, attach tracking data and navigate.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsEvAdaptProductCell;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsEvAdaptTitleCell;
import cn.DorteMex.Activity.home.cms.view.HomeCmsEvAdaptProductView;
import cn.DorteMex.Activity.home.cms.view.HomeCmsEvAdaptTitleView;
import cn.DorteMex.Activity.home.entity.HomeEvAdaptData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.StringUtils;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;
import com.dortemex.ui.component.util.CellServiceProvider.CellExtraService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import navigation.HomeNavigator;
import app.analytics.sensors.TrackKeys;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure2.CmsPlaceListingExposeTracker;

public class HomeEvAdaptModule extends BaseModule {

    /**
     * Shared-bundle key that the click handler sets to true before each navigation.
     */
    public static final String REFRESH_EV_ADAPT_MODULE = "refreshEvAdaptModule";
    /**
     * Hash of the last entity accepted by onModuleConfigChanged. An equal hash skips the update.
     */
    private String mModuleDataHash;

    String trackId = "";
    String requestId = "";
    String pageInstanceId = "";

    /**
     * Built from the latest live data as the main title plus the middle text, or a fixed suffix
     * when the middle text is empty. Sent as "modulesName" in exposure and click tracking.
     */
    String modulesName;
    String groupType;

    private CellExtraService mBundleProxy;

    @NonNull
    private CellExtraService createBundleProxy() {
        if (mBundleProxy == null) {
            mBundleProxy = new CellExtraService();
            register(CellExtraService.class, mBundleProxy);
        }
        return mBundleProxy;
    }

    public HomeEvAdaptModule(Context context, @NonNull ModuleBridge env, @NonNull ModuleConfig config) {
        super(context, env, config);
    }

    private CmsPlaceListingExposeTracker moduleExpose;

    private CMSModuleEntity moduleEntity;


    @Override
    public void initModule(CellRegistry registry) {
        registry.registerCell("title", HomeCmsEvAdaptTitleCell.class, HomeCmsEvAdaptTitleView.class);
        registry.registerCell("product", HomeCmsEvAdaptProductCell.class, HomeCmsEvAdaptProductView.class);
        observeLiveData("HOME_MIX_MODULE_RESULT", HomeEvAdaptData.class, data -> {
            // Data that arrives before onModuleConfigChanged has stored an entity and created the
            // container is dropped.
            if (mMainContainer == null || moduleEntity == null) {
                return;
            }
            // Missing or empty product data hides the grid. An event is logged only when the data
            // object itself is present, with the module type and request id.
            if (data == null || data.getProductList() == null || data.getProductList().isEmpty()) {
                mMainContainer.setVisible(false);
                if (data != null) {
                    String msg = "模块类型=" + moduleEntity.getModuleTypeId() + ", 商品数量为空, "
                            + "requestId=" + data.getRequestId();
                    EventTracker.getInstance().logEvent("首页专配模块", msg);
                }
            } else {
                List<HomeEvAdaptData.Product> products = data.getProductList();
                int showNum = getShowNum();
                // Too few products also hides the grid and logs the count. For example, type 101
                // needs 3, so 2 products hide it.
                if (products.size() < showNum) {
                    mMainContainer.setVisible(false);
                    String msg = "模块类型=" + moduleEntity.getModuleTypeId() + ", 商品数量=" + products.size() + ", "
                            + "requestId=" + data.getRequestId();
                    EventTracker.getInstance().logEvent("首页专配模块", msg);
                    return;
                }
                mMainContainer.setVisible(true);
                // Surplus products are cut to the show count; for example, 5 products for type 101
                // keep the first 3. For a type with a show count of 0, the list is never too
                // short, and every product is cut away, leaving only the title cell.
                if (products.size() > showNum) {
                    products = products.subList(0, showNum);
                }
                modulesName = data.getMainTitle() + (TextUtils.isEmpty(data.getMiddleText()) ? "专供" : data.getMiddleText());
                groupType = getGroupType();

                // Cells read these flags through the registered CellExtraService. The title JSON
                // below also carries the same values.
                createBundleProxy().put("showProductTitle", showTitle());
                createBundleProxy().put("newVer", newVer());

                requestId = data.getRequestId();
                // The exposure tracker takes its request id from each new data load, and its track
                // id from the entity accepted earlier.
                moduleExpose.setRequestId(requestId);
                moduleExpose.setTrackId(trackId);
                try {
                    JSONObject trackObj = new JSONObject();
                    trackObj.put("modulesName", StringUtils.safeString(modulesName));
                    trackObj.put("moduleType", StringUtils.safeString(groupType));
                    moduleExpose.setExtraParams(trackObj);
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                }

                JsonObject titleJson = new JsonObject();
                titleJson.addProperty("headImageUrl", data.getHeadImageUrl());
                titleJson.addProperty("mainTitle", data.getMainTitle());
                titleJson.addProperty("subTitle", data.getSubTitle());
                titleJson.addProperty("jumpUrl", data.getJumpUrl());
                titleJson.addProperty("middleText", data.getMiddleText());
                titleJson.addProperty("middleColor", data.getMiddleColor());
                titleJson.addProperty("showProductTitle", showTitle());
                titleJson.addProperty("newVer", newVer());
                BaseCell titleCell = parseCellFromJson(titleJson, "title");
                List<BaseCell> list = parseCellListFromT(new CustomCellDataParser<>(this), products, "product");
                // The title cell is inserted at index 0 so it comes before the product cells.
                list.add(0, titleCell);
                mMainContainer.setCells(list);
            }
        });
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                String clickUrl = cell.getClickUrl();
                // Cells without a click URL neither set the refresh flag nor navigate.
                if (TextUtils.isEmpty(clickUrl)) {
                    return;
                }
                // 标记该模块需要刷新
                getDataCenter().getSharedBundle().putBoolean(REFRESH_EV_ADAPT_MODULE, true);
                HomeTrackInfo trackInfo = new HomeTrackInfo(cell.getUri(), clickUrl, trackId);
                // Product cells report their product id as PID. Title cells report an empty PID.
                // Other cells get no track object, but still carry the request and page instance
                // ids.
                if (cell.getT() instanceof HomeEvAdaptData.Product) {
                    try {
                        JSONObject trackObj = new JSONObject();
                        trackObj.put("modulesName", StringUtils.safeString(modulesName));
                        trackObj.put("PID", StringUtils.safeString(((HomeEvAdaptData.Product) cell.getT()).getProductId()));
                        // getExposeIndex(false) supplies the cell's position for tracking.
                        trackObj.put("itemIndex", cell.getExposeIndex(false));
                        trackObj.put("moduleType", StringUtils.safeString(groupType));
                        trackInfo.setTrackObject(trackObj);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                    }
                } else if (cell instanceof HomeCmsEvAdaptTitleCell) {
                    try {
                        JSONObject trackObj = new JSONObject();
                        trackObj.put("modulesName", StringUtils.safeString(modulesName));
                        trackObj.put("PID", "");
                        trackObj.put("itemIndex", cell.getExposeIndex(false));
                        trackObj.put("moduleType", StringUtils.safeString(groupType));
                        trackInfo.setTrackObject(trackObj);
                    } catch (JSONException e) {
                        DTReportAPI.reportException(e, null);
                    }
                }
                trackInfo.setRequestId(requestId);
                trackInfo.setPageInstanceId(pageInstanceId);
                HomeNavigator.getInstance().navigate(getActivity(), trackInfo);
            }
        });

        // Created after the observer is registered. The observer's callback uses moduleExpose only
        // once data arrives.
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeHost());
        moduleExpose.setPageInstanceId(getDataCenter().getPageBundle().getString("pageInstanceId"));
        moduleExpose.setSource(getDataCenter().getSharedBundle().getString(TrackKeys.SOURCE));
        addExposeSupport(moduleExpose);
    }

    /**
     * Defaults to true while no entity is stored. Otherwise only types 101, 103, 108 and 109 show
     * the product title.
     */
    public boolean showTitle() {
        if (moduleEntity == null) {
            return true;
        }
        int moduleTypeId = moduleEntity.getModuleTypeId();
        return moduleTypeId == 101 || moduleTypeId == 103 || moduleTypeId == 108 || moduleTypeId == 109;
    }

    /**
     * Marks types 108, 109, 110, 111 and 113. The grid uses 5 columns for these and 4 for all
     * other types.
     */
    public boolean newVer() {
        if (moduleEntity == null) {
            return false;
        }
        int moduleTypeId = moduleEntity.getModuleTypeId();
        return moduleTypeId == 108 || moduleTypeId == 109 || moduleTypeId == 110 || moduleTypeId == 111 || moduleTypeId == 113;
    }

    /**
     * Number of products needed and shown for each module type: 3 for types 99 and 101, 7 for 102
     * and 103, 9 for 108 and 110, and 4 for 109, 111 and 113. It is 0 for any other type or when
     * no entity is stored.
     */
    public int getShowNum() {
        if (moduleEntity == null) {
            return 0;
        }
        switch (moduleEntity.getModuleTypeId()) {
            case 101:
            case 99:
                return 3;
            case 103:
            case 102:
                return 7;
            case 110:
            case 108:
                return 9;
            case 113:
            case 111:
            case 109:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Tracking label for each module type. Unlisted types fall back to the type id as text; for
     * example, 120 gives "120".
     */
    public String getGroupType() {
        if (moduleEntity == null) {
            return "";
        }
        switch (moduleEntity.getModuleTypeId()) {
            case 99:
                return "one_row";
            case 101:
                return "one_row_title";
            case 102:
                return "two_row";
            case 103:
                return "two_row_title";
            case 108:
                return "two_row_9_title";
            case 109:
                return "one_row_4_title";
            case 110:
                return "two_row_9";
            case 111:
            case 113:
                return "one_row_4";
            default:
                return moduleEntity.getModuleTypeId() + "";
        }
    }

    private BaseContainer mMainContainer;

    @Override
    public void onModuleConfigChanged(boolean reversed) {
        super.onModuleConfigChanged(reversed);
        // An entity is taken only when the module config itself is a CMSModuleEntity. Otherwise
        // the method changes nothing.
        CMSModuleEntity entity = mModuleConfig instanceof CMSModuleEntity ? (CMSModuleEntity) mModuleConfig : null;
        if (entity != null) {
            if (TextUtils.equals(entity.getHashCode(), mModuleDataHash)) {
                return;
            }
            // Storing the entity here is what lets the live-data observer start filling the grid.
            moduleEntity = entity;
            mModuleDataHash = entity.getHashCode();
            trackId = entity.getTrackId();
            // Kept for click tracking. The exposure tracker got its own page instance id in
            // initModule.
            pageInstanceId = getDataCenter().getPageBundle().getString("pageInstanceId");

            // The bottom margin string becomes the container's bottom margin. For example, "10"
            // gives setMargin(0, 0, 0, 10).
            int bottomDis = StringUtils.toInt(entity.getBottomMargin());

            boolean newVer = newVer();
            if (mMainContainer == null) {
                // The container is keyed by the module type id as text.
                BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-grid", this, entity.getModuleTypeId() + "");
                GridContainer.GridConfig.GridConfigBuilder containerOptions = new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(newVer ? 5 : 4)
                        .setBackgroundColor(entity.getBgColor())
                        .setBackgroundImageUrl(entity.getBgImgUrl())
                        .setPadding(16, 12, 16, 12)
                        .setHGap(12).setVGap(12)
                        .setMargin(0, 0, 0, bottomDis)
                        .clipped(entity.isMonochromeMode());
                mMainContainer = ModuleContainerFactory.createGridContainer(containerOptions, containerOptions, builder);
                // Unlike the restyle branch, the container is added only when it is first created.
                addContainer(mMainContainer, true);
            } else {
                GridContainer.GridConfig.GridConfigBuilder containerOptions = new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(newVer ? 5 : 4)
                        .setBackgroundColor(entity.getBgColor())
                        .setBackgroundImageUrl(entity.getBgImgUrl())
                        .setPadding(16, 12, 16, 12)
                        .setHGap(12).setVGap(12)
                        .setMargin(0, 0, 0, bottomDis)
                        .clipped(entity.isMonochromeMode());
                // Only the style changes here. Cells are replaced only by the live-data observer.
                mMainContainer.setStyle(new GridContainer.GridConfig(containerOptions));
            }

        }
    }
}
