/*
 * Shows the "my car" block of the personal center: it reads the current car from ModelsManager and
 * mixes in status, car-check and Q&A data that arrive through LiveData. onAdded subscribes to
 * three LiveData keys. Each callback stores the newest value in a field and pushes it straight to
 * the view if one is bound. bindView runs later and replays those stored fields after choosing a
 * display state from login, car completeness and trip distance. Status beans are also cached per
 * car PKID, so each car keeps its own status across rebinds.
 */
package cn.DorteMex.Activity.MyPersonCenter.myCenter.cell;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Found.util.UserUtil;
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean;
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.CarCmsBean;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.entity.QaInfo;
import cn.DorteMex.Activity.MyPersonCenter.myCenter.view.CarInfoView;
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
 * description: 我的爱车模块
 */
public class CarInfoCell extends JsonBaseCell<CarInfoView> {

    private PriviRaDetailModel car;
    private CarStatusBean carStatusBean;
    private JaldaTiaSmartCheckInfoBean jaldaTiaSmartCheckInfoBean;
    private List<CmsItemsInfo> cmsItemsInfo;
    private QaInfo qaInfo;
    private OnItemClickListener<CarCmsBean> mItemClickListener;
    /**
     * Filled only by the carStatus callback and read first in bindView. An entry stored for car A
     * survives later status broadcasts meant for other cars.
     */
    private Map<String, CarStatusBean> carStatusMap = new HashMap<>();//按爱车PKID缓存的状态

    @Override
    public String getExposeClickUrl() {
        // The super call may already set clickUrl; the itemMaterials link is only a fallback for
        // when it is still empty.
        super.getExposeClickUrl();
        if (TextUtils.isEmpty(clickUrl)) {
            Gson gson = new Gson();
            // Gson returns null for a null or empty JSON string, which the null check below
            // covers.
            CMSCellMaterial cellMaterial = gson.fromJson(getExtraData().getValue("itemMaterials"), CMSCellMaterial.class);
            if (cellMaterial != null) {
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
        // The value is kept even when no view is bound, so bindView can apply it later.
        observeLiveData("CarInfoModule_carStatus", CarStatusBean.class, o -> {
            carStatusBean = o;
            // Only cached when the trip distance parses to more than 0. A distance of "0" does not
            // create an entry.
            if (car != null && o != null && TextUtil.parseIntegerSafe(car.getTripDistance()) > 0) {
                carStatusMap.put(car.getPKID(), o);
            }
            // cellView is null until the cell is bound; the stored field covers that gap.
            if (null != cellView) cellView.setCarStatus(o);
        });
        //爱车体检
        observeLiveData("CarInfoModule_carStatusCheck", JaldaTiaSmartCheckInfoBean.class, o -> {
            jaldaTiaSmartCheckInfoBean = o;
            // Logged-out users never get check data pushed here, although the field is still
            // updated.
            if (null != cellView && UserUtil.getInstance().isLoggedIn()) {
                cellView.setCarStatusCheck(jaldaTiaSmartCheckInfoBean);
            }
        });
        //问答
        observeLiveData("CarInfoModule_QAInfo", QaInfo.class, o -> {
            qaInfo = o;
            if (null != cellView && UserUtil.getInstance().isLoggedIn()) {
                cellView.setQaInfos(qaInfo);
            }
        });

    }

    public void setCarCmsList(List<CmsItemsInfo> cmsItemsInfo) {
        this.cmsItemsInfo = cmsItemsInfo;
    }

    public void setItemClickListener(OnItemClickListener<CarCmsBean> mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public void bindView(@NonNull CarInfoView view) {
        super.bindView(view);
        // The car is read again on every bind, so a car switch shows up on the next bind.
        car = ModelsManager.getInstance().getCurrentCar();
        view.updateCar(car);// 更新爱车信息
        //未登录或登录后没有爱车
        if (null == car || !UserUtil.getInstance().isLoggedIn()) {
            view.showCarStatus(CarInfoView.MyCenterCarStatus.NO_CAR);
        } else {
            //爱车信息不完整
            if (TextUtils.isEmpty(car.getNian()) || TextUtils.isEmpty(car.getPaiLiang()) || TextUtils.isEmpty(car.getTID())) {
                view.showCarStatus(CarInfoView.MyCenterCarStatus.INCOMPLETE);
                cellView.setCarStatusCheck(jaldaTiaSmartCheckInfoBean);
                view.setCarCmsList(cmsItemsInfo, mItemClickListener);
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
                            view.showCarStatus(CarInfoView.MyCenterCarStatus.HAS_DISTANCE);//无卡片显示行程距离
                        }
                    }
                } else {
                    // With no trip distance, there is no placeholder; the view is left unchanged
                    // if no status has arrived.
                    if (null != carStatusBean) {
                        view.setCarStatus(carStatusBean);
                    }
                }
                //不论是否有里程
                cellView.setCarStatusCheck(jaldaTiaSmartCheckInfoBean);
                view.setCarCmsList(cmsItemsInfo, mItemClickListener);
            }
        }
        //会话信息
        if (UserUtil.getInstance().isNotLoggedIn()) {
            qaInfo = null;
        }
        view.setQaInfos(qaInfo);

    }
}
