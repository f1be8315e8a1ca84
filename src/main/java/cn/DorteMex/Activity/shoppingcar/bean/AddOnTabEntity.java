/*
 * Describes one tab with a name, a price range, a type and a checked flag, and can be passed
 * between Android components as a Parcelable. The Parcel constructor reads fields in the exact
 * order writeToParcel writes them, so both must change together.
 */
package cn.DorteMex.Activity.shoppingcar.bean;

import android.os.Parcel;
import android.os.Parcelable;

import cn.DorteMex.annotation.KeepNotProguard;

@KeepNotProguard
public class AddOnTabEntity implements Parcelable {

    /**
     * Parcelable requires this static field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<AddOnTabEntity> CREATOR = new Creator<AddOnTabEntity>() {
        @Override
        public AddOnTabEntity createFromParcel(Parcel in) {
            return new AddOnTabEntity(in);
        }

        @Override
        public AddOnTabEntity[] newArray(int size) {
            return new AddOnTabEntity[size];
        }
    };
    private String TabName;
    private int MinPrice;
    private int MaxPrice;
    private int Type;
    private boolean isChecked;

    private AddOnTabEntity() {
    }

    /**
     * Sets every field, including the initial checked state.
     */
    public AddOnTabEntity(String tabName, int minPrice, int maxPrice, int type, boolean isChecked) {
        TabName = tabName;
        MinPrice = minPrice;
        MaxPrice = maxPrice;
        Type = type;
        this.isChecked = isChecked;
    }

    /**
     * Order must match writeToParcel: name, min price, max price, type, checked flag.
     */
    protected AddOnTabEntity(Parcel in) {
        TabName = in.readString();
        MinPrice = in.readInt();
        MaxPrice = in.readInt();
        Type = in.readInt();
        // The flag is stored as a byte, so any nonzero value reads back as checked.
        isChecked = in.readByte() != 0;
    }

    public int getMaxPrice() {
        return MaxPrice;
    }

    public int getMinPrice() {
        return MinPrice;
    }

    public String getTabName() {
        return TabName;
    }

    public int getType() {
        return Type;
    }

    public boolean isChecked() {
        return isChecked;
    }

    /**
     * The only field expected to change after creation in normal use, marking which tab is
     * selected.
     */
    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setMaxPrice(int maxPrice) {
        MaxPrice = maxPrice;
    }

    public void setMinPrice(int minPrice) {
        MinPrice = minPrice;
    }

    public void setTabName(String tabName) {
        TabName = tabName;
    }

    public void setType(int type) {
        Type = type;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(TabName);
        dest.writeInt(MinPrice);
        dest.writeInt(MaxPrice);
        dest.writeInt(Type);
        // Writes 1 for checked and 0 otherwise, matching the read in the Parcel constructor.
        dest.writeByte((byte) (isChecked ? 1 : 0));
    }
}
