package com.example.mediacodecencode;

/**
 * Stand-in for a vendor live-video/vehicle SDK (com.example.mediacodecencode)'s LiveListener: no device or video connection here.
 */
public interface LiveListener {
    void dealCBData(int code, int rate, int flag);
}
