/*
 * Counts are plain ints read back unformatted, and BBSSubjectInfoData holds one instance in its
 * statistics field.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * 描述：关注人数和帖子数
 */
public class BBSStatisticInfo implements Serializable {
    private int id;
    private int subject_id;
    /**
     * Unlike the post_number getters elsewhere, these counts are returned as raw ints with no 万
     * formatting.
     */
    private int follower_count;
    private int post_count;

    public int getFollower_count() {
        return follower_count;
    }

    public int getId() {
        return id;
    }

    public int getPost_count() {
        return post_count;
    }

    public int getSubject_id() {
        return subject_id;
    }

    public void setFollower_count(int follower_count) {
        this.follower_count = follower_count;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPost_count(int post_count) {
        this.post_count = post_count;
    }

    public void setSubject_id(int subject_id) {
        this.subject_id = subject_id;
    }
}
