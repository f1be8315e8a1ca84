/*
 * Builds JSON bodies for two pickup requests in the after-sale return flow and returns
 * CustomerReturnService Observables composed with the activity's schedulers. createPickupTask
 * sends the afterSaleId, a fixed expressKey, the full sender address from refundAddress, and the
 * booked date, time range and packaging flag. loadBookingReturn sends the same key and id and,
 * when present, the address, but no booking fields. Both read only from CustomerReturnBase, which
 * the caller fills before calling, and neither subscribes.
 */
package app.aftersale;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundAddress;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.TextUtil;

import contract2.ReturnFlowContract;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class PickupTaskApiImpl implements ReturnFlowContract.ReturnView {
    @Override
    public Observable<ResponseBody> createPickupTask(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        Observable<ResponseBody> resonse = null;
        // Unlike loadBookingReturn, a missing refundAddress makes this method return null rather
        // than send a request without a sender.
        if (mActivity != null && customerReturnBase != null && customerReturnBase.refundAddress != null) {
            JSONObject jsonObject = new JSONObject();
            try {

                // loadBookingReturn sends the same fixed expressKey string.
                jsonObject.put("expressKey", "debangwuliu");
                jsonObject.put("afterSaleId", customerReturnBase.afterSaleId);

                JSONObject senderAddress = new JSONObject();
                RefundAddress address = customerReturnBase.refundAddress;
                // Address getters are put as returned. With org.json a null value removes the key,
                // so null address parts are simply absent from the body.
                senderAddress.put("contact", address.getContact());
                senderAddress.put("contactTel", address.getContactTel());
                senderAddress.put("address", address.getAddress());
                senderAddress.put("province", address.getProvince());
                senderAddress.put("provinceId", address.getProvinceId());
                senderAddress.put("city", address.getCity());
                senderAddress.put("cityId", address.getCityId());
                senderAddress.put("district", address.getDistrict());
                senderAddress.put("districtId", address.getDistrictId());
                senderAddress.put("street", address.getStreet());
                senderAddress.put("streetId", address.getStreetId());
                jsonObject.put("senderAddress", senderAddress);

                // Booking fields are copied as the caller stored them on CustomerReturnBase;
                // nothing here checks that a date or time range was chosen.
                jsonObject.put("bookDate", customerReturnBase.bookDate);
                jsonObject.put("bookTimeRange", customerReturnBase.bookTimeRange);
                jsonObject.put("needPackage", customerReturnBase.needPackage);
            } catch (Exception e) {
                DTReportAPI.reportError(e,null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            resonse = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getLoadAfterSaleCreatePickupTask(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return resonse;
    }

    @Override
    public Observable<ResponseBody> loadBookingReturn(BaseRxActivity mActivity, CustomerReturnBase customerReturnBase) {
        Observable<ResponseBody> resonse = null;
        // The address is optional here, so only the activity and the return state are required.
        if (mActivity != null && customerReturnBase != null) {
            JSONObject jsonObject = new JSONObject();
            try {

                JSONObject senderAddress = new JSONObject();
                RefundAddress address = customerReturnBase.refundAddress;
                // Without an address the body carries no senderAddress key at all, only expressKey
                // and afterSaleId.
                if (address != null) {
                    // Text parts pass through TextUtil.nonNull, while the id values are put
                    // exactly as the getters return them.
                    senderAddress.put("contact", TextUtil.nonNull(address.getContact()));
                    senderAddress.put("contactTel", TextUtil.nonNull(address.getContactTel()));
                    senderAddress.put("address", TextUtil.nonNull(address.getAddress()));
                    senderAddress.put("street", TextUtil.nonNull(address.getStreet()));
                    senderAddress.put("streetId", address.getStreetId());
                    senderAddress.put("street", TextUtil.nonNull(address.getStreet()));
                    senderAddress.put("streetId", address.getStreetId());
                    senderAddress.put("district", TextUtil.nonNull(address.getDistrict()));
                    senderAddress.put("districtId", address.getDistrictId());
                    senderAddress.put("city", TextUtil.nonNull(address.getCity()));
                    senderAddress.put("cityId", address.getCityId());
                    senderAddress.put("province", TextUtil.nonNull(address.getProvince()));
                    senderAddress.put("provinceId", address.getProvinceId());
                    jsonObject.put("senderAddress", senderAddress);
                }


                // These top-level fields are put after the address block, so an exception while
                // building the address also leaves them out of the body.
                jsonObject.put("expressKey", "debangwuliu");
                jsonObject.put("afterSaleId", customerReturnBase.afterSaleId);
            } catch (Exception e) {
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }

            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, jsonObject.toString());

            // Posts to a different service method than createPickupTask, with the same scheduler
            // composition.
            resonse = RetrofitManager.getInstance(9)
                    .createService(CustomerReturnService.class)
                    .getLoadBookingReturn(body)
                    .compose(BaseObserverSchedulers.applySchedulers(mActivity));
        }
        return resonse;
    }
}
