/*
 * Describes one banner entry with an id, a location, an image, a route and a sort value, read by
 * Gson through the listed keys and passed between Android components as a Parcelable or
 * Serializable. A drawable resource id travels with it in defaultResId, which the two-argument
 * constructor sets together with the route.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;

public class SingListBanner implements Parcelable, Serializable {

    @SerializedName("id")
    private String id;
    @SerializedName("location")
    private int location;
    @SerializedName("image")
    private String image;
    @SerializedName("route")
    private String route;
    @SerializedName("sort")
    private int sort;

    @DrawableRes
    private int defaultResId;


    /**
     * Sets only route and defaultResId, so id and image stay null and location and sort stay 0.
     */
    public SingListBanner(String route, @DrawableRes int defaultResId) {
        this.route = route;
        this.defaultResId = defaultResId;
    }

    public int getDefaultResId() {
        return defaultResId;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public int getLocation() {
        return location;
    }

    public String getRoute() {
        return route;
    }

    public int getSort() {
        return sort;
    }

    public void setDefaultResId(int defaultResId) {
        this.defaultResId = defaultResId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the six fields in a fixed order that the Parcel constructor reads back one for one,
     * so adding or moving a field here needs the same change there.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.location);
        dest.writeString(this.image);
        dest.writeString(this.route);
        dest.writeInt(this.sort);
        dest.writeInt(this.defaultResId);
    }

    public SingListBanner() {
    }

    protected SingListBanner(Parcel in) {
        this.id = in.readString();
        this.location = in.readInt();
        this.image = in.readString();
        this.route = in.readString();
        this.sort = in.readInt();
        this.defaultResId = in.readInt();
    }

    public static final Parcelable.Creator<SingListBanner> CREATOR = new Parcelable.Creator<SingListBanner>() {
        @Override
        public SingListBanner createFromParcel(Parcel source) {
            return new SingListBanner(source);
        }

        @Override
        public SingListBanner[] newArray(int size) {
            return new SingListBanner[size];
        }
    };
}
