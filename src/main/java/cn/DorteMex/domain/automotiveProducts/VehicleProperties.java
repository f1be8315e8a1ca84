/*
 * Describes one vehicle property group with a title, name, content and a list of nested Properties
 * entries, mapped by Gson through the annotations.
 */
package cn.DorteMex.domain.automotiveProducts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class VehicleProperties implements Serializable {

    /**
     * Each field binds the capitalised JSON key and also accepts the lower-case alternate, so
     * payloads in either spelling fill the same field; Gson writes the capitalised key when
     * serializing.
     */
    @SerializedName(value = "Title", alternate = {"title"})
    private String title;
    @SerializedName(value = "Name", alternate = {"name"})
    private String name;
    @SerializedName(value = "Content", alternate = {"content"})
    private String content;
    /**
     * Stays null rather than empty when the key is missing, so callers iterating it have to check
     * for null first.
     */
    @SerializedName(value = "Properties", alternate = {"properties"})
    private List<Properties> properties;

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public List<Properties> getProperties() {
        return properties;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProperties(List<Properties> properties) {
        this.properties = properties;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
