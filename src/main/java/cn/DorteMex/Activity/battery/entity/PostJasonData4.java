/*
 * Gson writes this object out as a request body holding only a "pids" array.
 */
package cn.DorteMex.Activity.battery.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PostJasonData4  implements Serializable {

    @SerializedName("pids")
    private List<String> pidList;

    public PostJasonData4(List<String> pidList) {
        this.pidList = pidList;
    }
}
