/*
 * Holds the latest reply to a question: id, best-answer flag, body text and the author as a
 * QaUser, all behind plain accessors.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class QaLastReply implements Serializable {

    private int id;

    /**
     * The best-answer flag is kept as an int rather than a boolean, and nothing here limits it to
     * particular values.
     */
    private int is_best_answer;

    private String body_original;

    private QaUser user;

    public String getBody_original() {
        return body_original;
    }

    public int getId() {
        return id;
    }

    public int getIs_best_answer() {
        return is_best_answer;
    }

    public QaUser getUser() {
        return user;
    }

    public void setBody_original(String body_original) {
        this.body_original = body_original;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_best_answer(int is_best_answer) {
        this.is_best_answer = is_best_answer;
    }

    public void setUser(QaUser user) {
        this.user = user;
    }
}
