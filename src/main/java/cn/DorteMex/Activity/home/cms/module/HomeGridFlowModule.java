/*
 * Shows a two-column product grid for one page module and opens a product's link when one of its
 * cells is tapped. initModule sets up the cell types, a result observer, a click handler, the view
 * model and the exposure tracker. It must run before onModuleConfigChanged, which uses that
 * tracker and view model. Each CMS config change stores the track id, builds or restyles the grid
 * container, and asks the view model to load items for the config's page id and this module id. A
 * response observed under the module id plus GRID_FLOW_RESULT is turned into cells that replace
 * the grid's contents.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.HomeGridFlowCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.HomeCmsGridFlowGoodsView;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.HomeCmsGridFlowSubjectView;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.vm.HomeGridFlowApi;
import cn.DorteMex.Activity.home.cms.vm.HomeGridFlowViewModel;
import cn.DorteMex.domain.home.HomeProductInfo;
import cn.DorteMex.domain.home.HomeProductResponse;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.List;

import navigation.HomeNavigator;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure2.CmsPlaceListingExposeTracker;
import app.analytics.sensors.TrackKeys;

public class HomeGridFlowModule extends BaseModule {
    /**
     * Appended to the module id to form the live-data key, so each module id observes its own key.
     */
    public static final String GRID_FLOW_RESULT = "HomeGFGRID_FLOW_RESULT";
    public static final String TAG = "HomeGF";
    HomeGridFlowViewModel flowViewModel;
    /**
     * Set from the config on every CMS config change and read at click time, so a tap uses the
     * latest track id; it stays empty until a CMS config arrives.
     */
    String trackId = "";
    /**
     * Created on the first CMS config change and reused after that; it is null until then.
     */
    private BaseContainer mContainer;
    private CmsPlaceListingExposeTracker moduleExpose;
    private CustomCellDataParser<HomeProductInfo> feedBeanDataParser;

    public HomeGridFlowModule(Context context, @NonNull ModuleBridge environment, @NonNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry registry) {
        feedBeanDataParser = new CustomCellDataParser<>(this);
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeSource());


        // Both keys map to the same cell class and differ only in the view that renders it.
        registry.registerCell("0", HomeGridFlowCell.class, HomeCmsGridFlowGoodsView.class);
        registry.registerCell("1", HomeGridFlowCell.class, HomeCmsGridFlowSubjectView.class);

        // Each response replaces every cell in the grid. A null response is ignored, and a
        // response that arrives before the container exists is dropped rather than kept for later.
        observeLiveData(mModuleConfig.getModuleId() + GRID_FLOW_RESULT, HomeProductResponse.class, homeProductResponse -> {
            if (homeProductResponse == null) {
                return;
            }
            List<HomeProductInfo> products = homeProductResponse.getProducts();

            List<BaseCell> baseCells = parseCellListFromT(feedBeanDataParser, products, null);
            if (mContainer != null) {
                mContainer.setCells(baseCells);
            }

        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int i) {

                // Taps on other cell types, and on cells with an empty click URL, do nothing.
                if (baseCell instanceof HomeGridFlowCell) {
                    HomeGridFlowCell cell = ((HomeGridFlowCell) baseCell);
                    String clickUrl = cell.getClickUrl();
                    if (TextUtils.isEmpty(clickUrl)) {
                        return;
                    }
                    HomeTrackInfo trackInfo = new HomeTrackInfo(cell.getUri(), clickUrl, trackId);
                    trackInfo.setPageInstanceId(getDataCenter().getPageParams().getString("pageInstanceId"));
                    trackInfo.setRequestId(getDataCenter().getSharedBundle().getString("request_id"));
                    // The module's context is cast to Activity, so the module must be created with
                    // an Activity context.
                    HomeNavigator.getInstance().navigate((Activity) mContext, trackInfo);
                }
            }
        });

        flowViewModel = new HomeGridFlowViewModel(getApplication(), new HomeGridFlowApi(getApplication()), getDataCenter());
          // Page instance id, extra parameter and request id are read once here; only the track id
          // is refreshed later, in onModuleConfigChanged.
          moduleExpose.setPageInstanceId(getDataCenter().getPageParams().getString("pageInstanceId"));
          moduleExpose.setExtraParam(getDataCenter().getSharedBundle().getString(TrackKeys.EXTRA_PARAM));
          moduleExpose.setRequestId(getDataCenter().getSharedBundle().getString("request_id"));
          addExposeSupport(moduleExpose);
    }


    @Override
    public void onModuleConfigChanged(boolean isItemChange) {
        super.onModuleConfigChanged(isItemChange);
        // A config that is not a CMSModuleEntity leaves the module untouched: no restyle and no
        // load.
        CMSModuleEntity config = mModuleConfig != null && mModuleConfig instanceof CMSModuleEntity ? (CMSModuleEntity) mModuleConfig : null;
        if (config != null) {
            trackId = config.getTrackId();
            moduleExpose.setTrackId(trackId);
            // This value comes from the config's bottom margin and is passed as the fourth
            // setMargin argument.
            int marginTop = StringUtils.toInt(config.getBottomMargin());
            // The first CMS config builds and adds the container. Later configs only replace its
            // style with the same grid setup built from the new values, and the current cells
            // stay.
            if (mContainer == null) {
                BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-grid", this, "1");
                GridContainer.GridConfig.GridConfigBuilder builder = new GridContainer.GridConfig.GridConfigBuilder().setColumn(2);


                builder.setMargin(0,0,0,marginTop);
                builder.setPadding(12, 0, 12, 0);
                builder.clipped(config.isMonochromeMode());

                builder.setHGap(8).setVGap(8);

                mContainer = containerBuilder.setStyle(new GridContainer.GridConfig(builder)).build();
                addContainer(mContainer, true);
            } else {
                GridContainer.GridConfig.GridConfigBuilder builder = new GridContainer.GridConfig.GridConfigBuilder().setColumn(2);
                builder.setMargin(0,0,0,marginTop);

                builder.setPadding(12, 0, 12, 0);
                builder.setHGap(8).setVGap(8);
                builder.clipped(config.isMonochromeMode());

                mContainer.setStyle(new GridContainer.GridConfig(builder));
            }
            // Runs on every CMS config change, including changes that only affect style, so each
            // one sends a new load request.
            flowViewModel.loadGridFlow(config.getPageId(),mModuleConfig.getModuleId());
        }
    }
}
