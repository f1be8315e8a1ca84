/*
 * Stores KeFuSession objects keyed by their skill group id, on top of BaseDao with a lazily
 * created singleton and a Dao taken from KeFuDatabase. The lookup, save and remove methods return
 * early on a null id instead of passing it to the database.
 */
package kefu.storage;

import com.android.tuhukefu.bean.KeFuSession;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * 客服会话dao
 */
public class KeFuSessionStore extends BaseDao<KeFuSession> {
    public static volatile KeFuSessionStore instance;

    public static KeFuSessionStore getInstance() {
        if (instance == null) {
            synchronized (KeFuSessionStore.class) {
                if (instance == null) {
                    instance = new KeFuSessionStore();
                }
            }
        }
        return instance;
    }

    @Override
    public Dao<KeFuSession, String> getDao() throws SQLException {
        return KeFuDatabase.getInstance().getDao(KeFuSession.class);
    }

    /**
     * The stored session of a skill group, or null.
     */
    public KeFuSession getSession(String skillGroupId) {
        if (skillGroupId == null) {
            return null;
        }
        // The skill group id is used directly as the row's primary key.
        return queryById(skillGroupId);
    }

    public KeFuSession findByGroupId(String groupId) {
        return getSession(groupId);
    }

    /**
     * Inserts the session or updates the stored one of its skill group.
     */
    public void saveSession(KeFuSession session) {
        if (session == null || session.getSkillGroupId() == null) {
            return;
        }
        // create uses createOrUpdate, so a second save for the same skill group replaces the
        // stored session.
        create(session);
    }

    public void removeSkillGroup(String skillGroupId) {
        if (skillGroupId == null) {
            return;
        }
        deleteById(skillGroupId);
    }
}
