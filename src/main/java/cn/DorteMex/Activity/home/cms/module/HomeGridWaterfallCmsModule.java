/*
 * Builds the home page waterfall module as one four-column grid of CMS cards. initModule maps each
 * group type code to a card view and attaches click and exposure tracking. onCreated then observes
 * two live-data streams. Module data rebuilds the grid's cells and style, and records whether the
 * items hold seckill or ranking groups. The marketing result uses those two flags to decide
 * visibility, so a grid holding such groups stays hidden until a result with matching data
 * arrives.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.CmsDataParser;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import app.exposure2.ClickPlaceListingTracker;
import cn.DorteMex.Activity.home.cms.cell.HomeLegoImgCell;
import cn.DorteMex.Activity.home.cms.view.CmsLegoImgCardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoRankCardView;
import cn.DorteMex.Activity.home.cms.view.CmsLegoSecKillCardView;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.domain.home.HomeMarketingInfo;
import cn.DorteMex.domain.home.HomeMarketingModuleInfo;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.dortemex.ui.component.container.GridContainer;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.json.CustomCellDataParser;
import com.dortemex.ui.component.binding.CellRegistry;

import java.util.List;

/***
 *
 * 首页瀑布流模块
 *
 */
public class HomeGridWaterfallCmsModule extends BaseModule {

    public static final String TAG = "LEGO_MODULE";
    /**
     * Written by the module-data observer and read by the marketing-result observer. It is true
     * when the current items contain group type 6 or 9.
     */
    boolean includeSecKill = false;
    /**
     * Same as includeSecKill, for group types 7 or 10.
     */
    boolean includeRank = false;
    private BaseContainer mMainContainer;
    /**
     * Hash of the last applied module data; a later emission with an equal hash skips the rebuild.
     */
    private String mModuleDataHash;
    /**
     * 原始数据解析器
     */
    private CustomCellDataParser<CmsItemsInfo> feedBeanDataParser = new CustomCellDataParser<>(this);

    public HomeGridWaterfallCmsModule(Context context, @NonNull ModuleBridge moduleHost, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleHost, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry cellRegister) {

        setJsonDataParserParamKey(new CmsDataParser());

        // Every group type uses the same cell class with a different card view: 2, 6 and 9 use the
        // seckill card, 7 and 10 the rank card, and 3, 4, 5 and 8 the image card.
        cellRegister.registerCell("2", HomeLegoImgCell.class, CmsLegoSecKillCardView.class);
        cellRegister.registerCell("3", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        cellRegister.registerCell("4", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        cellRegister.registerCell("5", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        //秒杀
        cellRegister.registerCell("6", HomeLegoImgCell.class, CmsLegoSecKillCardView.class);
        cellRegister.registerCell("9", HomeLegoImgCell.class, CmsLegoSecKillCardView.class);

        cellRegister.registerCell("8", HomeLegoImgCell.class, CmsLegoImgCardView.class);
        //排行榜
        cellRegister.registerCell("7", HomeLegoImgCell.class, CmsLegoRankCardView.class);
        cellRegister.registerCell("10", HomeLegoImgCell.class, CmsLegoRankCardView.class);

        //卡片点击事件
        addClickSupport(new HomeGridWaterfallClickSupport(HomeGridWaterfallCmsModule.this));

        addClickExposeSupport(new ClickPlaceListingTracker(mModuleConfig.getPageUrl()));

    }

    @Override
    public void onCreated() {
        super.onCreated();

        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, data -> {
            if (data == null) {
                return;
            }
            // TextUtils.equals counts two nulls as equal, so data whose hash is null is skipped
            // while no hash has been stored yet.
            if (TextUtils.equals(data.getHashCode(), mModuleDataHash)) {
                return;
            }
            mModuleDataHash = data.getHashCode();

            int bottomMargin = StringUtil.toInt(data.getBottomMargin());
            // The items are turned back into JSON text and parsed into typed entries. These feed
            // both the cells and the group-type scan below.
            List<CmsItemsInfo> dataList = JsonUtil.parseList(data.getItems().toString(), CmsItemsInfo.class);

            //数据原始解析
            List originalCellInfoList = parseCellListFromT(feedBeanDataParser, dataList, null);
            // The container is built once and then reused; later updates only replace its style.
            if (mMainContainer == null) {
                //默认 加左右间距
                mMainContainer = new BaseContainer.Builder("container-grid",
                        HomeGridWaterfallCmsModule.this,
                        "1")
                        .setStyle(new GridContainer.GridConfig.GridConfigBuilder()
                                .setColumn(4)
                                .color(data.getBgColor())
                                .imageUrl(data.getBgImgUrl())
                                .padding(12, 0, 12, 0)
                                .margin(0, 0, 0, bottomMargin)
                                .build())
                        .build();

            } else {
                mMainContainer.setStyle(new GridContainer.GridConfig.GridConfigBuilder()
                        .setColumn(4)
                        .color(data.getBgColor())
                        .imageUrl(data.getBgImgUrl())
                        .padding(12, 0, 12, 0)
                        .margin(0, 0, 0, bottomMargin)
                        .build());
            }

            //清空 旧的数据
            mMainContainer.clearCells();
            //传递数据
            mMainContainer.addCells(originalCellInfoList);
            // Cells were cleared before being added, so a refresh replaces the previous items
            // instead of appending to them. The container is passed to addContainer on every
            // update, not only after the first build.
            addContainer(mMainContainer, true);

            //特殊 处理
            includeSecKill = false;
            // Both flags are reset before the scan, so a refresh that drops seckill or rank groups
            // also clears them.
            includeRank = false;

            // For example, items with group types 3, 6 and 7 set both flags, so the grid is hidden
            // until a marketing result carries both seckill and rank data.
            for (int i = 0; i < dataList.size(); i++) {
                if (dataList.get(i).getGroupType() == 6
                        || dataList.get(i).getGroupType() == 9) {
                    includeSecKill = true;
                }

                if (dataList.get(i).getGroupType() == 7
                        || dataList.get(i).getGroupType() == 10) {
                    includeRank = true;
                }
            }

            //包含2个（秒杀、排行榜），需要等待2个协议返回（秒杀、排行榜），都返回后才展示
            if (includeSecKill || includeRank) {
                //需要等待,先隐藏
                mMainContainer.setVisible(false);
            } else {
                //不需要等待
                mMainContainer.setVisible(true);
            }
        });

        //监听 秒杀 + 排行榜 的接口数据
        observeLiveData("HOME_MARKETING_RESULT", HomeMarketingModuleInfo.class, data -> {
            // This result can arrive before the module data; mMainContainer is still null then,
            // so the result is skipped.
            if (data == null || mMainContainer == null)
                return;

            //秒杀 + 排行榜 展示 or 隐藏
            boolean showMarket = true;
            // Only null checks decide presence, so an empty but non-null payload still counts as
            // available.
            boolean isSecKill = data.getSecKill() != null && data.getSecKill() != null;
            boolean isRank = data.getRank_list() != null && data.getRank_list() != null;
            // When neither flag is set, showMarket stays true, so any marketing result also shows
            // a grid without seckill or rank groups.
            if (includeSecKill && includeRank) {
                showMarket = isSecKill && isRank;
            } else if (includeSecKill) {
                showMarket = isSecKill;
            } else if (includeRank) {
                showMarket = isRank;
            }
            mMainContainer.setVisible(showMarket);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
