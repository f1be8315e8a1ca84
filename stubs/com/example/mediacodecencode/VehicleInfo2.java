package com.example.mediacodecencode;

/**
 * Stand-in for a vendor live-video/vehicle SDK (com.example.mediacodecencode)'s VehicleInfo2: no device or video connection here. A plain value.
 */
public class VehicleInfo2 {
    public String licenceKey;
    public int channelSize;
    public String devSerial;
    public String customNumber;
}
