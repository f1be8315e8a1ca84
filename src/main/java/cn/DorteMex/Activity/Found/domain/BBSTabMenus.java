/*
 * Serializable response holder that pairs a status code with an image config and two lists of
 * Menus; callers check isSuccess before reading the lists.
 */
package cn.DorteMex.Activity.Found.domain;

import java.io.Serializable;
import java.util.List;

public class BBSTabMenus implements Serializable {

    private String Code;
    private BBSH5ImgConfig Config;

    @Deprecated
    private List<Menus> Preferred;
    /** The hot list's tabs, one menu each. */
    private List<Menus> Recommend;

    public String getCode() {
        return Code;
    }

    public BBSH5ImgConfig getConfig() {
        return Config;
    }

    public List<Menus> getPreferred() {
        return Preferred;
    }

    public List<Menus> getRecommend() {
        return Recommend;
    }

    /**
     * Success only when Code equals the string "1"; a null Code or any other code, such as "0",
     * gives false.
     */
    public boolean isSuccess() {
        return "1".equals(Code);
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public void setConfig(BBSH5ImgConfig config) {
        Config = config;
    }

    public void setPreferred(List<Menus> Preferred) {
        this.Preferred = Preferred;
    }
}
