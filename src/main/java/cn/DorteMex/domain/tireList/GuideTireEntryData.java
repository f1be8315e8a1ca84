/*
 * Holds an image URL and an int guide switch that is read through hasGuideList.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

/**
 * 轮胎规格，挂车请选择bean类
 */
public class GuideTireEntryData implements Serializable {

    private String imageUrl;
    private int isTurnGuide;

    /**
     * Only the exact value 1 counts: isTurnGuide 1 gives true, while 0, 2 or -1 all give false.
     */
    public boolean hasGuideList(){
        return 1 == isTurnGuide;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getIsTurnGuide() {
        return isTurnGuide;
    }

    public void setIsTurnGuide(int isTurnGuide) {
        this.isTurnGuide = isTurnGuide;
    }

}
