/*
 * Keeps two small local caches for the person-center screen: the module list, stored as JSON in a
 * JsonData row under CONFIG_KEY, and a per-day list of disliked product ids, stored in preferences
 * under NOT_LIKE_LIST_KEY. loadModules reads the row and falls back to defaultModules, which
 * writes its result back so later loads come from the cache. The dislike list lives in the static
 * notLikePidList: loadNotLikePidList resets and refills it from preferences, and addNotLikePid
 * appends to it and writes the whole list back stamped with today's date.
 */
package cn.DorteMex.Activity.MyPersonCenter.config;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.MyPersonCenter.domain.PersonCenterModule;
import cn.DorteMex.domain.JsonData;
import cn.DorteMex.domain.draderex.RecommendProductNotLike;
import cn.DorteMex.util.PreferenceUtil;
import cn.DorteMex.util.TimeUtil;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonCenterConfigCache {

    private static final String CONFIG_KEY = "PersonCenterConfig";

    /**
     * In-memory copy of today's dislike list, shared by loadNotLikePidList and addNotLikePid; null
     * until one of them fills it, and null again after a load finds nothing valid.
     */
    private static List<String> notLikePidList;
    private static final String NOT_LIKE_LIST_KEY = "recommendNotLikeList";

    /** 数据来源 */
    public static String dataSource = "";

    /**
     * Builds the fallback list and persists it through saveModules before returning, so the next
     * loadModules finds it under CONFIG_KEY and reports "cache".
     */
    private static List<PersonCenterModule> defaultModules() {
        ArrayList<PersonCenterModule> list = new ArrayList<>();
        list.add(new PersonCenterModule(1, 0));
        list.add(new PersonCenterModule(2, 10));
        saveModules(list);
        return list;
    }

    public static List<PersonCenterModule> loadModules() {
        JsonData jsonData = JsonData.selectJsonDataByKey(CONFIG_KEY);
        List<PersonCenterModule> list = null;
        if (jsonData != null && !TextUtils.isEmpty(jsonData.getVluaes())) {
            String vluaes = jsonData.getVluaes();
            try {
                JSONObject jsonObject = new JSONObject(vluaes);
                if (jsonObject.has("ModuleList")) {
                    JsonListUtils jsonListUtils = new JsonListUtils(jsonObject);
                    list = jsonListUtils.getList("ModuleList", new PersonCenterModule());
                }
                // Set even when "ModuleList" is absent or empty, and then overwritten below.
                // Example: a row holding {} leaves list null, so dataSource ends as "default" and
                // defaultModules runs. A malformed row throws before this assignment and also ends
                // on the default path.
                dataSource = "cache";
            } catch (JSONException ignored) {
            }
        }
        if (list != null && !list.isEmpty()) {
            return list;
        }
        dataSource = "default";
        return defaultModules();
    }

    public static List<String> loadNotLikePidList(Context context) {
        // Cleared first so that a missing, stale or empty record leaves the shared list null, and
        // a later addNotLikePid starts a new list.
        notLikePidList = null;
        String notLikeListData = PreferenceUtil.getString2(context.getApplicationContext(),
                NOT_LIKE_LIST_KEY, "", PreferenceUtil.SP_KEY.TH_TABLE);
        if (TextUtils.isEmpty(notLikeListData)) return null;
        // 反序列化数据
        RecommendProductNotLike rpeCache =
                new Gson().fromJson(notLikeListData, RecommendProductNotLike.class);
        if (rpeCache != null && rpeCache.getNotLikePidList() != null && !rpeCache.getNotLikePidList().isEmpty()) {
            // 判断缓存数据是否有效
            if (!TextUtils.equals(TimeUtil.formatCurrentTime("yyyy-MM-dd"), rpeCache.getDate())) { // 日期不是当天
                saveNotLikeList(context, null); // 设置缓存失效
            } else {
                notLikePidList = rpeCache.getNotLikePidList();
            }
        } else {
            saveNotLikeList(context, null);
        }
        return notLikePidList;
    }

    public static void saveModules(List<PersonCenterModule> list) {
        // A null or empty list returns without writing, so it never replaces a stored list.
        if (list == null || list.isEmpty()) {
            return;
        }
        JSONArray jsonArray = new JSONArray();
        for (PersonCenterModule module : list) {
            try {
                // Each module goes through Gson and back into a JSONObject; one that fails is
                // logged and left out, and the rest are still saved.
                JSONObject jsonObject = new JSONObject(new Gson().toJson(module));
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Wrapped under "ModuleList", the key loadModules checks for.
            jsonObject.put("ModuleList", jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonData data = new JsonData(CONFIG_KEY, jsonObject.toString());
        JsonData.deleteAndSaveJsonDataByKey(CONFIG_KEY, data);
    }

    public static void addNotLikePid(Context context, String notLikePid) {
        // Ids are not de-duplicated; the same id added twice is stored twice.
        if (TextUtils.isEmpty(notLikePid)) return;
        if (notLikePidList == null) {
            notLikePidList = new ArrayList<>();
        }
        notLikePidList.add(notLikePid);
        RecommendProductNotLike rpe = new RecommendProductNotLike();
        // The whole list, including ids added earlier, is stamped with today's date, so all of it
        // counts as today's at the next loadNotLikePidList.
        rpe.setDate(TimeUtil.formatCurrentTime("yyyy-MM-dd"));
        rpe.setNotLikePidList(notLikePidList);
        saveNotLikeList(context, rpe);
    }

    /**
     * A null record stores an empty string, which loadNotLikePidList treats as no data.
     */
    private static void saveNotLikeList(Context context, RecommendProductNotLike rpe) {
        if (rpe != null) {
            PreferenceUtil.putString(context.getApplicationContext(), NOT_LIKE_LIST_KEY, rpe.toString(), PreferenceUtil.SP_KEY.TH_TABLE);
        } else {
            PreferenceUtil.putString(context.getApplicationContext(), NOT_LIKE_LIST_KEY, "", PreferenceUtil.SP_KEY.TH_TABLE);
        }
    }

}
