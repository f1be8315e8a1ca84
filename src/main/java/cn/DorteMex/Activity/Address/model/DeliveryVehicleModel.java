/*
 * Declares the network calls behind the delivery-vehicle presenter. Each method starts a request
 * and reports later through the callback it is given, rather than returning a value.
 */
package cn.DorteMex.Activity.Address.model;

import cn.DorteMex.Activity.NewMaintenance.been.BoolResult;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;

import io.reactivex.MaybeObserver;

public interface DeliveryVehicleModel {
        /**
         * action chooses which kind of time list is fetched, and the implementation sends
         * pickUpCarTime only when action is 1.
         */
        void fetchAvailableTime(int action, String[] pids, String shopId, String latitude, String longitude,
                                String pickUpCarTime, ResponseCallback<MaintApiResBean<AppointmentTimeResEntity>> callback);

        void fetchBottomNotice(ResponseCallback<MaintApiResBean<BottomNoticeBeen>> callback);

        /**
         * Unlike the other three methods, this one reports through an RxJava MaybeObserver instead
         * of a ResponseCallback.
         */
        void fetchBeautyArea(String province, String city, String district, MaybeObserver<BeautyArea> callback);

        void checkShopAvailable(String lat, String lng, String toLat, String toLng, String shopId, ResponseCallback<MaintApiResBean<BoolResult>> callback);
}
