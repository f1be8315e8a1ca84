/*
 * Holds the header data for a label list page: id, name, description, image, follower count, the
 * concern flag and page style, all filled from one JSON object by praseFromJson and read back
 * through getters. It also keeps a list of CategoryList entries. From that list, getLablesIdList
 * and getLablesNameList build matching string lists of ids and names. newObject supplies a fresh
 * empty instance of the same type for the ListItem contract.
 */
package cn.DorteMex.Activity.Found.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签列表头部标签信息
 */
public class LabelHeadBean implements ListItem {
    private int id;
    private int inConerned;// 是否关注
    /**
     * Stays null when setLabels is given null; both list getters check for that before looping.
     */
    private List<CategoryList> labels;
    private int lable_con_num;// 关注人数
    private String lable_describe;// 标签描述
    private String lable_img;
    private String lable_name;// 标签名
    private int pageStyle;

    public int getId() {
        return id;
    }

    public int getInConerned() {
        return inConerned;
    }

    public List<CategoryList> getLabels() {
        return labels;
    }

    public int getLable_con_num() {
        return lable_con_num;
    }

    public String getLable_describe() {
        return lable_describe;
    }

    public String getLable_img() {
        return lable_img;
    }

    public String getLable_name() {
        return lable_name;
    }

    /**
     * Turns each label id into a string by concatenation and keeps the order of labels, so ids 3
     * and 7 give ["3", "7"]. Returns null, not an empty list, when labels is null, so callers must
     * null-check. An empty labels list gives an empty result.
     */
    public List<String> getLablesIdList() {
        List<String> temp_labels = null;
        if (labels != null) {
            temp_labels = new ArrayList<String>();
            for (int i = 0; i < labels.size(); i++) {
                temp_labels.add(labels.get(i).getId() + "");
            }
        }
        return temp_labels;
    }

    /**
     * Same shape as getLablesIdList but collects names, so index i in both lists refers to the
     * same label. A null name is added as null.
     */
    public List<String> getLablesNameList() {
        List<String> temp_labels = null;
        if (labels != null) {
            temp_labels = new ArrayList<String>();
            for (int i = 0; i < labels.size(); i++) {
                temp_labels.add(labels.get(i).getName());
            }
        }
        return temp_labels;
    }

    public int getPageStyle() {
        return pageStyle;
    }

    @Override
    public void praseFromJson(JsonHelper jsonUtil) {
        this.setId(jsonUtil.getInt("Id"));
        this.setLable_name(jsonUtil.getString("Header"));
        this.setInConerned(jsonUtil.getInt("IsAttention"));
        this.setLable_con_num(jsonUtil.getInt("AttentionCount"));
        this.setLable_describe(jsonUtil.getString("Description"));
        this.setLable_img(jsonUtil.getString("Image"));
        this.setLabels(jsonUtil.getList("RecommandCategoryList", new CategoryList()));
        this.setPageStyle(jsonUtil.getInt("PageStyle"));
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInConerned(int inConerned) {
        this.inConerned = inConerned;
    }

    public void setLabels(List<CategoryList> labels) {
        this.labels = labels;
    }

    public void setLable_con_num(int lable_con_num) {
        this.lable_con_num = lable_con_num;
    }

    public void setLable_describe(String lable_describe) {
        this.lable_describe = lable_describe;
    }

    public void setLable_img(String lable_img) {
        this.lable_img = lable_img;
    }

    public void setLable_name(String lable_name) {
        this.lable_name = lable_name;
    }

    public void setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
    }

    @Override
    public String toString() {
        return "LabelHeadBean{" +
                "lable_img='" + lable_img + '\'' +
                ", lable_name='" + lable_name + '\'' +
                ", lable_con_num=" + lable_con_num +
                ", inConerned=" + inConerned +
                ", lable_describe='" + lable_describe + '\'' +
                ", labels=" + labels +
                ", pageStyle=" + pageStyle +
                ", id=" + id +
                '}';
    }

    @Override
    public LabelHeadBean newObject() {
        return new LabelHeadBean();
    }
}
