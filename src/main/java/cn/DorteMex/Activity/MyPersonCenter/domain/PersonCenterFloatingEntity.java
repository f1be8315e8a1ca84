/*
 * Holds four strings for one floating entry, filled by Gson from the JSON keys Id, UniqueID, Route
 * and Image. The entry can be passed as an Android Parcelable or through Java serialization.
 * writeToParcel and the Parcel constructor must keep the same field order for a round trip to
 * restore each value.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class PersonCenterFloatingEntity implements Parcelable, Serializable {


    @SerializedName("Id")
    private String id;
    @SerializedName("UniqueID")
    private String uniqueId;
    /**
     * The JSON key Route is stored in link, and the key Image below is stored in imgUrl.
     */
    @SerializedName("Route")
    private String link;
    @SerializedName("Image")
    private String imgUrl;

    public PersonCenterFloatingEntity() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    /**
     * Android looks up this static CREATOR when unparceling. createFromParcel hands the work to
     * the Parcel constructor.
     */
    public static final Creator<PersonCenterFloatingEntity> CREATOR = new Creator<PersonCenterFloatingEntity>() {
        @Override
        public PersonCenterFloatingEntity createFromParcel(Parcel source) {
            return new PersonCenterFloatingEntity(source);
        }

        @Override
        public PersonCenterFloatingEntity[] newArray(int size) {
            return new PersonCenterFloatingEntity[size];
        }
    };

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uniqueId);
        dest.writeString(this.link);
        dest.writeString(this.imgUrl);
    }

    /**
     * Reads the strings back in the order writeToParcel wrote them: id, uniqueId, link, then
     * imgUrl. Swapping any two reads would put values into the wrong fields.
     */
    protected PersonCenterFloatingEntity(Parcel in) {
        this.id = in.readString();
        this.uniqueId = in.readString();
        this.link = in.readString();
        this.imgUrl = in.readString();
    }

}
