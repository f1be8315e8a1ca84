/*
 * Consumer version of the request-id response handling. accept parses the raw Retrofit body into
 * the subclass's type argument and records the requestid header and parsed object in an optional
 * DataCenter. It then runs the configured missing-field check and passes the object and request id
 * to the two-argument accept. The object is null when the body is absent or cannot be read, so
 * implementations must handle null. Setup happens through the chained setters before the consumer
 * receives a response.
 */
package net.tsz.afinal.common.observable;

import androidx.annotation.Nullable;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.MainApiDataCheckEnum;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.internal.$Gson$Types;
import com.dortemex.ui.component.core.DataCenter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.tsz.afinal.common.filter.DataMissCheckUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.functions.Consumer;

import retrofit2.Response;

public abstract class CustomConsumerWithRequestId<T> implements Consumer<Response<ResponseBody>> {
    private DataCenter mDataCenter;
    private String mPath;
    private String requestUrl;
    private DTReportAPI.DataMissType[] dataMissTypeList;
    private String[] otherMeaningfulCodes;

    public CustomConsumerWithRequestId<T> setDataCenterAndPath(DataCenter dataCenter, String path) {
        this.mDataCenter = dataCenter;
        this.mPath = path;
        return this;
    }

    /**
     * 校验字段
     *
     * @param url 请求url
     */
    public CustomConsumerWithRequestId<T> checkDataMissByRequestUrl(String url) {
        this.requestUrl = url;
        MainApiDataCheckEnum mainApiDataCheckEnum = MainApiDataCheckEnum.getMainApiDataCheckByRequestUrl(url);
        dataMissTypeList = mainApiDataCheckEnum != null ? mainApiDataCheckEnum.getCommonDataMissCheckList() : null;
        // A URL with no matching enum entry leaves both check arrays null.
        otherMeaningfulCodes = mainApiDataCheckEnum != null ? mainApiDataCheckEnum.getOtherMeaningfulCodes() : null;
        return this;
    }

    public abstract void accept(@Nullable T response, String requestId);

    @Override
    public void accept(Response<ResponseBody> response) throws Exception {
        // Resolved from the direct superclass's type argument. For example, an anonymous new
        // CustomConsumerWithRequestId<Order>(){...} parses the body into Order.
        Type objectType = getSuperclassTypeParameter(getClass());
        T object = null;
        try {
            if (response.body() != null) {
                object = JsonUtil.fromJson(response.body().string(), objectType);
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        String requestId = response.headers().get("requestid");
        // Without a DataCenter nothing is recorded. With a DataCenter but no path, only the page
        // name is set to the request id.
        if (mDataCenter != null) {
            mDataCenter.setPageName(requestId);
            if (mPath != null) {
                try {
                    JSONObject jsonObject;
                    if (object != null) {
                        jsonObject = new JSONObject(JsonUtil.toJson(object));
                    } else {
                        jsonObject = new JSONObject();
                    }
                    // The request id is added among the object's own JSON fields, so a parsed
                    // field already named requestId is replaced.
                    jsonObject.put("requestId", requestId);
                    mDataCenter.putExtra(mPath, jsonObject.toString());
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }
        DataMissCheckUtil.check(requestUrl, dataMissTypeList, otherMeaningfulCodes, object);
        // Unlike the observer variant, no success flag is derived here; a null object is passed
        // through and the implementation decides.
        accept(object, requestId);
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        // Needs a plain Class-free direct superclass; a subclass extending the raw type gets the
        // RuntimeException instead of a type.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }
}
