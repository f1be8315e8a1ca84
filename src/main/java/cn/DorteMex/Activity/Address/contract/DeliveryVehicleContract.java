/*
 * Defines the MVP pair for the delivery-vehicle screen: the presenter takes requests for region
 * IDs, appointment times, shop availability and a bottom notice. It reports each result back to
 * the view through one of the view's setters or through a toast.
 */
package cn.DorteMex.Activity.Address.contract;

import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.domain.Address;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;

import com.dortemex.arch.mvp.MvpContract;

public interface DeliveryVehicleContract {
    interface DeliveryVehicleView extends MvpContract.MvpView {

        /**
         * The action here is the same value the view passed to loadAvailableTime, so the view can
         * tell which time list has arrived.
         */
        void setAvailableTime(int action, AppointmentTimeResEntity entity);

        void setShopIsAvailable(boolean available);

        void setBottomNotice(BottomNoticeBeen bottomNotice);

        void showCenterToast(String msg);
    }

    interface DeliveryVehiclePresenter extends MvpContract.Presenter<DeliveryVehicleView> {
        void resolveRegionIds(Address address);

        void loadAvailableTime(int action, String[] pids, String shopId, String latitude, String longitude, String pickUpCarTime);

        void checkShopAvailable(String lat, String lng, String toLat, String toLng, String shopId);

        void loadBottomNotice();
    }
}
