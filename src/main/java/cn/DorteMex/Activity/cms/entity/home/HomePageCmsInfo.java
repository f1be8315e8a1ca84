/*
 * Serializable wrapper holding one HomeCmsInfo behind a plain getter and setter.
 */
package cn.DorteMex.Activity.cms.entity.home;

import cn.DorteMex.domain.home.HomeCmsInfo;

import java.io.Serializable;

public class HomePageCmsInfo implements Serializable {

    private HomeCmsInfo cmsInfo;

    public HomeCmsInfo getCmsInfo() {
        return cmsInfo;
    }

    public void setCmsInfo(HomeCmsInfo cmsInfo) {
        this.cmsInfo = cmsInfo;
    }
}
