package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.CmsJsonParamParser;
import cn.DorteMex.Activity.cms.entity.CMSModuleConfig;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsGridCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularIconPitView;
import cn.DorteMex.util.StringUtils;

import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.container.ContainerOptions;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.ModuleBridge;

import java.util.List;

import constants.BundleKeys;
import expose.ModuleExposeHelper;
import com.dortemex.ui.component.binding.CellRegistry;

public class FlipGridCmsModule extends BaseModule {

    private BaseContainer mMainContainer;
    private String mModuleDataHash;
    private ModuleExposeHelper moduleExpose;
    String pageInstanceId = "";
    String requestId = "";

    public FlipGridCmsModule(Context context, @NonNull ModuleBridge env, @NonNull ModuleConfig config) {
        super(context, env, config);
    }

    @Override
    public void initModule(CellRegistry registry) {
        setJsonDataParserParamKey(new CmsJsonParamParser());
        registry.registerCell("FlipGridCmsCell", HomeCmsGridCell.class, CmsModularIconPitView.class);
        //tracker
        moduleExpose = new ModuleExposeHelper(this, getDataCenter().getExposeHost());
        moduleExpose.setEnabled(true);
        pageInstanceId = getDataCenter().getPageBundle().getString("pageInstanceId");
        requestId = getDataCenter().getSharedBundle().getString("request_id");
        moduleExpose.setPageInstanceId(pageInstanceId);
        moduleExpose.setSource(getDataCenter().getSharedBundle().getString(BundleKeys.KEY_SOURCE));
        moduleExpose.setRequestId(requestId);
        addExposeSupport(moduleExpose);
    }

    @Override
    public void onModuleConfigChanged(boolean reversed) {
        super.onModuleConfigChanged(reversed);
        CMSModuleEntity entity = mModuleConfig != null && mModuleConfig instanceof CMSModuleConfig ? ((CMSModuleConfig) mModuleConfig).getModuleEntity() : null;
        int bottomDis = 0;
        if (entity != null) {
            if(TextUtils.equals(entity.getHashCode(), mModuleDataHash)) {
                return;
            }
            mModuleDataHash = entity.getHashCode();
            moduleExpose.setTrackId(entity.getTrackId());
            bottomDis = StringUtils.toInt(entity.getBottomMargin());
        }
        if (mMainContainer == null) {
            mMainContainer = new BaseContainer.ContainerBuilder("container-grid-pager", this, entity.getModuleTypeId() + "")
                    .setConfig(new ContainerOptions.Config(new ContainerOptions.Config.Builder()
                            .setSpanCount(5)
                            .setIndicatorSpacing(3)
                            .setVerticalSpacing(4)
                            .setHorizontalSpacing(4)
                            .setShowIndicator(true)
                            .setIndicatorMarginTop(9)
                            .setIndicatorSize(12, 6)
                            .setIndicatorColors("#FF270A", "#D9D9D9")
                            .setIndicatorRadius(3)
                            .setCornerRadius(20, 20, 20, 20)
                            .setBgColor(entity.getBgColor())
                            .setBgImageUrl(entity.getBgImgUrl())
                            .setMargin(0, 0, 0, 12)
                            .setPadding(12, 0, 12, bottomDis)
                    )).build();
        } else {
            mMainContainer.updateConfig(new ContainerOptions.Config(new ContainerOptions.Config.Builder()
                    .setSpanCount(5)
                    .setIndicatorSpacing(3)
                    .setVerticalSpacing(4)
                    .setHorizontalSpacing(4)
                    .setShowIndicator(true)
                    .setIndicatorMarginTop(9)
                    .setIndicatorSize(12, 6)
                    .setIndicatorColors("#FF270A", "#D9D9D9")
                    .setIndicatorRadius(3)
                    .setCornerRadius(20, 20, 20, 20)
                    .setBgColor(entity.getBgColor())
                    .setBgImageUrl(entity.getBgImgUrl())
                    .setMargin(0, 0, 0, 12)
                    .setPadding(12, 0, 12, bottomDis)

            ));
        }
        addContainer(mMainContainer, true);
        List<BaseCell> listCells = parseCellListFromJson(entity.getItems(), "FlipGridCmsCell");
        mMainContainer.setCells(listCells);
    }

}
