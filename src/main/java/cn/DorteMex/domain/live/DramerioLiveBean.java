package cn.DorteMex.domain.live;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * The live entry of a shop channel.
 * JSON key follows the neighbours' PascalCase style (not given in the tree).
 */
public class DramerioLiveBean implements Serializable {

    @SerializedName("Live")
    private LiveBean live;

    public LiveBean getLive() {
        return live;
    }

    public void setLive(LiveBean live) {
        this.live = live;
    }
}
