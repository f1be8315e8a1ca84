/*
 * Shows a CMS module as a three-column grid of clickable cells, with exposure tracking and
 * navigation on click. initModule registers the single cell type, builds the exposure tracker from
 * the data center's bundles and installs the click handler. onModuleConfigChanged then reads each
 * new CMSModuleEntity, skips it when its hash matches the last one, and creates the grid container
 * once or restyles it before replacing its cells. The config handler writes trackId and the click
 * handler reads it. The config handler also calls the tracker, so initModule must run before it.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory;
import cn.DorteMex.Activity.cms.base.CmsDataParser;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsOneRowCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularTextPitView;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.support.ClickService;

import java.util.List;

import app.exposure2.CmsPlaceListingExposeTracker;
import app.analytics.sensors.TrackKeys;
import com.dortemex.ui.component.binding.CellRegistry;
import navigation.HomeNavigator;

public class HomeOneRowModule extends BaseModule {
    private BaseContainer mMainContainer;
    /**
     * Column count used by both the create and the restyle branch, so the two stay in step.
     */
    private int column = 3;
    /**
     * Hash of the last applied entity; it stays null until the first config with a different hash
     * gets through.
     */
    private String mModuleDataHash;
    private CmsPlaceListingExposeTracker moduleExpose;

    /**
     * Stays empty until the first applied config, so a click before that builds its track info
     * with "".
     */
    String trackId = "";

    public HomeOneRowModule(Context context, @NonNull ModuleBridge moduleEnvironment, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleEnvironment, moduleConfig);
    }

    /**
     * 初始化module与之关联的cell和view的绑定关系
     */
    @Override
    public void initModule(CellRegistry cellRegistry) {
        setJsonDataParserParamKey(new CmsDataParser());
        // This type key must match the string passed when parsing the items below, or no cells of
        // this view are produced.
        cellRegistry.registerCell("HomeCmsOneRowCell", HomeCmsOneRowCell.class, CmsModularTextPitView.class);
        // Page instance id and page URL are read once, from the page and shared bundles, at init;
        // the track id is set later, per config.
        moduleExpose = new CmsPlaceListingExposeTracker(this,getDataCenter().getExposeOwner());
        moduleExpose.setPageInstanceId(getDataCenter().getPageBundle().getString("pageInstanceId"));
        moduleExpose.setPageUrl(getDataCenter().getSharedBundle().getString(TrackKeys.PAGE_URL));
        moduleExpose.setRequestId(getDataCenter().getSharedBundle().getString("request_id"));
        addExposeSupport(moduleExpose);
        addClickSupport(new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int eventType) {
                // TextUtils.isEmpty is true for null as well as "", so cells without a click URL
                // ignore the click.
                if (!TextUtils.isEmpty(cell.getClickUrl())) {
                    // trackId is read at click time, so it reflects the latest config applied.
                    HomeTrackInfo info = new HomeTrackInfo(cell.getUri(), cell.getClickUrl(), trackId);
                    info.setPageInstanceId(getDataCenter().getPageBundle().getString("pageInstanceId"));
                    // Casts mContext to Activity, so the module's context must be an Activity.
                    HomeNavigator.getInstance().open((Activity) mContext, info);
                }
            }
        });
    }

    @Override
    public void onModuleConfigChanged(boolean notifyDataSetChanged) {
        super.onModuleConfigChanged(notifyDataSetChanged);
        // Any config that is not a CMSModuleEntity yields null, and the method then does nothing
        // beyond the super call.
        CMSModuleEntity moduleEntity = mModuleConfig != null && mModuleConfig instanceof CMSModuleEntity
                ? (CMSModuleEntity) mModuleConfig : null;
        if (moduleEntity != null) {
            //如果两次拿到的数据是一样的，就不更新了
            if (TextUtils.equals(moduleEntity.getHashCode(), mModuleDataHash)) return;
            mModuleDataHash = moduleEntity.getHashCode();
            trackId = moduleEntity.getTrackId();
            // moduleExpose comes from initModule and is dereferenced here without a null check.
            moduleExpose.setTrackId(trackId);
            // Bottom margin from the entity, converted to int and used as the grid's bottom
            // margin.
            int imageRate = StringUtils.toInt(moduleEntity.getBottomMargin());
            List<BaseCell> cellList = parseCellListFromJson(moduleEntity.getItems(), "HomeCmsOneRowCell");
            if (mMainContainer == null) {
                // The module type id is concatenated with "" to form the container's string id.
                BaseContainer.ContainerBuilder builder = new BaseContainer.ContainerBuilder("container-grid", this, moduleEntity.getModuleTypeId() + "");
                GridContainer.GridConfig.GridConfigBuilder cb = new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(column)
                        .setBackgroundColor(moduleEntity.getBgColor())
                        .setBackgroundImageUrl(moduleEntity.getBgImgUrl())
                        .setPadding(12, 0, 12, 0)
                        .setHGap(12)
                        .setMargin(0, 0, 0, imageRate).clipped(moduleEntity.isMonochromeMode());
                mMainContainer = ModuleContainerFactory.create(cb, cb, builder);
                // The container is added once; later configs with a new hash take the else branch
                // and only restyle it.
                addContainer(mMainContainer, true);
            } else {
                GridContainer.GridConfig.GridConfigBuilder cb = new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(column)
                        .setBackgroundColor(moduleEntity.getBgColor())
                        .setBackgroundImageUrl(moduleEntity.getBgImgUrl())
                        .setPadding(12, 0, 12, 0)
                        .setHGap(12)
                        .setMargin(0, 0, 0, imageRate).clipped(moduleEntity.isMonochromeMode());
                // Builds the same style from the new entity, so background, margin and monochrome
                // changes apply to the existing container.
                mMainContainer.setStyle(new GridContainer.GridConfig(cb));
            }
            // Cells are replaced in both branches, so each applied config fully replaces the grid
            // contents.
            mMainContainer.setCells(cellList);
        }
    }

}
