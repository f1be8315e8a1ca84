/*
 * Pairs a date string with the ids of products the user marked as not wanted. toString renders the
 * pair as JSON through Gson rather than as a readable debug form.
 */
package cn.DorteMex.domain.draderex;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

/**
 * 猜你喜欢：用户不想要的商品记录
 *
 */
public class RecommendProductNotLike implements Serializable {

    private String date;

    private List<String> notLikePidList;

    public String getDate() {
        return date;
    }

    public List<String> getNotLikePidList() {
        return notLikePidList;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNotLikePidList(List<String> notLikePidList) {
        this.notLikePidList = notLikePidList;
    }

    @Override
    public String toString() {
        // Creates a new Gson on each call; null fields are dropped, so a null date with ids a and
        // b gives {"notLikePidList":["a","b"]}.
        Gson gson = new Gson();
        String noLike2Json = gson.toJson(this);
        return noLike2Json;
    }
}
