/*
 * Serializable holder for two image strings, a normal one and a selected one, read and written
 * only through plain getters and setters; BBSTabMenus carries it as its Config.
 */
package cn.DorteMex.Activity.Found.domain;

import java.io.Serializable;

public class BBSH5ImgConfig implements Serializable {

    private String NormalImg;
    private String SelectedImg;

    public String getNormalImg() {
        return NormalImg;
    }

    public void setNormalImg(String NormalImg) {
        this.NormalImg = NormalImg;
    }

    public String getSelectedImg() {
        return SelectedImg;
    }

    public void setSelectedImg(String SelectedImg) {
        this.SelectedImg = SelectedImg;
    }
}
