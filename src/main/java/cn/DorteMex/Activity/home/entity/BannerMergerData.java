/*
 * Holds one home banner list item: a layout type number plus either a list of CMS item records or
 * one CMS module entity, chosen by which constructor is used.
 */
package cn.DorteMex.Activity.home.entity;

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity;
import cn.DorteMex.domain.home.CmsItemsInfo;

import java.io.Serializable;
import java.util.List;

public class BannerMergerData implements Serializable {
    /**
     * 区分布局类型
     */
    public int viewType;
    /**
     * Stays null when built with the type-only or entity constructor, until the setter fills it.
     */
    private List<CmsItemsInfo> cmsItemsInfo;
    /**
     * Stays null when built with the list or type-only constructor, until the setter fills it.
     */
    private CMSModuleEntity entity;
    public List<CmsItemsInfo> getCmsItemsInfo() {
        return cmsItemsInfo;
    }

    public CMSModuleEntity getEntity() {
        return entity;
    }

    public void setCmsItemsInfo(List<CmsItemsInfo> cmsItemsInfo) {
        this.cmsItemsInfo = cmsItemsInfo;
    }

    public void setEntity(CMSModuleEntity entity) {
        this.entity = entity;
    }

    public BannerMergerData(int viewType, List<CmsItemsInfo> cmsItemsInfo) {
        this.viewType = viewType;
        this.cmsItemsInfo = cmsItemsInfo;
    }

    public BannerMergerData(int viewType) {
        this.viewType = viewType;
    }

    public BannerMergerData(int viewType, CMSModuleEntity entity) {
        this.viewType = viewType;
        this.entity = entity;
    }
}
