package cn.DorteMex.Activity.forum.model;

import java.io.Serializable;

/**
 * Forum search word (hot word, suggestion or history entry). Type "1" (or no type) is a plain
 * search word; other types open their own link: app_url first, then mini_program_url, then h5_url.
 */
public class BBSSearchKey implements Serializable {

    private String name;
    private String type;
    private String app_url;
    private String mini_program_url;
    private String h5_url;

    public BBSSearchKey() {
    }

    public BBSSearchKey(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApp_url() {
        return app_url;
    }

    public void setApp_url(String app_url) {
        this.app_url = app_url;
    }

    public String getMini_program_url() {
        return mini_program_url;
    }

    public void setMini_program_url(String mini_program_url) {
        this.mini_program_url = mini_program_url;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }
}
