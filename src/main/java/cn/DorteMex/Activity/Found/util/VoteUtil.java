/*
 * Static helpers over local database records: voted posts, stored forum posts, a list of recent
 * forum plates kept to about ten, and read marks for discovery articles.
 */
package cn.DorteMex.Activity.Found.util;

import cn.DorteMex.Activity.forum.model.BBSPlateForDB;
import cn.DorteMex.Activity.forum.model.BBSPostForDB;
import cn.DorteMex.domain.Vote;
import app.core.support.AppContextHolder;
import cn.DorteMex.Activity.Found.db.ArticleReadChecker;
import net.tsz.afinal.FinalDb;

import java.util.List;

public class VoteUtil {

    /**
     * Returns true exactly when a Vote row exists for the post id.
     */
    public static boolean hasVote(String post_id) {
        Vote vote = Vote.selectVoteByPostId(post_id);
        if (vote == null) {
            return false;
        }
        return true;
    }

    public static boolean hasBbsPost(String post_id) {
        BBSPostForDB bbsPostForDB = BBSPostForDB.selectBBSPostForDBByPostId(post_id);
        if (bbsPostForDB == null) {
            return false;
        }
        return true;
    }

    /**
     * Inserts only when no vote is stored yet, so repeated calls keep one row; the return value is
     * always 0.
     */
    public static int saveVote(String post_id) {
        if (!hasVote(post_id)) {
            Vote vote = new Vote(post_id);
            Vote.save(vote);
        }
        return 0;
    }

    /**
     * Inserts without checking for an existing row, unlike saveVote.
     */
    public static void saveBbsPost(String post_id) {
        BBSPostForDB bbsPostForDB = new BBSPostForDB(post_id);
        BBSPostForDB.save(bbsPostForDB);
    }

    private static boolean hasBbsPlate(String category_id) {
        BBSPlateForDB bbsPostForDB = BBSPlateForDB.selectAllBBSPlateForDBByCategoryId(category_id);
        if (bbsPostForDB == null) {
            return false;
        }
        return true;
    }

    /**
     * Replaces any stored entry for this category, then, when ten or more remain, deletes every
     * row for the first returned row's category before saving. Example: with ten plates stored,
     * one is removed and the new one added, leaving ten.
     */
    public static void saveBbsPlate(String category_id, String name, int num) {
        if (hasBbsPlate(category_id)) {
            BBSPlateForDB.deleteAllBBSPlateForDBByCategoryId(category_id);
        }
        List<BBSPlateForDB> list = BBSPlateForDB.selectAllBBSPlateForDB();
        BBSPlateForDB bbsPlateForDB = new BBSPlateForDB(category_id, name, num);
        if (list != null && list.size() >= 10) {
            BBSPlateForDB.deleteAllBBSPlateForDBByCategoryId(list.get(0).getCategoryId());
        }
        BBSPlateForDB.save(bbsPlateForDB);
    }

    /** Marks a discovery article as opened (the same read store ArticleReadChecker keeps). */
    public static void saveClicked(String pkid) {
        ArticleReadChecker.markRead(pkid, FinalDb.create(AppContextHolder.getContext()));
    }

    /**
     * Reads the same read-mark store that saveClicked writes, opening FinalDb from the application
     * context on each call.
     */
    public static boolean isClicked(String pkid) {
        return ArticleReadChecker.isRead(pkid, FinalDb.create(AppContextHolder.getContext()));
    }
}
