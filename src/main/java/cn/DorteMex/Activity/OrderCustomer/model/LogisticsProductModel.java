/*
 * Sends the three return-shipping requests through CustomerReturnService. Loading info and the
 * company list use query maps, while submitting serializes a JSONObject into an application/json
 * body, matching the chosen carrier name against the company list to find its id. Each method
 * returns null instead of an Observable when a required argument is null, and each stream goes
 * through BaseObserverSchedulers.applySchedulers with the activity.
 */
package cn.DorteMex.Activity.OrderCustomer.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsProductData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.Activity.OrderCustomer.contract.LogisticContract;
import cn.DorteMex.domain.BaseBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 物流
 */
public class LogisticsProductModel implements LogisticContract.Model {

    @Override
    public Observable<CustomerLogisticsWrapData> getLogisticsInfo(BaseRxActivity act, CustomerReturnBase data) {
        if (act == null || data == null) {
            return null;
        }
        Map<String, String> params = new HashMap<>(0);
        // Both ids are sent together as text query parameters.
        params.put("returnId", data.returnId + "");
        params.put("tousuId", data.tousuId + "");
        return RetrofitManager.getInstance(1).createService(CustomerReturnService.class).getReturnApplicationInfoByReturnId(params)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(act, upstream));
    }

    @Override
    public Observable<BaseBean> submitReturnLogistics(BaseRxActivity activity, CustomerReturnBase data) {
        if (activity == null || data == null) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Here the ids keep their own types in the JSON, unlike the text values used in the
            // query maps.
            jsonObject.put("tousuId", data.tousuId);
            jsonObject.put("returnId", data.returnId);
            String expessName = MyCenterUtil.safeString(data.expressName);
            // Stays 0 when the company list is null or empty, when no carrier name matches, or
            // when the chosen name is empty.
            int expessId = 0;
            List<CustomerCompanyData> companyLists = data.companyList;
            if (companyLists != null && !companyLists.isEmpty()) {
                int size = companyLists.size();
                for (int i = 0; i < size; i++) {
                    String expressNameNew = MyCenterUtil.safeString(companyLists.get(i).getCarrierName());
                    // The first company whose carrier name equals the chosen name wins; with name
                    // "B" and companies A (id 3) and B (id 7), expressId becomes 7.
                    if (!MyCenterUtil.isEmpty(expessName) && expessName.equals(expressNameNew)) {
                        expessId = companyLists.get(i).getPkId();
                        break;
                    }
                }

                // expressName and expressId are only sent when a company list is present.
                jsonObject.put("expressName", MyCenterUtil.safeString(data.expressName));
                jsonObject.put("expressId", expessId);
            }

            jsonObject.put("expressNumber", MyCenterUtil.safeString(data.expressNumber));
            // The fee is put with its own type, while expressNumber goes through safeString first.
            jsonObject.put("expressFee", data.expressPrice);

            // A non-null but empty list still sends an empty returnProducts array.
            if (data.logisticsList != null) {
                JSONArray jsonArray = new JSONArray();
                int size = data.logisticsList.size();
                for (int i = 0; i < size; i++) {
                    JSONObject productObj = new JSONObject();
                    CustomerLogisticsProductData itemData = data.logisticsList.get(i);
                    // Each entry pairs a returned product id with its quantity.
                    productObj.put("ReturnProductId", itemData.getReturnProductId());
                    productObj.put("Num", itemData.getNum());
                    jsonArray.put(productObj);
                }
                jsonObject.put("returnProducts", jsonArray);
            }

        } catch (Exception e) {
            // A JSON error is only printed; the body is sent with whatever fields were put before
            // the failure.
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getLoadSubmitReturn(requestBody)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream));
    }

    @Override
    public Observable<CustomerCompanyWrapData> getDeliveryCompanies(BaseRxActivity activity) {
        if (activity == null) {
            return null;
        }
        // The company list request takes an empty parameter map.
        HashMap<String, String> params = new HashMap<>(0);
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getDelivaryCompany(params)
                .compose(upstream -> BaseObserverSchedulers.applySchedulers(activity, upstream));
    }
}
