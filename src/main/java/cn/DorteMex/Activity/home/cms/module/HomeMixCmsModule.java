/*
 * Shows a two-column grid of marketing sections fed by the HOME_MIX_MODULE_RESULT live data:
 * seckill, rank, car assistant, daily activity and important activity. It opens links from
 * dynamically rendered cells. Unlike the other modules, initModule builds and adds the container
 * at once, so the observer fills it without a null check. Each result rebuilds the whole cell list
 * in a fixed order. It also refreshes the track and request ids used by exposure tracking and
 * clicks, and publishes one special parameter in a shared static field. Config changes only
 * restyle the grid.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeMixCell;
import cn.DorteMex.Activity.home.cms.view.CmsImgAeView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoRank3CardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoSecKill3V2CardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoSecKill3V3CardView;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.ui.TuHuStateManager;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.dynamic.cell.DynamicCell;
import com.dortemex.ui.component.support.ClickService;

import java.util.ArrayList;

import navigation.HomeNavigator;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure2.CmsPlaceListingExposeTracker;
import app.analytics.sensors.TrackKeys;

public class HomeMixCmsModule extends BaseModule {
    public static final String TAG = "HomeMixCmsModule";

    private BaseContainer mMainContainer;
    /**
     * Both ids are replaced on every marketing result and read by the click handler, so a tap uses
     * the ids of the latest result; both start empty.
     */
    String trackId = "";
    String requestId = "";


    public HomeMixCmsModule(Context context, @NonNull ModuleBridge environment, @NonNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
    }

    private CmsPlaceListingExposeTracker moduleExpose;

    /**
     * Returns the request id taken from the latest marketing result, or the initial empty string
     * before any result.
     */
    public String getRequestId() {
        return requestId;
    }

    @Override
    public void initModule(CellRegistry registry) {
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeSource());
        // The module code picks which view renders key "11", which the observer uses for the
        // seckill section; the cell class is the same either way.
        if (TextUtils.equals(getConfigInfo().getModuleCode(), "96")) {
            registry.registerCell("11", HomeMixCell.class, CmsLegoSecKill3V3CardView.class);
        } else {
            registry.registerCell("11", HomeMixCell.class, CmsLegoSecKill3V2CardView.class);
        }
        registry.registerCell("12", HomeMixCell.class, CmsLegoRank3CardView.class);
        registry.registerCell("14", HomeMixCell.class, CmsImgAeView.class);
        // Cells parsed from JSON under this key render into a plain RelativeLayout.
        registry.registerCell("dynamicCell", DynamicCell.class, RelativeLayout.class);

        // Built here with no bottom spacing or clipping; onModuleConfigChanged replaces this style
        // once a CMS config arrives.
        BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-grid", this, "1");
        GridContainer.GridConfig.GridConfigBuilder builder = new GridContainer.GridConfig.GridConfigBuilder().setColumn(2);
        builder.setHGap(8);
        builder.setPadding(12, 0, 12, 0);

        mMainContainer = ModuleContainerFactory.buildContainer(builder, builder, containerBuilder);
        this.addContainer(mMainContainer, true);


        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell baseCell, int i) {
                // Only dynamic cells navigate through this handler, and in the observer below only
                // the car assistant section is parsed as a dynamic cell.
                if (baseCell instanceof DynamicCell) {
                    if (!TextUtils.isEmpty(baseCell.getClickUrl())) {
                        // The track info combines the cell's expose URI and expose click URL with
                        // the track and request ids of the latest result.
                        HomeTrackInfo trackInfo = new HomeTrackInfo(baseCell.getExposeUri(), baseCell.getExposeClickUrl(), trackId);
                        trackInfo.setRequestId(requestId);
                        HomeNavigator.getInstance().navigate(getActivity(), trackInfo);
                    }
                }
            }
        });


        observeLiveData("HOME_MIX_MODULE_RESULT", HomeMarketingModuleInfo.class, homeMarketingModuleInfo -> {

            if (homeMarketingModuleInfo == null) {
                return;
            }

            // The track id does not come from the result; it is read from the shared bundle under
            // the module id followed by "trackId".
            trackId = getDataCenter().getSharedBundle().getString(mModuleConfig.getModuleId() + "trackId");
            requestId = homeMarketingModuleInfo.getRequestId();

            moduleExpose.setTrackId(trackId);
            moduleExpose.setRequestId(requestId);


            mModuleConfig.getModuleId();
            // TuHuStateManager.marketingModuleSpecialParam is a shared static field: it is cleared first, then
            // overwritten by each present section, so the last non-null section wins. Daily and
            // important activity take priority over car assistant, which takes priority over rank;
            // seckill never sets it.
            TuHuStateManager.marketingModuleSpecialParam = "";
            // Cells are added in a fixed order: seckill under "11", rank under "12", car assistant
            // as a dynamic cell, then daily and important activity, both under "14". Absent
            // sections are left out, so a result with no sections passes an empty list to
            // setCells.
            ArrayList<BaseCell> baseCells = new ArrayList<>();


            if (homeMarketingModuleInfo.getSecKill() != null) {
                homeMarketingModuleInfo.getSecKill().setTrackId(trackId);
                // Each section gets a fresh parser and is tagged with the current track id before
                // parsing.
                BaseCell cell = parseCellFromT(new CustomCellDataParser(HomeMixCmsModule.this), homeMarketingModuleInfo.getSecKill(), "11");
                baseCells.add(cell);
            }
            if (homeMarketingModuleInfo.getRank_list() != null) {
                String rankParam = homeMarketingModuleInfo.getRank_list().getSpecialParam();
                TuHuStateManager.marketingModuleSpecialParam = StringUtils.safeString(rankParam);
                homeMarketingModuleInfo.getRank_list().setTrackId(trackId);
                BaseCell cell = parseCellFromT(new CustomCellDataParser(HomeMixCmsModule.this), homeMarketingModuleInfo.getRank_list(), "12");
                baseCells.add(cell);
            }
            // Car assistant needs both the section and its home cell model; the model's JSON is
            // parsed directly under the dynamic cell key instead of through a typed parser.
            if (homeMarketingModuleInfo.getCar_assistant() != null && homeMarketingModuleInfo.getCar_assistant().getHomeCellModel() != null) {
                String param = homeMarketingModuleInfo.getCar_assistant().getSpecialParam();
                TuHuStateManager.marketingModuleSpecialParam = StringUtils.safeString(param);
                homeMarketingModuleInfo.getCar_assistant().setTrackId(trackId);
                BaseCell cell = parseCellFromJson(homeMarketingModuleInfo.getCar_assistant().getHomeCellModel().getAsJsonObject(), "dynamicCell");
                baseCells.add(cell);
            }

            if (homeMarketingModuleInfo.getDaily_activity() != null) {
                String param = homeMarketingModuleInfo.getDaily_activity().getSpecialParam();
                TuHuStateManager.marketingModuleSpecialParam = StringUtils.safeString(param);
                homeMarketingModuleInfo.getDaily_activity().setTrackId(trackId);
                BaseCell cell = parseCellFromT(new CustomCellDataParser(HomeMixCmsModule.this), homeMarketingModuleInfo.getDaily_activity(), "14");
                baseCells.add(cell);
            }

            if (homeMarketingModuleInfo.getImportant_activity() != null) {
                String param = homeMarketingModuleInfo.getImportant_activity().getSpecialParam();
                TuHuStateManager.marketingModuleSpecialParam = StringUtils.safeString(param);
                homeMarketingModuleInfo.getImportant_activity().setTrackId(trackId);
                BaseCell cell = parseCellFromT(new CustomCellDataParser(HomeMixCmsModule.this), homeMarketingModuleInfo.getImportant_activity(), "14");
                baseCells.add(cell);
            }

            mMainContainer.setCells(baseCells);
        });

        // Only the page instance id and extra parameter are set here; the tracker's track and
        // request ids come from each marketing result.
        moduleExpose.setPageInstanceId(getDataCenter().getPageParams().getString("pageInstanceId"));
        moduleExpose.setExtraParam(getDataCenter().getSharedBundle().getString(TrackKeys.EXTRA_PARAM));

        addExposeSupport(moduleExpose);
    }

    @Override
    public void onModuleConfigChanged(boolean isItemChange) {
        // Only the grid style changes here, and only for a CMS config once the container exists;
        // cells come only from marketing results.
        super.onModuleConfigChanged(isItemChange);

        if (mModuleConfig instanceof CMSModuleEntity) {

            CMSModuleEntity config = (CMSModuleEntity) mModuleConfig;

            if (mMainContainer != null) {
                GridContainer.GridConfig.GridConfigBuilder builder = new GridContainer.GridConfig.GridConfigBuilder().setColumn(2);
                builder.setHGap(8);
                // The config's bottom margin goes in as the fourth padding argument rather than as
                // a margin. The horizontal gap stays at 8, and no vertical gap is set.
                builder.setPadding(12, 0, 12, StringUtils.toInt(config.getBottomMargin()));
                builder.clipped(config.isMonochromeMode());

                mMainContainer.setStyle(new GridContainer.GridConfig(builder));
            }
        }
    }

}
