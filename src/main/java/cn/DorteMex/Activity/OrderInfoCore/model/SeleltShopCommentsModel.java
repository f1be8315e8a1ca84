/*
 * A plain Serializable bean describing one order and its shop, with the order's product lines held
 * as a list of SelectShopItemsModel. It carries no parsing code and no annotations, so it is
 * filled through the setters or by a mapper that matches JSON keys to field names. toString nests
 * each item's own toString into its output.
 */
package cn.DorteMex.Activity.OrderInfoCore.model;

import java.io.Serializable;
import java.util.List;

public class SeleltShopCommentsModel implements Serializable {

    private int OrderID;
    private String OrderNo;
    private String UserID;
    private String UserName;
    private String CarID;
    private String Status;
    private int ShopType;
    private int InstallShopID;
    /**
     * shopImage is the only field that starts with a lowercase letter, so a mapper that matches
     * keys to field names expects shopImage, not ShopImage.
     */
    private String shopImage;
    private String InstallShop;
    private String OrderType;
    /**
     * ShopCommentStatus is an int while Status and OrderType are Strings; nothing here checks or
     * converts their values.
     */
    private int ShopCommentStatus;
    /**
     * The list is stored and returned as the same reference with no copy, so changes a caller
     * makes to the list from getItems, or to the list passed to setItems, show up in this object.
     */
    private List<SelectShopItemsModel> Items;

    public String getCarID() {
        return CarID;
    }

    public String getInstallShop() {
        return InstallShop;
    }

    public int getInstallShopID() {
        return InstallShopID;
    }

    public List<SelectShopItemsModel> getItems() {
        return Items;
    }

    public int getOrderID() {
        return OrderID;
    }

    public String getOrderNo() {
        return OrderNo;
    }

    public String getOrderType() {
        return OrderType;
    }

    public int getShopCommentStatus() {
        return ShopCommentStatus;
    }

    public String getShopImage() {
        return shopImage;
    }

    public int getShopType() {
        return ShopType;
    }

    public String getStatus() {
        return Status;
    }

    public String getUserID() {
        return UserID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setCarID(String carID) {
        CarID = carID;
    }

    public void setInstallShop(String installShop) {
        InstallShop = installShop;
    }

    public void setInstallShopID(int installShopID) {
        InstallShopID = installShopID;
    }

    public void setItems(List<SelectShopItemsModel> items) {
        Items = items;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public void setOrderNo(String orderNo) {
        OrderNo = orderNo;
    }

    public void setOrderType(String orderType) {
        OrderType = orderType;
    }

    public void setShopCommentStatus(int shopCommentStatus) {
        ShopCommentStatus = shopCommentStatus;
    }

    public void setShopImage(String shopImage) {
        this.shopImage = shopImage;
    }

    public void setShopType(int shopType) {
        ShopType = shopType;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    @Override
    public String toString() {
        return "SeleltShopCommentsModel{" +
                "OrderID=" + OrderID +
                ", OrderNo='" + OrderNo + '\'' +
                ", UserID='" + UserID + '\'' +
                ", UserName='" + UserName + '\'' +
                ", CarID='" + CarID + '\'' +
                ", Status='" + Status + '\'' +
                ", ShopType=" + ShopType +
                ", InstallShopID=" + InstallShopID +
                ", shopImage='" + shopImage + '\'' +
                ", InstallShop='" + InstallShop + '\'' +
                ", OrderType='" + OrderType + '\'' +
                ", ShopCommentStatus=" + ShopCommentStatus +
                ", Items=" + Items +
                '}';
    }
}
