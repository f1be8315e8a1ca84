/*
 * Describes one banner item: its content and type, three link targets (h5Url, miniUrl and appUrl),
 * an image, a position, and room fields for status, title, like and audience counts, and start and
 * end times. Three fields carry CustomParamName annotations from the ui component library, binding
 * them to the URI, ROUTER and ID parameter names. The remaining fields have no annotation. All
 * values are plain, and no method derives or checks anything.
 */
package cn.DorteMex.Activity.forum.model;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

import java.io.Serializable;

public class BBSBannerData implements Serializable {

    private String content;

    private String type;

    private String h5Url;

    private String miniUrl;

    /**
     * The ParamName.URI tag comes from the annotation, not from the field name, so renaming the
     * field keeps the tag while removing the annotation drops it.
     */
    @CustomParamName(ParamName.URI)
    private String stickyImage;

    @CustomParamName(ParamName.ROUTER)
    private String appUrl;

    private int position;

    private String roomStatus;

    private String roomTitle;

    private int roomLikeCount;

    private int roomAudienceCount;

    /**
     * Both times are longs with no unit recorded here. They default to 0 when never set, so test
     * for 0 before treating either as a real time.
     */
    private long roomStartTime;

    private long roomEndTime;

    /**
     * Here the id is a String tagged ParamName.ID, unlike the long id used in
     * BBSActivityOperationBean.
     */
    @CustomParamName(ParamName.ID)
    private String id;

    public String getAppUrl() {
        return appUrl;
    }

    public String getContent() {
        return content;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getId() {
        return id;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public int getPosition() {
        return position;
    }

    public int getRoomAudienceCount() {
        return roomAudienceCount;
    }

    public long getRoomEndTime() {
        return roomEndTime;
    }

    public int getRoomLikeCount() {
        return roomLikeCount;
    }

    public long getRoomStartTime() {
        return roomStartTime;
    }

    public String getRoomStatus() {
        return roomStatus;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public String getStickyImage() {
        return stickyImage;
    }

    public String getType() {
        return type;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setRoomAudienceCount(int roomAudienceCount) {
        this.roomAudienceCount = roomAudienceCount;
    }

    public void setRoomEndTime(long roomEndTime) {
        this.roomEndTime = roomEndTime;
    }

    public void setRoomLikeCount(int roomLikeCount) {
        this.roomLikeCount = roomLikeCount;
    }

    public void setRoomStartTime(long roomStartTime) {
        this.roomStartTime = roomStartTime;
    }

    public void setRoomStatus(String roomStatus) {
        this.roomStatus = roomStatus;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setStickyImage(String stickyImage) {
        this.stickyImage = stickyImage;
    }

    public void setType(String type) {
        this.type = type;
    }
}
