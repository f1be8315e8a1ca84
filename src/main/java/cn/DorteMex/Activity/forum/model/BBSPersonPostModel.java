package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Request body of a user's post list on the forum: paging (per_page posts per page, page_num), the
 * source, the type and the status filter. The snake_case names are the JSON keys.
 */
public class BBSPersonPostModel implements Serializable {

    private String page_num;
    private String per_page;
    private String source;
    private String type;
    private String status;

    public String getPage_num() {
        return page_num;
    }

    public void setPage_num(String page_num) {
        this.page_num = page_num;
    }

    public String getPer_page() {
        return per_page;
    }

    public void setPer_page(String per_page) {
        this.per_page = per_page;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
