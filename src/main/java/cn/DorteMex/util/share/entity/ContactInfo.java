/*
 * Holds one contact's name and phone, a sort key and an index letter worked out from the name, and
 * a selected flag. The constructor derives both keys once, compareTo orders contacts by them, and
 * the Parcel constructor and writeToParcel carry all five fields across a Parcel.
 */
package cn.DorteMex.util.share.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.DorteMex.util.Cn2Spell;

public class ContactInfo implements Comparable<ContactInfo>, Parcelable {

    /**
     * Rebuilds contacts through the Parcel constructor, which must read fields in the same order
     * writeToParcel wrote them.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel in) {
            return new ContactInfo(in);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };
    private String name;
    private String phone;
    private String pinyin;
    private String firstLetter;
    private boolean isSelected;

    public ContactInfo(String name, String phone) {
        this.name = name;
        this.phone = phone;
        pinyin = Cn2Spell.getPinyin(this.name);
        firstLetter = Cn2Spell.getFirstLetter(this.name).toUpperCase();
        // Any result that is not exactly one letter A to Z after upper-casing becomes "#": "c"
        // gives "C", while "" or "3" gives "#".
        if (TextUtils.isEmpty(firstLetter) || !firstLetter.matches("[A-Z]")) {
            firstLetter = "#";
        }
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPinyin() {
        return pinyin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(pinyin);
        dest.writeString(firstLetter);
        // The flag is written as byte 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Only the name changes; pinyin and firstLetter keep the values derived from the constructor's
     * name, so sorting and headers still follow that name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public int compareTo(@NonNull ContactInfo contactsBean) {

        // Contacts without a letter index ("#") sort first
        if (firstLetter.equals("#") && !contactsBean.firstLetter.equals("#")) {
            return -1;
        } else if (!firstLetter.equals("#") && contactsBean.firstLetter.equals("#")) {
            return 1;
        } else {
            // When both or neither are "#", the pinyin decides, ignoring case, so "#" contacts are
            // also ordered among themselves.
            return pinyin.compareToIgnoreCase(contactsBean.pinyin);
        }
    }

    /**
     * Reads name, phone, pinyin, firstLetter, then the flag byte, matching the order in
     * writeToParcel.
     */
    protected ContactInfo(Parcel in) {
        name = in.readString();
        phone = in.readString();
        pinyin = in.readString();
        firstLetter = in.readString();
        isSelected = in.readByte() != 0;
    }

}
