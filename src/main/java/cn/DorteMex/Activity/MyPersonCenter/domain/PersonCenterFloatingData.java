/*
 * Carries the PersonCenterFloatingEntity items read from the "ShareBanner" JSON key and lets them
 * be passed between Android components as a Parcelable. writeToParcel writes the single list, and
 * the Parcel constructor, reached through CREATOR, reads it back from the same position. Any added
 * field must therefore be written and read in the same order.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PersonCenterFloatingData implements Parcelable {

    @SerializedName("ShareBanner")
    private List<PersonCenterFloatingEntity> floatingList;

    public List<PersonCenterFloatingEntity> getFloatingList() {
        return floatingList;
    }

    public void setFloatingList(
            List<PersonCenterFloatingEntity> floatingList) {
        this.floatingList = floatingList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.floatingList);
    }

    public PersonCenterFloatingData() {
    }

    public PersonCenterFloatingData(Parcel in) {
        this.floatingList = new ArrayList<PersonCenterFloatingEntity>();
        // The list is created before reading, so a rebuilt object always holds a non-null list;
        // its elements are resolved with PersonCenterFloatingEntity's class loader.
        in.readList(this.floatingList, PersonCenterFloatingEntity.class.getClassLoader());
    }

    public static final Creator<PersonCenterFloatingData> CREATOR = new Creator<PersonCenterFloatingData>() {
        @Override
        public PersonCenterFloatingData createFromParcel(Parcel source) {
            return new PersonCenterFloatingData(source);
        }

        @Override
        public PersonCenterFloatingData[] newArray(int size) {
            return new PersonCenterFloatingData[size];
        }
    };
}
