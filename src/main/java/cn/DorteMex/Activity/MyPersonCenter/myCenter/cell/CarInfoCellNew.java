/*
 * A newer variant of the "my car" block that drives CarInfoViewNew. It subscribes only to the
 * car-status LiveData key and keeps the same per-PKID status cache. bindView sets the CMS category
 * list first and then picks NO_CAR, INCOMPLETE, a cached or latest status, or HAS_DISTANCE. Unlike
 * CarInfoCell, it handles no car-check or Q&A data, and the category list is shown in every state.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.CarInfoViewNew;
import cn.DorteMex.Activity.cms.entity.CMSCellMaterial;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.home.CmsItemsInfo;
import cn.DorteMex.util.TextUtil;

import com.google.gson.Gson;
import com.dortemex.android.models.ModelsManager;
import com.dortemex.ui.component.cell.JsonBaseCell;

import listeners.OnItemClickListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description: 个人中心 我的爱车模块 新版样式
 *
 */
public class CarInfoCellNew extends JsonBaseCell<CarInfoViewNew> {

    private PriviRaDetailModel car;
    private CarStatusBean carStatusBean;
    private List<CmsItemsInfo> cmsItemsInfo;
    private OnItemClickListener<CarCmsBean> mItemClickListener;
    /**
     * Written only in the status callback, for a car whose trip distance parses above 0. Read in
     * bindView before the latest broadcast bean.
     */
    private Map<String, CarStatusBean> carStatusMap = new HashMap<>();//按爱车PKID缓存的状态

    @Override
    public String getExposeClickUrl() {
        // The super call may fill clickUrl; the parsed link is used only when it leaves the URL
        // empty, and a null link is never assigned.
        super.getExposeClickUrl();
        if (TextUtils.isEmpty(clickUrl)) {
            Gson gson = new Gson();
            CMSCellMaterial cellMaterial = gson.fromJson(getExtraData().getValue("itemMaterials"), CMSCellMaterial.class);
            if (cellMaterial!=null&&cellMaterial.getLink()!=null){
                clickUrl = cellMaterial.getLink();
            }

        }
        return clickUrl;
    }

    /**
     * 订阅Livedata 做数据回显
     */
    @Override
    public void onAdded() {
        super.onAdded();
        observeLiveData("CarInfoModule_carStatus", CarStatusBean.class, o -> {
            carStatusBean = o;
            // For example, a car with trip distance "35" gets its bean cached under its PKID; "0"
            // does not.
            if (car != null && o != null && TextUtil.parseIntegerSafe(car.getTripDistance()) > 0) {
                carStatusMap.put(car.getPKID(), o);
            }
            // Before binding, cellView is null and only the field is updated for bindView to
            // replay.
            if (null != cellView) cellView.setCarStatus(o);
        });
    }

    public void setCarCmsList(List<CmsItemsInfo> cmsItemsInfo) {
        this.cmsItemsInfo = cmsItemsInfo;
    }

    public void setItemClickListener(OnItemClickListener<CarCmsBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void bindView(@NonNull CarInfoViewNew view) {
        super.bindView(view);
        // The current car is read again on every bind.
        car = ModelsManager.getInstance().getCurrentCar();
        //分类栏
        view.setCarCmsList(cmsItemsInfo, mItemClickListener);
        view.updateCar(car);// 更新爱车信息
        //未登录或登录后没有爱车
        if (null == car || !UserUtil.getInstance().isLoggedIn()) {
            view.showCarStatus(CarInfoViewNew.MyCenterCarStatus.NO_CAR);
        } else {
            //爱车信息不完整
            if (TextUtils.isEmpty(car.getNian()) || TextUtils.isEmpty(car.getPaiLiang()) || TextUtils.isEmpty(car.getTID())) {
                view.showCarStatus(CarInfoViewNew.MyCenterCarStatus.INCOMPLETE);
            } else { //爱车信息完整
                //有行程距离
                if (!TextUtils.isEmpty(car.getTripDistance())) {
                    CarStatusBean result = carStatusMap.get(car.getPKID());
                    if (result != null) {
                        view.setCarStatus(result);
                    } else {
                        if (null != carStatusBean) {
                            view.setCarStatus(carStatusBean);//有卡片
                        } else {
                            view.showCarStatus(CarInfoViewNew.MyCenterCarStatus.HAS_DISTANCE);//无卡片显示行程距离
                        }
                    }
                } else {
                    // Without a trip distance, no placeholder is shown when no status has arrived.
                    if (null != carStatusBean) {
                        view.setCarStatus(carStatusBean);
                    }
                }
            }
        }
    }
}
