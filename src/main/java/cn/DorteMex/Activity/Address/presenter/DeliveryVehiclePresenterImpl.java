/*
 * Runs the delivery-vehicle screen by turning view requests into DeliveryVehicleModelImpl calls
 * and turning results into view updates. The model is built from the lifecycle binder passed to
 * the constructor. loadAvailableTime and checkShopAvailable show a loading dialog first and hide
 * it in both callbacks. Every callback that touches the view checks isViewAttached first, because
 * responses arrive asynchronously. resolveRegionIds does not update the view; it writes region IDs
 * straight into the Address it is given.
 */
package cn.DorteMex.Activity.Address.presenter;

import android.text.TextUtils;

import cn.DorteMex.Activity.Address.contract.DeliveryVehicleContract;
import cn.DorteMex.Activity.Address.model.DeliveryVehicleModel;
import cn.DorteMex.Activity.Address.model.DeliveryVehicleModelImpl;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.NewMaintenance.been.BoolResult;
import cn.DorteMex.Activity.NewMaintenance.been.BottomNoticeBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.NewMaintenance.process.ResponseCallback;
import cn.DorteMex.Activity.beauty.entity.BeautyArea;
import cn.DorteMex.domain.Address;
import cn.DorteMex.widget.dialogfragment.entity.AppointmentTimeResEntity;

import com.dortemex.arch.mvp.BasePresenter;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

public class DeliveryVehiclePresenterImpl extends BasePresenter<DeliveryVehicleContract.DeliveryVehicleView> implements DeliveryVehicleContract.DeliveryVehiclePresenter {

    /**
     * Created once in the constructor and never replaced.
     */
    private DeliveryVehicleModel model;

    public DeliveryVehiclePresenterImpl(LifecycleBinder<CommonViewEvent> lifecycleBinder) {
        this.model = new DeliveryVehicleModelImpl(lifecycleBinder);
    }

    @Override
    public void resolveRegionIds(final Address address) {
        // The Address is updated in place and the view is not notified, so callers see the IDs
        // only by reading the same object after the response arrives.
        model.fetchBeautyArea(address.getProvince(), address.getCity(), address.getDistrict(), new BaseMaybeObserver<BeautyArea>(this) {

            @Override
            protected void onResponse(boolean success, BeautyArea obj) {
                if (success && obj != null && obj.isSuccessful()
                        && obj.getRegions() != null && !obj.getRegions().isEmpty()) {
                    // Every region whose name equals the address's district overwrites all three
                    // IDs, so with several matches the last one wins. With no match the address
                    // keeps the IDs it already had.
                    for (BeautyArea.RegionsEntity regionsEntity : obj.getRegions()) {
                        if (regionsEntity != null) {
                            String regionName = regionsEntity.getRegionName();
                            if (TextUtils.equals(regionName, address.getDistrict())) {
                                // Concatenating with an empty string converts each ID to text
                                // before it is stored.
                                address.setProvinceID("" + regionsEntity.getProvinceId());
                                address.setCityID("" + regionsEntity.getCityId());
                                address.setDistrictID("" + regionsEntity.getDistrictId());
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadAvailableTime(int action, String[] pids, String shopId, String latitude, String longitude, String pickUpCarTime) {
        // This call to the view has no attachment check, so the method expects a view to be
        // attached when it is invoked.
        view.showDialog(true);
        model.fetchAvailableTime(action, pids, shopId, latitude, longitude, pickUpCarTime, new ResponseCallback<MaintApiResBean<AppointmentTimeResEntity>>() {
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    view.showDialog(false);
                    view.showCenterToast(message);
                }
            }

            @Override
            public void onSuccess(MaintApiResBean<AppointmentTimeResEntity> bean) {
                if (isViewAttached()) {
                    view.showDialog(false);
                    // A null bean only closes the dialog. A bean without data shows its message
                    // instead of updating the times.
                    if (bean != null) {
                        if (bean.getData() != null) {
                            // The original action is passed back so the view knows whether these
                            // are take-car or send-car times.
                            view.setAvailableTime(action, bean.getData());
                        } else {
                            view.showCenterToast(bean.getMessage());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void loadBottomNotice() {
        model.fetchBottomNotice(new ResponseCallback<MaintApiResBean<BottomNoticeBeen>>() {
            @Override
            public void onSuccess(MaintApiResBean<BottomNoticeBeen> bean) {
                // The notice is optional: when there is no data, or the request fails, the view is
                // left unchanged.
                if (isViewAttached() && bean != null && bean.getData() != null) {
                    view.setBottomNotice(bean.getData());
                }
            }

            @Override
            public void onError(String message) {

            }
        });
    }

    @Override
    public void checkShopAvailable(String lat, String lng, String toLat, String toLng, String shopId) {
        // Same precondition as loadAvailableTime: the view must be attached when this is called.
        view.showDialog(true);
        model.checkShopAvailable(lat, lng, toLat, toLng, shopId, new ResponseCallback<MaintApiResBean<BoolResult>>() {
            @Override
            public void onError(String message) {
                if (isViewAttached()) {
                    view.showDialog(false);
                    // Any request failure counts as the shop being unavailable.
                    view.setShopIsAvailable(false);
                }
            }

            @Override
            public void onSuccess(MaintApiResBean<BoolResult> bean) {
                if (isViewAttached()) {
                    view.showDialog(false);
                    // Availability is true only when the bean and its data are present and the
                    // result flag is true. For example, a response with null data reports false.
                    boolean shopIsAvailable = bean != null && bean.getData() != null && bean.getData().isResult();
                    view.setShopIsAvailable(shopIsAvailable);
                }
            }
        });
    }
}
