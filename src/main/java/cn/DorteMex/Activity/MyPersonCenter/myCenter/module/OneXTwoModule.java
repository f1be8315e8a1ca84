/*
 * Shows CMS module items as image cells in a grid card. `initModule` registers the cell type,
 * creates exposure and click trackers, and observes the module entity. Each new entity sets both
 * trackers' track id, parses the items into cells, and then creates or restyles the single grid
 * container before replacing its cells. A cell click opens that cell's URL. Both trackers are
 * attached at the end, after the exposure tracker receives the page instance id from the page
 * arguments.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.ReactImageCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;
import com.dortemex.ui.component.dynamic.view.RatioImageView;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import style.CellStyleFactory;

import java.util.ArrayList;
import java.util.List;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;

import cn.DorteMex.Activity.cms.base.CmsDataParser;

import com.dortemex.ui.component.binding.CellRegistry;

public class OneXTwoModule extends BaseModule {
  /**
   * Hash of the last processed entity; a repeated hash skips the emission.
   */
  private String mModuleDataHash;
  /**
   * Built once on the first emission, then restyled and refilled in place.
   */
  private BaseContainer mMainContainer;
  /**
   * Exposure tracker, attached at the end of `initModule`.
   */
  private PlaceListingExposeTracker moduleExpose;
  private ClickPlaceListingTracker clickModuleExpose;

  public OneXTwoModule(
      Context activity, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
    super(activity, moduleListener, moduleConfig);
  }

  @Override
  public void initModule(CellRegistry registry) {
    this.setJsonDataParserParamKey(new CmsDataParser());
    registry.registerCellType(
        "ImageCell", ReactImageCell.class, RatioImageView.class);
    moduleExpose = new PlaceListingExposeTracker(this);
    clickModuleExpose = new ClickPlaceListingTracker(this.getDataCenter().getPageUrl(), null);
    observeLiveData(
        mModuleConfig.getModuleKey(),
        CMSModuleEntity.class,
        new Observer<CMSModuleEntity>() {
          @Override
          public void onChanged(CMSModuleEntity entity) {
            // Refreshed before the hash check, so it also updates on skipped emissions.
            clickModuleExpose.setRequestId(getDataCenter().getRequestId());
            int margin = 0;
            List<BaseCell> cellList = new ArrayList<>();
            if (entity != null) {
              if (TextUtils.equals(entity.getHashCode(), mModuleDataHash)) {
                return;
              }
              mModuleDataHash = entity.getHashCode();
              margin = TextUtil.parseIntegerSafe(entity.getBottomMargin());
              moduleExpose.setTrackId(entity.getTrackId());
              clickModuleExpose.setTrackId(entity.getTrackId());
              // Items are parsed as "ImageCell", the name registered above.
              cellList = parseCellListFromJson(entity.getItems(), "ImageCell");
            } else {
              // Clearing the hash makes the next non-null entity always process; meanwhile the
              // empty list empties the grid.
              mModuleDataHash = null;
            }
            if (mMainContainer == null) {
              BaseContainer.ContainerBuilder containerBuilder =
                  new BaseContainer.ContainerBuilder(
                      "container-grid", OneXTwoModule.this, "1");
              // No column count is set here, unlike the three-column module, so the builder's own
              // value applies. The style is a white card with radius 8, padding 12, an 8
              // horizontal gap, margins of 12 left and right, and the CMS bottom margin.
              GridContainer.GridConfig.GridConfigBuilder styledBuilder =
                  new GridContainer.GridConfig.GridConfigBuilder()
                      .color("#ffffff")
                      .backgroundRadius(8)
                      .setPadding(12, 12, 12, 12)
                      .setHGap(8)
                      .margin(12, 0, 12, margin);
              containerBuilder.container.style =
                  CellStyleFactory.create(styledBuilder, styledBuilder);
              mMainContainer = containerBuilder.build();
              addContainer(mMainContainer, true);
            } else {
              GridContainer.GridConfig.GridConfigBuilder styledBuilder =
                  new GridContainer.GridConfig.GridConfigBuilder()
                      .color("#ffffff")
                      .backgroundRadius(8)
                      .setPadding(12, 12, 12, 12)
                      .setHGap(8)
                      .margin(12, 0, 12, margin);
              // Applies the rebuilt style in place, so a bottom margin change needs no new
              // container.
              mMainContainer.setStyle(new GridContainer.GridConfig(styledBuilder));
            }
            // Replaces the grid's whole cell list with the parsed cells.
            mMainContainer.updateCells(cellList);
          }
        });

    addClickSupport(
        new ClickService() {
          @Override
          public void onClick(View view, BaseCell baseCell, int i) {
            // Cells without a click URL do nothing on tap.
            if (!TextUtils.isEmpty(baseCell.getClickUrl())) {
              AppRouter.openUrl(getActivity(), baseCell.getClickUrl());
            }
          }
        });

    addClickExposeSupport(clickModuleExpose);
    // The page instance id is set before the exposure tracker is attached.
    moduleExpose.setPageInstanceId(getDataCenter().getArguments().getString("pageInstanceId"));
    addExposeSupport(moduleExpose);
  }
}
