/*
 * A list item for a forum home page that carries a type code plus one of three payloads: a board,
 * a topic, or a title string. Each two-argument constructor sets the type and exactly one payload,
 * leaving the other two null. Only the getter matching the constructor used returns non-null,
 * unless a setter fills in another payload.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonWrapper;

public class BBSHomePageSource implements ListItem {

    private int type;
    /**
     * 标题
     */
    private String title;
    /**
     * 板块
     */
    private BBSPlate bbsPlates;
    private TopicDetailInfo bbsPosts;

    public BBSHomePageSource() {
    }

    public BBSHomePageSource(int type, BBSPlate bbsPlates) {
        this.type = type;
        this.bbsPlates = bbsPlates;
    }

    public BBSHomePageSource(int type, TopicDetailInfo bbsPosts) {
        this.type = type;
        this.bbsPosts = bbsPosts;
    }

    public BBSHomePageSource(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public BBSPlate getBbsPlates() {
        return bbsPlates;
    }

    public TopicDetailInfo getBbsPosts() {
        return bbsPosts;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setBbsPlates(BBSPlate bbsPlates) {
        this.bbsPlates = bbsPlates;
    }

    public void setBbsPosts(TopicDetailInfo bbsPosts) {
        this.bbsPosts = bbsPosts;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void praseFromJson(JsonWrapper json) {

    }

    /**
     * Returns a fresh instance with type 0 and all payloads null, serving as the ListItem factory
     * method.
     */
    @Override
    public BBSHomePageSource newObject() {
        return new BBSHomePageSource();
    }
}
