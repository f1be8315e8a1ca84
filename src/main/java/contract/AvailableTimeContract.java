/*
 * Defines the appointment-time screen's presenter and view. The presenter fetches available times,
 * checks a shop, resolves a region id and loads a bottom notice, and the view receives each result
 * through its own setter.
 */
package contract;

import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.domain.Address;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;
import com.dortemex.arch.mvp.MvpBase;

public interface AvailableTimeContract {

  interface AvailableTimeView extends MvpBase.View {
    /**
     * Receives a week value alongside the entity, matching the week parameter that
     * getAvailableTime takes.
     */
    void setAvailableTime(int week, AppointmentTimeResEntity entity);

    void setShopIsAvailable(boolean isAvailable);

    void setBottomNotice(BottomNoticeBeen bottomNoticeBeen);

    void showCenterToast(String msg);
  }

  interface AvailableTimePresenter extends MvpBase.Presenter<AvailableTimeView> {
    void getAvailableTime(int week, String[] dayTime, String shopId, String addressId,
        String customerCar, String hash);

    void checkShopIsAvailable(String shopID, String latitude, String longitude, String vin,
        String oCName);

    void getRegionId(Address address);

    void getBottomNotice();
  }
}
