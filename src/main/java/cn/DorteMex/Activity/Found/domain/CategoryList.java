/*
 * Holds one category entry for a list: newObject hands out blank instances, and praseFromJson
 * fills the server fields from a JsonHelper. Two flags, ischeck and isload, sit beside the parsed
 * data and change only through their setters. Because of that, they keep their values when the
 * same object is parsed again.
 */
package cn.DorteMex.Activity.Found.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

public class CategoryList implements ListItem {

    private int id;
    private String name;
    private String code;
    private String describe;
    private String image;
    private int type;
    private int topicsId;
    /**
     * Neither ischeck nor isload is read in praseFromJson; both start false and change only
     * through setIscheck and setIsload.
     */
    private boolean ischeck = false;
    private boolean isload = false;
    /**
     * IsAttention is stored as an int exactly as the server sends it, with no mapping to a
     * boolean; AttentionCount likewise holds the raw count.
     */
    private int IsAttention;
    private int AttentionCount;

    @Override
    public CategoryList newObject() {
        // Returns a new blank instance, not a copy; every field keeps its default until
        // praseFromJson runs.
        return new CategoryList();
    }

    /**
     * Reads every server field by its key; fields absent from the JSON take whatever default
     * JsonHelper returns for that type.
     */
    @Override
    public void praseFromJson(JsonHelper u) {
        setId(u.getInt("id"));
        setName(u.getString("name"));
        setCode(u.getString("code"));
        setDescribe(u.getString("describe"));
        setImage(u.getString("image"));
        setType(u.getInt("type"));
        setTopicsId(u.getInt("topicsId"));
        setIsAttention(u.getInt("IsAttention"));
        setAttentionCount(u.getInt("AttentionCount"));

    }

    public boolean ischeck() {
        return ischeck;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getTopicsId() {
        return topicsId;
    }

    public void setTopicsId(int topicsId) {
        this.topicsId = topicsId;
    }

    public boolean isload() {
        return isload;
    }

    public void setIsload(boolean isload) {
        this.isload = isload;
    }


    public int getIsAttention() {
        return IsAttention;
    }

    public void setIsAttention(int isAttention) {
        IsAttention = isAttention;
    }

    public int getAttentionCount() {
        return AttentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        AttentionCount = attentionCount;
    }
}
