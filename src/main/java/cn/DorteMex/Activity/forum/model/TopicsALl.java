/*
 * Holds a topic list response (status code, a list of TopicDetailBean and a TopicsPage paging
 * block) and carries it between Android components through a Parcel. writeToParcel and the Parcel
 * constructor must stay in step, with the int first, then the list, then the serializable meta.
 */
package cn.DorteMex.Activity.forum.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicsALl implements Parcelable {
    private int code;
    private List<TopicDetailBean> data;
    private TopicsPage meta;

    public int getCode() {return code;}

    public void setCode(int code) {this.code = code;}

    public List<TopicDetailBean> getData() {return data;}

    public void setData(List<TopicDetailBean> data) {this.data = data;}

    public TopicsPage getMeta() {return meta;}

    public void setMeta(TopicsPage meta) {this.meta = meta;}


    @Override public int describeContents() {return 0;}

    /**
     * Write order must match the read order in the Parcel constructor. Because meta goes through
     * writeSerializable, TopicsPage has to be Serializable.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeList(this.data);
        dest.writeSerializable(this.meta);
    }

    public TopicsALl() {}

    protected TopicsALl(Parcel in) {
        this.code = in.readInt();
        // readList fills an existing list, so an empty ArrayList is created first. The
        // TopicDetailBean class loader lets its elements be rebuilt.
        this.data = new ArrayList<TopicDetailBean>();
        in.readList(this.data,TopicDetailBean.class.getClassLoader());
        this.meta = (TopicsPage) in.readSerializable();
    }

    /**
     * Android rebuilds TopicsALl from this static CREATOR field.
     */
    public static final Parcelable.Creator<TopicsALl> CREATOR = new Parcelable.Creator<TopicsALl>() {
        @Override public TopicsALl createFromParcel(Parcel source) {return new TopicsALl(source);}

        @Override public TopicsALl[] newArray(int size) {return new TopicsALl[size];}
    };
}
