/*
 * Models a response envelope: a code string plus a data payload. The payload holds is_vehicle and
 * is_follow strings and a CategoryInfo with follow and post counts, two image URLs, an id and a
 * name. The snake_case field names are kept exactly as written, and any name-based mapping depends
 * on them. None of the three classes checks or derives anything; they only hold values.
 */
package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

public class BBSAttentionCarStatusData implements Serializable {

    private String code;

    private BBSAttentionStatusBean data;

    public String getCode() {
        return code;
    }

    public BBSAttentionStatusBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(BBSAttentionStatusBean data) {
        this.data = data;
    }

    /**
     * This is an inner, non-static class, so each instance belongs to an enclosing
     * BBSAttentionCarStatusData; outside that class it must be created as outer.new
     * BBSAttentionStatusBean(). The flags are strings, so compare them as text, not as numbers.
     */
    public class BBSAttentionStatusBean implements Serializable {

        private String is_vehicle;

        private String is_follow;

        private CategoryInfo category;

        public CategoryInfo getCategory() {
            return category;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public String getIs_vehicle() {
            return is_vehicle;
        }

        public void setCategory(CategoryInfo category) {
            this.category = category;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public void setIs_vehicle(String is_vehicle) {
            this.is_vehicle = is_vehicle;
        }
    }

    /**
     * Also a non-static inner class. Its int counts default to 0 when never set, which looks the
     * same as a real zero.
     */
    public class CategoryInfo implements Serializable {
        private int follow_count;

        private String header_image_url;

        private int id;

        private String image_url;

        private String name;

        private int post_count;

        public int getFollow_count() {
            return follow_count;
        }

        public String getHeader_image_url() {
            return header_image_url;
        }

        public int getId() {
            return id;
        }

        public String getImage_url() {
            return image_url;
        }

        public String getName() {
            return name;
        }

        public int getPost_count() {
            return post_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public void setHeader_image_url(String header_image_url) {
            this.header_image_url = header_image_url;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPost_count(int post_count) {
            this.post_count = post_count;
        }
    }
}
