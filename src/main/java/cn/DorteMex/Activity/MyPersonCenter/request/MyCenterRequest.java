/*
 * Requests the member mall's module configuration, module content and popup layer for the personal
 * center. The two module calls reuse the inherited params field and the base request method,
 * clearing params first so values from an earlier call on the same instance are not sent again.
 * Content is fetched for a slice of the config list whose module ids are joined into one
 * comma-separated parameter. The popup call builds its own params and sends through RequestSender
 * instead.
 */
package cn.DorteMex.Activity.MyPersonCenter.request;

import android.content.Context;

import app.base.http.RequestSender;
import api.base.BaseApi;
import api.base.RequestCallback;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.util.HttpRequestHelper;
import cn.DorteMex.util.LogUtil2;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MyCenterRequest extends BaseApi {

    public MyCenterRequest(Context context){
        super(context);
    }

    /**
     * 获取模块内容
     * @param moduleConfigs
     */
    public void loadModuleContent(List<MyCenterConfig> moduleConfigs, int start, int end, RequestCallback requestCallback) {
        // An empty list or a start past the end returns without a request, so the callback is
        // never invoked.
        if (moduleConfigs == null || moduleConfigs.isEmpty() || start >= moduleConfigs.size()) {
            return;
        }
        if (start < 0) {
            start = 0;
        }
        // End is exclusive and clamped to the list size, so with 5 configs, start 2 and end 10 the
        // ids come from indexes 2, 3 and 4.
        if (end > moduleConfigs.size()) {
            end = moduleConfigs.size();
        }
        params.removeAll();
        StringBuffer ids = new StringBuffer();
        for (int i = start; i < end; i++) {
            // Only the last id in the slice gets no trailing comma, giving "a,b,c" for three
            // modules.
            if (i != end - 1) {
                ids.append(moduleConfigs.get(i).getModuleId() + ",");
            } else {
                ids.append(moduleConfigs.get(i).getModuleId() + "");
            }
        }
        LogUtil2.debug("moduleIds拼接：" + ids.toString());
        params.put("moduleIds", ids.toString());
        params.put("UserID", MyCenterUtil.getUserId(context));
        params.put("version", "6.13.5");
        params.put("userRank",MyCenterUtil.getNewGradeCode());
        // The third argument is true only for a slice that starts at the first config.
        request("/user/GetMemberMallModuleContent", true, start == 0, requestCallback);
    }

    /**
     * 获取展示模块的配置信息
     * @param requestCallback
     */
    public void loadModuleConfig(RequestCallback requestCallback) {
        params.removeAll();
        params.put("version", "6.13.5");
        request("/user/GetMemberMallModuleConfig", true, true, requestCallback);
    }

    public void loadPopupLayer(RequestCallback requestCallback) {
        // A new local AjaxParams hides the inherited params field, so this call leaves that shared
        // state untouched.
        AjaxParams params = new AjaxParams();
        params.put("level",String.valueOf(MyCenterUtil.getNewGradeNumber()));
        RequestSender.send("/user/GetMemberMallPopupLayer", true, false,requestCallback, new HttpRequestHelper(context),params);
    }

}
