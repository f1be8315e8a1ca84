/*
 * Shows CMS icon items as a paged five-column grid with a page indicator, built from the module's
 * CMS entity. initModule registers the cell type, the JSON parser and an exposure tracker;
 * onModuleConfigChanged later reads the entity, builds or restyles a single container, and fills
 * it with parsed cells. The stored entity hash makes repeated deliveries of unchanged data a
 * no-op. onModuleConfigChanged relies on initModule having run first, because it writes the track
 * id into moduleExpose.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.CmsDataParser;
import cn.DorteMex.Activity.cms.entity.CMSModuleConfig;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsGridCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularIconPitView;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.GridPagerContainer;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import java.util.List;

import app.analytics.sensors.TrackKeys;
import app.exposure2.CmsPlaceListingExposeTracker;
import com.dortemex.ui.component.binding.CellRegistry;

public class FlipGridCmsModule extends BaseModule {

    /**
     * Created on the first accepted entity and only restyled afterwards, so the module keeps one
     * grid container for its whole lifetime.
     */
    private BaseContainer mMainContainer;
    /**
     * Hash of the last entity that was applied. Starts as null.
     */
    private String mModuleDataHash;
    private CmsPlaceListingExposeTracker moduleExpose;
    String pageInstanceId = "";
    String requestId = "";

    public FlipGridCmsModule(Context context, @NonNull ModuleBridge env, @NonNull ModuleConfig config) {
        super(context, env, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        setJsonDataParserParamKey(new CmsDataParser());
        // This registered name must match the type string passed to parseCellListFromJson below,
        // or the items will not map to HomeCmsGridCell and CmsModularIconPitView.
        registry.registerCell("FlipGridCmsCell", HomeCmsGridCell.class, CmsModularIconPitView.class);
        //tracker
        moduleExpose = new CmsPlaceListingExposeTracker(this, getDataCenter().getExposeHost());
        moduleExpose.setEnabled(true);
        // Page instance id, request id and source are read once here. Only the track id is
        // refreshed per entity, in onModuleConfigChanged.
        pageInstanceId = getDataCenter().getPageBundle().getString("pageInstanceId");
        requestId = getDataCenter().getSharedBundle().getString("request_id");
        moduleExpose.setPageInstanceId(pageInstanceId);
        moduleExpose.setSource(getDataCenter().getSharedBundle().getString(TrackKeys.SOURCE));
        moduleExpose.setRequestId(requestId);
        addExposeSupport(moduleExpose);
    }

    @Override
    public void onModuleConfigChanged(boolean reversed) {
        super.onModuleConfigChanged(reversed);
        // Only a CMSModuleConfig carries an entity. Any other config type gives null and the
        // method returns without touching the container.
        CMSModuleEntity entity = mModuleConfig != null && mModuleConfig instanceof CMSModuleConfig ? ((CMSModuleConfig) mModuleConfig).getModuleEntity() : null;
        if (entity == null) {
            return;
        }
        int bottomDis = 0;
        if (entity != null) {
            // TextUtils.equals treats two nulls as equal, so an entity whose hash is null is
            // skipped on the first call, while the field is still null, as well as on later calls.
            if(TextUtils.equals(entity.getHashCode(), mModuleDataHash)) {
                return;
            }
            mModuleDataHash = entity.getHashCode();
            moduleExpose.setTrackId(entity.getTrackId());
            // The entity's bottom margin string becomes the container's bottom padding. For
            // example, "8" gives setPadding(12, 0, 12, 8).
            bottomDis = StringUtils.toInt(entity.getBottomMargin());
        }
        if (mMainContainer == null) {
            // The container is keyed by the entity's module type id turned into a string, for
            // example 7 becomes "7".
            mMainContainer = new BaseContainer.ContainerBuilder("container-grid-pager", this, entity.getModuleTypeId() + "")
                    .setStyle(new GridPagerContainer.GridPagerStyle(new GridPagerContainer.GridPagerStyle.GridPagerStyleBuilder()
                            .setColumn(5)
                            .setIndicatorGap(3)
                            .setVGap(4)
                            .setHGap(4)
                            .setIndicatorEnable(true)
                            .setIndicatorMargin(9)
                            .setIndicatorWidths(12, 12).setIndicatorHeight(6) // size (12, 6) read as width, height
                            .setIndicatorColors("#FF270A", "#D9D9D9")
                            .setIndicatorRadius(3)
                            .setCornerRadii(20, 20, 20, 20)
                            .setBackgroundColor(entity.getBgColor())
                            .setBackgroundImageUrl(entity.getBgImgUrl())
                            .setMargin(0, 0, 0, 12)
                            .setPadding(12, 0, 12, bottomDis)
                    )).build();
        } else {
            // Same fixed layout as at creation. Only the background colour, background image and
            // bottom padding can differ between entities.
            mMainContainer.setStyle(new GridPagerContainer.GridPagerStyle(new GridPagerContainer.GridPagerStyle.GridPagerStyleBuilder()
                    .setColumn(5)
                    .setIndicatorGap(3)
                    .setVGap(4)
                    .setHGap(4)
                    .setIndicatorEnable(true)
                    .setIndicatorMargin(9)
                    .setIndicatorWidths(12, 12).setIndicatorHeight(6) // size (12, 6) read as width, height
                    .setIndicatorColors("#FF270A", "#D9D9D9")
                    .setIndicatorRadius(3)
                    .setCornerRadii(20, 20, 20, 20)
                    .setBackgroundColor(entity.getBgColor())
                    .setBackgroundImageUrl(entity.getBgImgUrl())
                    .setMargin(0, 0, 0, 12)
                    .setPadding(12, 0, 12, bottomDis)

            ));
        }
        // The container is added again on every accepted entity, not only when it is first
        // created.
        addContainer(mMainContainer, true);
        // Items are parsed as "FlipGridCmsCell" and replace the container's previous cells.
        List<BaseCell> listCells = parseCellListFromJson(entity.getItems(), "FlipGridCmsCell");
        mMainContainer.setCells(listCells);
    }

}
