/*
 * Builds a four-column grid of corner image-text cells from CMS data, topped by a separate header
 * container that holds a MoreRecommendCell. Each data update observed under the module key first
 * adds that header container. Unless the entity's hash matches the last one applied, the update
 * then parses the items and fills a grid container that is created once and restyled on later
 * updates. Taps open the cell's click URL through AppRouter. The click and exposure trackers get
 * the track id from the data and the page URL and page instance id from the data center.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;
import cn.DorteMex.Activity.cms.base.CmsDataParser;
import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.CornerImageTextCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.MoreRecommendCell;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.CornerImageTextView;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import cn.DorteMex.widget.textview.TuhuBoldTextView;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.ArrayList;
import java.util.List;

public class FourXFourModule extends BaseModule {

    /**
     * The grid container, created on the first update that gets past the hash check; the header
     * container is not kept in a field.
     */
    private BaseContainer mMainContainer;
    /**
     * Set to null when the entity is null, so the next entity with a non-null hash is applied
     * again.
     */
    private String mModuleDataHash; // 此模块数据的Hash
    private PlaceListingExposeTracker moduleExpose;
    private ClickPlaceListingTracker clickModuleExpose;

    public FourXFourModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        setJsonDataParserParamKey(new CmsDataParser());
        cellRegistry.registerCellType("MoreRecommendCell", MoreRecommendCell.class, TuhuBoldTextView.class);
        cellRegistry.registerCellType("CornerImageTextCell", CornerImageTextCell.class, CornerImageTextView.class);
        moduleExpose = new PlaceListingExposeTracker(this);
        // The page url is not given here; it is set on each data update instead.
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageName(), null);
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, new Observer<CMSModuleEntity>() {
            @Override
            public void onChanged(CMSModuleEntity cmsModuleEntity) {
                // The page url is refreshed first on every callback, including callbacks that
                // return early on an unchanged hash.
                clickModuleExpose.setPageUrl(getDataCenter().getPageUrl());
                // The header container, with rounded top corners, is built and added on each
                // callback, before the hash check.
                BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-single", FourXFourModule.this, "0");
                BackgroundStyle.DefaultStyleBuilder style = new BackgroundStyle.DefaultStyleBuilder().setBackgroundColor("#ffffff")
                        .setCornerRadii(8, 8, 0, 0).setMargin(12, 0, 12, 0);
                containerBuilder.container.style = new BackgroundStyle(style);
                BaseContainer container = containerBuilder.build();
                addContainer(container, true);

                // header cell above the grid
                container.addCell(parseCellFromJson(new JsonObject(), "MoreRecommendCell"));

                int bottomMargin = 0;
                List<BaseCell> cellArrayList = new ArrayList<>();
                if (cmsModuleEntity != null) {
                    // An unchanged hash means this data was already applied, so the grid is left
                    // as it is.
                    if (TextUtils.equals(cmsModuleEntity.getHashCode(), mModuleDataHash)) {
                        return;
                    }
                    mModuleDataHash = cmsModuleEntity.getHashCode();
                    bottomMargin = TextUtil.parseIntegerSafe(cmsModuleEntity.getBottomMargin());
                    moduleExpose.setTrackId(cmsModuleEntity.getTrackId());
                    clickModuleExpose.setTrackId(cmsModuleEntity.getTrackId());
                    // Items are parsed as CornerImageTextCell, the type registered above.
                    cellArrayList = parseCellListFromJson(cmsModuleEntity.getItems(), "CornerImageTextCell");
                } else {
                    mModuleDataHash = null;
                }
                // The grid is created once with four columns and rounded bottom corners, which
                // complement the header's top corners at the same side margins; later updates
                // rebuild the same config, so a changed bottomMargin takes effect.
                if (mMainContainer == null) {
                    BaseContainer.ContainerBuilder mainContainerBuilder = new BaseContainer.ContainerBuilder("container-grid", FourXFourModule.this, "1");
                    GridContainer.GridConfig.GridConfigBuilder gridConfig = new GridContainer.GridConfig.GridConfigBuilder();
                    gridConfig.column = 4;
                    gridConfig = gridConfig.setBackgroundColor("#ffffff")
                            .setCornerRadii(0, 0, 8, 8)
                            .setPadding(0, 5, 0, 5)
                            .setMargin(12, 0, 12, bottomMargin);
                    mainContainerBuilder.container.style = new GridContainer.GridConfig(gridConfig);
                    mMainContainer = mainContainerBuilder.build();
                    addContainer(mMainContainer, true);
                } else {
                    GridContainer.GridConfig.GridConfigBuilder gridConfig = new GridContainer.GridConfig.GridConfigBuilder();
                    gridConfig.column = 4;
                    gridConfig = gridConfig.setBackgroundColor("#ffffff")
                            .setCornerRadii(0, 0, 8, 8)
                            .setPadding(0, 5, 0, 5)
                            .setMargin(12, 0, 12, bottomMargin);
                    mMainContainer.setStyle(new GridContainer.GridConfig(gridConfig));
                }
                // A null entity leaves the list empty, which clears the grid.
                mMainContainer.setCells(cellArrayList);
            }
        });

        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Tapping a cell with no click URL does nothing.
                if (!TextUtils.isEmpty(cell.getClickUrl())) {
                    AppRouter.openUrl(getActivity(), cell.getClickUrl());
                }
            }
        });
        // The trackers are registered after the observer; the track id reaches them later, from
        // data updates.
        addClickExposeSupport(clickModuleExpose);
        moduleExpose.setPageInstanceId(getDataCenter().getPageParams().getString("pageInstanceId"));
        addExposeSupport(moduleExpose);
    }
}
