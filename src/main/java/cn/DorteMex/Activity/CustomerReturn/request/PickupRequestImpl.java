/*
 * Implements the customer-return model. Both methods post the after-sale id, a fixed expressKey
 * and the sender address from base.refundAddress to CustomerReturnService: one creates a pickup
 * task, the other books a return. The pickup call requires an address and also sends bookDate,
 * bookTimeRange and needPackage. The booking call tolerates a missing address and passes its text
 * fields through StringUtil.emptyIfBlank. Both use RetrofitManager instance 9 with the activity's
 * schedulers.
 */
package cn.DorteMex.Activity.CustomerReturn.request;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderRefund.bean.RefundAddress;
import cn.DorteMex.Activity.afterSale.contract.CustomerReturnContract;
import cn.DorteMex.util.StringUtil;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

public class PickupRequestImpl implements CustomerReturnContract.CustomerReturnModel{

    /**
     * 生成取件任务。
     */
    @Override
    public Observable<ResponseBody> createPickupTask(BaseRxActivity activity,
                                         CustomerReturnBase base) {
        // A pickup is not built without a sender address. A null refundAddress returns null just
        // like a null activity or base, so callers must check before subscribing.
        if (activity == null || base == null || base.refundAddress == null) {
            return null;
        }
        JSONObject object = new JSONObject();

        try {
            // The expressKey is a fixed literal, not taken from base, and the same literal is
            // repeated in createBookingTask.
            object.put("expressKey", "debangwuliu");
            object.put("afterSaleId", base.afterSaleId);
            JSONObject address = new JSONObject();
            RefundAddress address1 = base.refundAddress;
            // Address fields are copied raw, with no emptyIfBlank step. Under org.json, a null
            // getter result passed to put drops that key from the address object.
            address.put("contact", address1.getContact());
            address.put("contactTel", address1.getContactTel());
            address.put("address", address1.getAddress());
            address.put("province", address1.getProvince());
            address.put("provinceId", address1.getProvinceId());
            address.put("city", address1.getCity());
            address.put("cityId", address1.getCityId());
            address.put("district", address1.getDistrict());
            address.put("districtId", address1.getDistrictId());
            address.put("street", address1.getStreet());
            address.put("streetId", address1.getStreetId());

            object.put("senderAddress",address);
            // These three booking fields are sent only by the pickup call, never by
            // createBookingTask.
            object.put("bookDate", base.bookDate);
            object.put("bookTimeRange", base.bookTimeRange);
            object.put("needPackage", base.needPackage);
        } catch (Exception e) {
            // A JSON error is printed and swallowed, and the request still goes out with the keys
            // already set.
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getLoadAfterSaleCreatePickupTask(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }

    @Override
    public Observable<ResponseBody> createBookingTask(BaseRxActivity activity, CustomerReturnBase base) {
        // Unlike createPickupTask, a null refundAddress is allowed here. The body then has no
        // senderAddress key at all.
        if (activity == null || base == null) {
            return null;
        }
        JSONObject object = new JSONObject();
        try {
            JSONObject address = new JSONObject();
            RefundAddress address1 = base.refundAddress;
            if (address1 != null) {
                // Text fields pass through StringUtil.emptyIfBlank, while the id fields are put
                // exactly as the getters return them.
                address.put("contact", StringUtil.emptyIfBlank(address1.getContact()));
                address.put("contactTel", StringUtil.emptyIfBlank(address1.getContactTel()));
                address.put("address", StringUtil.emptyIfBlank(address1.getAddress()));
                address.put("street", StringUtil.emptyIfBlank(address1.getStreet()));
                address.put("streetId", address1.getStreetId());
                address.put("street", StringUtil.emptyIfBlank(address1.getStreet()));
                address.put("streetId", address1.getStreetId());
                address.put("district", StringUtil.emptyIfBlank(address1.getDistrict()));
                address.put("districtId", address1.getDistrictId());
                address.put("city", StringUtil.emptyIfBlank(address1.getCity()));
                address.put("cityId", address1.getCityId());
                address.put("province", StringUtil.emptyIfBlank(address1.getProvince()));
                address.put("provinceId", address1.getProvinceId());
                object.put("senderAddress", address);
            }
            // expressKey and afterSaleId are written after the address block, so they are present
            // whether or not an address exists.
            object.put("expressKey", "debangwuliu");
            object.put("afterSaleId", base.afterSaleId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        return RetrofitManager.getInstance(9)
                .createService(CustomerReturnService.class)
                .getLoadBookingReturn(body)
                .compose(BaseObserverSchedulers.applySchedulers(activity));
    }
}
