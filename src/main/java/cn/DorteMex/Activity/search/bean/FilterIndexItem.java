package cn.DorteMex.Activity.search.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Raw item of a FilterList as the server sends it; its name starts with the index letter.
 */
public class FilterIndexItem implements Serializable {

    @SerializedName(
            alternate = {"name"},
            value = "Name")
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
