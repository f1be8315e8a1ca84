package push.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Result of a push command (register, set alias, subscribe topic, set tag), sent to the receivers
 * as a broadcast.
 */
public class PushCommand implements Parcelable {
    private int type;
    private int code;
    private String alias;
    private String topic;
    private String tag;

    public PushCommand(int type, int code, String alias, String topic, String tag) {
        this.type = type;
        this.code = code;
        this.alias = alias;
        this.topic = topic;
        this.tag = tag;
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    public PushCommand(Parcel parcel) {
        this.type = parcel.readInt();
        this.code = parcel.readInt();
        this.alias = parcel.readString();
        this.topic = parcel.readString();
        this.tag = parcel.readString();
    }

    public int getType() {
        return this.type;
    }

    public int getCode() {
        return this.code;
    }

    public String getAlias() {
        return this.alias;
    }

    public String getTopic() {
        return this.topic;
    }

    public String getTag() {
        return this.tag;
    }

    public String toString() {
        return "PushCommand{type=" + this.type + ", code=" + this.code + ", alias='" + this.alias
                + "', topic='" + this.topic + "', tag='" + this.tag + "'}";
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.type);
        parcel.writeInt(this.code);
        parcel.writeString(this.alias);
        parcel.writeString(this.topic);
        parcel.writeString(this.tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PushCommand> CREATOR = new Creator<PushCommand>() {
        public PushCommand createFromParcel(Parcel parcel) {
            return new PushCommand(parcel);
        }

        public PushCommand[] newArray(int i) {
            return new PushCommand[i];
        }
    };
}
