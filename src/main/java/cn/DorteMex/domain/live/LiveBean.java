package cn.DorteMex.domain.live;

import java.io.Serializable;

/**
 * A live stream's channel and device ids (field names as the callers' getters name them).
 */
public class LiveBean implements Serializable {

    private String Channel_Id;
    private String Device_Id;

    public String getChannel_Id() {
        return Channel_Id;
    }

    public void setChannel_Id(String channel_Id) {
        Channel_Id = channel_Id;
    }

    public String getDevice_Id() {
        return Device_Id;
    }

    public void setDevice_Id(String device_Id) {
        Device_Id = device_Id;
    }
}
