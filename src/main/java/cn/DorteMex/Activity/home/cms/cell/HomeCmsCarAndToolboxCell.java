/*
 * CMS cell for the car and toolbox block. onAdded observes two keys from
 * HomeCarAndToolBoxCmsModule and caches the car config, parsed from a JSON array into
 * CmsItemsInfo, and the toolbox entity in fields. bindView hands the view whatever is cached at
 * that moment. It also observes a third key that switches the view between its no-car and
 * loaded-car states. Data delivered after bindView updates only the fields, not a view already
 * bound.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.Activity.home.cms.module.HomeCarAndToolBoxCmsModule;
import cn.DorteMex.Activity.home.cms.view.CmsModularCarAndToolboxView;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.util.LogUtil;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.dortemex.android.models.ModelsManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * @Desc 爱车&工具箱
 */
public class HomeCmsCarAndToolboxCell extends BaseCMSCell<CmsModularCarAndToolboxView> {

    List<CmsItemsInfo> itemsCarInfo;
    CMSModuleEntity mHomeCmsModuleItemInfo;

    @Override
    public void onAdded() {
        super.onAdded();
        // Each new array replaces the cached list; nothing here pushes it to a view that is
        // already bound.
        observeLiveData(HomeCarAndToolBoxCmsModule.Companion.getCarConfigKey(), JsonArray.class, jsonElement -> {
            itemsCarInfo = transJsonArray(jsonElement);
        });

        observeLiveData(HomeCarAndToolBoxCmsModule.Companion.getToolboxKey(), CMSModuleEntity.class, cmsModuleEntity -> {
            mHomeCmsModuleItemInfo = cmsModuleEntity;
        });
    }

    @Override
    public void bindView(@NonNull CmsModularCarAndToolboxView view) {
        super.bindView(view);
        // The posted string itself is ignored; any emission triggers a fresh check of whether
        // ModelsManager has a default car.
        observeLiveData(HomeCarAndToolBoxCmsModule.Companion.getEltaNoKey(), String.class, s -> {
            if (ModelsManager.getInstance().getDefaultCar() == null) {
                view.updateUInoCar();
            } else {
                view.loadCar();
            }
        });

        LogUtil.log(HomeCarAndToolBoxCmsModule.Companion.getTag() + "  view获取cms配置");
        // Both values may still be null if their LiveData had not yet delivered when the view was
        // bound.
        view.setHomeCarInfoConfig(itemsCarInfo);
        view.setToolBoxListData(mHomeCmsModuleItemInfo);
    }

    // falls back to an empty list when the json cannot be parsed
    final List<CmsItemsInfo> transJsonArray(JsonArray jsonArray) {
        List<CmsItemsInfo> homeCarInfoConfigLists = new ArrayList<>();
        try {
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // CmsItemsInfo objects rather than untyped maps.
            Type listType = new TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            Gson gson = new Gson();
            homeCarInfoConfigLists = gson.fromJson(jsonArray, listType);

            return homeCarInfoConfigLists;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeCarInfoConfigLists;
    }

    @Override
    public String getExposeUri() {
        return super.getExposeUri();
    }

    @Override
    public String getExposeId() {
        return super.getExposeId();
    }

    @Override
    public String getExposeClickUrl() {
        // The cell's click URL doubles as the click URL reported with exposure data.
        return getClickUrl();
    }

}
