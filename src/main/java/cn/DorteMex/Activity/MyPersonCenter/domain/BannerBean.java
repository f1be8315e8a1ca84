/*
 * Carries one banner: its id, image, route or URI target, position, sort order, optional title and
 * a local drawable fallback. Gson fills it from JSON, accepting a lowercase alternate for the
 * image and clickUrl for the route, and Parcelable lets it pass between Android components;
 * writeToParcel and the Parcel constructor must handle fields in exactly the same order.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

import com.google.gson.annotations.SerializedName;
import com.dortemex.ui.component.annotations.CustomParamName;
import com.dortemex.ui.component.annotations.ParamName;

public class BannerBean implements Parcelable {

    @SerializedName(value = "Id")
    private String id;//BannerId
    @SerializedName(value = "Location")
    private int location;//Banner位置
    @SerializedName(alternate = {"image"}, value = "Image")
    private String image;//图片链接
    /**
     * Gson reads this from Route or clickUrl; when both are present the later key in the JSON
     * wins.
     */
    @CustomParamName(ParamName.ROUTER)
    @SerializedName(alternate = {"clickUrl"}, value = "Route")
    private String route;//跳转Route
    @SerializedName(value = "Sort")
    private int sort;//排列顺序
    @CustomParamName(ParamName.URI)
    private String uri;//跳转URI
    @DrawableRes
    private int defaultResId;//本地默认图
    @SerializedName(value = "Title")
    private String title;

    public BannerBean() {

    }

    /**
     * Builds a banner with only a route and a bundled drawable and no image URL; every other field
     * keeps its default.
     */
    public BannerBean(String route, @DrawableRes int defaultResId){
        this.route = route;
        this.defaultResId = defaultResId;
    }

    public String getTitle() {
        return title;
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

    public String getUri() {
        return uri;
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

    public void setUri(String uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order written: id, location, image, route, sort, uri, defaultResId, title; adding a field
     * means appending it at the same position here and in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.location);
        dest.writeString(this.image);
        dest.writeString(this.route);
        dest.writeInt(this.sort);
        dest.writeString(this.uri);
        dest.writeInt(this.defaultResId);
        dest.writeString(this.title);
    }


    /**
     * Reads back in the order writeToParcel wrote; a mismatch would shift values into the wrong
     * fields rather than fail.
     */
    protected BannerBean(Parcel in) {
        this.id = in.readString();
        this.location = in.readInt();
        this.image = in.readString();
        this.route = in.readString();
        this.sort = in.readInt();
        this.uri = in.readString();
        this.defaultResId=in.readInt();
        this.title = in.readString();
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };
}
