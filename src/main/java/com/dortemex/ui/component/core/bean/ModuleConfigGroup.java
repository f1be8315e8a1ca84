/*
 * Serializable group of ModuleConfig entries for one page, scene, channel and chain, together with
 * route address, host, path and type and an integer order. compareTo looks only at order, so a
 * list of groups passed to a standard sort ends up in ascending order, and no other field takes
 * part in the comparison.
 */
package com.dortemex.ui.component.core.bean;

import androidx.annotation.NonNull;

import com.dortemex.ui.component.core.ModuleConfig;

import java.io.Serializable;
import java.util.List;

public class ModuleConfigGroup implements Serializable, Comparable<ModuleConfigGroup> {
    private String pageId;
    private String businessScene;
    private String businessChannel;
    /**
     * Sort key read by compareTo; smaller values sort first.
     */
    private int order;
    private String chainCode;

    public String getBusinessChannel() {
        return businessChannel;
    }

    public String getBusinessScene() {
        return businessScene;
    }

    public String getChainCode() {
        return chainCode;
    }

    public List<ModuleConfig> getModuleInfos() {
        return moduleInfos;
    }

    public int getOrder() {
        return order;
    }

    public String getPageId() {
        return pageId;
    }

    public String getRouteAddress() {
        return routeAddress;
    }

    public String getRouteHost() {
        return routeHost;
    }

    public String getRoutePath() {
        return routePath;
    }

    public String getRouteType() {
        return routeType;
    }

    public void setBusinessChannel(String businessChannel) {
        this.businessChannel = businessChannel;
    }

    public void setBusinessScene(String businessScene) {
        this.businessScene = businessScene;
    }

    public void setChainCode(String chainCode) {
        this.chainCode = chainCode;
    }

    public void setModuleInfos(List<ModuleConfig> moduleInfos) {
        this.moduleInfos = moduleInfos;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setRouteAddress(String routeAddress) {
        this.routeAddress = routeAddress;
    }

    public void setRouteHost(String routeHost) {
        this.routeHost = routeHost;
    }

    public void setRoutePath(String routePath) {
        this.routePath = routePath;
    }

    public void setRouteType(String routeType) {
        this.routeType = routeType;
    }

    /**
     * Module entries of this group, stored as given; null until setModuleInfos is called.
     */
    private List<ModuleConfig> moduleInfos;
    private String routeAddress;
    private String routeHost;
    private String routePath;
    private String routeType;


    /**
     * Compares order values directly rather than subtracting them, so extremes such as
     * Integer.MIN_VALUE against Integer.MAX_VALUE cannot overflow into the wrong sign; orders 2
     * and 5 give -1, 5 and 2 give 1, and equal orders give 0, which a stable sort keeps in their
     * original relative order.
     */
    @Override
    public int compareTo(@NonNull ModuleConfigGroup group) {
        if (this.order < group.order) {
            return -1;
        } else if (this.order > group.order) {
            return 1;
        } else {
            return 0;
        }
    }
}
