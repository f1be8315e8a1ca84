/*
 * Home CMS cell for the electric-car module. Once added, it listens for the module's JSON
 * configuration and keeps it parsed as a list of items. Each bind hands that list to the view and
 * subscribes the view to car-change events, so it redraws with the current default car. At the
 * first position in its parent, the tracking label and click route depend on whether a default car
 * is set.
 */
package cn.DorteMex.Activity.home.cms.cell;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.cms.base.BaseCMSCell;
import cn.DorteMex.Activity.home.business.track.HomeTracker;
import cn.DorteMex.Activity.home.cms.module.HomeCarElectricModule;
import cn.DorteMex.Activity.home.cms.module.HomeHeadMergerModule;
import cn.DorteMex.Activity.home.cms.view.CmsModularCarElectricView;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.dortemex.util.Logger;
import cn.dortemex.router.api.FilterRouterAtivityEnums;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.dortemex.android.models.ModelsManager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HomeCmsEvCarCell extends BaseCMSCell<CmsModularCarElectricView> {

    private List<CmsItemsInfo> itemsCarInfo;

    /**
     * Parses a JSON array into items; if an exception is thrown, it is printed and an empty list
     * is returned instead.
     */
    private List<CmsItemsInfo> transJsonArray(JsonElement jsonElements) {

        List<CmsItemsInfo> trimJson = new ArrayList<>();
        try {
            Type type = new TypeToken<List<CmsItemsInfo>>() {
            }.getType();
            trimJson = new Gson().fromJson(jsonElements, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return trimJson;
    }

    @Override
    public String getExposeClickUrl() {
        // Only the first cell in the parent switches on the default car: without one it routes to
        // CarBrandActivity, with one to MyJaldaTiaActivity. Other positions use the base route.
        if(getPositionInParent() == 0){
            if (ModelsManager.getInstance().getDefaultCar() == null) {
                //先加个车再说
                return FilterRouterAtivityEnums.CarBrandActivity.getFormat();
            }else {
                return FilterRouterAtivityEnums.MyJaldaTiaActivity.getFormat();
            }
        }
        return super.getExposeClickUrl();
    }

    @Override
    public String getExposeUri() {
        if(getPositionInParent() == 0){
            if (ModelsManager.getInstance().getDefaultCar() == null) {
                return HomeTracker.addJaldaTiaLabel;
            }else {
                return HomeTracker.myJaldaTiaLabel;
            }
        }
        return super.getExposeUri();
    }

    @Override
    public void onAdded() {
        super.onAdded();
        //更新车型数据
        observeLiveData(HomeCarElectricModule.Companion.getConfigKey(), JsonElement.class, jsonElement -> {
            Logger.log(HomeHeadMergerModule.Companion.getTag() + "  cell获取cms配置");
            // Each config emission replaces the cached list, and views bound after that get the
            // new list.
            itemsCarInfo = transJsonArray(jsonElement);
        });
    }

    @Override
    public void bindView(@NonNull CmsModularCarElectricView view) {
        // If no config has arrived yet, itemsCarInfo is still null when it is passed to the view
        // below.
        super.bindView(view);
        //监听更换车辆 刷新车辆信息
        observeLiveData(HomeHeadMergerModule.Companion.getCarChangedKey(), String.class, s -> view.showPriviRa(ModelsManager.getInstance().getDefaultCar()));
        //不管局部刷新还是首屏刷新都需要设置Cms的配置
        view.setElectricCarConfig(itemsCarInfo);
    }
}
