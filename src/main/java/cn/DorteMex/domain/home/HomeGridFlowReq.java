/*
 * Builds a grid-flow request on top of HomeCMSListReq's no-arg constructor, so the base JSON
 * objects, popup id and page number stay unset. Base fields are filled through setters, and the
 * class adds its own Integer module-id list and int page id.
 */
package cn.DorteMex.domain.home;

import java.util.ArrayList;
import java.util.List;

public class HomeGridFlowReq extends HomeCMSListReq {

    /**
     * Separate from the base class's String moduleIds, which addModuleId fills; the two are not
     * linked.
     */
    private List<Integer> moduleIds;

    private int pageId;

    public List<Integer> getModuleIds() {
        return moduleIds;
    }

    public int getPageId() {
        return pageId;
    }

    public void setModuleIds(List<Integer> moduleIds) {
        this.moduleIds = moduleIds;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    /**
     * The implicit super() runs the base no-arg constructor, so only the fields set here and the
     * base declared initialisers hold values.
     */
    public  HomeGridFlowReq(String noticeChannel, String deviceModel, double latitude, double longitude) {
        this.moduleIds = new ArrayList<Integer>();
        this.setTerminal("android");
        this.setChannelType(3);
        this.setNoticeChannel(noticeChannel);
        this.setDeviceModel(deviceModel);
        this.setLatitude(latitude);
        this.setLongitude(longitude);
    }

}
