/*
 * Shows CMS banner items as an auto-scrolling carousel in which each page holds two images, a left
 * one and a right one. CMS data observed under the module key is parsed into cells and folded
 * pairwise into one cell per page by processDoubleBannerData. Those cells are pushed into a single
 * banner container that is created on the first update and restyled on later ones. The observer
 * also sets the trackId field, which the click handler reads when it routes the tapped half
 * through ActivityNavigator. Exposures collected in the shared ExposeBannerCache list are reported
 * and cleared each time the module pauses.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;

import androidx.annotation.NonNull;

import app.exposure2.CmsPlaceListingExposeTracker;
import app.home2.HomeCmsCache;
import navigation.ActivityNavigator;
import cn.DorteMex.Activity.cms.base.CmsDataParser;
import com.dortemex.ui.component.binding.CellRegistry;
import app.ui.layout.BannerGroup;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.ExposeBannerCache;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.DoubleImageCell;
import cn.DorteMex.Activity.cms.entity.CMSCellMaterial;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.business.track.HomeTrackInfo;
import cn.DorteMex.Activity.home.cms.view.CmsModularDoubleImgView;
import cn.DorteMex.util.TextUtil;

import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import java.util.ArrayList;
import java.util.List;

import tracking.data.ExposeExtInfo;
import tracking.tool.ItemExposeHomeOneTimeTracker;

public class DoubleBannerModule extends BaseModule {

    /**
     * Created and added on the first data update and reused afterwards; null means the banner
     * container has not been added yet.
     */
    private BaseContainer mMainContainer;
    private String mModuleDataHash; // 此模块数据的Hash
    private CmsPlaceListingExposeTracker moduleExpose;
    /**
     * Filled from the page params at the end of initModule and passed to the exposure tracker; it
     * stays empty until then.
     */
    public String pageInstanceId = "";
    public String requestId = "";
    /**
     * Written by the data observer and read by the click handler, so a click before the first data
     * update carries an empty track id.
     */
    public String trackId = "";
    public static final String TAG = "2BnrMle";

    public DoubleBannerModule(Context context, @NonNull ModuleBridge moduleListener, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleListener, moduleConfig);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // report the banners exposed so far, then start collecting anew
        ItemExposeHomeOneTimeTracker tracker = new ItemExposeHomeOneTimeTracker();
        // The HomeCmsCache cache key is passed as the module type of the report.
        String moduleType = HomeCmsCache.getCacheKey();
        tracker.shenceDoubleBannerByData(ExposeBannerCache.exposeBanners, moduleType, HomeCmsCache.exposeSource);
        // Clearing the shared static list after reporting keeps the same banners from being
        // reported again on the next pause.
        ExposeBannerCache.exposeBanners.clear();
    }

    @Override
    public void initModule(CellRegistry cellRegistry) {
        // The parser is set before the observer is registered, so incoming items are parsed with
        // CmsDataParser.
        setJsonDataParserParamKey(new CmsDataParser());
        // This type name must match the one passed to parseCellListFromJson below, or the parsed
        // items would not bind to CmsModularDoubleImgView.
        cellRegistry.registerCellType("DoubleImageCell", DoubleImageCell.class, CmsModularDoubleImgView.class);
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getPageName());
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, cmsModuleEntity -> {
            // These defaults apply when the entity is null: no monochrome clipping, a zero bottom
            // margin and an empty cell list, which clears the banner.
            boolean monochromeMode = false;
            int bottomMargin = 0;
            List<BaseCell> cellArrayList = new ArrayList<>();
            if (cmsModuleEntity != null) {
                monochromeMode = cmsModuleEntity.isMonochromeMode();
                trackId = cmsModuleEntity.getTrackId();
                moduleExpose.setTrackId(trackId);
                // The bottom margin arrives as a string and is converted with
                // TextUtil.parseIntegerSafe.
                bottomMargin = TextUtil.parseIntegerSafe(cmsModuleEntity.getBottomMargin());
                cellArrayList = parseCellListFromJson(cmsModuleEntity.getItems(), "DoubleImageCell");
                // Pairs are folded into pages, so the list shrinks to half its size, rounded down.
                cellArrayList = processDoubleBannerData(cellArrayList);
            }
            // The first update creates and adds the container; later updates only replace its
            // style, so the margin, clipping and looping follow the new data.
            if (mMainContainer == null) {
                BaseContainer.ContainerBuilder containerBuilder = new BaseContainer.ContainerBuilder("container-banner", this, "1");
                BannerGroup.BannerStyle.BannerStyleBuilder bannerStyle = (BannerGroup.BannerStyle.BannerStyleBuilder) new BannerGroup.BannerStyle.BannerStyleBuilder().setMargin(12, 0, 12, bottomMargin)
                        .clipped(monochromeMode);
                bannerStyle.scrollInterval = 3000;
                bannerStyle = (BannerGroup.BannerStyle.BannerStyleBuilder) bannerStyle.setCornerRadii(8, 8, 8, 8);
                bannerStyle.autoScroll = true;
                bannerStyle.indicatorEnable = true;
                // Looping is on only with at least two pages; for example, three raw items give
                // one page and no loop.
                bannerStyle.loop = cellArrayList.size() > 1;
                bannerStyle = bannerStyle.setIndicatorHeight(9)
                        .setIndicatorRadius(3).setIndicatorWidths(12, 6).setIndicatorGap(4).setIndicatorMargin(0).setIndicatorMarginTop(4);
                bannerStyle.indicatorPosition = "outside";
                bannerStyle = bannerStyle.setIndicatorColors("#FF270A", "#D9D9D9");
                containerBuilder.container.style = new BannerGroup.BannerStyle(bannerStyle);
                mMainContainer = containerBuilder.build();
                addContainer(mMainContainer, true);
            } else {
                // The style is rebuilt with the same settings as the first branch; only
                // bottomMargin, monochromeMode and loop can differ between updates.
                BannerGroup.BannerStyle.BannerStyleBuilder bannerStyle = (BannerGroup.BannerStyle.BannerStyleBuilder) new BannerGroup.BannerStyle.BannerStyleBuilder().setMargin(12, 0, 12, bottomMargin)
                        .clipped(monochromeMode);
                bannerStyle.scrollInterval = 3000;
                bannerStyle = (BannerGroup.BannerStyle.BannerStyleBuilder) bannerStyle.setCornerRadii(8, 8, 8, 8);
                bannerStyle.autoScroll = true;
                bannerStyle.indicatorEnable = true;
                bannerStyle.loop = cellArrayList.size() > 1;
                bannerStyle = bannerStyle.setIndicatorHeight(9)
                        .setIndicatorRadius(3).setIndicatorWidths(12, 6).setIndicatorGap(4).setIndicatorMargin(0).setIndicatorMarginTop(4);
                bannerStyle.indicatorPosition = "outside";
                bannerStyle = bannerStyle.setIndicatorColors("#FF270A", "#D9D9D9");
                BannerGroup.BannerStyle bannerStyle1 = new BannerGroup.BannerStyle(bannerStyle);
                mMainContainer.setStyle(bannerStyle1);
            }
            // The cells are replaced on both paths, after the style has been set.
            mMainContainer.setCells(cellArrayList);
        });

        // Position 1 selects the right half and any other position the left; the chosen half's
        // link text becomes the title and its uri the url, both filled in by
        // processDoubleBannerData.
        addClickSupport((view, baseCell, position) -> {
            String title;
            String url;
            String clickUrl = baseCell.getClickUrl();
            String llLink = baseCell.getLocalDoubleLeftLink();
            String clLink = baseCell.getLocalDoubleRightLink();
            if (position == 1) {
                title = clLink;
                url = baseCell.getLocalDoubleRightUri();
            } else {
                title = llLink;
                url = baseCell.getLocalDoubleLeftUri();
            }
            HomeTrackInfo trackInfo = new HomeTrackInfo(url, title, trackId);
            // The page index written by processDoubleBannerData is serialized into the ext JSON of
            // the click event.
            ExposeExtInfo ext = new ExposeExtInfo(baseCell.getLocalPageNumber());
            trackInfo.setExt(JsonUtil.toJson(ext));
            ActivityNavigator.getInstance().handleClick(getActivity(), trackInfo);
        });
        // These ids are read once, after the observer and click support are registered, and handed
        // to the tracker before addExposeSupport registers it.
        pageInstanceId = getDataCenter().getPageParams().getString("pageInstanceId");
        requestId = getDataCenter().getRequestId();
        moduleExpose.setPageInstanceId(pageInstanceId);
        moduleExpose.setRequestId(requestId);
        addExposeSupport(moduleExpose);

    }

    /**
     * Folds each consecutive pair of raw cells into the cell at page index i. For example, with
     * five cells item is 2: cell 0 gets left data from cell 0 and right data from cell 1, cell 1
     * gets left data from cell 2 and right data from cell 3, and cell 4 is dropped. Only local
     * fields are written, so the extra data and uri of a cell already used as a source stay
     * intact.
     */
    private List<BaseCell> processDoubleBannerData(List<BaseCell> cellArrayList) {
        int size = cellArrayList.size();
        //两个作为一个item
        int item = size / 2;
        for (int i = 0; i < item; i++) {
            int index0 = i * 2;
            int index1 = index0 + 1;
            if (index0 <= size) {
                BaseCell c0 = cellArrayList.get(index0);
                Gson gson = new Gson();
                // Each raw cell carries its material under the itemMaterials key of its extra
                // data, and Gson deserializes it into CMSCellMaterial.
                JsonElement jsonObject0 = c0.getExtraData().getJsonElement("itemMaterials");
                CMSCellMaterial cmsCellMaterial0 = gson.fromJson(jsonObject0, CMSCellMaterial.class);
                //左侧图片
                cellArrayList.get(i).setLocalPageNumber(i);
                // The left half takes the material's prospect image url and link, plus the raw
                // cell's uri.
                cellArrayList.get(i).setLocalDoubleLeftImgUrl(cmsCellMaterial0.getProspectImgUrl());
                //左侧link
                cellArrayList.get(i).setLocalDoubleLeftLink(cmsCellMaterial0.getLink());
                cellArrayList.get(i).setLocalDoubleLeftUri(c0.getUri());
            }
            if (index1 < size) {
                BaseCell c1 = cellArrayList.get(index1);
                Gson gson = new Gson();
                JsonElement jsonObject1 = c1.getExtraData().getJsonElement("itemMaterials");
                CMSCellMaterial cmsCellMaterial1 = gson.fromJson(jsonObject1, CMSCellMaterial.class);
                cellArrayList.get(i).setLocalPageNumber(i);
                // The right half is filled the same way from the second cell of the pair.
                cellArrayList.get(i).setLocalDoubleRightImgUrl(cmsCellMaterial1.getProspectImgUrl());
                //右侧link
                cellArrayList.get(i).setLocalDoubleRightLink(cmsCellMaterial1.getLink());
                cellArrayList.get(i).setLocalDoubleRightUri(c1.getUri());
            }
        }
        // Only the first item cells are kept, one per page, as a subList view of the input; zero
        // or one input cell gives an empty result.
        cellArrayList = cellArrayList.subList(0, item);
        return cellArrayList;
    }


}
