package cn.DorteMex.Activity.cms.entity.home;

import cn.DorteMex.Activity.cms.entity.CMSModuleList;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomePageCmsModularInfo implements Serializable {
    /**
     * Maps the JSON key "cmsInfo" to this field, so renaming the field does not change the wire
     * name.
     */
    @SerializedName(value = "cmsInfo")
    private CMSModuleList cmsModuleList;

    public CMSModuleList getCmsModuleList() {
        return cmsModuleList;
    }

    public void setCmsModuleList(CMSModuleList cmsModuleList) {
        this.cmsModuleList = cmsModuleList;
    }
}
