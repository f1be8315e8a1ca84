/*
 * Holds one answer in a question thread: its original body text, a best-answer flag and the
 * answering user's data. The flag is an int, so it reads 0 when unset.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSQaReplyInfo implements Serializable {

    private String body_original;
    private int is_best_answer;
    private BBSUsersInfoData user;

    public String getBody_original() {
        return body_original;
    }

    public int getIs_best_answer() {
        return is_best_answer;
    }

    public BBSUsersInfoData getUser() {
        return user;
    }

    public void setBody_original(String body_original) {
        this.body_original = body_original;
    }

    public void setIs_best_answer(int is_best_answer) {
        this.is_best_answer = is_best_answer;
    }

    public void setUser(BBSUsersInfoData user) {
        this.user = user;
    }
}
