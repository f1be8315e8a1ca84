package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;
import java.util.List;

/**
 * One member benefit: name, icon/card image, texts, state (rightsStatus "1" = can be received,
 * "2" = received), button and the pages where it is received. plusPermission and showBuyPlusStyle are set
 * by the app for the PLUS list.
 */
public class MemberGradeRightsBean implements Serializable {

    private String id;
    private String rightsName;
    private String rightsImg;
    private String cardImg;
    private int rightsType;
    private String rightsStatus;
    private String promptTag;
    private String footTile;
    private String footRemark;
    private String rightsRemark;
    private String btnText;
    private String btnUrl;
    private boolean plusPermission;
    private boolean showBuyPlusStyle;
    private List<ReceivePageListBean> receivePageList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRightsName() {
        return rightsName;
    }

    public void setRightsName(String rightsName) {
        this.rightsName = rightsName;
    }

    public String getRightsImg() {
        return rightsImg;
    }

    public void setRightsImg(String rightsImg) {
        this.rightsImg = rightsImg;
    }

    public String getCardImg() {
        return cardImg;
    }

    public void setCardImg(String cardImg) {
        this.cardImg = cardImg;
    }

    public int getRightsType() {
        return rightsType;
    }

    public void setRightsType(int rightsType) {
        this.rightsType = rightsType;
    }

    public String getRightsStatus() {
        return rightsStatus;
    }

    public void setRightsStatus(String rightsStatus) {
        this.rightsStatus = rightsStatus;
    }

    public String getPromptTag() {
        return promptTag;
    }

    public void setPromptTag(String promptTag) {
        this.promptTag = promptTag;
    }

    public String getFootTile() {
        return footTile;
    }

    public void setFootTile(String footTile) {
        this.footTile = footTile;
    }

    public String getFootRemark() {
        return footRemark;
    }

    public void setFootRemark(String footRemark) {
        this.footRemark = footRemark;
    }

    public String getRightsRemark() {
        return rightsRemark;
    }

    public void setRightsRemark(String rightsRemark) {
        this.rightsRemark = rightsRemark;
    }

    public String getBtnText() {
        return btnText;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public String getBtnUrl() {
        return btnUrl;
    }

    public void setBtnUrl(String btnUrl) {
        this.btnUrl = btnUrl;
    }

    public boolean isPlusPermission() {
        return plusPermission;
    }

    public void setPlusPermission(boolean plusPermission) {
        this.plusPermission = plusPermission;
    }

    public boolean isShowBuyPlusStyle() {
        return showBuyPlusStyle;
    }

    public void setShowBuyPlusStyle(boolean showBuyPlusStyle) {
        this.showBuyPlusStyle = showBuyPlusStyle;
    }

    public List<ReceivePageListBean> getReceivePageList() {
        return receivePageList;
    }

    public void setReceivePageList(List<ReceivePageListBean> receivePageList) {
        this.receivePageList = receivePageList;
    }

    /** A page where the benefit is received, by channel (e.g. "app"). */
    public static class ReceivePageListBean implements Serializable {

        private String receivePageChannel;
        private String pageUrl;

        public String getReceivePageChannel() {
            return receivePageChannel;
        }

        public void setReceivePageChannel(String receivePageChannel) {
            this.receivePageChannel = receivePageChannel;
        }

        public String getPageUrl() {
            return pageUrl;
        }

        public void setPageUrl(String pageUrl) {
            this.pageUrl = pageUrl;
        }
    }
}
