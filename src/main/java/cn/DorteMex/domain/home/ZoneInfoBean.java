package cn.DorteMex.domain.home;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

import com.google.gson.annotations.SerializedName;

/**
 * Clickable zone of a home skin or module image: its name, the rectangle it covers (upper-left and
 * lower-right corners in percent of the image) and where a tap leads.
 */
public class ZoneInfoBean implements ListItem {

    @SerializedName("ZoneName")
    private String zoneName;
    @SerializedName("UpperLeftX")
    private int upperLeftX;
    @SerializedName("UpperLeftY")
    private int upperLeftY;
    @SerializedName("LowerRightX")
    private int lowerRightX;
    @SerializedName("LowerRightY")
    private int lowerRightY;
    @SerializedName("LinkUrl")
    private String linkUrl;
    @SerializedName("Uri")
    private String uri;
    @SerializedName("UriCount")
    private String uriCount;
    @SerializedName("DefaultData")
    private String defaultData;
    @SerializedName("Hub")
    private String hub;

    public String getZoneName() {
        return zoneName;
    }

    public void setZoneName(String zoneName) {
        this.zoneName = zoneName;
    }

    public int getUpperLeftX() {
        return upperLeftX;
    }

    public void setUpperLeftX(int upperLeftX) {
        this.upperLeftX = upperLeftX;
    }

    public int getUpperLeftY() {
        return upperLeftY;
    }

    public void setUpperLeftY(int upperLeftY) {
        this.upperLeftY = upperLeftY;
    }

    public int getLowerRightX() {
        return lowerRightX;
    }

    public void setLowerRightX(int lowerRightX) {
        this.lowerRightX = lowerRightX;
    }

    public int getLowerRightY() {
        return lowerRightY;
    }

    public void setLowerRightY(int lowerRightY) {
        this.lowerRightY = lowerRightY;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getUriCount() {
        return uriCount;
    }

    public void setUriCount(String uriCount) {
        this.uriCount = uriCount;
    }

    public String getDefaultData() {
        return defaultData;
    }

    public void setDefaultData(String defaultData) {
        this.defaultData = defaultData;
    }

    public String getHub() {
        return hub;
    }

    public void setHub(String hub) {
        this.hub = hub;
    }

    /**
     * Key strings match the SerializedName values, so both parsing paths fill the same fields.
     */
    @Override
    public void praseFromJson(JsonUtil json) {
        setZoneName(json.getString("ZoneName"));
        setUpperLeftX(json.getInt("UpperLeftX"));
        setUpperLeftY(json.getInt("UpperLeftY"));
        setLowerRightX(json.getInt("LowerRightX"));
        setLowerRightY(json.getInt("LowerRightY"));
        setLinkUrl(json.getString("LinkUrl"));
        setUri(json.getString("Uri"));
        setUriCount(json.getString("UriCount"));
        setDefaultData(json.getString("DefaultData"));
        setHub(json.getString("Hub"));
    }

    @Override
    public ZoneInfoBean newObject() {
        return new ZoneInfoBean();
    }
}
