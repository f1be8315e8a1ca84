package cn.DorteMex.Activity.cms.entity;

import java.io.Serializable;

/**
 * A clickable zone of a CMS cell: the item uri it stands for and the link it opens.
 */
public class CMSCellZone implements Serializable {

    private String uri;
    private String link;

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
}
