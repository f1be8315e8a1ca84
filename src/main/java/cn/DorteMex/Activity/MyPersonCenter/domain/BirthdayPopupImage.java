/*
 * Gson model adding a birthday popup image address, read from the PopupImage key, to the fields
 * inherited from BaseBean.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.DorteMex.domain.BaseBean;

import com.google.gson.annotations.SerializedName;

/**
 * 生日专用弹窗
 */
public class BirthdayPopupImage extends BaseBean {

    @SerializedName("PopupImage")
    private String popupImage;//弹窗图片地址

    public String getPopupImage() {
        return popupImage;
    }

    public void setPopupImage(String popupImage) {
        this.popupImage = popupImage;
    }
}
