/*
 * Observer for raw Retrofit responses that parses the body into the subclass's type argument T
 * with JsonUtil, reads the requestid header and reports the outcome through the single onResponse
 * callback. Optional setup happens through the chained setters before subscribing.
 * setDataCenterAndPath makes onNext record the request id as the DataCenter page name and store
 * the parsed object plus its request id under the path. checkDataMissByRequestUrl picks the field
 * checks that DataMissCheckUtil runs on the parsed object. The handle kept by onSubscribe lets
 * onCancel stop the request.
 */
package net.tsz.afinal.common.observable;

import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.ui.MainApiDataCheckEnum;

import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.internal.$Gson$Types;
import com.dortemex.ui.component.core.DataCenter;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.Observer;

import net.tsz.afinal.common.filter.DataMissCheckUtil;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public abstract class BaseObserverWithRequestId<T> implements Observer<Response<ResponseBody>> {
    private DataCenter mDataCenter;
    private String mPath;
    private String requestUrl;
    private DTReportAPI.DataMissType[] dataMissTypeList;
    private String[] otherMeaningfulCodes;
    private Disposable mDisposable;

    public BaseObserverWithRequestId<T> setDataCenterAndPath(DataCenter dataCenter, String path) {
        this.mDataCenter = dataCenter;
        this.mPath = path;
        return this;
    }

    /**
     * 校验是否缺失字段
     *
     * @param url 请求url
     */
    public BaseObserverWithRequestId<T> checkDataMissByRequestUrl(String url) {
        this.requestUrl = url;
        MainApiDataCheckEnum mainApiDataCheckEnum = MainApiDataCheckEnum.getMainApiDataCheckByRequestUrl(url);
        // A URL with no matching MainApiDataCheckEnum leaves both check arrays null, and that is
        // what DataMissCheckUtil later receives.
        dataMissTypeList = mainApiDataCheckEnum != null ? mainApiDataCheckEnum.getCommonDataMissCheckList() : null;
        otherMeaningfulCodes = mainApiDataCheckEnum != null ? mainApiDataCheckEnum.getOtherMeaningfulCodes() : null;
        return this;
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Errors reach subclasses as a failed onResponse with an empty request id and an empty
        // message, since no response headers exist on this path.
        onResponse(false, null, "", "");
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        mDisposable = d;
    }

    @Override
    public void onNext(@NonNull Response<ResponseBody> response) {
        // Resolved on every onNext from the concrete subclass, so T must be fixed there. For
        // example, new BaseObserverWithRequestId<User>(){...} parses the body into User.
        Type objectType = getSuperclassTypeParameter(getClass());
        T object = null;
        try {
            if (response.body() != null) {
                // string() reads the whole body. A read failure is reported and leaves object
                // null, which later becomes a failed onResponse.
                object = JsonUtil.fromJson(response.body().string(), objectType);
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        String requestId = response.headers().get("requestid");
        if (mDataCenter != null) {
            mDataCenter.setPageName(requestId);
            if (mPath != null) {
                try {
                    JSONObject jsonObject;
                    if (object != null) {
                        // Example: an object serialised as {"id":1} with header requestid abc is
                        // stored as {"id":1,"requestId":"abc"}. A null object stores only the
                        // request id.
                        jsonObject = new JSONObject(JsonUtil.toJson(object));
                    } else {
                        jsonObject = new JSONObject();
                    }
                    jsonObject.put("requestId", requestId);
                    mDataCenter.putExtra(mPath, jsonObject.toString());
                } catch (JSONException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }
        // The missing-field check runs before the callback, and it also runs when the object is
        // null.
        DataMissCheckUtil.check(requestUrl, dataMissTypeList, otherMeaningfulCodes, object);
        // Success depends only on whether parsing produced an object; the HTTP status code is not
        // read here.
        if (object != null) {
            onResponse(true, object, requestId, "");
        } else {
            onResponse(false, null, requestId, "");
        }
    }

    /**
     * Reads the first type argument of the class's direct generic superclass. A subclass that
     * extends the raw type, or one that sits a level further down below a non-generic class, finds
     * a plain Class there and gets the RuntimeException.
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return $Gson$Types.canonicalize(parameterized.getActualTypeArguments()[0]);
    }

    public void onCancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public abstract void onResponse(boolean success, T response, String requestId, String msg);
}
