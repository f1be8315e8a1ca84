package cn.DorteMex.Activity.Found.db;

import android.text.TextUtils;

import net.tsz.afinal.FinalDb;

/**
 * Remembers which discovery articles the user has opened (one row per article PKID in the local
 * FinalDb), so lists can show read titles differently.
 */
public class ArticleReadChecker {

    /** One read article. */
    public static class ReadArticle {
        private int id;
        private String pkid;

        public ReadArticle() {
        }

        public ReadArticle(String pkid) {
            this.pkid = pkid;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getPkid() {
            return pkid;
        }

        public void setPkid(String pkid) {
            this.pkid = pkid;
        }
    }

    public static boolean isRead(String pkid, FinalDb db) {
        if (TextUtils.isEmpty(pkid) || db == null) {
            return false;
        }
        return db.findByWhere(ReadArticle.class, "pkid", pkid, null, null) != null;
    }

    /** Stores the article as read once; a second call for the same PKID adds nothing. */
    public static void markRead(String pkid, FinalDb db) {
        if (TextUtils.isEmpty(pkid) || db == null || isRead(pkid, db)) {
            return;
        }
        db.save(new ReadArticle(pkid));
    }
}
