/*
 * Holds one survey tag group read from JSON by Gson, mapping the title, parentId and itemModels
 * keys onto fields through @SerializedName, and exposes plain getters and setters on top of
 * BaseBean.
 */
package cn.DorteMex.domain;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 门店信息快照 - 问卷调查
 * 服务标签
 * title：标签名称
 * parentId：0
 * itemModels：子标签列表
 */
public class StoreSurvey extends BaseBean {

    @SerializedName("title")
    private String title;
    /**
     * Kept as a primitive int, so a missing parentId key leaves it at 0.
     */
    @SerializedName("parentId")
    private int parentId;
    /**
     * Child tags; this stays null, not empty, when the JSON has no itemModels key.
     */
    @SerializedName("itemModels")
    private List<SurveyItemModel> itemModels;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public List<SurveyItemModel> getItemModels() {
        return itemModels;
    }

    public void setItemModels(List<SurveyItemModel> itemModels) {
        this.itemModels = itemModels;
    }
}
