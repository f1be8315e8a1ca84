/*
 * Holds extra display data for a cart row and is built in code rather than from annotated JSON. It
 * carries a type code, a title, three service-and-shop flags, a link, a tag, gifts, and service
 * price and count strings. Each of the three constructors fills a different subset, and every
 * field a constructor skips keeps its Java default of null or false until a setter runs. There is
 * no no-argument constructor, so code must create instances through one of the three.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class CartExtInfo implements Serializable {


    /**
     * Every constructor sets this type code; its values are not defined in this class.
     */
    private int extType;
    private String title;
    private boolean hasServiceNoShop;
    private boolean isShowMoreIcon;
    private boolean sureHasServiceNoShop;

    private String link;
    private String tag;

    /**
     * Stays null unless setGiftsList is called, since no constructor takes a gift list.
     */
    private ArrayList<CartGiftsEntity> giftsList;

    /**
     * Service price and count are kept as raw strings and are set only through setters.
     */
    private String servicePrice;
    private String serviceCount;

    public int getExtType() {
        return extType;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasServiceNoShop() {
        return hasServiceNoShop;
    }

    public boolean isShowMoreIcon() {
        return isShowMoreIcon;
    }

    public boolean isSureHasServiceNoShop() {
        return sureHasServiceNoShop;
    }

    public String getLink() {
        return link;
    }

    public String getTag() {
        return tag;
    }

    public ArrayList<CartGiftsEntity> getGiftsList() {
        return giftsList;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getServiceCount() {
        return serviceCount;
    }

    public void setExtType(int extType) {
        this.extType = extType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHasServiceNoShop(boolean hasServiceNoShop) {
        this.hasServiceNoShop = hasServiceNoShop;
    }

    public void setShowMoreIcon(boolean showMoreIcon) {
        isShowMoreIcon = showMoreIcon;
    }

    public void setSureHasServiceNoShop(boolean sureHasServiceNoShop) {
        this.sureHasServiceNoShop = sureHasServiceNoShop;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setGiftsList(ArrayList<CartGiftsEntity> giftsList) {
        this.giftsList = giftsList;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setServiceCount(String serviceCount) {
        this.serviceCount = serviceCount;
    }

    /**
     * Title-only constructor: all three flags stay false.
     */
    public CartExtInfo(int extType, String title) {
        this.extType = extType;
        this.title = title;
    }

    /**
     * Flag-only constructor: the title stays null.
     */
    public CartExtInfo(int extType, boolean hasServiceNoShop, boolean isShowMoreIcon, boolean sureHasServiceNoShop) {
        this.extType = extType;
        this.hasServiceNoShop = hasServiceNoShop;
        this.isShowMoreIcon = isShowMoreIcon;
        this.sureHasServiceNoShop = sureHasServiceNoShop;
    }


    public CartExtInfo(int extType, String title, boolean hasServiceNoShop, boolean isShowMoreIcon, boolean sureHasServiceNoShop) {
        this.extType = extType;
        this.title = title;
        this.hasServiceNoShop = hasServiceNoShop;
        this.isShowMoreIcon = isShowMoreIcon;
        this.sureHasServiceNoShop = sureHasServiceNoShop;
    }
}
