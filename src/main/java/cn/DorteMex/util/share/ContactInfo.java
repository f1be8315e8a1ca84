/*
 * Represents one phone number of a device contact, with its pinyin and an index letter used for
 * sorting and the alphabet bar. The constructor derives pinyin and letter from the name, compareTo
 * orders by letter group and then pinyin, and the Parcelable methods write and read the five
 * fields in one fixed order.
 */
package cn.DorteMex.util.share;

import android.os.Parcel;
import android.os.Parcelable;
import androidx.annotation.NonNull;
import android.text.TextUtils;

import cn.DorteMex.util.Cn2Spell;

/**
 * 通讯录实体类
 */
public class ContactInfo implements Comparable<Object>, Parcelable {
    String name;                                                                    //名字
    String phone;                                                                   //手机号码
    String pinyin;                                                                  //拼音
    String letter;                                                                  //首字母
    boolean selected;                                                               //是否选择

    public ContactInfo(String displayName, String phoneNumber) {
        name = displayName;
        phone = phoneNumber;
        pinyin = Cn2Spell.getPinyin(name);                                      //拼音
        // A null first letter would throw here, so Cn2Spell.getFirstLetter is relied on to return
        // a string.
        letter = Cn2Spell.getFirstLetter(name).toUpperCase();                                    //首字母转换为大写

        // Anything other than exactly one letter A to Z becomes #; for example a first letter of
        // 5, or an empty one, gives #, while z is uppercased to Z and kept.
        if (TextUtils.isEmpty(letter) || !letter.matches("[A-Z]")) {
            letter = "#";
        }
    }

    private String getName() {
        return name;
    }

    private void setName(String name) {
        this.name = name;
    }

    private String getPhone() {
        return phone;
    }

    private void setPhone(String phone) {
        this.phone = phone;
    }

    private String getLetter() {
        return letter;
    }

    private void setLetter(String letter) {
        this.letter = letter;
    }

    private String getPinyin() {
        return pinyin;
    }

    private void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    private boolean isSelected() {
        return selected;
    }

    private void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Contacts under # sort before all lettered ones; within the same group pinyin is compared
     * ignoring case, so pinyin zhang sorts after li. Passing anything that is not a ContactInfo
     * throws ClassCastException.
     */
    @Override
    public int compareTo(@NonNull Object obj) {
        ContactInfo contactInfo = (ContactInfo) obj;
        if (letter.equals("#") && !contactInfo.letter.equals("#")) {
            return -1;
        } else if (!letter.equals("#") && contactInfo.letter.equals("#")) {
            return 1;
        } else {
            return pinyin.compareToIgnoreCase(contactInfo.pinyin);
        }
    }

    private int compareByLetter(@NonNull ContactInfo contactInfo) {
        if (letter.equals("#") && !contactInfo.letter.equals("#")) {
            return -1;
        } else if (!letter.equals("#") && contactInfo.letter.equals("#")) {
            return 1;
        } else {
            return pinyin.compareToIgnoreCase(contactInfo.pinyin);
        }
    }


    /**
     * Rebuilds instances through the Parcel constructor, so pinyin and letter are restored as
     * written rather than recomputed.
     */
    public static final Creator<ContactInfo> CREATOR = new Creator<ContactInfo>() {
        @Override
        public ContactInfo createFromParcel(Parcel source) {
            return new ContactInfo(source);
        }

        @Override
        public ContactInfo[] newArray(int size) {
            return new ContactInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.pinyin);
        dest.writeString(this.letter);
        // selected travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing either order alone would
     * mix up name, phone, pinyin and letter.
     */
    protected ContactInfo(Parcel in) {
        this.name = in.readString();
        this.phone = in.readString();
        this.pinyin = in.readString();
        this.letter = in.readString();
        this.selected = in.readByte() != 0;
    }

}
