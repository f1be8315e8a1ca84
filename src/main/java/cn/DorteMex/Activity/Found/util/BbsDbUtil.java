/*
 * Keeps small local forum records through static lookups on the model classes: a capped list of
 * saved plates, post rows, and one vote row per post.
 */
package cn.DorteMex.Activity.Found.util;

import cn.DorteMex.Activity.forum.model.BBSPlateForDB;
import cn.DorteMex.Activity.forum.model.BBSPostForDB;
import cn.DorteMex.domain.Vote;

import java.util.List;

public class BbsDbUtil {

    private static boolean hasPlate(String categoryId) {
        BBSPlateForDB plates = BBSPlateForDB.selectAllBBSPlateForDBByCategoryId(categoryId);
        return plates != null;
    }

    public static boolean hasVote(String postId) {
        Vote vote = Vote.selectVoteByPostId(postId);
        return vote != null;
    }

    public static boolean hasPost(String postId) {
        BBSPostForDB posts = BBSPostForDB.selectBBSPostForDBByPostId(postId);
        return posts != null;
    }

    /**
     * Creates the vote row only when none exists for postId, so repeated calls leave one row; the
     * return value is always 0.
     */
    public static int ensureVote(String postId) {
        if (!hasVote(postId)) {
            Vote vote = new Vote(postId);
            Vote.save(vote);
        }
        return 0;
    }

    /**
     * Re-saving a category first deletes its old row, so it is stored once. The list is read after
     * that delete, so with ten other plates stored, the first one returned is dropped and the
     * count stays at ten.
     */
    public static void savePlate(String categoryId, String categoryName, int categoryIndex) {
        if (hasPlate(categoryId)) {
            BBSPlateForDB.deleteAllBBSPlateForDBByCategoryId(categoryId);
        }
        List<BBSPlateForDB> plates = BBSPlateForDB.selectAllBBSPlateForDB();//当前存储的版块信息
        BBSPlateForDB plate = new BBSPlateForDB(categoryId, categoryName, categoryIndex);
        if (plates != null && plates.size() >= 10) {//最多只存储10条版块信息
            BBSPlateForDB.deleteAllBBSPlateForDBByCategoryId(plates.get(0).getCategoryId());//删除第一条数据
        }
        BBSPlateForDB.save(plate);
    }

    public static void savePost(String postId) {
        BBSPostForDB post = new BBSPostForDB(postId);
        BBSPostForDB.save(post);
    }

}
