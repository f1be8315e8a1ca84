/*
 * A forum user's profile. It holds identity, post and reply counts, technician status, level
 * information, medals, a links object and driving details. praseFromJson fills the snake_case
 * fields and the driving fields, and builds the nested Links, Medals and UserLevelInfo objects
 * through getItem and getList. The camelCase fields and identityTypes are never set by
 * praseFromJson, so they change only through their setters or another deserializer.
 */
package cn.DorteMex.Activity.forum.model;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

public class BBSUser implements ListItem {
    private String created_at;
    private String updated_at;
    private String real_name;
    private int id;
    /**
     * Declared as ArrayList rather than List because it is filled from getStringList and exposed
     * in that type by its getter and setter.
     */
    private ArrayList<String> technician_level;
    private int topic_count;
    private int reply_count;
    private boolean is_technician;
    private String name;
    private Links links;
    private String introduction;
    private int user_level;
    /**
     * Parsed by passing a fresh UserLevelInfo to getList, which tells it the element type.
     */
    private List<UserLevelInfo> user_level_info;
    private String shop_name;
    private boolean already_buy;
    private int contribution;
    /**
     * A nested object holding medal URLs and the medal list, built by getItem from the "medals"
     * key.
     */
    private Medals medals;

    private String drive_years;
    private String area;
    private String vehicle;
    /**
     * Stored as a raw int read from "sex". No code here maps its values.
     */
    private int sex;
    private String avatar;

    /**
     * Author fields of the feed's adaptive list (read by Gson under these names; the keys are not
     * in the tree and follow the feed beans' camelCase style).
     */
    private int title;
    /**
     * Like title, these camelCase fields and the lists below are never assigned in praseFromJson.
     */
    private String vehicleLineId;
    private String vehicleLineName;
    private String desc;
    private int isFollow;
    private String carDisplayName;
    /**
     * Two separate lists. Nothing here keeps titles and titleLogos the same length or in the same
     * order.
     */
    private List<UserTitleData> titles;
    private List<String> titleLogos;
    private BBSVehicleOwnerBean vehicleOwner;

    public List<UserTitleData> getTitles() {
        return titles;
    }

    public void setTitles(List<UserTitleData> titles) {
        this.titles = titles;
    }

    public List<String> getTitleLogos() {
        return titleLogos;
    }

    public void setTitleLogos(List<String> titleLogos) {
        this.titleLogos = titleLogos;
    }

    public BBSVehicleOwnerBean getVehicleOwner() {
        return vehicleOwner;
    }

    public void setVehicleOwner(BBSVehicleOwnerBean vehicleOwner) {
        this.vehicleOwner = vehicleOwner;
    }

    public int getTitle() {
        return title;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public String getVehicleLineId() {
        return vehicleLineId;
    }

    public void setVehicleLineId(String vehicleLineId) {
        this.vehicleLineId = vehicleLineId;
    }

    public String getVehicleLineName() {
        return vehicleLineName;
    }

    public void setVehicleLineName(String vehicleLineName) {
        this.vehicleLineName = vehicleLineName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(int isFollow) {
        this.isFollow = isFollow;
    }

    public String getCarDisplayName() {
        return carDisplayName;
    }

    public void setCarDisplayName(String carDisplayName) {
        this.carDisplayName = carDisplayName;
    }

    public String getArea() {
        return area;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getContribution() {
        return contribution;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getDrive_years() {
        return drive_years;
    }

    public int getId() {
        return id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Links getLinks() {
        return links;
    }

    public Medals getMedals() {
        return medals;
    }

    public String getName() {
        return name;
    }

    public String getReal_name() {
        return real_name;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getSex() {
        return sex;
    }

    public String getShop_name() {
        return shop_name;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it also change this user.
     */
    public ArrayList<String> getTechnician_level() {
        return technician_level;
    }

    public int getTopic_count() {
        return topic_count;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_level() {
        return user_level;
    }

    public List<UserLevelInfo> getUser_level_info() {
        return user_level_info;
    }

    public String getVehicle() {
        return vehicle;
    }

    public boolean isAlready_buy() {
        return already_buy;
    }

    public boolean isIs_technician() {
        return is_technician;
    }


    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        setName(jsonUtil.getString("name"));
        // new Links() is created inside this instance method, so the Links object is bound to this
        // BBSUser as its enclosing instance.
        setLinks(jsonUtil.getItem("links", new Links()));
        setIntroduction(jsonUtil.getString("introduction"));
        setCreated_at(jsonUtil.getString("created_at"));
        setUpdated_at(jsonUtil.getString("updated_at"));
        setTopic_count(jsonUtil.getInt("topic_count"));
        setReal_name(jsonUtil.getString("real_name"));
        setReply_count(jsonUtil.getInt("reply_count"));
        setAvatar(jsonUtil.getString("avatar"));
        setId(jsonUtil.getInt("id"));
        setTechnician_level(jsonUtil.getStringList("technician_level"));
        setIs_technician(jsonUtil.getBoolean("is_technician"));
        setUser_level(jsonUtil.getInt("user_level"));
        setUser_level_info(jsonUtil.getList("user_level_info", new UserLevelInfo()));
        setShop_name(jsonUtil.getString("shop_name"));
        setAlready_buy(jsonUtil.getBoolean("already_buy"));
        setContribution(jsonUtil.getInt("contribution"));
        setMedals(jsonUtil.getItem("medals", new Medals()));

        // The driving fields are read from the same JSON object as the rest, not from a nested
        // object.
        setDrive_years(jsonUtil.getString("drive_years"));
        setArea(jsonUtil.getString("area"));
        setVehicle(jsonUtil.getString("vehicle"));
        setSex(jsonUtil.getInt("sex"));

    }

    public void setAlready_buy(boolean already_buy) {
        this.already_buy = already_buy;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setContribution(int contribution) {
        this.contribution = contribution;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDrive_years(String drive_years) {
        this.drive_years = drive_years;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public void setIs_technician(boolean is_technician) {
        this.is_technician = is_technician;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

    public void setMedals(Medals medals) {
        this.medals = medals;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setTechnician_level(ArrayList<String> technician_level) {
        this.technician_level = technician_level;
    }

    public void setTopic_count(int topic_count) {
        this.topic_count = topic_count;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUser_level(int user_level) {
        this.user_level = user_level;
    }

    public void setUser_level_info(List<UserLevelInfo> user_level_info) {
        this.user_level_info = user_level_info;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    @Override
    public BBSUser newObject() {
        return new BBSUser();
    }

    /**
     * A non-static inner class, so each Links holds a hidden reference to the BBSUser that created
     * it. Its newObject creates a Links bound to that same outer user.
     */
    public class Links implements ListItem {
        private String replies_web_view;

        public String getReplies_web_view() {
            return replies_web_view;
        }

        @Override
        public void praseFromJson(JsonHelper jsonUtil) {
            setReplies_web_view(jsonUtil.getString("replies_web_view"));
        }

        public void setReplies_web_view(String replies_web_view) {
            this.replies_web_view = replies_web_view;
        }

        @Override
        public Links newObject() {
            return new Links();
        }
    }

    /**
     * Declared after the inner class and never read by praseFromJson, so it is set only through
     * setIdentityTypes.
     */
    private String identityTypes;

    public String getIdentityTypes() {
        return identityTypes;
    }

    public void setIdentityTypes(String identityTypes) {
        this.identityTypes = identityTypes;
    }
}
