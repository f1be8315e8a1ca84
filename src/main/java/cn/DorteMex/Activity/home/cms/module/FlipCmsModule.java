/*
 * Shows one flip cell inside a single container, driven by CMS module entities observed on live
 * data under this module's key. Each entity whose hash differs from the last one stored builds or
 * restyles the container with the entity's background color, background image and bottom margin.
 * The container is then added and its cells reset to one flip cell parsed from an empty JSON
 * object. Resume and pause each post a fixed string on their own logging keys.
 */
package cn.DorteMex.Activity.home.cms.module;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.CMSCellParams;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.cell.HomeCmsFlipCell;
import cn.DorteMex.Activity.home.cms.view.CmsModularFlipView;
import cn.DorteMex.util.CarTextUtils;

import com.google.gson.JsonObject;
import com.dortemex.ui.component.binding.CellRegistry;
import com.dortemex.ui.component.cell.BaseCell;
import com.dortemex.ui.component.container.BaseContainer;
import com.dortemex.ui.component.core.BackgroundStyle;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;
import com.dortemex.ui.component.core.ModuleConfig;

import java.util.Collections;

public class FlipCmsModule extends BaseModule {
    /**
     * Created on the first accepted entity and reused for every later one.
     */
    private BaseContainer mMainContainer;
    /**
     * Hash of the last applied entity; starts null, so an entity with a null hash is skipped until
     * a hash is stored.
     */
    private String mModuleDataHash;
    public FlipCmsModule(Context context, @NonNull ModuleBridge moduleBridge, @NonNull ModuleConfig moduleConfig) {
        super(context, moduleBridge, moduleConfig);
    }

    @Override
    public void initModule(CellRegistry registry) {
        // Set here so it is in place before the observer below parses any cell.
        setJsonDataParserParamKey(new CMSCellParams());
        registry.registerCellWithView("HomeCmsFlipCell", HomeCmsFlipCell.class, CmsModularFlipView.class);
        observeLiveData(mModuleConfig.getModuleKey(), CMSModuleEntity.class, entity -> {
            if (entity == null) {
                return;
            }
            int bottomMargin = 0;
            if (entity != null) {
                //数据未变化时不重复刷新
                if (TextUtils.equals(entity.getHashCode(), mModuleDataHash)) {
                    return;
                }
                mModuleDataHash = entity.getHashCode();
                // Stored before styling, so a repeat of this entity returns early at the check
                // above.
                bottomMargin = CarTextUtils.parseIntegerSafe(entity.getBottomMargin());
            }

            // The first entity builds the container and later ones only restyle it. A null entity
            // returns early and never reaches this point.
            if (mMainContainer == null) {
                BaseContainer.Builder mainBuilder = new BaseContainer.Builder("container-single", this, entity.getModuleTypeId() + "");
                mMainContainer = mainBuilder.setStyle(new BackgroundStyle.DefaultStyleBuilder().setBackgroundColor(entity.getBgColor()).setBackgroundImageUrl(entity.getBgImgUrl()).setMargin(0, 0, 0, bottomMargin).setPadding(12, 0, 12, 0).build()).build();
            } else {
                mMainContainer.setStyle(new BackgroundStyle.DefaultStyleBuilder().setBackgroundColor(entity.getBgColor()).setBackgroundImageUrl(entity.getBgImgUrl()).setMargin(0, 0, 0, bottomMargin).setPadding(12, 0, 12, 0).build());
            }
            // Called on every accepted update, not only when the container is first built.
            addContainer(mMainContainer, true);
            BaseCell baseCell = parseCellFromJson(new JsonObject(), "HomeCmsFlipCell");
            // Passes a one-element list, so each update supplies exactly one flip cell.
            mMainContainer.resetCells(Collections.singletonList(baseCell));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posts the value on a key separate from the pause key.
        setLiveData("onResume4Log", String.class, "logExpose");
    }

    @Override
    public void onPause() {
        super.onPause();
        setLiveData("onPause4Log", String.class, "uploadExpose");
    }
}
