/*
 * Parses a forum search response. Everything sits under "msg", which MSG splits into three lists:
 * categories as BBSPlate, and topics and articles both as TopicDetailBean.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

public class SearchBBSResult implements ListItem {
    private MSG msg;

    public MSG getMsg() {
        return msg;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        // new MSG() is created inside this result, so the inner MSG object is bound to it.
        setMsg(jsonUtil.getItem("msg", new MSG()));
    }

    public void setMsg(MSG msg) {
        this.msg = msg;
    }

    @Override
    public SearchBBSResult newObject() {
        return new SearchBBSResult();
    }

    /**
     * A non-static inner class, so each MSG holds a reference to the SearchBBSResult that built
     * it. Its newObject creates one bound to that same result.
     */
    public class MSG implements ListItem {
        private List<BBSPlate> category;
        private List<TopicDetailBean> topic;
        /**
         * Uses the same bean type as topic. The two lists are told apart only by the JSON key they
         * come from.
         */
        private List<TopicDetailBean> article;

        public List<TopicDetailBean> getArticle() {
            return article;
        }

        public List<BBSPlate> getCategory() {
            return category;
        }

        public List<TopicDetailBean> getTopic() {
            return topic;
        }

        @Override
        public void praseFromJson(JsonHelper jsonUtil) {
            setCategory(jsonUtil.getList("category", new BBSPlate()));
            setTopic(jsonUtil.getList("topic", new TopicDetailBean()));
            setArticle(jsonUtil.getList("article", new TopicDetailBean()));
        }

        public void setArticle(List<TopicDetailBean> article) {
            this.article = article;
        }

        public void setCategory(List<BBSPlate> category) {
            this.category = category;
        }

        public void setTopic(List<TopicDetailBean> topic) {
            this.topic = topic;
        }

        @Override
        public MSG newObject() {
            return new MSG();
        }
    }


}
