package com.example.mediacodecencode;

/**
 * Stand-in for a vendor live-video/vehicle SDK (com.example.mediacodecencode)'s JAYNet: no device or video connection here. init answers -1 and frames are dropped.
 */
public class JAYNet {
    private static final JAYNet INSTANCE = new JAYNet();

    public static JAYNet getInstance() {
        return INSTANCE;
    }

    /** getInstance under its minified name. */
    public static JAYNet b() {
        return INSTANCE;
    }

    /** Answers -1: no device link can be opened here. */
    public int init(VehicleInfo2 vehicleInfo, PositionInfo positionInfo, Object reserved) {
        return -1;
    }

    public void setLiveListener(LiveListener listener) {
    }

    /** Drops the frame and answers -1 (not connected). */
    public int sendVideoFrame(int channel, int rate, int frameType, long pts, int size, byte[] data) {
        return -1;
    }

    /** sendVideoFrame under its minified name (used for audio frames); drops the frame and answers -1. */
    public int a(int channel, int rate, int frameType, long pts, int size, byte[] data) {
        return -1;
    }

    public void stop() {
    }
}
