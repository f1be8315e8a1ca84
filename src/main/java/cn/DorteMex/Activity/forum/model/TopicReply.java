/*
 * Holds one reply-list response: a status code and two lists of reply entries, one read from the
 * "data" key and one from the "hotdata" key. praseFromJson fills these three fields. Each list is
 * read by handing a new Data instance to JsonHelper.getList as the item type. Data carries one
 * reply and reads its own keys the same way, building its nested replyto and user objects from
 * fresh TopicReplyTo and BBSUserInfo instances.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.List;

/**
 * 最新回复数据类
 *
 */
public class TopicReply implements ListItem{
    /**
     * Status value taken from the "code" key.
     */
    private int code;
    private List<Data> data;
    /**
     * Filled from the "hotdata" key and holding the same Data type as data, so hot replies and
     * ordinary replies share one parser.
     */
    private List<Data> hotdata;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }


    public List<Data> getHotdata() {
        return hotdata;
    }

    public void setHotdata(List<Data> hotdata) {
        this.hotdata = hotdata;
    }

    /**
     * Reads the three top-level keys. Each list call gets its own new Data, so the two lists never
     * share an item instance.
     */
    @Override
    public void praseFromJson(JsonHelper object) {
        setCode(object.getInt("code"));
        setData(object.getList("data",new Data()));
        setHotdata(object.getList("hotdata",new Data()));
    }

    /**
     * One reply entry. Each field is read in praseFromJson from the JSON key of the same name, so
     * renaming a field needs the matching key string changed there too.
     */
    public static class Data implements ListItem{
        private String body_original;//评论
        private String created_at;//创建时间
        private String created_at_format;//评论时间

        public String getBody_original() {
            return body_original;
        }

        public void setBody_original(String body_original) {
            this.body_original = body_original;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public String getCreated_at_format() {
            return created_at_format;
        }

        public void setCreated_at_format(String created_at_format) {
            this.created_at_format = created_at_format;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<String> getImage_urls() {
            return image_urls;
        }

        public void setImage_urls(List<String> image_urls) {
            this.image_urls = image_urls;
        }

        public TopicReplyTo getReplyto() {
            return replyto;
        }

        public void setReplyto(TopicReplyTo replyto) {
            this.replyto = replyto;
        }

        public boolean isIs_best_answer() {
            return is_best_answer;
        }

        public void setIs_best_answer(boolean is_best_answer) {
            this.is_best_answer = is_best_answer;
        }

        public int getSource_id() {
            return source_id;
        }

        public void setSource_id(int source_id) {
            this.source_id = source_id;
        }

        public int getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(int topic_id) {
            this.topic_id = topic_id;
        }

        public BBSUserInfo getUser() {
            return user;
        }

        public void setUser(BBSUserInfo user) {
            this.user = user;
        }

        public String getUpdated_at() {
            return updated_at;
        }

        public void setUpdated_at(String updated_at) {
            this.updated_at = updated_at;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public boolean isSetBest() {
            return setBest;
        }

        public void setSetBest(boolean setBest) {
            this.setBest = setBest;
        }

        /**
         * Declared after its accessors; field order has no effect here.
         */
        private int id;//评论ID

        private List<String> image_urls;//图片链接
        private TopicReplyTo replyto;//回复谁
        private boolean is_best_answer;//是否为最佳答案
        /**
         * Read from "source_id"; nothing in this class uses it.
         */
        private int source_id;
        private int topic_id;
        private int user_id;

        private BBSUserInfo user;
        private String updated_at;
        private boolean setBest;

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        private String user_name;

        public String getVehicle_type() {
            return vehicle_type;
        }

        public void setVehicle_type(String vehicle_type) {
            this.vehicle_type = vehicle_type;
        }

        private String vehicle_type;
        private int vote_count;//点赞数
        /**
         * Kept as an int, not a boolean, because it is read with getInt.
         */
        private int voted;//是否点赞了  0表示未点赞1表示已经点赞

        // 最热评论
        private boolean isHot = false;

        public boolean isHot() {
            return isHot;
        }

        /**
         * Called at the end of praseFromJson with the "isHot" key, so each parse replaces the
         * false starting value.
         */
        public void setHot(boolean hot) {
            isHot = hot;
        }

        public int getVote_count() {
            return vote_count;
        }

        public void setVote_count(int vote_count) {
            this.vote_count = vote_count;
        }

        public int getVoted() {
            return voted;
        }

        public void setVoted(int voted) {
            this.voted = voted;
        }

        /**
         * Reads every key once, in no required order. replyto and user come from getObject with a
         * new empty instance each, image_urls comes from getStringList, and the rest are plain
         * strings, ints or booleans.
         */
        @Override
        public void praseFromJson(JsonHelper jsonUtil) {
            setUser_id(jsonUtil.getInt("user_id"));
            setReplyto(jsonUtil.getObject("replyto",new TopicReplyTo()));
            setCreated_at(jsonUtil.getString("created_at"));
            setCreated_at_format(jsonUtil.getString("created_at_format"));
            setUpdated_at(jsonUtil.getString("updated_at"));
            setImage_urls(jsonUtil.getStringList("image_urls"));
            setBody_original(jsonUtil.getString("body_original"));
            setUser(jsonUtil.getObject("user",new BBSUserInfo()));
            setTopic_id(jsonUtil.getInt("topic_id"));
            setSource_id(jsonUtil.getInt("source_id"));
            setUser_name(jsonUtil.getString("user_name"));
            setId(jsonUtil.getInt("id"));
            setVote_count(jsonUtil.getInt("vote_count"));
            setVoted(jsonUtil.getInt("voted"));
            setVehicle_type(jsonUtil.getString("vehicle_type"));
            // Two separate flags, "is_best_answer" and "setBest", are read into two separate
            // fields.
            setIs_best_answer(jsonUtil.getBoolean("is_best_answer"));
            setSetBest(jsonUtil.getBoolean("setBest"));
            setHot(jsonUtil.getBoolean("isHot"));
        }

        /**
         * Returns a fresh empty Data and copies nothing from this one.
         */
        @Override
        public Data newObject() {
            return new Data();
        }
        }

    /**
     * Returns an empty response and copies nothing from this one.
     */
    @Override
    public TopicReply newObject() {
        return new TopicReply();
    }
}
