/*
 * Declares the contract between the car page's view and its presenter. Present lists the requests
 * a screen can start, and View lists the callbacks through which results come back. In
 * JaldaTiaPresent, each Present method runs one request on a fresh data object and answers through
 * the matching View method. Failures are usually reported with a false flag and null or empty
 * values.
 */
package cn.DorteMex.Activity.JaldaTia.lovecarpresent;

import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaLinkModel;
import cn.DorteMex.Activity.JaldaTia.model.JaldaTiaMaintenanceModel;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.TuHuCity;
import cn.DorteMex.domain.citys;

import java.util.List;

public interface JaldaTiaInterContract {

    /**
     * Several parameter names do not match what JaldaTiaPresent sends. On success, upDateCarInfo's
     * errorDec carries the response's Time value. The second argument of setBaoYangTiXing is a
     * composed prompt string. The status of setWZREcords is 2 when violations are counted and 3
     * otherwise, including on failure.
     */
    interface View {
        // 设置爱车列表
        void setCarList(boolean isSuccess, List<PriviRaDetailModel> list);

        // 获得baoYangTiXing
        void setBaoYangTiXing(List<JaldaTiaMaintenanceModel> list, String UserBirefBaoYangPackages, String lastBaoyangTime);

        // 判断是否有做孔险
        void setIsHasKX(boolean isHas);

        // 是否需要请求排量砍年份的
        void setIsHasPLAndNian(boolean isHas);

        // 更新默认车辆callBack
        void setDefaultCarCallBack(boolean isSucess, PriviRaDetailModel model);

        // 获得linkList
        void setLinkList(String verify, List<JaldaTiaLinkModel> list);

        // 获得touBaoCity
        void setTouBaoCity(List<TuHuCity> list);

        // 获得自动jumpValue
        void setAndroidJumpValue(String androidKey, String androidValue);

        // 更新汽车数据回调
        void upDateCarInfo(boolean isSuccess, String errorDec);

         // 更新违章所需必要信息 返回查询违章history
        void setWZCity(boolean isSuccess, citys city);

        // 判断汽车是否有违章记录
        void setWZREcords(String TotalFraction, String TotalMoney, String TotalNumber, int status);

        // 自动定位搜索结果
        void autoSetProvince(boolean isSuccess, String province, String city);

    }

    /**
     * Each method starts one request, and its result arrives later through View, not as a return
     * value.
     */
    interface Present {
        // 获得车辆list
        void loadCarList();

        // 更新HistoryCar
        void updateCarInfo(PriviRaDetailModel carInfo);

        // 查询违章记录
        void queryViolationRecords(PriviRaDetailModel carInfo, citys city);

        // 自动定位
        void autoSetProvince2(String paiLiang);

        // 查询tou保城市
        void loadTouBaoCities();

        // 获得违章查询城市
        void loadWzCity(PriviRaDetailModel model);

        // 获得linkList
        void loadLinkList(String flag);

        // 获得jumpvalue自动跳转字段
        void loadAndroidJumpValue();

        // 查询需要保养提醒的卡片
        void loadMaintenanceReminder(PriviRaDetailModel currentModel);

        // 检查是否可以做孔险
        void checkHasKX(PriviRaDetailModel currentModel);

        // 是否需要砍年份和排量
        void checkHasPLAndNian(PriviRaDetailModel model);

        // 更改默认车型
        void setDefaultCar(PriviRaDetailModel classModel);
    }
}
