package cn.DorteMex.domain.store.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Service filter of a store list: a service (id, name, type, module, icon) with its sub-services;
 * selected/chose mark the entries the user picked, hotCategory a hot beauty category.
 */
public class StoreFiltration implements Serializable {

    private int serviceId;
    private String serversName;
    private int serviceType;
    private String moduleId;
    private String icon;
    private boolean hotCategory;
    private boolean selected;
    private boolean chose;
    private ArrayList<StoreFiltration> childList;

    public int getServiceId() {
        return serviceId;
    }

    public void setServiceId(int serviceId) {
        this.serviceId = serviceId;
    }

    public String getServersName() {
        return serversName;
    }

    public void setServersName(String serversName) {
        this.serversName = serversName;
    }

    public int getServiceType() {
        return serviceType;
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    public String getModuleId() {
        return moduleId;
    }

    public void setModuleId(String moduleId) {
        this.moduleId = moduleId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public boolean isHotCategory() {
        return hotCategory;
    }

    public void setHotCategory(boolean hotCategory) {
        this.hotCategory = hotCategory;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isChose() {
        return chose;
    }

    public void setChose(boolean chose) {
        this.chose = chose;
    }

    public ArrayList<StoreFiltration> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<StoreFiltration> childList) {
        this.childList = childList;
    }
}
