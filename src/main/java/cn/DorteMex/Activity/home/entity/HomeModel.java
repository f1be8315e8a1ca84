/*
 * Generic wrapper that pairs an int type code with a Parcelable payload, plus a shown flag and an
 * update time, so mixed items can sit in one list and pass through a Parcel. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, and the payload's class name is
 * written just before the payload. The ListItem side does nothing: praseFromJson reads no keys.
 */
package cn.DorteMex.Activity.home.entity;

import android.os.Parcel;
import android.os.Parcelable;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonUtil;

public class HomeModel<T extends Parcelable> implements ListItem, Parcelable {

    public HomeModel() {
    }

    public HomeModel(int type, T t) {
        this.type = type;
        this.t = t;
    }

    /**
     * The creator uses raw types, so an unparcelled model's payload type is known only at run
     * time.
     */
    public static final Parcelable.Creator<HomeModel> CREATOR = new Parcelable.Creator<HomeModel>() {
        @Override
        public HomeModel createFromParcel(Parcel source) {
            return new HomeModel(source);
        }

        @Override
        public HomeModel[] newArray(int size) {
            return new HomeModel[size];
        }
    };

    /**
     * 优惠促销皮肤
     */
    public static final int TYPE_PROMOTION_SKIN = 2000;

    private int type;
    private T t;

    private boolean isShow = false;//是否显示过

    /**
     * Stays 0 until setUpdateDateTime is called, and is parcelled as a long.
     */
    private long UpdateDateTime = 0;

    public T getT() {
        return t;
    }

    public int getType() {
        return type;
    }

    public long getUpdateDateTime() {
        return UpdateDateTime;
    }

    public boolean isShow() {
        return isShow;
    }

    public void setShow(boolean show) {
        isShow = show;
    }

    public void setT(T t) {
        this.t = t;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUpdateDateTime(long updateDateTime) {
        UpdateDateTime = updateDateTime;
    }

    /**
     * Reads nothing, so a model produced through JSON parsing keeps type 0, a null payload and a
     * false shown flag.
     */
    @Override
    public void praseFromJson(JsonUtil util) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // The boolean is written as one byte, 1 or 0, and is read back with any non-zero value
        // meaning true.
        dest.writeByte(this.isShow ? (byte) 1 : (byte) 0);
        dest.writeLong(this.UpdateDateTime);
        // class name of t, read back first to pick the class loader
        dest.writeString(t == null ? null : t.getClass().getName());
        dest.writeParcelable(t, flags);
    }

    @Override
    public HomeModel newObject() {
        return new HomeModel();
    }

    protected HomeModel(Parcel in) {
        this.type = in.readInt();
        this.isShow = in.readByte() != 0;
        this.UpdateDateTime = in.readLong();

        // This order must mirror writeToParcel: type, shown byte, update time, class name, then
        // payload.
        String tclass = in.readString();
        try {
            // A null class name means the payload was written as null, and no class is looked up.
            // If the class cannot be found, the exception is printed and t stays null, while the
            // fields read earlier keep their values.
            ClassLoader loader = tclass == null ? null : Class.forName(tclass).getClassLoader();
            t = in.readParcelable(loader);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
