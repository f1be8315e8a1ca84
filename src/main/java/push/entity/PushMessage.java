/*
 * Carries one push notification (id, title, content, string extras, plus a flag) and moves it
 * between Android components as a Parcelable, or to JSON through Gson. writeToParcel and the
 * Parcel constructor must stay in step: int id, title, content, an int entry count, then that many
 * key and value strings in turn. The flag is not part of the parcel, so it comes back false after
 * a round trip, while toJson does include it.
 */
package push.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用推送消息
 */
public class PushMessage implements Parcelable {
    private String content;
    private Map<String, String> extraMap;
    private boolean isHasOPPOPushData;
    private int notifyId;
    private String title;

    public PushMessage(int notifyId, String title, String content, Map<String, String> extraMap) {
        this.notifyId = notifyId;
        this.title = title;
        this.content = content;
        this.extraMap = extraMap;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; a null map was written with count
     * 0, so it comes back as an empty HashMap rather than null.
     */
    public PushMessage(Parcel parcel) {
        this.notifyId = parcel.readInt();
        this.title = parcel.readString();
        this.content = parcel.readString();
        int readInt = parcel.readInt();
        this.extraMap = new HashMap<>(readInt);
        for (int i = 0; i < readInt; i++) {
            this.extraMap.put(parcel.readString(), parcel.readString());
        }
    }

    public String getContent() {
        return this.content;
    }

    public Map<String, String> getExtraMap() {
        return this.extraMap;
    }

    /**
     * Returns the same map instance as getExtraMap, so a change made through either accessor is
     * seen by this message.
     */
    public Map<String, String> getExtras() {
        return extraMap;
    }

    public boolean isHasOppoPushData() {
        return isHasOPPOPushData;
    }

    public int getNotifyId() {
        return this.notifyId;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isHasOPPOPushData() {
        return this.isHasOPPOPushData;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExtraMap(Map<String, String> extraMap) {
        this.extraMap = extraMap;
    }

    public void setHasOPPOPushData(boolean hasOPPOPushData) {
        this.isHasOPPOPushData = hasOPPOPushData;
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("PushMessage{notifyId=");
        builder.append(this.notifyId);
        builder.append(", title='");
        builder.append(this.title).append('\'').append(", content='");
        builder.append(this.content).append('\'').append(", extraMap=");
        builder.append(this.extraMap);
        builder.append('}');
        return builder.toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.notifyId);
        parcel.writeString(this.title);
        parcel.writeString(this.content);
        // Pairs are written in the map's iteration order, and the count written first tells the
        // reader how many pairs follow.
        Map<String, String> map = this.extraMap;
        if (map != null) {
            parcel.writeInt(map.size());
            for (Map.Entry<String, String> entry : this.extraMap.entrySet()) {
                parcel.writeString(entry.getKey());
                parcel.writeString(entry.getValue());
            }
        } else {
            // 读取时总会读取条数，这里写入0保持格式一致
            parcel.writeInt(0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR to rebuild instances; it
     * delegates to the Parcel constructor.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        public PushMessage createFromParcel(Parcel parcel) {
            return new PushMessage(parcel);
        }

        public PushMessage[] newArray(int i) {
            return new PushMessage[i];
        }
    };
}
