package cn.DorteMex.domain.hubInfo;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * Tire sizes that fit a hub, as one text value.
 */
public class TiresBean implements Serializable {

    @SerializedName(value = "Value", alternate = "value")
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
