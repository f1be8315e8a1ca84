package cn.DorteMex.Activity.cms.entity;

import java.io.Serializable;

/**
 * A clickable zone of a CMS cell: the item uri it stands for and the link it opens.
 */
public class CMSCellZone implements Serializable {

    private String uri;
    private String link;
    /** Corners of the zone in percent (0-100) of the cell image's width and height. */
    private float upperLeftX;
    private float upperLeftY;
    private float lowerRightX;
    private float lowerRightY;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public float getUpperLeftX() {
        return upperLeftX;
    }

    public float getUpperLeftY() {
        return upperLeftY;
    }

    public float getLowerRightX() {
        return lowerRightX;
    }

    public float getLowerRightY() {
        return lowerRightY;
    }
}
