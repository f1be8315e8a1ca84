/*
 * Describes one entry of a reputation list with its id, name, post count, goods list, feed id and
 * an attached FeedData, plus a check flag. The entry's own post_number is read back as a raw int.
 * The nested FeedData formats its count as display text.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;
import java.util.List;

public class BBSReputationItemInfo implements Serializable {
    private int id;
    private String name;
    private int post_number;
    private List<BBSReputationProductData> goods;

    private String feed_id;// Feed ID
    private FeedData feed;
    /**
     * Plain boolean, false until setCheck is called; the setter drops the is prefix that the field
     * and getter carry.
     */
    private boolean isCheck;

    public FeedData getFeed() {
        return feed;
    }

    public String getFeed_id() {
        return feed_id;
    }

    public List<BBSReputationProductData> getGoods() {
        return goods;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getPost_number() {
        return post_number;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setFeed(FeedData feed) {
        this.feed = feed;
    }

    public void setFeed_id(String feed_id) {
        this.feed_id = feed_id;
    }

    public void setGoods(List<BBSReputationProductData> goods) {
        this.goods = goods;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPost_number(int post_number) {
        this.post_number = post_number;
    }

    /**
     * An inner, non-static class, so each FeedData holds a reference to an enclosing
     * BBSReputationItemInfo and cannot be constructed without one.
     */
    public class FeedData implements Serializable{
        private int post_number;

        /**
         * Uses the same truncating 万 format as the list-level count: 45678 gives 4.5万, and 5000
         * gives 5000.
         */
        public String getPost_num() {
             int num =  post_number;
            StringBuilder numText = new StringBuilder("");
            if(num >= 10000) {
                numText.append(num/10000).append(".").append(num%10000/1000).append("万");
            } else {
                numText.append(num);
            }
            return numText.toString();
        }

        public void setPost_num(int post_num) {
            this.post_number = post_num;
        }
    }
}
