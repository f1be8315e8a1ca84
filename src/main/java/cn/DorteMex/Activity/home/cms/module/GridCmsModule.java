/*
 * Shows a CMS module as a grid of icon cells and opens the tapped cell's target. initModule
 * registers the cell type and parser and sets up the exposure tracker and click handler. Each
 * later config whose hash differs from the last one applied refreshes the tracking ids, parses the
 * items into cells and picks a column count from the module type id. It then builds the grid
 * container the first time or restyles it afterwards, before replacing its cells. The click
 * handler reads the public id fields that config handling writes, so initModule must run first,
 * since moduleExpose is only created there.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsGridCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularIconPitView;
import cn.DorteMex.util.TextUtil;

import vehicle.classes.PriviRaDetailLookup;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import app.exposure2.CmsPlaceListingExposeTracker;

import java.util.List;

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import navigation.ActivityNavigator;

import com.dortemex.ui.component.binding.CellRegistry;

import home.popup.RequestIds;

public class GridCmsModule extends BaseModule {

    /**
     * Hash of the last applied CMS config, compared in onModuleConfigChanged so a repeated config
     * does not rebuild the grid.
     */
    private String mModuleDataHash;
    private int column = 4;

    /**
     * Tracking ids start empty, are filled from each applied config and are read by the click
     * handler at click time.
     */
    public String pageInstanceId = "";
    public String requestId = "";
    public String trackId = "";

    public GridCmsModule(Context context, @NonNull ModuleBridge moduleListener,
            @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    /**
     * Null until the first applied config builds it; after that it is only restyled and refilled.
     */
    private BaseContainer mMainContainer;

    private CmsPlaceListingExposeTracker moduleExpose;

    @Override
    public void initModule(CellRegistry cellRegistry) {
        setJsonDataParserParamKey(new CmsDataParser());
        // The "HomeCmsCell" name must match the type passed to parseCellListFromJson below, or the
        // parsed items won't map to this cell and view.
        cellRegistry.registerCellType("HomeCmsCell", HomeCmsGridCell.class, CmsModularIconPitView.class);
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeHost());
        moduleExpose.setIncludePropertyValues(true);
        addExposeSupport(moduleExpose);
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int event) {
                // Built per click from the cell's own uri and click URL plus the ids set by the
                // latest config.
                HomeTrackInfo info = new HomeTrackInfo(cell.getUri(), cell.getClickUrl(), trackId);
                info.setRequestId(GridCmsModule.this.requestId);
                info.setPageInstanceId(pageInstanceId);
                // mContext is cast to Activity, so the module must be created with an Activity
                // context or this throws ClassCastException.
                ActivityNavigator.getInstance().navigate((Activity) mContext, info);
            }
        });
    }

    @Override
    public void onModuleConfigChanged(boolean isSameModuleId) {
        super.onModuleConfigChanged(isSameModuleId);
        // Only CMSModuleEntity configs are applied; any other config stops after the super call.
        if (mModuleConfig != null) {
            CMSModuleEntity moduleEntity =
                    mModuleConfig instanceof CMSModuleEntity ? (CMSModuleEntity) mModuleConfig : null;
            if (moduleEntity != null) {
                // Skips unchanged configs; because two nulls compare equal, a null hash while no
                // config has been applied yet also skips everything.
                if (TextUtils.equals(moduleEntity.getHashCode(), mModuleDataHash)) return;
                mModuleDataHash = moduleEntity.getHashCode();

                // Ids are refreshed before being pushed to the exposure tracker so exposure and
                // click reports share the same values.
                pageInstanceId = getDataCenter().getPageParams().getString("pageInstanceId");
                requestId = RequestIds.getRequestIdOrEmpty(moduleEntity, getDataCenter());
                trackId = moduleEntity.getTrackId();

                moduleExpose.setPageInstanceId(pageInstanceId);
                moduleExpose.setPriviRaId(
                        getDataCenter().getSharedParams().getString(PriviRaDetailLookup.VEHICLE_CLASS_KEY));
                moduleExpose.setRequestId(requestId);
                moduleExpose.setTrackId(trackId);
                moduleExpose.setOriginalFlag(
                        getDataCenter().getSharedParams().getString("locationRefreshed"));

                int moduleBottomPadding = TextUtil.parseIntegerSafe(moduleEntity.getBottomMargin());
                List<BaseCell> cells = parseCellListFromJson(moduleEntity.getItems(), "HomeCmsCell");
                int padding = 0;
                // Example: type 53 with 3 cells gives 3 columns (one row); type 54 with 13 cells
                // gives 5 columns and keeps the first 10 (two rows); type 58 sizes columns like 53
                // but adds 12 as the per-type padding; any other type uses 5 columns with no cap.
                switch (moduleEntity.getModuleTypeId()) {
                    case 53:
                        column = cells.size();
                        break;
                    case 54:
                        column = 5;
                        if (cells.size() > 10) {
                            cells = cells.subList(0, 10);
                        }
                        break;
                    case 58:
                        column = cells.size();
                        padding = 12;
                        break;
                    default:
                        column = 5;
                        break;
                }
                // The container's key below takes the module type id of the first applied config
                // only; later configs only change its style.
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder builder =
                            new BaseContainer.ContainerBuilder("container-grid", this, moduleEntity.getModuleTypeId() + "");
                    GridContainer.GridConfig.GridConfigBuilder styleBuilder =
                            new GridContainer.GridConfig.GridConfigBuilder();
                    styleBuilder.column = column;
                    styleBuilder.autoExpand = true;
                    GridContainer.GridConfig.GridConfigBuilder configuredBuilder =
                            styleBuilder.color(moduleEntity.getBgColor())
                                    .imageUrl(moduleEntity.getBgImgUrl())
                                    .padding(12, 0, 12, padding)
                                    .margin(0, 0, 0, moduleBottomPadding)
                                    .clipped(moduleEntity.isMonochromeMode());
                    GridContainer.GridConfig gridConfig = new GridContainer.GridConfig(configuredBuilder);
                    builder.container.style = gridConfig;
                    mMainContainer = builder.build();
                    addContainer(mMainContainer, true);
                } else {
                    // The style is rebuilt in full so a new column count from a changed type or
                    // item count takes effect on the existing container.
                    GridContainer.GridConfig.GridConfigBuilder styleBuilder =
                            new GridContainer.GridConfig.GridConfigBuilder();
                    styleBuilder.column = column;
                    styleBuilder.autoExpand = true;
                    GridContainer.GridConfig.GridConfigBuilder configuredBuilder =
                            styleBuilder.color(moduleEntity.getBgColor())
                                    .imageUrl(moduleEntity.getBgImgUrl())
                                    .padding(12, 0, 12, padding)
                                    .margin(0, 0, 0, moduleBottomPadding)
                                    .clipped(moduleEntity.isMonochromeMode());
                    mMainContainer.setStyle(new GridContainer.GridConfig(configuredBuilder));
                }
                // Replaces the cells with the parsed list, which for type 54 may be cut to 10.
                mMainContainer.updateCells(cells);
            }
        }
    }
}
