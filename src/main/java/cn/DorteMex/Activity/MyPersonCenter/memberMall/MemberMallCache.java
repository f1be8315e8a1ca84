/*
 * Stores and reads two per-grade JSON caches through JsonData: the raw module list and the raw
 * module-config response. Keys are the prefix, an underscore and the grade number, so grade 3
 * reads MemberModuleList_3 and MemberMallConfigs_3. The readers answer through callbacks, called
 * before they return. When the context is null they do nothing, not even a callback; the context
 * is otherwise unused.
 */
package cn.DorteMex.Activity.MyPersonCenter.memberMall;

import android.content.Context;

import cn.DorteMex.Activity.Found.listener.ConfigCallback;
import cn.DorteMex.Activity.MyPersonCenter.domain.MyCenterConfig;
import cn.DorteMex.domain.JsonData;

import java.util.List;

import org.json.JSONException;

import api.base.RequestCallback;
import cn.dortemex.baseutility.bean.ResponseBean;
import cn.DorteMex.util.StringUtils;

public class MemberMallCache {

    private static final String modulesKeyPrefix = "MemberModuleList";
    private static final String configsKeyPrefix = "MemberMallConfigs";

    //清除个人中心模块配置信息缓存
    public static void clearModuleCache(Context activity, int gradeNumber) {
        // Deletes only the module-list entry for this grade; the config entry stays.
        if (activity != null) {
            String configsKey = MemberMallCache.modulesKeyPrefix + "_" + gradeNumber;
            JsonData.deleteJsonDataByKey(configsKey);
        }
    }

    //查询个人中心模块配置信息缓存
    public static void loadModuleCache(Context context, ConfigCallback callback,
                                       int gradeNumber) {
        if (context != null) {
            String configsKey = MemberMallCache.modulesKeyPrefix + "_" + gradeNumber;
            JsonData jsonData = JsonData.selectJsonDataByKey(configsKey);
            // A missing row, null text and empty text all count as a miss.
            if (jsonData != null
                    && jsonData.getVluaes() != null
                    && jsonData.getVluaes().length() > 0) {
                //缓存获取成功
                String json = jsonData.getVluaes();
                if (callback != null) {
                    callback.onLoaded(json);
                }
            } else {
                //缓存获取失败
                if (callback != null) {
                    // A miss is reported as null, which lets callers tell it from a hit.
                    callback.onLoaded(null);
                }
            }
        }
    }

    //查询个人中心配置信息缓存
    public static void loadConfigCache(Context context, RequestCallback callback,
                                       int gradeNumber) {
        if (context != null) {
            String configsKey = MemberMallCache.configsKeyPrefix + "_" + gradeNumber;
            JsonData jsonData = JsonData.selectJsonDataByKey(configsKey);
            if (jsonData != null
                    && jsonData.getVluaes() != null
                    && jsonData.getVluaes().length() > 0) {
                //缓存获取成功
                ResponseBean responseBean = new ResponseBean(jsonData.getVluaes());
                try {
                    responseBean.parse();
                } catch (JSONException e) {
                    // A parse failure is only printed; the bean still goes to getRes, whose own
                    // checks decide whether it counts.
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.getRes(responseBean);
                }
            } else {
                //缓存获取失败
                if (callback != null) {
                    callback.error();
                }
            }
        }
    }

    //保存个人中心模块配置信息缓存
    public static void saveModuleCache(Context context, String json,
                                       int gradeNumber) {
        // The key here comes from StringUtils.concatInt while the readers concatenate; both must
        // give the same text for a later load to find this entry.
        String configsKey = StringUtils.concatInt(MemberMallCache.modulesKeyPrefix + "_", gradeNumber);
        JsonData jsonData = new JsonData(configsKey, json);
        if (context != null) {
            // Replaces any earlier entry for the key instead of adding a second one.
            JsonData.deleteAndSaveJsonDataByKey(configsKey, jsonData);
        }

    }


    //保存个人中心配置信息缓存
    public static void saveConfigCache(Context context, ResponseBean responseBean,
                                       int gradeNumber) {
        // Only a successful response with at least one ModuleConfig entry is cached, so an empty
        // reply never overwrites a good cached one.
        if (responseBean != null
                && responseBean.isSuccessful()) {
            List<MyCenterConfig> myCenterConfigList = responseBean.getBeanList("ModuleConfig", new MyCenterConfig());
            if (myCenterConfigList != null
                    && myCenterConfigList.size() > 0) {
                String configsKey = StringUtils.concatInt(MemberMallCache.configsKeyPrefix + "_", gradeNumber);
                // The raw JSON of the whole response is stored, not the parsed list, which is the
                // form loadConfigCache reads back.
                String json = responseBean.getRawJson();
                JsonData jsonData2 = new JsonData(configsKey, json);
                if (context != null) {
                    JsonData.deleteAndSaveJsonDataByKey(configsKey, jsonData2);
                }
            }
        }


    }
}
