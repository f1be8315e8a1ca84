/*
 * Issues the member-mall requests: module configuration, the content of a chosen run of modules,
 * and a popup layer. The config and content calls refill the params map inherited from BaseDao and
 * go through requestAndQueue, so each clears whatever the previous call left there. The popup call
 * builds its own params and starts a task through DaoStart.
 */
package cn.DorteMex.Activity.MyPersonCenter.dao;

import android.content.Context;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.Dao.Base.BaseDao;
import cn.DorteMex.Dao.Base.Iresponse;
import cn.DorteMex.Dao.DaoStart;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.XGGnetTask;

import java.util.List;

import net.tsz.afinal.http.AjaxParams;

public class MemberMallDao extends BaseDao {

    public MemberMallDao(Context context) {
        super(context);
    }

    /**
     * 请求模块数据
     */
    public void loadModuleContent(List<MyCenterConfig> configs, int fromIndex, int toIndex, Iresponse iresponse) {
        if (configs == null || configs.isEmpty()) return;
        if (fromIndex >= configs.size()) return;

        // Bounds are clamped into the list: a negative start becomes 0 and an end beyond size()
        // becomes size(). For five configs with ids 7..11, fromIndex 1 and toIndex 9 give indexes
        // 1 to 4, sent as "8,9,10,11" with no trailing comma.
        if (fromIndex < 0) fromIndex = 0;
        if (toIndex > configs.size()) toIndex = configs.size();
        params.removeAll();
        StringBuffer buffer = new StringBuffer();
        for (int i = fromIndex; i < toIndex; i++) {
            if (i != (toIndex - 1))
                buffer.append(configs.get(i).getModuleId() + ",");
            else
                buffer.append(configs.get(i).getModuleId() + "");

        }
        LogUtil.print("moduleIds拼接：" + buffer.toString());
        params.put("moduleIds", buffer.toString());
        params.put("UserID", MyCenterUtil.getUserId(context));
        params.put("version", "5.18.0");
        params.put("userRank", MyCenterUtil.getNewGradeCode());
        // moduleIds=1,2,3  顺序请求模块内容
        String path = "/user/GetMemberMallModuleContent";
        // Only the batch starting at index 0 passes true here, including a start that was negative
        // before clamping.
        boolean refreshFirst = fromIndex == 0;
        requestAndQueue(path, true, refreshFirst, iresponse);
    }

    /**
     * 加载弹框
     */
    public void loadPopupLayer(Iresponse callback) {
        // This local AjaxParams shadows the inherited params field, so the popup request leaves
        // the shared map untouched.
        AjaxParams params = new AjaxParams();
        params.put("level", String.valueOf(MyCenterUtil.getNewGradeNumber()));
        DaoStart.startTask("/user/GetMemberMallPopupLayer", true, false, callback, new XGGnetTask(context), params);
    }

    /**
     * 加载会员商城配置
     */
    public void loadModuleConfig(Iresponse iresponse) {
        params.removeAll();
        params.put("version", "5.18.0");
        requestAndQueue("/user/GetMemberMallModuleConfig", true, true, iresponse);
    }
}
