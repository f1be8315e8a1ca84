/*
 * Shows CMS-supplied images as an auto-scrolling, looping banner carousel. initModule registers
 * the image cell type, creates the exposure and click trackers, and observes the module's live
 * data. Each new CMS entity is parsed into image cells. The banner container is built on the first
 * update and only restyled on later ones, and its cells are replaced each time. An entity is
 * skipped when its hash matches the one last applied, and clicking a cell opens its click URL
 * through the app router.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.module;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import app.exposure2.ClickPlaceListingTracker;
import app.exposure2.PlaceListingExposeTracker;
import app.ui.layout.BannerGroup;
import cn.DorteMex.Activity.cms.base.CmsDataParser;
import com.dortemex.ui.component.binding.CellRegistry;

import cn.DorteMex.Activity.MyPersonCenter.myCenter.cell.SimpleImageCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.util.TextUtil;
import cn.DorteMex.util.router.AppRouter;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.support.ClickService;

import java.util.ArrayList;
import java.util.List;

public class BannerModule extends BaseModule {
    /**
     * Exposure tracker bound to this module; its track id follows each applied entity and its page
     * instance id is set once at the end of initModule.
     */
    private PlaceListingExposeTracker moduleExpose;
    /**
     * Click tracker created with the page URL; its request id is refreshed on every live-data
     * change and its track id on every applied entity.
     */
    private ClickPlaceListingTracker clickModuleExpose;

    public BannerModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }
    /**
     * Hash of the last applied entity; reset to null when the observer receives a null entity.
     */
    private String mModuleDataHash;
    /**
     * Created lazily on the first live-data change, including a change that carries no entity.
     */
    private BaseContainer mMainContainer;

    @Override
    public void initModule(CellRegistry cellRegistry) {

        // Set before the observer is registered, so it is already in place when the observer
        // parses items.
        setJsonDataParserParamKey(new CmsDataParser());
        // The type name registered here is the same string handed to parseCellListFromJson below;
        // the two must stay identical for items to become SimpleImageCell instances.
        cellRegistry.registerCellType("SimpleImageCell", SimpleImageCell.class, ImageView.class);
        // 注册埋点
        moduleExpose = new PlaceListingExposeTracker(this);
        clickModuleExpose = new ClickPlaceListingTracker(getDataCenter().getPageUrl(), null);
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, new Observer<CMSModuleEntity>() {
            @Override
            public void onChanged(CMSModuleEntity moduleEntity) {
                // Updated before the hash check, so the click tracker gets the current request id
                // even when the entity itself is skipped.
                clickModuleExpose.setRequestId(getDataCenter().getRequestId());
                int bottomMargin = 0;
                List<BaseCell> list = new ArrayList<>();
                if (moduleEntity != null) {
                    //缓存上次模块数据的hashCode
                    if (TextUtils.equals(moduleEntity.getHashCode(), mModuleDataHash)) {
                        // An unchanged hash means the entity matches what is shown, so styling and
                        // cells are left untouched; two null hashes also count as equal.
                        return;
                    }
                    mModuleDataHash = moduleEntity.getHashCode();
                    // With a null entity this step is skipped, the margin stays 0 and the cell
                    // list stays empty.
                    bottomMargin = TextUtil.parseIntegerSafe(moduleEntity.getBottomMargin());
                    moduleExpose.setTrackId(moduleEntity.getTrackId());
                    clickModuleExpose.setTrackId(moduleEntity.getTrackId());
                    list = parseCellListFromJson(moduleEntity.getItems(), "SimpleImageCell");
                } else {
                    // Clearing the hash makes the next non-null entity apply even if it equals the
                    // data shown before the null; the empty list below empties the banner.
                    mModuleDataHash = null;
                }


                // The first update builds the container with id "container-banner" and registers
                // it with the module. Every later update reuses that instance.
                if (mMainContainer == null) {

                    //创建【容器】
                    BaseContainer.ContainerBuilder mContainerBuilder = new BaseContainer.ContainerBuilder("container-banner", BannerModule.this, "1");

                    //容器Style相关范例
                    BannerGroup.BannerStyle.BannerStyleBuilder styleBuilder = (BannerGroup.BannerStyle.BannerStyleBuilder) new BannerGroup.BannerStyle.BannerStyleBuilder()
                            .margin(12, 8, 12, bottomMargin);
                    styleBuilder.scrollInterval = 3000;
                    styleBuilder.autoScroll = true;
                    styleBuilder.loop = true;
                    //ratio是宽高比（高为1）
                    styleBuilder = ((BannerGroup.BannerStyle.BannerStyleBuilder) styleBuilder.aspectRatio(4.1744184F))
                            .setPageWidth(3)
                            .setIndicatorWidths(8, 8);
                    styleBuilder.indicatorGravity = "inside";
                    styleBuilder = styleBuilder.setIndicatorColors("#ffffff", "#50ffffff");
                    BannerGroup.BannerStyle style = new BannerGroup.BannerStyle(styleBuilder);
                    mContainerBuilder.container.style = style;

                    //容器设置完成
                    mMainContainer = mContainerBuilder.build();
                    //使用模块的方法将容器添加到模块
                    addContainer(mMainContainer, true);
                } else {
                    // Later updates rebuild the same style so that a changed bottom margin reaches
                    // the existing container.
                    BannerGroup.BannerStyle.BannerStyleBuilder styleBuilder = (BannerGroup.BannerStyle.BannerStyleBuilder) new BannerGroup.BannerStyle.BannerStyleBuilder()
                            .margin(12, 8, 12, bottomMargin);
                    styleBuilder.scrollInterval = 3000;
                    styleBuilder.autoScroll = true;
                    styleBuilder.loop = true;
                    //ratio是宽高比（高为1）
                    styleBuilder = ((BannerGroup.BannerStyle.BannerStyleBuilder) styleBuilder.aspectRatio(4.1744184F))
                            .setPageWidth(3)
                            .setIndicatorWidths(8, 8);
                    styleBuilder.indicatorGravity = "inside";
                    styleBuilder = styleBuilder.setIndicatorColors("#ffffff", "#50ffffff");
                    mMainContainer.setStyle(new BannerGroup.BannerStyle(styleBuilder));
                }
                // Replaces all cells; an empty list leaves an empty banner rather than removing
                // the container.
                mMainContainer.updateCells(list);
            }
        });

        ClickService clickService = new ClickService() {
            @Override
            public void onClick(View view, BaseCell cell, int position) {
                // Cells without a click URL ignore the click.
                if (!TextUtils.isEmpty(cell.getClickUrl())){
                    AppRouter.openUrl(getActivity(), cell.getClickUrl());
                }
            }
        };
        addClickSupport(clickService);
        // 注册埋点
        addClickExposeSupport(clickModuleExpose);
        // The page instance id is read from the data center once here, not on each data change.
        moduleExpose.setPageInstanceId(getDataCenter().getExtra("pageInstanceId"));
        addExposeSupport(moduleExpose);
    }


}
