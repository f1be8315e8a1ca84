/*
 * Builds the return-shipping requests against CustomerReturnService, each wrapped with
 * BaseObserverSchedulers.applySchedulers for the calling activity. The company list is fetched
 * with an empty map, the return details with returnId and tousuId as query values, and the
 * submission is sent as a JSON body. submitReturn finds the company id by matching
 * bean.expressName against bean.companyList, so the bean must already hold the companies for an id
 * to be found. Each method returns null when its activity or bean is null.
 */
package app.customer.returns;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerCompanyWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsProductData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerLogisticsWrapData;
import cn.DorteMex.Activity.OrderCustomer.bean.CustomerReturnBase;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.ui.DTReportAPI;

import contract.CustomerLogisticsContract;

import java.util.HashMap;
import java.util.List;

import io.reactivex.Observable;

import net.tsz.afinal.common.observable.BaseObserverSchedulers;
import net.tsz.afinal.common.service.CustomerReturnService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogisticsApiImpl implements CustomerLogisticsContract.Model {

    @Override
    public Observable<CustomerCompanyWrapData> getDeliveryCompanies(BaseRxActivity baseRxActivity) {
        if (baseRxActivity == null) {
            return null;
        }
        // The company list request takes no parameters, so an empty map is sent.
        HashMap<String, String> map = new HashMap<>(0);
        return RetrofitManager.getInstance(1)
                .createService(CustomerReturnService.class)
                .getDelivaryCompany(map)
                .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
    }

    @Override
    public Observable<CustomerLogisticsWrapData> getReturnLogistics(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<CustomerLogisticsWrapData> observable = null;
        if (baseRxActivity != null && bean != null) {
            HashMap map = new HashMap<>(0);
            // Both ids are sent as strings built by concatenation.
            map.put("returnId", "" + bean.returnId);
            map.put("tousuId", "" + bean.tousuId);

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getReturnApplicationInfoByReturnId(map)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

    @Override
    public Observable<BaseBean> submitReturn(BaseRxActivity baseRxActivity, CustomerReturnBase bean) {
        Observable<BaseBean> observable = null;
        if (baseRxActivity != null && bean != null) {
            JSONObject json = new JSONObject();
            JSONArray products;
            try {
                // Unlike the query methods, this method puts the ids into the JSON with their own
                // types rather than as strings.
                json.put("tousuId", bean.tousuId);
                json.put("returnId", bean.returnId);
                // 物流公司
                String name = MyCenterUtil.nullToEmpty(bean.expressName);
                List<CustomerCompanyData> companyList = bean.companyList;
                // Stays 0 when no company name matches or when the chosen name is empty.
                int expressId = 0;
                if (companyList != null && !companyList.isEmpty()) {
                    int size = companyList.size();
                    for (int i = 0; i < size; i++) {
                        String carrierName = MyCenterUtil.nullToEmpty(companyList.get(i).getCarrierName());
                        // An empty chosen name never matches, and names are compared exactly,
                        // including letter case. For example, the name X checked against companies
                        // A (id 3) and X (id 7) stops at X and gives expressId 7.
                        if (MyCenterUtil.isEmptyString(name) || !name.equals(carrierName)) {
                            continue;
                        }
                        expressId = companyList.get(i).getPkId();
                        break;
                    }
                    // These two keys are sent only when a company list exists, so with a null or
                    // empty list neither expressName nor expressId is in the body.
                    json.put("expressName", MyCenterUtil.nullToEmpty(bean.expressName));
                    json.put("expressId", expressId);
                }
                // 运单号
                json.put("expressNumber", MyCenterUtil.nullToEmpty(bean.expressNumber));
                // 邮费
                json.put("expressFee", bean.expressPrice);
                // 退货商品 购买的数量
                List<CustomerLogisticsProductData> list = bean.logisticsList;
                // Only a null list drops returnProducts, because an empty list still sends an
                // empty array.
                if (list != null) {
                    // 实体类 json 转换方法
                    products = new JSONArray();
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        JSONObject object = new JSONObject();
                        CustomerLogisticsProductData data = list.get(i);
                        object.put("ReturnProductId", data.getReturnProductId());
                        object.put("Num", data.getNum());
                        products.put(object);
                    }
                    json.put("returnProducts", products);
                }
            } catch (Exception e) {
                // Errors are reported and printed, and the request is still sent with the fields
                // added before the failure.
                DTReportAPI.reportError(e, null);
                e.printStackTrace();
            }
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());

            observable = RetrofitManager.getInstance(1)
                    .createService(CustomerReturnService.class)
                    .getLoadSubmitReturn(body)
                    .compose(BaseObserverSchedulers.applySchedulers(baseRxActivity));
        }
        return observable;
    }

}
