/*
 * Renders a four-column grid of CMS marketing cards, each shown with a view chosen by its group
 * type. The grid is hidden when it depends on seckill or rank data that is missing. Config changes
 * drive the work: a config with an unchanged hash is skipped. Otherwise the items are parsed and
 * stamped with the track id, then turned into cells that replace the grid's contents, and finally
 * scanned to set includeSecKill and includeRank. The HOME_MARKETING_RESULT observer reads those
 * flags to decide visibility. It acts only once a config has built the container. initModule must
 * run first because the config handler uses the exposure tracker it creates.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.JaldaTia.ui.module.ModuleContainerFactory;
import cn.DorteMex.Activity.cms.base.CmsDataParser;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.cell.HomeLegoImgCell;
import cn.DorteMex.Activity.home.cms.view.CmsLegoCompressSecKillCardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoImgCardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoRankCardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoSecKillCardView;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import java.util.List;

import cn.dortemex.baseutility.util.JsonUtil;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.json.CustomCellDataParser;
import app.exposure2.CmsPlaceListingExposeTracker;
import app.analytics.sensors.TrackKeys;

public class HomeLegoCmsModule extends BaseModule {
    public static final String TAG = "LEGO_MODULE";
    /**
     * Set in onModuleConfigChanged from the items' group types and read by the marketing observer;
     * together they say which marketing sections must be present before the grid may be shown.
     */
    boolean includeSecKill = false;
    boolean includeRank = false;
    private BaseContainer mMainContainer;
    private CustomCellDataParser<CmsItemsInfo> feedBeanDataParser;
    private CmsPlaceListingExposeTracker moduleExpose;
    /**
     * Hash of the last config applied; it is null until the first one. Because TextUtils.equals
     * treats two nulls as equal, a first config whose hash is also null is skipped as unchanged.
     */
    private String mModuleDataHash;


    public HomeLegoCmsModule(Context context, @NonNull ModuleBridge environment, @NonNull ModuleConfig moduleConfig) {
        super(context, environment, moduleConfig);
        feedBeanDataParser = new CustomCellDataParser<>(this);
    }


    @Override
    public void initModule(CellRegistry registry) {

        setJsonDataParserParamKey(new CmsDataParser());
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeSource());


        // Several group types share one view class. The seckill and rank checks at the end of
        // onModuleConfigChanged mirror this mapping, so a new seckill or rank type must be added
        // in both places.
        registry.registerCell("2", HomeLegoImgCell.class, CmsLegoSecKillCardView.class);
        registry.registerCell("3", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        registry.registerCell("4", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        registry.registerCell("5", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        registry.registerCell("6", HomeLegoImgCell.class, CmsLegoSecKillCardView.class);
        registry.registerCell("9", HomeLegoImgCell.class, CmsLegoSecKillCardView.class);
        registry.registerCell("15", HomeLegoImgCell.class, CmsLegoCompressSecKillCardView.class);
        registry.registerCell("8", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        registry.registerCell("7", HomeLegoImgCell.class, CmsLegoRankCardView.class);
        registry.registerCell("10", HomeLegoImgCell.class, CmsLegoRankCardView.class);

        observeLiveData("HOME_MARKETING_RESULT", HomeMarketingModuleInfo.class, homeMarketingModuleInfo -> {

            if (homeMarketingModuleInfo == null || mMainContainer == null) {
                return;
            }
            boolean hasSecKill = homeMarketingModuleInfo.getSecKill() != null && (homeMarketingModuleInfo.getSecKill() != null);
            boolean hasRank = homeMarketingModuleInfo.getRank_list() != null && (homeMarketingModuleInfo.getRank_list() != null);

            // Example: with items of group types 3 and 7, only includeRank is true, so the grid
            // shows only if this result has a rank list. With neither flag set, the grid always
            // shows.
            boolean visible;
            if (includeSecKill && includeRank) {
                visible = hasSecKill && hasRank;
            } else if (includeSecKill) {
                visible = hasSecKill;
            } else if (includeRank) {
                visible = hasRank;
            } else {
                visible = true;
            }

            // A marketing result arriving before the first config change built the container is
            // skipped.
            mMainContainer.setVisible(visible);
        });
        moduleExpose.setPageInstanceId(getDataCenter().getPageParams().getString("pageInstanceId"));
        moduleExpose.setExtraParam(getDataCenter().getSharedBundle().getString(TrackKeys.EXTRA_PARAM));
        moduleExpose.setRequestId(getDataCenter().getSharedBundle().getString("request_id"));
        addExposeSupport(moduleExpose);
    }

    @Override
    public void onModuleConfigChanged(boolean isItemChange) {
        super.onModuleConfigChanged(isItemChange);

        CMSModuleEntity config = mModuleConfig != null && mModuleConfig instanceof CMSModuleEntity ? (CMSModuleEntity) mModuleConfig : null;
        if (config == null) {
            return;
        }

        // When the hash equals the last applied one, all later work is skipped, including the
        // track id, the style and the cells.
        if (TextUtils.equals(config.getHashCode(), mModuleDataHash)) {
            //数据无变化
            return;
        }
        mModuleDataHash = config.getHashCode();

        moduleExpose.setTrackId(config.getTrackId());

        int marginTop = StringUtils.toInt(config.getBottomMargin());


        // Items are parsed again from the config's raw JSON on each changed config, so the cells
        // follow the current item list.
        List<CmsItemsInfo> cmsItemsInfoList = JsonUtil.parseList(config.getItems().toString(), CmsItemsInfo.class);
        if (!cmsItemsInfoList.isEmpty()) {
            for (CmsItemsInfo info : cmsItemsInfoList) {
                if (info == null) {
                    continue;
                }
                // Each non-null item gets the config's track id before cells are built from it.
                info.setLocalTrackId(config.getTrackId());
            }
        }
        if (config.getModuleTypeId() == 116) {
            //模块类型116的所有条目使用压缩秒杀样式
            for (CmsItemsInfo info : cmsItemsInfoList) {
                info.setGroupType(15);
            }
        }

        // Cells are built after the group-type override, so items of module type 116 are parsed
        // with group type 15.
        List<BaseCell> baseCells = parseCellListFromT(feedBeanDataParser, cmsItemsInfoList, null);
        // The first changed config builds the container through the factory. Later ones only
        // replace its style, taking background color, background image, padding, margin and
        // clipping from the new config.
        if (mMainContainer == null) {
            BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-grid", this, "1");
            GridContainer.GridConfig.GridConfigBuilder builder = new GridContainer.GridConfig.GridConfigBuilder().setColumn(4);


            builder.setBackgroundColor(config.getBgColor());
            builder.setBackgroundImageUrl(config.getBgImgUrl());
            builder.setPadding(12, 0, 12, 0);
            builder.setMargin(0,0,0,marginTop);
            builder.clipped(config.isMonochromeMode());

            mMainContainer = ModuleContainerFactory.buildContainer(builder, builder, containerBuilder);
        } else {
            GridContainer.GridConfig.GridConfigBuilder builder = new GridContainer.GridConfig.GridConfigBuilder().setColumn(4);
            builder.setBackgroundColor(config.getBgColor());
            builder.setBackgroundImageUrl(config.getBgImgUrl());
            builder.setMargin(0,0,0,marginTop);

            builder.setPadding(12, 0, 12, 0);
            builder.clipped(config.isMonochromeMode());

            mMainContainer.setStyle(new GridContainer.GridConfig(builder));
        }
        // Clearing before adding makes the new item list replace the previous cells rather than
        // extend them.
        mMainContainer.clearCells();

        mMainContainer.addCells(baseCells);


        this.addContainer(mMainContainer, true);


        // Both flags are reset before the rescan, so a config that drops its seckill or rank items
        // no longer keeps the grid hidden.
        includeSecKill = false;
        includeRank = false;
        // Example: after a module-116 config every item has group type 15, so includeSecKill
        // becomes true and the grid stays hidden until a marketing result with seckill data
        // arrives.
        for (int i = 0; i < cmsItemsInfoList.size(); i++) {
            // Group types 2, 6, 9 and 15 are the seckill card types and 7 and 10 are the rank types,
            // matching the registrations in initModule.
            if (cmsItemsInfoList.get(i).getGroupType() == 2 || cmsItemsInfoList.get(i).getGroupType() == 6
            || cmsItemsInfoList.get(i).getGroupType() == 9
            || cmsItemsInfoList.get(i).getGroupType() == 15) {
                includeSecKill = true;
            }
            if (cmsItemsInfoList.get(i).getGroupType() == 7 || cmsItemsInfoList.get(i).getGroupType() == 10) {
                includeRank = true;
            }
        }
        //含秒杀或榜单时先隐藏，等营销数据返回后再决定是否显示
        mMainContainer.setVisible(includeSecKill || includeRank ? false : true);

    }


    @Override
    public void onResume() {
        super.onResume();
    }
}
