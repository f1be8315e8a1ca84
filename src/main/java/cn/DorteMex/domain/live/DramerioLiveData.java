package cn.DorteMex.domain.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A shop channel's live data as the store live service returns it.
 * JSON key follows the neighbours' PascalCase style (not given in the tree).
 */
public class DramerioLiveData implements Serializable {

    @SerializedName("Data")
    private DramerioLiveBean data;

    public DramerioLiveBean getData() {
        return data;
    }

    public void setData(DramerioLiveBean data) {
        this.data = data;
    }
}
