/*
 * Holds one banner entry (an id, a location number, an image string and a route string) and lets
 * it move between Android components as a Parcelable. writeToParcel writes the four fields in a
 * fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that same
 * order.
 */
package cn.DorteMex.Activity.tuhuIoT.model;

import android.os.Parcel;
import android.os.Parcelable;

public class IoTBanner implements Parcelable {

    private int Id;

    private int Location;

    private String Image;

    private String Route;

    /**
     * Reads must mirror writeToParcel exactly: two ints, then two strings. Changing the order or
     * adding a field on one side only would shift every later value.
     */
    protected IoTBanner(Parcel in) {
        Id = in.readInt();
        Location = in.readInt();
        Image = in.readString();
        Route = in.readString();
    }

    public int getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public int getLocation() {
        return Location;
    }

    public String getRoute() {
        return Route;
    }

    public void setId(int Id) {
        this.Id = Id;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    public void setLocation(int Location) {
        this.Location = Location;
    }

    public void setRoute(String Route) {
        this.Route = Route;
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel. newArray only
     * allocates the array, so every slot starts out null.
     */
    public static final Creator<IoTBanner> CREATOR = new Creator<IoTBanner>() {
        @Override
        public IoTBanner createFromParcel(Parcel in) {
            return new IoTBanner(in);
        }

        @Override
        public IoTBanner[] newArray(int size) {
            return new IoTBanner[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because no file descriptors or other special objects are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(Id);
        dest.writeInt(Location);
        dest.writeString(Image);
        dest.writeString(Route);
    }
}
