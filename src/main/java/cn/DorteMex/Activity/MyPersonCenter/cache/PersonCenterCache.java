/*
 * Persists two pieces of personal-center state. The module configuration is stored as a JsonData
 * row holding {"ModuleList": [...]}, and a default set is built and saved when that row is missing
 * or unusable. The ids of products marked as not liked are stored in preferences, stamped with the
 * day they were saved. The static notLikePidList is shared: loadNotLikePidList resets and refills
 * it, and addNotLikePid appends to it, so a load must come first if ids already saved today are to
 * be kept.
 */
package cn.DorteMex.Activity.MyPersonCenter.cache;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.draderex.RecommendProductNotLike;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonCenterCache {
    /**
     * 模块配置 key
     */
    private static final String moduleConfigKey = "PersonCenterConfig";
    /**
     * 今日不感兴趣的PID列表
     */
    private static final String recommendNotLikeKey = "recommendNotLikeList";

    /**
     * Null until a load finds a valid list for today or until the first add; a successful load
     * replaces it with the stored list object.
     */
    private static List<String> notLikePidList;

    public static void saveModuleList(List<PersonCenterModule> moduleList) {
        // Null or empty input leaves the stored configuration untouched.
        if (moduleList == null || moduleList.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (PersonCenterModule module : moduleList) {
            // A module that fails to convert is skipped, so the saved list can be shorter than the
            // input.
            try {
                JSONObject obj = new JSONObject(new Gson().toJson(module));
                jsonArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("ModuleList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonData.deleteAndSaveJsonDataByKey(moduleConfigKey, new JsonData(moduleConfigKey, jsonObject.toString()));
    }
    /**
     * The default modules (1, 0) and (2, 10) are also written to storage, so the next load reads
     * them back.
     */
    private static List<PersonCenterModule> buildDefaultModules() {
        List<PersonCenterModule> moduleList = new ArrayList<>();
        moduleList.add(new PersonCenterModule(1, 0));
        moduleList.add(new PersonCenterModule(2, 10));
        saveModuleList(moduleList);
        return moduleList;
    }
    public static List<PersonCenterModule> loadModuleList() {
        JsonData jsonData = JsonData.selectJsonDataByKey(moduleConfigKey);
        List<PersonCenterModule> moduleList = null;
        if (jsonData != null && !TextUtils.isEmpty(jsonData.getVluaes())) {
            String cacheData = jsonData.getVluaes();
            try {
                JSONObject jsonObject = new JSONObject(cacheData);
                if (jsonObject.has("ModuleList")) {
                    moduleList = new JsonUtil(jsonObject).getListItems("ModuleList", new PersonCenterModule());
                }
            } catch (JSONException ignore) {
            }
        }
        // A missing row, an empty value, bad JSON, an absent key or an empty parsed list all end
        // up here.
        if (moduleList == null || moduleList.isEmpty()) {
            return buildDefaultModules();
        }
        return moduleList;
    }
    /**
     * 添加今日不喜欢列表
     */
    public static void addNotLikePid(Context context, String notLikePid) {
        if (TextUtils.isEmpty(notLikePid)) {
            return;
        }
        // With no prior load this starts a fresh list, and the save below then overwrites anything
        // stored earlier that day.
        if (notLikePidList == null) {
            notLikePidList = new ArrayList<>();
        }
        notLikePidList.add(notLikePid);
        RecommendProductNotLike notLike = new RecommendProductNotLike();
        // The whole list is stamped with today's date, and loadNotLikePidList drops it on any
        // later day.
        notLike.setDate(TimeUtil.formatCurrentTime("yyyy-MM-dd"));
        notLike.setNotLikePidList(notLikePidList);
        saveNotLikeList(context,notLike);
    }

    private static void saveNotLikeList(Context context,RecommendProductNotLike notLike) {
        if (notLike != null) {
            // Writes notLike.toString(), which loading parses back with Gson, so that text must
            // stay Gson-readable JSON; null writes an empty string, which loading treats as
            // nothing saved.
            PreferenceUtil.setString(context.getApplicationContext(), recommendNotLikeKey,  notLike.toString(), PreferenceUtil.SP_KEY.TH_TABLE);
        } else {
            PreferenceUtil.setString(context.getApplicationContext(), recommendNotLikeKey, "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

    /**
     * 获取今日不喜欢的PID列表
     */
    public static List<String> loadNotLikePidList(Context context) {
        // Cleared first, so a stale or empty store leaves the shared list null as well.
        notLikePidList = null;
        String notLikeList = PreferenceUtil.getString(context.getApplicationContext(), recommendNotLikeKey, "", PreferenceUtil.SP_KEY.TH_TABLE);
        if (TextUtils.isEmpty(notLikeList)) {
            return null;
        }
        RecommendProductNotLike notLike = new Gson().fromJson(notLikeList, RecommendProductNotLike.class);
        if (notLike == null || notLike.getNotLikePidList() == null || notLike.getNotLikePidList().isEmpty()) {
            saveNotLikeList(context,null);
            return null;
        } else {
            String today = TimeUtil.formatCurrentTime("yyyy-MM-dd");
            // A list saved on an earlier day is wiped from storage, and null is returned because
            // the list was cleared above.
            if (!TextUtils.equals(today, notLike.getDate())) {
                saveNotLikeList(context,null);
            } else {
                notLikePidList =  notLike.getNotLikePidList();
            }
        }
        return notLikePidList;
    }
}
