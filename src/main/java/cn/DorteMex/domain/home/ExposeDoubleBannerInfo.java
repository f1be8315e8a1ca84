package cn.DorteMex.domain.home;

import java.io.Serializable;

/**
 * 双图 Banner 曝光数据：图片地址、跳转链接与所在页码
 */
public class ExposeDoubleBannerInfo implements Serializable {

    private String uri;
    private String link;
    private int pageNum;

    public ExposeDoubleBannerInfo() {
    }

    public ExposeDoubleBannerInfo(String uri, String link, int pageNum) {
        this.uri = uri;
        this.link = link;
        this.pageNum = pageNum;
    }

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

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }
}
