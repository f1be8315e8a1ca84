/*
 * Links one image URL to an easy package id and an integer position; position reads 0 when not
 * set, so an unset entry looks the same as one set to 0.
 */
package cn.DorteMex.Activity.NewMaintenance.been;

import java.io.Serializable;

public class EasyPackageImage implements Serializable {
    private String easyPackageId;
    private String imgUrl;
    private int position;

    public String getEasyPackageId() {
        return easyPackageId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setEasyPackageId(String easyPackageId) {
        this.easyPackageId = easyPackageId;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
