/*
 * Pairs an image address with a jump address for one banner slot; both stay null when the payload
 * lacks them.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 定金横幅资源位
 */
public class TireDepositInfo implements Serializable {

    private String imageUrl; //图片的url地址
    private String jumpUrl; //跳转的url地址

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
