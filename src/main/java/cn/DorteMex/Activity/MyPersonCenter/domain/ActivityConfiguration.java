/*
 * Holds one configured activity entry (image, link, route, process and communication values,
 * position, sort order, grade, status, creation time) and can be filled two ways: by Gson, using
 * the field names or their @SerializedName aliases, or through the ListItem method praseFromJson,
 * which reads the same JSON keys by hand. newObject supplies blank instances and toString
 * serialises back with Gson.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

public class ActivityConfiguration implements ListItem {

    /**
     * Capitalised field names make Gson's default keys, such as Id and Sort, identical to the keys
     * read in praseFromJson.
     */
    private int Id;
    private int Location; // 位置
    private int Sort; // 排序
    private int Grade;
    private int Status; // 状态
    /**
     * The JSON key is Image, not ImageUrl, in both Gson parsing and praseFromJson.
     */
    @SerializedName(value="Image")
    private String ImageUrl; // 图片http路径
    private String Link; //跳转链接
    /**
     * Both values come from Android-prefixed keys; renaming either annotation means changing the
     * matching getString key in praseFromJson too.
     */
    @SerializedName(value="AndroidProcessValue")
    private String ProcessValue;
    @SerializedName(value="AndroidCommunicationValue")
    private String CommunicationValue;
    private String CreateTime; //创建时间
    private String Route;

    public String getCommunicationValue() {
        return CommunicationValue;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public int getGrade() {
        return Grade;
    }

    public int getId() {
        return Id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getLink() {
        return Link;
    }

    public int getLocation() {
        return Location;
    }

    public String getProcessValue() {
        return ProcessValue;
    }

    public String getRoute() {
        return Route;
    }

    public int getSort() {
        return Sort;
    }

    public int getStatus() {
        return Status;
    }

    /**
     * Fills every field through its setter, one key per field; the key strings must stay in step
     * with the Gson names above or the two parsing paths will disagree.
     */
    @Override
    public void praseFromJson(JsonListUtils info) {
        setId(info.getInt("Id"));
        setLocation(info.getInt("Location"));
        setSort(info.getInt("Sort"));
        setGrade(info.getInt("Grade"));
        setStatus(info.getInt("Status"));
        setImageUrl(info.getString("Image"));
        setLink(info.getString("Link"));
        setProcessValue(info.getString("AndroidProcessValue"));
        setCommunicationValue(info.getString("AndroidCommunicationValue"));
        setCreateTime(info.getString("CreateTime"));
        setRoute(info.getString("Route"));
    }

    public void setCommunicationValue(String communicationValue) {
        CommunicationValue = communicationValue;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public void setGrade(int grade) {
        Grade = grade;
    }

    public void setId(int id) {
        Id = id;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setLink(String link) {
        Link = link;
    }

    public void setLocation(int location) {
        Location = location;
    }

    public void setProcessValue(String processValue) {
        ProcessValue = processValue;
    }

    public void setRoute(String route) {
        Route = route;
    }

    public void setSort(int sort) {
        Sort = sort;
    }

    public void setStatus(int status) {
        Status = status;
    }

    /**
     * Gson writes the annotated names, so ImageUrl appears as Image and ProcessValue as
     * AndroidProcessValue in the output.
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

    /**
     * Returns a new empty instance; no field of this one is copied.
     */
    @Override
    public ActivityConfiguration newObject() {
        return new ActivityConfiguration();
    }
}
