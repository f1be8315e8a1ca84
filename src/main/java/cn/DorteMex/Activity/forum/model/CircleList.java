/*
 * Holds one circle list entry: id, view style, hot chat text, name, type, vehicle image, tag and
 * jump URL, all private behind plain accessors with no logic. Three fields carry CustomParamName
 * annotations tying them to the ParamName keys ID, URI and ROUTER. The int fields read 0 and the
 * Strings read null until set.
 */
package cn.DorteMex.Activity.forum.model;

import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

import java.io.Serializable;

public class CircleList implements Serializable {

    /**
     * An int here, while CarCommentInfoData keeps circleId as a String.
     */
    @CustomParamName(ParamName.ID)
    private int circleId;

    private int viewStyle;

    private String hotChatNumberText;

    /**
     * The URI key is placed on circleName, not on jumpUrl; jumpUrl is the field tied to ROUTER.
     */
    @CustomParamName(ParamName.URI)
    private String circleName;

    private int circleType;

    private String vehicleImageUrl;

    private String tag;

    @CustomParamName(ParamName.ROUTER)
    private String jumpUrl;


    public int getCircleId() {
        return circleId;
    }

    public int getViewStyle() {
        return viewStyle;
    }

    public String getHotChatNumberText() {
        return hotChatNumberText;
    }

    public String getCircleName() {
        return circleName;
    }

    public int getCircleType() {
        return circleType;
    }

    public String getVehicleImageUrl() {
        return vehicleImageUrl;
    }

    public String getTag() {
        return tag;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setCircleId(int circleId) {
        this.circleId = circleId;
    }

    public void setViewStyle(int viewStyle) {
        this.viewStyle = viewStyle;
    }

    public void setHotChatNumberText(String hotChatNumberText) {
        this.hotChatNumberText = hotChatNumberText;
    }

    public void setCircleName(String circleName) {
        this.circleName = circleName;
    }

    public void setCircleType(int circleType) { this.circleType = circleType; }

    public void setVehicleImageUrl(String vehicleImageUrl) {
        this.vehicleImageUrl = vehicleImageUrl;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
