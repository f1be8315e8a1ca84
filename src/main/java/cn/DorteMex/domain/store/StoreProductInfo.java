/*
 * Describes a product entry by id, name and SPU id, filled either by Gson through the annotations
 * or by hand through praseFromJson.
 */
package cn.DorteMex.domain.store;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonListUtils;

import com.google.gson.annotations.SerializedName;

public class StoreProductInfo implements ListItem {

    @SerializedName("PId")
    private String pid;
    @SerializedName("Name")
    private String name;
    @SerializedName("PIdSpu")
    private String pidSpu;

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPidSpu() {
        return pidSpu;
    }

    @Override
    public void praseFromJson(JsonListUtils obj) {
        // Reads the same keys as the annotations above, so both parsing paths fill the same
        // fields; a key change must be made in both places.
        setPidSpu(obj.getString("PIdSpu"));
        setPid(obj.getString("PId"));
        setName(obj.getString("Name"));
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPidSpu(String pidSpu) {
        this.pidSpu = pidSpu;
    }

    @Override
    public StoreProductInfo newObject() {
        return new StoreProductInfo();
    }
}
