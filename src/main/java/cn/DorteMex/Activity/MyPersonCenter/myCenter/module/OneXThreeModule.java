/*
 * Shows CMS module items as square image cells in a three-column grid card. `initModule` registers
 * the cell type, creates exposure and click trackers, and observes the module entity. Each new
 * entity sets both trackers' track id, parses the items into cells, and then creates or restyles
 * the single grid container before replacing its cells. A cell click opens that cell's URL. Both
 * trackers are attached at the end, and the exposure tracker first receives the page instance id
 * from the page arguments.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.SquareImageCell;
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

public class OneXThreeModule extends BaseModule {
  /**
   * Hash of the last processed entity; the same hash again skips the emission.
   */
  private String mModuleDataHash;
  /**
   * Created on the first emission; later emissions restyle it and swap its cells.
   */
  private BaseContainer mMainContainer;
  /**
   * Exposure tracker; gets its track id from each new entity.
   */
  private PlaceListingExposeTracker moduleExpose;
  private ClickPlaceListingTracker clickModuleExpose;

  public OneXThreeModule(
      Context activity, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
    super(activity, moduleListener, moduleConfig);
  }

  @Override
  public void initModule(CellRegistry registry) {
    this.setJsonDataParserParamKey(new CmsDataParser());
    registry.registerCellType(
        "SquareImageCell", SquareImageCell.class, RatioImageView.class);
    moduleExpose = new PlaceListingExposeTracker(this);
    clickModuleExpose = new ClickPlaceListingTracker(this.getDataCenter().getPageUrl(), null);
    observeLiveData(
        mModuleConfig.getModuleKey(),
        CMSModuleEntity.class,
        new Observer<CMSModuleEntity>() {
          @Override
          public void onChanged(CMSModuleEntity entity) {
            // Runs before the hash check, so a skipped emission still refreshes the request id.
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
              // Items become `SquareImageCell` cells, the type registered above.
              cellList = parseCellListFromJson(entity.getItems(), "SquareImageCell");
            } else {
              // A null entity clears the hash, so the next non-null entity is always processed,
              // even if it equals the earlier one; the empty list then empties the grid.
              mModuleDataHash = null;
            }
            if (mMainContainer == null) {
              BaseContainer.ContainerBuilder containerBuilder =
                  new BaseContainer.ContainerBuilder(
                      "container-grid", OneXThreeModule.this, "1");
              GridContainer.GridConfig.GridConfigBuilder configBuilder = new GridContainer.GridConfig.GridConfigBuilder();
              // Three columns, one per item in a 1x3 row.
              configBuilder.column = 3;
              // White card with radius 8, padding 12 on every side and an 8 horizontal gap;
              // margins of 12 left and right, with the CMS bottom margin.
              GridContainer.GridConfig.GridConfigBuilder styledBuilder =
                  configBuilder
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
              GridContainer.GridConfig.GridConfigBuilder configBuilder = new GridContainer.GridConfig.GridConfigBuilder();
              configBuilder.column = 3;
              GridContainer.GridConfig.GridConfigBuilder styledBuilder =
                  configBuilder
                      .color("#ffffff")
                      .backgroundRadius(8)
                      .setPadding(12, 12, 12, 12).setHGap(8)
                      .margin(12, 0, 12, margin);
              // Builds the same style as on creation, so a new bottom margin is applied without
              // adding a second container.
              mMainContainer.setStyle(new GridContainer.GridConfig(styledBuilder));
            }
            // Replaces all cells, so removed items vanish and an empty list clears the grid.
            mMainContainer.updateCells(cellList);

          }
        });

    addClickSupport(
        new ClickService() {
          @Override
          public void onClick(View view, BaseCell baseCell, int i) {
            // A cell with no click URL ignores taps.
            if (!TextUtils.isEmpty(baseCell.getClickUrl())) {
              AppRouter.openUrl(getActivity(), baseCell.getClickUrl());
            }
          }
        });

    addClickExposeSupport(clickModuleExpose);
    // Reads `pageInstanceId` from the page arguments before the tracker is attached.
    moduleExpose.setPageInstanceId(getDataCenter().getArguments().getString("pageInstanceId"));
    addExposeSupport(moduleExpose);
  }
}
