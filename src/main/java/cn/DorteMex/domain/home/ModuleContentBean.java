/*
 * Module description that can be filled two ways: by Gson through the annotated keys, or by
 * ListItem's praseFromJson reading the same four keys from a JsonUtil. Either path sets the module
 * id, name, background image and a ModuleZoneList of ZoneInfoBean entries, and newObject supplies
 * empty instances.
 */
package cn.DorteMex.domain.home;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ModuleContentBean implements Serializable,ListItem {

    @SerializedName("BgImageUrl")
    private String bgImageUrl;

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    @SerializedName("ModuleId")
    private int moduleId;
    @SerializedName("ModuleName")
    private String moduleName;

    public int getModuleId() {
        return moduleId;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    @SerializedName("ModuleZoneList")
    private List<ZoneInfoBean> moduleZoneList;

    public List<ZoneInfoBean> getModuleZoneList() {
        return moduleZoneList;
    }

    public void setModuleZoneList(List<ZoneInfoBean> moduleZoneList) {
        this.moduleZoneList = moduleZoneList;
    }


    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }


    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }


    @Override
    public void praseFromJson(JsonUtil json) {
        setModuleId(json.getInt("ModuleId"));
        setModuleName(json.getString("ModuleName"));
        setBgImageUrl(json.getString("BgImageUrl"));
        setModuleZoneList(json.getListItems("ModuleZoneList", new ZoneInfoBean()));
    }

    /**
     * Gives a new empty module on each call, never this instance.
     */
    @Override
    public ModuleContentBean newObject() {
        return new ModuleContentBean();
    }
}
