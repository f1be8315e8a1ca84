/*
 * Stores per-user A/B test assignment rows in the app's xUtils database, reads back group ids, and
 * reports results to event tracking. The scene and test lookups each query rows by one code, take
 * the first row whose test code matches, and return its group id, or -1 when nothing matches. The
 * membership checks build on those lookups and count only group id 1 as being in the group. Saving
 * replaces the whole table, so lookups see only the most recently saved list.
 */
package cn.DorteMex.abtest;

import android.text.TextUtils;

import cn.DorteMex.domain.ABResultEntity;
import cn.DorteMex.ui.EventTracker;
import cn.DorteMex.util.CarTextUtils;

import app.database.AppDb;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.DbException;

public class ABResultDao {

    private static volatile ABResultDao instance;

    /**
     * When the query throws a DbException the trace is printed and null is returned, which callers
     * handle the same as an empty list.
     */
    private List<ABResultEntity> querySceneResults(ABSceneCode sceneCode) {
        List<ABResultEntity> results = null;
        try {
            results = AppDb.getDb().selector(ABResultEntity.class)
                    .where(org.xutils.db.sqlite.WhereBuilder.b("sceneCode", "=", sceneCode.getValue()))
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return results;
    }

    private List<ABResultEntity> queryTestResults(ABTestCode testCode) {
        List<ABResultEntity> results = null;
        try {
            results = AppDb.getDb().selector(ABResultEntity.class)
                    .where(org.xutils.db.sqlite.WhereBuilder.b("testCode", "=", testCode.getValue()))
                    .findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return results;
    }

    /**
     * Double-checked locking: the volatile field lets other threads see a fully built instance,
     * and the inner check stops two threads that both passed the first check from creating two
     * instances.
     */
    public static ABResultDao getInstance() {
        if (instance == null) {
            synchronized (ABResultDao.class) {
                if (instance == null) {
                    instance = new ABResultDao();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -1 when either code value is empty or null, when the scene has no rows, or when no
     * row matches the test code. Example: scene rows with test codes "A" (group 0) and "B" (group
     * 1), asked for "B", give 1.
     */
    public int getSceneGroupId(ABSceneCode sceneCode, ABTestCode testCode) {
        if (CarTextUtils.isEmptyOrNull(sceneCode.getValue()) ||
                CarTextUtils.isEmptyOrNull(testCode.getValue())) { return -1; }
        List<ABResultEntity> list = querySceneResults(sceneCode);
        int groupId = -1;
        if (list != null && !list.isEmpty()) {
            ABResultEntity entity = null;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ABResultEntity item = list.get(i);
                // The first matching row wins, so any duplicate rows for the same test code are
                // ignored.
                if (item != null && TextUtils.equals(item.getTestCode(), testCode.getValue())) {
                    entity = item;
                    break;
                }
            }
            if (entity != null) {
                groupId = entity.getGroupId();
            }
        }
        return groupId;
    }

    public int getTestGroupId(ABTestCode testCode) {
        if (CarTextUtils.isEmptyOrNull(testCode.getValue())) { return -1; }
        List<ABResultEntity> list = queryTestResults(testCode);
        int groupId = -1;
        if (list != null && !list.isEmpty()) {
            ABResultEntity entity = null;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                ABResultEntity item = list.get(i);
                // The query already filters by test code, so this check mainly skips null rows;
                // the first one left is used.
                if (item != null && TextUtils.equals(item.getTestCode(), testCode.getValue())) {
                    entity = item;
                    break;
                }
            }
            if (entity != null) {
                groupId = entity.getGroupId();
            }
        }
        return groupId;
    }

    /**
     * Only group id 1 counts, so 0, -1 or any other id gives false.
     */
    public boolean isInSceneGroup(ABSceneCode sceneCode, ABTestCode testCode) {
        return getSceneGroupId(sceneCode, testCode) == 1;
    }

    public boolean isInTestGroup(ABTestCode testCode) {
        return getTestGroupId(testCode) == 1;
    }

    /**
     * Deleting first makes the table hold exactly the given list instead of merging it with older
     * rows; nothing is written when no database manager is available.
     */
    public void saveResults(List<ABResultEntity> results) {
        try {
            org.xutils.DbManager dbManager = AppDb.getDb();
            if (dbManager != null) {
                dbManager.delete(ABResultEntity.class);
                dbManager.save(results);
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * A JSONException is only printed, and the event is still tracked with whatever the object
     * holds.
     */
    public void reportResult(String result) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("result", result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EventTracker.getInstance().trackEvent("abtesting", jsonObject);
    }

}
