/*
 * Parses a response that pairs an integer code with one reply record, using the ListItem contract
 * of praseFromJson and newObject. praseFromJson reads code, then passes the nested data object to
 * JsonListUtils.getObject with a fresh Data as its template. Data.praseFromJson then copies each
 * of its fifteen JSON keys into the field of the same name. newObject on both classes returns a
 * new empty instance of its own class, declared with a covariant return type. Unlike
 * TopicReplyInfo, the reply body here is a single string, and the author is only a user_id and
 * user_name.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import java.util.List;

public class TopicReplyTo implements ListItem {

    /**
     * Stays null until praseFromJson or setData runs. After parsing it holds whatever getObject
     * returned for the data key.
     */
    private Data data;
    private int code;

    public Data getData() {
        return data;
    }

    @Override
    public void praseFromJson(JsonListUtils jsonUtils) {
        // code and data are read separately, and neither is checked against the other here.
        setCode(jsonUtils.getInt("code"));
        // The new Data passed in is the template for the nested object. What comes back when the
        // key is absent depends on JsonListUtils.
        setData(jsonUtils.getObject("data", new Data()));
    }

    public void setData(Data data) {
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public TopicReplyTo newObject() {
        return new TopicReplyTo();
    }

    /**
     * The nested reply record. It is itself a ListItem, so the same parser can build it from the
     * nested JSON object.
     */
    public static class Data implements ListItem {
        private String body_original;
        private String created_at;
        private int id;
        private int is_best_answer;
        private int source_id;
        private int topic_id;
        private String updated_at;
        private int user_id;
        private String user_name;
        private String vehicle_type;
        private int vote_count;
        private int voted;
        private String created_at_format;

        /**
         * topic_title's accessors come before its field declaration. Field order has no effect on
         * parsing, which uses the explicit key names in praseFromJson.
         */
        public String getTopic_title() {
            return topic_title;
        }

        public void setTopic_title(String topic_title) {
            this.topic_title = topic_title;
        }

        private String topic_title;

        public String getBody_original() {
            return body_original;
        }

        public void setBody_original(String body_original) {
            this.body_original = body_original;
        }

        public String getCreated_at_format() {
            return created_at_format;
        }

        public void setCreated_at_format(String created_at_format) {
            this.created_at_format = created_at_format;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getIs_best_answer() {
            return is_best_answer;
        }

        public void setIs_best_answer(int is_best_answer) {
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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getVehicle_type() {
            return vehicle_type;
        }

        public void setVehicle_type(String vehicle_type) {
            this.vehicle_type = vehicle_type;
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

        public List<String> getImage_urls() {
            return image_urls;
        }

        public void setImage_urls(List<String> image_urls) {
            this.image_urls = image_urls;
        }

        private List<String> image_urls;

        /**
         * Maps each JSON key to the field of the same name, one setter per key. A field whose key
         * is left out of this list keeps its Java default, 0 or null, because nothing else assigns
         * it during parsing. image_urls is read as a list of strings through getStringList.
         */
        @Override
        public void praseFromJson(JsonListUtils jsonUtils) {
            setId(jsonUtils.getInt("id"));
            setTopic_id(jsonUtils.getInt("topic_id"));
            setUser_id(jsonUtils.getInt("user_id"));
            setUser_name(jsonUtils.getString("user_name"));
            setBody_original(jsonUtils.getString("body_original"));
            setImage_urls(jsonUtils.getStringList("image_urls"));
            setCreated_at(jsonUtils.getString("created_at"));
            setUpdated_at(jsonUtils.getString("updated_at"));
            setSource_id(jsonUtils.getInt("source_id"));
            setVehicle_type(jsonUtils.getString("vehicle_type"));
            setVote_count(jsonUtils.getInt("vote_count"));
            setVoted(jsonUtils.getInt("voted"));
            setIs_best_answer(jsonUtils.getInt("is_best_answer"));
            setTopic_title(jsonUtils.getString("topic_title"));
            setCreated_at_format(jsonUtils.getString("created_at_format"));
        }

        @Override
        public Data newObject() {
            return new Data();
        }
    }
}
