/*
 * Shows a bargain block as a five-column grid: a title cell followed by exactly four product
 * cells. Config changes create or restyle the grid and record the entity, the track id and the
 * page instance id. Product data arrives separately through the "HOME_REAL_BARGAIN_RESULT"
 * live-data key; that callback fills the cells and hides the block when fewer than four products
 * come back. The callback stores modulesName and requestId, and together with the config fields
 * these feed both the exposure tracker and the click tracking. A result is dropped unless a config
 * has already created the container and stored the entity.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeRealBargainProductCell;
import cn.DorteMex.Activity.home.cms.cell.HomeRealBargainTitleCell;
import cn.DorteMex.Activity.home.cms.view.HomeRealBargainProductView;
import cn.DorteMex.Activity.home.cms.view.HomeRealBargainTitleView;
import cn.DorteMex.Activity.home.entity.HomeRealBargainData;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.exposure2.CmsPlaceListingExposeTracker;
import app.analytics.sensors.TrackKeys;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;
import navigation.HomeNavigator;

public class HomeRealBargainModule extends BaseModule {

    private BaseContainer mMainContainer;
    /**
     * Set only when a config with a new hash is applied; the live-data callback treats null as not
     * ready.
     */
    private CMSModuleEntity moduleEntity;
    private String mModuleDataHash;

    /**
     * These two keys are registered with their cell and view classes and reused when parsing, so
     * they must match at both places.
     */
    private final String CELL_TYPE_TITLE = "title";
    private final String CELL_TYPE_PRODUCT = "product";

    private CmsPlaceListingExposeTracker moduleExpose;
    String trackId = "";
    /**
     * Stays null until the first result, which is why each use goes through nullToEmpty.
     */
    String modulesName;

    /**
     * Filled from the page bundle on each applied config; clicks before that send "".
     */
    String pageInstanceId = "";

    public HomeRealBargainModule(Context context, @NonNull ModuleBridge moduleEnvironment, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleEnvironment, moduleConfig);
    }

    /**
     * Request id of the latest result; the tracker and the click info both take it from here.
     */
    String requestId = "";
    @Override
    public void initModule(CellRegistry cellRegistry) {
        cellRegistry.registerCell(CELL_TYPE_TITLE, HomeRealBargainTitleCell.class, HomeRealBargainTitleView.class);
        cellRegistry.registerCell(CELL_TYPE_PRODUCT, HomeRealBargainProductCell.class, HomeRealBargainProductView.class);

        // Receives each bargain result; the two checks below leave the cells unchanged until
        // onModuleConfigChanged has built the container and stored the entity.
        observeLiveData("HOME_REAL_BARGAIN_RESULT", HomeRealBargainData.class, real -> {
            if (mMainContainer == null) {
                return;
            }
            if (moduleEntity == null) {
                return;
            }
            //后台给我们的数据，走到这里 就说明module要展示，否则就不展示
            if (real == null || real.getProducts() == null || real.getProducts().isEmpty() || real.getProducts().size() < 4) {
                mMainContainer.setVisible(false);
                return;
            }
            mMainContainer.setVisible(true);
            List<HomeRealBargainData.Product> prod = real.getProducts();
            if (prod.size() > 4) {
             // subList returns a view of the first four, e.g. 6 products gives indexes 0 to 3.
             prod = prod.subList(0, 4);
            }
            // Falls back to a fixed title when the result's main title is empty or null.
            modulesName = TextUtils.isEmpty(real.getMainTitle()) ? "安驰真低价":real.getMainTitle();
            requestId = real.getRequestId();
            // The tracker's request id and track id are refreshed from each result and the current
            // config.
            moduleExpose.setRequestId(requestId);
            moduleExpose.setTrackId(trackId);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("modulesName", StringUtils.nullToEmpty(modulesName));
                moduleExpose.setExtraParams(jsonObject);
            } catch (JSONException e) {
                // A JSON failure is reported and the cells are still built, just without extra
                // params.
                DTReportAPI.reportException(e, null);
            }

            JsonObject object = new JsonObject();
            // The title cell is built from the whole result serialized under the "title" key, so
            // the title view sees every field of the result.
            // JsonObject.H = add; JsonConvertUtil.toJson = Gson.toJsonTree (the tree has no JsonConvertUtil).
            object.add("title", new Gson().toJsonTree(real));
            // Parses the title cell from that object under the title key.
            BaseCell cell = parseCellFromJson(object, CELL_TYPE_TITLE);
            // Product cells are built from the typed Product objects, so getT() on them returns a
            // Product, which the click handler checks.
            CustomCellDataParser<HomeRealBargainData.Product> adapter = new CustomCellDataParser<>(this);
            List<BaseCell> cellList = parseCellListFromT(adapter, prod, CELL_TYPE_PRODUCT);
            // Title at index 0 plus four products gives five cells, one per column of the
            // five-column grid.
            cellList.add(0, cell);

            // Cells are set only here, never in onModuleConfigChanged, so the grid stays empty
            // until a result with enough products arrives.
            mMainContainer.setCells(cellList);
        });
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int eventType) {
                String url = cell.getClickUrl();
                if (!TextUtils.isEmpty(url)) {
                    HomeTrackInfo info = new HomeTrackInfo(cell.getUri(), url, trackId);
                    // Product clicks send the product's PID and its exposure index; title clicks
                    // send an empty PID and index 0.
                    if (cell.getT() instanceof HomeRealBargainData.Product ) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("modulesName", StringUtils.nullToEmpty(modulesName));
                            jsonObject.put("PID", StringUtils.nullToEmpty(((HomeRealBargainData.Product) cell.getT()).getPid()));
                            jsonObject.put("itemIndex", cell.getExposeIndex(false));
                            jsonObject.put("pid_type", "");
                            info.setTrackObject(jsonObject);
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                        }
                    }else if(cell instanceof HomeRealBargainTitleCell){
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("modulesName", StringUtils.nullToEmpty(modulesName));
                            jsonObject.put("PID", "");
                            jsonObject.put("itemIndex",0);
                            jsonObject.put("pid_type", "");
                            info.setTrackObject(jsonObject);
                        } catch (JSONException e) {
                            DTReportAPI.reportException(e, null);
                        }
                    }
                    // Request id comes from the latest result and page instance id from the last
                    // applied config.
                    info.setRequestId(requestId);
                    info.setPageInstanceId(pageInstanceId);
                    HomeNavigator.getInstance().open(getActivity(), info);
                }
            }
        });
        // The tracker's page id and URL are set here; its request id and track id are set per
        // result in the live-data callback.
        moduleExpose = new CmsPlaceListingExposeTracker(this,getDataCenter().getExposeOwner());
        moduleExpose.setPageInstanceId(getDataCenter().getPageBundle().getString("pageInstanceId"));
        moduleExpose.setPageUrl(getDataCenter().getSharedBundle().getString(TrackKeys.PAGE_URL));
        addExposeSupport(moduleExpose);
    }

    @Override
    public void onModuleConfigChanged(boolean notifyDataSetChanged) {
        super.onModuleConfigChanged(notifyDataSetChanged);
        CMSModuleEntity moduleEntity = mModuleConfig != null && mModuleConfig instanceof CMSModuleEntity
                ? (CMSModuleEntity) mModuleConfig : null;
        if (moduleEntity != null) {
            //如果两次拿到的数据是一样的，就不更新了
            if (TextUtils.equals(moduleEntity.getHashCode(), mModuleDataHash)) return;
            // Storing the entity lets later live-data results through its null check.
            this.moduleEntity = moduleEntity;
            mModuleDataHash = moduleEntity.getHashCode();
            trackId = moduleEntity.getTrackId();
            pageInstanceId = getDataCenter().getPageBundle().getString("pageInstanceId");
            int imageRate = StringUtils.toInt(moduleEntity.getBottomMargin());
            // The first applied config creates and adds the container; later ones only restyle it.
            if (mMainContainer == null) {
                BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-grid", this, moduleEntity.getModuleTypeId() + "");
                GridContainer.GridConfig.GridConfigBuilder cb = new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(5)
                        .setBackgroundColor(moduleEntity.getBgColor())
                        .setBackgroundImageUrl(moduleEntity.getBgImgUrl())
                        .setPadding(12, 0, 24, 0);
                cb.setMargin(0, 0, 0, imageRate).clipped(moduleEntity.isMonochromeMode());
                mMainContainer = ModuleContainerFactory.create(cb, cb, builder);
                addContainer(mMainContainer, true);
            } else {
                GridContainer.GridConfig.GridConfigBuilder cb = new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(5)
                        .setBackgroundColor(moduleEntity.getBgColor())
                        .setBackgroundImageUrl(moduleEntity.getBgImgUrl())
                        .setPadding(12, 0, 24, 0);
                cb.setMargin(0, 0, 0, imageRate).clipped(moduleEntity.isMonochromeMode());
                // Restyles with the same fixed values plus the new entity's colors, image, margin
                // and monochrome flag, leaving the current cells in place.
                mMainContainer.setStyle(new GridContainer.GridConfig(cb));
            }
        }
    }
}
