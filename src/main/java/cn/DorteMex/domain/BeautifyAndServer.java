/*
 * A list-item model for one service entry, filled from a JSON object whose keys match the field
 * names exactly; newObject gives a parser a fresh empty instance to fill.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 沙龙和服务实体模型
 *
 */
public class BeautifyAndServer implements ListItem {

    /**
     * ServiceId and CategoryId are kept as strings, so callers compare them as text, not as
     * numbers.
     */
    private String ServiceId;
    private String ServersName;
    private String ServersType;
    private String CategoryId;


    public String getServiceId() {
        return ServiceId;
    }

    public void setServiceId(String serviceId) {
        ServiceId = serviceId;
    }

    public String getServersName() {
        return ServersName;
    }

    public void setServersName(String serversName) {
        ServersName = serversName;
    }

    public String getServersType() {
        return ServersType;
    }

    public void setServersType(String serversType) {
        ServersType = serversType;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    @Override
    public String toString() {
        // Prints every field, and string concatenation shows a null field as the word null.
        return "BeautifyAndServer{" +
                "ServiceId='" + ServiceId + '\'' +
                ", ServersName='" + ServersName + '\'' +
                ", ServersType='" + ServersType + '\'' +
                ", CategoryId='" + CategoryId + '\'' +
                '}';
    }

    @Override
    public BeautifyAndServer newObject() {
        return new BeautifyAndServer();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {
        // Every field is read as a string, including the IDs; a missing key leaves whatever
        // JsonHelper.getString returns for it.
        setServersType(jp.getString("ServersType"));
        setCategoryId(jp.getString("CategoryId"));
        setServersName(jp.getString("ServersName"));
        setServiceId(jp.getString("ServiceId"));
    }
}
