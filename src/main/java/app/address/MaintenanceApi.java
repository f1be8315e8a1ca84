/*
 * Declares asynchronous maintenance requests: a beauty-area query, booking validation, an
 * appointment time list and a bottom notice. Every method returns void, so results arrive only
 * through the callback passed in.
 */
package app.address;

import cn.DorteMex.Activity.NewMaintenance.been.BoolResult;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;

import callback.ResultCallback2;

import io.reactivex.Observer;

public interface MaintenanceApi {

    /**
     * Only this method reports through an RxJava Observer that carries BeautyArea directly; the
     * others use ResultCallback2 with a MaintApiResBean wrapper.
     */
    void getBeautyArea2(String minTime, String bookingProjectType, String pids, Observer<BeautyArea> callback);
    /**
     * 验证预约
     */
    void checkBooking(String type,
                      String vehicleId,
                      String brand,
                      String vin,
                      String mobile,
                      ResultCallback2<MaintApiResBean<BoolResult>> callback);

    /**
     * 获取预约时间列表
     */
    void getAppointmentTimes(int businessType,
                             String[] requestArray,
                             String picksLatitude,
                             String picksLongitude,
                             String pickUpId,
                             String pickUpRepairShopId,
                             ResultCallback2<MaintApiResBean<AppointmentTimeResEntity>> callback);

    /**
     * 获取底部提示信息
     */
    void getBottomNotice(ResultCallback2<MaintApiResBean<BottomNoticeBeen>> callback);
}
