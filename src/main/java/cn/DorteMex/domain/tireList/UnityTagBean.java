/*
 * Describes one tag with a list id, a type, and two TagInfoBean parts for the name and the value.
 * Each field is read from a capitalised key or its lower camelCase alternate, such as "TagType" or
 * "tagType", and Gson writes back only the capitalised form.
 */
package cn.DorteMex.domain.tireList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UnityTagBean implements Serializable {

    @SerializedName(alternate = "listId", value = "ListId")
    private String listId;

    @SerializedName(alternate = "tagType", value = "TagType")
    private String tagType;

    /**
     * Both info fields are TagInfoBean, so Java serialization of this bean also needs that class
     * to be serializable whenever they are set.
     */
    @SerializedName(alternate = "tagNameInfo", value = "TagNameInfo")
    private TagInfoBean tagNameInfo;

    @SerializedName(alternate = "tagValueInfo", value = "TagValueInfo")
    private TagInfoBean tagValueInfo;


    public String getListId() {
        return listId;
    }

    public TagInfoBean getTagNameInfo() {
        return tagNameInfo;
    }

    public String getTagType() {
        return tagType;
    }

    public TagInfoBean getTagValueInfo() {
        return tagValueInfo;
    }

    public void setListId(String listId) {
        this.listId = listId;
    }

    public void setTagNameInfo(TagInfoBean tagNameInfo) {
        this.tagNameInfo = tagNameInfo;
    }

    public void setTagType(String tagType) {
        this.tagType = tagType;
    }

    public void setTagValueInfo(TagInfoBean tagValueInfo) {
        this.tagValueInfo = tagValueInfo;
    }

}
