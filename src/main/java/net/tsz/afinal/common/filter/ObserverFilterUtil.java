/*
 * Checks a decoded API result against the success flag of its envelope type and turns failures
 * into CustomApiException, optionally showing the server message as a toast first. Results of
 * unrecognized types pass, while a null result always fails. The method returns true or throws and
 * never returns false, so a caller that only tests the boolean still sees failures as exceptions.
 */
package net.tsz.afinal.common.filter;

import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.domain.BaseBBSBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.BaseHbBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.NotifyMsgHelper;

import com.core.android.CoreApplication;
import com.google.gson.Gson;

import net.tsz.afinal.common.customConvert.CustomApiException;

import org.json.JSONObject;

/**
 * 业务方下的数据请求结果过滤
 */
public class ObserverFilterUtil {

    public static boolean filter(Object result) throws Exception {
        return filter(result, true);
    }

    /**
     * isTips controls only the toast; the exception is thrown either way. The one-argument
     * overload passes true.
     */
    public static boolean filter(Object result, boolean isTips) throws Exception {
        boolean isSuccessful = false;
        String resultJson = result != null ? new Gson().toJson(result) : "";

        if (result instanceof BaseBean) {
            BaseBean bean = ((BaseBean) result);
            if (bean.isSuccessful()) {
                isSuccessful = true;
            } else {
                if (isTips) {
                    NotifyMsgHelper.showToastText(CoreApplication.getInstance(), bean.getMessage(), false);
                }
                throw new CustomApiException(bean.getCode(), bean.getMessage());
            }
        } else if (result instanceof BaseBBSBean) {
            BaseBBSBean bean = ((BaseBBSBean) result);
            if (bean.isSuccessful()) {
                isSuccessful = true;
            } else {
                // BBS failures never toast and always carry the fixed message, with the numeric
                // code turned into text by string concatenation.
                throw new CustomApiException(bean.getCode() + "", "数据为null");
            }
        } else if (result instanceof BaseHbBean) {
            BaseHbBean bean = ((BaseHbBean) result);
            if (bean.isSuccessful()) {
                isSuccessful = true;
            } else {
                // Hb failures behave the same as BBS ones: no toast, a fixed message and the code
                // as text.
                throw new CustomApiException(bean.getCode() + "", "数据为null");
            }
        } else if (result instanceof MaintApiResBean) {
            MaintApiResBean bean = ((MaintApiResBean) result);
            if (bean.isSuccessful()) {
                isSuccessful = true;
            } else {
                String message = bean.getMessage();
                if (isTips) {
                    NotifyMsgHelper.showToastText(CoreApplication.getInstance(), message, false);
                }
                throw new CustomApiException(bean.getCode() + "", message);
            }
        } else if (result instanceof Response) {
            Response bean = ((Response) result);
            if (bean.isSuccessful()) {
                isSuccessful = true;
            } else {
                String message = bean.getMessage();
                if (isTips) {
                    NotifyMsgHelper.showToastText(CoreApplication.getInstance(), message, false);
                }
                throw new CustomApiException(bean.getCode() + "", message);
            }

        } else if (result instanceof JSONObject) {
            JSONObject obj = (JSONObject) result;
            String Code = String.valueOf(1);
            // A raw JSONObject succeeds only when its "Code" value reads as the string "1", e.g.
            // {"Code":"1"}. A missing "Code" fails with the empty code that optString returns and
            // with the "Message" text, or empty text when that is absent.
            if (obj.has("Code") && Code.equals(obj.getString("Code"))) {
                isSuccessful = true;
            } else {
                String Message = "";
                if (obj.has("Message")) {
                    Message = obj.getString("Message");
                }
                if (isTips) {
                    NotifyMsgHelper.showToastText(CoreApplication.getInstance(), Message, false);
                }
                throw new CustomApiException(obj.optString("Code"), Message);
            }
        } else if (result == null) {
            // Every instanceof test above is false for null, so a null result always reaches this
            // branch.
            throw new CustomApiException("0", "The data is temporarily empty");
        } else {
            // Any other type has no success flag to check and is accepted as it is.
            isSuccessful = true;
        }
        return isSuccessful;
    }

}
