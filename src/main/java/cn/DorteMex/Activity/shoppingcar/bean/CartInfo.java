/*
 * Holds one line of cart info text: a title and description with a red-title flag, a more-icon
 * flag, a gift list and flagship brand data. It can be passed in a Parcel. Each of the three
 * public constructors fills a different group of fields. Parceling covers isTitleRed, title and
 * description, in that order.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CartInfo implements Parcelable {
    private boolean isTitleRed;
    private String title;
    private String description;
    private boolean isShowMoreIcon;

    private boolean flagship;
    private String flagshipBrand;

    private ArrayList<CartGiftsEntity> giftsList;

    /**
     * Only this constructor sets isShowMoreIcon and giftsList.
     */
    public CartInfo(boolean isTitleRed, String title, String description, boolean isShowMoreIcon, ArrayList<CartGiftsEntity> giftsList) {
        this.isTitleRed = isTitleRed;
        this.title = title;
        this.description = description;
        this.isShowMoreIcon = isShowMoreIcon;
        this.giftsList = giftsList;
    }

    /**
     * Leaves the more-icon flag false and the gift list null.
     */
    public CartInfo(boolean isTitleRed, String title, String description) {
        this.isTitleRed = isTitleRed;
        this.title = title;
        this.description = description;
    }

    public boolean isTitleRed() {
        return isTitleRed;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public boolean isShowMoreIcon() {
        return isShowMoreIcon;
    }

    public ArrayList<CartGiftsEntity> getGiftsList() {
        return giftsList;
    }

    public void setTitleRed(boolean titleRed) {
        isTitleRed = titleRed;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isFlagship() {
        return flagship;
    }

    public void setFlagship(boolean flagship) {
        this.flagship = flagship;
    }

    public String getFlagshipBrand() {
        return flagshipBrand;
    }

    public void setFlagshipBrand(String flagshipBrand) {
        this.flagshipBrand = flagshipBrand;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean is written as one byte, 1 or 0; the Parcel constructor turns any nonzero
        // byte back into true.
        dest.writeByte(this.isTitleRed ? (byte) 1 : (byte) 0);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }

    /**
     * Flagship constructor: sets title, description and the two flagship fields, leaving the
     * red-title and more-icon flags false.
     */
    public CartInfo(String title, String description, boolean flagship, String flagshipBrand) {
        this.title = title;
        this.description = description;
        this.flagship = flagship;
        this.flagshipBrand = flagshipBrand;
    }

    /**
     * Must read values in exactly the order writeToParcel writes them; changing either side alone
     * misaligns every later read.
     */
    protected CartInfo(Parcel in) {
        this.isTitleRed = in.readByte() != 0;
        this.title = in.readString();
        this.description = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild CartInfo from a Parcel; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<CartInfo> CREATOR = new Parcelable.Creator<CartInfo>() {
        @Override
        public CartInfo createFromParcel(Parcel source) {
            return new CartInfo(source);
        }

        @Override
        public CartInfo[] newArray(int size) {
            return new CartInfo[size];
        }
    };
}
